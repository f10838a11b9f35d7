/*
 * Holds the stats and shared behaviour of every enemy. Subclasses fill the protected fields in
 * their constructors, and combat code reads them through the getters. basicEnemyAttack stores its
 * rolled damage for getDealDamage, and die refreshes the dead flag that isDead reports.
 */
package se.valbetor.theLairofEvil.world.enemy;

import java.util.Random;

import se.valbetor.theLairofEvil.world.Debuffs;

public abstract class Enemy implements Debuffs {
    // Generel enemy variables
    protected Random rand = new Random();
    protected String name;
    protected int healthPoints;
    protected int MAX_HP;
    protected boolean keys;
    protected int strength;
    protected int allowedAttacks;
    protected int defence;
    protected int exp;
    protected int dealDamage;
    protected boolean dead;
    protected int gold;

    // Default attack
    public void basicEnemyAttack() {
        // Damage is allowedAttacks plus strength plus 0 to 7, so a Goblin (1 + 5) rolls 6 to 13;
        // the value stays in dealDamage until the next attack.
        this.dealDamage = allowedAttacks + strength + (rand.nextInt(8));
        System.out.println(this.name + " made " + this.allowedAttacks + " attacks for " + this.dealDamage + " points of damage");
    }

    // Check if enemy is dead
    public boolean die() {
        // dead is rewritten on each call, so isDead only reflects the latest die check.
        if (healthPoints <= 0) {
            dead = true;
            return true;
        }
        this.dead = false;
        return false;
    }

    // Check for key and return.
    public boolean keyOrNoKey(int x) {
        // True with a chance of 1 in x; x must be positive or nextInt throws
        // IllegalArgumentException.
        int i = rand.nextInt(x);
        if (i == 0) {
            return true;
        }
        return false;
    }

    // GETTERS
    public String getName() {
        return name;
    }

    public int getHealthPoints() {
        return healthPoints;
    }

    public int getMAX_HP() {
        return MAX_HP;
    }

    public int getDefence() {
        return defence;
    }

    public int getExp() {
        return exp;
    }

    public int getDealDamage() {
        return dealDamage;
    }

    public boolean isDead() {
        return dead;
    }

    public int getGold() {
        return gold;
    }

    public void setHealthPoints(int healthPoints) {
        this.healthPoints = healthPoints;
    }

    public boolean isKeys() {
        return keys;
    }
}
