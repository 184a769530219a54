// Stand-in for Bukkit's Event: what the plugin manager hands to the @EventHandler methods.
package org.bukkit.event;

public abstract class Event {
}
