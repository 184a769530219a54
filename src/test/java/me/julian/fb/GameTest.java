/*
 * Plays whole games through PluginTest's run: joining, runs onto the finish plate, falls, border
 * crossings, leaving and disconnecting. The assertions read the transcript text, the sidebar and
 * inventory shown by "show", and the counters that Database.dbase keeps under the player's UUID
 * string and the arena name. Config values changed for a test are restored in finally blocks,
 * because Config.cfg and Data are static and shared by every test.
 */
package me.julian.fb;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;

import me.julian.fb.data.Arenen;
import me.julian.fb.data.Config;
import me.julian.fb.data.Data;
import me.julian.fb.data.Database;

import org.junit.jupiter.api.Test;

/** Joining, a run, falling, the border, leaving, stats. */
class GameTest extends PluginTest {

    /**
     * Database.dbase keys each player's data by the UUID string, so the tests build their keys
     * from it.
     */
    static String uuid(String name) {
        return player(name).getUniqueId().toString();
    }

    @Test
    void joinGivesSpawnItemsSidebarAndCommandsAndRefusesWhenInGameOrFull() {
        arena("Jack", "j1", 100);
        run("Jack move 102.5 65 0.5", "Jack /fbsetspawn j1 next", "Jack /fbcreate j0");
        // The arena j0 has no spawns, so the spawn search in join keeps 0 and reports the arena
        // full.
        assertTrue(run("Jack /fbjoin j0").contains("This arena is full."));
        Config.cfg.set("executing_commands.commands_on_join_from_console", Collections.singletonList("/say [player] joined"));
        String joined;
        try {
            joined = run("Jim join", "Jim perm fb.cmd.join", "Jim /fbjoin j1");
        } finally {
            Config.cfg.set("executing_commands.commands_on_join_from_console", Collections.emptyList());
        }
        // Jim takes the lowest free spawn, 100.5, facing north with a stored yaw of 180.
        assertTrue(joined.contains("[Jim] teleported to world 100.5 65.0 0.5 (yaw 180.0, pitch 0.0)"), joined);
        assertTrue(joined.contains("[Jim] [FastBuilder] Welcome Jim to FastBuilder (j1)."), joined);
        assertTrue(joined.contains("[Jim] hears ENTITY_PLAYER_LEVELUP"), joined);
        assertTrue(joined.contains("[Console] runs: /say Jim joined"), joined);
        String shown = run("Jim show");
        // Slots 0 and 1 each hold 64 blocks and slots 2 to 6 stay empty, so the block amount here
        // is 128. giveItems adds 64 with 128 left and 64 with 64 left, then stops at 0.
        assertTrue(shown.contains("0: SANDSTONE x64 \"Sandstone\"\n  1: SANDSTONE x64 \"Sandstone\"\n  7: COMPARATOR x1 \"Settings\"\n  8: SLIME_BALL x1 \"Back to lobby\""), shown);
        assertTrue(shown.contains("Arena:\n  j1\n  \n  Highscore:\n  -.----\n  \n  Blocks:\n  -\n  \n  Time:\n  -.----"), shown);
        assertTrue(run("Jim /fbjoin j1").contains("You are already ingame."));
        // a player's chosen block is kept on joining
        run("Kim join", "Kim perm fb.cmd.join");
        // Because this key now exists in the database, join skips register and block 2,
        // PRISMARINE, stays chosen. Kim gets spawn 102.5, the one Jim left free.
        Database.dbase.set(uuid("Kim") + ".current_block", 2);
        assertTrue(run("Kim /fbjoin j1", "Kim show").contains("teleported to world 102.5 65.0 0.5"));
        assertTrue(run("Kim show").contains("0: PRISMARINE x64 \"Prismarine\""));
        // Both spawns are taken, so a third player is refused.
        assertTrue(run("Lea join", "Lea perm fb.cmd.join", "Lea /fbjoin j1").contains("This arena is full."));
        assertEquals(new HashSet<Object>(Arrays.asList(player("Jim"), player("Kim"))), new HashSet<Object>(Arenen.getPlayers("j1")));
    }

