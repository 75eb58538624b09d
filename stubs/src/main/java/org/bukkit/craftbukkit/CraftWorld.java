// Stand-in for CraftBukkit's CraftWorld: a World with its server's handle
package org.bukkit.craftbukkit;

import org.bukkit.World;

public class CraftWorld extends World
{
    private final net.minecraft.server.World handle =
        new net.minecraft.server.World();

    public net.minecraft.server.World getHandle()
    { return handle; }
}
