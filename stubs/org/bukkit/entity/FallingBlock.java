// Stand-in for Bukkit's FallingBlock.
package org.bukkit.entity;

import org.bukkit.Material;

public interface FallingBlock extends Entity {
    Material getMaterial();
}
