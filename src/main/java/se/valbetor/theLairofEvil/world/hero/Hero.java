/*
 * Holds the state and shared rules of the player character: stats, level, gold, kill and key
 * counts, a 10-slot backpack and a 3-slot equipment array, and implements Serializable. Subclass
 * constructors fill the fields, and subclasses add class-specific gains after a successful
 * levelUp. useItem consumes potions from the backpack, equipArmor adds an item's defValue to
 * defence, and countTotalScore folds the counters into one number.
 */
package se.valbetor.theLairofEvil.world.hero;

import java.io.Serializable;
import java.util.Random;

import se.valbetor.theLairofEvil.world.Buffs;
import se.valbetor.theLairofEvil.world.Equipment;
import se.valbetor.theLairofEvil.world.Items;
import se.valbetor.theLairofEvil.world.Locations;

public abstract class Hero implements Serializable, Buffs {
    private static final long serialVersionUID = 1L;

    // HERO STATS
    protected Random rand = new Random();
    protected String name;
    protected int healthPoints;
    protected int maxHp;
    protected int level;
    /**
     * A count of keys held, unlike the yes/no keys flag of an enemy; it also adds to the total
     * score.
     */
    protected int keys;
    protected int strength;
    protected int stamina;
    protected int maxStamina;
    protected int allowedAttacks;
    protected int defence;
    /**
     * Experience toward the next level only; levelUp resets it to 0, and totalExp is a separate
     * total.
     */
    protected int exp;
    protected int dealDamage;
    protected int Gold;
    protected int killCounter;
    protected int totalExp;
    /**
     * Last value computed by countTotalScore.
     */
    protected int totalScore;

    // FIXED LIMITS
    final int MAX_BACKPACK_SLOTS = 10;
    final int MAX_EQUIPMENT_SLOTS = 3;

    /**
     * Highest level levelUp can reach.
     */
    final int MAX_LEVEL = 50;
    final int XP_FOR_FIRST_LEVEL = 100;
    final int XP_FOR_LAST_LEVEL = 100000;

    // BOOLEANS
    protected boolean dead;
    protected boolean intro;
    /**
     * When true, countTotalScore adds the boss bonus.
     */
    protected boolean killedBoss;

    // CLASS NAME
    protected String heroClass;

    // LOCATION
    protected Locations location;

    // ITEM ARRAYS
    protected Items[] backpack;
    protected Equipment[] equipment;

    // DEFAULT ATTACK
    public void basicAttack() {
        // Damage is allowedAttacks plus strength plus 0 to 5, so a new Warrior (1 + 10) rolls 11
        // to 16; the result is kept in dealDamage for getDealDamage.
        dealDamage = allowedAttacks + strength + (rand.nextInt(6));
        System.out.println(name + " made " + allowedAttacks + " attack(s) for " + dealDamage + " points of damage");
    }

    // Levelup mechanics
    public boolean levelUp() {
        // VARIABLES
        double a, b, c, xptl;

        // CALCUATE A,B,C!
        c = Math.log(1000.0) / (MAX_LEVEL - 1);
        // c = ln(1000)/49 ≈ 0.14098, so each level needs e^c ≈ 1.1514 times the previous one and
        // the need grows 1000-fold across 49 levels; a = 10/(e^c − 1) ≈ 66.05.
        a = 10.0 / (Math.exp(c) - 1);

        // & the exp-table
        xptl = a * (Math.exp(c*(level+1)));
        b = 10.0 * (Math.log(xptl) / Math.log(10) - 2.2);
        // Dividing by b and multiplying back leaves xptl up to rounding, so total is xptl rounded:
        // at level 1, xptl ≈ 66.05 × e^(2c) ≈ 87.57, so 88 exp are needed, and at level 49 about
        // 76,051.
        int total = (int) Math.round(xptl / b * b);

        // LEVEL UP??
        if (exp >= total && level < MAX_LEVEL) {
            System.out.println("LEVEL UP!");
            ++level;
            exp = 0;
            return true;
        }
        return false;
    }

    // Add items to backpack, even equipment
    public boolean putInBackPack(Items item) {
        // Fills the first empty slot, so items keep the order they were added in until some are
        // removed; duplicates take separate slots.
        for (int i = 0; i < backpack.length; i++) {
            if (backpack[i] == null) {
                backpack[i] = item;
                return true;
            }
        }
        System.out.println("Backpack is full");
        return false;
    }

    // Equip armor in the first free slot
    public void equipArmor(Equipment armor) {
        int armorCounter = 0;
        // Only the first free slot is filled; with all three taken, armorCounter stays 0, so the
        // armor is not stored and defence is unchanged.
        for (int i = 0; i < equipment.length; i++) {
            if (equipment[i] == null) {
                equipment[i] = armor;
                armorCounter = equipment[i].defValue;
                break;
            }
        }
        defence += armorCounter;
    }

