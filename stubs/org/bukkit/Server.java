// Stand-in for the server program: loads the plug-in, hands it commands and events.
package org.bukkit;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.stream.Collectors;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerFishEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {

    private final World world = new World();
    private final PluginManager pluginManager = new PluginManager();
    private Map<String, Object> permissions;
    private JavaPlugin plugin;

    public PluginManager getPluginManager() { return pluginManager; }

    @SuppressWarnings("unchecked")
    public JavaPlugin load() throws ReflectiveOperationException {
        Map<String, Object> yml = new Yaml().load(Server.class.getResourceAsStream("/plugin.yml"));
        Map<String, Command> commands = new HashMap<>();
        ((Map<String, Map<String, String>>) yml.get("commands"))
                .forEach((name, command) -> commands.put(name, new Command(command.get("usage"))));
        permissions = (Map<String, Object>) yml.get("permissions");
        plugin = (JavaPlugin) Class.forName((String) yml.get("main")).getDeclaredConstructor().newInstance();
        // onLoad is never called; Bukkit calls it before onEnable.
        plugin.init(this, (String) yml.get("name"), commands);
        plugin.onEnable();
        return plugin;
    }

    /**
     * Listeners stay registered after this, unlike Bukkit, which unregisters a disabled plug-in's
     * handlers.
     */
    public void disable() { plugin.onDisable(); }

    public Player join(String name, String... permissions) {
        Location spawn = world.getHighestBlockAt(new Location(world, 0, 0, 0)).getLocation().add(0.5, 1, 0.5);
        return new Player(name, spawn, Set.of(permissions));
    }

    public void dispatchCommand(CommandSender sender, String line) {
        String[] words = line.replaceFirst("^/", "").split(" ");
        Command command = plugin.getCommand(words[0]);
        if (command == null) {
            sender.sendMessage("Unknown command");
        } else {
            command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
        }
    }

    public List<String> tabComplete(CommandSender sender, String line) {
        String[] words = line.replaceFirst("^/", "").split(" ", -1);
        Command command = plugin.getCommand(words[0]);
        return command == null ? List.of() : command.tabComplete(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
    }

    public static void main(String[] args) throws Exception {
        Server server = new Server();
        server.load();
        Player steve = server.join("Steve", server.permissions.keySet().toArray(new String[0]));
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line = in.readLine(); line != null && !line.equals("stop"); line = in.readLine()) {
            server.handle(line, steve);
            ItemStack held = steve.getInventory().getItemInMainHand();
            String name = held == null ? "nothing" : String.valueOf(held.getItemMeta().getDisplayName());
            System.out.println("Steve holds " + name.replaceAll("§.", "") + "; world: " + server.world.getEntities()
                    .stream().collect(Collectors.groupingBy(Entity::getType, TreeMap::new, Collectors.counting())));
        }
        server.disable();
    }

    private void handle(String line, Player steve) {
        if (line.startsWith("/")) {
            dispatchCommand(steve, line);
        } else if (line.startsWith("tab ")) {
            System.out.println(tabComplete(steve, line.substring(4)));
        } else if (line.equals("right-click")) {
            pluginManager.callEvent(new PlayerInteractEvent(steve, Action.RIGHT_CLICK_AIR, steve.getInventory().getItemInMainHand()));
        } else if (line.equals("reel")) {
            pluginManager.callEvent(new PlayerFishEvent(steve, PlayerFishEvent.State.FAILED_ATTEMPT));
        } else {
            dispatchCommand(message -> System.out.println("[console] " + message.replaceAll("§.", "")), line);
        }
    }
}
