// Host stand-in: the entities of a stand-in world, a dropped item that lies still and a
// falling block that drops one block a tick, lands and forms its block.
package standin;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.entity.Entity;
import org.bukkit.entity.FallingBlock;
import org.bukkit.entity.Item;
import org.bukkit.event.entity.EntityChangeBlockEvent;
import org.bukkit.inventory.ItemStack;

public abstract class StandInEntity implements Entity {

    protected Location location;
    protected boolean onGround;

    StandInEntity(Location location) { this.location = location; }

    public Location getLocation() { return location.clone(); }
    public World getWorld() { return location.getWorld(); }
    public boolean isOnGround() { return onGround; }

    public void remove() {
        ((StandInWorld) location.getWorld()).remove(this);
    }

    void tick() {}

    static class DroppedItem extends StandInEntity implements Item {
        private final ItemStack stack;

        DroppedItem(Location location, ItemStack stack) {
            super(location);
            this.stack = stack;
            // Always on the ground in this stub, whereas a Bukkit item falls under gravity.
            onGround = true;
        }

        public String toString() { return "Item " + stack.getType() + " at " + location; }
    }

    static class Falling extends StandInEntity implements FallingBlock {
        private final Material material;

        Falling(Location location, Material material) {
            super(location);
            this.material = material;
        }

        void tick() {
            if(location.getY() < 0) {
                remove();
                return;
            }
            Block below = location.getBlock().getRelative(org.bukkit.block.BlockFace.DOWN);
            // Only air lets it fall further, whereas in Bukkit a falling block also sinks through
            // liquids.
            if(below.getType() == Material.AIR) {
                location = new Location(location.getWorld(), location.getX(), location.getY() - 1, location.getZ());
                return;
            }
            onGround = true;
            Block here = location.getBlock();
            if(!Bukkit.getPluginManager().callEvent(new EntityChangeBlockEvent(this, here)).isCancelled()) here.setType(material);
            remove();
        }

        public String toString() { return "FallingBlock " + material + " at " + location; }
    }
}
