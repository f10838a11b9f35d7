/*
 * Drives World.play through Script.play, using a World from Script.with whose only hero is the
 * current player. Each script ends with "exit" or with the hero's death. Assertions check the
 * captured text and also the hero object itself, since play changes that same object. Some cases
 * also re-read herolist or hallofheroes.txt to prove what play saved. clean() deletes the save
 * files before each case.
 */
package se.valbetor.theLairofEvil.world;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import se.valbetor.theLairofEvil.Script;
import se.valbetor.theLairofEvil.world.hero.Mage;
import se.valbetor.theLairofEvil.world.hero.Warrior;

class PlayTest {

    @BeforeEach
    void clean() {
        Script.clean();
    }

    @Test
    void statusLocationHelpAndSaveUntilExit() {
        // "dance" gets the unknown-command reply, and "save" writes herolist before "exit".
        String out = Script.play(Script.with(new Warrior("Bob")), "status", "location", "help", "dance", "save", "exit");

        assertTrue(out.contains("You enter a village after a long journey"));
        assertTrue(out.contains("Name: Bob\nClass: Warrior\nLevel: 1\n"));
        assertTrue(out.contains("Health: 50\\50\nStamina: 10\\10\n"));
        assertTrue(out.contains("Your current location is: village"));
        assertTrue(out.contains("In this game your objective is to help"));
        assertTrue(out.contains("Unknown command."));
        // The saved copy has its intro flag cleared, so the intro was shown and marked done before
        // the save.
        assertFalse(Script.loaded().heroList.get("Bob").isIntro());
    }

    @Test
    void moveGoesEverywhereButTheLairWithoutThreeKeys() {
        Warrior bob = new Warrior("Bob");
        // "leave" gets out of the shop, and "no" turns down the offer at the inn and at the
        // hospital. "move moon" names no location. "move lair" is refused because Bob holds no
        // keys.
        String out = Script.play(Script.with(bob), "move shop", "leave", "move dungeon", "move inn", "no",
                "move hospital", "no", "move village", "move moon", "move lair", "exit");

        for (String place : new String[] {"shop", "dungeon", "inn", "hospital", "village"}) {
            assertTrue(out.contains("Bob moved to " + place + "\n"));
        }
        assertTrue(out.contains("No such location"));
        assertTrue(out.contains("You can't go there yet! You need 3 more keys!"));
        assertEquals(Locations.VILLAGE, bob.getLocation());
    }

    @Test
    void shopSellsPotionsAndArmorForGold() {
        Warrior bob = new Warrior("Bob");
        // Nine potions leave room for one more item. The first "hppot" therefore lands in index 9,
        // and "stampot" then finds the backpack full.
        for (int i = 0; i < 9; i++) {
            bob.putInBackPack(new Items().healthPotion());
        }
        bob.setGold(20);

        // Gold is traced as follows. The potion costs 5 (20 to 15), the helmet 5 (to 10) and the
        // chest 10 (to 0). "legs" cannot be afforded, and the second "helmet" is already equipped.
        String out = Script.play(Script.with(bob), "move shop", "items", "hppot", "stampot", "back",
                "equipment", "helmet", "chest", "legs", "helmet", "back", "leave", "exit");

        assertTrue(out.contains("Backpack is full"));
        assertTrue(out.contains("\"You can't affor that!\""));
        assertTrue(out.contains("You have this item equipped already!"));
        assertEquals("Health Potion", bob.getBackpack()[9].name);
        assertEquals(0, bob.getGold()); // 20 - potion 5 - helmet 5 - chest 10
        assertEquals(7, bob.getDefence()); // 1 + helmet 2 + chest 4
    }

