// Stand-in for Bukkit's PistonBaseMaterial: data & 7 is the side it faces
package org.bukkit.material;

import org.bukkit.Material;
import org.bukkit.block.BlockFace;

public class PistonBaseMaterial extends MaterialData
{
    public PistonBaseMaterial(Material type, byte data)
    { super(type, data); }

    public BlockFace getFacing()
    { return BlockFace.values()[data & 7]; }
}
