package me.julian.fb.apis;

import org.bukkit.entity.Player;

public class Message {

    /**
     * One line of the command list: the command in gold, its description in grey.
     */
    public static void sendCommandHelp(Player p, String command, String description) {
        p.sendMessage("§6" + command + " §8- §7" + description);
    }

}
