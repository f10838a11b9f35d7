package se.valbetor.theLairofEvil.world;

public interface Buffs {

	//Buff values
	int stoneArmor = 5;
	int heal = 5;
	int stealth = 5;
	int rage = 5;

	/*
	 * Activate the battle buffs
	 */
	void isHeal();
	void isStealth();
	void isStoneArmor();
	void isRage();

	/*
	 * Return buffs to normal state
	 */
	void returnNormal();
}
