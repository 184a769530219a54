// Stand-in for Bukkit's Item: a dropped item stack lying in a world.
package org.bukkit.entity;

public interface Item extends Entity {
}
