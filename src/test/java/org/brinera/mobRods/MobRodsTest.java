package org.brinera.mobRods;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Logger;

import org.bukkit.NamespacedKey;
import org.bukkit.Server;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.persistence.PersistentDataType;
import org.bukkit.plugin.java.JavaPlugin;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class MobRodsTest {

    private final Server server = new Server();
    private final Logger logger = Logger.getLogger("MobRods");
    private final List<String> log = new ArrayList<>();
    private JavaPlugin plugin;
    private Player steve;

    @BeforeEach
    void load() throws Exception {
        logger.setFilter(record -> log.add(record.getMessage()));
        plugin = server.load();
        steve = server.join("Steve", "mobrod.use");
    }

    ItemStack rod(Player player, String type) {
        server.dispatchCommand(player, "/mobrod " + type);
        return player.getInventory().getItemInMainHand();
    }

    Object stored(ItemStack rod, String key, PersistentDataType<?> type) {
        return rod.getItemMeta().getPersistentDataContainer().get(new NamespacedKey(plugin, key), type);
    }

    String told(Player player, int fromEnd) {
        List<String> messages = player.getMessages();
        return messages.get(messages.size() - 1 - fromEnd);
    }

    @Test
    void enablesAndDisables() {
        assertEquals(List.of("MobRods plugin has been enabled!"), log);
        server.disable();
        assertEquals("MobRods plugin has been disabled!", log.get(1));
    }

    @Test
    void givesMobRodOrDropsItWhenFull() {
        ItemStack rod = rod(steve, "warden");
        assertEquals("§6Mob Rod: §cWARDEN", rod.getItemMeta().getDisplayName());
        assertEquals("§7Right-click to summon 30 wardens", rod.getItemMeta().getLore().get(0));
        assertEquals("WARDEN", stored(rod, "mob_type", PersistentDataType.STRING));
        assertEquals(63, rod.getDurability());
        assertTrue(told(steve, 0).startsWith("§aYou received a Mob Rod for: §6WARDEN"));

        for (int i = 0; i < 35; i++) rod(steve, "cow");
        rod(steve, "zombie");
        assertEquals("ZOMBIE", stored(steve.getWorld().getDroppedItems().get(0), "mob_type", PersistentDataType.STRING));
        assertTrue(told(steve, 1).contains("inventory was full"));
    }

    @Test
    void givesWolfPackRod() {
        ItemStack rod = rod(steve, "WOLF");
        assertEquals("WOLF", stored(rod, "mob_type", PersistentDataType.STRING));
        assertEquals(true, stored(rod, "wolf_tamed", PersistentDataType.BOOLEAN));
        assertTrue(told(steve, 0).contains("Wolf Pack Rod"));
    }

    @Test
    void completesSpawnableLivingTypes() {
        assertEquals(List.of("WARDEN"), server.tabComplete(steve, "/mobrod wa"));
        assertEquals(List.of("ZOMBIE", "ZOMBIE_VILLAGER"), server.tabComplete(steve, "/mobrod z"));
        assertEquals(List.of(), server.tabComplete(steve, "/mobrod pl"));
        assertEquals(List.of(), server.tabComplete(steve, "/mobrod warden "));
    }

    @Test
    void refusesWithMessages() {
        List<String> console = new ArrayList<>();
        server.dispatchCommand(console::add, "mobrod warden");
        assertEquals(List.of("§cThis command can only be used by players!"), console);
        Player guest = server.join("Guest");
        assertNull(rod(guest, "warden"));
        assertEquals("§cYou don't have permission to use this command!", told(guest, 0));

        server.dispatchCommand(steve, "/mobrod");
        assertEquals("§cUsage: /mobrod <mob_type>", told(steve, 2));
        assertNull(rod(steve, "nothing"));
        assertEquals("§cInvalid mob type: NOTHING", told(steve, 1));
        assertNull(rod(steve, "player"));
        assertNull(rod(steve, "arrow"));
        assertEquals("§cThis mob type cannot be spawned!", told(steve, 0));
        assertEquals(List.of(), steve.getWorld().getDroppedItems());
    }
}
