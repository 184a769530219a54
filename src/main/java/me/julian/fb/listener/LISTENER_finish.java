/*
 * Detects an in-game player standing on the configured finish block and closes their round. The
 * player is sent back to their bridge spawn with a fresh kit, and the run is recorded in the
 * player database. Their placed blocks are then reset, and the configured finish commands and
 * sound run. Arena and bridge both come from the player's entry in Arenen.ingamePlayers, and all
 * stats live under keys of the form uuid.arena.stat.
 */
package me.julian.fb.listener;

import com.cryptomorin.xseries.XMaterial;
import me.julian.fb.data.Arenen;
import me.julian.fb.data.BlockHandler;
import me.julian.fb.data.Config;
import me.julian.fb.data.Data;
import me.julian.fb.data.Database;
import me.julian.fb.data.ScoreHandler;
import me.julian.fb.data.Var;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerMoveEvent;

public class LISTENER_finish implements Listener {

    @EventHandler
    public void onMove(PlayerMoveEvent e) {
        if (Arenen.ingamePlayers.containsKey(e.getPlayer())) {
            // XMaterial turns the configured FINISH_BLOCK name into this server's Material, and
            // the block at the player's location is compared with it on each move event.
            if (e.getPlayer().getLocation().getBlock().getType()
                    .equals(XMaterial.valueOf(Data.FINISH_BLOCK).parseMaterial())) {
                Player p = e.getPlayer();
                String arena = Arenen.getArena(Arenen.ingamePlayers.get(p));
                int bridge = Arenen.getBridge(Arenen.ingamePlayers.get(p));

                Arenen.teleportToSpawn(p, arena, bridge);

                p.getInventory().clear();
                Arenen.giveItems(p);

                // Update highscore
                if (!Database.dbase.contains(p.getUniqueId() + "." + arena + ".highscore")) {
                    // On a first finish the current time is stored as the highscore, so the
                    // comparison below finds both values equal and changes nothing.
                    Database.dbase.set(p.getUniqueId() + "." + arena + ".highscore",
                            p.getScoreboard().getTeam("time").getPrefix().substring(2));
                }

                // Lower times win: both strings are parsed as doubles after the first two
                // characters of the time team's prefix are dropped. For example, stored 12.5 and
                // current 10.3 gives 12.5 > 10.3, so 10.3 is saved.
                if (Double.valueOf(Database.dbase.getString(p.getUniqueId() + "." + arena + ".highscore")) > Double
                        .valueOf(p.getScoreboard().getTeam("time").getPrefix().substring(2))) {
                    Database.dbase.set(p.getUniqueId() + "." + arena + ".highscore",
                            p.getScoreboard().getTeam("time").getPrefix().substring(2));
                }
                // getInt yields 0 for a missing key, so a first finish writes 1 for both tries and
                // completed_rounds, and the file is saved before the scoreboard highscore is
                // refreshed.
                Database.dbase.set(p.getUniqueId().toString() + "." + arena + ".tries",
                        Database.dbase.getInt(p.getUniqueId().toString() + "." + arena + ".tries") + 1);
                Database.dbase.set(p.getUniqueId().toString() + "." + arena + ".completed_rounds",
                        Database.dbase.getInt(p.getUniqueId().toString() + "." + arena + ".completed_rounds") + 1);
                Database.saveDatabase();

                ScoreHandler.updateHighScore(p);
                BlockHandler.resetBlocks(p);

                for (String cmdPlayer : Config.cfg.getStringList("executing_commands.commands_on_finish_from_player")) {
                    // Every slash in the command is removed, not only a leading one, and the
                    // player placeholder becomes the player's name before the player runs it.
                    p.performCommand(cmdPlayer.replace("/", "").replace(Var.VAR_PLAYER.toString(), p.getName()));
                }
                for (String cmdConsole : Config.cfg
                        .getStringList("executing_commands.commands_on_finish_from_console")) {
                    Bukkit.dispatchCommand(Bukkit.getConsoleSender(),
                            cmdConsole.replace("/", "").replace(Var.VAR_PLAYER.toString(), p.getName()));
                }

                if (Data.SOUND_ON_FINISH) {
                    p.playSound(p.getLocation(), Data.CUSTOM_SOUND_ON_FINISH, 20, 20);
                }

            }
        }
    }

}
