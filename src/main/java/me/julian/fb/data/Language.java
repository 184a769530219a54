/*
 * Keeps the plugin's language choice in language.yml inside the data folder. initLanguage fills in
 * "en" when the key is missing and saves. get returns the stored code, which Msg.initMsgs uses to
 * pick its messages file.
 */
package me.julian.fb.data;

import java.io.File;
import java.io.IOException;

import me.julian.fb.main.Main;

import org.bukkit.configuration.file.YamlConfiguration;

public class Language {

    public static File lanFile = new File(Main.getPlugin(Main.class).getDataFolder().getPath() + "//language.yml");
    public static YamlConfiguration lang = YamlConfiguration.loadConfiguration(lanFile);

    public static void initLanguage() {
        lang.addDefault("language", "en");
        lang.options().copyDefaults(true);
        saveLanguage();
    }

    public static void saveLanguage() {
        try {
            lang.save(lanFile);
        } catch (IOException er) {
            er.printStackTrace();
        }
    }

    /**
     * The value is returned as stored; a code other than de or en points Msg at a messages file
     * that initMsgs never fills.
     */
    public static String get() {
        return lang.getString("language");
    }

}
