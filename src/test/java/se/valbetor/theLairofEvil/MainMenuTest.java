/*
 * Checks the main menu end to end by feeding scripted lines through Script.menu, which runs
 * Main.main in the same JVM and returns everything it printed. Assertions then check that text and
 * the saved herolist, which Script.loaded reads back into a fresh World. The exit case is the
 * exception: it starts the real program as a child JVM so that its exit status can be read. Before
 * each case, clean() deletes both save files, so no case sees heroes saved by another.
 */
package se.valbetor.theLairofEvil;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Set;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import se.valbetor.theLairofEvil.world.World;
import se.valbetor.theLairofEvil.world.hero.Assassin;
import se.valbetor.theLairofEvil.world.hero.Hero;
import se.valbetor.theLairofEvil.world.hero.Mage;
import se.valbetor.theLairofEvil.world.hero.Warrior;

class MainMenuTest {

    /**
     * The exact block printed whenever the menu is shown, opening with a blank line and closing
     * with the help hint. Assertions join it onto a preceding message to prove that the menu is
     * reprinted directly after that message.
     */
    static final String MENU = "\nMain Menu\n=========\n<new>\n<load>\n<delete>\n<hallofheroes>\n<exit>\n\n"
            + "Type <help> if it's your first time playing \nand want to see the commands for the main menu\n";

    @BeforeEach
    void clean() {
        Script.clean();
    }

    /**
     * Saves the heroes to herolist through one World, then hands back a second, new World. The
     * menu under test can therefore reach them only by loading the file. Heroes are keyed by name,
     * so a later hero with the same name replaces an earlier one.
     */
    static World saved(Hero... heroes) throws IOException {
        World world = new World();
        for (Hero hero : heroes) {
            world.heroList.put(hero.getName(), hero);
        }
        world.save();
        return new World();
    }

    @Test
    void startShowsTheTitleAndTheMenuWithItsHelp() {
        // "help" prints the command list, and "dance" is an unknown command. The scripted input
        // then runs out, which ends the menu.
        String out = Script.menu(new World(), "help", "dance");

        // The title banner is checked at its first line, at one middle line, and at its last line
        // followed directly by the menu.
        assertTrue(out.startsWith(".____           .__"));
        assertTrue(out.contains("|_______ (____  /__||__|"));
        assertTrue(out.contains("\\/               \n" + MENU));
        assertTrue(out.contains("new - To create a new game with a new hero."));
        assertTrue(out.contains("hallofheroes - Show you the Hall of Heroes list\n\n" + MENU));
        assertTrue(out.endsWith("Unknown command\n" + MENU));
    }

    @Test
    void exitEndsTheProgramWithStatusZero() throws Exception {
        // The java launcher of the JVM running this test, so that the child runs on the same
        // runtime.
        String java = Paths.get(System.getProperty("java.home"), "bin", "java").toString();
        // The class directory or jar that Main was loaded from, used as the child's classpath.
        // Going through the URI decodes characters such as spaces that are escaped in the URL.
        String classes = Paths.get(Main.class.getProtectionDomain().getCodeSource().getLocation().toURI()).toString();
        Process game = new ProcessBuilder(java, "-cp", classes, Main.class.getName()).redirectErrorStream(true).start();
        // Closing the writer closes the child's standard input after "exit", so the child cannot
        // wait for more input.
        try (Writer input = new OutputStreamWriter(game.getOutputStream())) {
            input.write("exit\n");
        }
        // The merged output is read to its end before waitFor, so the child can never block on a
        // full output pipe while the test waits for it.
        String out = new String(game.getInputStream().readAllBytes());

        assertEquals(0, game.waitFor());
        assertTrue(out.endsWith(MENU));
    }

