// Stand-in for Bukkit's Lever: bit 0x08 of its data is on
package org.bukkit.material;

import org.bukkit.Material;

public class Lever extends MaterialData
{
    public Lever(Material type, byte data)
    { super(type, data); }

    public void setPowered(boolean on)
    { data = (byte)(on ? data | 0x08 : data & ~0x08); }
}
