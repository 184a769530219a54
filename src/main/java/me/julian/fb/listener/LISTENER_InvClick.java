/*
 * Handles clicks in the plug-in's menus, which it recognises only by exact German or English title
 * strings. In the settings menu, a click on the Blocks or Reset-Animations entry builds and opens
 * a submenu. In those submenus, a click on an entry finds the matching config key and checks
 * permission. It then stores the choice as the player's current_block or current_animation in
 * Database.dbase and saves at once. The checks are separate ifs rather than else-ifs, so one click
 * can trigger more than one branch. Any NullPointerException, for example from an item without
 * meta, ends the handler silently.
 */
package me.julian.fb.listener;

import java.util.ArrayList;

import com.cryptomorin.xseries.XMaterial;
import me.julian.fb.data.Arenen;
import me.julian.fb.data.Config;
import me.julian.fb.data.Data;
import me.julian.fb.data.Database;
import me.julian.fb.data.ItemBuilder;
import me.julian.fb.data.Perm;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class LISTENER_InvClick implements Listener {

  @EventHandler
  public void onClick(InventoryClickEvent e) {
    try {
      // Empty slots return before any cancel. Filler panes named " " do nothing, but stay in the
      // plug-in's menus.
      if (e.getCurrentItem() == null || e.getCurrentItem().getType() == Material.AIR) return;
      if (e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase(" ")) {
        String title = e.getView().getTitle();
        if (title.startsWith("§6Arenas") || title.startsWith("§6Arenen") || title.equals("§6Einstellungen") || title.equals("§6Settings")
            || title.equals("§6Blöcke") || title.equals("§6Blocks") || title.equals("§4Reset§7-§cAnimationen") || title.equals("§4Reset§7-§cAnimations")) {
          e.setCancelled(true);
        }
        return;
      }
      // Arena list titles are matched by prefix, because the rest of the title varies.
      if (e.getView().getTitle().startsWith("§6Arenas") || e.getView().getTitle().startsWith("§6Arenen")) {
        e.setCancelled(true);
      }
      if (e.getView().getTitle().equals("§6Einstellungen")) {
        e.setCancelled(true);
      }
      if (e.getView().getTitle().equals("§6Settings")) {
        e.setCancelled(true);
      }
      // This test uses the clicked item's name, not the view title. Any item with this name opens
      // the block menu, in whichever inventory it is clicked.
      if (e.getCurrentItem().getItemMeta().getDisplayName().equals("§6Blöcke") || e.getCurrentItem().getItemMeta().getDisplayName().equals("§6Blocks")) {
        Player p = (Player) e.getWhoClicked();
        Inventory blockInv;
        if(Data.LANGUAGE.equalsIgnoreCase("de")) blockInv = Bukkit.createInventory(null, 27, "§6Blöcke");
        else blockInv = Bukkit.createInventory(null, 27, "§6Blocks");
        int slot = 10;
        // getKeys(true) returns every nested key. The trailing dot in the prefix keeps only the
        // leaves ingame.settings.blocks.<n>, not the section itself. Each value has the form
        // 'name:MATERIAL', and the fourth path segment is the block number:
        // "ingame.settings.blocks.2" splits into [ingame, settings, blocks, 2], giving 2. Entries
        // fill slots from 10 onward, in key order.
        for(String s : Config.cfg.getKeys(true)) {
          if(s.startsWith("ingame.settings.blocks.")) {
            String[] infos = Config.cfg.getString(s).split("\\:");
            // The block stored as the player's current one is enchanted to mark it as selected.
            boolean currentItem = Integer.valueOf(s.split("\\.")[3]) == Database.dbase.get(p.getUniqueId() + ".current_block");
            ItemStack i = XMaterial.valueOf(infos[1]).parseItem();
            if (currentItem) i = ItemBuilder.enchant(i);
            ItemMeta m = i.getItemMeta();
            m.setDisplayName(infos[0].replace("&", "§"));
            i.setItemMeta(m);
            ArrayList<String> noperm = new ArrayList<>();
            noperm.add(" ");
            noperm.add(Data.NOT_AVAILABLE.replace("&", "§"));
            // Blocks numbered 1 or lower never get this lore. A higher number needs Perm.BLOCK
            // followed by that number. Without it, a blank line and the NOT_AVAILABLE text are
            // added as lore.
            if(!p.hasPermission(Perm.BLOCK + s.split("\\.")[3]) && Integer.valueOf(s.split("\\.")[3]) > 1) {
              i = ItemBuilder.addLore(i, noperm);
            }
            blockInv.setItem(slot, i);
            slot++;
          }
        }
        for(int i = 0; i<blockInv.getSize(); i++) {
          if(blockInv.getItem(i) == null) {
            blockInv.setItem(i, ItemBuilder.getItem(" ", XMaterial.GRAY_STAINED_GLASS_PANE, 1));
          }
        }
        p.openInventory(blockInv);
      }
      if (e.getCurrentItem().getItemMeta().getDisplayName().equals("§4Reset§7-§cAnimationen") || e.getCurrentItem().getItemMeta().getDisplayName().equals("§4Reset§7-§cAnimations")) {
        Player p = (Player) e.getWhoClicked();
        Inventory animInv;
        if(Data.LANGUAGE.equalsIgnoreCase("de")) animInv = Bukkit.createInventory(null, 27, "§4Reset§7-§cAnimationen");
        else animInv = Bukkit.createInventory(null, 27, "§4Reset§7-§cAnimations");
        // Each ITEM_ANIM string holds the display name before ':' and an XMaterial constant after
        // it. An unknown material name makes valueOf throw IllegalArgumentException, which is not
        // caught here.
        String[] info1 = Data.ITEM_ANIM_1.split(":");
        String[] info2 = Data.ITEM_ANIM_2.split(":");
        String[] info3 = Data.ITEM_ANIM_3.split(":");
        ItemStack anim1 = ItemBuilder.getItem(info1[0].replace("&", "§"), XMaterial.valueOf(info1[1]), 1);
        ItemStack anim2 = ItemBuilder.getItem(info2[0].replace("&", "§"), XMaterial.valueOf(info2[1]), 1);
        ItemStack anim3 = ItemBuilder.getItem(info3[0].replace("&", "§"), XMaterial.valueOf(info3[1]), 1);
        int cur = Database.dbase.getInt(p.getUniqueId() + ".current_animation");
        // A stored value outside 1–3 leaves all three items unenchanted.
        switch (cur) {
          case 1: anim1 = ItemBuilder.enchant(anim1); break;
          case 2: anim2 = ItemBuilder.enchant(anim2); break;
          case 3: anim3 = ItemBuilder.enchant(anim3); break;
          default: break;
        }
        ArrayList<String> noperm = new ArrayList<>();
        noperm.add(" ");
        noperm.add(Data.NOT_AVAILABLE.replace("&", "§"));
        // Animation 1 has no permission check and is never marked as unavailable.
        if(!p.hasPermission(Perm.ANIMATION + "2")) {
          anim2 = ItemBuilder.addLore(anim2, noperm);
        }
        if(!p.hasPermission(Perm.ANIMATION + "3")) {
          anim3 = ItemBuilder.addLore(anim3, noperm);
        }
        // Slots 11, 13 and 15 spread the three choices evenly across the middle row.
        animInv.setItem(11, anim1);
        animInv.setItem(13, anim2);
        animInv.setItem(15, anim3);
        for(int i = 0; i<animInv.getSize(); i++) {
          if(animInv.getItem(i) == null)
            animInv.setItem(i, ItemBuilder.getItem(" ", XMaterial.GRAY_STAINED_GLASS_PANE, 1));
        }
        p.openInventory(animInv);
      }
      // The click is cancelled before any lookup, so the block items cannot be taken out.
      if (e.getView().getTitle().equals("§6Blöcke") || e.getView().getTitle().equals("§6Blocks")) {
        e.setCancelled(true);
        if(e.getView().getTitle().equals(" ")) return;
        Player p = (Player) e.getWhoClicked();
        String abspath = " ";
        for(String path : Config.cfg.getKeys(true)) {
          if(path.startsWith("ingame.settings.blocks.")) {
            // The first configured block whose name equals the clicked name decides the result. If
            // the player has the permission, or it is block 1, that key is kept. Otherwise the
            // click ends and nothing changes.
            if (e.getCurrentItem().getItemMeta().getDisplayName().equals(Config.cfg.getString(path).split(":")[0].replace("&", "§"))) {
              if(p.hasPermission(Perm.BLOCK+path.split("\\.")[3]) || Integer.valueOf(path.split("\\.")[3]) == 1) {
                abspath = path;
                break;
              } else {
                return;
              }
            }
          }
        }
        if(abspath == " ") return;
        p.getInventory().clear();
        // The number comes from the chosen key, so "ingame.settings.blocks.3" stores 3. It is
        // written and saved before Arenen.giveItems runs, which fills the inventory cleared just
        // above.
        Database.dbase.set(e.getWhoClicked().getUniqueId() + ".current_block", Integer.valueOf(abspath.split("\\.")[3]));
        Database.saveDatabase();
        Arenen.giveItems(p);
        p.closeInventory();
        if (Data.SOUND_ON_SETTING_CHANGE) p.playSound(p.getLocation(), Data.CUSTOM_SOUND_ON_SETTING_CHANGE, 20, 20);
      }
      if (e.getView().getTitle().equals("§4Reset§7-§cAnimationen") || e.getView().getTitle().equals("§4Reset§7-§cAnimations")) {
        e.setCancelled(true);
        Player p = (Player) e.getWhoClicked();

        String abspath = " ";
        // This is the same lookup as for blocks, but over ingame.settings.animations.<n>. The
        // submenu items are named from Data.ITEM_ANIM_1 to 3, so a click is found only when those
        // names equal the config values here.
        for(String path : Config.cfg.getKeys(true)) {
          if(path.startsWith("ingame.settings.animations.")) {
            if (e.getCurrentItem().getItemMeta().getDisplayName().equals(Config.cfg.getString(path).split(":")[0].replace("&", "§"))) {
              if(p.hasPermission(Perm.ANIMATION+path.split("\\.")[3]) || Integer.valueOf(path.split("\\.")[3]) == 1) {
                abspath = path;
                break;
              } else {
                return;
              }
            }
          }
        }
        if(abspath == " ") return;

        // Unlike a block change, the inventory is not rebuilt; only the stored animation number
        // changes.
        Database.dbase.set(e.getWhoClicked().getUniqueId() + ".current_animation", Integer.valueOf(abspath.split("\\.")[3]));
        Database.saveDatabase();
        p.closeInventory();
        if (Data.SOUND_ON_SETTING_CHANGE) p.playSound(p.getLocation(), Data.CUSTOM_SOUND_ON_SETTING_CHANGE, 20, 20);
      }
    } catch (NullPointerException ex) {

    }
  }
}
