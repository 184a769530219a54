/*
 * Drives the arena setup commands through PluginTest's run, which takes scripted lines such as
 * "<player> <action>" and returns the output they produce. Each test checks that output together
 * with the values left in Arenen.arenen, Database.dbase or arenen.yml on disk.
 */
package me.julian.fb;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import me.julian.fb.data.Arenen;
import me.julian.fb.data.Database;

import org.bukkit.configuration.file.YamlConfiguration;
import org.junit.jupiter.api.Test;

/** Making, setting up, checking and deleting arenas. */
class ArenaSetupTest extends PluginTest {

    @Test
    void createRefusesATakenNameAndOneLongerThanFifteen() throws Exception {
        run("Carl join", "Carl perm fb.cmd.create");
        assertTrue(run("Carl /fbcreate c15_characters_").contains("You created the arena c15_characters_."));
        // The file is loaded from disk instead of reading Arenen.arenen, so this proves that
        // create saved the arena and its creator.
        assertEquals("Carl", YamlConfiguration.loadConfiguration(Arenen.arenenFile).getString("arenen.c15_characters_.createdby"));
        assertTrue(run("Carl /fbcreate c15_characters_").contains("This arena has already been created."));
        assertTrue(run("Carl /fbcreate c16_characters_x").contains("Too long arenaname."));
        assertFalse(Arenen.arenen.contains("arenen.c16_characters_x"));
    }

    /**
     * Only keys under the deleted arena's name go, so the highscore "4.0000" kept for the arena
     * "other" shows that the removal does not reach other arenas.
     */
    @Test
    void deleteRemovesTheArenaAndEveryHighscoreForIt() {
        arena("Dora", "del1", 40);
        Database.dbase.set("someone.del1.highscore", "3.0000");
        Database.dbase.set("someone.other.highscore", "4.0000");
        assertTrue(run("Dora /fbdelete del1").contains("You deleted the arena del1."));
        assertFalse(Arenen.arenen.contains("arenen.del1"));
        assertFalse(Database.dbase.contains("someone.del1"));
        assertEquals("4.0000", Database.dbase.getString("someone.other.highscore"));
        assertTrue(run("Dora /fbdelete del1").contains("Arena del1 not found."));
    }

    @Test
    void setSpawnStoresWhereThePlayerStandsFacingStraight() {
        // A yaw of 95 lies in [45, 135), so getDirection gives "W" and setSpawn stores 90.0. The
        // offset 95 % 90 = 5 is within 10, so the direction is accepted.
        run("Sam join", "Sam perm fb.cmd.create", "Sam perm fb.cmd.setspawns", "Sam /fbcreate sp1", "Sam move 3.5 65 4.5", "Sam look 95 10");
        assertTrue(run("Sam /fbsetspawn sp1 3").contains("The spawn 3 for the arena sp1 has been set."));
        assertEquals("world", Arenen.arenen.getString("arenen.sp1.spawns.3.World"));
        assertEquals(3.5, Arenen.arenen.getDouble("arenen.sp1.spawns.3.X"));
        assertEquals(4.5, Arenen.arenen.getDouble("arenen.sp1.spawns.3.Z"));
        assertEquals(90.0, Arenen.arenen.getDouble("arenen.sp1.spawns.3.Yaw"));
        assertEquals(10.0, Arenen.arenen.getDouble("arenen.sp1.spawns.3.Pitch"));
        // the config's defaults fill what the arena has not set yet
        assertEquals(5, Arenen.arenen.getInt("arenen.sp1.distance"));
        // The player stands at Y 65, and the stored 61 means the config's default height
        // difference is 4; distance takes the config default of 5.
        assertEquals(61, Arenen.arenen.getInt("arenen.sp1.respawn_height"));
        // With spawn 3 set, "next" gives 4. By hand 1000 is the highest number accepted, while
        // "next" after 1000 still yields 1001 and is refused after that.
        assertTrue(run("Sam /fbsetspawn sp1 next").contains("The spawn 4 for the arena sp1 has been set."));
        assertTrue(run("Sam /fbsetspawn sp1 1001").contains("Invalid number."));
        assertTrue(run("Sam /fbsetspawn sp1 1000").contains("The spawn 1000"));
        assertTrue(run("Sam /fbsetspawn sp1 next").contains("The spawn 1001"));
        assertTrue(run("Sam /fbsetspawn sp1 next").contains("Invalid number."));
        assertTrue(run("Sam /fbsetspawn sp1 x").contains("Error: /fbsetspawn [arena] [1, 2, 3, ... | next]"));
        // A yaw of 60 gives the offset 60 % 90 = 60, which lies between 10 and 80, so
        // checkDirection is false and no spawn is set.
        assertTrue(run("Sam look 60", "Sam /fbsetspawn sp1 next").contains("Invalid direction."));
        // The spawns 3, 4, 1000 and 1001 are set, and getMaxPlayer counts one player per spawn,
        // giving 4.
        assertEquals(4, Arenen.getMaxPlayer("sp1"));
    }

