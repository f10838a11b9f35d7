package se.valbetor.theLairofEvil.world;

import java.util.Scanner;

import se.valbetor.theLairofEvil.world.hero.Hero;

public class Village {

	/**
	 * Set by inn, hospital and shop. The private buying helpers act on it, so they run only after
	 * one of those has assigned it.
	 */
	private Hero player;
	private Equipment equipments = new Equipment();
	private Items items = new Items();
	public Scanner scanner;
	
	//Load all equipment

	public Equipment helmet;
	public Equipment chest;
	public Equipment legs;
	public Items hpPot;
	public Items stamPot;

	/**
	 * Stock is built once here and reused for every sale, so each purchase passes the hero one of
	 * these same objects.
	 */
	public Village() {
		helmet = equipments.helmet();
		chest = equipments.chest();
		legs = equipments.legs();
		hpPot = items.healthPotion();
		stamPot = items.staminaPotion();
    	// This scanner and Main's both read System.in. Main closes this one on exit.
    	scanner = new Scanner(System.in);
	}

	/**
	 * Inn allows the player to regain all his stamina points
	 * 
	 * @param player
	 * @return player with stamina set to full
	 */
	public Hero inn(Hero player) {
		this.player = player;

		System.out.println("=============|\n"
				+ " |--VILLAGE--|\n"
				+ " |----INN----|\n"
				+ " |-----------|\n");

		System.out.println("\"Hello kind hero! "
				+ "\nDo you want to stay the night to "
				+ "\nregain some stamina? "
				+ "\nit's 5 gold a night\"(yes/no)");

		// Only "yes", "no" or the end of input returns. Any other line prints a reprompt and
		// waits again.
		while(true){
			scanner.reset();

			if(scanner.hasNextLine()){
				String command = scanner.nextLine().toLowerCase().trim();

				switch (command) {
				case "yes":

					// The price is hard-coded in both the check and the text. With 7 gold a night
					// leaves 2, and 4 gold is refused, so gold never drops below zero here.
					if (player.getGold() >= 5) {
						player.setGold(player.getGold() - 5);
						// Stamina is set to the maximum regardless of its current value, and the
						// full price is charged even when stamina is already full.
						player.setStamina(player.getMaxStamina());

						System.out.println("\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\nZZZZZZZzzzzzzzzzzzzzzzzzzZZZZZZZZZZZZZZZZzzzzzzzzzzzzzzzzzz");
						System.out.println("You had a good night sleep and "
								+ "\nfeel rested and ready to fight som more!\n Stamina is FULL!");

						return player;
					}
					else {
						System.out.println("Well, I know you are tiered. "
								+ "\nBut you don't have enough gold to stay the night.");

						// A "yes" without enough gold ends the visit instead of asking again.
						return player;
					}

				case "no":
					System.out.println("Okay, hope to see you soon! "
							+ "\nBye bye!");

					return player;

				default:
					System.out.println("\"Its a simple yes or no question, "
							+ "\nso... Yes or no?\"");
					break;
				}
			}
			else
				return player;
		}
	}

	/**
	 * Hospital allows the player to regain all his health points
	 * 
	 * @param player
	 * @return player with health set to full
	 */
	public Hero hospital(Hero player) {
		this.player = player;

		System.out.println("==============|\n"
				+ " |---HEALTH---|\n"
				+ " |--HOSPITAL--|\n"
				+ " |------------|\n");

		System.out.println("\"Hello kind hero! "
				+ "\nDo you want to get some medical "
				+ "\ncare to regain some health? "
				+ "\nits 5 gold per treatment\"(yes/no)");

		while(true){
			scanner.reset();

			if(scanner.hasNextLine()){
				String command = scanner.nextLine().toLowerCase().trim();

				switch (command) {
				case "yes":

					// Same 5-gold rule as the inn. With 5 gold the treatment leaves 0.
					if (player.getGold() >= 5) {
						player.setGold(player.getGold() - 5);
						// Health is set to the maximum, and the charge is the same however much is
						// missing.
						player.setHealthPoints(player.getMaxHp());

						System.out.println("\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n"
								+ "\"Let me just put this needle here..... and a bandaid there.... You are now good to go!");
						System.out.println("The doctors fixed you up so good "
								+ "\nthat you are back to FULL health\n");

						return player;
					}
					else {
						System.out.println("Well, I know you are hurt. "
								+ "\nBut in these times and "
								+ "\nwith all the monsters I HAVE to take your gold\n saaaoooowwwiiieeee");

						return player;
					}

				case "no":
					System.out.println("Okay, hope to see you soon! "
							+ "\nBye bye!");

					return player;

				default:
					System.out.println("\"Its a simple yes or no question, so... "
							+ "\nYes or no?\"");
					break;
				}
			}
			else
				return player;
		}
	}

