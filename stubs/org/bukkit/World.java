// Stand-in for org.bukkit.World: flat ground, particles only printed.
package org.bukkit;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.block.Block;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Wolf;
import org.bukkit.inventory.ItemStack;

public class World {

    private static final int GROUND_HEIGHT = 64;
    private final List<Entity> entities = new ArrayList<>();
    private final List<ItemStack> droppedItems = new ArrayList<>();

    public Block getHighestBlockAt(Location location) {
        return new Block(new Location(this, Math.floor(location.getX()), GROUND_HEIGHT, Math.floor(location.getZ())));
    }

    public Entity spawnEntity(Location location, EntityType type) {
        Entity entity = type == EntityType.WOLF ? new Wolf(location) : new Entity(type, location);
        entities.add(entity);
        return entity;
    }

    /**
     * The live list, so it grows with later spawns; Bukkit's getEntities returns a new list each
     * call.
     */
    public List<Entity> getEntities() { return entities; }

    public void dropItemNaturally(Location location, ItemStack item) { droppedItems.add(item); }
    public List<ItemStack> getDroppedItems() { return droppedItems; }

    public void spawnParticle(Particle particle, Location location, int count) {
        System.out.println("* " + count + " " + particle + " particles");
    }

    public void spawnParticle(Particle particle, Location location, int count, double offsetX, double offsetY, double offsetZ, double extra) {
        spawnParticle(particle, location, count);
    }
}