    @Test
    void newCreatesAndSavesEachClassAndRefusesBadLines() {
        // "help" lists the classes, "Bob" has no class, "Bob knight" names an unknown class, and
        // "back" returns to the menu. "Bob warrior" then creates Bob and starts play, which "exit"
        // leaves. Next, "Bob mage" is refused as a duplicate and "Ann Mage" is accepted, so class
        // names match in either case. "Cid assassin" follows the same path.
        String out = Script.menu(new World(), "new", "help", "Bob", "Bob knight", "back",
                "new", "Bob warrior", "exit", "new", "Bob mage", "Ann Mage", "exit", "new", "Cid assassin", "exit");

        assertTrue(out.contains("Avaliable heroes are:\nWarrior\nMage\nAssassin\n"));
        assertTrue(out.contains("Error: <Name> <Class>"));
        assertTrue(out.contains("Unknown hero class\nHero was not created"));
        assertTrue(out.contains("<back> to get back to the main menu.\n\n" + MENU));
        assertTrue(out.contains("Bob the warrior was added to the hero list!\n======"));
        assertTrue(out.contains("You enter a village after a long journey"));
        assertTrue(out.contains("Hero with that name is already created."));
        // The heroes are read back from herolist, showing that each creation was saved and not
        // only kept in memory.
        World world = Script.loaded();
        assertEquals("Warrior", world.heroList.get("Bob").getHeroClass());
        assertEquals("Mage", world.heroList.get("Ann").getHeroClass());
        assertEquals("Assassin", world.heroList.get("Cid").getHeroClass());
    }

    @Test
    void loadContinuesOnlyALivingUnfinishedHero() throws IOException {
        // An empty herolist file counts as having no saved heroes.
        Files.write(Paths.get("herolist"), new byte[0]);
        assertTrue(Script.menu(new World(), "load").contains("There are no saved hero in the list"));

        // Bob can be continued, Dee is dead and Don has beaten the boss, so each of the three
        // takes a different branch of load.
        Warrior bob = new Warrior("Bob");
        bob.setIntro(false);
        bob.setLevel(3);
        Mage dee = new Mage("Dee");
        dee.setDead(true);
        Assassin don = new Assassin("Don");
        don.setKilledBoss(true);

        // "Nobody" is not found, Don is refused as finished, and Bob is loaded and played until
        // "exit". The second load refuses the dead Dee and drops back to the menu. The third load
        // leaves through "back".
        String out = Script.menu(saved(bob, dee, don), "load", "Nobody", "Don", "Bob", "exit",
                "load", "Dee", "load", "back");

        assertTrue(out.contains("Bob the Warrior. Level: 3\n"));
        assertTrue(out.contains("Dee the Mage. Level: 1\n"));
        assertTrue(out.contains("No such hero find"));
        assertTrue(out.contains("This hero has saved the village and moved on to another adventure"));
        assertTrue(out.contains("Welcome back Bob"));
        assertTrue(out.contains("This player is dead!\n" + MENU));
        assertTrue(out.endsWith("Type back if you want to go back to the main menu\n" + MENU));
    }

    @Test
    void deleteRemovesTheNamedHeroFromTheSavedList() throws IOException {
        // After clean() no save file exists, so delete has nothing to offer.
        assertTrue(Script.menu(new World(), "delete").contains("There are no saved heros to delete"));

        // The miss on "Nobody" keeps the delete prompt open, so "Ann" is read as the next name and
        // is deleted.
        String out = Script.menu(saved(new Warrior("Bob"), new Mage("Ann")), "delete", "Nobody", "Ann");

        assertTrue(out.contains("Hero was not found in list\nHero was deleted"));
        // Only Bob remains in the saved file.
        assertEquals(Set.of("Bob"), Script.loaded().heroList.keySet());
    }

    @Test
    void hallOfHeroesShowsItsHeaderThenADeadHero() {
        // The first hallofheroes shows the header with no rows. Bob is then created, and the
        // "killmenow" command inside play kills him. The second hallofheroes lists him as dead.
        String out = Script.menu(new World(), "hallofheroes", "new", "Bob warrior", "killmenow", "hallofheroes");

        assertTrue(out.contains("HALL OF HEROES\n============\nName Class Score\n" + MENU));
        assertTrue(out.contains("YOU DIED!"));
        assertTrue(out.contains("Name Class Score\nBob Warrior 5 DEAD\n" + MENU));
        assertTrue(Script.loaded().heroList.get("Bob").isDead());
    }
}
