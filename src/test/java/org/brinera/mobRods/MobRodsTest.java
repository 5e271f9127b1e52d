package org.brinera.mobRods;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Logger;

import org.bukkit.*;
import org.bukkit.entity.*;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.*;
import org.bukkit.inventory.ItemStack;
import org.bukkit.persistence.PersistentDataType;
import org.bukkit.plugin.java.JavaPlugin;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class MobRodsTest {

    private final Server server = new Server();
    /**
     * Logger.getLogger gives one instance per name, so this is also the logger the plug-in gets
     * from JavaPlugin.getLogger when plugin.yml names it MobRods.
     */
    private final Logger logger = Logger.getLogger("MobRods");
    private final List<String> log = new ArrayList<>();
    private JavaPlugin plugin;
    private Player steve;

    @BeforeEach
    void load() throws Exception {
        // The filter is reset before each test because the logger outlives test instances while
        // each instance has its own log; List.add returns true, so records still pass through.
        logger.setFilter(record -> log.add(record.getMessage()));
        plugin = server.load();
        steve = server.join("Steve", "mobrod.use");
    }

    /**
     * Returns slot 0, the main hand: the first rod lands there and later ones fill later slots, so
     * null means nothing was given to an empty inventory.
     */
    ItemStack rod(Player player, String type) {
        server.dispatchCommand(player, "/mobrod " + type);
        return player.getInventory().getItemInMainHand();
    }

    Object stored(ItemStack rod, String key, PersistentDataType<?> type) {
        return rod.getItemMeta().getPersistentDataContainer().get(new NamespacedKey(plugin, key), type);
    }

    /**
     * fromEnd 0 is the newest message.
     */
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
        assertEquals("§cSingle use only!", rod.getItemMeta().getLore().get(2));
        assertEquals("WARDEN", stored(rod, "mob_type", PersistentDataType.STRING));
        assertEquals(63, rod.getDurability());
        assertTrue(told(steve, 0).startsWith("§aYou received a Mob Rod for: §6WARDEN"));

        // The warden rod in slot 0 plus 35 cow rods in slots 1 to 35 fill all 36 slots, so the
        // zombie rod is dropped.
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
        assertEquals(List.of("ZOMBIE", "ZOMBIE_VILLAGER"), server.tabComplete(steve, "/mobrod z"));
        // PLAYER also starts with P but is not spawnable.
        assertEquals(List.of("PIG"), server.tabComplete(steve, "/mobrod p"));
        // ARROW is spawnable but not living.
        assertEquals(List.of(), server.tabComplete(steve, "/mobrod a"));
        // The trailing space gives an empty second argument, and nothing is completed past the
        // first.
        assertEquals(List.of(), server.tabComplete(steve, "/mobrod warden "));
    }

    @Test
    void refusesWithMessages() {
        List<String> console = new ArrayList<>();
        // A method reference acts as a sender that is not a Player.
        server.dispatchCommand(console::add, "mobrod warden");
        assertTrue(console.get(0).contains("only be used by players"));
        Player guest = server.join("Guest");
        assertNull(rod(guest, "warden"));
        assertTrue(told(guest, 0).contains("permission"));

        server.dispatchCommand(steve, "/mobrod");
        assertTrue(told(steve, 2).contains("Usage"));
        assertNull(rod(steve, "nothing"));
        assertTrue(told(steve, 1).contains("Invalid"));
        assertNull(rod(steve, "player"));
        // Both are refused; only the arrow's message is checked.
        assertNull(rod(steve, "arrow"));
        assertTrue(told(steve, 0).contains("cannot be spawned"));
    }

    boolean click(Action action, ItemStack item) {
        return cancelled(new PlayerInteractEvent(steve, action, item));
    }

    boolean cancelled(PlayerEvent event) {
        server.getPluginManager().callEvent(event);
        return event.isCancelled();
    }

    @Test
    void rightClickSpawnsMobsAroundPlayer() {
        ItemStack rod = rod(steve, "warden");
        rod.setAmount(2);
        // With 2 in the stack, each use removes one: the cancelled click leaves 1, the next leaves
        // 0, which the inventory treats as an empty hand.
        assertTrue(click(Action.RIGHT_CLICK_BLOCK, rod));
        assertEquals(1, rod.getAmount());
        click(Action.RIGHT_CLICK_AIR, rod);
        assertNull(steve.getInventory().getItemInMainHand());
        assertEquals("§aYour Mob Rod broke and spawned 30 wardens!", told(steve, 0));
        List<Entity> mobs = steve.getWorld().getEntities();
        for (Entity mob : mobs) {
            Location at = mob.getLocation();
            assertEquals(EntityType.WARDEN, mob.getType());
            // Ground height 64 plus one, Steve's own height.
            assertEquals(65, at.getY());
            // Steve stands at (0.5, 0.5): the distance from him to the mob's block column
            assertTrue(Math.hypot(Math.max(0, Math.abs(at.getX()) - 0.5), Math.max(0, Math.abs(at.getZ()) - 0.5)) <= 15);
        }
        rod = rod(steve, "cow");
        assertFalse(click(Action.LEFT_CLICK_AIR, rod));
        ItemStack plain = new ItemStack(Material.FISHING_ROD);
        steve.getInventory().setItemInMainHand(plain);
        assertFalse(click(Action.RIGHT_CLICK_AIR, plain));
        // The cow rod, now in the off hand, is used up
        click(Action.RIGHT_CLICK_AIR, rod);
        assertEquals(0, rod.getAmount());
        assertEquals(plain, steve.getInventory().getItemInMainHand());
        // mobs is the world's live list, so it also counts the cows: 30 + 30 wardens + 30 cows =
        // 90.
        assertEquals(90, mobs.size());
    }

    @Test
    void reelingInSpawnsMobs() {
        rod(steve, "zombie");
        assertFalse(cancelled(new PlayerFishEvent(steve, PlayerFishEvent.State.FISHING)));
        assertTrue(cancelled(new PlayerFishEvent(steve, PlayerFishEvent.State.CAUGHT_FISH)));
        assertNull(steve.getInventory().getItemInMainHand());
        assertEquals("§aYour Mob Rod broke and spawned 30 zombies!", told(steve, 0));
        assertEquals(30, steve.getWorld().getEntities().size());
    }

    @Test
    void wolfPackRodTamesAndBuffsWolves() {
        click(Action.RIGHT_CLICK_AIR, rod(steve, "wolf"));
        List<Entity> wolves = steve.getWorld().getEntities();
        assertEquals(30, wolves.size());
        for (int i = 0; i < 30; i++) {
            Wolf wolf = (Wolf) wolves.get(i);
            assertTrue(wolf.isTamed() && wolf.isAdult() && !wolf.isSitting() && wolf.getOwner() == steve);
            assertEquals(40, wolf.getHealth());
            // Colours follow spawn order through all 16 dyes, so wolf 16 is WHITE again.
            assertEquals(DyeColor.values()[i % 16], wolf.getCollarColor());
            assertEquals("[SPEED 1 -1, STRENGTH 1 -1]", wolf.getActivePotionEffects().stream()
                    .map(e -> e.getType() + " " + e.getAmplifier() + " " + e.getDuration()).toList().toString());
        }
        assertTrue(told(steve, 0).startsWith("§aYour Wolf Pack Rod broke"));
    }
}
