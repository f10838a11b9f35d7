package se.valbetor.theLairofEvil.world.hero;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import java.util.Arrays;
import java.util.regex.Pattern;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import se.valbetor.theLairofEvil.Script;
import se.valbetor.theLairofEvil.world.Locations;
import se.valbetor.theLairofEvil.world.World;
import se.valbetor.theLairofEvil.world.enemy.Enemy;
import se.valbetor.theLairofEvil.world.enemy.Goblin;

class FightTest {

    @BeforeEach
    void clean() {
        Script.clean();
    }

    /** Plays the lines with the hero in the dungeon and the enemy as the only one there. */
    static String fight(Hero hero, Enemy enemy, String... lines) {
        World world = Script.with(hero);
        hero.setIntro(false);
        hero.setLocation(Locations.DUNGEON);
        world.enemies.add(enemy);
        String[] script = Arrays.copyOf(lines, lines.length + 1);
        script[lines.length] = "exit";
        return Script.play(world, script);
    }

    static <E extends Enemy> E hp(E enemy, int healthPoints) {
        enemy.setHealthPoints(healthPoints);
        return enemy;
    }

    static int count(String out, String text) {
        return out.split(Pattern.quote(text), -1).length - 1;
    }

    @Test
    void mageHealRestoresHealthAndLeavesDefence() {
        Mage zed = new Mage("Zed");
        zed.setDefence(13); // blocks every Goblin hit (6 to 13)
        zed.setHealthPoints(5);

        String out = fight(zed, hp(new Goblin(), 1), "fight", "buff", "heal", "attack");

        assertEquals(1, count(out, "Congrats! You killed the Goblin"));
        assertEquals(10, zed.getHealthPoints());
        assertEquals(13, zed.getDefence());
        assertFalse(out.contains("falls apart"));
    }

    @Test
    void stoneArmorBlocksFourAttacksThenFallsApart() {
        Mage zed = new Mage("Zed");
        zed.setLevel(4); // a bonus of 8: defence 13 blocks every Goblin hit, 5 none
        zed.setDefence(5);

        String out = fight(zed, hp(new Goblin(), 1), "fight", "buff", "stonearmor",
                "buff", "heal", "buff", "heal", "buff", "heal", "attack");

        assertEquals(4, count(out, "You blocked ALL the damage!"));
        assertEquals(1, count(out, "Your stone armor falls apart"));
        assertEquals(1, count(out, "Congrats! You killed the Goblin"));
        assertEquals(5, zed.getDefence());
    }
}
