// Host stand-in: a connected player of the stand-in server. What the player would see or hear
// is printed as "[<name>] ...".
package standin;

import java.nio.charset.StandardCharsets;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.entity.Player;
import org.bukkit.scoreboard.Objective;
import org.bukkit.scoreboard.Score;
import org.bukkit.scoreboard.Scoreboard;
import org.bukkit.scoreboard.Team;
import org.bukkit.scoreboard.DisplaySlot;

public class StandInPlayer implements Player {

    private final String name;
    private final UUID uuid;
    private final Set<String> permissions = new HashSet<String>();
    private boolean op;
    private Location location;
    private final PlayerInventory inventory = new PlayerInventory();
    private InventoryView openView;
    private Scoreboard scoreboard = Bukkit.getScoreboardManager().getMainScoreboard();

    public StandInPlayer(String name, Location location) {
        this.name = name;
        // Matches the UUID an offline-mode server derives, whereas online-mode servers use the
        // account's UUID.
        this.uuid = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
        this.location = location;
    }

    public String getName() { return name; }
    public UUID getUniqueId() { return uuid; }

    public void setOp(boolean op) { this.op = op; }
    public void addPermission(String node) { permissions.add(node); }
    /**
     * An op has every node here, whereas in Bukkit an op still lacks nodes whose default is false.
     */
    public boolean hasPermission(String node) { return op || permissions.contains(node); }

    public void sendMessage(String message) { Bukkit.log("[" + name + "] " + message); }

    public Location getLocation() { return location.clone(); }
    public org.bukkit.World getWorld() { return location.getWorld(); }
    public void setLocation(Location location) { this.location = location.clone(); }
    public boolean isOnGround() { return true; }
    public void remove() {}

    /**
     * Always succeeds and fires no PlayerTeleportEvent, whereas in Bukkit a cancelled teleport
     * returns false.
     */
    public boolean teleport(Location to) {
        location = to.clone();
        Bukkit.log("[" + name + "] teleported to " + to);
        return true;
    }

    public PlayerInventory getInventory() { return inventory; }

    /**
     * Fires no InventoryOpenEvent, unlike Bukkit.
     */
    public InventoryView openInventory(Inventory inv) {
        openView = new InventoryView(inv);
        Bukkit.log("[" + name + "] opens \"" + inv.getTitle() + "\":" + describe(inv));
        return openView;
    }

    /** The open view, or the player's own inventory when none is open. */
    public InventoryView getOpenInventory() { return openView != null ? openView : new InventoryView(inventory); }

    public void closeInventory() {
        if(openView != null) Bukkit.log("[" + name + "] closes \"" + openView.getTitle() + "\"");
        openView = null;
    }

    public boolean hasOpenInventory() { return openView != null; }

    public Scoreboard getScoreboard() { return scoreboard; }
    public void setScoreboard(Scoreboard scoreboard) { this.scoreboard = scoreboard; }

    /**
     * Location, volume and pitch are ignored, and only the sound is logged.
     */
    public void playSound(Location at, Sound sound, float volume, float pitch) { Bukkit.log("[" + name + "] hears " + sound); }

    public boolean performCommand(String command) {
        Bukkit.log("[" + name + "] performs /" + command);
        return Bukkit.getPluginManager().dispatch(this, command);
    }

    /** Each slot that holds an item, with the item's name, glint and lore; blank fillers left out. */
    public static String describe(Inventory inv) {
        StringBuilder sb = new StringBuilder();
        for(int i = 0; i < inv.getSize(); i++) {
            ItemStack item = inv.getItem(i);
            if(item == null) continue;
            ItemMeta meta = item.getItemMeta();
            String shown = meta == null || meta.getDisplayName() == null ? "" : meta.getDisplayName();
            if(shown.equals(" ")) continue;
            sb.append("\n  ").append(i).append(": ").append(item.getType()).append(" x").append(item.getAmount());
            if(!shown.isEmpty()) sb.append(" \"").append(shown).append("\"");
            if(!item.getEnchantments().isEmpty()) sb.append(" (glowing)");
            List<String> lore = meta == null ? null : meta.getLore();
            if(lore != null) for(String line : lore) if(!line.trim().isEmpty()) sb.append(" | ").append(line);
        }
        return sb.toString();
    }

    /** The sidebar's title and lines from the top, each entry shown after its team's prefix. */
    public String sidebar() {
        Objective o = scoreboard.getObjective(DisplaySlot.SIDEBAR);
        if(o == null) return "(no sidebar)";
        TreeMap<Integer, String> lines = new TreeMap<Integer, String>();
        for(Map.Entry<String, Score> e : o.getScores().entrySet()) {
            Team t = scoreboard.getEntryTeam(e.getKey());
            // Entries with equal scores share one key, so only the last one shows, whereas a real
            // sidebar lists both.
            lines.put(-e.getValue().getScore(), (t == null ? "" : t.getPrefix()) + e.getKey());
        }
        StringBuilder sb = new StringBuilder(o.getDisplayName().trim());
        for(String line : lines.values()) sb.append("\n  ").append(line);
        return sb.toString();
    }
}
