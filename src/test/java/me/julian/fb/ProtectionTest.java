/*
 * Checks that the plug-in leaves a player alone outside an arena. Once he has joined one, it must
 * cancel his hunger, damage, drops, pickups, block breaking, trampling, clicks and placing. It
 * also checks that the world holding the arena is kept clear at time 6000 while another world
 * keeps its storm.
 */
package me.julian.fb;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/** What players in an arena can't do, and the arena worlds' weather. */
class ProtectionTest extends PluginTest {

    @Test
    void playersInAnArenaCantChangeTheGameAroundThem() {
        arena("Pia", "pr", 380);
        run("Paul join", "Paul perm fb.cmd.join");
        assertEquals("[Paul] drop: allowed\n[Paul] hurt: allowed\n[Paul] break: allowed", run("Paul drop", "Paul hurt", "Paul break 0 64 3"));
        // The farmland is laid after the join, so the cancelled trample and break below are
        // checked against it, and it must still be farmland afterwards.
        run("Paul /fbjoin pr", "block world 380 64 0 FARMLAND");
        String all = run("Paul hunger", "Paul hurt", "Paul drop", "Paul pickup", "Paul break 380 64 0", "Paul trample", "Paul click 0", "Paul hold 7", "Paul place 380 65 -1");
        assertEquals("[Paul] hunger: cancelled\n[Paul] hurt: cancelled\n[Paul] drop: cancelled\n[Paul] pickup: cancelled\n[Paul] break: cancelled"
                + "\n[Paul] trample: cancelled\n[Paul] click: cancelled\n[Paul] place cancelled", all);
        assertTrue(run("block world 380 64 0").endsWith("FARMLAND"));
        assertTrue(run("weather world").endsWith("world: storm false, thunder false, time 6000"));
        assertTrue(run("weather elsewhere").endsWith("elsewhere: storm true, thunder false, time 0"));
    }
}
