/*
 * Resets an in-game player who falls to or below their arena's respawn_height. They are teleported
 * to their bridge spawn and given a fresh kit, their placed blocks are reset, and the configured
 * respawn sound and commands run. A try is added to the database only when the player had placed
 * blocks.
 */
package me.julian.fb.listener;

import me.julian.fb.data.Arenen;
import me.julian.fb.data.BlockHandler;
import me.julian.fb.data.Data;
import me.julian.fb.data.Database;
import me.julian.fb.data.Var;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerMoveEvent;

public class LISTENER_respawn implements Listener {

    @EventHandler
    public void onMove(PlayerMoveEvent e) {
        // Moves that stay inside the same block, such as turning the head, return before any map
        // or config lookup.
        if (e.getFrom().getBlockX() == e.getTo().getBlockX() && e.getFrom().getBlockY() == e.getTo().getBlockY()
                && e.getFrom().getBlockZ() == e.getTo().getBlockZ()) {
            return;
        }
        if (Arenen.ingamePlayers.containsKey(e.getPlayer())) {
            Player p = e.getPlayer();
            String arena = Arenen.getArena(Arenen.ingamePlayers.get(p));
            // The comparison is inclusive, so with respawn_height 50 a player at block Y 50 is
            // already reset.
            if (p.getLocation().getBlockY() <= Arenen.arenen.getInt("arenen." + arena + ".respawn_height")) {
                int bridge = Arenen.getBridge(Arenen.ingamePlayers.get(p));

                Arenen.teleportToSpawn(p, arena, bridge);

                // Only count a try if the player has placed blocks
                if (BlockHandler.blocks.containsKey(p)) {
                    // The blocks map is checked before resetBlocks runs further down, and getInt
                    // gives 0 for a missing key, so a first counted fall writes 1.
                    Database.dbase.set(p.getUniqueId().toString() + "." + arena + ".tries",
                            Database.dbase.getInt(p.getUniqueId().toString() + "." + arena + ".tries") + 1);
                    Database.saveDatabase();
                }

                p.getInventory().clear();
                Arenen.giveItems(p);
                BlockHandler.resetBlocks(p);
                if (Data.SOUND_ON_RESPAWN) {
                    p.playSound(p.getLocation(), Data.CUSTOM_SOUND_ON_RESPAWN, 20, 20);
                }
                for (String cmdPlayer : Data.COMMANDS_ON_RESPAWN_FROM_PLAYER) {
                    // Slashes are stripped and the player placeholder replaced as for finish
                    // commands, but these lists come from Data rather than the config.
                    e.getPlayer().performCommand(cmdPlayer.replace("/", "").replace(Var.VAR_PLAYER.toString(),
                            e.getPlayer().getName()));
                }
                for (String cmdConsole : Data.COMMANDS_ON_RESPAWN_FROM_CONSOLE) {
                    Bukkit.dispatchCommand(Bukkit.getConsoleSender(), cmdConsole.replace("/", "").replace(
                            Var.VAR_PLAYER.toString(), e.getPlayer().getName()));
                }

            }
        }
    }

}
