// Stand-in for Bukkit's PlayerInventory: 36 slots, the first nine the hotbar, one of them held.
package org.bukkit.inventory;

public class PlayerInventory extends Inventory {

    private int held;

    public PlayerInventory() { super(36, "Inventory"); }

    public int getHeldItemSlot() { return held; }

    public void setHeldItemSlot(int slot) { held = slot; }

    public ItemStack getItemInMainHand() { return getItem(held); }
}
