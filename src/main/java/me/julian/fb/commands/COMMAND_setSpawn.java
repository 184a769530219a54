/*
 * Handles fbsetspawn, which records a numbered spawn for an arena through Arenen.setSpawn, using
 * the player as the source. The number is either given explicitly or, with "next", set to one more
 * than the highest number already under arenen.<arena>.spawns. The player's facing must pass
 * Arenen.checkDirection before either form is accepted, and large numbers are refused with an
 * invalid-number message.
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

public class COMMAND_setSpawn implements CommandExecutor {
	
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        
		if(command.getName().equalsIgnoreCase("fbsetspawn")) {
        	if(!(sender instanceof Player)) return true;
        	Player p = (Player) sender;
        	
        	if(p.hasPermission(Perm.SET_SPAWNS.toString())) {
        		if(args.length != 2) {
            		// zu viele oder zu wenig argumente
            		p.sendMessage(Msg.get(Var.SYNTAX_ERROR).replace(Var.VAR_COMMAND.toString(), "/fbsetspawn [arena] [1, 2, 3, ... | next]"));
            		return true;
            	}
            	
            	if(!Arenen.arenen.contains("arenen." + args[0])) {
            		// arena nicht gefunden
					p.sendMessage(Msg.get(Var.ERROR_ARENA_NOT_FOUND).replace(Var.VAR_ARENA.toString(), args[0]));
            		return true;
            	}
            	
            	if(Arenen.checkDirection(p)) {
	            	if(args[1].equalsIgnoreCase("next")) { // next free spawn number
	            		int i = 0;
	            		// getKeys(true) returns every nested path, so the spawn key and any deeper
	            		// keys under it all match, and parts[3] is the spawn number in each. With
	            		// spawns 1, 2 and 5, i ends as 5 and the new spawn is 6. With no spawns, i
	            		// stays 0 and spawn 1 is used.
	            		for(String s : Arenen.arenen.getKeys(true)) if(s.startsWith("arenen." + args[0] + ".spawns.")) {
	            			String[] parts = s.split("\\.");
	            			if(i < Integer.valueOf(parts[3])) i = Integer.valueOf(parts[3]);
	            		}
	            		
	            		// This limit tests the highest existing number, not the new one. If 1000
	            		// is the highest, "next" creates 1001; if 1001 is the highest, it is
	            		// refused.
	            		if(i > 1000) {
	            			p.sendMessage(Msg.get(Var.ERROR_INVALID_NUMBER));
	            			return true;
	            		}
	            		
	                	Arenen.setSpawn(args[0], String.valueOf(i+1), p);
	            	}else if((args.length == 2) && (args[1].matches("\\d+"))) { // explicit spawn number
	            		// The length test runs first, so the parse never sees more than 9 digits,
	            		// which could overflow an int. "1000" passes and "1001" is refused.
	            		if(args[1].length() > 9 || Integer.valueOf(args[1]) > 1000) {
	            			p.sendMessage(Msg.get(Var.ERROR_INVALID_NUMBER));
	            			return true;
	            		}
	            		
	                	Arenen.setSpawn(args[0], args[1], p);
	            	}else p.sendMessage(Msg.get(Var.SYNTAX_ERROR).replace(Var.VAR_COMMAND.toString(), "/fbsetspawn [arena] [1, 2, 3, ... | next]"));
            	}else p.sendMessage(Msg.get(Var.ERROR_INVALID_DIRECTION));
        	}else p.sendMessage(Msg.get(Var.NO_PERMISSION));
        }
        
        return true;
	}
}
