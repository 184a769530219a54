/*
 * Cancels ordinary gameplay events for players listed in Arenen.ingamePlayers, so that hunger,
 * damage, item drops, pickups, block breaking, inventory moves and farmland trampling do nothing.
 * Weather changes are cancelled only in the worlds returned by Arenen.getWorlds, and those worlds
 * have their clock set to midday. Placing the lobby or settings item as a block is blocked for
 * every player, not only in-game ones, by matching the item's display name. The handlers share no
 * state, and each one decides from its own event.
 */
package me.julian.fb.listener;

import com.cryptomorin.xseries.XMaterial;
import me.julian.fb.data.Arenen;
import me.julian.fb.data.Data;

import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.FoodLevelChangeEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerPickupItemEvent;
import org.bukkit.event.weather.WeatherChangeEvent;

public class LISTENER_EventCanceller implements Listener {

  @EventHandler
  public void onFoodChange(FoodLevelChangeEvent e) {
    // Cancelling stops the hunger change, and the level is also set to 20, which is the full bar.
    if (Arenen.ingamePlayers.containsKey(e.getEntity())) {
      e.setCancelled(true);
      e.setFoodLevel(20);
    }
  }

  @EventHandler
  public void onDamage(EntityDamageEvent e) {

    try {
      // Non-player entities are filtered out first. Any exception thrown during the check is
      // swallowed, so the damage then goes ahead uncancelled.
      if (e.getEntity() instanceof Player) {
        if (Arenen.ingamePlayers.containsKey(e.getEntity())) {
          e.setCancelled(true);
        }
      }
    } catch (Exception ex) {

    }
  }

  @EventHandler
  public void onWeather(WeatherChangeEvent e) {
    // Worlds that are not used by an arena keep their normal weather.
    if(!Arenen.getWorlds().contains(e.getWorld().getName())) return;

    if(e.getWorld().hasStorm())
    e.getWorld().setStorm(false);

    if(e.getWorld().isThundering()) e.getWorld().setThundering(false);

    // Each weather change in an arena world also resets the time to 6000 ticks, which is midday.
    e.getWorld().setTime(6000L);

    e.setCancelled(true);
  }

  @EventHandler
  public void onDropItem(PlayerDropItemEvent e) {
    if (Arenen.ingamePlayers.containsKey(e.getPlayer())) {
      e.setCancelled(true);
    }
  }

  @EventHandler
  public void onPickUp(PlayerPickupItemEvent e) {
    if (Arenen.ingamePlayers.containsKey(e.getPlayer())) {
      e.setCancelled(true);
    }
  }

  @EventHandler
  public void onBlockBreak(BlockBreakEvent e) {
    if (Arenen.ingamePlayers.containsKey(e.getPlayer())) {
      e.setCancelled(true);
    }
  }

  @EventHandler
  public void onBlockPlace(BlockPlaceEvent e) {
    try {
      // The configured item strings hold the display name before the first ':', written with '&'
      // colour codes. Replacing '&' with '§' gives the exact name the item carries. An item
      // without meta or a name throws NullPointerException, which is caught, so that block places
      // normally.
      if (e.getItemInHand().getItemMeta().getDisplayName()
        .equals(Data.ITEM_BACK_TO_LOBBY.split(":")[0].replace("&", "§"))
        || e.getItemInHand().getItemMeta().getDisplayName()
        .equals(Data.ITEM_SETTINGS.split(":")[0].replace("&", "§"))) {
        e.setBuild(false);
        e.setCancelled(true);
      }
    } catch (NullPointerException ex) {

    }
  }

  @EventHandler
  public void onInvMove(InventoryClickEvent e) {
    // Clicks are still allowed while the ALLOW_ITEM_MOVE_IN_INVENTORY flag is on.
    if (Arenen.ingamePlayers.containsKey(e.getWhoClicked()) && !Data.ALLOW_ITEM_MOVE_IN_INVENTORY) {
      e.setCancelled(true);
    }
  }

  @EventHandler
  public void onInteract(PlayerInteractEvent e) {
    // The block under the player's feet is looked up for every interaction. Only a PHYSICAL action
    // on farmland, which is trampling, is cancelled.
    Block block = e.getPlayer().getLocation().getBlock().getRelative(BlockFace.DOWN);
    if (e.getAction() == Action.PHYSICAL && block.getType() == XMaterial.FARMLAND.parseMaterial() && Arenen.ingamePlayers.containsKey(e.getPlayer())) {
      e.setCancelled(true);
    }
  }
}
