// Stand-in for Bukkit's Inventory: numbered slots of item stacks and a title.
package org.bukkit.inventory;

public class Inventory {

    private final ItemStack[] items;
    private final String title;

    public Inventory(int size, String title) {
        this.items = new ItemStack[size];
        this.title = title;
    }

    public String getTitle() { return title; }

    public int getSize() { return items.length; }

    public ItemStack getItem(int slot) { return items[slot]; }

    public void setItem(int slot, ItemStack item) { items[slot] = item; }

    /** Puts each stack into the first empty slot; the ones that don't fit are left out. */
    public void addItem(ItemStack... stacks) {
        for(ItemStack stack : stacks) {
            for(int i = 0; i < items.length; i++) {
                if(items[i] == null) {
                    items[i] = stack;
                    break;
                }
            }
        }
    }

    public void clear() {
        for(int i = 0; i < items.length; i++) items[i] = null;
    }
}
