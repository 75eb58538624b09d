// Stand-in for Bukkit's PlayerInteractEvent: a player's click on a block
package org.bukkit.event.player;

import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;

/**
 * Lacks Bukkit's action and item, so left and right clicks look alike.
 */
public class PlayerInteractEvent extends Event
{
    private final Player player;
    private final Block clickedBlock;
    private final BlockFace blockFace;
    private boolean cancelled;

    public PlayerInteractEvent(Player player, Block clickedBlock,
            BlockFace blockFace)
    {
        this.player = player;
        this.clickedBlock = clickedBlock;
        this.blockFace = blockFace;
    }

    public Player getPlayer()
    { return player; }

    public Block getClickedBlock()
    { return clickedBlock; }

    public BlockFace getBlockFace()
    { return blockFace; }

    public void setCancelled(boolean cancel)
    { cancelled = cancel; }

    public boolean isCancelled()
    { return cancelled; }
}
