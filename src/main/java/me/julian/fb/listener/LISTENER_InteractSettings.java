/*
 * Opens a 27-slot settings menu when an in-game player right-clicks with the settings item,
 * matched by its configured display name. The title and both entries are German when Data.LANGUAGE
 * is "de" and English otherwise. LISTENER_InvClick reacts to clicks by matching these same literal
 * strings, so the two files must use identical text. A player in Arenen.bridging gets the menu
 * only if ingame.settings.open_while_bridging is true.
 */
package me.julian.fb.listener;

import com.cryptomorin.xseries.XMaterial;
import me.julian.fb.data.Arenen;
import me.julian.fb.data.Config;
import me.julian.fb.data.Data;
import me.julian.fb.data.ItemBuilder;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.Inventory;

public class LISTENER_InteractSettings implements Listener {

  @EventHandler
  public void onInteract(PlayerInteractEvent e) {
    if (!Arenen.ingamePlayers.containsKey(e.getPlayer())) return;
    try {
      if (e.getAction() != Action.RIGHT_CLICK_AIR && e.getAction() != Action.RIGHT_CLICK_BLOCK) return;
      // A missing item or meta throws NullPointerException here, which the first catch ignores.
      if (e.getItem().getItemMeta().getDisplayName().equals(Data.ITEM_SETTINGS.split(":")[0].replace("&", "§"))) {
        Player p = e.getPlayer();
        if (!Arenen.bridging.contains(p) || Config.cfg.getBoolean("ingame.settings.open_while_bridging")) {
          Inventory inv;
          if (Data.LANGUAGE.equalsIgnoreCase("de"))
            inv = Bukkit.createInventory(null, 27, "§6Einstellungen");
          else
            inv = Bukkit.createInventory(null, 27, "§6Settings");
          String blocksName;
          String animName;
          if (Data.LANGUAGE.equalsIgnoreCase("de")) blocksName = "§6Blöcke";
          else blocksName = "§6Blocks";
          if (Data.LANGUAGE.equalsIgnoreCase("de")) animName = "§4Reset§7-§cAnimationen";
          else animName = "§4Reset§7-§cAnimations";
          // Slots 12 and 14 sit on either side of the centre of the middle row. Every other slot
          // is filled with a grey pane named " ", which LISTENER_InvClick treats as filler.
          inv.setItem(12, ItemBuilder.getItem(blocksName, XMaterial.SANDSTONE, 1));
          inv.setItem(14, ItemBuilder.getItem(animName, XMaterial.REDSTONE, 1));
          for (int i = 0; i < inv.getSize(); i++) {
            if (inv.getItem(i) == null)
              inv.setItem(i, ItemBuilder.getItem(" ", XMaterial.GRAY_STAINED_GLASS_PANE, 1));
          }
          p.openInventory(inv);
        }
      }
    } catch (NullPointerException ex) {

    } catch (IllegalArgumentException ex) {
      // An IllegalArgumentException is printed and not rethrown, so the menu simply does not open.
      ex.printStackTrace();
    }
  }
}