    @Test
    void aRunOntoTheFinishRecordsTimeTriesAndRoundAndClearsTheBlocks() {
        arena("Fin", "f1", 140);
        // The plate at Z -8 is the finish. Placing two blocks starts the run, and the three waited
        // ticks let the Timer show a time.
        run("block world 140 65 -8 LIGHT_WEIGHTED_PRESSURE_PLATE", "Fin /fbjoin f1", "Fin hold 0", "Fin place 140 64 -1", "Fin place 140 64 -2", "wait 3");
        String running = run("Fin show");
        assertTrue(running.contains("Blocks:\n  2"), running);
        assertFalse(running.contains("Time:\n  -.----"), running);
        Config.cfg.set("executing_commands.commands_on_finish_from_console", Collections.singletonList("/say [player] finished"));
        String finish;
        try {
            finish = run("Fin move 140.5 65 -7.5");
        } finally {
            Config.cfg.set("executing_commands.commands_on_finish_from_console", Collections.emptyList());
        }
        assertTrue(finish.contains("[Fin] teleported to world 140.5 65.0 0.5"), finish);
        // In the output the console command comes first, then the test server's answer to "say"
        // and only then the finish sound.
        assertTrue(finish.contains("[Console] runs: /say Fin finished\n[Console] Unknown command. Type \"/help\" for help.\n[Fin] hears ENTITY_PLAYER_LEVELUP"), finish);
        String time = Database.dbase.getString(uuid("Fin") + ".f1.highscore");
        // The highscore is stored as text with four decimals.
        assertTrue(time.matches("\\d+\\.\\d{4}"), time);
        assertEquals(1, Database.dbase.getInt(uuid("Fin") + ".f1.tries"));
        assertEquals(1, Database.dbase.getInt(uuid("Fin") + ".f1.completed_rounds"));
        String after = run("Fin show");
        assertTrue(after.contains("0: SANDSTONE x64 \"Sandstone\"\n  1: SANDSTONE x64"), after);
        assertTrue(after.contains("Highscore:\n  " + time), after);
        // The placed blocks stay right after the finish and become AIR three ticks later.
        assertTrue(run("block world 140 64 -1").endsWith("SANDSTONE"));
        assertTrue(run("wait 3", "block world 140 64 -1", "block world 140 64 -2").endsWith("-1: AIR\n[Server] block 140 64 -2: AIR"));
        String stats = run("Fin /fbstats");
        assertTrue(stats.endsWith("Arena: f1\n[Fin] Highscore: " + time + "\n[Fin] Tries: 1\n[Fin] Completed rounds: 1"), stats);
    }

    @Test
    void onlyALowerTimeReplacesTheHighscore() {
        arena("Hal", "h1", 160);
        run("block world 160 65 -8 LIGHT_WEIGHTED_PRESSURE_PLATE", "Hal /fbjoin h1", "Hal hold 0");
        String key = uuid("Hal") + ".h1.highscore";
        // "0.0000" cannot be beaten, so it must survive this run. "99.0" is then replaced by the
        // lower new time, while completed_rounds counts both runs.
        Database.dbase.set(key, "0.0000");
        run("Hal place 160 64 -1", "wait 2", "Hal move 160.5 65 -7.5");
        assertEquals("0.0000", Database.dbase.getString(key));
        Database.dbase.set(key, "99.0");
        run("Hal place 160 64 -1", "wait 2", "Hal move 160.5 65 -7.5");
        assertTrue(Double.valueOf(Database.dbase.getString(key)) < 99.0);
        assertEquals(2, Database.dbase.getInt(uuid("Hal") + ".h1.completed_rounds"));
    }

    @Test
    void fallingToTheRespawnHeightSendsBackAndCountsATryOnlyWithBlocks() {
        arena("Fay", "fa", 180);
        run("Fay /fbjoin fa", "Fay hold 0");
        // Y 61 is the respawn height, so the player is sent back and hears the anvil sound. With
        // no block placed, no try is counted.
        String fell = run("Fay move 180.5 61 -0.5");
        assertTrue(fell.contains("[Fay] teleported to world 180.5 65.0 0.5") && fell.contains("[Fay] hears BLOCK_ANVIL_LAND"), fell);
        assertFalse(Database.dbase.contains(uuid("Fay") + ".fa.tries"));
        Data.COMMANDS_ON_RESPAWN_FROM_CONSOLE = Collections.singletonList("/say [player] fell");
        try {
            // After a placed block the fall counts one try and runs the respawn commands, which
            // are set on Data directly and restored in the finally block.
            run("Fay place 180 64 -1", "wait 1");
            assertTrue(run("Fay move 180.5 60 -1.5").contains("[Console] runs: /say Fay fell"));
        } finally {
            Data.COMMANDS_ON_RESPAWN_FROM_CONSOLE = Collections.emptyList();
        }
        assertEquals(1, Database.dbase.getInt(uuid("Fay") + ".fa.tries"));
        assertTrue(run("Fay show").contains("0: SANDSTONE x64 \"Sandstone\"\n  1: SANDSTONE x64"));
        assertTrue(run("wait 2", "block world 180 64 -1").endsWith("AIR"));
        // Y 62 is above the respawn height of 61, so nothing happens.
        assertFalse(run("Fay move 180.5 62 -0.5").contains("teleported"));
    }

