// Stand-in for Bukkit's BlockState: a copy of a block's type and data
package org.bukkit.block;

import org.bukkit.Material;
import org.bukkit.material.Lever;
import org.bukkit.material.MaterialData;

public class BlockState
{
    final Block block;
    private final MaterialData data;

    BlockState(Block block)
    {
        this.block = block;
        Material type = block.getType();
        data = type == Material.LEVER ? new Lever(type, block.getData())
            : new MaterialData(type, block.getData());
    }

    public MaterialData getData()
    { return data; }

    /**
     * Always writes; Bukkit's update skips a block whose type changed.
     */
    public void update()
    {
        block.setType(data.getItemType());
        block.setData(data.getData());
    }
}
