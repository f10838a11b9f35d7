/*
 * Runs a console role-playing game: it creates or loads heroes, then runs a command loop in which
 * the current hero moves between places, fights random dungeon enemies and finally a boss. The
 * hero map is saved whole to the file "herolist" with Java serialization, and a plain-text "hall
 * of heroes" file gets one line per dead or winning hero. A caller must set the player, through
 * createNewHero or loadGame (after loadList has filled the map), before play is called. Every
 * prompt reads from one shared Scanner, and the damage-over-time and buff fields carry state
 * between the fight, turn and buff methods.
 */
package se.valbetor.theLairofEvil.world;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Random;
import java.util.Scanner;

import se.valbetor.theLairofEvil.world.enemy.Boss;
import se.valbetor.theLairofEvil.world.enemy.Enemy;
import se.valbetor.theLairofEvil.world.enemy.Goblin;
import se.valbetor.theLairofEvil.world.enemy.Minotaur;
import se.valbetor.theLairofEvil.world.enemy.Skeleton;
import se.valbetor.theLairofEvil.world.hero.Assassin;
import se.valbetor.theLairofEvil.world.hero.Hero;
import se.valbetor.theLairofEvil.world.hero.Mage;
import se.valbetor.theLairofEvil.world.hero.Warrior;

/**
 * This is the basic World class that takes care of most of the functionality for the game.
 * The World class also have the HashMap data structure that stores all heroes.
 * */

public class World {

	/**
	 * Active damage-over-time effect: 0 none, 1 stun, 2 poison, 3 fire, as set by specialAttack
	 * and read by dealDamageOverTime.
	 */
	private int dotStatus = 0;
	/**
	 * Ticks left for the effect in dotStatus; when it reaches 0, the next dealDamageOverTime call
	 * clears the effect.
	 */
	private int dotCounter = 0;
	/**
	 * Rounds left before buffDeplet restores the hero's normal stats.
	 */
	private int heroBuffCounter = 0;
	/**
	 * True while a stun tick is active, which makes the dungeon fight skip that round's enemy
	 * attack.
	 */
	private boolean dotStun = false;
	/**
	 * Marks one timed buff as active for any class, so a second rage, stealth or stone armour is
	 * refused until buffDeplet clears it.
	 */
	private boolean heroBuff = false;
	private Random rand = new Random();

	/**
	 * Shared by every prompt in this class, so each method reads whatever line the previous one
	 * left unread.
	 */
	public Scanner scanner = new Scanner(System.in);
	/**
	 * Holds the same object as the map entry picked by setPlayer, so changes to the player show up
	 * in heroList and are written by save.
	 */
	public Hero player;
	/**
	 * Keys are hero names and are compared case-sensitively; the whole map is the save file's
	 * content.
	 */
	public HashMap<String, Hero> heroList = new HashMap<>();
	/**
	 * Pool of enemies for dungeon fights, refilled with ten new ones by populateEnemies whenever
	 * it is empty.
	 */
	public ArrayList<Enemy> enemies = new ArrayList<>();
	public Village village = new Village();

	/**
	 * Expects one line of the form "<name> <class>", for example "Ari Mage", which gives name
	 * "Ari" and class "mage". Returns false on back or end of input.
	 */
	public boolean createNewHero() {
		/**
		 * This method is for creating a new Hero for the player to take control of.
		 * */

		boolean heroMakeing = true;
		// Loops until a hero is created, the user goes back or the input ends. A true return means
		// the new hero is already set as player.
		while (heroMakeing) {
			System.out.println("Pick a <name> and <class> for your hero. \nType <help> to see a list of avaliable hero classes you can play.\n\nType <back> to get back to the main menu.\n");
			// reset only restores the scanner's default delimiter, locale and radix; input that is
			// already buffered is kept.
			scanner.reset();
			if (scanner.hasNextLine()) {
				String userInput = scanner.nextLine();

				// The match is on a substring anywhere in the line, so any input containing "back"
				// (even as part of a name) returns to the menu.
				if (userInput.contains("back")) {
					return false;
				}

				if (userInput.contains("help")) {
					System.out.println("Avaliable heroes are:\nWarrior\nMage\nAssassin\n");
					continue;
				}

				// Splits on single spaces, so a double space gives an empty class word and
				// "Unknown hero class"; words after the second are ignored.
				String[] input = userInput.split(" ");

				if (input.length >= 2) {
					String name = input[0].trim();
					String heroClass = input[1];
					heroClass = heroClass.toLowerCase();

					Hero hero = null;

					// Duplicate names are refused before a class is looked at, so an existing hero
					// is never overwritten here.
					if (!heroList.containsKey(name)) {
						switch (heroClass) {
						
						case "warrior":
							 hero = new Warrior(name);
							 break;
							 
						case "mage":
							 hero = new Mage(name);
							 break;
							 
						case "assassin":
							 hero = new Assassin(name);
							 break;
							 
						default:
							System.out.println("Unknown hero class");
							break;
						}

						if (hero != null) {

							// The hero must be in the map before setPlayer, because setPlayer
							// looks the name up in heroList.
							heroList.put(name, hero);
							System.out.println(name + " the " + heroClass + " was added to the hero list!");
							//set the new created hero to be the current player.
							setPlayer(name);
							return true;
						} else {
							//this will happen if fail to create.
							System.out.println("Hero was not created");
						}
					} else {
						System.out.println("Hero with that name is already created.");
					}
				} else {
					System.out.println("Error: <Name> <Class>");
				}
			} else {
				System.out.println("You can only type in text for name and hero class");
				return false;
			}
		}
		return false;
	}
	
