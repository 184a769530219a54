/*
 * Handles /fbhelp by sending a framed list of the plugin's commands, each with a short
 * description, through Message.sendCommandHelp. The German texts are used only when Data.LANGUAGE
 * equals 'de' exactly; any other value gives English. Senders that are not players get no reply,
 * and players without the help permission get the no-permission message instead.
 */
package me.julian.fb.commands;

import me.julian.fb.apis.Message;
import me.julian.fb.data.Data;
import me.julian.fb.data.Msg;
import me.julian.fb.data.Perm;
import me.julian.fb.data.Var;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class COMMAND_help implements CommandExecutor {

    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {

        if(command.getName().equalsIgnoreCase("fbhelp")) {

            // The help lines go to a Player, so the console and other senders are ignored
            // silently.
            if(!(sender instanceof Player)) return true;
            Player p = (Player) sender;

            if(!p.hasPermission(Perm.HELP.toString())) {
                p.sendMessage(Msg.get(Var.NO_PERMISSION));
                return true;
            }


            // Header line, sent in the same form for both languages.
            p.sendMessage("§e----------- [ §6Fast§eBuilder ] -----------");
            // equals is case-sensitive here, unlike the equalsIgnoreCase check in the info
            // command, so a value of 'DE' falls back to English.
            if(Data.LANGUAGE.equals("de")) {

                Message.sendCommandHelp(p, "/fbHelp", "Zeigt alle Befehle.");
                Message.sendCommandHelp(p, "/fbInfo", "Info über die Lizenz und Version.");
                Message.sendCommandHelp(p, "/fbCreate [arena]", "Erstellt eine neue Arena.");
                Message.sendCommandHelp(p, "/fbDelete [arena]", "Löscht eine Arena.");
                Message.sendCommandHelp(p, "/fbSetSpawn [arena] [1,2,3,... | next]", "Setzt die Spawns.");
                Message.sendCommandHelp(p, "/fbSetRespawnHeight [arena] <height>", "Setzt die Respawn-Höhe.");
                Message.sendCommandHelp(p, "/fbSetBorder [arena] [blocks]", "Setzt die Insel-Begrenzung.");
                Message.sendCommandHelp(p, "/fbSetDirection [arena] <N,E,S,W>", "Setzt die Richtung.");
                Message.sendCommandHelp(p, "/fbCheck [arena]", "Überprüft eine Arena.");
                Message.sendCommandHelp(p, "/fbJoin [arena]", "Betritt eine Arena.");
                // The optional player argument matches the leave command, which accepts zero or
                // one argument.
                Message.sendCommandHelp(p, "/fbLeave <player>", "Verlässt eine Arena.");
                Message.sendCommandHelp(p, "/fbList", "Zeigt alle Arenen.");
                Message.sendCommandHelp(p, "/fbStats", "Zeigt deine Statistiken.");

            } else {

                // Both branches list the same 13 commands in the same order, so a new command has
                // to be added to each of them.
                Message.sendCommandHelp(p, "/fbHelp", "Shows all commands.");
                Message.sendCommandHelp(p, "/fbInfo", "Info about license and version.");
                Message.sendCommandHelp(p, "/fbCreate [arena]", "Creates a new arena.");
                Message.sendCommandHelp(p, "/fbDelete [arena]", "Deletes an arena.");
                Message.sendCommandHelp(p, "/fbSetSpawn [arena] [1,2,3,... | next]", "Set the spawns.");
                Message.sendCommandHelp(p, "/fbSetRespawnHeight [arena] <height>", "Set the respawn-height.");
                Message.sendCommandHelp(p, "/fbSetBorder [arena] [blocks]", "Set the island-border.");
                Message.sendCommandHelp(p, "/fbSetDirection [arena] <N,E,S,W>", "Set the direction.");
                Message.sendCommandHelp(p, "/fbCheck [arena]", "Checks an arena.");
                Message.sendCommandHelp(p, "/fbJoin [arena]", "Join an arena.");
                Message.sendCommandHelp(p, "/fbLeave <player>", "Leave an arena.");
                Message.sendCommandHelp(p, "/fbList", "Shows all arenas.");
                Message.sendCommandHelp(p, "/fbStats", "Show your statistics.");
            }
            // The closing rule is sent whichever language was used, matching the header.
            p.sendMessage("§e-----------------------------------");

        }
        // True on every path, so Bukkit never adds its own usage message.
        return true;
    }
}
