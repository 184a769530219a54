// Stand-in for the Bukkit API's static server access (host stand-in, not the real server).
package org.bukkit;

import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;
import org.bukkit.scoreboard.ScoreboardManager;

import standin.StandInWorld;

public final class Bukkit {

    public static final Map<String, World> worlds = new LinkedHashMap<String, World>();
    public static final Map<String, Player> players = new LinkedHashMap<String, Player>();
    private static final BukkitScheduler scheduler = new BukkitScheduler();
    private static final ScoreboardManager scoreboardManager = new ScoreboardManager();
    private static final PluginManager pluginManager = new PluginManager();
    private static final ConsoleCommandSender console = new ConsoleCommandSender();

    private Bukkit() {}

    /**
     * A fixed string in this stub; Bukkit gives the running server's own version text.
     */
    public static String getVersion() { return "stand-in (MC: 1.16.5)"; }

    public static BukkitScheduler getScheduler() { return scheduler; }

    public static ScoreboardManager getScoreboardManager() { return scoreboardManager; }

    public static PluginManager getPluginManager() { return pluginManager; }

    public static ConsoleCommandSender getConsoleSender() { return console; }

    public static World getWorld(String name) { return worlds.get(name); }

    /** Gives the world of that name, making it (with a floor) when it is new. */
    public static World loadWorld(String name) {
        World w = worlds.get(name);
        if(w == null) worlds.put(name, w = new StandInWorld(name));
        return w;
    }

    public static Player getPlayerExact(String name) {
        for(Player p : players.values()) if(p.getName().equalsIgnoreCase(name)) return p;
        return null;
    }

    public static boolean dispatchCommand(CommandSender sender, String commandLine) {
        if(sender == console) log("[Console] runs: /" + commandLine);
        return pluginManager.dispatch(sender, commandLine);
    }

    /**
     * The owner is dropped here, while Bukkit's inventory keeps it as its holder.
     */
    public static Inventory createInventory(InventoryHolder owner, int size, String title) {
        return new Inventory(size, title);
    }

    /** What the server prints: shown on standard output and kept for the tests. */
    public static final java.util.List<String> output = new java.util.ArrayList<String>();

    public static void log(String line) {
        String plain = ChatColor.stripColor(line);
        synchronized(output) { output.add(plain); }
        System.out.println(plain);
    }
}
