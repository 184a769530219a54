// Stand-in for Bukkit's JavaPlugin: the plug-in's main class, its data folder, description and
// commands.
package org.bukkit.plugin.java;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.command.PluginCommand;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;

public abstract class JavaPlugin implements Plugin {

    private static final Map<Class<?>, JavaPlugin> enabled = new LinkedHashMap<Class<?>, JavaPlugin>();

    private File dataFolder;
    private PluginDescriptionFile description;
    private final Map<String, PluginCommand> commands = new LinkedHashMap<String, PluginCommand>();

    /** Called by the stand-in server before onEnable, as a server's plugin loader does. */
    public final void init(File dataFolder, PluginDescriptionFile description) {
        this.dataFolder = dataFolder;
        this.description = description;
        for(Map.Entry<String, String> c : description.getCommands().entrySet()) {
            commands.put(c.getKey().toLowerCase(), new PluginCommand(c.getKey(), c.getValue()));
        }
        enabled.put(getClass(), this);
    }

    public static <T extends JavaPlugin> T getPlugin(Class<T> clazz) {
        JavaPlugin plugin = enabled.get(clazz);
        if(plugin == null) throw new IllegalStateException(clazz.getName() + " is not loaded");
        return clazz.cast(plugin);
    }

    public String getName() { return description.getName(); }

    public File getDataFolder() { return dataFolder; }

    public PluginDescriptionFile getDescription() { return description; }

    /**
     * Only names from plugin.yml match, case-insensitively, whereas Bukkit's lookup also accepts
     * the command's aliases.
     */
    public PluginCommand getCommand(String name) { return commands.get(name.toLowerCase()); }

    public void onEnable() {}

    public void onDisable() {}
}