	/**
	 * Overwrites "herolist" with the full map each time. An error opening the file goes to the
	 * caller, while errors from writeObject are printed and the stream is still closed.
	 */
	public void save() throws IOException {

		/**
		 * This is the method for saving the current game info to a save file.
		 * This method also saves all created heroes. 
		 * This method uses ObjectOutputStream object to save the HashMap object.
		 * */

		FileOutputStream f = new FileOutputStream("herolist");
		// Opening the stream already writes the serialization header, so a failed writeObject
		// afterwards leaves a file holding only that header.
		ObjectOutputStream s = new ObjectOutputStream(f);

		//try catch to handle game save file errors. 
		try {
			s.writeObject(heroList);

		} catch (Exception e) {
			System.out.println("Couldn't write to game save file");

		}

		s.close();
	}

	/**
	 * Returns false only when "herolist" does not exist. On success, heroList is a new map read
	 * from disk, not the one held before.
	 */
	public boolean loadList() {

		/**
		 * This method is meant for loading the Hero list or the save file.
		 * This method uses ObjectInputStream object to load the HashMap object. 
		 * */

		//this check if the file exsist in the directory or not. 
		File file = new File("herolist");
		// The existence check separates "no save yet" (false) from a save that exists but may fail
		// to read (still true).
		if (file.exists()) {

			FileInputStream f = null;
			try {
				f = new FileInputStream("herolist");
			} catch (FileNotFoundException e) {
				System.out.println("Error: " + e);
			}

			ObjectInputStream s = null;
			try {
				s = new ObjectInputStream(f);
			} catch (IOException e) {
				System.out.println("Error: " + e);
			}

			try {
				// Replaces the whole in-memory map with the saved one. The method returns true
				// whenever the file exists, even if any step here printed an error; a file too
				// short or damaged to open leaves s null and the list as it was.
				if (s != null) {
					heroList = (HashMap<String, Hero>) s.readObject();
				}

			} catch (ClassNotFoundException | IOException e) {
				System.out.println("Error: " + e);
			}

			try {
				if (s != null) {
					s.close();
				}
				f.close();
			} catch (IOException e) {
				System.out.println("Error: " + e);
			}

		} else {
			//return false if it does not exsist
			return false;
		}
		return true;
	}

	/**
	 * Needs heroList filled first, for example by loadList. Returns true only for a hero that is
	 * neither dead nor a boss winner; the name is trimmed before lookup.
	 */
	public boolean loadGame() {
		
		/**
		 * This method is for continuing the current hero saved. 
		 * */
		
		if (!heroList.isEmpty()) {
			while (true) {
				System.out.println("\nType the name of the hero you want to continue with? \nType back if you want to go back to the main menu");
				scanner.reset();

				if (scanner.hasNextLine()) {
					String name = scanner.nextLine();

					// Unlike createNewHero and delete, back here must match the whole line
					// exactly.
					if (name.equals("back")) {

						return false;
					}

					if (heroList.containsKey(name.trim())) {

						// The player is set before the checks below, so after a false return for a
						// dead hero, player still points at that hero.
						setPlayer(name.trim());

						if (player.isDead()) {
							System.out.println("This player is dead!");
							return false;
						}

						// A boss winner cannot be continued, so the prompt repeats and asks for
						// another name.
						if (player.isKilledBoss()) {
							System.out.println("This hero has saved the village and moved on to another adventure");
							continue;
						} else {
							return true;
						}
					} else {
						System.out.println("No such hero find");
					}
				} else {
					System.out.println("Letters only!");
					return false;
				}
				continue;
			}
		} else {
			System.out.println("There are no saved hero in the list");
		}
		return false;
	}

	/**
	 * Assumes player is non-null. Each pass reads one command line and dispatches on its first
	 * word; the loop ends on exit, end of input, or when the hero is dead after a command.
	 */
	public void play() {

		//this is the boolean that gets asked when doing something. Used instead of using break in a loop.
		boolean exit = false;

		//this is for the story introduction.
		if (player.isIntro()) {
			System.out.println("================================\n"
					+ "You enter a village after a long journey \n"
					+ "and the village elder comes to greet you.\n"
					+ "\n\"Hello kind hero! \n"
					+ "You have to help us rid the \n"
					+ "evil monster boss that lurks in a \n"
					+ "dungeon near by.\"\n"
					+ "\nAs a valid hero with a hero certificate\n"
					+ "you are bound to help the village \n"
					+ "that is in need of your service\n"
					+ "================================\n");
			player.setIntro(false);

		} else {
			//welcome back message if player is revisiting town, ect.
			System.out.println("Welcome back " + player.getName());
		}

		//this is the loop for the gameplay. 
		while (!player.isDead() && !exit) {
			System.out.println("");
			String[] command = null;

			System.out.println("(<move> location) <fight> <save> <location> \n"
					+ "<inventory> <status> <use> \n"
					+ "<exit> <help> ");
			System.out.println("What do you want to do now? type help if you need help");
			scanner.reset();

			if (scanner.hasNextLine()) {
				String input = scanner.nextLine();
				// An empty line splits to one empty word, which falls through to "Unknown
				// command."
				command = input.split(" ");
				System.out.println("");

				//Using switch to read user input
				switch (command[0].toLowerCase().trim()) {
				
				case "help":
					help();
					break;
					
				case "status":
					playerStatus();
					break;
					
				case "location":
					System.out.println("Your current location is: " + player.getLocation().toString().toLowerCase() + "\n");
					System.out.println("You can move to the following locations: \n" 
							+ "<shop>\n"
							+ "<dungeon>\n"
							+ "<inn>\n"
							+ "<hospital>\n"
							+ "<lair>\n"
							+ "To read more about each location type <help>\n");
					break;
					
				case "inventory":
					player.checkInventory();
					break;
					
				case "move":
					if (command.length >= 2) {
						// Once the hero is in the lair, move commands are ignored, so the location
						// stays LAIR.
						if (!player.getLocation().equals(Locations.LAIR)) {
							move(command[1]);
						}
					}
					break;

				case "use":
					if (useItems()) {
						System.out.println("Done!");
					} else {
						System.out.println("Unknown item");
					}
					break;

				case "fight":
					fight();
					break;

				case "save":

					try {
						save();
					} catch (IOException e) {
						System.out.println("Critical error:");
						System.out.println(e);
					}

					break;

				case "exit":
					exit = true;
					break;

					//cheat codes :)
				case "killmenow":
					playerDies();
					break;

				case "givemeallyourmoney":
					player.setGold(99999);
					break;

				case "makemeasstrongasanox":
					// The level is read from the next input token, so it may come on the following
					// line; nextLine then discards the rest of that line, or the whole line if it
					// held no integer.
					if (scanner.hasNextInt()) {
						player.setLevel(scanner.nextInt());
					}
					scanner.nextLine();
					break;

				default:
					System.out.println("Unknown command.");
					break;
				}

			} else {
				System.out.println("Error: Use text in command. ex. <move> <dungeon>");
				exit = true;
			}
		}
	}

