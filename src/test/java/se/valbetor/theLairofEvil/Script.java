package se.valbetor.theLairofEvil;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.util.Scanner;
import java.util.regex.Pattern;

import se.valbetor.theLairofEvil.world.World;
import se.valbetor.theLairofEvil.world.hero.Hero;

/**
 * Drives the game in-process: the three scanners read one scripted input and System.out is
 * captured. Runs in Surefire's scratch working directory, where the game keeps its files.
 */
public class Script {

    /** Removes the save files, so that a case starts without another's heroes. */
    public static void clean() {
        new File("herolist").delete();
        new File("hallofheroes.txt").delete();
    }

    /** A new World whose player is the given hero. */
    public static World with(Hero hero) {
        World world = new World();
        world.heroList.put(hero.getName(), hero);
        world.setPlayer(hero.getName());
        return world;
    }

    /** A new World with the heroes saved in herolist. */
    public static World loaded() {
        World world = new World();
        world.loadList();
        return world;
    }

    /** How many times the text stands in the output. */
    public static int count(String out, String text) {
        return out.split(Pattern.quote(text), -1).length - 1;
    }

    /** Plays the world's hero until the input's in-game exit, death or end. */
    public static String play(World world, String... lines) {
        return run(world, world::play, lines);
    }

    /** Starts the program at the main menu, which ends where the input ends. */
    public static String menu(World world, String... lines) {
        return run(world, () -> Main.main(new String[0]), lines);
    }

    private static String run(World world, Runnable game, String... lines) {
        Scanner input = new Scanner(String.join("\n", lines) + "\n");
        Main.world = world;
        Main.scan = input;
        world.scanner = input;
        world.village.scanner = input;
        PrintStream console = System.out;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        System.setOut(new PrintStream(out, true));
        try {
            game.run();
        } finally {
            System.setOut(console);
        }
        return out.toString();
    }
}
