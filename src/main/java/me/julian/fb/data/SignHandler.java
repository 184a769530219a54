/*
 * Joins a player to an arena when they right-click a block whose position matches an arena's
 * stored sign. updateSigns rewrites the four lines of each arena's stored sign from the sign.lines
 * config, with arena name and player counts filled in. Sign positions live in Arenen.arenen under
 * arenen.<arena>.sign with World, X, Y and Z keys.
 */
package me.julian.fb.data;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.block.Sign;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;

public class SignHandler implements Listener {

    @EventHandler
    public void onInteract(PlayerInteractEvent e) {
        try {
            // Only right-clicks on a block that is currently a sign go on to the search.
            if(e.getAction() != Action.RIGHT_CLICK_BLOCK) return;
            if(!(e.getClickedBlock().getState() instanceof Sign)) return;

            Sign s = (Sign) e.getClickedBlock().getState();

            // base remembers the base path of the sign last checked, so the remaining coordinate
            // keys of that same sign are skipped.
            String base = "null";

            // getKeys(true) lists nested paths as well. The section key arenen.a1.sign has no
            // trailing dot, so only its child keys pass the .sign. check.
            for(String path : Arenen.arenen.getKeys(true)) {
                if(path.contains(".sign.") && !path.startsWith(base)) {
                    // strip the coordinate key to get the sign's base path
                    base = path.substring(0, path.lastIndexOf(".") + 1);

                    // For the path arenen.a1.sign.X, base becomes "arenen.a1.sign.", so these
                    // reads hit arenen.a1.sign.World, X, Y and Z.
                    Location loc = new Location(Bukkit.getWorld(Arenen.arenen.getString(base + "World")), Arenen.arenen.getInt(base + "X"), Arenen.arenen.getInt(base + "Y"), Arenen.arenen.getInt(base + "Z"));
                    Location sloc = s.getLocation();

                    // Block coordinates and world names are compared; the stored world must still
                    // be loaded, or the position never matches.
                    if(loc.getBlockX() == sloc.getBlockX() && loc.getBlockY() == sloc.getBlockY() && loc.getBlockZ() == sloc.getBlockZ() && loc.getWorld() != null && loc.getWorld().getName() == sloc.getWorld().getName()) {
                        // "arenen.a1.sign." splits into arenen, a1 and sign, so index 1 gives the
                        // arena name a1.
                        String arena = base.split("\\.")[1];
                        // The loop stops at the first match, so the player joins at most one arena
                        // per click.
                        Arenen.join(e.getPlayer(), arena);
                        return;
                    }
                }
            }
        } catch(NullPointerException exe) {
		    exe.printStackTrace();
        }
    }

    public static void updateSigns() {
        try {
            for(String arena : Arenen.getList()) {
                // Arenas without a stored sign X are skipped.
                if(Arenen.arenen.contains("arenen." + arena + ".sign.X")) {
                    int x = Arenen.arenen.getInt("arenen." + arena + ".sign.X");
                    int y = Arenen.arenen.getInt("arenen." + arena + ".sign.Y");
                    int z = Arenen.arenen.getInt("arenen." + arena + ".sign.Z");
                    World world = Bukkit.getWorld(Arenen.arenen.getString("arenen." + arena + ".sign.World"));
                    Location loc = new Location(world, x, y, z);

                    // A stored world that is not loaded makes getWorld return null, and that
                    // arena's sign is skipped.
                    if(world == null) {
                        System.out.println(1);
                        continue;
                    }

                    Block b = world.getBlockAt(loc);

                    // A block that is no longer a sign is skipped.
                    if(!(b.getState() instanceof Sign)) continue;
                    Sign s = (Sign) b.getState();

                    for(int i = 0; i <= 3; i++) {
                        s.setLine(i, getLine(i, arena));
                    }

                    // setLine only changes the block state snapshot; update writes it back to the
                    // world block.
                    s.update();
                }
            }
        } catch(ClassCastException e) {}
    }

    /**
     * Example: "&a[arena] [current]/[max]" for arena a1 with 2 of 4 players becomes "§aa1 2/4".
     * Every & becomes § before the placeholders are filled in.
     */
    public static String getLine(int i, String arena) {
	    return Config.cfg.getString("sign.lines." + i).replace("&", "§").replace(Var.VAR_ARENA.toString(), arena)
                .replace(Var.VAR_CURRENT_PLAYER.toString(), Arenen.getCurrentPlayer(arena) + "")
                .replace(Var.VAR_MAX_PLAYER.toString(), Arenen.getMaxPlayer(arena) + "");
    }

}
