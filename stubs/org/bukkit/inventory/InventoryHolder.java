// Stand-in for Bukkit's InventoryHolder: the owner argument of createInventory.
package org.bukkit.inventory;

public interface InventoryHolder {
}
