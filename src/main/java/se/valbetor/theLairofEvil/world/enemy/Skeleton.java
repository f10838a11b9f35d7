/*
 * Defines an enemy that only fire can hurt, with fixed stats and a random key and gold.
 */
package se.valbetor.theLairofEvil.world.enemy;

public class Skeleton extends Enemy {

    public Skeleton() {
        this.name = "Skeleton";
        this.healthPoints = 50;
        this.MAX_HP = 50;
        // One chance in 21 of carrying a key.
        this.keys = keyOrNoKey(21);
        this.strength = 6;
        // Two attacks add 2 rather than 1 to each rolled damage in basicEnemyAttack.
        this.allowedAttacks = 2;
        this.defence = 1;
        this.exp = 7;
        // Gold ranges from 10 to 19.
        this.gold = rand.nextInt(10)+10;
    }

    public void isOnPoison() {
        // IMMUNE
    }

    public void isOnFire() {
        int fireDamage = 4;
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
