// Stand-in for org.bukkit.Particle.
package org.bukkit;

public enum Particle {
    HEART, EXPLOSION
}
