// Stand-in for Bukkit's scheduler; tick() lets ticks pass, running due tasks
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.plugin.java.JavaPlugin;

public class BukkitScheduler
{
    private final Map<Long, List<Runnable>> due =
        new HashMap<Long, List<Runnable>>();
    private long now;

    public void scheduleSyncDelayedTask(JavaPlugin plugin, Runnable task,
            long delay)
    {
        // A 0 delay lands on a past tick and never runs; Bukkit runs it next tick.
        due.computeIfAbsent(now + delay, tick -> new ArrayList<Runnable>())
            .add(task);
    }

    public void scheduleSyncRepeatingTask(JavaPlugin plugin, Runnable task,
            long delay, long period)
    {
        scheduleSyncDelayedTask(plugin, () ->
        {
            scheduleSyncRepeatingTask(plugin, task, period, period);
            task.run();
        }, delay);
    }

    public void tick(int ticks)
    {
        for(int i = 0; i < ticks; i++)
        {
            List<Runnable> tasks = due.remove(++now);
            if(tasks != null)
                for(Runnable task : tasks)
                    task.run();
        }
    }
}
