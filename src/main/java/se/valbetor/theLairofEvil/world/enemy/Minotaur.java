/*
 * Defines a high-health enemy with fixed stats and a random key and gold. Poison and fire subtract
 * flat amounts, while stun is reported as not affecting it and does nothing.
 */
package se.valbetor.theLairofEvil.world.enemy;

public class Minotaur extends Enemy {

    public Minotaur() {
        this.name = "Minotaur";
        this.healthPoints = 230;
        this.MAX_HP = 230;
        // One chance in 15 of carrying a key.
        this.keys = keyOrNoKey(15);
        this.strength = 12;
        this.allowedAttacks = 1;
        this.defence = 3;
        this.exp = 10;
        // Gold ranges from 10 to 29.
        this.gold = rand.nextInt(20)+10;
    }

    public void isOnPoison() {
        int poisonDamage = 1;
        System.out.println(name + " takes " + poisonDamage + " poison damage");
        healthPoints -= poisonDamage;
    }

    public void isOnFire() {
        int fireDamage = 5;
        System.out.println(name + " takes " + fireDamage + " fire damage");
        healthPoints -= fireDamage;
    }

    public void isOnStun() {

    }

    @Override
    public boolean keyOrNoKey(int x) {
        return super.keyOrNoKey(x);
    }

    @Override
    public boolean notImmunePoison() {
        return true;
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
