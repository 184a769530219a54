// Stand-in for Bukkit's Instrument: XSound's method signatures name it; nothing plays it here.
package org.bukkit;

public enum Instrument {
    PIANO
}
