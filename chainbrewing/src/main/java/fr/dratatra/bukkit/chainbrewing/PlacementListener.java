/*
 * Starts watching a chain of brewing stands when a player with the chainbrewing.chainbrew
 * permission clicks a brewing stand that has a repeater beside it. The constructor creates the one
 * ScheduleWatcher and schedules it on the main thread, first after 100 ticks and then every 50.
 * Each qualifying click hands the chain's last stand to that watcher.
 */
package fr.dratatra.bukkit.chainbrewing;

import java.util.HashSet;
import java.util.logging.Logger;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.plugin.java.JavaPlugin;

public class PlacementListener implements Listener
{
    Logger log;
    JavaPlugin plugin;
    ScheduleWatcher watcher;

    public PlacementListener(Logger theLog, JavaPlugin usedPlugin)
    {
        log = theLog;
        plugin = usedPlugin;
        watcher = new ScheduleWatcher(log);
        plugin.getServer().getScheduler().scheduleSyncRepeatingTask(plugin,
            watcher, 100L, 50L);
    }


    @EventHandler(priority=EventPriority.MONITOR)
    public void onPlayerInteractEvent(PlayerInteractEvent ev)
    {
        Block block = ev.getClickedBlock();
        if(block == null)
            return;
        if(block.getType() == Material.BREWING_STAND)
        {
            BrewingStandBlock bsBlock = BrewingStandBlock.makeBrewingBlock(block);
            if(!bsBlock.hasRepeaters())
                return;
            if(!ev.getPlayer().hasPermission("chainbrewing.chainbrew"))
                return;
            addBrewingChain(bsBlock);
        }
    }

    /**
     * Follows sending links until the next link is not a real stand, so bottom ends on the last
     * stand. A location seen twice means a ring, which is left unwatched. The bottom is added only
     * if no watched entry already sits at its location.
     */
    private void addBrewingChain(BrewingStandBlock standBlock)
    {
        BrewingStandBlock bottom = standBlock;
        BrewingStandBlock point = bottom.getSending();
        HashSet<Location> chain = new HashSet<Location>();
        while(point.real)
        {
            if(!chain.add(point.block.getLocation()))
                return; // A closed ring has no bottom
            bottom = point;
            point = bottom.getSending();
        }

        if(watcher.findWatchlist(bottom) < 0)
            watcher.addItem(bottom);
    }
}