    @Test
    void respawnHeightBorderAndDirection() {
        arena("Rita", "rhb", 60);
        // With no height given, the command takes the player's height of 65. Negative heights are
        // accepted, while "2.5" is refused because only whole numbers are.
        assertTrue(run("Rita /fbsetrespawnheight rhb").contains("Respawn-height was set to 65."));
        assertTrue(run("Rita /fbsetrespawnheight rhb -20").contains("Respawn-height was set to -20."));
        assertEquals(-20, Arenen.arenen.getInt("arenen.rhb.respawn_height"));
        assertTrue(run("Rita /fbsetrespawnheight rhb 2.5").contains("Error: /fbsetRespawnHeight"));
        assertTrue(run("Rita /fbsetborder rhb 7").contains("Border was set to 7 blocks."));
        assertEquals(7, Arenen.arenen.getInt("arenen.rhb.distance"));
        // The border, unlike the respawn height, refuses a negative number.
        assertTrue(run("Rita /fbsetborder rhb -7").contains("Error: /fbsetBorder [arena] [blocks]"));
        // A yaw of -90 becomes (-90 % 360 + 360) % 360 = 270, which getDirection maps to "E".
        assertTrue(run("Rita look -90", "Rita /fbsetdirection rhb").contains("Direction was set to E."));
        // The direction letter is taken in either case and stored in upper case.
        assertTrue(run("Rita /fbsetdirection rhb w").contains("Direction was set to W."));
        assertEquals("W", Arenen.arenen.getString("arenen.rhb.direction"));
        assertTrue(run("Rita /fbsetdirection rhb X").contains("Error: /fbsetDirection"));
        // A yaw of 45 is halfway between two directions, with the offset 45 % 90 = 45, so the
        // command refuses it.
        assertTrue(run("Rita look 45", "Rita /fbsetdirection rhb").contains("Invalid direction."));
    }

    @Test
    void directionOfTheYawAndTheTenDegreesAroundIt() {
        run("Yves join");
        // Each yaw is traced through the two modulo steps. -350 becomes 10, giving "S" with an
        // offset of 10; 190 gives "N" with an offset of 10; 350 gives "S" because it is 315 or
        // more, with an offset of 80. Both the 10 and the 80 limits count as straight.
        String[][] cases = {{"0", "S"}, {"-350", "S"}, {"90", "W"}, {"180", "N"}, {"190", "N"}, {"270", "E"}, {"-90", "E"}, {"350", "S"}};
        for(String[] c : cases) {
            run("Yves look " + c[0]);
            assertEquals(c[1], Arenen.getDirection(player("Yves")), c[0]);
            assertTrue(Arenen.checkDirection(player("Yves")), c[0]);
        }
        // These yaws give the offsets 11, 79, 45 and 79, each strictly between 10 and 80, so none
        // counts as straight.
        for(String off : new String[] {"11", "-11", "135", "259"}) {
            run("Yves look " + off);
            assertFalse(Arenen.checkDirection(player("Yves")), off);
        }
    }

