/*
 * Declares fixed poison and fire strengths, plus methods that check immunity to and apply poison,
 * fire and stun.
 */
package se.valbetor.theLairofEvil.world;

public interface Debuffs {

	int poison = 2;
	int fire = 5;

	/*
	 * Check debuff status
	 */

	boolean notImmunePoison();

	boolean notImmuneFire();
	boolean notImmuneStun();

	/*
	 * Activate debuffs
	 */
	void isOnPoison();
	void isOnFire();
	void isOnStun();
}
