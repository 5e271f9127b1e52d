// Stand-in for org.bukkit.ChatColor.
package org.bukkit;

public enum ChatColor {
    RED, YELLOW, GREEN, GOLD, GRAY, AQUA, WHITE, LIGHT_PURPLE;

    // The colour codes, in the order of the constants
    @Override
    public String toString() {
        return "§" + "cea67bfd".charAt(ordinal());
    }
}
