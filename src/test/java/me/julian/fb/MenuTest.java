/*
 * Covers the menus and signs a player uses: the arena list and its check view, join signs, and the
 * block and animation choosers in the settings menu. Each test opens a menu through run and reads
 * the slot listing it prints, as "slot: MATERIAL xamount \"name\"", then clicks slots and checks
 * the database values and inventory that follow. Flags changed on Config.cfg or Data are restored
 * in finally blocks because they are shared static state.
 */
package me.julian.fb;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import me.julian.fb.data.Arenen;
import me.julian.fb.data.Config;
import me.julian.fb.data.Data;
import me.julian.fb.data.Database;

import org.junit.jupiter.api.Test;

/** The arena list, join signs and the settings menus. */
class MenuTest extends PluginTest {

    @Test
    void listOpensAnArenaWithABackArrowAndJoins() {
        arena("Lisa", "li", 300);
        String list = run("Lisa /fblist");
        assertTrue(list.contains("opens \"Arenas (" + Arenen.getList().size() + ")\""), list);
        // An arena's slot in the list is its index in Arenen.getList.
        int slot = Arenen.getList().indexOf("li");
        assertTrue(list.contains(slot + ": GREEN_TERRACOTTA x1 \"li\""), list);
        String check = run("Lisa click " + slot);
        // Opened from the list, the check view gets a back arrow in slot 18, which leads back to
        // the list; slot 15 joins and closes the menu.
        assertTrue(check.contains("opens \"li\"") && check.contains("18: ARROW x1 \"Zurück\""), check);
        assertTrue(run("Lisa click 18").contains("opens \"Arenas ("));
        run("Lisa click " + slot);
        String joined = run("Lisa click 15");
        assertTrue(joined.contains("Welcome Lisa to FastBuilder (li).") && joined.contains("closes \"li\""), joined);
        assertTrue(Arenen.ingamePlayers.containsKey(player("Lisa")));
    }

    @Test
    void aSignBecomesTheArenasOnlySignShowsPlayersAndJoins() {
        arena("Sid", "si", 320);
        run("Sid sign 322 65 3 FastBuilder|si");
        // The sign is written as lines joined by "|", and a recognised sign is rewritten with the
        // player count against the spawns. The first word is matched in any case, so "fastbuilder"
        // with an unknown arena gives the not-found error.
        assertTrue(run("block world 322 65 3").endsWith("OAK_SIGN [- FastBuilder -, [0/1], si, Join]"));
        assertTrue(run("Sid sign 324 65 3 fastbuilder|nosuch").contains("Arena nosuch not found."));
        run("Sid sign 326 65 3 FastBuilder|si");
        // An arena keeps a single sign: the new one at X 326 replaces the old one, which becomes
        // AIR.
        assertTrue(run("block world 322 65 3").endsWith("AIR"));
        assertEquals(326, Arenen.arenen.getInt("arenen.si.sign.X"));
        String joined = run("Sue join", "Sue perm fb.cmd.join", "Sue perm fb.cmd.leave", "Sue use 326 65 3", "block world 326 65 3");
        assertTrue(joined.contains("Welcome Sue to FastBuilder (si).") && joined.endsWith("[1/1], si, Join]"), joined);
        assertTrue(run("Sue /fbleave", "block world 326 65 3").endsWith("[0/1], si, Join]"));
    }

