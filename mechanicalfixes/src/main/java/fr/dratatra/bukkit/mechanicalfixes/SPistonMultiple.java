/*
 * Reacts to sticky piston retractions. If a sticky piston base sits two blocks out along the event
 * direction and faces that same direction, a DelayedSPiston is scheduled five ticks later. That
 * task pulls the block three blocks out into the base's spot.
 */
package fr.dratatra.bukkit.mechanicalfixes;

import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockPistonRetractEvent;
import org.bukkit.material.PistonBaseMaterial;
import org.bukkit.plugin.java.JavaPlugin;

class SPistonMultiple implements Listener {

    JavaPlugin plugin;

    public SPistonMultiple(JavaPlugin plg)
    {
        plugin = plg;
    }

    @EventHandler(priority = EventPriority.HIGH)
    public void onPistonRetract(BlockPistonRetractEvent event)
    {
        if(!event.isSticky())
            return;

        Block pushed = event.getBlock();
        if(pushed == null)
            return;
        // For example, a piston at x=0 with direction +x checks x=2.
        Block possSPiston = pushed.getRelative(event.getDirection(), 2);
        if(possSPiston == null || possSPiston.getType() != Material.PISTON_STICKY_BASE)
            return;
        PistonBaseMaterial pstData = new PistonBaseMaterial(possSPiston.getType(), possSPiston.getData());
        if(pstData.getFacing() == event.getDirection())
        {
            // Orientation correct : retracting the other way
            // Get the "new" position of SPiston and start schedule
            Block newPos = pushed.getRelative(event.getDirection(), 3);
            // Air three blocks out means there is nothing to pull, so no task is scheduled.
            if(newPos == null || newPos.getType() == Material.AIR)
                return;

            // If the base's spot is still a piston extension when the task runs, the task retries
            // every 10 ticks, at most three times.
            plugin.getServer().getScheduler().scheduleSyncDelayedTask(plugin, new DelayedSPiston(possSPiston, newPos, plugin), 5);
        }
    }
}
