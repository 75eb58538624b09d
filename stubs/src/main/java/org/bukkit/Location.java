// Stand-in for Bukkit's Location: a point of a world
package org.bukkit;

import java.util.Objects;

import org.bukkit.block.Block;

public class Location
{
    private final World world;
    private double x, y, z;

    public Location(World world, double x, double y, double z)
    {
        this.world = world;
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public Block getBlock()
    {
        // Truncates toward zero here, so -0.5 gives 0; Bukkit floors coordinates, giving -1.
        return world.getBlockAt((int)x, (int)y, (int)z);
    }

    public double getY()
    { return y; }

    public void setY(double y)
    { this.y = y; }

    public Location add(double x, double y, double z)
    {
        this.x += x;
        this.y += y;
        this.z += z;
        return this;
    }

    @Override
    public boolean equals(Object o)
    {
        if(!(o instanceof Location))
            return false;
        Location other = (Location)o;
        return world == other.world && x == other.x && y == other.y
            && z == other.z;
    }

    @Override
    public int hashCode()
    { return Objects.hash(world, x, y, z); }
}
