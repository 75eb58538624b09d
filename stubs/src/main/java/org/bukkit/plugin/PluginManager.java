// Stand-in for Bukkit's PluginManager: hands each event to the registered
// handlers that take it, in priority order
package org.bukkit.plugin;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

public class PluginManager
{
    private final List<Listener> listeners = new ArrayList<Listener>();

    /**
     * Ignores the plugin argument, which Bukkit ties the handlers to.
     */
    public void registerEvents(Listener listener, JavaPlugin plugin)
    { listeners.add(listener); }

    public void callEvent(Event event)
    {
        for(EventPriority priority : EventPriority.values())
            for(Listener listener : listeners)
                for(Method method : listener.getClass().getMethods())
                {
                    EventHandler handler =
                        method.getAnnotation(EventHandler.class);
                    if(handler == null || handler.priority() != priority
                        || !method.getParameterTypes()[0].isInstance(event))
                        continue;
                    // The listeners are package-private classes
                    method.setAccessible(true);
                    try
                    {
                        method.invoke(listener, event);
                    }
                    catch(ReflectiveOperationException e)
                    {
                        // A failing handler stops the rest here; Bukkit logs it and goes on.
                        throw new RuntimeException(e);
                    }
                }
    }
}