    @Test
    void theBorderSendsBackSidewaysBehindAndTooFar() {
        // Per direction the columns are: one point inside, one point 5 blocks out to each side,
        // and one point behind the spawn. With the border of 5, a point 5 blocks to the side is
        // already out, while 4 blocks is inside; for N, 204.5 is inside and 205.5 is out.
        arena("Bea", "bo", 200);
        run("Bea /fbjoin bo");
        // from the spawn 200.5 65 0.5 with the border of 5 blocks
        String[][] cases = {
                {"N", "204.5 65 -1.5", "205.5 65 -1.5", "195.5 65 -1.5", "200.5 65 5.5"},
                {"S", "200.5 65 4.5", "205.5 65 1.5", "195.5 65 1.5", "200.5 65 -4.5"},
                {"E", "204.5 65 4.5", "201.5 65 5.5", "201.5 65 -4.5", "195.5 65 0.5"},
                {"W", "196.5 65 -3.5", "199.5 65 5.5", "199.5 65 -4.5", "205.5 65 0.5"}};
        for(String[] c : cases) {
            run("Bea /fbsetdirection bo " + c[0]);
            assertFalse(run("Bea move " + c[1]).contains("teleported"), c[0] + " inside");
            for(int i = 2; i < 5; i++) {
                assertTrue(run("Bea move " + c[i]).contains("[Bea] teleported to world 200.5 65.0 0.5"), c[0] + " " + c[i]);
            }
        }
        // Once a block is placed, a point 100 blocks ahead still sends the player back, and this
        // counts as a try.
        run("Bea /fbsetdirection bo N", "Bea hold 0", "Bea place 200 64 -1", "wait 1");
        assertTrue(run("Bea move 200.5 65 -99.5").contains("teleported"));
        assertEquals(1, Database.dbase.getInt(uuid("Bea") + ".bo.tries"));
    }

    @Test
    void leaveByCommandByItemAndForAnotherPlayer() {
        arena("Lou", "lv", 240);
        run("Lou move 243.5 65 0.5", "Lou /fbsetspawn lv next", "Lou sign 242 65 3 FastBuilder|lv");
        run("Lou /fbjoin lv", "Lou hold 0", "Lou place 240 64 -1", "wait 1");
        // Leaving runs the configured console command that moves the player to the lobby world.
        // The placed block is cleared, the sidebar goes and the sign drops to 0 of 2.
        String left = run("Lou /fbleave", "wait 1");
        assertTrue(left.contains("[Console] runs: /mvtp Lou world"), left);
        assertFalse(Arenen.ingamePlayers.containsKey(player("Lou")));
        String shown = run("Lou show", "block world 240 64 -1", "block world 242 65 3");
        assertTrue(shown.contains("inventory:\n  open: -\n  sidebar: (no sidebar)"), shown);
        assertTrue(shown.endsWith("AIR\n[Server] block 242 65 3: OAK_SIGN [- FastBuilder -, [0/2], lv, Join]"), shown);
        // Slot 8 holds the back-to-lobby item, and using it leaves as well.
        run("Lou /fbjoin lv", "Lou hold 8", "Lou use");
        assertFalse(Arenen.ingamePlayers.containsKey(player("Lou")));
        run("Lou /fbjoin lv", "Max join", "Max perm fb.cmd.leave");
        // Making another player leave needs fb.cmd.specificleave in addition to fb.cmd.leave.
        assertTrue(run("Max /fbleave Lou").contains("You dont have enough permission"));
        run("Max perm fb.cmd.specificleave", "Max /fbleave Lou");
        assertFalse(Arenen.ingamePlayers.containsKey(player("Lou")));
    }

    @Test
    void disconnectingOrStayingInAnotherWorldLeavesTheArena() {
        arena("Wes", "wc", 260);
        run("Wes /fbjoin wc", "Wes quit");
        assertEquals(0, Arenen.getCurrentPlayer("wc"));
        // In another world the player stays in the arena for 19 ticks and is out at 20. Coming
        // back to the arena's world before then keeps the player in it.
        run("Wes join", "Wes /fbjoin wc", "Wes world nether", "wait 19");
        assertEquals(1, Arenen.getCurrentPlayer("wc"));
        run("wait 1");
        assertEquals(0, Arenen.getCurrentPlayer("wc"));
        run("Wes world world", "Wes /fbjoin wc", "Wes world world", "wait 20");
        assertEquals(1, Arenen.getCurrentPlayer("wc"));
    }
}
