/*
 * Runs a repeating sync task that measures time since start and writes it, with four decimals, to
 * the player's scoreboard through ScoreHandler.updateTime. The task cancels itself through stop as
 * soon as the player has no scoreboard or is no longer in Arenen.bridging.
 */
package me.julian.fb.apis;

import java.text.NumberFormat;
import java.util.Locale;

import me.julian.fb.data.Arenen;
import me.julian.fb.data.Data;
import me.julian.fb.data.ScoreHandler;
import me.julian.fb.main.Main;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

public class Timer {

    Player p;
    /**
     * Id of the task most recently scheduled by start; stop cancels only this id.
     */
    int taskId;
    long startMillis;

    public void start(Player p) {
        startMillis = System.currentTimeMillis();
        // The English locale fixes '.' as the decimal separator, and 4 as both minimum and maximum
        // pads or rounds every value to four places.
        NumberFormat decimal_format = NumberFormat.getNumberInstance(Locale.ENGLISH);
        decimal_format.setMinimumFractionDigits(4);
        decimal_format.setMaximumFractionDigits(4);
        taskId = Bukkit.getScheduler().scheduleSyncRepeatingTask(Main.getPlugin(Main.class), new Runnable() {

            @Override
            public void run() {
                if(p.getScoreboard() == null) {
                    stop();
                    return;
                }

                // Elapsed milliseconds are divided by 1000 as a double, e.g. 2345 ms gives 2.345,
                // shown as 2.3450.
                double t = ((double)(System.currentTimeMillis()-startMillis)/1000);

                if(!Arenen.bridging.contains(p)) {
                    stop();
                    return;
                }

                ScoreHandler.updateTime(p, decimal_format.format(t));


            }
        }, 0, Data.SCOREBOARD_UPDATE_INTERVALL);

    }


    public void stop() {
        Bukkit.getScheduler().cancelTask(taskId);
    }


}
