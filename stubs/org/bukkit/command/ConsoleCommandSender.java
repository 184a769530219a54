// Stand-in for Bukkit's console sender: holds every permission and prints what it is sent.
package org.bukkit.command;

import org.bukkit.Bukkit;

public class ConsoleCommandSender implements CommandSender {

    public String getName() { return "CONSOLE"; }

    public void sendMessage(String message) { Bukkit.log("[Console] " + message); }

    public boolean hasPermission(String permission) { return true; }
}
