/*
 * Handles fbsetborder, which stores a whole-block distance under arenen.<arena>.distance in the
 * shared Arenen config and then saves it. Checks run in this order: permission, argument count,
 * arena existence, number format. Each failed check sends one message and returns before anything
 * is written.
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

public class COMMAND_setBorder implements CommandExecutor {
	
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        
		if(command.getName().equalsIgnoreCase("fbsetborder")) {
        	if(!(sender instanceof Player)) return true;
        	Player p = (Player) sender;
        	
        	if(p.hasPermission(Perm.SET_BORDER.toString())) {
        		if(args.length != 2) {
            		// zu viele oder zu wenig argumente
            		p.sendMessage(Msg.get(Var.SYNTAX_ERROR).replace(Var.VAR_COMMAND.toString(), "/fbsetBorder [arena] [blocks]"));
            		return true;
            	}
            	
            	// The arena must already exist as a section under "arenen."; this command never
            	// creates one.
            	if(!Arenen.arenen.contains("arenen." + args[0])) {
            		// arena nicht gefunden
					p.sendMessage(Msg.get(Var.ERROR_ARENA_NOT_FOUND).replace(Var.VAR_ARENA.toString(), args[0]));
            		return true;
            	}
            	
            	// Only plain digits pass, so signs and decimals are rejected. "0" is accepted; more
            	// than 9 digits would leave the int range.
            	if(!args[1].matches("\\d{1,9}")) {
            		// falsche zahl
            		p.sendMessage(Msg.get(Var.SYNTAX_ERROR).replace(Var.VAR_COMMAND.toString(), "/fbsetBorder [arena] [blocks]"));
            		return true;
            	}
            	
            	String arena = args[0];
            	// The regex check above means valueOf cannot throw here; for example, "250"
            	// becomes 250.
            	int dist = Integer.valueOf(args[1]);
            	
            	Arenen.arenen.set("arenen." + arena + ".distance", dist);
            	// saveArenen is called straight after set, so the new distance is written out
            	// before the confirmation is sent.
            	Arenen.saveArenen();
            	
				// The confirmation shows the parsed int rather than the raw argument, so "007" is
				// reported as 7.
				p.sendMessage(Msg.get(Var.BORDER_SET).replace(Var.VAR_BORDER.toString(), dist + ""));
        	}else p.sendMessage(Msg.get(Var.NO_PERMISSION));
        }
        
        return true;
	}
}
