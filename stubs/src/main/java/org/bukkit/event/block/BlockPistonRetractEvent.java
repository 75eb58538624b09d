// Stand-in for Bukkit's BlockPistonRetractEvent: a piston pulling back
package org.bukkit.event.block;

import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.event.Event;

/**
 * Not cancellable here, unlike Bukkit's piston events.
 */
public class BlockPistonRetractEvent extends Event
{
    private final Block piston;
    private final BlockFace direction;

    public BlockPistonRetractEvent(Block piston, BlockFace direction)
    {
        this.piston = piston;
        this.direction = direction;
    }

    public Block getBlock()
    { return piston; }

    public BlockFace getDirection()
    { return direction; }

    public boolean isSticky()
    { return piston.getType() == Material.PISTON_STICKY_BASE; }
}
