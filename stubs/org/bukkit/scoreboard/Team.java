// Stand-in for Bukkit's Team: entries and the prefix shown before them.
package org.bukkit.scoreboard;

import java.util.LinkedHashSet;
import java.util.Set;

public class Team {

    private final Set<String> entries = new LinkedHashSet<String>();
    private String prefix = "";

    public void addEntry(String entry) { entries.add(entry); }

    public boolean hasEntry(String entry) { return entries.contains(entry); }

    public String getPrefix() { return prefix; }

    public void setPrefix(String prefix) { this.prefix = prefix; }
}
