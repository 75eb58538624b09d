/*
 * Enables the plug-in by registering one BlockListener, built with no arguments.
 */
package fr.dratatra.bukkit.columnwireless;

import org.bukkit.plugin.java.JavaPlugin;

public class ColumnWireless extends JavaPlugin
{
    @Override
    public void onEnable()
    {
        getServer().getPluginManager().registerEvents(new BlockListener(),
            this);
    }
}
