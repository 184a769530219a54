// Stand-in for Bukkit's ChatColor: only the colour-code helpers the plug-in and the stand-in use.
package org.bukkit;

public final class ChatColor {

    private static final String CODES = "0123456789AaBbCcDdEeFfKkLlMmNnOoRr";

    public static String translateAlternateColorCodes(char altColorChar, String text) {
        char[] c = text.toCharArray();
        for(int i = 0; i < c.length - 1; i++) {
            if(c[i] == altColorChar && CODES.indexOf(c[i + 1]) > -1) {
                c[i] = '\u00A7';
                c[i + 1] = Character.toLowerCase(c[i + 1]);
            }
        }
        return new String(c);
    }

    public static String stripColor(String text) {
        return text == null ? null : text.replaceAll("\u00A7.", "");
    }
}
