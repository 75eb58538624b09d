/*
 * Enables the plug-in by registering two listeners with the server's plugin manager:
 * DispenserReload, and SPistonMultiple built with the plug-in itself.
 */
package fr.dratatra.bukkit.mechanicalfixes;

import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class MechanicalFixes extends JavaPlugin
{
    @Override
    public void onEnable()
    {
        PluginManager manager = getServer().getPluginManager();
        manager.registerEvents(new DispenserReload(), this);
        manager.registerEvents(new SPistonMultiple(this), this);
    }
}
