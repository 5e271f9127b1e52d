// Stand-in for org.bukkit.NamespacedKey.
package org.bukkit;

import org.bukkit.plugin.java.JavaPlugin;

public final class NamespacedKey {

    private final String id;

    public NamespacedKey(JavaPlugin plugin, String key) {
        // The key is neither lowercased nor checked here, unlike Bukkit.
        this.id = plugin.getName().toLowerCase() + ":" + key;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof NamespacedKey && id.equals(other.toString());
    }

    @Override
    public int hashCode() {
        return id.hashCode();
    }

    @Override
    public String toString() {
        return id;
    }
}
