/*
 * Turns a sign into an arena's join sign when its first line reads FastBuilder in any case, its
 * second line names an arena, and the writer has the set-sign permission. The four lines are
 * rewritten from SignHandler, and an earlier sign of that arena at another position is replaced
 * with air. The new block coordinates and world name are then stored under arenen.arena.sign and
 * saved, so only the newest sign's location stays recorded.
 */
package me.julian.fb.listener;

import com.cryptomorin.xseries.XSound;
import me.julian.fb.data.Arenen;
import me.julian.fb.data.Msg;
import me.julian.fb.data.Perm;
import me.julian.fb.data.SignHandler;
import me.julian.fb.data.Var;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Sign;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.SignChangeEvent;

public class LISTENER_signChange implements Listener {


    @EventHandler
    public void onSignChange(SignChangeEvent e) {
        if(e.getLine(0).equalsIgnoreCase("FastBuilder")) {
            String arena = e.getLine(1);
            Player p = e.getPlayer();
            if (p.hasPermission(Perm.SET_SIGN.toString())) {

                if (arena == "" || arena == null || arena == " " || arena.length() == 0)
                    return;

                // An unknown arena gets the not-found message with the arena placeholder filled
                // in, and the sign keeps the text the player typed.
                if (!Arenen.arenen.contains("arenen." + arena)) {
                    p.sendMessage(Msg.get(Var.ERROR_ARENA_NOT_FOUND).replace(Var.VAR_ARENA.toString(), arena));
                    return;
                }


                Sign s = (Sign) e.getBlock().getState();
                // All four lines, indices 0 to 3, are set on the event, so the text SignHandler
                // builds replaces what was typed.
                for (int i = 0; i <= 3; i++) {
                    e.setLine(i, SignHandler.getLine(i, arena));
                }
                s.update();
                p.playSound(p.getLocation(), XSound.ENTITY_PLAYER_LEVELUP.parseSound(), 20, 20);


                if (Arenen.arenen.contains("arenen." + arena + ".sign.")) {
                    Location oldSign = new Location(
                            Bukkit.getWorld(Arenen.arenen.getString("arenen." + arena + ".sign.World")),
                            Arenen.arenen.getInt("arenen." + arena + ".sign.X"),
                            Arenen.arenen.getInt("arenen." + arena + ".sign.Y"),
                            Arenen.arenen.getInt("arenen." + arena + ".sign.Z"));

                    // A missing world, or a block that is no longer a sign, is left alone. The old
                    // block is cleared only when its X, Y, Z or world differs from the new sign,
                    // so placing a sign again at the same spot keeps it.
                    if (oldSign.getWorld() != null && oldSign.getBlock().getState() instanceof Sign) {
                        if (oldSign.getX() != e.getBlock().getLocation().getBlockX()
                                || oldSign.getY() != e.getBlock().getLocation().getBlockY()
                                || oldSign.getZ() != e.getBlock().getLocation().getBlockZ()
                                || oldSign.getWorld().getName() != e.getBlock().getLocation().getWorld().getName()) {
                            // means we set a new sign
                            oldSign.getBlock().setType(Material.AIR);
                        }
                    }

                }

                // These keys are written whether or not an old sign existed, overwriting any
                // earlier location.
                Arenen.arenen.set("arenen." + arena + ".sign.X", e.getBlock().getLocation().getBlockX());
                Arenen.arenen.set("arenen." + arena + ".sign.Y", e.getBlock().getLocation().getBlockY());
                Arenen.arenen.set("arenen." + arena + ".sign.Z", e.getBlock().getLocation().getBlockZ());
                Arenen.arenen.set("arenen." + arena + ".sign.World", e.getBlock().getLocation().getWorld().getName());

                Arenen.saveArenen();


            }
        }
    }

}
