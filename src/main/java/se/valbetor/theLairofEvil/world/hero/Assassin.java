/*
 * Sets up the hero class that starts with two attacks, with a poison special and a stealth buff;
 * heal, stone armor and rage do nothing. isStealth raises defence by the Buffs stealth amount and
 * returnNormal takes the same amount back, so each stealth must be followed by exactly one return
 * to restore defence.
 */
package se.valbetor.theLairofEvil.world.hero;

import se.valbetor.theLairofEvil.world.Equipment;
import se.valbetor.theLairofEvil.world.Items;
import se.valbetor.theLairofEvil.world.Locations;

public class Assassin extends Hero {
    private static final long serialVersionUID = 7732788696047227702L;

    public Assassin(String name) {
        this.name = name;
        this.healthPoints = 30;
        this.maxHp = 30;
        this.level = 1;
        this.keys = 0;
        this.strength = 6;
        this.stamina = 14;
        this.maxStamina = 14;
        this.allowedAttacks = 2;
        this.defence = 0;
        this.exp = 0;
        this.intro = true;
        Gold = 5;
        this.killCounter = 0;
        this.dead = false;
        this.killedBoss = false;
        this.heroClass = "Assassin";
        this.location = Locations.VILLAGE;
        this.backpack = new Items[MAX_BACKPACK_SLOTS];
        this.equipment = new Equipment[MAX_EQUIPMENT_SLOTS];
    }

    @Override
    public boolean levelUp() {
        // Gains use the level just reached, so going from 1 to 2 adds 6 to maxHp and maxStamina
        // and 2 to strength; current health and stamina are not raised.
        if (super.levelUp()) {
            maxHp += level * 3;
            maxStamina += level * 3;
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
        // The stamina cost is paid before the roll, whatever the outcome.
        --stamina;
        // nextInt(2) returns 0 half the time, so the poison lands with a 50% chance and true
        // reports that it did.
        int tryToPoison = rand.nextInt(2);
        System.out.println("You use one stamina trying to poison your enemy");
        if (tryToPoison == 0) {
            System.out.println("You managed to give your enemy a poisoned wound");
            return true;
        } else {
            System.out.println("You didn't manage to poison your enemy, but you did managed to land one blow");
        }
        return false;
    }

    @Override
    public void isHeal() {
    }

    @Override
    public void isStealth() {
        --stamina;
        System.out.println("You gained stealth");
        defence += stealth;
    }

    @Override
    public void isStoneArmor() {
    }

    @Override
    public void isRage() {
    }

    // Return from stealth.
    @Override
    public void returnNormal() {
        System.out.println("You return from stealth");
        defence -= stealth;
    }
}
