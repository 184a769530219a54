// Stand-in for Bukkit's BlockPlaceEvent.
package org.bukkit.event.block;

import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class BlockPlaceEvent extends BlockEvent {

    private final ItemStack itemInHand;
    /**
     * Always starts true, while Bukkit's constructor takes the starting value as an argument.
     */
    private boolean build = true;

    public BlockPlaceEvent(Block block, ItemStack itemInHand, Player player) {
        super(block, player);
        this.itemInHand = itemInHand;
    }

    public ItemStack getItemInHand() { return itemInHand; }

    public void setBuild(boolean build) { this.build = build; }

    public boolean canBuild() { return build; }
}
