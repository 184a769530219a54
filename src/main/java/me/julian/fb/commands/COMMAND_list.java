/*
 * Handles the fblist command by opening a 54-slot chest view with one green terracotta item for
 * each arena name returned by Arenen.getList(). The view's title shows how many arenas there are.
 * Console senders are ignored, and players without the list permission get the no-permission
 * message instead.
 */
package me.julian.fb.commands;

import java.util.List;

import com.cryptomorin.xseries.XMaterial;
import me.julian.fb.data.Arenen;
import me.julian.fb.data.Data;
import me.julian.fb.data.ItemBuilder;
import me.julian.fb.data.Msg;
import me.julian.fb.data.Perm;
import me.julian.fb.data.Var;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;

public class COMMAND_list implements CommandExecutor {
	
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        
		if(command.getName().equalsIgnoreCase("fblist")) {
        	if(!(sender instanceof Player)) return true;
        	Player p = (Player) sender;
        	
        	if(p.hasPermission(Perm.LIST_ARENAS.toString())) {
        		
        		List<String> list = Arenen.getList();
        		Inventory inv;
        		
        		// The title language comes from Data.LANGUAGE: "de" in any letter case gives the
        		// German title, and every other value gives the English one.
        		if(Data.LANGUAGE.equalsIgnoreCase("de")) inv = Bukkit.createInventory(null, 54, "§6Arenen" + " §8(§e" + list.size() + "§8)");
        		else inv = Bukkit.createInventory(null, 54, "§6Arenas" + " §8(§e" + list.size() + "§8)");
        		
        		// addItem fills the first free slots in list order. With more than 54 arenas, the
        		// items that do not fit are left out of the view.
        		for(String arena : list) inv.addItem(ItemBuilder.getItem("§e" + arena, XMaterial.GREEN_TERRACOTTA, 1));
        		
        		p.openInventory(inv);
        		return true;
        	}else p.sendMessage(Msg.get(Var.NO_PERMISSION));
        }
        
        return true;
	}
}
