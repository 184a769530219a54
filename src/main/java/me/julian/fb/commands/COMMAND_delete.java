/*
 * Handles /fbdelete by removing an arena's whole config section, then clearing the entry for that
 * arena under each top-level key of Database. The arena file is saved before the database is
 * cleaned, and the database is saved once after the loop.
 */
package me.julian.fb.commands;

import me.julian.fb.data.Arenen;
import me.julian.fb.data.Database;
import me.julian.fb.data.Msg;
import me.julian.fb.data.Perm;
import me.julian.fb.data.Var;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class COMMAND_delete implements CommandExecutor {

    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {

        if(command.getName().equalsIgnoreCase("fbdelete")) {

            if(!(sender instanceof Player)) return true;
            Player p = (Player) sender;

            if(!p.hasPermission(Perm.DELETE_ARENA.toString())) {
                p.sendMessage(Msg.get(Var.NO_PERMISSION));
                return true;
            }

            if(args.length != 1) {
                p.sendMessage(Msg.get(Var.SYNTAX_ERROR).replace(Var.VAR_COMMAND.toString(), "/fbdelete [arena]"));
                return true;
            }

            if(!Arenen.arenen.contains("arenen." + args[0])) {
                p.sendMessage(Msg.get(Var.ERROR_ARENA_NOT_FOUND).replace(Var.VAR_ARENA.toString(), args[0]));
                return true;
            }

            // Setting a section to null removes it together with all of its children.
            Arenen.arenen.set("arenen." + args[0], null);
            Arenen.saveArenen();

            // For each top-level key s, the 's.<arena>' section is removed only when it holds a
            // highscore entry, so sections without one stay.
            for(String s : Database.dbase.getKeys(false)) {
                if(Database.dbase.contains(s + "." + args[0] + ".highscore")) {
                    Database.dbase.set(s + "." + args[0], null);
                }
            }

            // Saved even when no entry was removed.
            Database.saveDatabase();

            p.sendMessage(Msg.get(Var.ARENA_DELETED).replace(Var.VAR_ARENA.toString(), args[0]));

            return true;
        }

        return true;
    }
}
