/*
 * Links the arena list menu and the per-arena info menus to the plug-in's commands. A click in a
 * list menu adds the player to openedFromList and runs fbcheck with the clicked name, minus its
 * '§e' colour code. An info menu is recognised by a '§8' title together with '§3Info' in slot 13.
 * There, Join runs fbjoin for the arena named in the title, and Zurück runs fblist. openedFromList
 * is public and static, and a player is added again on every list click.
 */
package me.julian.fb.listener;

import java.util.ArrayList;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;

public class LISTENER_ListCheckClick implements Listener {

  public static ArrayList<Player> openedFromList = new ArrayList<>();

  @EventHandler
  public void onClick(InventoryClickEvent e) {

    // Empty slots return here, before the try block.
    if (e.getCurrentItem() == null || e.getCurrentItem().getType() == Material.AIR) return;

    try {
      if (e.getView().getTitle().startsWith("§6Arenen §8(§e") || e.getView().getTitle().startsWith("§6Arenas §8(§e")) {
        e.setCancelled(true);
        Player p = (Player) e.getWhoClicked();
        openedFromList.add(p);
        // For example, an item named '§eNorth' runs 'fbcheck North'.
        p.performCommand("fbcheck " + e.getCurrentItem().getItemMeta().getDisplayName().replace("§e", ""));
      }

      // Slot 13 can be empty in other views with a '§8' title. The NullPointerException that
      // follows is caught, so those views are left untouched.
      if (e.getView().getTitle().startsWith("§8") && e.getView().getItem(13).getItemMeta().getDisplayName().equals("§3Info")) {
        e.setCancelled(true);
        Player p = (Player) e.getWhoClicked();
        if (e.getCurrentItem().getItemMeta().getDisplayName().equals("§aJoin")) {
          // The arena name is the title without its colour code, so '§8North' runs 'fbjoin North'.
          p.performCommand("fbjoin " + e.getView().getTitle().replace("§8", ""));
          p.closeInventory();
        }
        if (e.getCurrentItem().getItemMeta().getDisplayName().equals("§7Zurück")) {
          p.performCommand("fblist");
        }
      }
    } catch (NullPointerException ex) {

    }
  }
}
