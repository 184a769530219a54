package me.julian.fb.data;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.cryptomorin.xseries.XMaterial;
import me.julian.fb.main.Main;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;

/**
 * The arenas in arenen.yml and the players in them. An arena lives under "arenen.<name>" with
 * createdby, spawns.<n>.World/X/Y/Z/Yaw/Pitch, respawn_height, distance, direction and
 * sign.World/X/Y/Z.
 */
public class Arenen {

	public static File arenenFile = new File(Main.getPlugin(Main.class).getDataFolder().getPath()+"//arenen.yml");
	public static YamlConfiguration arenen = YamlConfiguration.loadConfiguration(arenenFile);

	/**
	 * Where each player plays, as "<arena>:<spawn number>". getArena and getBridge read the two
	 * parts.
	 */
	public static HashMap<Player, String> ingamePlayers = new HashMap<Player, String>();
	/**
	 * Players in a run, from their first counted block until they are sent back to their spawn.
	 */
	public static ArrayList<Player> bridging = new ArrayList<Player>();
	public static HashMap<Player, Location> playerSpawnLoc = new HashMap<Player, Location>();
	
	
	public static void saveArenen() {
		try {
			arenen.save(arenenFile);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	
	public static String getArena(String ingame) {
		return ingame.substring(0, ingame.lastIndexOf(':'));
	}
	
	public static int getBridge(String ingame) {
		return Integer.valueOf(ingame.substring(ingame.lastIndexOf(':')+1));
	}
	
	
	public static List<String> getList() {
		List<String> list = new ArrayList<String>();
		for(String path : arenen.getKeys(true)) {
			String[] parts = path.split("\\.");
			if(parts.length == 2 && parts[0].equals("arenen")) list.add(parts[1]);
		}
		return list;
	}
	
	/**
	 * The spawn numbers of an arena, in the order they were set.
	 */
	private static List<Integer> getSpawns(String arena) {
		List<Integer> spawns = new ArrayList<Integer>();
		for(String path : arenen.getKeys(true)) {
			String[] parts = path.split("\\.");
			if(parts.length == 4 && path.startsWith("arenen." + arena + ".spawns.")) spawns.add(Integer.valueOf(parts[3]));
		}
		return spawns;
	}
	
	public static List<String> getWorlds() {
		List<String> worlds = new ArrayList<String>();
		for(String path : arenen.getKeys(true)) {
			if(path.contains(".spawns.") && path.endsWith(".World")) {
				String world = arenen.getString(path);
				if(!worlds.contains(world)) worlds.add(world);
			}
		}
		return worlds;
	}
	
	public static List<Player> getPlayers(String arena) {
		List<Player> players = new ArrayList<Player>();
		for(Map.Entry<Player, String> entry : ingamePlayers.entrySet()) {
			if(getArena(entry.getValue()).equals(arena)) players.add(entry.getKey());
		}
		return players;
	}
	
	public static int getCurrentPlayer(String arena) {
		return getPlayers(arena).size();
	}
	
	/**
	 * One player per spawn.
	 */
	public static int getMaxPlayer(String arena) {
		return getSpawns(arena).size();
	}
	
	
	/**
	 * Bukkit's yaw: 0 faces south (+Z), 90 west (-X), 180 north (-Z), 270 east (+X).
	 */
	public static String getDirection(Player p) {
		float yaw = (p.getLocation().getYaw() % 360 + 360) % 360;
		if(yaw >= 315 || yaw < 45) return "S";
		if(yaw < 135) return "W";
		if(yaw < 225) return "N";
		return "E";
	}
	
	/**
	 * True when the player looks within 10 degrees of N, E, S or W.
	 */
	public static boolean checkDirection(Player p) {
		float off = (p.getLocation().getYaw() % 90 + 90) % 90;
		return off <= 10 || off >= 80;
	}
	
	
	public static void setSpawn(String arena, String number, Player p) {
		Location loc = p.getLocation();
		String path = "arenen." + arena + ".spawns." + number;
		String dir = getDirection(p);
		
		arenen.set(path + ".World", loc.getWorld().getName());
		arenen.set(path + ".X", loc.getX());
		arenen.set(path + ".Y", loc.getY());
		arenen.set(path + ".Z", loc.getZ());
		// The yaw is set straight to the direction the player faces.
		arenen.set(path + ".Yaw", dir.equals("S") ? 0.0 : dir.equals("W") ? 90.0 : dir.equals("N") ? 180.0 : 270.0);
		arenen.set(path + ".Pitch", (double) loc.getPitch());
		
		if(!arenen.contains("arenen." + arena + ".distance")) {
			arenen.set("arenen." + arena + ".distance", Config.cfg.getInt("ingame.default_distance_to_left_and_right"));
		}
		if(!arenen.contains("arenen." + arena + ".respawn_height")) {
			arenen.set("arenen." + arena + ".respawn_height", loc.getBlockY() - Config.cfg.getInt("ingame.default_respawn_height_difference_to_spawn_height"));
		}
		saveArenen();
		
		p.sendMessage(Msg.get(Var.SPAWN_SET).replace(Var.VAR_SPAWN.toString(), number).replace(Var.VAR_ARENA.toString(), arena));
	}
	
	
	/**
	 * Ends the player's run: the Timer stops once the player is out of bridging, and the sidebar
	 * keeps the last time shown.
	 */
	public static void teleportToSpawn(Player p, String arena, int bridge) {
		String path = "arenen." + arena + ".spawns." + bridge;
		p.teleport(new Location(Bukkit.getWorld(arenen.getString(path + ".World")), arenen.getDouble(path + ".X"), arenen.getDouble(path + ".Y"), arenen.getDouble(path + ".Z"), (float) arenen.getDouble(path + ".Yaw"), (float) arenen.getDouble(path + ".Pitch")));
		bridging.remove(p);
	}
	
	
	/**
	 * Data.BLOCK_AMOUNT of the player's block in stacks of 64, and the two menu items. Each is
	 * named by the part of its config value before the colon.
	 */
	public static void giveItems(Player p) {
		String[] block = Config.cfg.getString("ingame.settings.blocks." + Database.dbase.getInt(p.getUniqueId() + ".current_block")).split(":");
		String[] back = Data.ITEM_BACK_TO_LOBBY.split(":");
		String[] settings = Data.ITEM_SETTINGS.split(":");
		
		p.getInventory().setItem(8, ItemBuilder.getItem(back[0].replace("&", "§"), XMaterial.valueOf(back[1]), 1));
		p.getInventory().setItem(7, ItemBuilder.getItem(settings[0].replace("&", "§"), XMaterial.valueOf(settings[1]), 1));
		for(int left = Data.BLOCK_AMOUNT; left > 0; left -= 64) {
			p.getInventory().addItem(ItemBuilder.getItem(block[0].replace("&", "§"), XMaterial.valueOf(block[1]), Math.min(64, left)));
		}
	}
	
	
	public static void join(Player p, String arena) {
		if(ingamePlayers.containsKey(p)) {
			p.sendMessage(Msg.get(Var.ERROR_ALREADY_INGAME));
			return;
		}
		
		// The lowest spawn that nobody in the arena stands on.
		int bridge = 0;
		for(int spawn : getSpawns(arena)) {
			if((bridge == 0 || spawn < bridge) && !ingamePlayers.containsValue(arena + ":" + spawn)) bridge = spawn;
		}
		if(bridge == 0) {
			p.sendMessage(Msg.get(Var.ERROR_ARENA_FULL));
			return;
		}
		
		// register would overwrite the player's chosen block and animation
		if(!Database.dbase.contains(p.getUniqueId().toString())) {
			Database.register(p);
		}
		
		ingamePlayers.put(p, arena + ":" + bridge);
		teleportToSpawn(p, arena, bridge);
		p.getInventory().clear();
		giveItems(p);
		
		try {
			ScoreHandler.setScoreBoard(p);
		} catch (Exception e) {
			p.sendMessage(Msg.get(Var.ERROR_LOADING_SCOREBOARD));
		}
		
		if(Data.MESSAGE_ON_JOIN) {
			p.sendMessage(Msg.get(Var.ARENA_JOIN).replace(Var.VAR_PLAYER.toString(), p.getName()).replace(Var.VAR_ARENA.toString(), arena));
		}
		if(Data.SOUND_ON_JOIN) {
			p.playSound(p.getLocation(), Data.CUSTOM_SOUND_ON_JOIN, 20, 20);
		}
		
		for(String cmdPlayer : Config.cfg.getStringList("executing_commands.commands_on_join_from_player")) {
			p.performCommand(cmdPlayer.replace("/", "").replace(Var.VAR_PLAYER.toString(), p.getName()));
		}
		for(String cmdConsole : Config.cfg.getStringList("executing_commands.commands_on_join_from_console")) {
			Bukkit.dispatchCommand(Bukkit.getConsoleSender(), cmdConsole.replace("/", "").replace(Var.VAR_PLAYER.toString(), p.getName()));
		}
		
		SignHandler.updateSigns();
	}
	
	
	/**
	 * Takes the player out of the arena. It teleports nowhere; the leave commands do that.
	 */
	public static void quit(Player p) {
		ingamePlayers.remove(p);
		bridging.remove(p);
		playerSpawnLoc.remove(p);
		
		BlockHandler.resetBlocks(p);
		p.getInventory().clear();
		p.setScoreboard(Bukkit.getScoreboardManager().getMainScoreboard());
		
		SignHandler.updateSigns();
	}

}
