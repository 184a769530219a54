// Stand-in for Bukkit's Material: the materials the plug-in, its config defaults and the
// stand-in world name, flagged as placeable blocks or not.
package org.bukkit;

public enum Material {
    AIR(false), STONE(true), OAK_SIGN(true), FARMLAND(true),
    SANDSTONE(true), PRISMARINE(true), SEA_LANTERN(true), WHITE_STAINED_GLASS(true),
    MAGENTA_STAINED_GLASS(true), EMERALD_BLOCK(true), DIAMOND_BLOCK(true),
    LIGHT_WEIGHTED_PRESSURE_PLATE(true), GRAY_STAINED_GLASS_PANE(true), GREEN_TERRACOTTA(true),
    COMPARATOR(true), SLIME_BALL(false), SNOWBALL(false), MAGMA_CREAM(false), PLAYER_HEAD(true),
    PAPER(false), ENDER_PEARL(false), ARROW(false), REDSTONE(false);

    private final boolean block;

    Material(boolean block) { this.block = block; }

    public boolean isBlock() { return block; }

    /** Null for a name that is not one of these materials. */
    public static Material getMaterial(String name) {
        for(Material m : values()) if(m.name().equals(name)) return m;
        return null;
    }
}