	/**
	 * Shop allows the player to buy items and equipment
	 * 
	 * @param player
	 * @return player with added items or equipment
	 */
	public Hero shop(Hero player) {
		this.player = player;

		System.out.println("=================|\n"
				+ " |---THE-LOCAL---|\n"
				+ " |---ITEM-SHOP---|\n"
				+ " |---------------|\n");
		System.out.println("\"Hello kind hero! "
				+ "\nWhat do you want to browse? We have:\n");

		// The menu is reprinted on every pass, and only "leave" or the end of input returns the
		// hero.
		while (true) {
			System.out.println("<equipment> and <items> "
					+ "\n(Type <leave> to leave the store)");

			scanner.reset();

			if(scanner.hasNextLine()){
				String command = scanner.nextLine().toLowerCase().trim();

				switch (command) {
				case "equipment":
					buyingEquipment();
					break;
				case "items":
					buyingItems();
					break;
				case "leave":
					return player;
				default:
					System.out.println("Sorry, I can't understand what you ment");
					break;
				}
			}
			else
				return player;
		}
	}

	/**
	 * Buying loop for various items
	 */
	private void buyingItems() {
		System.out.println("\nGood, good. We have Health and Stamina potions."
				+ "\n\nHealth Potion: <hppot>\n"
				+ "=======\nCost: " 
				+ hpPot.cost 
				+ "\nHealing value: " 
				+ hpPot.effectValue 
				+ "\n"
				+ "\nStamina Potion: <stampot>"
				+ "\n=======" 
				+ "\nCost: " 
				+ stamPot.cost 
				+ "\nEnergy value: " 
				+ stamPot.effectValue);

		while (true) {
			System.out.println("\nWhat do you want to buy? "
					+ "\n(Type back to go back)");

			scanner.reset();

			if(scanner.hasNextLine()){
				String command = scanner.nextLine().toLowerCase().trim();

				switch (command) {
				case "hppot":
					buyItem(hpPot);
					break;
				case "stampot":
					buyItem(stamPot);
					break;
				case "back":
					return;
				default:
					System.out.println("Sorry, we don't have that in stock");
					break;
				}
			}
			else
				return;
		}
	}

	/**
	 * Check if player can affor item then add item if possible
	 */
	private void buyItem(Items item) {

		if(player.getGold()>=item.cost){
			System.out.println("\"That will be "
					+ item.cost
					+ ", thank you!\"");

			// Gold is taken only when putInBackPack reports success, so a rejected item costs
			// nothing.
			if(player.putInBackPack(item))
				player.setGold(player.getGold() - item.cost);
		}
		else
			System.out.println("\"You can't affor that!\"");
	}

	/**
	 * Buying loop for equipment
	 */
	private void buyingEquipment() {

		System.out.println("\nGood, good. We have a helmet, "
				+ "\na chest piece and some leg armor."
				+ "\n\nHelmet: \n=======\nCost: " 
				+ helmet.cost 
				+ "\nDefence: " 
				+ helmet.defValue
				+ "\n" 
				+ "\nChest: " 
				+ "\n=======" 
				+ "\nCost: " 
				+ chest.cost
				+ "\nDefence: " 
				+ chest.defValue 
				+ "\n" 
				+ "\nLegs: " 
				+ "\n=======" 
				+ "\nCost: " 
				+ legs.cost
				+ "\nDefence: " 
				+ legs.defValue);

		while (true) {
			System.out.println("\nWhat do you want to buy? (Type back to go back)");

			scanner.reset();

			if(scanner.hasNextLine()){
				String command = scanner.nextLine().toLowerCase().trim();

				switch (command) {
				case "helmet":

					// checkEq runs first so a piece already worn is not bought again.
					if(checkEq(helmet))
						buyEq(helmet);
					else
						System.out.println("You have this item equipped already!");

					break;

				case "chest":
					
					if(checkEq(chest))
						buyEq(chest);
					else
						System.out.println("You have this item equipped already!");

					break;

				case "legs":
					
					if(checkEq(legs))
						buyEq(legs);
					else
						System.out.println("You have this item equipped already!");

					break;

				case "back":
					return;

				default:
					System.out.println("Sorry, we don't have that is stock");
					break;
				}
			}
			else
				return;
		}
	}

	/**
	 * Checks if player can affor equipment then adds equipment if possible
	 * @param armor type of armor
	 */
	private void buyEq(Equipment armor) {
		if(player.getGold()>=armor.cost){
			System.out.println("\"That will be "
					+ armor.cost
					+ ", thank you!\"");

			// Gold is deducted before equipArmor, and the result of equipArmor is not checked. The
			// only duplicate guard is checkEq in the caller.
			player.setGold(player.getGold() - armor.cost);
			player.equipArmor(armor);
		}
		else
			System.out.println("\"You can't affor that!\"");
	}
	
	/**
	 * Checks if current equipped armor is the same as the in stock
	 * 
	 * @param armor type of armor
	 * @return true if the player don't have the specified armor equipped and false if he does
	 */
	private boolean checkEq(Equipment armor){
		boolean armorPieceInInventory = false;
		Equipment[] eqInv = player.getEquipment();
		
		
		// Empty slots are skipped, and any slot whose name matches marks the piece as already
		// worn.
		for(int i=0; i<eqInv.length; i++){
			if(eqInv[i]!=null)
				if(eqInv[i].name.equals(armor.name))
					armorPieceInInventory = true;
		}
		
		if(armorPieceInInventory){ 
			// The "fully equipped" notice prints only when the last slot is filled. The return
			// below runs whenever the piece was found, because the if has no braces.
			if(eqInv[eqInv.length-1]!= null)
			System.out.println("You're fully equipped");
			return false;
		}
		return true;
	}
}
