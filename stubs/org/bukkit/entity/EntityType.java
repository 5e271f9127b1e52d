// Stand-in for org.bukkit.entity.EntityType.
package org.bukkit.entity;

public enum EntityType {
    WARDEN, WOLF, ZOMBIE, ZOMBIE_VILLAGER, COW, PIG, CREEPER, SKELETON, WITCH, PLAYER, ARROW, ITEM;

    public boolean isSpawnable() { return this != PLAYER && this != ITEM; }
    public boolean isAlive() { return this != ARROW && this != ITEM; }
}
