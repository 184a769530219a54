// Stand-in for Bukkit's YamlConfiguration on SnakeYAML: dotted paths over nested maps, with
// defaults that copyDefaults writes into the data on save.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

public class YamlConfiguration {

    private Map<String, Object> data = new LinkedHashMap<String, Object>();
    private final Map<String, Object> defaults = new LinkedHashMap<String, Object>();
    private final Options options = new Options();

    public class Options {
        private boolean copyDefaults;

        public Options copyDefaults(boolean value) {
            copyDefaults = value;
            return this;
        }
    }

    /** A missing or unreadable file loads as an empty configuration. */
    public static YamlConfiguration loadConfiguration(File file) {
        YamlConfiguration config = new YamlConfiguration();
        if(file.isFile()) {
            try(Reader in = new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8)) {
                Object root = new Yaml().load(in);
                // A top level that is not a map gives an empty configuration here without any
                // report, while Bukkit's loading logs it as invalid.
                if(root instanceof Map) config.data = section((Map<?, ?>) root);
            } catch(Exception e) {
                e.printStackTrace();
            }
        }
        return config;
    }

    private static Map<String, Object> section(Map<?, ?> map) {
        Map<String, Object> result = new LinkedHashMap<String, Object>();
        for(Map.Entry<?, ?> e : map.entrySet()) {
            Object v = e.getValue();
            result.put(String.valueOf(e.getKey()), v instanceof Map ? section((Map<?, ?>) v) : v);
        }
        return result;
    }

    public Options options() { return options; }

    public void save(File file) throws IOException {
        if(options.copyDefaults) copyInto(defaults, data);
        if(file.getParentFile() != null) file.getParentFile().mkdirs();
        DumperOptions dump = new DumperOptions();
        dump.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
        try(Writer out = new OutputStreamWriter(new java.io.FileOutputStream(file), StandardCharsets.UTF_8)) {
            new Yaml(dump).dump(data, out);
        }
    }

    @SuppressWarnings("unchecked")
    private static void copyInto(Map<String, Object> from, Map<String, Object> to) {
        for(Map.Entry<String, Object> e : from.entrySet()) {
            Object have = to.get(e.getKey());
            if(e.getValue() instanceof Map && have instanceof Map) copyInto((Map<String, Object>) e.getValue(), (Map<String, Object>) have);
            else if(!to.containsKey(e.getKey())) to.put(e.getKey(), e.getValue() instanceof Map ? copy((Map<String, Object>) e.getValue()) : e.getValue());
        }
    }

    private static Map<String, Object> copy(Map<String, Object> map) {
        Map<String, Object> result = new LinkedHashMap<String, Object>();
        copyInto(map, result);
        return result;
    }

    public void addDefault(String path, Object value) { put(defaults, path, value); }

    /** Null removes the path. */
    public void set(String path, Object value) { put(data, path, value); }

    @SuppressWarnings("unchecked")
    private static void put(Map<String, Object> root, String path, Object value) {
        String[] keys = path.split("\\.");
        Map<String, Object> section = root;
        for(int i = 0; i < keys.length - 1; i++) {
            Object next = section.get(keys[i]);
            if(!(next instanceof Map)) {
                if(value == null) return;
                section.put(keys[i], next = new LinkedHashMap<String, Object>());
            }
            section = (Map<String, Object>) next;
        }
        if(value == null) section.remove(keys[keys.length - 1]);
        else section.put(keys[keys.length - 1], value);
    }

    private static Object find(Map<String, Object> root, String path) {
        // A path ending with a dot names the section before the dot.
        if(path.endsWith(".")) path = path.substring(0, path.length() - 1);
        Object current = root;
        for(String key : path.split("\\.")) {
            if(!(current instanceof Map)) return null;
            current = ((Map<?, ?>) current).get(key);
        }
        return current;
    }

    /** The value at the path, or its default. */
    public Object get(String path) {
        Object value = find(data, path);
        return value != null ? value : find(defaults, path);
    }

    /**
     * Only set values count in this stub; Bukkit's contains also answers true for a path that has
     * just a default.
     */
    public boolean contains(String path) { return find(data, path) != null; }

    public String getString(String path) {
        Object v = get(path);
        return v == null || v instanceof Map ? null : v.toString();
    }

    public int getInt(String path) {
        Object v = get(path);
        return v instanceof Number ? ((Number) v).intValue() : 0;
    }

    public double getDouble(String path) {
        Object v = get(path);
        return v instanceof Number ? ((Number) v).doubleValue() : 0;
    }

    public boolean getBoolean(String path) { return Boolean.TRUE.equals(get(path)); }

    /**
     * Every non-null element is added through toString here, while Bukkit keeps only strings and
     * primitive wrappers such as numbers and booleans.
     */
    public List<String> getStringList(String path) {
        List<String> result = new ArrayList<String>();
        Object v = get(path);
        if(v instanceof List) for(Object o : (List<?>) v) if(o != null) result.add(o.toString());
        return result;
    }

    /** Every path in insertion order: sections and, with deep, everything under them. */
    public Set<String> getKeys(boolean deep) {
        Set<String> keys = new LinkedHashSet<String>();
        collect(data, "", deep, keys);
        return keys;
    }

    private static void collect(Map<?, ?> section, String prefix, boolean deep, Set<String> keys) {
        for(Map.Entry<?, ?> e : section.entrySet()) {
            String path = prefix + e.getKey();
            keys.add(path);
            if(deep && e.getValue() instanceof Map) collect((Map<?, ?>) e.getValue(), path + ".", true, keys);
        }
    }
}
