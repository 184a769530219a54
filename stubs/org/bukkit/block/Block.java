// Stand-in for Bukkit's Block: one position of a stand-in world, its type and a sign's lines.
package org.bukkit.block;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;

public class Block {

    private final World world;
    private final int x, y, z;
    private Material type;
    final String[] lines = {"", "", "", ""};

    public Block(World world, int x, int y, int z, Material type) {
        this.world = world;
        this.x = x;
        this.y = y;
        this.z = z;
        this.type = type;
    }

    public Material getType() { return type; }

    public void setType(Material type) {
        this.type = type;
        for(int i = 0; i < 4; i++) lines[i] = "";
    }

    public Location getLocation() { return new Location(world, x, y, z); }

    public Block getRelative(BlockFace face) { return world.getBlockAt(x + face.dx, y + face.dy, z + face.dz); }

    /** A Sign when the block is a sign, else a plain state. */
    public BlockState getState() { return type == Material.OAK_SIGN ? new Sign(this) : new BlockState(this); }

    public String getLine(int i) { return lines[i]; }
}
