/*
 * Tests a listener that switches levers through a column of gold blocks. A change of current just
 * above a gold sender at (0,10,0) should turn on or off the levers beside gold blocks above and
 * below it with the same x and z, but not a lever three blocks east. A sender that is not gold
 * sends nothing. A gold sender with bit 0x08 of its data set has that bit cleared and sends
 * nothing either.
 */
package fr.dratatra.bukkit.columnwireless;

import static org.junit.Assert.assertEquals;

import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.craftbukkit.CraftWorld;
import org.bukkit.event.block.BlockRedstoneEvent;
import org.junit.Before;
import org.junit.Test;

public class ColumnWirelessTest
{
    final Server server = new Server();
    final CraftWorld world = new CraftWorld();
    final Block sender = world.getBlockAt(0, 10, 0);
    Block high, low, other;

    // Levers beside gold blocks above and below the sender, and in another
    // column
    @Before
    public void setUp() throws Exception
    {
        server.loadPlugins();
        high = lever(0, 20, BlockFace.NORTH);
        low = lever(0, 5, BlockFace.EAST);
        other = lever(3, 20, BlockFace.NORTH);
    }

    Block lever(int x, int y, BlockFace side)
    {
        Block gold = world.getBlockAt(x, y, 0);
        gold.setType(Material.GOLD_BLOCK);
        gold.getRelative(side).setType(Material.LEVER);
        return gold.getRelative(side);
    }

    void current(int newCurrent)
    {
        // Fires on the block above the sender, with an old current of 15 minus the new one.
        server.getPluginManager().callEvent(new BlockRedstoneEvent(
            sender.getRelative(BlockFace.UP), 15 - newCurrent, newCurrent));
    }

    @Test
    public void columnTurnsItsLeversOnAndOff()
    {
        sender.setType(Material.GOLD_BLOCK);
        current(15);
        assertEquals(0x08, high.getData());
        assertEquals(0x08, low.getData());
        assertEquals(0, other.getData());
        current(0);
        assertEquals(0, high.getData());
        assertEquals(0, low.getData());
    }

    @Test
    public void flaggedOrNonGoldSenderSendsNothing()
    {
        // The sender is still AIR here, so nothing may switch.
        current(15);
        assertEquals(0, high.getData());
        sender.setType(Material.GOLD_BLOCK);
        sender.setData((byte)0x08);
        current(15);
        assertEquals(0, sender.getData());
        assertEquals(0, high.getData());
        assertEquals(0, low.getData());
    }
}
