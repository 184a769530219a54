/*
 * Handles fbstats, which prints the calling player's stored highscore, tries and completed rounds
 * for the arena they are currently playing in. The arena is found from Arenen.ingamePlayers
 * through Arenen.getArena. The values are read from the Database.dbase config under
 * <uuid>.<arena>. Labels follow Data.LANGUAGE: German for "de" and English for every other value.
 */
package me.julian.fb.commands;

import me.julian.fb.data.Arenen;
import me.julian.fb.data.Data;
import me.julian.fb.data.Database;
import me.julian.fb.data.Msg;
import me.julian.fb.data.Perm;
import me.julian.fb.data.Var;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class COMMAND_stats implements CommandExecutor {
	
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        
		if(command.getName().equalsIgnoreCase("fbstats")) {
        	if(!(sender instanceof Player)) return true;
        	Player p = (Player) sender;
        	
        	if(p.hasPermission(Perm.STATS.toString())) {
        		// Only players listed in ingamePlayers get stats; for anyone else, the lookup
        		// below would have no arena to resolve.
        		if(!Arenen.ingamePlayers.containsKey(p)) {
        			p.sendMessage(Msg.get(Var.ERROR_NOT_INGAME));
        			return true;
        		}
        		String arena = Arenen.getArena(Arenen.ingamePlayers.get(p));
        		
        		String tar = p.getName();
        		// Stats are stored by UUID rather than by name, so they stay with the player after
        		// a name change.
        		String uuid = p.getUniqueId().toString();
        		
            	// Each value is read only if its key exists. Otherwise a placeholder is shown:
            	// "-,----" for the highscore and "-" for the other two, so a player with nothing
            	// recorded still gets the full set of lines.
            	String hs = Database.dbase.contains(uuid + "." + arena + ".highscore") ? Database.dbase.getString(uuid + "." + arena + ".highscore") : "-,----";
            	String tries = Database.dbase.contains(uuid + "." + arena + ".tries") ? Database.dbase.getString(uuid + "." + arena + ".tries") : "-";
            	String completed = Database.dbase.contains(uuid + "." + arena + ".completed_rounds") ? Database.dbase.getString(uuid + "." + arena + ".completed_rounds") : "-";
            	
            	p.sendMessage("§e----------- [ §6" + tar + " §e] -----------");
            	p.sendMessage("§6Arena: §7" + arena);
            	
            	if(Data.LANGUAGE.equalsIgnoreCase("de")) {
            		p.sendMessage("§6Bestzeit: §7" + hs);
                	p.sendMessage("§6Versuche: §7" + tries);
                	p.sendMessage("§6Abgeschlossene Runden: §7" + completed);
            	}else {
                	p.sendMessage("§6Highscore: §7" + hs);
                	p.sendMessage("§6Tries: §7" + tries);
                	p.sendMessage("§6Completed rounds: §7" + completed);
            	}
        	}else p.sendMessage(Msg.get(Var.NO_PERMISSION));
        }
        
        return true;
	}
}
