// Stand-in for Bukkit's Server, and the host's part: loading the plug-ins
package org.bukkit;

import java.net.URL;
import java.util.Collections;
import java.util.Scanner;

import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;

public class Server
{
    private final BukkitScheduler scheduler = new BukkitScheduler();
    private final PluginManager pluginManager = new PluginManager();

    public BukkitScheduler getScheduler()
    { return scheduler; }

    public PluginManager getPluginManager()
    { return pluginManager; }

    // Starts the main class of each plugin.yml on the class path
    public void loadPlugins() throws Exception
    {
        for(URL yml : Collections.list(
                getClass().getClassLoader().getResources("plugin.yml")))
            try(Scanner in = new Scanner(yml.openStream(), "UTF-8"))
            {
                in.findWithinHorizon("(?m)^main: *(\\S+)", 0);
                // Creates and enables each plug-in at once, without Bukkit's onLoad step or
                // dependency ordering.
                JavaPlugin plugin = (JavaPlugin)Class.forName(
                    in.match().group(1)).getDeclaredConstructor()
                    .newInstance();
                plugin.initialize(this);
                plugin.onEnable();
            }
    }
}
