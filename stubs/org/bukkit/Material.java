// Stand-in for org.bukkit.Material.
package org.bukkit;

public enum Material {
    FISHING_ROD;

    public short getMaxDurability() { return 64; }
}
