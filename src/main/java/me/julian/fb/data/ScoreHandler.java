/*
 * Gives a player in an arena a sidebar scoreboard with labels for arena, highscore, blocks and
 * time, each above a value line. The values are shown through team prefixes on invisible entries,
 * so the update methods only change a prefix. setScoreBoard must run first, because the update
 * methods look up teams by name on the player's current board. The player must be in
 * Arenen.ingamePlayers when setScoreBoard or updateHighScore runs.
 */
package me.julian.fb.data;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.Listener;
import org.bukkit.scoreboard.DisplaySlot;
import org.bukkit.scoreboard.Objective;
import org.bukkit.scoreboard.Scoreboard;
import org.bukkit.scoreboard.Team;

public class ScoreHandler implements Listener {

    public static void setScoreBoard(Player p) {
        Scoreboard board = Bukkit.getScoreboardManager().getNewScoreboard();
        // A new scoreboard never holds this objective, so the registerNewObjective branch is
        // always the one taken.
        Objective obj = board.getObjective("fastbuilder") != null ? board.getObjective("fastbuilder") : board.registerNewObjective("fastbuilder", "bbb");

        obj.setDisplaySlot(DisplaySlot.SIDEBAR);
        // replace turns every & into a section sign, not only valid color codes as
        // translateAlternateColorCodes in Msg.get does.
        obj.setDisplayName(Config.cfg.getString("scoreboard.title").replace("&", "§"));

        Team arena = board.registerNewTeam("arena");
        Team highscore = board.registerNewTeam("highscore");
        Team blocks = board.registerNewTeam("blocks");
        Team time = board.registerNewTeam("time");

        // The sidebar orders lines by score from 13 at the top to 1 at the bottom. Each blank line
        // uses its own color code, §1 to §9, because every entry on an objective has to be a
        // distinct string.
        obj.getScore("§1").setScore(13);
        obj.getScore(Config.cfg.getString("scoreboard.lines.arena").replace("&", "§")).setScore(12);
        obj.getScore("§2").setScore(11);

        obj.getScore("§3").setScore(10);
        obj.getScore(Config.cfg.getString("scoreboard.lines.highscore").replace("&", "§")).setScore(9);

        obj.getScore("§4").setScore(8);
        obj.getScore("§5").setScore(7);

        obj.getScore(Config.cfg.getString("scoreboard.lines.blocks").replace("&", "§")).setScore(6);
        obj.getScore("§6").setScore(5);

        obj.getScore("§7").setScore(4);
        obj.getScore(Config.cfg.getString("scoreboard.lines.time").replace("&", "§")).setScore(3);

        obj.getScore("§8").setScore(2);
        obj.getScore("§9").setScore(1);

        // Each team is joined to one blank entry under a label, so that team's prefix is the
        // visible value. For example, the arena name shows on §2 below the arena label.
        arena.addEntry("§2");
        arena.setPrefix("§e" + Arenen.getArena(Arenen.ingamePlayers.get(p)));

        highscore.addEntry("§4");
        // Highscores are stored under the path uuid.arena.highscore; until one exists, the
        // placeholder -.---- is shown.
        if(Database.dbase.contains(p.getUniqueId() + "." + Arenen.getArena(Arenen.ingamePlayers.get(p)) + ".highscore")) {
            highscore.setPrefix("§e" + Database.dbase.getString(p.getUniqueId() + "." + Arenen.getArena(Arenen.ingamePlayers.get(p)) + ".highscore"));
        } else {
            highscore.setPrefix("§7-.----");
        }

        blocks.addEntry("§6");
        blocks.setPrefix("§7-");

        time.addEntry("§8");
        time.setPrefix("§7-.----");

        p.setScoreboard(board);
    }

    /**
     * b is shown as given with yellow color.
     */
    public static void updateBlocks(Player p, String b) {
        Scoreboard board = p.getScoreboard();
        Team blocks = board.getTeam("blocks");

        blocks.setPrefix("§e" + b);
    }

    public static void updateHighScore(Player p) {
        Scoreboard board = p.getScoreboard();
        Team highscore = board.getTeam("highscore");

        // Unlike setScoreBoard this reads without a contains check, so it is meant for after a
        // highscore has been stored.
        highscore.setPrefix("§e" + Database.dbase.getString(p.getUniqueId() + "." + Arenen.getArena(Arenen.ingamePlayers.get(p)) + ".highscore"));
    }

    public static void updateTime(Player p, String t) {
        Scoreboard board = p.getScoreboard();
        Team time = board.getTeam("time");

        time.setPrefix("§e" + t);
    }

}
