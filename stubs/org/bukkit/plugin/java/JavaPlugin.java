// Stand-in for org.bukkit.plugin.java.JavaPlugin.
package org.bukkit.plugin.java;

import java.util.Map;
import java.util.logging.Logger;

import org.bukkit.Server;
import org.bukkit.command.Command;

public abstract class JavaPlugin {

    private Server server;
    private String name;
    private Map<String, Command> commands;

    // The stand-in server hands these to the plug-in before onEnable
    public final void init(Server server, String name, Map<String, Command> commands) {
        this.server = server;
        this.name = name;
        this.commands = commands;
    }

    public void onEnable() {
    }

    public void onDisable() {
    }

    public Server getServer() { return server; }
    public Command getCommand(String name) { return commands.get(name); }
    /**
     * Plain named logger; Bukkit's PluginLogger also prefixes messages with the plug-in name.
     */
    public Logger getLogger() { return Logger.getLogger(name); }
    public String getName() { return name; }
}
