/*
 * Handles /fbleave in two forms: no argument removes the sender from their game, and one argument
 * removes the named online player. Both forms require the player to be a key in
 * Arenen.ingamePlayers and go through LISTENER_InteractLeave.leave, but they need different
 * permissions. Two or more arguments do nothing.
 */
package me.julian.fb.commands;

import me.julian.fb.data.Arenen;
import me.julian.fb.data.Msg;
import me.julian.fb.data.Perm;
import me.julian.fb.data.Var;
import me.julian.fb.listener.LISTENER_InteractLeave;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class COMMAND_leave implements CommandExecutor {

    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {

        if(command.getName().equalsIgnoreCase("fbleave")) {

            if(!(sender instanceof Player)) return true;
            Player p = (Player) sender;

            // Leaving yourself needs LEAVE_ARENA; removing someone else needs SPECIFIC_LEAVE.
            if(args.length == 0) {

                if(!p.hasPermission(Perm.LEAVE_ARENA.toString())) {
                    p.sendMessage(Msg.get(Var.NO_PERMISSION));
                    return true;
                }

                if(!Arenen.ingamePlayers.containsKey(p)) {
                    p.sendMessage(Msg.get(Var.ERROR_NOT_INGAME));
                    return true;
                }

                LISTENER_InteractLeave.leave(p);


            } else if(args.length == 1) {

                if(!p.hasPermission(Perm.SPECIFIC_LEAVE.toString())) {
                    p.sendMessage(Msg.get(Var.NO_PERMISSION));
                    return true;
                }

                try {
                    // getPlayerExact matches only the full name of an online player; null means no
                    // such player is online.
                    Player tar = Bukkit.getPlayerExact(args[0]);
                    if(tar == null) {
                        p.sendMessage(Msg.get(Var.ERROR_PLAYER_NOT_FOUND));
                        return true;
                    }
                    // A target who is online but not in a game gets no action, and the sender is
                    // told instead.
                    if(Arenen.ingamePlayers.containsKey(tar)) {
                        LISTENER_InteractLeave.leave(tar);
                    } else {
                        p.sendMessage(Msg.get(Var.ERROR_NOT_INGAME));
                        return true;
                    }
                } catch (Exception e) {
                    p.sendMessage(Msg.get(Var.ERROR_PLAYER_NOT_FOUND));
                    return true;
                }

            }
        }

        return true;
    }
}
