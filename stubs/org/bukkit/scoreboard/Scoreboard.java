// Stand-in for Bukkit's Scoreboard: objectives and teams by name.
package org.bukkit.scoreboard;

import java.util.LinkedHashMap;
import java.util.Map;

public class Scoreboard {

    private final Map<String, Objective> objectives = new LinkedHashMap<String, Objective>();
    private final Map<String, Team> teams = new LinkedHashMap<String, Team>();

    public Objective getObjective(String name) { return objectives.get(name); }

    /**
     * Gives the first registered objective with this slot, whereas Bukkit lets only one objective
     * hold a slot at a time.
     */
    public Objective getObjective(DisplaySlot slot) {
        for(Objective o : objectives.values()) if(o.getDisplaySlot() == slot) return o;
        return null;
    }

    /**
     * The criteria argument is ignored.
     */
    public Objective registerNewObjective(String name, String criteria) {
        if(objectives.containsKey(name)) throw new IllegalArgumentException("An objective of name '" + name + "' already exists");
        Objective o = new Objective(name);
        objectives.put(name, o);
        return o;
    }

    public Team registerNewTeam(String name) {
        if(teams.containsKey(name)) throw new IllegalArgumentException("Team name '" + name + "' is already in use");
        Team t = new Team();
        teams.put(name, t);
        return t;
    }

    public Team getTeam(String name) { return teams.get(name); }

    /** The team an entry belongs to, or null. */
    public Team getEntryTeam(String entry) {
        for(Team t : teams.values()) if(t.hasEntry(entry)) return t;
        return null;
    }
}