	/**
	 * Prints the player's stats, then the name of each non-null equipment slot.
	 */
	private void playerStatus() {

		System.out.println("\n\n\n\n" 
				+ "Name: " + player.getName() 
				+ "\nClass: " + player.getHeroClass() 
				+ "\nLevel: " + player.getLevel() 
				+ "\n==============================" 
				+ "\nHealth: " + player.getHealthPoints() + "\\" + player.getMaxHp() 
				+ "\nStamina: " + player.getStamina() + "\\" + player.getMaxStamina() 
				+ "\n==============================" 
				+ "\nStr: " + player.getStrength() 
				+ "\nDef: " + player.getDefence() 
				+ "\n" 
				+ "\nGold: " + player.getGold()
				+ "\nExp: " + player.getTotalExp() 
				+ "\nKeys: " + player.getKeys());

		System.out.println("\n\nEquipment: ");

		for (int i = 0; i < player.getEquipment().length; i++) {
			if (player.getEquipment()[i] != null) {
				System.out.println(player.getEquipment()[i].name);
			}
		}

		System.out.println("====================\n\n");
	}

	private void help() {
		System.out.println("In this game your objective is to help \n"
				+ "a poor village with a monster problem they have. \n"
				+ "There is a dungeon near the village where \n"
				+ "an evil monster and his minions have their lair.\n"
				+ "You have to enter the dungeon and find \n"
				+ "three diffrent keys to open the door \n"
				+ "to the evil boss room.\n"
				+ "In the game you can use the following \n"
				+ "commands: \n\n\n"
				+ "---------------------------------------------------------------------------\n"
				+ "<move> location - This will move you to \n"
				+ "a different location. \n"
				+ "The locations are: \n"
				+ "<shop> - This is where you can buy \n"
				+ "items and armor.\n"
				+ "<dungeon> - This is where you will encounter \n"
				+ "diffrent monsters to find \n"
				+ "gold, items and the keys.\n"
				+ "<inn> - This is where you can pay \n"
				+ "to replenish all your stamina so that you \n"
				+ "can continue fighting. \n"
				+ "<hospital> - This is where you can pay \n"
				+ "the doctors to replenish all you health.\n"
				+ "<lair> - This is where the evil boss \n"
				+ "is located, need three keys to get here.\n"
				+ "\n---------------------------------------------------------------------------\n"
				+ "\nTo see your current position just type <location>\n"
				+ "---------------------------------------------------------------------------\n"
				+ "The <use> command lets you use items in \n"
				+ "the game. Like potions.\n"
				+ "---------------------------------------------------------------------------\n"
				+ "While you are in the dungeon you can \n"
				+ "use the <fight> command. \n"
				+ "This will let you kick in a door \n"
				+ "in the dungeon and look for any monsters \n"
				+ "in that room. \n"
				+ "Monsters will sometimes drop gold, items and \n"
				+ "keys for the boss lair.\n"
				+ "\nAnytime in the game you can use the \n"
				+ "command <save> to save your current hero \n"
				+ "to the list of heroes.\n"
				+ "You can also use the command <exit> to \n"
				+ "get back to the main menu. \n"
				+ "Be aware, unsaved data will be lost if you do.");
	}

