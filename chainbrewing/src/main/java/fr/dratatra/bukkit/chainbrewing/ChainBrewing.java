/*
 * Enables the plug-in by registering one PlacementListener, built with the plug-in's logger and
 * the plug-in itself.
 */
package fr.dratatra.bukkit.chainbrewing;

import org.bukkit.plugin.java.JavaPlugin;

public class ChainBrewing extends JavaPlugin
{
    @Override
    public void onEnable()
    {
        getServer().getPluginManager().registerEvents(
            new PlacementListener(getLogger(), this), this);
    }
}
