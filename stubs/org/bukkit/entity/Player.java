// Stand-in for Bukkit's Player: the members the plug-in and XSound call. standin.StandInPlayer
// implements it.
package org.bukkit.entity;

import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.scoreboard.Scoreboard;

public interface Player extends LivingEntity, CommandSender {
    UUID getUniqueId();
    boolean teleport(Location location);
    PlayerInventory getInventory();
    InventoryView openInventory(Inventory inventory);
    InventoryView getOpenInventory();
    void closeInventory();
    Scoreboard getScoreboard();
    void setScoreboard(Scoreboard scoreboard);
    void playSound(Location location, Sound sound, float volume, float pitch);
    boolean performCommand(String command);
}
