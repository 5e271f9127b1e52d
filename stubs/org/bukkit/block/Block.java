// Stand-in for org.bukkit.block.Block.
package org.bukkit.block;

import org.bukkit.Location;

/**
 * Bukkit's Block is an interface; here it is a plain class.
 */
public class Block {

    private final Location location;

    public Block(Location location) {
        this.location = location;
    }

    public Location getLocation() { return location.clone(); }
}
