// Stand-in for Bukkit's InventoryView: the inventory a player has open, with its title.
package org.bukkit.inventory;

public class InventoryView {

    private final Inventory top;

    public InventoryView(Inventory top) { this.top = top; }

    public String getTitle() { return top.getTitle(); }

    public ItemStack getItem(int slot) { return slot >= 0 && slot < top.getSize() ? top.getItem(slot) : null; }
}
