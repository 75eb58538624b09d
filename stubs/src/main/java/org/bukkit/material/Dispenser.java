// Stand-in for Bukkit's Dispenser: data 2 to 5 is the side it faces
package org.bukkit.material;

import org.bukkit.Material;
import org.bukkit.block.BlockFace;

public class Dispenser extends MaterialData
{
    public Dispenser(Material type, byte data)
    { super(type, data); }

    public BlockFace getFacing()
    { return BlockFace.values()[data & 7]; }
}
