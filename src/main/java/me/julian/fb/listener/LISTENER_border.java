/*
 * Sends an in-game player back to their bridge spawn when a block-level move takes them out of
 * bounds. The spawn is the player's entry in Arenen.playerSpawnLoc if one exists. Otherwise it is
 * read from arenen.<arena>.spawns.<bridge> in the arena config. Bounds are a band of half-width
 * distance around the spawn, across the bridge direction and closed behind the spawn, plus a
 * straight-line limit of Data.MAX_DISTANCE. When a player is reset, a try is counted only if
 * BlockHandler.blocks has an entry for them. After that, their items and placed blocks are reset.
 */
package me.julian.fb.listener;

import java.util.ArrayList;

import me.julian.fb.data.Arenen;
import me.julian.fb.data.BlockHandler;
import me.julian.fb.data.Data;
import me.julian.fb.data.Database;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerMoveEvent;

public class LISTENER_border implements Listener {

  /**
   * Players in this list are skipped by the border check.
   */
  ArrayList<Player> bouncing = new ArrayList<>();

  @EventHandler
  public void onMove(PlayerMoveEvent e) {
    // Only moves that change the block coordinates are checked, so turning the head or moving
    // within a block costs nothing.
    if (e.getFrom().getBlockX() != e.getTo().getBlockX() || e.getFrom().getBlockY() != e.getTo().getBlockY()
      || e.getFrom().getBlockZ() != e.getTo().getBlockZ()) {

      if (!Arenen.ingamePlayers.containsKey(e.getPlayer())) return;

      if (!bouncing.contains(e.getPlayer())) {
        Player p = e.getPlayer();
        String arena = Arenen.getArena(Arenen.ingamePlayers.get(p));
        int bridge = Arenen.getBridge(Arenen.ingamePlayers.get(p));
        String dir = Arenen.arenen.getString("arenen." + arena + ".direction");
        // The distance is read as an int but held as a double for the comparisons below.
        double distance = Arenen.arenen.getInt("arenen." + arena + ".distance");
        Location locSpawn;
        boolean offside = false;
        if (Arenen.playerSpawnLoc.containsKey(p))
          locSpawn = Arenen.playerSpawnLoc.get(p);
        else {
          locSpawn = new Location(Bukkit.getWorld(Arenen.arenen.getString("arenen." + arena + ".spawns." + bridge + ".World")), Arenen.arenen.getDouble("arenen." +
            arena + ".spawns." + bridge + ".X"), Arenen.arenen.getDouble("arenen." + arena + ".spawns." + bridge + ".Y"), Arenen.arenen.getDouble("arenen." + arena + ".spawns." + bridge + ".Z"));
        }

        // Sideways limits and the limit behind the spawn depend on the bridge direction
        if (dir.equals("N") || dir.equals("S")) {
          // With spawn X 100 and distance 5, any X of 95 or lower, or 105 or higher, is out of
          // bounds, which leaves 96 to 104 free.
          if (p.getLocation().getBlockX() <= locSpawn.getBlockX() - distance) offside = true;
          if (p.getLocation().getBlockX() >= locSpawn.getBlockX() + distance) offside = true;
          if (dir.equals("N")) {
            // For N, the limit behind the spawn lies toward positive Z: with spawn Z 200 and
            // distance 5, Z 205 is out of bounds.
            if (p.getLocation().getBlockZ() >= (locSpawn.getBlockZ() + distance)) offside = true;
          }
          if (dir.equals("S")) {
            if (p.getLocation().getBlockZ() <= (locSpawn.getBlockZ() - distance)) offside = true;
          }
        }
        if (dir.equals("E") || dir.equals("W")) {
          if (p.getLocation().getBlockZ() <= locSpawn.getBlockZ() - distance) offside = true;
          if (p.getLocation().getBlockZ() >= locSpawn.getBlockZ() + distance) offside = true;
          if (dir.equals("E")) {
            if (p.getLocation().getBlockX() <= (locSpawn.getBlockX() - distance)) offside = true;
          }
          if (dir.equals("W")) {
            if (p.getLocation().getBlockX() >= (locSpawn.getBlockX() + distance)) offside = true;
          }
        }
        // This straight-line distance includes height, so it also catches a player who falls or
        // runs far ahead, which the band never limits.
        if (locSpawn.distance(p.getLocation()) >= Data.MAX_DISTANCE)
          offside = true;

        if(offside) {
          if (BlockHandler.blocks.containsKey(p)) {
            // The key "<uuid>.<arena>.tries" is increased by one and saved immediately, so the
            // count survives a restart.
            Database.dbase.set(p.getUniqueId().toString() + "." + arena + ".tries", Database.dbase.getInt(p.getUniqueId().toString() + "." + arena + ".tries") + 1);
            Database.saveDatabase();
          }
          respawn(p, arena, bridge);
        }
      }
    }
  }

  /**
   * The player is teleported first, then gets their items back and has their placed blocks
   * removed. Because the sound is played after the teleport, it plays at the spawn.
   */
  private void respawn(Player p, String arena, Integer bridge) {
    Arenen.teleportToSpawn(p, arena, bridge);
    p.getInventory().clear();
    Arenen.giveItems(p);
    BlockHandler.resetBlocks(p);
    if (Data.SOUND_ON_RESPAWN) p.playSound(p.getLocation(), Data.CUSTOM_SOUND_ON_RESPAWN, 20, 20);
  }
}
