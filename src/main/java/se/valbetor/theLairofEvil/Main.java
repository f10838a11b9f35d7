/*
 * Runs the game's console entry point: main loads the saved heroes, prints the title art, loads
 * the Hall of Heroes and then hands control to mainMenu. mainMenu reads one line at a time and
 * passes each command to the shared static World instance. The new and delete commands call
 * world.save only after World reports success, while new and load pass control to world.play. All
 * menu commands act on the same World, whose heroList is listed before load and delete.
 */
package se.valbetor.theLairofEvil;

import java.io.IOException;
import java.util.Map;
import java.util.Scanner;

import se.valbetor.theLairofEvil.world.World;
import se.valbetor.theLairofEvil.world.hero.Hero;

public class Main {
	/**
	 * Shared by every menu command for the whole run; the Village scanner and the World scanner
	 * are reached through it at exit.
	 */
	static World world = new World();
	static Scanner scan = new Scanner(System.in);

	/**
	 * starts the program and will load all data if it should exist
	 */
	public static void main(String[] args) {
		world.loadList();

		asciiArt();

		world.loadHallofHeroes();

		mainMenu();
	}

	/**
	 * presents the valid commands for the program Main menu
	 */
	public static void help(){
		System.out.println("You can use the following commands: "
				+"\nnew - To create a new game with a new hero."
				+"\nload - Loads all your created heros in the game "
				+"\nand lets you continue the game with one of them."
				+"\ndelete - After you have loaded all your heros you can delete one or all of them."
				+"\nexit - Exit the game."
				+"\nhallofheroes - Show you the Hall of Heroes list\n");
	}

	/**
	 * the title art of the game
	 */
	public static void asciiArt() {

		System.out.println(".____           .__                 _____  ___________     .__.__   \n"
				+"|    |   _____  |__|______    _____/ ____\\ \\_   _____/__  _|__|  |  \n"
				+"|    |   \\__  \\ |  \\_  __ \\  /  _ \\   __\\   |    __)_\\  \\/ /  |  |  \n"
				+"|    |___ / __ \\|  ||  | \\/ (  <_> )  |     |        \\   /|  |  |__\n"
				+"|_______ (____  /__||__|     \\____/|__|    /_______  / \\_/ |__|____/\n"
				+"        \\/    \\/                                   \\/               ");
	}

	/**
	 * Main Menu for the game
	 */
	public static void mainMenu() {
		// The exit command leaves this loop through System.exit; the end of input returns, which
		// ends the program.
		while (true) {

			// Scanner.reset only restores the default delimiter, locale and radix; it does not
			// discard any buffered input.
			scan.reset();
			System.out.println("\nMain Menu\n=========\n<new>\n<load>"+
					"\n<delete>\n<hallofheroes>\n<exit>\n\nType <help> if it's your first time playing \nand want to see the commands for the main menu" );

			if (!scan.hasNextLine()) {
				return;
			}

			// Lowercasing and trimming make " NEW " and "New" both match "new"; any other text
			// falls to the default case.
			switch (scan.nextLine().toLowerCase().trim()) {
			case "help":
				help();
				break;
			case "new":
				// A save failure is only printed, so play still starts with the new hero even when
				// it was not written.
				if(world.createNewHero()){
					try {
						world.save();
					} catch (IOException e) {
						System.out.println("Critical error:");
						System.out.println(e);
					}

					world.play();
				}
				break;
			case "load":
				// Prints each hero as name, class and level, for example "Ann the Warrior. Level:
				// 3", before loadGame runs.
				for (Map.Entry<String, Hero> entry : world.heroList.entrySet()) {
					System.out.println(entry.getKey() + " the " + entry.getValue().getHeroClass() +". Level: "+ entry.getValue().getLevel());
				}

				if(world.loadGame()) {
					world.play();
				}
				break;
			case "exit":
				// All three scanners read System.in, and closing a Scanner closes its source, so
				// the first close already closes standard input.
				scan.close();
				world.village.scanner.close();
				world.scanner.close();
				System.exit(0);
				// Never reached after System.exit; it only keeps the switch case well formed.
				break;
			case "hallofheroes":
				world.readHallofHeroes();
				break;
			case "delete":
				for (Map.Entry<String, Hero> entry : world.heroList.entrySet()) {
					System.out.println(entry.getKey() + " the " + entry.getValue().getHeroClass() +". Level: "+ entry.getValue().getLevel());
				}

				// The list is saved only when delete reports success, so a cancelled or failed
				// delete leaves the saved data unchanged.
				if(world.delete()){
					System.out.println("Hero was deleted");
					try {
						world.save();
					} catch (IOException e) {
						System.out.println("Critical error:");
						System.out.println(e);
					}
				}
				break;
			default:
				System.out.println("Unknown command");
				break;
			}

		}
	}
}
