/*
 * Checks hero and boss arithmetic directly, without the game loop or save files. It covers the
 * level-up threshold and per-class gains, potion use by name, boss stats by level band, score, and
 * how buffs are undone.
 */
package se.valbetor.theLairofEvil.world.hero;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import se.valbetor.theLairofEvil.world.Items;
import se.valbetor.theLairofEvil.world.enemy.Boss;

class RulesTest {

    @Test
    void levelUpAtTheThresholdWithEachClassGains() {
        Hero[] heroes = {new Warrior("W"), new Mage("M"), new Assassin("A")};
        // One row per hero, in the same order as heroes.
        int[][] atLevelTwo = {{58, 14, 13}, {19, 33, 5}, {36, 20, 8}}; // max HP, max stamina, strength
        for (int i = 0; i < heroes.length; i++) {
            Hero hero = heroes[i];
            // At level 1, 87 exp is one short. 88 levels up and resets exp to 0.
            hero.setExp(87);
            assertFalse(hero.levelUp());
            hero.setExp(88);
            assertTrue(hero.levelUp());
            assertArrayEquals(new int[] {2, 0}, new int[] {hero.getLevel(), hero.getExp()});
            assertArrayEquals(atLevelTwo[i], new int[] {hero.getMaxHp(), hero.getMaxStamina(), hero.getStrength()});
        }
        Warrior top = new Warrior("T");
        top.setLevel(50);
        top.setExp(1000000);
        // Level 50 is the cap, so no amount of exp raises it.
        assertFalse(top.levelUp());
    }

    @Test
    void potionsFillUpToTheMaximumAndUnknownNamesAreRefused() {
        Assassin ann = new Assassin("Ann");
        ann.putInBackPack(new Items().staminaPotion());
        ann.setStamina(12);

        // The -1 slot makes useItem look the item up by name, ignoring case. The single potion
        // lifts stamina from 12 to 14. A second use fails because none is left.
        assertFalse(ann.useItem("elixir", -1));
        assertTrue(ann.useItem("STAMINA potion", -1));
        assertEquals(14, ann.getStamina());
        assertFalse(ann.useItem("stamina", -1));
    }

    @Test
    void bossStatsFollowTheHerosLevelBand() {
        // Each row holds hero level, boss defence and boss HP. The rows sit on both sides of the
        // 15/16, 30/31 and 45/46 edges, and the boss always starts at full HP.
        int[][] bands = {{15, 10, 550}, {16, 16, 1123}, {30, 16, 1123}, {31, 24, 2248}, {45, 24, 2248}, {46, 38, 4513}};
        for (int[] band : bands) {
            Warrior hero = new Warrior("W");
            hero.setLevel(band[0]);
            Boss boss = new Boss(hero);
            assertArrayEquals(new int[] {band[1], band[2], band[2]},
                    new int[] {boss.getDefence(), boss.getHealthPoints(), boss.getMAX_HP()}, "level " + band[0]);
        }
    }

    @Test
    void totalScoreAddsLevelTimes500OnlyForAKilledBoss() {
        Warrior bob = new Warrior("Bob");
        bob.setLevel(10);
        bob.setGold(100);
        bob.setTotalExp(2000);
        bob.setKeys(3);
        bob.setKillCounter(40);

        assertEquals(2143, bob.countTotalScore());
        bob.setKilledBoss(true);
        // Killing the boss adds 5000, which is level 10 times 500 (2143 to 7143).
        assertEquals(7143, bob.countTotalScore());
    }

    @Test
    void eachBuffIsUndoneByReturnNormal() {
        Warrior bob = new Warrior("Bob");
        // Calling isRage applies the buff, lifting strength from 10 to 16 and defence from 1 to 5.
        // returnNormal restores both.
        bob.isRage();
        assertArrayEquals(new int[] {16, 5}, new int[] {bob.getStrength(), bob.getDefence()});
        bob.returnNormal();
        assertArrayEquals(new int[] {10, 1}, new int[] {bob.getStrength(), bob.getDefence()});

        Mage zed = new Mage("Zed");
        zed.setLevel(10);
        // At level 10, stone armor sets defence to 14, and returnNormal drops it to 0. Heal lifts
        // 1 HP to 15.
        zed.isStoneArmor();
        assertEquals(14, zed.getDefence());
        zed.returnNormal();
        assertEquals(0, zed.getDefence());
        zed.setHealthPoints(1);
        zed.isHeal();
        assertEquals(15, zed.getHealthPoints());

        Assassin ann = new Assassin("Ann");
        // Stealth raises defence to 5, and the check also reads stamina as 13. returnNormal brings
        // defence back to 0.
        ann.isStealth();
        assertArrayEquals(new int[] {5, 13}, new int[] {ann.getDefence(), ann.getStamina()});
        ann.returnNormal();
        assertEquals(0, ann.getDefence());
    }
}
