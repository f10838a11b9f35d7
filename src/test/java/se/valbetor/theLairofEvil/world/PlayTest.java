package se.valbetor.theLairofEvil.world;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import se.valbetor.theLairofEvil.Script;
import se.valbetor.theLairofEvil.world.hero.Warrior;

class PlayTest {

    @BeforeEach
    void clean() {
        Script.clean();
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

        String out = Script.play(Script.with(bob), "inventory", "use", "health", "use", "1",
                "use", "5", "2", "use", "exit");

        assertTrue(out.contains("Pos. 2: Health Potion"));
        assertTrue(out.contains("You use health"));
        assertTrue(out.contains("You use item at pos. 1"));
        assertTrue(out.contains("Unknown item\nItems in backpack: \nPos. 2: Health Potion"));
        assertTrue(out.contains("You use item at pos. 2"));
        assertTrue(out.contains("Backpack is empty!\nUnknown item"));
        assertEquals(50, bob.getHealthPoints());
        assertEquals(6, bob.getStamina());
        assertNull(bob.getBackpack()[2]);
    }
}
