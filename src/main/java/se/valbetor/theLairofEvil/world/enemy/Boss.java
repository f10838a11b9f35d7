/*
 * Builds the single boss enemy. Its combat stats come from four brackets keyed to the level of the
 * hero passed in, while its name, rewards and single attack are fixed. It takes fire damage only:
 * poison and stun do nothing, and its immunity checks report the same.
 */
package se.valbetor.theLairofEvil.world.enemy;

import se.valbetor.theLairofEvil.world.hero.Hero;

public class Boss extends Enemy {

    public Boss(Hero player) {
        this.name = "Oculusor";
        this.keys = false;
        this.allowedAttacks = 1;

        // Brackets are inclusive at the top, so level 15 gets these stats and level 16 gets the
        // next set; healthPoints and MAX_HP always start equal.
        if (player.getLevel() <= 15) {
            this.defence = 10;
            this.healthPoints = 550;
            this.MAX_HP = 550;
            this.strength = 120;
        }
        if (player.getLevel() > 15 && player.getLevel() <= 30) {
            this.defence = 16;
            this.healthPoints = 1123;
            this.MAX_HP = 1123;
            this.strength = 176;
        }
        if (player.getLevel() > 30 && player.getLevel() <= 45) {
            this.defence = 24;
            this.healthPoints = 2248;
            this.MAX_HP = 2248;
            this.strength = 242;
        }
        if (player.getLevel() > 45 && player.getLevel() <= 50) {
            this.defence = 38;
            this.healthPoints = 4513;
            this.MAX_HP = 4513;
            this.strength = 486;
        }

        this.exp = 1000;
        this.gold = 1337;
    }

    public void isOnPoison() {
        //NOT AVAILABLE
    }

    public void isOnFire() {
        // nextInt(5) gives 0 to 4, so each tick does 1 to 5 damage; a roll of 4 deals 1.
        int randomInt = rand.nextInt(5);
        System.out.println(name + " takes " + (5 - randomInt) + " fire damage");
        healthPoints = healthPoints - (5 - randomInt);
    }

    public void isOnStun() {
        // NOT AVAILABLE
    }

    @Override
    public boolean notImmunePoison() {
        return false;
    }

    @Override
    public boolean notImmuneFire() {
        return true;
    }

    @Override
    public boolean notImmuneStun() {
        return false;
    }
}
