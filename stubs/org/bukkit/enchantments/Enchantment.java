// Stand-in for Bukkit's Enchantment: the one enchantment the plug-in uses for a glint.
package org.bukkit.enchantments;

public class Enchantment {

    public static final Enchantment LURE = new Enchantment();

    private Enchantment() {}
}
