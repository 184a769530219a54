/*
 * Handles /fbinfo by checking the configured license key through ULicense and showing whether the
 * key is valid and whether the running version is the latest. A per-player cooldown list blocks
 * repeat use: each run that gets past the checks adds the player, and a delayed task removes them
 * 100 ticks later.
 */
package me.julian.fb.commands;

import java.util.ArrayList;

import me.julian.fb.apis.ULicense;
import me.julian.fb.data.Data;
import me.julian.fb.data.License;
import me.julian.fb.data.Msg;
import me.julian.fb.data.Perm;
import me.julian.fb.data.Var;
import me.julian.fb.main.Main;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class COMMAND_info implements CommandExecutor {

    /**
     * Shared by all senders of this executor; holds the players who ran the command within the
     * last 100 ticks.
     */
    ArrayList<Player> cooldown = new ArrayList<Player>();

    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {

        if(command.getName().equalsIgnoreCase("fbinfo")) {

            if(!(sender instanceof Player)) return true;
            Player p = (Player) sender;

            // The cooldown check comes before the permission check, so a player on cooldown gets
            // no reply at all.
            if(cooldown.contains(p)) return true;

            if(!p.hasPermission(Perm.INFO.toString())) {
                p.sendMessage(Msg.get(Var.NO_PERMISSION));
                return true;
            }

            // A new ULicense is built on each accepted call, so the check runs every time.
            ULicense license = new ULicense(Main.getPlugin(Main.class), License.lic.getString("license_key"), Main.validation_server, Main.authorization);
            // The result is read by index: element 3 decides the key line and element 1 the
            // version lines.
            String[] info = license.isValid();

            p.sendMessage("§e----------- [ §6Fast§eBuilder ] -----------");
            String bool = info[3].contains("true") ? "§a✔ §7" : "§c✘ §7";
            String msg = Data.LANGUAGE.equalsIgnoreCase("de") ? "Gültiger Lizenzschlüssel" : "Valid license-key";
            p.sendMessage(bool + msg);
            bool = info[1].contains("OUTDATED_VERSION") ? "§c✘ §7" : "§a✔ §7";
            msg = Data.LANGUAGE.equalsIgnoreCase("de") ? "Neuste Version" : "Latest version";
            p.sendMessage(bool + msg);
            p.sendMessage(" ");
            bool = info[1].contains("OUTDATED_VERSION") ? "§c" : "§a";
            p.sendMessage("§7Version: " + bool + Main.getPlugin(Main.class).getDescription().getVersion());
            if(info[1].contains("OUTDATED_VERSION")) {
                // The text after the first '#' in element 1 is shown as the latest version, e.g.
                // 'OUTDATED_VERSION#x' shows 'x'; msg still holds the 'latest version' label here.
                p.sendMessage("§7" + msg + ": §e" + info[1].split("#")[1]);
                p.sendMessage("§7https://www.mc-market.org/resources/21247/history");
            }
            p.sendMessage("§e-----------------------------------");
            // Added only after the output is sent, so calls rejected earlier start no cooldown.
            cooldown.add(p);
            // Allow the command again after 5 seconds
            Bukkit.getScheduler().runTaskLater(Main.getPlugin(Main.class), new Runnable() {

                @Override
                public void run() {
                    cooldown.remove(p);
                }
            }, 100);

        }

        return true;
    }
}