	/**
	 * Runs one fight against a random enemy from the pool. Each round goes: player action,
	 * damage-over-time tick, then either rewards (enemy dead) or the enemy's attack and the buff
	 * countdown, then a check for the player's death.
	 */
	private void fight() {

		if (player.getLocation().equals(Locations.DUNGEON)) {

			// The pool is filled lazily on the first fight after it runs empty, so enemy types
			// follow the player's level at that moment.
			if (enemies.isEmpty()) {
				populateEnemies();
			}

			// index is kept until the end of the fight so the same enemy can be removed; the list
			// is not changed in between, so the index stays valid.
			int index = rand.nextInt(enemies.size());
			Enemy currentEnemy = enemies.get(index);

			// Requires at least 2 stamina to start a fight, though only 1 is spent here.
			if (player.getStamina() > 1) {

				System.out.println("You use one stamina to kick open \n"
						+ "a door in the dungeon and find a " + currentEnemy.getName() + " \n"
						+ "to fight!"
						+ "\nPrepare for battle!");

				printEnemy(currentEnemy);
				player.setStamina(player.getStamina() - 1);

				// die is asked of both sides before each round, so the loop ends as soon as either
				// one is dead.
				while (!player.die() && !currentEnemy.die()) {
					boolean playerNotValidAction = true;

					fightStatusPrintOut(currentEnemy);

					while (playerNotValidAction) {
						System.out.println("\n<attack>, <items>, <special>, <flee>, <buff>");
						scanner.reset();
						switch (scanner.nextLine().toLowerCase().trim()) {
						
						case "attack":
							basicAttack(currentEnemy);
							playerNotValidAction = false;
							break;
							
						case "items":

							if (useItems()) {
								playerNotValidAction = false;
							} else {
								System.out.println("Unknown item");
							}

							break;
							
						case "buff":
							if (playerBuff()) {
								playerNotValidAction = false;
							}
							break;
						case "special":
							specialAttack(currentEnemy);
							playerNotValidAction = false;
							break;
						case "flee":
							// nextInt(2) gives 0 or 1, so fleeing works half of the time; a failed
							// attempt still uses the turn.
							int chanse = rand.nextInt(2);
							if (chanse == 0) {
								System.out.println("You fled out from the dungeon and into the village, trying not to look too scared...");
								player.setLocation(Locations.VILLAGE);
								// Damage-over-time state is cleared on flee because the enemy
								// stays in the pool, with its current health, for a later fight.
								dotCounter = 0;
								dotStatus = 0;
								dotStun = false;
								return;
							} else {
								System.out.println("You could not flee");
								playerNotValidAction = false;
								break;
							}
						default:
							System.out.println("Unknown command, try again!");
							break;
						}
					}

					// The tick runs after the player's action, so a stun or burn set this round
					// takes effect in the same round.
					dealDamageOverTime(currentEnemy);
					
					if (currentEnemy.die()) {
						enemyKilled(currentEnemy);
						dotCounter = 0;
						dotStatus = 0;
						dotStun = false;
						// Each kill counts, calls levelUp on the player and saves automatically,
						// so progress is stored without a save command.
						player.setKillCounter(player.getKillCounter()+1);
						player.levelUp();

						try {
							save();
						} catch (IOException e) {
							System.out.println("Error: " + e);
						}
					} else {
						// dotStun was set by this round's tick, so a stun blocks the enemy's
						// attack in the round the stun is applied.
						if (!dotStun) {
							enemyAttack(currentEnemy);
						}
						buffDeplet();
					}

					if (player.die()) {
						playerDies();
					}
				}

				// The enemy is removed whether it died or the player died; only a successful flee
				// keeps it in the pool.
				enemies.remove(index);

			} else {
				System.out.println("You are out of stamina");
			}

		} else {
			System.out.println("You have to be in the dungeon or in the lair to fight");
		}
	}

	private void printEnemy(Enemy enemy) {
		// Only these three enemy names draw art; any other name prints nothing.
		switch (enemy.getName()) {

		case "Minotaur":
			System.out.println("\n" + 
					"     -\"\"\\                                            \n" + 
					"    .-\"  .`)     (                                   \n" + 
					"   j   .'_+     :[                )      .^--..      \n" + 
					"  i    -\"       |l                ].    /      i     \n" + 
					" ,\" .:j         `8o  _,,+.,.--,   d|   `:::;    b    \n" + 
					" i  :'|          \"88p;.  (-.\"_\"-.oP        \\.   :    \n" + 
					" ; .  (            >,%%%   f),):8\"          \\:'  i   \n" + 
					"i  :: j          ,;%%%:; ; ; i:%%%.,        i.   `.  \n" + 
					"i  `: ( ____  ,-::::::' ::j  [:```          [8:   )  \n" + 
					"<  ..``'::::8888oooooo.  :(jj(,;,,,         [8::  <  \n" + 
					"`. ``:.      oo.8888888888:;%%%8o.::.+888+o.:`:'  |  \n" + 
					" `.   `        `o`88888888b` %%%%88< Y888P\"\"'-    ;  \n" + 
					"   \"`---`.       Y`888888888;  ,\"888b.\"\"\"..::::'-'   \n" + 
					"          \"-....  b`:::::::::: :.`:8::._::-\"         \n" + 
					"             `:::. `:::::O:::: ::.`%%'|              \n" + 
					"              `.      \"``::::   '    .'              \n" + 
					"                `.             ,     <               \n" + 
					"                  +:         `:   -';                \n" + 
					"                   `:         : .::/                 \n" + 
					"                    ;+_  :::. :..;;;                 \n" + 
					"                    ;;;;,;;;;;;;;,;;                 "
					+ "");
			break;
			
		case "Skeleton":
			System.out.println("    \t\t  .7\n" + 
					"                .'/\n" + 
					"               / /\n" + 
					"              / /\n" + 
					"             / /\n" + 
					"            / /\n" + 
					"           / /\n" + 
					"          / /\n" + 
					"         / /  \n" + 
					"        / /    \n" + 
					"      __|/\n" + 
					"    ,-\\__\\\n" + 
					"    |f-\"Y\\|\n" + 
					"    \\()7L/\n" + 
					"     cgD                            __ _\n" + 
					"     |\\(                          .'  Y '>,\n" + 
					"      \\ \\                        / _   _   \\\n" + 
					"       \\\\\\                       )(_) (_)(|}\n" + 
					"        \\\\\\                      {  4A   } /\n" + 
					"         \\\\\\                      \\uLuJJ/\\l\n" + 
					"          \\\\\\                     |3    p)/\n" + 
					"           \\\\\\___ __________      /nnm_n//\n" + 
					"           c7___-__,__-)\\,__)(\".  \\_>-<_/D\n" + 
					"                      //V     \\_\"-._.__G G__<\"/ ( \\\n" + 
					"                            <\"-._>__-,G_.___)\\   \\7\\\n" + 
					"                            (\"-.__.| \\\"<.__.-\" )  \\ \\\n" + 
					"                            |\"-.__\"\\  |\\\"-.__.-\".\\  \\ \\\n" + 
					"                            (\"-.__\"\". \\\"-.__.-\".|   \\_\\\n" + 
					"                            \\\"-.__\"\"|!|\"-.__.-\".)    \\ \\\n" + 
					"                             \"-.__\"\"\\_|\"-.__.-\"./     \\ l \n" + 
					"                              \".__\"\"\">G>-.__.-\">     .--,_\n" + 
					"                                  \"\"  G,\" "
					+ "");
			break;
			
		case "Goblin":
			System.out.println("             ,      ,\n" + 
					"            /(.-\"\"-.)\\\n" + 
					"        |\\  \\/      \\/  /|\n" + 
					"        | \\ / =.  .= \\ / |\n" + 
					"        \\( \\   o\\/o   / )/\n" + 
					"         \\_, '-/  \\-' ,_/\n" + 
					"           /   \\__/   \\\n" + 
					"           \\ \\__/\\__/ /\n" + 
					"         ___\\ \\|--|/ /___\n" + 
					"       /`    \\      /    `\\\n" + 
					"      /       '----'       \\"
					+ "");
			break;
		}
	}

