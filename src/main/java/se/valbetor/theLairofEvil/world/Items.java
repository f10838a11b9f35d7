/*
 * Holds one serializable consumable with a name, type, effect value and cost. Each factory returns
 * a new potion instance and leaves the receiver unchanged.
 */
package se.valbetor.theLairofEvil.world;

import java.io.Serializable;

public class Items implements Serializable{
	
	private static final long serialVersionUID = -8707622950084313867L;
	
	public String name;
	public String type;
	
	public int effectValue;
	public int cost;
	
	/**
	 *  Health Potion
	 */
	
	public Items healthPotion() {
		// Both potions cost 5 and have an effect value of 5; only name separates them.
		Items hpPot = new Items();
		hpPot.name = "Health Potion";
		hpPot.type = "potion";
		
		hpPot.effectValue = 5;
		hpPot.cost = 5;
		return hpPot;
	}
	
	/**
	 * Stamina Potion
	 */
	
	public Items staminaPotion() {
		Items stamPot = new Items();
		stamPot.name = "Stamina Potion";
		stamPot.type = "potion";
		
		stamPot.effectValue = 5;
		stamPot.cost = 5;
		return stamPot;
	}

}
