/*
 * Tests combat by putting a hero in the dungeon with one chosen enemy and playing scripted
 * commands. Outcomes are made predictable in three ways: Rolls replaces the hero's Random so every
 * nextInt gives one fixed value, enemy health is set to a chosen amount, and high defence makes
 * enemy hits harmless. The enemy's own rolls are not fixed. Where they matter, the test counts
 * messages or parses the hit back out of the output. Save files are deleted before each case, and
 * some cases read them back.
 */
package se.valbetor.theLairofEvil.world.hero;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import se.valbetor.theLairofEvil.Script;
import se.valbetor.theLairofEvil.world.Locations;
import se.valbetor.theLairofEvil.world.World;
import se.valbetor.theLairofEvil.world.enemy.Enemy;
import se.valbetor.theLairofEvil.world.enemy.Goblin;
import se.valbetor.theLairofEvil.world.enemy.Minotaur;
import se.valbetor.theLairofEvil.world.enemy.Skeleton;

class FightTest {

    @BeforeEach
    void clean() {
        Script.clean();
    }

    /** Hero rolls that always give the same value. */
    static class Rolls extends Random {
        /**
         * Returned for every bound. Any caller whose bound is not above this value gets a result
         * outside its range. Other Random methods keep their normal random behaviour.
         */
        final int value;

        Rolls(int value) {
            this.value = value;
        }

        @Override
        public int nextInt(int bound) {
            return value;
        }
    }

    /** Plays the lines with the hero in the dungeon and the enemy as the only one there. */
    static String fight(Hero hero, Enemy enemy, String... lines) {
        World world = Script.with(hero);
        // The intro is skipped and the hero starts in the dungeon, so the first scripted line is a
        // fight command.
        hero.setIntro(false);
        hero.setLocation(Locations.DUNGEON);
        world.enemies.add(enemy);
        // Copies the lines into an array one slot longer and puts "exit" in the last slot, so play
        // returns if the hero survives.
        String[] script = Arrays.copyOf(lines, lines.length + 1);
        script[lines.length] = "exit";
        return Script.play(world, script);
    }

    /**
     * Returns the same enemy it was given, so a setup call can wrap a constructor inline.
     */
    static <E extends Enemy> E hp(E enemy, int healthPoints) {
        enemy.setHealthPoints(healthPoints);
        return enemy;
    }

    /**
     * Creates Goblins until one carries a key, then gives it 1 HP so a single attack kills it.
     */
    static Goblin keyed() {
        Goblin goblin;
        do {
            goblin = new Goblin();
        } while (!goblin.isKeys());
        return hp(goblin, 1);
    }

    @Test
    void mageHealRestoresHealthAndLeavesDefence() {
        Mage zed = new Mage("Zed");
        zed.setDefence(13); // blocks every Goblin hit (6 to 13)
        zed.setHealthPoints(5);

        // The set defence blocks every Goblin hit, so health changes only through the heal (5 to
        // 10). The final attack kills the 1-HP Goblin.
        String out = fight(zed, hp(new Goblin(), 1), "fight", "buff", "heal", "attack");

        assertEquals(1, Script.count(out, "Congrats! You killed the Goblin"));
        assertEquals(10, zed.getHealthPoints());
        assertEquals(13, zed.getDefence());
        assertFalse(out.contains("falls apart"));
    }

    @Test
    void stoneArmorBlocksFourAttacksThenFallsApart() {
        Mage zed = new Mage("Zed");
        zed.setLevel(4); // a bonus of 8: defence 13 blocks every Goblin hit, 5 none
        zed.setDefence(5);

        // The stonearmor turn and three heal turns each take a Goblin attack that the raised
        // defence blocks, for four in all. The armor then falls apart, and defence goes back to 5.
        String out = fight(zed, hp(new Goblin(), 1), "fight", "buff", "stonearmor",
                "buff", "heal", "buff", "heal", "buff", "heal", "attack");

        assertEquals(4, Script.count(out, "You blocked ALL the damage!"));
        assertEquals(1, Script.count(out, "Your stone armor falls apart"));
        assertEquals(1, Script.count(out, "Congrats! You killed the Goblin"));
        assertEquals(5, zed.getDefence());
    }

