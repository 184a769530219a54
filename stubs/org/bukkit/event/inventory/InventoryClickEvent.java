// Stand-in for Bukkit's InventoryClickEvent: a click on one slot of a player's open view.
package org.bukkit.event.inventory;

import org.bukkit.entity.Player;
import org.bukkit.event.CancellableEvent;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;

public class InventoryClickEvent extends CancellableEvent {

    private final Player who;
    private final InventoryView view;
    private final int slot;

    public InventoryClickEvent(Player who, InventoryView view, int slot) {
        this.who = who;
        this.view = view;
        this.slot = slot;
    }

    public Player getWhoClicked() { return who; }

    public InventoryView getView() { return view; }

    public ItemStack getCurrentItem() { return view.getItem(slot); }
}
