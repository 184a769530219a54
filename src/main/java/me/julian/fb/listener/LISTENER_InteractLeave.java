/*
 * Sends an in-game player back out when they right-click with the back-to-lobby item, matched by
 * its configured display name. leave runs the configured leave commands, first as the player and
 * then from the console, and only then calls Arenen.quit. leave is static and needs only the
 * player.
 */
package me.julian.fb.listener;

import me.julian.fb.data.Arenen;
import me.julian.fb.data.Config;
import me.julian.fb.data.Data;
import me.julian.fb.data.Var;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;

public class LISTENER_InteractLeave implements Listener {

  @EventHandler
  public void onInteract(PlayerInteractEvent e) {
    try {
      if (!Arenen.ingamePlayers.containsKey(e.getPlayer())) return;
      if (e.getAction() != Action.RIGHT_CLICK_AIR && e.getAction() != Action.RIGHT_CLICK_BLOCK) return;
      // A null item, or an item without meta, throws NullPointerException in this name check. The
      // catch below turns that into a no-op.
      if (e.getItem().getItemMeta().getDisplayName().equals(Data.ITEM_BACK_TO_LOBBY.split(":")[0].replace("&", "§"))) {
        leave(e.getPlayer());
        return;
      }
    } catch (NullPointerException ex) {

    }
  }

  public static void leave(Player p) {
    for (String cmdPlayer : Config.cfg.getStringList("executing_commands.commands_on_leave_from_player")) {
      // Every '/' is removed, not only a leading one, and the VAR_PLAYER placeholder becomes the
      // player's name. For example, '/hub' runs as 'hub'.
      p.performCommand(cmdPlayer.replace("/", "").replace(Var.VAR_PLAYER.toString(), p.getName()));
    }
    for (String cmdConsole : Config.cfg.getStringList("executing_commands.commands_on_leave_from_console")) {
      Bukkit.dispatchCommand(Bukkit.getConsoleSender(), cmdConsole.replace("/", "").replace(Var.VAR_PLAYER.toString(), p.getName()));
    }
    Arenen.quit(p);
  }
}
