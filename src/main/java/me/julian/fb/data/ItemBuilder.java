/*
 * Builds and edits item stacks for menus. The getItem overloads create a new stack of the given
 * material, amount and display name, optionally with lore. enchant and addLore change the stack
 * passed in and return that same stack.
 */
package me.julian.fb.data;

import java.util.ArrayList;

import com.cryptomorin.xseries.XMaterial;

import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemBuilder {
	
	public static ItemStack getItem (String DisplayName, XMaterial mat, int anzahl) {
		ItemStack i = mat.parseItem();
		i.setAmount(anzahl);
		ItemMeta m = i.getItemMeta();
		m.setDisplayName(DisplayName);
		i.setItemMeta(m);
		return i;
	}
	
	public static ItemStack getItem (String DisplayName, XMaterial mat, int anzahl, ArrayList<String> lore) {
		ItemStack i = mat.parseItem();
		i.setAmount(anzahl);
		ItemMeta m = i.getItemMeta();
		m.setDisplayName(DisplayName);
		m.setLore(lore);
		i.setItemMeta(m);
		return i;
	}
	
	public static ItemStack enchant (ItemStack i) {
		// A hidden level-1 enchantment gives the item a glint without showing an enchantment line.
		i.addUnsafeEnchantment(Enchantment.LURE, 1);
		ItemMeta m = i.getItemMeta();
		m.addItemFlags(ItemFlag.HIDE_ENCHANTS);
		i.setItemMeta(m);
		return i;
	}

	public static ItemStack addLore (ItemStack i, ArrayList<String> lore) {
		ItemMeta m = i.getItemMeta();
		// The given list replaces any existing lore rather than adding to it.
		m.setLore(lore);
		i.setItemMeta(m);
		return i;
	}
}
