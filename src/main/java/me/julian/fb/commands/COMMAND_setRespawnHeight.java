/*
 * Handles fbsetrespawnheight, which stores an integer height under arenen.<arena>.respawn_height
 * and saves the arena config. The height is either the block Y the player stands at or an
 * explicit, possibly negative, number given as the second argument. The argument count, the arena
 * and the number are each checked before any write, and a failure sends a message and returns.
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

public class COMMAND_setRespawnHeight implements CommandExecutor {
	
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        
		if(command.getName().equalsIgnoreCase("fbsetrespawnheight")) {
        	if(!(sender instanceof Player)) return true;
        	Player p = (Player) sender;
        	
        	if(p.hasPermission(Perm.SET_RESPAWN_HEIGHT.toString())) {
        		if(args.length != 1 && args.length != 2) {
            		// zu viele oder zu wenig argumente
            		p.sendMessage(Msg.get(Var.SYNTAX_ERROR).replace(Var.VAR_COMMAND.toString(), "/fbsetRespawnHeight [arena] <height>"));
            		return true;
            	}
            	
            	if(!Arenen.arenen.contains("arenen." + args[0])) {
            		// arena nicht gefunden
					p.sendMessage(Msg.get(Var.ERROR_ARENA_NOT_FOUND).replace(Var.VAR_ARENA.toString(), args[0]));
            		return true;
            	}
            	
            	String arena = args[0];
            	// The starting 0 is never stored as is: the count check leaves only one or two
            	// arguments, and each branch below assigns rheight.
            	int rheight = 0;
            	
            	if(args.length == 1) {
            		// go with players current height
            		rheight = p.getLocation().getBlockY();
        		}else if(args.length == 2) {
        			// One leading minus sign is allowed, so negative heights such as "-20" pass; more
        			// than 9 digits would leave the int range.
        			if(!args[1].matches("-?\\d{1,9}")) {
                		// falsche zahl
                		p.sendMessage(Msg.get(Var.SYNTAX_ERROR).replace(Var.VAR_COMMAND.toString(), "/fbsetRespawnHeight [arena] <height>"));
                		return true;
                	}
        			// The pattern check above means this parse cannot throw; for example, "-20"
        			// becomes -20.
        			rheight = Integer.valueOf(args[1]);
        		}
            	
            	Arenen.arenen.set("arenen." + arena + ".respawn_height", rheight);
            	Arenen.saveArenen();
            	
				p.sendMessage(Msg.get(Var.RESPAWN_HEIGHT_SET).replace(Var.VAR_RESPAWN_HEIGHT.toString(), rheight + ""));
        	}else p.sendMessage(Msg.get(Var.NO_PERMISSION));
        }
        
        return true;
	}
}
