// Stand-in for Bukkit's Block: a place of a world with its type and data; a
// chest or a brewing stand keeps its inventory while it keeps its type
package org.bukkit.block;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.inventory.Inventory;

public class Block
{
    private final World world;
    private final int x, y, z;
    private Material type = Material.AIR;
    private byte data;
    Inventory inventory;
    /**
     * Nothing in this stub lowers brewingTime; in the game a brewing stand's time counts down each
     * tick until its potions are done.
     */
    int brewingTime;

    public Block(World world, int x, int y, int z)
    {
        this.world = world;
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public Block getRelative(BlockFace face)
    { return getRelative(face, 1); }

    public Block getRelative(BlockFace face, int distance)
    {
        return world.getBlockAt(x + face.x * distance, y + face.y * distance,
            z + face.z * distance);
    }

    public Material getType()
    { return type; }

    public void setType(Material type)
    {
        if(type == this.type)
            return;
        this.type = type;
        data = 0;
        brewingTime = 0;
        inventory = type == Material.CHEST ? new Inventory(27)
            : type == Material.BREWING_STAND ? new Inventory(4) : null;
    }

    public int getTypeId()
    { return type.getId(); }

    public byte getData()
    { return data; }

    public void setData(byte data)
    { this.data = data; }

    public int getX()
    { return x; }

    public int getY()
    { return y; }

    public int getZ()
    { return z; }

    public World getWorld()
    { return world; }

    public Location getLocation()
    { return new Location(world, x, y, z); }

    public BlockState getState()
    {
        if(type == Material.CHEST)
            return new Chest(this);
        if(type == Material.BREWING_STAND)
            return new BrewingStand(this);
        return new BlockState(this);
    }
}
