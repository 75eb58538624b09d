// Stand-in for Bukkit's BlockFace: the six sides of a block
package org.bukkit.block;

public enum BlockFace
{
    // In the order of a block's direction data, 0 to 5
    DOWN(0, -1, 0), UP(0, 1, 0), NORTH(0, 0, -1), SOUTH(0, 0, 1),
    WEST(-1, 0, 0), EAST(1, 0, 0);

    final int x, y, z;

    BlockFace(int x, int y, int z)
    {
        this.x = x;
        this.y = y;
        this.z = z;
    }
}
