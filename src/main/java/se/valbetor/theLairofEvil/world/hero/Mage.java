/*
 * Sets up the hero class with the least health and the most stamina, with a fire special, a
 * level-scaled heal and a stone armor buff; stealth and rage do nothing. returnNormal recomputes
 * the stone armor bonus from the current level, so it removes exactly what isStoneArmor added only
 * if the level has not changed in between.
 */
package se.valbetor.theLairofEvil.world.hero;

import se.valbetor.theLairofEvil.world.Equipment;
import se.valbetor.theLairofEvil.world.Items;
import se.valbetor.theLairofEvil.world.Locations;

public class Mage extends Hero {
    private static final long serialVersionUID = 8744161556233415519L;

    public Mage(String name) {
        this.name = name;
        this.healthPoints = 15;
        this.maxHp = 15;
        this.level = 1;
        this.keys = 0;
        this.strength = 3;
        this.stamina = 25;
        this.maxStamina = 25;
        this.allowedAttacks = 1;
        this.defence = 0;
        this.exp = 0;
        this.intro = true;
        Gold = 5;
        this.killCounter = 0;
        this.dead = false;
        this.killedBoss = false;
        this.heroClass = "Mage";
        this.location = Locations.VILLAGE;
        this.backpack = new Items[MAX_BACKPACK_SLOTS];
        this.equipment = new Equipment[MAX_EQUIPMENT_SLOTS];
    }

    @Override
    public boolean levelUp() {
        // Gains use the new level, so reaching level 2 adds 4 to maxHp, 8 to maxStamina and 2 to
        // strength.
        if (super.levelUp()) {
            maxHp += level * 2;
            maxStamina += level * 4;
            strength += level;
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
        // nextInt(3) gives 0, 1 or 2, and 1 or 2 succeeds, so fire lands two times in three.
        int tryToFire = rand.nextInt(3);
        System.out.println("You use one stamina trying to put your enemy on fire!");
        if (tryToFire >= 1) {
            System.out.println("You managed to give your enemy a fire wound");
            return true;
        } else {
            System.out.println("You didn't manage to set your enemy on fire, but you did managed to land one blow");
        }
        return false;
    }

    @Override
    public void isHeal() {
        // Heals the Buffs heal amount times level, capped at maxHp, and costs no stamina here; at
        // level 3 it restores three times heal.
        int healingPower = (heal * level);
        if ((healthPoints + healingPower) >= maxHp) {
            healthPoints = maxHp;
        } else {
            healthPoints += healingPower;
        }
    }

    @Override
    public void isStealth() {

    }

    @Override
    public void isStoneArmor() {
        // The bonus is stoneArmor plus level − 1, so at level 1 it is stoneArmor alone.
        int armorBuff = stoneArmor + (level-1);
        defence += armorBuff;
    }

    @Override
    public void isRage() {

    }

    // Return from stoneArmor.
    @Override
    public void returnNormal() {
        int armorBuff = stoneArmor + (level-1);
        System.out.println("Your stone armor falls apart");
        defence -= armorBuff;
    }
}
