/*
 * Holds one serializable armor piece with a name, type, defence value and gold cost. Each factory
 * method builds and returns a new instance and leaves the receiver unchanged, so any Equipment
 * object can act as a factory.
 */
package se.valbetor.theLairofEvil.world;

import java.io.Serializable;

public class Equipment  implements Serializable{

	/**
	 * A fixed serialVersionUID keeps serialized instances readable as long as the class stays
	 * compatible.
	 */
	private static final long serialVersionUID = 479274017741877511L;

	public String name;
	public String type;

	public int defValue;
	public int cost;

	/*
	 * Helmet stats
	 */
	public Equipment helmet() {
		// Each call returns a new object, so changing one helmet never changes another.
		Equipment helmet = new Equipment();
		helmet.name = "Helmet";
		helmet.type = "armor";

		helmet.defValue = 2;
		helmet.cost = 5;
		return helmet;
	}

	/*
	 * Chest stats
	 */
	public Equipment chest() {
		Equipment chest = new Equipment();
		chest.name = "Chest armor";
		chest.type = "armor";

		chest.defValue = 4;
		chest.cost = 10;
		return chest;
	}

	/*
	 * Leg Armor
	 */
	public Equipment legs() {
		Equipment legs = new Equipment();
		legs.name = "Leg armor";
		legs.type = "armor";

		legs.defValue = 3;
		legs.cost = 6;
		return legs;
	}

}
