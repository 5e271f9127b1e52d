// Stand-in for org.bukkit.entity.Wolf.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.DyeColor;
import org.bukkit.Location;
import org.bukkit.potion.PotionEffect;

public class Wolf extends Entity {

    private Player owner;
    private boolean tamed;
    private DyeColor collarColor;
    private boolean sitting;
    private double health = 8;
    /**
     * Starts false, though Bukkit spawns wolves as adults.
     */
    private boolean adult;
    private final List<PotionEffect> effects = new ArrayList<>();

    public Wolf(Location location) {
        super(EntityType.WOLF, location);
    }

    public Player getOwner() { return owner; }
    public void setOwner(Player owner) { this.owner = owner; }
    public boolean isTamed() { return tamed; }
    public void setTamed(boolean tamed) { this.tamed = tamed; }
    public DyeColor getCollarColor() { return collarColor; }
    public void setCollarColor(DyeColor collarColor) { this.collarColor = collarColor; }
    public boolean isSitting() { return sitting; }
    public void setSitting(boolean sitting) { this.sitting = sitting; }
    public double getHealth() { return health; }
    /**
     * No range check; Bukkit throws above the maximum or below zero.
     */
    public void setHealth(double health) { this.health = health; }
    public double getMaxHealth() { return tamed ? 40 : 8; }
    public boolean isAdult() { return adult; }
    public void setAdult() { adult = true; }
    public boolean addPotionEffect(PotionEffect effect) { return effects.add(effect); }
    public List<PotionEffect> getActivePotionEffects() { return effects; }
}
