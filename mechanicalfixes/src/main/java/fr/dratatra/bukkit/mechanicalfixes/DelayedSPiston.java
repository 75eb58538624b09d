/*
 * Moves the type of the block at oldPos into involved once involved is no longer a piston
 * extension, then clears oldPos to air. While the extension remains, it reschedules a copy of
 * itself every 10 ticks.
 */
package fr.dratatra.bukkit.mechanicalfixes;

import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.plugin.java.JavaPlugin;

class DelayedSPiston implements Runnable {

    Block involved;
    Block oldPos;
    JavaPlugin plugin;
    /**
     * Number of retries so far. Runs with 0, 1 and 2 reschedule, so a run with 3 gives up and
     * nothing moves.
     */
    int timesProcess;

    public DelayedSPiston(Block i, Block n, JavaPlugin p)
    {
        involved = i;
        oldPos = n;
        plugin = p;
        timesProcess = 0;
    }

    public DelayedSPiston(Block i, Block n, JavaPlugin p, int tp)
    {
        involved = i;
        oldPos = n;
        plugin = p;
        timesProcess = tp;
    }

    @Override
    public void run()
    {
        if(involved.getType() == Material.PISTON_EXTENSION)
        {
            // Piston still extended: retry later, a limited number of times
            if(timesProcess < 3)
                plugin.getServer().getScheduler().scheduleSyncDelayedTask(plugin,
                    new DelayedSPiston(involved, oldPos, plugin, timesProcess + 1),
                    10);
            return;
        }
        // The type is read before oldPos is cleared, since it would be lost otherwise.
        Material m = oldPos.getType();
        oldPos.setType(Material.AIR);
        involved.setType(m);
    }
}
