/*
 * Handles fbsetdirection, which stores a direction under arenen.<arena>.direction and saves the
 * arena config. With only an arena name, the value comes from the player's facing through
 * Arenen.checkDirection and Arenen.getDirection. With a second argument, the typed letter is used.
 * Argument count and arena existence are checked first, and each failure ends the command with a
 * message.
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

public class COMMAND_setDirection implements CommandExecutor {
	
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        
		if(command.getName().equalsIgnoreCase("fbsetdirection")) {
        	if(!(sender instanceof Player)) return true;
        	Player p = (Player) sender;
        	
        	if(p.hasPermission(Perm.SET_DIRECTION.toString())) {
        		if(args.length != 1 && args.length != 2) {
            		// zu viele oder zu wenig argumente
            		p.sendMessage(Msg.get(Var.SYNTAX_ERROR).replace(Var.VAR_COMMAND.toString(), "/fbsetDirection [arena] <N,E,S,W>"));
            		return true;
            	}
            	
            	// args[0] always exists here because the count check above already rejected zero
            	// arguments.
            	if(!Arenen.arenen.contains("arenen." + args[0])) {
            		// arena nicht gefunden
					p.sendMessage(Msg.get(Var.ERROR_ARENA_NOT_FOUND).replace(Var.VAR_ARENA.toString(), args[0]));
            		return true;
            	}
            	
            	if(args.length == 1) {
            		// go with players rotation
            		if(Arenen.checkDirection(p)) {
                		Arenen.arenen.set("arenen." + args[0] + ".direction", Arenen.getDirection(p));
                		Arenen.saveArenen();
                		
	       				p.sendMessage(Msg.get(Var.DIRECTION_SET).replace(Var.VAR_DIRECTION.toString(), Arenen.getDirection(p)));
            		}else p.sendMessage(Msg.get(Var.ERROR_INVALID_DIRECTION));
        		}else if(args.length == 2) {
        			// Only the four single letters pass, in either case. For example, "n" is
        			// stored and shown as "N", while "North" falls through to the syntax message.
        			if(args[1].equalsIgnoreCase("N") || args[1].equalsIgnoreCase("E") || args[1].equalsIgnoreCase("S") || args[1].equalsIgnoreCase("W")) {
    	        		Arenen.arenen.set("arenen." + args[0] + ".direction", args[1].toUpperCase());
    	        		Arenen.saveArenen();
    	        		
        				p.sendMessage(Msg.get(Var.DIRECTION_SET).replace(Var.VAR_DIRECTION.toString(), args[1].toUpperCase()));
        			}else p.sendMessage(Msg.get(Var.SYNTAX_ERROR).replace(Var.VAR_COMMAND.toString(), "/fbsetDirection [arena] <N,E,S,W>"));
        		}
        	}else p.sendMessage(Msg.get(Var.NO_PERMISSION));
        }
        
        return true;
	}
}
