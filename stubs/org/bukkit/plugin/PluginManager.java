// Stand-in for Bukkit's PluginManager: loads the plug-in named by plugin.yml, hands events to
// the registered @EventHandler methods and commands to their executors.
package org.bukkit.plugin;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

public class PluginManager {

    private final List<JavaPlugin> plugins = new ArrayList<JavaPlugin>();
    private final List<Object[]> handlers = new ArrayList<Object[]>();

    /** Creates the main class that plugin.yml names, gives it plugins/<name>/ and enables it. */
    public JavaPlugin loadPlugin(File serverFolder) throws Exception {
        PluginDescriptionFile description;
        try(InputStream in = PluginManager.class.getClassLoader().getResourceAsStream("plugin.yml")) {
            description = new PluginDescriptionFile(in);
        }
        JavaPlugin plugin = (JavaPlugin) Class.forName(description.getMain()).getDeclaredConstructor().newInstance();
        plugin.init(new File(new File(serverFolder, "plugins"), description.getName()), description);
        plugins.add(plugin);
        Bukkit.log("[Server] Enabling " + description.getName() + " v" + description.getVersion());
        plugin.onEnable();
        return plugin;
    }

    public void disablePlugins() {
        for(JavaPlugin plugin : plugins) plugin.onDisable();
    }

    /**
     * The plugin argument is ignored, and handlers later run in registration order, whereas Bukkit
     * sorts them by EventPriority and honours ignoreCancelled.
     */
    public void registerEvents(Listener listener, Plugin plugin) {
        for(Method m : listener.getClass().getMethods()) {
            // Any public method with one parameter qualifies, whereas Bukkit also requires that
            // parameter to be an Event subclass.
            if(m.isAnnotationPresent(EventHandler.class) && m.getParameterTypes().length == 1) {
                handlers.add(new Object[] {listener, m});
            }
        }
    }

    /** Every handler whose parameter takes the event runs; one that throws is logged. */
    public <T extends Event> T callEvent(T event) {
        for(Object[] h : handlers) {
            Method m = (Method) h[1];
            if(!m.getParameterTypes()[0].isInstance(event)) continue;
            try {
                m.invoke(h[0], event);
            } catch(InvocationTargetException e) {
                Bukkit.log("[Server] Could not pass event " + event.getClass().getSimpleName() + " to " + h[0].getClass().getSimpleName() + ": " + e.getCause());
                e.getCause().printStackTrace(System.out);
            } catch(IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
        return event;
    }

    public boolean dispatch(CommandSender sender, String commandLine) {
        String[] words = commandLine.trim().split(" +");
        String label = words[0];
        String[] args = Arrays.copyOfRange(words, 1, words.length);
        for(JavaPlugin plugin : plugins) {
            PluginCommand command = plugin.getCommand(label);
            // A command without an executor is passed over here, whereas in Bukkit the owning
            // plugin is the default executor.
            if(command == null || command.getExecutor() == null) continue;
            CommandExecutor executor = command.getExecutor();
            try {
                if(!executor.onCommand(sender, command, label, args)) {
                    for(String line : command.getUsage().replace("<command>", label).split("\n")) sender.sendMessage(line);
                }
            } catch(RuntimeException e) {
                Bukkit.log("[Server] Unhandled exception executing command '" + label + "' in plugin " + plugin.getName() + ": " + e);
                e.printStackTrace(System.out);
                sender.sendMessage("An internal error occurred while attempting to perform this command");
            }
            return true;
        }
        sender.sendMessage("Unknown command. Type \"/help\" for help.");
        return false;
    }
}
