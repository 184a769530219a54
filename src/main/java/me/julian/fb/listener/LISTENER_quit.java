/*
 * Hands a leaving player to Arenen.quit, but only if they are in Arenen.ingamePlayers.
 */
package me.julian.fb.listener;

import me.julian.fb.data.Arenen;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerQuitEvent;

public class LISTENER_quit implements Listener {

    @EventHandler
    public void onQuit(PlayerQuitEvent e) {
        Player p = e.getPlayer();
        if (Arenen.ingamePlayers.containsKey(p)) {
            Arenen.quit(p);
        }
    }

}
