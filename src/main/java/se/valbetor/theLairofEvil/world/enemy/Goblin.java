/*
 * Defines the weakest enemy, with fixed stats and a random key and gold. Every debuff does flat
 * damage to it, since it is immune to none.
 */
package se.valbetor.theLairofEvil.world.enemy;

public class Goblin extends Enemy {

    public Goblin() {
        this.name = "Goblin";
        this.healthPoints = 20;
        this.MAX_HP = 20;
        // One chance in 30 of carrying a key; rand is already set because field initialisers run
        // before this constructor body.
        this.keys = keyOrNoKey(30);
        this.strength = 5;
        this.allowedAttacks = 1;
        this.defence = 0;
        this.exp = 3;
        // Gold ranges from 0 to 9.
        this.gold = rand.nextInt(10);
    }

    public void isOnPoison() {
        int poisonDamage = 5;
        System.out.println(name + " takes " + poisonDamage + " poison damage");
        healthPoints -= poisonDamage;
    }

    public void isOnFire() {
        int fireDamage = 7;
        System.out.println(name + " takes " + fireDamage + " fire damage");
        healthPoints -= fireDamage;
    }

    public void isOnStun() {
        System.out.println(name + " is stunned!");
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
        return true;
    }
}