    // Use item, only Potions for now, equipment handled in equipArmor
    public boolean useItem(String itemText, int itemNumber) {
        // -1 means look the potion up by text. Any other value is a backpack index that must be in
        // range; an empty slot returns false.
        if (itemNumber == -1) {
            String item;
            // Matching is by substring on the lowercased text, and health is tested first, so
            // input naming both picks the health potion; the first slot holding that exact name is
            // used.
            item = itemText.toLowerCase().trim();
            if (item.contains("health")) {
                item = "Health Potion";
            } else if (item.contains("stamina")) {
                item = "Stamina Potion";
            } else {
                return false;
            }
           for (int i = 0; i < backpack.length; i++) {
               if (backpack[i] != null && backpack[i].name.equals(item)) {
                   if (backpack[i].name.contains("Health Potion")) {
                       // Healing is capped at maxHp: with 25 of 30 health, a potion worth 10 gives
                       // 30, not 35; the slot is emptied either way.
                       if (healthPoints + backpack[i].effectValue > maxHp) {
                           healthPoints = maxHp;
                           backpack[i] = null;
                           return true;
                       } else {
                           healthPoints = healthPoints + backpack[i].effectValue;
                           backpack[i] = null;
                           return true;
                       }
                   } else {
                       // Any other matched name here is the stamina potion, capped at maxStamina
                       // the same way.
                       if (stamina + backpack[i].effectValue > maxStamina) {
                           stamina = maxStamina;
                           backpack[i] = null;
                           return true;
                       } else {
                           stamina = stamina + backpack[i].effectValue;
                           backpack[i] = null;
                           return true;
                       }
                   }
               }
           }
        } else if (backpack[itemNumber] != null) {
            // The index path switches on the exact item name; anything other than the two potions
            // hits default and returns false, leaving the item in place.
            switch (backpack[itemNumber].name) {
                case ("Health Potion"):
                    if (healthPoints + backpack[itemNumber].effectValue > maxHp) {
                        healthPoints = maxHp;
                        backpack[itemNumber] = null;
                        return true;
                    } else {
                        healthPoints = healthPoints + backpack[itemNumber].effectValue;
                        backpack[itemNumber] = null;
                        return true;
                    }
                case ("Stamina Potion"):
                    if (stamina + backpack[itemNumber].effectValue > maxStamina) {
                        stamina = maxStamina;
                        backpack[itemNumber] = null;
                        return true;
                    } else {
                        stamina = stamina + backpack[itemNumber].effectValue;
                        backpack[itemNumber] = null;
                        return true;
                    }
                default:
                    break;
            }
        }
        // Reached when no matching potion was found or the slot held something else.
        return false;
    }

    // Check if player is dead
    public boolean die() {
        // dead is rewritten on each call, so it tracks the latest check.
        if (healthPoints <= 0) {
            dead = true;
            return true;
        }
        this.dead = false;
        return false;
    }

    // SPECIALS, these are overridden in subclasses
    public boolean specialAttack() {
        // Subclasses override this; the base version uses no stamina and always reports failure.
        System.out.println("DEFAULT: Not used as an attack. CHANGE if this shows");
        return false;
    }

    // Check inventory, only potions for now!!!
    public boolean checkInventory() {
        // Returns true whenever any item is present, after the items and the free slots are shown.
        int counter = 0;
        boolean items = false;
        System.out.println("Items in backpack: ");
        for (int i = 0; i < backpack.length; i++) {
            if (backpack[i] != null) {
                System.out.println("Pos. " + i + ": " + backpack[i].name);
                items = true;
                ++counter;
            }
        }
        // Free slots are the fixed 10 minus the filled ones, so a backpack with 3 items reports 7.
        System.out.println("You have " + (MAX_BACKPACK_SLOTS - counter) + " slots left in your backpack");
        if (items) {
            return true; // If inventory not empty, inventory is shown.
        }
        return false;
    }

    // Count total score; killing the end boss adds level * 500.
    public int countTotalScore() {
        int bosskill = 0;
        if(killedBoss) {
            bosskill = 500;
        }
        // Example: level 12, 40 gold, 900 totalExp, 2 keys and 30 kills give 6000 + 972 = 6972
        // with the boss killed and 972 without; the result is also kept in totalScore.
        totalScore = (level * bosskill) + Gold + totalExp + keys + killCounter;
        return totalScore;
    }

    // GETTERS
    public int getHealthPoints() {
        return healthPoints;
    }

    public int getLevel() {
        return level;
    }

    public int getKeys() {
        return keys;
    }

    public int getStrength() {
        return strength;
    }

    public int getStamina() {
        return stamina;
    }

    public int getExp() {
        return exp;
    }

    public boolean isDead() {
        return dead;
    }

    public boolean isIntro() {
        return intro;
    }

    public String getHeroClass() {
        return heroClass;
    }

    public int getDefence() {
        return defence;
    }

    public String getName() {
        return name;
    }

    public int getMaxHp() {
        return maxHp;
    }

    public int getMaxStamina() {
        return maxStamina;
    }

    public Locations getLocation() {
        return location;
    }

    public void setLocation(Locations location) {
        this.location = location;
    }

    public void setDefence(int defence) {
        this.defence = defence;
    }

    public int getDealDamage() {
        return dealDamage;
    }

    /**
     * Returns the live array, so callers change the hero's slots directly.
     */
    public Equipment[] getEquipment() {
        return equipment;
    }

    // SETTERS
    public void setHealthPoints(int healthPoints) {
        this.healthPoints = healthPoints;
    }

    public void setKeys(int keys) {
        this.keys = keys;
    }

    public void setStamina(int stamina) {
        this.stamina = stamina;
    }

    public void setExp(int exp) {
        this.exp = exp;
    }

    public void setDead(boolean dead) {
        this.dead = dead;
    }

    public void setIntro(boolean intro) {
        this.intro = intro;
    }

    public int getGold() {
        return Gold;
    }

    public void setGold(int gold) {
        Gold = gold;
    }

    public int getKillCounter() {
        return killCounter;
    }

    public void setKillCounter(int killCounter) {
        this.killCounter = killCounter;
    }

    public void setKilledBoss(boolean killedBoss) {
        this.killedBoss = killedBoss;
    }

    public boolean isKilledBoss() {
        return killedBoss;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    /**
     * Returns the live array, so changes by callers alter the backpack itself.
     */
    public Items[] getBackpack() {
        return backpack;
    }

    public int getTotalExp() {
        return totalExp;
    }

    public void setTotalExp(int totalExp) {
        this.totalExp = totalExp;
    }
}
