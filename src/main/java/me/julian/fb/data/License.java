/*
 * Keeps license.yml in the plugin's data folder with an info text and a license_key placeholder.
 * initLicenses registers both as defaults and saves through saveLicenses. Nothing in this class
 * reads the key back.
 */
package me.julian.fb.data;

import java.io.File;
import java.io.IOException;

import me.julian.fb.main.Main;

import org.bukkit.configuration.file.YamlConfiguration;

public class License {

    public static File licFile = new File(Main.getPlugin(Main.class).getDataFolder().getPath() + "//license.yml");
    public static YamlConfiguration lic = YamlConfiguration.loadConfiguration(licFile);

    public static void initLicenses() {
        lic.addDefault("info", "Enter you license-key here. If you don't have one yet, visit https://support.example/invite and create a support-ticket there to receive it.");
        lic.addDefault("license_key", "YOUR_LICENSE_KEY");
        // copyDefaults puts the defaults into the saved file, so an existing license_key stays and
        // only missing keys are written.
        lic.options().copyDefaults(true);
        saveLicenses();
    }

    /**
     * A failed write only prints the stack trace; the in-memory config stays as it was and no
     * error reaches the caller.
     */
    public static void saveLicenses() {
        try {
            lic.save(licFile);
        } catch (IOException error) {
            error.printStackTrace();
        }
    }

}
