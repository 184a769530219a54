// Host stand-in: a world of the stand-in server, held in memory. Blocks are kept by position,
// with a stone floor at y 64 from -16 to 16 on x and z; entities move as the server ticks.
package standin;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.entity.Entity;
import org.bukkit.entity.FallingBlock;
import org.bukkit.entity.Item;
import org.bukkit.inventory.ItemStack;

/**
 * Unlike a Bukkit world, time never advances here: tick only moves the entities, and time and
 * weather change only through their setters.
 */
public class StandInWorld implements World {

    public static final int FLOOR_Y = 64;

    private final String name;
    private final Map<String, Block> blocks = new HashMap<String, Block>();
    private final List<StandInEntity> entities = new ArrayList<StandInEntity>();
    private boolean storm, thundering;
    private long time;

    public StandInWorld(String name) { this.name = name; }

    public String getName() { return name; }

    public Location getSpawnLocation() { return new Location(this, 0.5, FLOOR_Y + 1, 0.5); }

    public Block getBlockAt(int x, int y, int z) {
        String key = x + "," + y + "," + z;
        Block b = blocks.get(key);
        if(b == null) blocks.put(key, b = new Block(this, x, y, z, y == FLOOR_Y && Math.abs(x) <= 16 && Math.abs(z) <= 16 ? Material.STONE : Material.AIR));
        return b;
    }

    public Block getBlockAt(Location l) { return getBlockAt(l.getBlockX(), l.getBlockY(), l.getBlockZ()); }

    public List<Entity> getEntities() { return new ArrayList<Entity>(entities); }

    public Item dropItemNaturally(Location location, ItemStack item) {
        StandInEntity.DroppedItem e = new StandInEntity.DroppedItem(location.clone(), item);
        entities.add(e);
        return e;
    }

    /**
     * The data byte goes unused, while Bukkit uses it as the falling block's data value.
     */
    public FallingBlock spawnFallingBlock(Location location, Material material, byte data) {
        StandInEntity.Falling e = new StandInEntity.Falling(location.clone(), material);
        entities.add(e);
        return e;
    }

    void remove(StandInEntity e) { entities.remove(e); }

    /** Moves the entities by one tick. */
    public void tick() {
        for(StandInEntity e : new ArrayList<StandInEntity>(entities)) e.tick();
    }

    public boolean hasStorm() { return storm; }
    public void setStorm(boolean storm) { this.storm = storm; }
    public boolean isThundering() { return thundering; }
    public void setThundering(boolean thundering) { this.thundering = thundering; }
    public long getTime() { return time; }
    public void setTime(long time) { this.time = time; }
}
