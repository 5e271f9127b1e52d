/*
 * Gives players single-use fishing rods tagged with a mob type, and spawns 30 of that mob around
 * the player when a rod is used. The /mobrod command checks its argument against EntityType and
 * builds a rod whose persistent data container holds the type name, plus a flag on wolf rods, then
 * gives or drops it. Two event handlers, one for reel-in states and one for right clicks, read the
 * tags back through isMobRod, getMobType and isTamedWolfRod, use up the rod and call spawnMobs.
 * spawnMobs scatters entities in a 15-block disc at ground level and tames and buffs them for wolf
 * rods. Both keys are assigned in onEnable and must exist before any rod is built or read.
 */
package org.brinera.mobRods;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.bukkit.ChatColor;
import org.bukkit.DyeColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.NamespacedKey;
import org.bukkit.Particle;
import org.bukkit.Sound;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabCompleter;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.entity.Wolf;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerFishEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.persistence.PersistentDataContainer;
import org.bukkit.persistence.PersistentDataType;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public final class MobRods extends JavaPlugin implements Listener, CommandExecutor, TabCompleter {

    /**
     * Any item holding a STRING under this key counts as a mob rod; the value is an EntityType
     * constant name that is later fed back to EntityType.valueOf.
     */
    private NamespacedKey mobTypeKey;
    /**
     * Set only on wolf rods; isTamedWolfRod reads it to choose the taming and buff path in
     * spawnMobs.
     */
    private NamespacedKey wolfTamedKey;

    @Override
    public void onEnable() {
        // The keys are assigned before the listener and command are registered, so no handler can
        // run while they are still null.
        mobTypeKey = new NamespacedKey(this, "mob_type");
        wolfTamedKey = new NamespacedKey(this, "wolf_tamed");
        getServer().getPluginManager().registerEvents(this, this);
        // getCommand yields null when the command is not declared in the plugin descriptor, and
        // this call would then fail.
        getCommand("mobrod").setExecutor(this);
        getCommand("mobrod").setTabCompleter(this);
        getLogger().info("MobRods plugin has been enabled!");
    }

    @Override
    public void onDisable() {
        getLogger().info("MobRods plugin has been disabled!");
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        // Console and command-block senders are refused because the rod has to go into an
        // inventory.
        if (!(sender instanceof Player)) {
            sender.sendMessage(ChatColor.RED + "This command can only be used by players!");
            return true;
        }

        Player player = (Player) sender;

        if (!player.hasPermission("mobrod.use")) {
            player.sendMessage(ChatColor.RED + "You don't have permission to use this command!");
            return true;
        }

        // Every branch returns true, which stops Bukkit from also printing the descriptor's usage
        // text.
        if (args.length == 0) {
            player.sendMessage(ChatColor.RED + "Usage: /mobrod <mob_type>");
            player.sendMessage(ChatColor.YELLOW + "Example: /mobrod WARDEN");
            player.sendMessage(ChatColor.YELLOW + "Special: /mobrod WOLF - spawns 30 tamed wolves with armor and buffs!");
            return true;
        }

        // Uppercasing lets "warden" match the constant WARDEN; valueOf throws
        // IllegalArgumentException for unknown names, which is caught below.
        String mobTypeInput = args[0].toUpperCase();
        EntityType entityType;

        try {
            entityType = EntityType.valueOf(mobTypeInput);
        } catch (IllegalArgumentException e) {
            player.sendMessage(ChatColor.RED + "Invalid mob type: " + mobTypeInput);
            player.sendMessage(ChatColor.YELLOW + "Use /mobrod to see available mob types");
            return true;
        }

        // Uses the same filter as tab completion, so the suggested names and the accepted names
        // agree.
        if (!entityType.isSpawnable() || !entityType.isAlive()) {
            player.sendMessage(ChatColor.RED + "This mob type cannot be spawned!");
            return true;
        }

        // Create the mob rod item - special handling for wolves
        ItemStack mobRod;
        if (entityType == EntityType.WOLF) {
            mobRod = createSpecialWolfRod();
        } else {
            mobRod = createMobRod(entityType);
        }

        // firstEmpty returns -1 when no slot is free, so the rod is dropped at the player's feet
        // rather than handed to addItem with nowhere to go.
        if (player.getInventory().firstEmpty() != -1) {
            player.getInventory().addItem(mobRod);
        } else {
            player.getWorld().dropItemNaturally(player.getLocation(), mobRod);
            player.sendMessage(ChatColor.YELLOW + "Your inventory was full, the rod was dropped at your feet!");
        }

        if (entityType == EntityType.WOLF) {
            player.sendMessage(ChatColor.GREEN + "You received a " + ChatColor.GOLD + "Wolf Pack Rod" + ChatColor.GREEN + "! (Right-click to spawn 30 armored, buffed wolves in a 15-block radius)");
        } else {
            player.sendMessage(ChatColor.GREEN + "You received a Mob Rod for: " + ChatColor.GOLD + entityType.name() + ChatColor.GREEN + " (Right-click or reel to spawn 30 " + entityType.name().toLowerCase() + "s in a 15-block radius)");
        }
        return true;
    }

    @Override
    public List<String> onTabComplete(CommandSender sender, Command command, String alias, String[] args) {
        // Only the first argument is completed; typing "zom" becomes "ZOM" and matches every
        // spawnable living type starting with it, such as ZOMBIE.
        if (args.length == 1) {
            String input = args[0].toUpperCase();
            return Arrays.stream(EntityType.values())
                    .filter(type -> type.isSpawnable() && type.isAlive())
                    .map(Enum::name)
                    .filter(name -> name.startsWith(input))
                    .collect(Collectors.toList());
        }
        // Returning an empty list instead of null stops Bukkit from falling back to suggesting
        // player names.
        return new ArrayList<>();
    }

    private ItemStack createMobRod(EntityType entityType) {
        ItemStack rod = new ItemStack(Material.FISHING_ROD);
        ItemMeta meta = rod.getItemMeta();

        // Set display name
        meta.setDisplayName(ChatColor.GOLD + "Mob Rod: " + ChatColor.RED + entityType.name());

        // Set lore
        List<String> lore = new ArrayList<>();
        lore.add(ChatColor.GRAY + "Right-click to summon 30 " + entityType.name().toLowerCase() + "s");
        lore.add(ChatColor.GRAY + "Summon radius: 15 blocks");
        lore.add(ChatColor.RED + "Single use only!");
        meta.setLore(lore);

        // Store mob type in PDC
        PersistentDataContainer container = meta.getPersistentDataContainer();
        // name() is stored so that getMobType followed by EntityType.valueOf resolves back to the
        // same type.
        container.set(mobTypeKey, PersistentDataType.STRING, entityType.name());

        rod.setItemMeta(meta);
        // A fishing rod has 64 durability, so damage 63 leaves one point.
        rod.setDurability((short) (Material.FISHING_ROD.getMaxDurability() - 1)); // Only 1 use

        return rod;
    }

    private ItemStack createSpecialWolfRod() {
        ItemStack rod = new ItemStack(Material.FISHING_ROD);
        ItemMeta meta = rod.getItemMeta();

        // Set display name with special formatting
        meta.setDisplayName(ChatColor.GOLD + "Wolf Pack Rod" + ChatColor.AQUA + " ✦");

        // Set lore
        List<String> lore = new ArrayList<>();
        lore.add(ChatColor.GRAY + "Right-click to summon 30 " + ChatColor.WHITE + "tamed wolves");
        lore.add(ChatColor.GRAY + "Summon radius: 15 blocks");
        lore.add(ChatColor.LIGHT_PURPLE + "All wolves will be tamed to you!");
        lore.add(ChatColor.GREEN + "Wolves have armor, Speed II, and Strength II");
        lore.add(ChatColor.YELLOW + "Wolves have colored collars");
        lore.add(ChatColor.RED + "Single use only!");
        meta.setLore(lore);

        // Store mob type and tamed flag in PDC
        PersistentDataContainer container = meta.getPersistentDataContainer();
        // "WOLF" equals EntityType.WOLF.name(), so the event handlers resolve it like any other
        // stored type.
        container.set(mobTypeKey, PersistentDataType.STRING, "WOLF");
        container.set(wolfTamedKey, PersistentDataType.BOOLEAN, true);

        rod.setItemMeta(meta);
        rod.setDurability((short) (Material.FISHING_ROD.getMaxDurability() - 1)); // Only 1 use

        return rod;
    }

    @EventHandler
    public void onPlayerFish(PlayerFishEvent event) {
        // Only a catch or an empty reel-in triggers the rod; casting, hooking an entity or reeling
        // from the ground pass through untouched.
        if (event.getState() == PlayerFishEvent.State.CAUGHT_FISH || event.getState() == PlayerFishEvent.State.FAILED_ATTEMPT) {
            Player player = event.getPlayer();
            // Only the main hand is checked here, so a rod reeled in from the off hand is not
            // detected by this handler.
            ItemStack rod = player.getInventory().getItemInMainHand();

            if (isMobRod(rod)) {
                // Cancelling suppresses the vanilla catch and its drops.
                event.setCancelled(true);
                String mobType = getMobType(rod);
                boolean isTamedWolf = isTamedWolfRod(rod);

                if (mobType != null) {
                    // Consume the rod
                    player.getInventory().setItemInMainHand(null);
                    player.playSound(player.getLocation(), Sound.ENTITY_ITEM_BREAK, 1.0f, 1.0f);

                    // Spawn the mobs
                    spawnMobs(player, EntityType.valueOf(mobType), isTamedWolf);

                    if (isTamedWolf) {
                        player.sendMessage(ChatColor.GREEN + "Your Wolf Pack Rod broke and spawned 30 armored, buffed wolves!");
                    } else {
                        player.sendMessage(ChatColor.GREEN + "Your Mob Rod broke and spawned 30 " + mobType.toLowerCase() + "s!");
                    }
                }
            }
        }
    }

    @EventHandler
    public void onPlayerInteract(PlayerInteractEvent event) {
        // Matching on the action name covers both RIGHT_CLICK_AIR and RIGHT_CLICK_BLOCK.
        if (event.getAction().toString().contains("RIGHT_CLICK")) {
            Player player = event.getPlayer();
            // getItem is the item in whichever hand fired the event, so off-hand rods are handled
            // here.
            ItemStack item = event.getItem();

            if (item != null && isMobRod(item)) {
                event.setCancelled(true);
                String mobType = getMobType(item);
                boolean isTamedWolf = isTamedWolfRod(item);

                if (mobType != null) {
                    // Consume one rod (or remove if it's the last one)
                    if (item.getAmount() > 1) {
                        item.setAmount(item.getAmount() - 1);
                    } else {
                        item.setAmount(0);
                    }

                    player.playSound(player.getLocation(), Sound.ENTITY_ITEM_BREAK, 1.0f, 1.0f);
                    spawnMobs(player, EntityType.valueOf(mobType), isTamedWolf);

                    if (isTamedWolf) {
                        player.sendMessage(ChatColor.GREEN + "Your Wolf Pack Rod broke and spawned 30 buffed wolves!");
                    } else {
                        player.sendMessage(ChatColor.GREEN + "Your Mob Rod broke and spawned 30 " + mobType.toLowerCase() + "s!");
                    }
                }
            }
        }
    }

    private boolean isMobRod(ItemStack item) {
        // The material check comes first, so ordinary items return before their meta is read.
        if (item == null || item.getType() != Material.FISHING_ROD) return false;

        ItemMeta meta = item.getItemMeta();
        if (meta == null) return false;

        PersistentDataContainer container = meta.getPersistentDataContainer();
        // Only the presence of the key matters, so a renamed rod still works and a plain fishing
        // rod never does.
        return container.has(mobTypeKey, PersistentDataType.STRING);
    }

    private String getMobType(ItemStack item) {
        if (item == null || !item.hasItemMeta()) return null;

        ItemMeta meta = item.getItemMeta();
        PersistentDataContainer container = meta.getPersistentDataContainer();
        // Returns null when the key is absent, which the handlers treat as "do nothing".
        return container.get(mobTypeKey, PersistentDataType.STRING);
    }

    private boolean isTamedWolfRod(ItemStack item) {
        if (item == null || !item.hasItemMeta()) return false;

        ItemMeta meta = item.getItemMeta();
        PersistentDataContainer container = meta.getPersistentDataContainer();
        // Checking has before get keeps a missing Boolean from being unboxed as null.
        return container.has(wolfTamedKey, PersistentDataType.BOOLEAN) &&
               container.get(wolfTamedKey, PersistentDataType.BOOLEAN);
    }

    private void spawnMobs(Player player, EntityType entityType, boolean tamedWolves) {
        int mobCount = 30;
        int radius = 15;

        for (int i = 0; i < mobCount; i++) {
            // Calculate random position within radius
            double angle = Math.random() * 2 * Math.PI;
            double distance = Math.random() * radius;
            double xOffset = Math.cos(angle) * distance;
            double zOffset = Math.sin(angle) * distance;

            // add changes the Location it is called on, so the offsets go on a copy.
            Location spawnLocation = player.getLocation().clone().add(xOffset, 0, zOffset);

            // Find a safe location
            spawnLocation = findSafeLocation(spawnLocation);
            if (spawnLocation != null) {
                Entity entity = player.getWorld().spawnEntity(spawnLocation, entityType);

                // If it's a wolf and we should tame them, do it immediately
                if (tamedWolves && entity instanceof Wolf) {
                    // The loop index is passed on so that each wolf gets its collar colour from
                    // its spawn order.
                    equipWolf((Wolf) entity, player, i);
                }
            }
        }

        // Play summoning sound
        if (tamedWolves) {
            player.playSound(player.getLocation(), Sound.ENTITY_WOLF_ANGRY_GROWL, 1.0f, 1.0f);
            player.getWorld().spawnParticle(Particle.HEART, player.getLocation(), 50, 2, 1, 2, 0.1);
        } else {
            player.playSound(player.getLocation(), Sound.ENTITY_LIGHTNING_BOLT_THUNDER, 0.5f, 1.0f);
            player.getWorld().spawnParticle(Particle.EXPLOSION, player.getLocation(), 1);
        }
    }

    private void equipWolf(Wolf wolf, Player owner, int index) {
        // Tame the wolf
        wolf.setOwner(owner);
        wolf.setTamed(true);

        // Set a different collar color for each wolf
        DyeColor[] colors = DyeColor.values();
        // DyeColor has 16 values, so with 30 wolves the indices 16 to 29 wrap around and reuse
        // colours 0 to 13.
        wolf.setCollarColor(colors[index % colors.length]);

        // Keep the wolf standing and at full health
        wolf.setSitting(false);
        wolf.setHealth(wolf.getMaxHealth());

        // Set wolf to adult size
        wolf.setAdult();

        // Add speed and strength potion effects that last forever
        wolf.addPotionEffect(new PotionEffect(PotionEffectType.SPEED, -1, 1, false, false));
        wolf.addPotionEffect(new PotionEffect(PotionEffectType.STRENGTH, -1, 1, false, false));
    }

    private Location findSafeLocation(Location location) {
        // Find the highest block at this location
        Location highestBlock = location.getWorld().getHighestBlockAt(location).getLocation();
        // Raising the location by one puts the entity on top of the surface block rather than
        // inside it.
        highestBlock.add(0, 1, 0); // Spawn one block above the ground

        return highestBlock;
    }
}
