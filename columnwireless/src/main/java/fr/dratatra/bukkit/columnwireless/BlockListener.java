package fr.dratatra.bukkit.columnwireless;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.craftbukkit.CraftWorld;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockRedstoneEvent;
import org.bukkit.material.Lever;

/**
 * Block Listener listens for redstone power changes and propagate changes
 * along columns.
 */
class BlockListener implements Listener
{
    /**
     * Listens for redstone signal changes, if close by a golden block
     * Because this event is only triggered on changes, redundant on/off
     * will not occur.
     */
    @EventHandler(priority = EventPriority.NORMAL)
    public void onBlockRedstoneEvent(BlockRedstoneEvent event)
    {
        // The gold block directly under the changed component is the sender.
        if(event.getBlock().getRelative(BlockFace.DOWN).getType()
            == Material.GOLD_BLOCK)
        {
            final Block bl=event.getBlock().getRelative(BlockFace.DOWN);
            // If the 0x08 bit is set on the gold block, clear it instead of
            // broadcasting.
            if((bl.getData() & 0x08)!=0x00)
                bl.setData((byte)(bl.getData()^0x08));
            else
            {
                // Any current above 0 counts as on.
                broadcastVertically(event.getNewCurrent()>0,bl);
                // Make sure current state is effective in the new levers and
                // possible duplicates.
                checkForReceiver(bl.getLocation(),event.getNewCurrent()>0);
            }
        }
    }

    /**
     * Broadcasts column status from a gold block to every receptors.
     * @param on  Current signal (true = on, false = off)
     * @param gold  The block to propagate signal on
     */
    public void broadcastVertically(boolean on,Block gold)
    {
        // getLocation gives a new Location, so moving it leaves the block alone; the scan covers y
        // 1 to 255, the sender included.
        final Location loc=gold.getLocation();
        loc.setY(1);
        // Starts from 1, so propagation on 0 is ignored.
        while(loc.getY()<256)
        {
            checkForReceiver(loc,on);
            loc.add(0, 1, 0);
        }
    }

    /**
     * Checks for sets of lever-gold_block;
     * If found, sets lever to current power
     * @param loc  The location to check
     * @param on  Signal state (true: on, false: off)
     */
    public void checkForReceiver(Location loc,boolean on)
    {
        // Only levers on the four horizontal sides switch; how a lever is attached is not checked.
        if(loc.getBlock().getType()!=Material.GOLD_BLOCK)
            return;
        final Block gold_block=loc.getBlock();
        if(gold_block.getRelative(BlockFace.NORTH).getType()==Material.LEVER)
            setLever(gold_block.getRelative(BlockFace.NORTH),on);
        if(gold_block.getRelative(BlockFace.EAST).getType()==Material.LEVER)
            setLever(gold_block.getRelative(BlockFace.EAST),on);
        if(gold_block.getRelative(BlockFace.SOUTH).getType()==Material.LEVER)
            setLever(gold_block.getRelative(BlockFace.SOUTH),on);
        if(gold_block.getRelative(BlockFace.WEST).getType()==Material.LEVER)
            setLever(gold_block.getRelative(BlockFace.WEST),on);
    }

    /**
     * Activates or disactivates a lever.
     * Checks the current activation state first, to prevent useless physics
     * apply.
     * @param lever the lever to activate (or not)
     * @param on Signal state (true: on, false: off)
     */
    public void setLever(Block lever,boolean on)
    {
        // Bit 0x08 is the lever's powered flag; XOR flips only it, e.g. 0x03 becomes 0x0B.
        if(((lever.getData() & 0x08) > 0x00) != on)
        {
            lever.setData((byte)(lever.getData()^0x08));
            ((Lever)lever.getState().getData()).setPowered(on);
            // After this, neighbours get a physics update at the lever's position.
            lever.getState().update();
            ((CraftWorld)lever.getWorld()).getHandle().applyPhysics(
                lever.getX(), lever.getY(), lever.getZ(), lever.getTypeId());
        }
    }
};
