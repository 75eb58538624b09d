// Stand-in for Bukkit's JavaPlugin: a plug-in's main class
package org.bukkit.plugin.java;

import java.util.logging.Logger;

import org.bukkit.Server;

public abstract class JavaPlugin
{
    private Server server;

    // The host's part: hands the plug-in the server that loads it
    public final void initialize(Server server)
    { this.server = server; }

    public Server getServer()
    { return server; }

    public Logger getLogger()
    { return Logger.getLogger(getClass().getName()); }

    public void onEnable()
    {
    }
}