	/**
	 * Loops while checkInventory returns true. A number picks a backpack slot, and any other text
	 * is passed as an item name with slot -1. Returns true only when useItem reports success.
	 */
	private boolean useItems() {

		while (player.checkInventory()) {
			System.out.println("What item do you want to use? (text or number)"
					+ "\nType <back> to go back");
			String use = scanner.nextLine();

			if (use.toLowerCase().equals("back")) {
				return false;
			}

			int itemnumber;
			try {
				// Text that is not an integer becomes -1, the marker for the name path, so typing
				// "-1" also takes the name path.
				itemnumber = Integer.parseInt(use);
			} catch (NumberFormatException e) {
				itemnumber = -1;
			}

			//text
			if (itemnumber == -1) {
				String item = use.toLowerCase().trim();

				if (player.useItem(item, -1)) {
					System.out.println("You use " + item);
					return true;
				} else {

					if (itemnumber == -1) {
						System.out.println("Error: number outside range of backpack size.");
					} else {
						System.out.println("Unknown item");
					}
				}
				//numbers!
			} else {
				// Valid slots run from 0 to length-1; with a backpack of 5, "4" is used and "5" is
				// refused.
				if (itemnumber >= 0 && itemnumber <= player.getBackpack().length-1) {
					if (player.useItem("str", itemnumber)) {
						System.out.println("You use item at pos. " + itemnumber);
						return true;
					} else {
						System.out.println("Unknown item");
					}
				} else {
					System.out.println("Error: number outside range of backpack size.");
				}
			}
		}
		System.out.println("Backpack is empty!");
		return false;
	}

	/**
	 * Called once per round. With a counter of 2, the calls go 2 to 1, then 1 to 0, and the third
	 * call ends the buff; the buff flags are cleared nowhere else, so a buff can outlast the fight
	 * it was cast in.
	 */
	private void buffDeplet() {

		if (heroBuff) {
			if (heroBuffCounter != 0) {
				heroBuffCounter--;
			} else {
				heroBuff = false;
				player.returnNormal();
			}
		} else {
			heroBuffCounter = 0;
		}
	}

	/**
	 * Dispatches by class name; any class other than mage or assassin is treated as a warrior.
	 * Returns true only when a buff was cast, which ends the player's turn.
	 */
	private boolean playerBuff() {

		if (player.getHeroClass().toLowerCase().equals("mage")) {
			
			if (mageBuffs()) {
				return true;
			} else {
				return false;
			}
			
		} else if (player.getHeroClass().toLowerCase().equals("assassin")) {
			
			if (heroBuff) {
				System.out.println("You have already used the buff");
				return false;
			}
			
			if (assassinBuff()) {
				return true;
			} else {
				return false;
			}
			
		} else {
			// The check is made before the buff menu, so a warrior or assassin with an active buff
			// cannot open the menu at all.
			if (heroBuff) {
				System.out.println("You have already used the buff");
				return false;
			}
			
			if (warriorBuffs()) {
				return true;
			} else {
				return false;
			}
		}
	}

	/**
	 * Loops until rage or back is entered; unknown words repeat the prompt.
	 */
	private boolean warriorBuffs() {

		boolean isntValid = true;

		while (isntValid) {

			System.out.println("What buff do you want to cast? (Type <back> to go back)"
					+ "\n<rage>");

			switch (scanner.nextLine().toLowerCase().trim()) {

			case "back":
				return false;

			case "rage":
				// Rage gets a counter of 2, so three buffDeplet calls pass before returnNormal is
				// called.
				player.isRage();
				heroBuffCounter = 2;
				heroBuff = true;
				return true;

			default:
				System.out.println("Unknown buff");
				break;
			}
		}
		return false;
	}

