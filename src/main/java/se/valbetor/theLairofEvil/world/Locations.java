package se.valbetor.theLairofEvil.world;

/**
 * Declaration order fixes ordinal() and values(), so reordering changes what either returns.
 */
public enum Locations{

	// All possible locations in the game

	SHOP,
	DUNGEON,
	INN,
	HOSPITAL,
	VILLAGE,
	LAIR;

}
