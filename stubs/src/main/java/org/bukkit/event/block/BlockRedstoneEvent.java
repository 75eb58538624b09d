// Stand-in for Bukkit's BlockRedstoneEvent: a change of a block's current
package org.bukkit.event.block;

import org.bukkit.block.Block;
import org.bukkit.event.Event;

public class BlockRedstoneEvent extends Event
{
    private final Block block;
    private final int newCurrent;

    /**
     * oldCurrent is ignored, unlike Bukkit's.
     */
    public BlockRedstoneEvent(Block block, int oldCurrent, int newCurrent)
    {
        this.block = block;
        this.newCurrent = newCurrent;
    }

    public Block getBlock()
    { return block; }

    public int getNewCurrent()
    { return newCurrent; }
}