	private boolean assassinBuff() {

		boolean isntValid = true;

		while (isntValid) {

			System.out.println("What buff do you want to cast? (Type <back> to go back)"
					+ "\n<stealth>");

			switch (scanner.nextLine().toLowerCase().trim()) {

			case "back":
				return false;

			case "stealth":
				player.isStealth();
				heroBuffCounter = 2;
				heroBuff = true;
				return true;

			default:
				System.out.println("Unknown buff");
				break;
			}
		}
		return false;
	}

	/**
	 * heal is always allowed; only stonearmor needs the shared heroBuff flag to be free.
	 */
	private boolean mageBuffs() {

		boolean isntValid = true;

		while (isntValid) {

			System.out.println("What buff do you want to cast? (Type <back> to go back)"
					+ "\n<heal> or <stonearmor>");

			switch (scanner.nextLine().toLowerCase().trim()) {

			case "back":
				return false;

			// heal leaves heroBuff and the counter unchanged, so it can be repeated every turn.
			case "heal":
				player.isHeal();
				return true;

			case "stonearmor":

				// Stone armour gets a counter of 3, one round longer than rage or stealth.
				if (!heroBuff) {
					player.isStoneArmor();
					heroBuffCounter = 3;
					heroBuff = true;
					return true;
				} else {
					System.out.println("You have already used that buff");
					return false;
				}

			default:
				System.out.println("Unknown buff");
				break;
			}
		}
		return false;
	}

	/**
	 * Damage taken is the enemy's damage minus the player's defence: 12 against 5 takes 7 health,
	 * and 4 against 5 is fully blocked.
	 */
	private void enemyAttack(Enemy currentEnemy) {

		// Called before getDealDamage is read, so the value read is the one for this attack.
		currentEnemy.basicEnemyAttack();

		int totalDmg = currentEnemy.getDealDamage() - player.getDefence();

		if (totalDmg > 0) {
			player.setHealthPoints(player.getHealthPoints() - totalDmg);
		} else {
			System.out.println("You blocked ALL the damage!");
		}
	}

	/**
	 * One tick per round while dotCounter is above zero. Fire with counter 3 ticks in the casting
	 * round and the next two rounds; the call after that clears the effect.
	 */
	private void dealDamageOverTime(Enemy currentEnemy) {
		if (dotCounter != 0) {

			// A status without a case leaves the counter unchanged.
			switch (dotStatus) {

			case 1:
				currentEnemy.isOnStun();
				dotStun = true;
				dotCounter--;
				break;

			case 2:
				currentEnemy.isOnPoison();
				dotCounter--;
				break;

			case 3:
				currentEnemy.isOnFire();
				dotCounter--;
				break;

			default:
				break;
			}
		} else {
			// Stun set with counter 1 ticks once, so this reset on the following round lets the
			// enemy attack again.
			dotStun = false;
			dotStatus = 0;
			dotCounter = 0;
		}
	}

	private void fightStatusPrintOut(Enemy currentEnemy) {

		System.out.println("HERO: \nHP: " + player.getHealthPoints() + "/" + player.getMaxHp() + "\nSTAMINA: " + player.getStamina()
		+ "/" + player.getMaxStamina());
		System.out.println("0===(>==========> VS <==========<)===0");
		System.out.println(currentEnemy.getName() + ": " + "\nHP: " + currentEnemy.getHealthPoints() + "/" + currentEnemy.getMAX_HP());
	}

	/**
	 * Needs at least 1 stamina. Each class has one effect that an enemy may be immune to. A
	 * successful player.specialAttack only sets the effect, while a failed one deals plain
	 * strength damage; every outcome ends the turn.
	 */
	private void specialAttack(Enemy currentEnemy) {

		if (player.getStamina() >= 1) {

			switch (player.getHeroClass().toLowerCase()) {

			case "warrior":
				// A new special replaces any effect still running, including its remaining ticks.
				if (currentEnemy.notImmuneStun()) {
					if (player.specialAttack()) {
						dotStatus = 1;
						dotCounter = 1;
					} else {
						// A failed special still uses the turn, but it deals plain strength damage
						// instead of nothing.
						plainDamage(currentEnemy);
					}
				} else {
					System.out.println(currentEnemy.getName() + " is immune!");
				}

				break;

			case "mage":
				if (currentEnemy.notImmuneFire()) {
					if (player.specialAttack()) {
						dotStatus = 3;
						dotCounter = 3;
					} else {
						plainDamage(currentEnemy);
					}
				} else {
					System.out.println(currentEnemy.getName() + " is immune!");
				}
				break;

			case "assassin":
				if (currentEnemy.notImmunePoison()) {
					if (player.specialAttack()) {
						dotStatus = 2;
						dotCounter = 3;
					} else {
						plainDamage(currentEnemy);
					}
				} else {
					System.out.println(currentEnemy.getName() + " is immune!");
				}
				break;
			}
		} else {
			System.out.println("You are out of stamina! Drink a potion or get some rest");
		}
	}

	/**
	 * player.basicAttack runs first so that getDealDamage reads this attack's damage.
	 */
	private void basicAttack(Enemy currentEnemy) {

		player.basicAttack();
		dealDamageToMonster(currentEnemy);
	}

