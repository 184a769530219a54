/*
 * When a player with the update-notification permission joins and notifications are enabled, a
 * ULicense is built from the plugin, the stored license key and Main's validation server and
 * authorization. Its isValid result is checked, and the player is told an update is available if
 * the second entry mentions OUTDATED_VERSION.
 */
package me.julian.fb.listener;

import me.julian.fb.apis.ULicense;
import me.julian.fb.data.Config;
import me.julian.fb.data.License;
import me.julian.fb.data.Msg;
import me.julian.fb.data.Perm;
import me.julian.fb.data.Var;
import me.julian.fb.main.Main;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

public class LISTENER_join implements Listener {

    @EventHandler
    public void onJoin(PlayerJoinEvent e) {
        Player p = e.getPlayer();
        // Update notification
        if (p.hasPermission(Perm.UPDATE_NOTIFICATION.toString()))
            if (Config.cfg.getBoolean("general.notification_on_update")) {
                // The check is made again on each qualifying join.
                String[] info = new ULicense(Main.getPlugin(Main.class), License.lic.getString("license_key"),
                        Main.validation_server, Main.authorization).isValid();
                if (info[1].contains("OUTDATED_VERSION")) {
                    p.sendMessage(Msg.get(Var.UPDATE_AVAILABLE));
                }
            }
    }

}
