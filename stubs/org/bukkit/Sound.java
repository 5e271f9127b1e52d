// Stand-in for org.bukkit.Sound.
package org.bukkit;

public enum Sound {
    ENTITY_ITEM_BREAK, ENTITY_WOLF_ANGRY_GROWL, ENTITY_LIGHTNING_BOLT_THUNDER
}
