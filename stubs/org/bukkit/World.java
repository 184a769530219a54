// Stand-in for Bukkit's World: the members the plug-in calls. standin.StandInWorld implements it.
package org.bukkit;

import java.util.List;

import org.bukkit.block.Block;
import org.bukkit.entity.Entity;
import org.bukkit.entity.FallingBlock;
import org.bukkit.entity.Item;
import org.bukkit.inventory.ItemStack;

public interface World {
    String getName();
    Location getSpawnLocation();
    Block getBlockAt(int x, int y, int z);
    Block getBlockAt(Location location);
    List<Entity> getEntities();
    Item dropItemNaturally(Location location, ItemStack item);
    FallingBlock spawnFallingBlock(Location location, Material material, byte data);
    boolean hasStorm();
    void setStorm(boolean storm);
    boolean isThundering();
    void setThundering(boolean thundering);
    long getTime();
    void setTime(long time);
}
