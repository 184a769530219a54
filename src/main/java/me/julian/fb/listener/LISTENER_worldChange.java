/*
 * Removes an in-game player from their game when, some ticks after a world change, they are in a
 * world other than the one holding spawn 1 of their arena.
 */
package me.julian.fb.listener;

import me.julian.fb.data.Arenen;
import me.julian.fb.main.Main;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerChangedWorldEvent;

public class LISTENER_worldChange implements Listener {

    @EventHandler
    public void onWorldChange(PlayerChangedWorldEvent e) {
        Player p = e.getPlayer();
        // The check runs 20 ticks later, and membership is tested again inside the task, so a
        // player who left the game in the meantime is skipped.
        Bukkit.getScheduler().runTaskLater(Main.getPlugin(Main.class), new Runnable() {
            @Override
            public void run() {
                if(Arenen.ingamePlayers.containsKey(p)) {
                    if (!p.getWorld().getName().equals(Arenen.arenen.get("arenen." + Arenen.getArena(Arenen.ingamePlayers.get(p)) + ".spawns.1.World"))) {
                        Arenen.quit(p);
                    }
                }
            }
        },20L);

    }

}
