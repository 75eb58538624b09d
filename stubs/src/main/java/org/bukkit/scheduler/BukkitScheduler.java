// Stand-in for Bukkit's scheduler, and the host's clock: tick() lets ticks
// pass and runs each task as it falls due
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.plugin.java.JavaPlugin;

public class BukkitScheduler
{
    private final List<Task> tasks = new ArrayList<Task>();
    private long now;

    public void scheduleSyncDelayedTask(JavaPlugin plugin, Runnable task,
            long delay)
    { scheduleSyncRepeatingTask(plugin, task, delay, 0); }

    public void scheduleSyncRepeatingTask(JavaPlugin plugin, Runnable task,
            long delay, long period)
    { tasks.add(new Task(task, now + delay, period)); }

    public void tick(int ticks)
    {
        for(int i = 0; i < ticks; i++)
        {
            now++;
            for(Task task : new ArrayList<Task>(tasks))
                if(task.due == now)
                {
                    if(task.period > 0)
                        task.due += task.period;
                    else
                        tasks.remove(task);
                    task.runnable.run();
                }
        }
    }

    private static class Task
    {
        final Runnable runnable;
        final long period;
        long due;

        Task(Runnable runnable, long due, long period)
        {
            this.runnable = runnable;
            this.due = due;
            this.period = period;
        }
    }
}
