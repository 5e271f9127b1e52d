// Stand-in for org.bukkit.entity.EntityType.
package org.bukkit.entity;

public enum EntityType {
    WARDEN(true, true), WOLF(true, true), ZOMBIE(true, true), ZOMBIE_VILLAGER(true, true),
    COW(true, true), PIG(true, true), CREEPER(true, true), SKELETON(true, true), WITCH(true, true),
    PLAYER(false, true), ARROW(true, false), ITEM(false, false);

    private final boolean spawnable;
    private final boolean alive;

    EntityType(boolean spawnable, boolean alive) {
        this.spawnable = spawnable;
        this.alive = alive;
    }

    public boolean isSpawnable() {
        return spawnable;
    }

    public boolean isAlive() {
        return alive;
    }
}
