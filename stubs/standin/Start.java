// Host stand-in: starts the stand-in server with the plug-in and takes lines from standard
// input, each something a player or the console does (README lists them). The server ticks 20
// times a second; lines run between ticks in the order given.
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.block.Sign;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.block.SignChangeEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.FoodLevelChangeEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerChangedWorldEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerPickupItemEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.event.weather.WeatherChangeEvent;
import org.bukkit.inventory.ItemStack;

public final class Start {

    private static final Map<String, StandInPlayer> offline = new HashMap<String, StandInPlayer>();

    private Start() {}

    public static void main(String[] args) throws Exception {
        enable(new File(args.length > 0 ? args[0] : "server"));
        final BlockingQueue<String> lines = new LinkedBlockingQueue<String>();
        Thread reader = new Thread(() -> {
            try(BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8))) {
                for(String line; (line = in.readLine()) != null; ) lines.add(line);
            } catch(Exception e) {
                e.printStackTrace();
            }
            lines.add("stop");
        });
        reader.setDaemon(true);
        reader.start();
        long hold = 0;
        while(true) {
            long next = System.currentTimeMillis() + 50;
            tick();
            if(hold > 0) hold--;
            while(hold == 0 && !lines.isEmpty()) {
                String line = lines.poll().trim();
                if(line.equals("stop")) {
                    stop();
                    return;
                }
                if(line.startsWith("wait ")) hold = Long.parseLong(line.substring(5).trim());
                else run(line);
            }
            Thread.sleep(Math.max(0, next - System.currentTimeMillis()));
        }
    }

    /** Makes the world "world" and loads the plug-in from plugin.yml with its files under folder. */
    public static void enable(File folder) throws Exception {
        Bukkit.loadWorld("world");
        Bukkit.getPluginManager().loadPlugin(folder);
    }

    public static void stop() {
        Bukkit.getPluginManager().disablePlugins();
        Bukkit.log("[Server] Stopped");
    }

    /** One server tick: scheduled tasks, then the worlds' entities. */
    public static void tick() {
        Bukkit.getScheduler().tick();
        for(World w : Bukkit.worlds.values()) ((StandInWorld) w).tick();
    }

    /** Runs one input line; "wait <ticks>" ticks the server here and now. */
    public static void run(String line) {
        String[] w = line.trim().split(" +");
        if(w[0].isEmpty() || w[0].startsWith("#")) return;
        switch(w[0]) {
            case "wait":
                for(long i = Long.parseLong(w[1]); i > 0; i--) tick();
                return;
            case "stop":
                stop();
                return;
            case "weather": {
                World world = Bukkit.loadWorld(w[1]);
                // An allowed weather line only turns the storm on and leaves thunder as it is,
                // whereas a real server's weather change can also turn a storm off.
                if(!fire(new WeatherChangeEvent(world)).isCancelled()) world.setStorm(true);
                Bukkit.log("[Server] " + w[1] + ": storm " + world.hasStorm() + ", thunder " + world.isThundering() + ", time " + world.getTime());
                return;
            }
            case "block": {
                Block b = Bukkit.loadWorld(w[1]).getBlockAt(i(w[2]), i(w[3]), i(w[4]));
                if(w.length > 5) b.setType(Material.valueOf(w[5].toUpperCase()));
                Bukkit.log("[Server] block " + w[2] + " " + w[3] + " " + w[4] + ": " + b.getType()
                        + (b.getType() == Material.OAK_SIGN ? " " + Arrays.asList(b.getLine(0), b.getLine(1), b.getLine(2), b.getLine(3)) : ""));
                return;
            }
            case "entities":
                Bukkit.log("[Server] " + w[1] + " entities: " + Bukkit.loadWorld(w[1]).getEntities());
                return;
            default:
        }
        if(w.length < 2) {
            Bukkit.log("[Server] ? " + line);
            return;
        }
        String name = w[0];
        if(w[1].equals("join")) {
            if(Bukkit.getPlayerExact(name) != null) return;
            // a player who comes back keeps its op and permissions, as a server keeps them
            StandInPlayer p = offline.containsKey(name) ? offline.remove(name) : new StandInPlayer(name, null);
            p.setLocation(Bukkit.loadWorld("world").getSpawnLocation());
            Bukkit.players.put(name, p);
            Bukkit.log("[Server] " + name + " joined the game");
            fire(new PlayerJoinEvent(p));
            return;
        }
        StandInPlayer p = (StandInPlayer) Bukkit.getPlayerExact(name);
        if(p == null) {
            Bukkit.log("[Server] " + name + " is not online");
            return;
        }
        if(w[1].startsWith("/")) {
            Bukkit.getPluginManager().dispatch(p, line.trim().substring(name.length()).trim().substring(1));
            return;
        }
        player(p, w);
    }

    private static void player(StandInPlayer p, String[] w) {
        String tag = "[" + p.getName() + "] ";
        Location at = p.getLocation();
        switch(w[1]) {
            case "quit":
                fire(new PlayerQuitEvent(p));
                offline.put(p.getName(), (StandInPlayer) Bukkit.players.remove(p.getName()));
                Bukkit.log("[Server] " + p.getName() + " left the game");
                return;
            case "op":
                p.setOp(true);
                return;
            case "perm":
                p.addPermission(w[2]);
                return;
            case "look":
                at.setYaw(Float.parseFloat(w[2]));
                if(w.length > 3) at.setPitch(Float.parseFloat(w[3]));
                p.setLocation(at);
                return;
            case "move": {
                Location to = new Location(at.getWorld(), d(w[2]), d(w[3]), d(w[4]), at.getYaw(), at.getPitch());
                p.setLocation(to);
                if(fire(new PlayerMoveEvent(p, at, to.clone())).isCancelled()) p.setLocation(at);
                return;
            }
            case "world": {
                World world = Bukkit.loadWorld(w[2]);
                p.teleport(world.getSpawnLocation());
                fire(new PlayerChangedWorldEvent(p));
                return;
            }
            case "hold":
                p.getInventory().setHeldItemSlot(i(w[2]));
                return;
            case "place": {
                ItemStack held = p.getInventory().getItemInMainHand();
                if(held == null || !held.getType().isBlock()) {
                    Bukkit.log(tag + "holds nothing to place");
                    return;
                }
                Block b = at.getWorld().getBlockAt(i(w[2]), i(w[3]), i(w[4]));
                Material before = b.getType();
                b.setType(held.getType());
                BlockPlaceEvent e = fire(new BlockPlaceEvent(b, held, p));
                if(e.isCancelled() || !e.canBuild()) {
                    b.setType(before);
                    Bukkit.log(tag + "place cancelled");
                    return;
                }
                held.setAmount(held.getAmount() - 1);
                if(held.getAmount() <= 0) p.getInventory().setItem(p.getInventory().getHeldItemSlot(), null);
                return;
            }
            case "break": {
                Block b = at.getWorld().getBlockAt(i(w[2]), i(w[3]), i(w[4]));
                if(!said(tag + "break", fire(new BlockBreakEvent(b, p)))) b.setType(Material.AIR);
                return;
            }
            case "use": {
                Block b = w.length > 4 ? at.getWorld().getBlockAt(i(w[2]), i(w[3]), i(w[4])) : null;
                fire(new PlayerInteractEvent(p, b == null ? Action.RIGHT_CLICK_AIR : Action.RIGHT_CLICK_BLOCK, p.getInventory().getItemInMainHand(), b));
                return;
            }
            case "trample":
                // Fires the physical interaction on the block under the player's feet. An allowed
                // trample changes no block here, unlike a real server, where trampled farmland
                // turns to dirt.
                said(tag + "trample", fire(new PlayerInteractEvent(p, Action.PHYSICAL, null, at.getBlock().getRelative(BlockFace.DOWN))));
                return;
            case "click":
                said(tag + "click", fire(new InventoryClickEvent(p, p.getOpenInventory(), i(w[2]))));
                return;
            case "sign": {
                Block b = at.getWorld().getBlockAt(i(w[2]), i(w[3]), i(w[4]));
                b.setType(Material.OAK_SIGN);
                String text = String.join(" ", Arrays.copyOfRange(w, 5, w.length));
                String[] lines = Arrays.copyOf(text.split("\\|", -1), 4);
                for(int k = 0; k < 4; k++) if(lines[k] == null) lines[k] = "";
                SignChangeEvent e = fire(new SignChangeEvent(b, p, lines));
                if(!e.isCancelled()) {
                    Sign s = (Sign) b.getState();
                    for(int k = 0; k < 4; k++) s.setLine(k, e.getLine(k));
                    s.update();
                }
                return;
            }
            case "drop":
                said(tag + "drop", fire(new PlayerDropItemEvent(p)));
                return;
            case "pickup":
                said(tag + "pickup", fire(new PlayerPickupItemEvent(p)));
                return;
            case "hurt":
                said(tag + "hurt", fire(new EntityDamageEvent(p)));
                return;
            case "hunger":
                // The new food level is always 19 here, whatever the player's current level,
                // whereas on a server it is the level after the change.
                said(tag + "hunger", fire(new FoodLevelChangeEvent(p, 19)));
                return;
            case "show":
                Bukkit.log(tag + "at " + at + "\n  inventory:" + StandInPlayer.describe(p.getInventory())
                        + "\n  open: " + (p.hasOpenInventory() ? "\"" + p.getOpenInventory().getTitle() + "\"" : "-")
                        + "\n  sidebar: " + p.sidebar());
                return;
            default:
                Bukkit.log("[Server] ? " + String.join(" ", w));
        }
    }

    private static boolean said(String what, Cancellable e) {
        Bukkit.log(what + (e.isCancelled() ? ": cancelled" : ": allowed"));
        return e.isCancelled();
    }

    private static <T extends Event> T fire(T event) { return Bukkit.getPluginManager().callEvent(event); }

    private static int i(String s) { return Integer.parseInt(s); }

    private static double d(String s) { return Double.parseDouble(s); }
}
