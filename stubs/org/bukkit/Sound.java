// Stand-in for Bukkit's Sound: the two sounds that the plug-in's config names.
package org.bukkit;

public enum Sound {
    ENTITY_PLAYER_LEVELUP, BLOCK_ANVIL_LAND
}
