/*
 * Handles /fbcreate by registering a new arena in the Arenen config with only its creator's name,
 * then saving the file. The checks run in order: player sender, permission, exactly one argument,
 * name not yet used, name at most 15 characters.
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

public class COMMAND_create implements CommandExecutor {

    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {

        if(!(sender instanceof Player)) return true;
        Player p = (Player) sender;

        if(command.getName().equalsIgnoreCase("fbcreate")) {

            if(!p.hasPermission(Perm.CREATE_ARENA.toString())) {
                p.sendMessage(Msg.get(Var.NO_PERMISSION));
                return true;
            }

            if(args.length != 1) {
                p.sendMessage(Msg.get(Var.SYNTAX_ERROR).replace(Var.VAR_COMMAND.toString(), "/fbcreate [arena]"));
                return true;
            }

            String arena = args[0];

            if(Arenen.arenen.contains("arenen." + arena)) {
                p.sendMessage(Msg.get(Var.ERROR_ARENA_ALREADY_EXIST));
                return true;
            }

            // Length is checked after existence, so a taken name longer than 15 characters reports
            // 'already exists'.
            if(args[0].length() > 15) {
                p.sendMessage(Msg.get(Var.ERROR_NAME_TOO_LONG));
                return true;
            }


            // Writing createdby creates the 'arenen.<name>' key, which is what the join, check and
            // delete commands test for.
            Arenen.arenen.set("arenen." + arena + ".createdby", p.getName());
            // Saved at once so the new arena is kept on disk.
            Arenen.saveArenen();

            p.sendMessage(Msg.get(Var.ARENA_CREATED).replace(Var.VAR_ARENA.toString(), arena));

        }
        return true;
    }
}
