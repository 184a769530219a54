/*
 * Keeps per-player settings in database.yml under the player's UUID, such as the animation and
 * block numbers read by BlockHandler; each write here saves the whole file at once.
 */
package me.julian.fb.data;

import java.io.File;
import java.io.IOException;

import me.julian.fb.main.Main;

import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;

public class Database {

	public static File dbaseFile = new File(Main.getPlugin(Main.class).getDataFolder().getPath()+"//database.yml");
	public static YamlConfiguration dbase = YamlConfiguration.loadConfiguration(dbaseFile);

	
	
	public static void initDatabase() {
		
		saveDatabase();
		
	}
	
	
	public static void saveDatabase() {
		
		try {
			dbase.save(dbaseFile);
		} catch (IOException e) {
			e.printStackTrace();
		}
		
	}
	
	
	public static void register(Player p) {
		
		// Resets the player to the first animation and the first block, overwriting earlier
		// choices.
		dbase.set(p.getUniqueId().toString()+".current_animation", 1);
		dbase.set(p.getUniqueId().toString()+".current_block", 1);
		
		saveDatabase();
		
	}

	
	
	
	
	
	
	
}
