// Stand-in for the licence client: its licence server can't be had here, so every check is
// refused. It calls no network.
package me.julian.fb.apis;

import org.bukkit.plugin.Plugin;

public class ULicense {

    private final String key;

    public ULicense(Plugin plugin, String key, String server, String authorization) {
        this.key = key;
    }

    /**
     * Four entries, as the plug-in reads them: [1] the status (OUTDATED_VERSION#version when an
     * update exists) and [3] "true" when the key is valid. Always the refusal.
     */
    public String[] isValid() {
        return new String[] {key, "LICENSE_SERVER_UNREACHABLE", "", "false"};
    }
}
