// Stand-in for Bukkit's PluginDescriptionFile: name, version, main class and commands of a
// plugin.yml.
package org.bukkit.plugin;

import java.io.InputStream;
import java.util.LinkedHashMap;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public class PluginDescriptionFile {

    private final Map<String, Object> yml;

    @SuppressWarnings("unchecked")
    public PluginDescriptionFile(InputStream in) {
        yml = (Map<String, Object>) new Yaml().load(in);
    }

    /**
     * A missing key gives the text "null" here, whereas Bukkit refuses a plugin.yml that lacks
     * name, version or main.
     */
    public String getName() { return String.valueOf(yml.get("name")); }

    public String getVersion() { return String.valueOf(yml.get("version")); }

    public String getMain() { return String.valueOf(yml.get("main")); }

    /** Each command's name and its usage ("/<command>" when plugin.yml gives none). */
    public Map<String, String> getCommands() {
        Map<String, String> commands = new LinkedHashMap<String, String>();
        Object section = yml.get("commands");
        if(section instanceof Map) {
            for(Map.Entry<?, ?> e : ((Map<?, ?>) section).entrySet()) {
                Object usage = e.getValue() instanceof Map ? ((Map<?, ?>) e.getValue()).get("usage") : null;
                commands.put(String.valueOf(e.getKey()), usage == null ? "/<command>" : usage.toString());
            }
        }
        return commands;
    }
}