	/**
	 * Gives experience, gold and possibly a key. Used for both dungeon enemies and the boss.
	 */
	private void enemyKilled(Enemy currentEnemy) {

		player.setTotalExp(player.getTotalExp()+currentEnemy.getExp());
		
		System.out.println("Congrats! You killed the " + currentEnemy.getName() 
		+ "\nYour reward is: "
		+ "\nEXP: " + currentEnemy.getExp() 
		+ "\nGOLD: " + currentEnemy.getGold());

		// Experience is added both to the total shown in status and to the exp value that levelUp
		// may use.
		player.setExp(player.getExp() + currentEnemy.getExp());
		player.setGold(player.getGold() + currentEnemy.getGold());

		System.out.println("\nYour current EXP: " + player.getExp() + "\n" + "Your current GOLD: " + player.getGold());

		// Keys stop at 3: with 2 keys a drop gives the third, and at 3 further drops are ignored,
		// which matches the 3 keys the lair needs.
		if (currentEnemy.isKeys()){
			if (player.getKeys() != 3) {
				player.setKeys(player.getKeys() + 1);
				System.out.println("You got a key!" + "\n" + "You have " + player.getKeys() + "!");
			}
		}
	}

	/**
	 * Strength minus enemy defence, for example 10 - 4 = 6; when the result is zero or below,
	 * nothing changes and no message is printed.
	 */
	private void plainDamage(Enemy currentEnemy) {
		int dmg = player.getStrength() - currentEnemy.getDefence();

		if (dmg > 0) {    	
			currentEnemy.setHealthPoints(currentEnemy.getHealthPoints() - dmg);
		}
	}

	/**
	 * Unlike plainDamage, this uses the damage rolled by the last basicAttack and reports a full
	 * block.
	 */
	private void dealDamageToMonster(Enemy currentEnemy) {

		int totalDmg = player.getDealDamage() - currentEnemy.getDefence();

		if (totalDmg > 0) {    	
			currentEnemy.setHealthPoints(currentEnemy.getHealthPoints() - totalDmg);
		} else {
			System.out.println("The " + currentEnemy.getName() + " blocked ALL the damage!");
		}
	}

	/**
	 * Marks the hero dead, saves, and writes a hall-of-heroes line. The saved dead flag is what
	 * makes loadGame refuse this hero later.
	 */
	private void playerDies() {
		System.out.println("YOU DIED!");
		// The flag must be set before addToHallofHeroes, which reads isDead to choose between DEAD
		// and VILLAGE HERO.
		player.setDead(true);

		try {
			save();
		} catch (IOException e) {
			System.out.println("Couldn't save this character at this time");
		}

		addToHallofHeroes();
		System.out.println("GAME OVER! \nTHIS CHAMPION HAS BEEN ADDED TO THE HALL OF HEROES");
	}

	/**
	 * Sets the location first and then enters the shop, inn or hospital, which get the updated
	 * player; an unknown name leaves the location unchanged.
	 */
	private void move(String location) {
		switch (location.toLowerCase().trim()) {
		
		case "village":
			player.setLocation(Locations.VILLAGE);
			movedTo();
			break;
			
		case "shop":
			player.setLocation(Locations.SHOP);
			movedTo();
			village.shop(player);
			break;
			
		case "dungeon":
			player.setLocation(Locations.DUNGEON);
			movedTo();
			break;
			
		case "inn":
			player.setLocation(Locations.INN);
			movedTo();
			village.inn(player);
			break;
			
		case "hospital":
			player.setLocation(Locations.HOSPITAL);
			movedTo();
			village.hospital(player);
			break;
			
		case "lair":
			// With 1 key the message asks for 3 - 1 = 2 more keys; with 3 or more keys the boss
			// fight starts at once.
			if (player.getKeys() >= 3) {
				player.setLocation(Locations.LAIR);
				movedTo();
				bossFight();
			} else {
				System.out.println("You can't go there yet! You need "+ (3 - player.getKeys()) + " more keys!");
			}
			break;

		default:
			System.out.println("No such location");
			break;
		}
	}

	/**
	 * Runs the boss fight to its end. On a win it gives rewards, marks the boss as killed, adds a
	 * VILLAGE HERO line and saves; on death, playerDies records the loss instead.
	 */
	private void bossFight() {
		// The boss is built from the current player.
		Boss boss = new Boss(this.player);

		System.out.println("\nYou turn around when you hear the door \n"
				+ "close behind you and you realize that you \n"
				+ "are stuck in this room, for now.\n"
				+ "You turn around again to see what \n"
				+ "is lurking in this room.\n");
		System.out.println("When your eyes is finally grow accustomed \n"
				+ "this dimlighted room you see one big \n"
				+ "eye looking back at you!\n"
				+ "You jump back and ready your weapon \n"
				+ "and while you do this you hear \n"
				+ "a loud and horrible scream from the monster,\n"
				+ "the scream makes your blood feel like \n"
				+ "ice and you see that big eyed \n"
				+ "monster jumping towards you...");
		System.out.println("\nWelcome to the boss battle! \n"
				+ "\nWHAT DO YOU DO!");

		// The boss fight has no flee option and repeats until the boss or the hero dies, or the
		// input ends. The boss attacks in each round that it survives.
		do {

			fightStatusPrintOut(boss);
			System.out.println("<attack> <special> <buff> <items>");
			boolean playerNotValidAction = true;

			while (playerNotValidAction) {

				scanner.reset();
				// Unlike the dungeon loop, end of input is checked here and leaves the fight
				// unresolved with the hero still in the lair.
				if (scanner.hasNextLine()) {
					switch (scanner.nextLine().toLowerCase().trim()) {

					case "attack":
						basicAttack(boss);
						playerNotValidAction = false;
						break;

					case "special":
						specialAttack(boss);
						playerNotValidAction = false;
						break;

					case "buff":
						if (playerBuff()) {
							playerNotValidAction = false;
						}
						break;

					case "items":
						if (useItems()) {
							playerNotValidAction = false;
						} else {
							System.out.println("Unknown item");
						}
						break;

					default:
						System.out.println("Unknown command, try again!");
						break;
					}
				} else {
					return;
				}
			}

			dealDamageOverTime(boss);
			
			if (!boss.die()) {
				enemyAttack(boss);
			}
			buffDeplet();

			if (player.die()) {
				playerDies();
				return;
			}
		} while (!boss.die());

		// Damage-over-time state is reset so that no effect from the boss carries into later
		// fights.
		enemyKilled(boss);
		dotCounter = 0;
		dotStatus = 0;
		dotStun = false;
		player.levelUp();
		player.setKillCounter(player.getKillCounter()+1);
		
		// killedBoss is set before the save, which makes loadGame refuse this hero from then on.
		player.setKilledBoss(true);
		addToHallofHeroes();
		System.out.println("CONGRATULATION! \n"
				+ "YOU HAVE WON THE GAME! \n");
		
		try {
			save();
		} catch (IOException e) {
			System.out.println("Error: couldn't save to file.");
		}
	}

