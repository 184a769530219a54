// Stand-in for Bukkit's Objective: a display name, a slot and scores per entry.
package org.bukkit.scoreboard;

import java.util.LinkedHashMap;
import java.util.Map;

public class Objective {

    private String displayName;
    private DisplaySlot slot;
    private final Map<String, Score> scores = new LinkedHashMap<String, Score>();

    Objective(String name) { this.displayName = name; }

    public String getDisplayName() { return displayName; }

    public void setDisplayName(String displayName) { this.displayName = displayName; }

    public DisplaySlot getDisplaySlot() { return slot; }

    public void setDisplaySlot(DisplaySlot slot) { this.slot = slot; }

    public Score getScore(String entry) {
        Score s = scores.get(entry);
        // Asking for a score adds its entry at 0, whereas Bukkit lists a score only once it is
        // set.
        if(s == null) scores.put(entry, s = new Score());
        return s;
    }

    public Map<String, Score> getScores() { return scores; }
}
