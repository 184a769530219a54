/*
 * Handles /fbjoin by checking for a player sender, the join permission, a single argument and that
 * the named arena exists in the Arenen config, then hands the player to Arenen.join.
 */
package me.julian.fb.commands;

import me.julian.fb.data.Arenen;
import me.julian.fb.data.Msg;
import me.julian.fb.data.Perm;
import me.julian.fb.data.Var;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class COMMAND_join implements CommandExecutor {

    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {

        if(command.getName().equalsIgnoreCase("fbjoin")) {

            // The sender must be a player; the console is ignored.
            if(!(sender instanceof Player)) return true;
            Player p = (Player) sender;

            if(!p.hasPermission(Perm.JOIN_ARENA.toString())) {
                p.sendMessage(Msg.get(Var.NO_PERMISSION));
                return true;
            }

            // Exactly one argument is accepted; the name is used as typed, so the match against
            // config keys depends on its case.
            if(args.length != 1) {
                p.sendMessage(Msg.get(Var.SYNTAX_ERROR).replace(Var.VAR_COMMAND.toString(), "/fbjoin [arena]"));
                return true;
            }

            if(!Arenen.arenen.contains("arenen." + args[0])) {
                p.sendMessage(Msg.get(Var.ERROR_ARENA_NOT_FOUND).replace(Var.VAR_ARENA.toString(), args[0]));
                return true;
            }

            // Only the existence of the arena key is checked before this call; setup state and
            // player count are not checked in this method.
            Arenen.join(p, args[0]);
        }

        // True on every path, so Bukkit never shows its usage text.
        return true;
    }
}