	private void movedTo() {
		System.out.println(player.getName() + " moved to " + player.getLocation().toString().toLowerCase());
	}

	/**
	 * Sets player to null if the name is not in the map; callers check containsKey first.
	 */
	public void setPlayer(String name) {
		player = heroList.get(name);
	}

	/**
	 * Removes a hero from the in-memory map only; the file keeps the hero until the next save. The
	 * name is trimmed before lookup.
	 */
	public boolean delete() {

		if (!heroList.isEmpty()) {
			System.out.println("Type in the name of the hero you want to delete");
			boolean noDeleted = true;
			while (noDeleted) {
				if (scanner.hasNextLine()) {
					String name = scanner.nextLine();

					if (name.contains("back")) {
						return false;
					}

					if (heroList.containsKey(name.trim())) {
						noDeleted = false;
						// noDeleted is set but the method returns right away, so the loop ends
						// through the return.
						heroList.remove(name.trim());
						return true;
					} else {
						System.out.println("Hero was not found in list");  
					}
				} else {
					System.out.println("Error: Only letters is allowed");
					return false;
				}
			}
		} else {
			System.out.println("There are no saved heros to delete");
		}
		return false;
	}

	/**
	 * Creates the header only when the file is missing, because createHallofHeroes appends and
	 * would otherwise add a second header.
	 */
	public void loadHallofHeroes() {

		File file = new File("hallofheroes.txt");

		if (!file.exists()) {
			createHallofHeroes();
		}
	}

	/**
	 * Prints the file line by line, and the finally block closes the reader even when reading
	 * fails.
	 */
	public void readHallofHeroes() {

		BufferedReader br = null;

		try {
			br = new BufferedReader(new FileReader("hallofheroes.txt"));
			String line;
			while ((line = br.readLine()) != null) {
				System.out.println(line); 
			}

		} catch (IOException e) {
			System.out.println("Error: " + e);
		} finally {
			try {
				if (br != null) {
					br.close();
				}
			} catch (IOException e) {
				System.out.println("Error: " + e);
			}
		}
	}

	/**
	 * Writes a three-line header in append mode, so calling it on an existing file adds the header
	 * again.
	 */
	public void createHallofHeroes() {

		try	{
			// true opens in append mode, so existing content is kept.
			BufferedWriter bw = new BufferedWriter(new FileWriter("hallofheroes.txt",true));
			bw.write("HALL OF HEROES");
			bw.newLine();
			bw.write("============");
			bw.newLine();
			bw.write("Name" + " " + "Class" + " " + "Score");
			bw.newLine();
			bw.close();

		} catch (IOException e) {
			System.out.println(e);
		}
	}

	/**
	 * Appends one line per call, with fields separated by spaces, for example "Ari Mage 120 DEAD".
	 */
	private void addToHallofHeroes() {
		
		try {

			BufferedWriter bw = new BufferedWriter(new FileWriter("hallofheroes.txt",true));

			String dead;
			if (player.isDead()) {
				dead = "DEAD";
			} else {
				dead = "VILLAGE HERO";
			}

			// Score comes from countTotalScore, and the last word tells a loss from a boss win.
			bw.append(player.getName() + " " + player.getHeroClass() + " " + player.countTotalScore() + " " + dead);
			bw.newLine();
			bw.close();

		} catch (IOException e) {

			System.out.println(e);
		}
	}

	/**
	 * Adds ten enemies. Each roll is nextInt(10) plus the player level, so it lies in level to
	 * level+9: 7 or less gives a goblin, 8 to 15 a skeleton, and above that a minotaur.
	 */
	private void populateEnemies() {

		for (int amount = 0; amount < 10; amount++) {

			// At level 1 the rolls run from 1 to 10, so 7 of the 10 values give goblins; at level
			// 7 they run from 7 to 16, with one goblin value and one minotaur value; from level 16
			// up every roll gives a minotaur.
			int addMonsterwithNumber = rand.nextInt(10) + player.getLevel();

			if (addMonsterwithNumber <= 7) {
				enemies.add(new Goblin());
			} else if (addMonsterwithNumber <= 15) {
				enemies.add(new Skeleton());
			} else {
				enemies.add(new Minotaur());
			}
		}
	}	
}