    @Test
    void innAndHospitalRefillForFiveGold() {
        Warrior bob = new Warrior("Bob");
        bob.setGold(10);
        bob.setStamina(1);
        bob.setHealthPoints(1);

        // Each "maybe" is neither yes nor no, so the question is asked again, which accounts for
        // the count of 2. The first inn and hospital stays cost 5 gold each (10 to 5 to 0). The
        // second round, made with no gold left, prints the refusal.
        String out = Script.play(Script.with(bob), "move inn", "maybe", "yes", "move hospital", "maybe", "yes",
                "move inn", "yes", "move hospital", "yes", "exit");

        assertEquals(2, Script.count(out, "Its a simple yes or no question"));
        assertTrue(out.contains("Stamina is FULL!"));
        assertTrue(out.contains("back to FULL health"));
        assertTrue(out.contains("But you don't have enough gold to stay the night."));
        assertTrue(out.contains("I HAVE to take your gold"));
        assertEquals(10, bob.getStamina());
        assertEquals(50, bob.getHealthPoints());
        assertEquals(0, bob.getGold());
    }

    @Test
    void useTakesPotionsByNameOrSlotUpToTheMaximum() {
        Warrior bob = new Warrior("Bob");
        Items items = new Items();
        bob.putInBackPack(items.healthPotion());
        bob.putInBackPack(items.staminaPotion());
        bob.putInBackPack(items.healthPotion());
        bob.setHealthPoints(42);
        bob.setStamina(1);

        // The backpack starts as 0 Health, 1 Stamina, 2 Health. "use health" takes a health potion
        // by name and leaves "Pos. 2" listed, so positions are array indexes. "1" uses the stamina
        // potion (stamina 1 to 6). "5" names an empty slot, so the list is shown again and "2" is
        // read as the next choice.
        String out = Script.play(Script.with(bob), "inventory", "use", "health", "use", "1",
                "use", "5", "2", "use", "exit");

        assertTrue(out.contains("Pos. 2: Health Potion"));
        assertTrue(out.contains("You use health"));
        assertTrue(out.contains("You use item at pos. 1"));
        assertTrue(out.contains("Unknown item\nItems in backpack: \nPos. 2: Health Potion"));
        assertTrue(out.contains("You use item at pos. 2"));
        assertTrue(out.contains("Backpack is empty!\nUnknown item"));
        // 42 plus one health potion stops at the maximum of 50.
        assertEquals(50, bob.getHealthPoints());
        assertEquals(6, bob.getStamina());
        assertNull(bob.getBackpack()[2]);
    }

    @Test
    void cheatsGiveGoldAndSetTheLevel() {
        Warrior bob = new Warrior("Bob");

        // The level cheat reads the following line, "7", as the new level.
        Script.play(Script.with(bob), "givemeallyourmoney", "makemeasstrongasanox", "7", "exit");

        assertEquals(99999, bob.getGold());
        assertEquals(7, bob.getLevel());
    }

    @Test
    void lairWithThreeKeysIsWonByAStrongHeroAndKillsAWeakOne() throws IOException {
        Warrior bob = new Warrior("Bob");
        for (int i = 0; i < 49; i++) {
            // Exp is set again before each call because a level-up resets exp to 0. 49 calls
            // therefore take Bob from level 1 to level 50.
            bob.setExp(100000);
            bob.levelUp();
        }
        bob.setHealthPoints(1500); // level 50 and strength 1333: 4 hits kill the boss, 4 of its hits would kill him
        bob.setKeys(3);
        World world = Script.with(bob);

        String won = Script.play(world, "move lair", "attack", "attack", "attack", "attack", "exit");

        assertTrue(won.contains("Bob moved to lair"));
        assertTrue(won.contains("YOU HAVE WON THE GAME!"));
        assertTrue(bob.isKilledBoss());

        // Zed joins the same World, so the hall of heroes and herolist already hold Bob's win.
        // With no "exit" in the script, play ends when Zed dies.
        Mage zed = new Mage("Zed");
        zed.setKeys(3);
        world.heroList.put("Zed", zed);
        world.setPlayer("Zed");
        String lost = Script.play(world, "move lair", "attack");

        assertTrue(lost.contains("YOU DIED!"));
        // One line per finished hero, in the order they finished. Bob's score is computed from his
        // own stats rather than written out.
        assertEquals(List.of("Bob Warrior " + bob.countTotalScore() + " VILLAGE HERO", "Zed Mage 8 DEAD"),
                Files.readAllLines(Paths.get("hallofheroes.txt")));
        assertTrue(Script.loaded().heroList.get("Bob").isKilledBoss());
        assertTrue(Script.loaded().heroList.get("Zed").isDead());
    }
}
