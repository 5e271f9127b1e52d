// Stand-in for org.bukkit.persistence.PersistentDataType.
package org.bukkit.persistence;

/**
 * Holds only a class token; Bukkit's PersistentDataType is an interface with conversion methods.
 */
public final class PersistentDataType<T> {

    public static final PersistentDataType<String> STRING = new PersistentDataType<>(String.class);
    public static final PersistentDataType<Boolean> BOOLEAN = new PersistentDataType<>(Boolean.class);

    final Class<T> type;

    private PersistentDataType(Class<T> type) {
        this.type = type;
    }
}