    @Test
    void checkShowsPlayersSetupAndJoin() {
        arena("Chris", "chk", 80);
        run("Chris /fbjoin chk");
        // The check menu lists the players in the arena against its spawns, ticks each setup step
        // and puts the Join item in slot 15. Opened by command, it has no Back arrow.
        String menu = run("Chris /fbcheck chk");
        assertTrue(menu.contains("opens \"chk\""), menu);
        assertTrue(menu.contains("\"Active players (1/1):\" | - Chris"), menu);
        assertTrue(menu.contains("✔ Spawns set (1) | ✔ Respawn-height: 61 | ✔ Border: 5 blocks | Direction: N | ✘ Sign registered: | --- | Created by: Chris"), menu);
        assertTrue(menu.contains("15: ENDER_PEARL x1 \"Join\""), menu);
        assertFalse(menu.contains("Back"), menu);
        run("Chris /fbcreate chk2");
        String empty = run("Chris /fbcheck chk2");
        // An arena with no spawns shows every step unticked and the direction as "-", and checking
        // it writes no direction.
        assertTrue(empty.contains("✘ Spawns set | ✘ Respawn-height | ✘ Border | Direction: - | ✘ Sign registered:"), empty);
        assertTrue(run("Chris /fbcheck nope").contains("Arena nope not found."));
        assertNull(Arenen.arenen.getString("arenen.chk2.direction"));
    }

    @Test
    void everyCommandChecksItsPermissionAndArguments() {
        run("Nora join", "Otto join", "Otto op");
        // A null second entry marks a command that has no usage check with extra arguments here.
        // Every other command must answer three arguments with its usage line.
        String[][] cases = {
                {"fbhelp", null}, {"fbinfo", null}, {"fbcreate", "/fbcreate [arena]"}, {"fbdelete", "/fbdelete [arena]"},
                {"fbsetspawn", "/fbsetspawn [arena]"}, {"fbsetrespawnheight", "/fbsetRespawnHeight [arena] <height>"},
                {"fbsetborder", "/fbsetBorder [arena] [blocks]"}, {"fbsetdirection", "/fbsetDirection [arena] <N,E,S,W>"},
                {"fbcheck", "/fbcheck [arena]"}, {"fbjoin", "/fbjoin [arena]"}, {"fbleave", null}, {"fblist", null}, {"fbstats", null}};
        for(String[] c : cases) {
            assertTrue(run("Nora /" + c[0] + " a").contains("You dont have enough permission"), c[0]);
            if(c[1] != null) assertTrue(run("Otto /" + c[0] + " a b c").contains("Error: " + c[1]), c[0]);
        }
        for(String c : new String[] {"fbdelete missing", "fbsetspawn missing 1", "fbsetrespawnheight missing", "fbsetborder missing 3", "fbsetdirection missing", "fbcheck missing", "fbjoin missing"}) {
            assertTrue(run("Otto /" + c).contains("Arena missing not found."), c);
        }
        // Nora has no permissions, so her sign keeps the exact text she wrote instead of becoming
        // a join sign.
        assertTrue(run("Otto /fbcreate perm", "Nora sign 9 65 9 FastBuilder|perm", "block world 9 65 9").endsWith("OAK_SIGN [FastBuilder, perm, , ]"));
        assertTrue(run("Otto /fbstats").contains("you have to be in an arena"));
        assertTrue(run("Otto /fbleave").contains("you have to be in an arena"));
        // Naming a player sends "Player not found." for an unknown name and the in-arena error for
        // a known player who is in no arena.
        assertTrue(run("Otto /fbleave Nobody").contains("Player not found."));
        assertTrue(run("Otto /fbleave Nora").contains("you have to be in an arena"));
    }
}
