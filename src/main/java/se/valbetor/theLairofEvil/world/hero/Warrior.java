/*
 * Sets up the hero class with the most health and strength, starting with 1 defence, a stun
 * special and a rage buff; heal, stealth and stone armor do nothing. Rage raises strength and
 * defence by amounts built from the Buffs rage value and the current level. returnNormal subtracts
 * the same amounts, so both must be called at the same level.
 */
package se.valbetor.theLairofEvil.world.hero;

import se.valbetor.theLairofEvil.world.Equipment;
import se.valbetor.theLairofEvil.world.Items;
import se.valbetor.theLairofEvil.world.Locations;

public class Warrior extends Hero {
    private static final long serialVersionUID = 5096331869688985944L;

    public Warrior(String name) {
        this.name = name;
        this.healthPoints = 50;
        this.maxHp = 50;
        this.level = 1;
        this.keys = 0;
        this.strength = 10;
        this.stamina = 10;
        this.maxStamina = 10;
        this.allowedAttacks = 1;
        this.defence = 1;
        this.exp = 0;
        this.intro = true;
        Gold = 5;
        this.killCounter = 0;
        this.dead = false;
        this.killedBoss = false;
        this.heroClass = "Warrior";
        this.location = Locations.VILLAGE;
        this.backpack = new Items[MAX_BACKPACK_SLOTS];
        this.equipment = new Equipment[MAX_EQUIPMENT_SLOTS];
    }

    @Override
    public boolean levelUp() {
        // Reaching level 2 adds 8 to maxHp, 4 to maxStamina and 3 to strength.
        if (super.levelUp()) {
            maxHp += level * 4;
            maxStamina += level * 2;
            strength += level + 1;
            return true;
        }
        return false;
    }

    @Override
    public void basicAttack() {
        super.basicAttack();
    }

    @Override
    public boolean specialAttack() {
        --stamina;
        // Only a roll of 0 out of 0 to 2 stuns, a one-in-three chance.
        int tryToStun = rand.nextInt(3);
        System.out.println("You use one stamina trying to stun your enemy");
        if (tryToStun == 0) {
            System.out.println("You managed to stun your enemy");
            return true;
        } else {
            System.out.println("You didn't manage to stun your enemy but you managed to land one blow");
        }
        return false;
    }

    @Override
    public void isHeal() {
    }

    @Override
    public void isStealth() {
    }

    @Override
    public void isStoneArmor() {
    }

    @Override
    public void isRage() {
        strength += rage + (level);
        // Because of the level − 2 term, defence gains rage − 1 at level 1.
        defence += rage + (level - 2);
    }

    // Return from ragestate to normal
    @Override
    public void returnNormal() {
        strength -= rage + (level);
        defence -= rage + (level - 2);
    }
}