    @Test
    void theBlockChooserNeedsPermissionPastTheFirstAndChangesTheItems() {
        arena("Ben", "bl", 340);
        run("Bert join", "Bert perm fb.cmd.join", "Bert /fbjoin bl", "Bert hold 7");
        String settings = run("Bert use");
        assertTrue(settings.contains("opens \"Settings\":\n  12: SANDSTONE x1 \"Blocks\"\n  14: REDSTONE x1 \"Reset-Animations\""), settings);
        String blocks = run("Bert click 12");
        // Slot 10 holds block 1, which glows as the current block; blocks beyond the first show
        // "Not available" without their permission.
        assertTrue(blocks.contains("10: SANDSTONE x1 \"Sandstone\" (glowing)\n  11: PRISMARINE x1 \"Prismarine\" | Not available"), blocks);
        assertTrue(blocks.contains("16: DIAMOND_BLOCK x1 \"Diamond Block\" | Not available"), blocks);
        run("Bert click 11");
        // The click on Prismarine without fb.block.2 leaves the current block at 1.
        assertEquals(1, Database.dbase.getInt(player("Bert").getUniqueId() + ".current_block"));
        String chosen = run("Bert perm fb.block.2", "Bert click 11", "Bert show");
        assertTrue(chosen.contains("closes \"Blocks\"") && chosen.contains("hears ENTITY_PLAYER_LEVELUP"), chosen);
        // With the permission, choosing closes the menu, plays the level-up sound and refills the
        // inventory with the new block.
        assertTrue(chosen.contains("0: PRISMARINE x64 \"Prismarine\"\n  1: PRISMARINE x64"), chosen);
        assertTrue(run("Bert use", "Bert click 12").contains("11: PRISMARINE x1 \"Prismarine\" (glowing)"));
        // while bridging only when the config allows it
        run("Bert hold 0", "Bert place 340 64 -1", "Bert hold 7");
        // The placed block puts Bert in a run, so with open_while_bridging off, using the settings
        // item opens nothing.
        Config.cfg.set("ingame.settings.open_while_bridging", false);
        try {
            assertFalse(run("Bert use").contains("opens"));
        } finally {
            Config.cfg.set("ingame.settings.open_while_bridging", true);
        }
        assertTrue(run("Bert use").contains("opens \"Settings\""));
    }

    @Test
    void theAnimationChooserNeedsPermissionAndEachAnimationClearsTheBlocks() {
        arena("Ann", "an", 360);
        run("Anja join", "Anja perm fb.cmd.join", "Anja /fbjoin an", "Anja hold 7", "Anja use");
        String anims = run("Anja click 14");
        assertTrue(anims.contains("11: SNOWBALL x1 \"No animation\" (glowing)\n  13: SLIME_BALL x1 \"Dropping blocks\" | Not available\n  15: MAGMA_CREAM x1 \"Falling blocks\" | Not available"), anims);
        // the menus keep their items and filler panes where items may move in the inventory
        Data.ALLOW_ITEM_MOVE_IN_INVENTORY = true;
        try {
            // Even with item moving allowed, clicks inside a menu are cancelled, and the Dropping
            // blocks entry does not change the animation without fb.animation.2.
            assertEquals("[Anja] click: cancelled\n[Anja] click: cancelled", run("Anja click 0", "Anja click 13"));
        } finally {
            Data.ALLOW_ITEM_MOVE_IN_INVENTORY = false;
        }
        assertEquals(1, Database.dbase.getInt(player("Anja").getUniqueId() + ".current_animation"));
        // 2: the blocks drop as items, which vanish 50 ticks later
        run("Anja perm fb.animation.2", "Anja click 13", "Anja hold 0", "Anja place 10 66 10", "wait 1", "Anja move 360.5 61 0.5");
        // With animation 2 the fall turns the placed block into a dropped item, which is gone 50
        // ticks later.
        assertTrue(run("wait 2", "block world 10 66 10", "entities world").contains("AIR\n[Server] world entities: [Item SANDSTONE"));
        assertTrue(run("wait 50", "entities world").endsWith("entities: []"));
        // 3: the blocks fall, and a landed one is removed with the block it formed
        run("Anja perm fb.animation.3", "Anja hold 7", "Anja use", "Anja click 14", "Anja click 15", "Anja hold 0", "Anja place 10 66 10", "wait 1", "Anja move 360.5 61 0.5");
        // With animation 3 the block becomes a falling block that lands one block lower at Y 65.
        // Six ticks later both the landed block and the placed spot are AIR and no entity is left.
        assertTrue(run("wait 1", "entities world").contains("[FallingBlock SANDSTONE"));
        assertTrue(run("wait 2", "block world 10 65 10").endsWith("SANDSTONE"));
        assertTrue(run("wait 6", "block world 10 65 10", "block world 10 66 10", "entities world").endsWith("AIR\n[Server] block 10 66 10: AIR\n[Server] world entities: []"));
    }
}
