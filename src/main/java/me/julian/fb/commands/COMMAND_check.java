/*
 * Handles /fbcheck by building a 27-slot chest view of one arena from the Arenen config and
 * opening it for the player. Slot 11 lists the players now in the arena, slot 13 sums up the
 * arena's setup (spawns, respawn height, border, direction, sign, creator), and slot 15 holds a
 * join item. Slot 18 gets a back arrow only when the player came from the list menu. Every slot
 * still empty after that is filled with a gray pane.
 */
package me.julian.fb.commands;

import java.util.ArrayList;

import com.cryptomorin.xseries.XMaterial;
import me.julian.fb.data.Arenen;
import me.julian.fb.data.Data;
import me.julian.fb.data.ItemBuilder;
import me.julian.fb.data.Msg;
import me.julian.fb.data.Perm;
import me.julian.fb.data.Var;
import me.julian.fb.listener.LISTENER_ListCheckClick;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;

public class COMMAND_check implements CommandExecutor {

    @SuppressWarnings("deprecation")
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {

        // The sender must be a player; the console is ignored.
        if(command.getName().equalsIgnoreCase("fbcheck")) {

            if(!(sender instanceof Player)) return true;
            Player p = (Player) sender;

            if(!p.hasPermission(Perm.CHECK_ARENA.toString())) {
                p.sendMessage(Msg.get(Var.NO_PERMISSION));
                return true;
            }

            if(args.length != 1) {
                p.sendMessage(Msg.get(Var.SYNTAX_ERROR).replace(Var.VAR_COMMAND.toString(), "/fbcheck [arena]"));
                return true;
            }

            // Arena names are keys under 'arenen.' in the config, so an unknown name stops the
            // command before any inventory is built.
            if(!Arenen.arenen.contains("arenen." + args[0])) {
                p.sendMessage(Msg.get(Var.ERROR_ARENA_NOT_FOUND).replace(Var.VAR_ARENA.toString(), args[0]));
                return true;
            }

            String arena = args[0];
            // The title is the arena name after a dark-gray color code, and the null holder means
            // no block or entity owns the inventory.
            Inventory inv = Bukkit.createInventory(null, 27, "§8" + arena);

            ArrayList<String> playersLore = new ArrayList<String>();

            // One lore line per player that Arenen reports for this arena; with nobody inside, the
            // head item has an empty lore.
            for(Player inarena : Arenen.getPlayers(arena)) {
                playersLore.add("§7- §e" + inarena.getName());
            }

            // The header shows current and maximum players, e.g. 3 and 8 give '(3/8)'. It is in
            // German when Data.LANGUAGE is exactly 'de' and in English otherwise.
            String ingame_players = Data.LANGUAGE.equals("de") ? "§6Aktive Spieler §7(§e" + Arenen.getCurrentPlayer(arena) + "§7/§e" + Arenen.getMaxPlayer(arena) + "§7):" : "§6Active players §7(§e" + Arenen.getCurrentPlayer(arena) + "§7/§e" + Arenen.getMaxPlayer(arena) + "§7):";
            inv.setItem(11, ItemBuilder.getItem(ingame_players, XMaterial.PLAYER_HEAD, 1, playersLore));


            // Whether a spawns entry or a sign entry is present decides the check or cross shown
            // for each below.
            boolean spawnsSet = Arenen.arenen.contains("arenen." + arena + ".spawns.");
            // getInt gives 0 for a missing key, so 0 is read as unset for both respawn height and
            // border, and a stored value of 0 is shown as unset too.
            int respawnHeight = Arenen.arenen.getInt("arenen." + arena + ".respawn_height");
            int border = Arenen.arenen.getInt("arenen." + arena + ".distance");
            // Direction is null when it was never stored and is then shown as '-'.
            String dir = Arenen.arenen.getString("arenen." + arena + ".direction");
            boolean sign = Arenen.arenen.contains("arenen." + arena + ".sign.");
            String createdBy = Arenen.arenen.getString("arenen." + arena + ".createdby");


            ArrayList<String> infoLore = new ArrayList<String>();
            infoLore.add(" ");
            infoLore.add("§7------------------------");
            infoLore.add(" ");

            if(Data.LANGUAGE.equals("de")) {

                infoLore.add(spawnsSet == true ? "§a✔ §7Spawns gesetzt (§a" + Arenen.getMaxPlayer(arena) + "§7)" : "§c✘ §7Spawns gesetzt");
                infoLore.add(respawnHeight == 0 ? "§c✘ §7Respawn-Höhe" : "§a✔ §7Respawn-Höhe: §a" + respawnHeight);
                infoLore.add(border == 0 ? "§c✘ §7Begrenzung" : "§a✔ §7Begrenzung: §a" + border + " §7Blöcke");
                infoLore.add(" ");
                infoLore.add(dir == null ? "§7Richtung: -" : "§7Richtung: §a" + dir);
                infoLore.add(" ");
                infoLore.add(sign == true ? "§a✔ §7Schild registriert:" : "§c✘ §7Schild registriert:");
                // The sign location is stored as separate World, X, Y and Z entries, joined here
                // with commas, e.g. 'world, 10, 64, -5'.
                infoLore.add(sign == true ? "§7" + Arenen.arenen.getString("arenen." + arena + ".sign.World") + ", " + Arenen.arenen.getString("arenen." + arena + ".sign.X") + ", " + Arenen.arenen.getString("arenen." + arena + ".sign.Y") + ", " + Arenen.arenen.getString("arenen." + arena + ".sign.Z") : "§7---");
                infoLore.add(" ");
                infoLore.add("§7Erstellt von: §a" + createdBy);

            } else {

                infoLore.add(spawnsSet == true ? "§a✔ §7Spawns set (§a" + Arenen.getMaxPlayer(arena) + "§7)" : "§c✘ §7Spawns set");
                infoLore.add(respawnHeight == 0 ? "§c✘ §7Respawn-height" : "§a✔ §7Respawn-height: §a" + respawnHeight);
                infoLore.add(border == 0 ? "§c✘ §7Border" : "§a✔ §7Border: §a" + border + " §7blocks");
                infoLore.add(" ");
                infoLore.add(dir == null ? "§7Direction: -" : "§7Direction: §a" + dir);
                infoLore.add(" ");
                infoLore.add(sign == true ? "§a✔ §7Sign registered:" : "§c✘ §7Sign registered:");
                infoLore.add(sign == true ? "§7" + Arenen.arenen.getString("arenen." + arena + ".sign.World") + ", " + Arenen.arenen.getString("arenen." + arena + ".sign.X") + ", " + Arenen.arenen.getString("arenen." + arena + ".sign.Y") + ", " + Arenen.arenen.getString("arenen." + arena + ".sign.Z") : "§7---");
                infoLore.add(" ");
                infoLore.add("§7Created by: §a" + createdBy);
            }

            infoLore.add(" ");
            infoLore.add("§7------------------------");
            infoLore.add(" ");

            // The info item goes in the middle slot, between the player head at 11 and the join
            // pearl at 15.
            inv.setItem(13, ItemBuilder.getItem("§3Info", XMaterial.PAPER, 1, infoLore));

            inv.setItem(15, ItemBuilder.getItem("§aJoin", XMaterial.ENDER_PEARL, 1));



            // openedFromList marks players who opened this view from the list menu. Removing them
            // here means only this one opening gets the back arrow.
            if(LISTENER_ListCheckClick.openedFromList.contains(p)) {
                LISTENER_ListCheckClick.openedFromList.remove(p);
                inv.setItem(18, ItemBuilder.getItem("§7Zurück", XMaterial.ARROW, 1));
            }

            // This runs after every real item is placed, so only leftover empty slots get the
            // filler pane and no item is overwritten.
            for(int i = 0; i < inv.getSize(); i++) {

                if(inv.getItem(i) == null) {
                    inv.setItem(i, ItemBuilder.getItem(" ", XMaterial.GRAY_STAINED_GLASS_PANE, 1));
                }
            }

            p.openInventory(inv);

        }

        // Returning true on every path stops Bukkit from printing the command's usage text.
        return true;
    }
}