    @Test
    void killingAnEnemyRewardsTheHeroAndSaves() {
        Warrior bob = new Warrior("Bob");
        Goblin goblin = keyed();

        String out = fight(bob, goblin, "fight", "attack");

        assertTrue(out.contains("Congrats! You killed the Goblin"));
        assertTrue(out.contains("You got a key!\nYou have 1!"));
        assertEquals(3, bob.getExp());
        assertEquals(3, bob.getTotalExp());
        assertEquals(5 + goblin.getGold(), bob.getGold());
        assertEquals(1, bob.getKillCounter());
        assertEquals(9, bob.getStamina());
        // Reading herolist back shows that the kill was saved.
        assertEquals(1, Script.loaded().heroList.get("Bob").getKillCounter());
    }

    @Test
    void keysStopAtThree() {
        Warrior bob = new Warrior("Bob");
        bob.setKeys(3);

        // A hero who already has three keys gets no key message and keeps three.
        String out = fight(bob, keyed(), "fight", "attack");

        assertFalse(out.contains("You got a key!"));
        assertEquals(3, bob.getKeys());
    }

    @Test
    void fightNeedsTheDungeonAndTwoStamina() {
        Warrior bob = new Warrior("Bob");
        bob.setStamina(1);

        // With 1 stamina, the first "fight" is refused in the dungeon. After "move village", the
        // second is refused because of the location.
        String out = fight(bob, new Goblin(), "fight", "move village", "fight");

        assertTrue(out.contains("You are out of stamina\n"));
        assertTrue(out.contains("You have to be in the dungeon or in the lair to fight"));
    }

    @Test
    void fleeLeavesTheEnemyInAPoolFilledByLevel() {
        Warrior bob = new Warrior("Bob");
        // Enough defence that no enemy hit hurts during up to 100 flee attempts.
        bob.setDefence(1000);
        World world = Script.with(bob);
        List<String> lines = new ArrayList<>(List.of("move dungeon", "fight"));
        lines.addAll(Collections.nCopies(100, "flee")); // each flee works one time in two
        lines.add("exit");

        String out = Script.play(world, lines.toArray(new String[0]));

        assertTrue(out.contains("You fled out from the dungeon and into the village"));
        assertEquals(Locations.VILLAGE, bob.getLocation());
        // After the flee, the dungeon's pool holds ten enemies.
        assertEquals(10, world.enemies.size());
        world.enemies.forEach(enemy -> assertFalse(enemy instanceof Minotaur)); // rolls of 1 to 10 at level 1

        // The second run starts from the village Bob fled to and refills the emptied pool at level
        // 16.
        bob.setLevel(16);
        world.enemies.clear();
        Script.play(world, lines.toArray(new String[0]));

        world.enemies.forEach(enemy -> assertInstanceOf(Minotaur.class, enemy)); // rolls of 16 and up
    }

    @Test
    void specialsStunBurnAndPoison() {
        Warrior bob = new Warrior("Bob");
        bob.rand = new Rolls(0); // the stun lands, attacks deal 11
        String stun = fight(bob, hp(new Goblin(), 11), "fight", "special", "attack");

        assertTrue(stun.contains("You managed to stun your enemy\nGoblin is stunned!"));
        assertFalse(stun.contains("Goblin made"));
        assertEquals(8, bob.getStamina());

        Mage zed = new Mage("Zed");
        zed.rand = new Rolls(1); // the fire lands, attacks deal 5
        zed.setDefence(100);
        // The special's burn deals 7 on two turns, which together with the 5-damage attack covers
        // the Goblin's 14 HP.
        String fire = fight(zed, hp(new Goblin(), 14), "fight", "special", "attack");

        assertEquals(2, Script.count(fire, "Goblin takes 7 fire damage"));
        assertTrue(fire.contains("Congrats! You killed the Goblin"));

        Assassin ann = new Assassin("Ann");
        ann.rand = new Rolls(0); // the poison lands, attacks deal 8
        ann.setDefence(100);
        String poison = fight(ann, new Goblin(), "fight", "special", "attack", "attack"); // 20 - 5 - 8 - 5 - 8

        assertEquals(3, Script.count(poison, "Goblin takes 5 poison damage"));
        assertTrue(poison.contains("Congrats! You killed the Goblin"));
    }

    @Test
    void rageStrengthensAttacksUntilItEndsAndMinotaurIsImmuneToStun() {
        Warrior bob = new Warrior("Bob");
        bob.rand = new Rolls(0);
        bob.setDefence(100);

        // Rage lifts strength from 10 to 16, so with a roll of 0 the attack deals 17 instead of
        // 11. The Minotaur's defence of 3 leaves 14, then 8, which is enough for its 20 HP. The
        // stun is refused, and strength is back to 10 once rage ends.
        String out = fight(bob, hp(new Minotaur(), 20), "fight", "buff", "rage", "attack", "special", "attack");

        assertTrue(out.contains("Bob made 1 attack(s) for 17 points of damage"));
        assertTrue(out.contains("Minotaur is immune!"));
        assertTrue(out.contains("Bob made 1 attack(s) for 11 points of damage"));
        assertTrue(out.contains("Congrats! You killed the Minotaur"));
        assertEquals(10, bob.getStrength());
        assertEquals(100, bob.getDefence());
        assertEquals(9, bob.getStamina());
    }

    @Test
    void stealthEndsAfterThreeAttacksAndSkeletonIsImmuneToPoison() {
        Assassin ann = new Assassin("Ann");
        ann.setDefence(100);

        // Both poison specials are refused by the Skeleton. Stealth ends once during the three
        // actions taken after it. The final attack kills the 1-HP Skeleton.
        String out = fight(ann, hp(new Skeleton(), 1), "fight", "buff", "stealth", "special", "special", "attack");

        assertTrue(out.contains("You gained stealth"));
        assertEquals(2, Script.count(out, "Skeleton is immune!"));
        assertEquals(1, Script.count(out, "You return from stealth"));
        assertTrue(out.contains("Congrats! You killed the Skeleton"));
        assertEquals(100, ann.getDefence());
        assertEquals(12, ann.getStamina());
    }

    @Test
    void defenceReducesDamageBothWays() {
        Warrior bob = new Warrior("Bob");
        bob.rand = new Rolls(0); // 11, and 8 through the Minotaur's defence of 3
        bob.setDefence(5);

        // The first attack deals 8 of the Minotaur's 9 HP, it strikes back once, and the second
        // attack kills it. Exactly one enemy hit is therefore expected.
        String out = fight(bob, hp(new Minotaur(), 9), "fight", "attack", "attack");

        // The Minotaur's roll is random, so its hit is read from the output. Bob's loss is that
        // hit minus his defence of 5.
        Matcher hit = Pattern.compile("Minotaur made 1 attacks for (\\d+) points").matcher(out);
        assertTrue(hit.find());
        assertEquals(50 - (Integer.parseInt(hit.group(1)) - 5), bob.getHealthPoints());
        assertFalse(hit.find());
        assertTrue(out.contains("Congrats! You killed the Minotaur"));
    }

    @Test
    void losingAFightKillsAndSavesTheHero() throws IOException {
        Warrior bob = new Warrior("Bob");
        bob.setHealthPoints(1);

        // The 1000-HP Goblin survives Bob's attack, and its counter-attack kills Bob at 1 HP.
        String out = fight(bob, hp(new Goblin(), 1000), "fight", "attack");

        assertTrue(out.contains("YOU DIED!"));
        assertTrue(bob.isDead());
        assertTrue(Script.loaded().heroList.get("Bob").isDead());
        assertEquals(List.of("Bob Warrior 5 DEAD"), Files.readAllLines(Paths.get("hallofheroes.txt")));
    }
}
