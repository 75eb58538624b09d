/*
 * Tests the dispenser and piston listeners on blocks placed along x at y 64, z 0. A click on the
 * face a dispenser points to should be cancelled, while clicks on another face or on a chest
 * should not. When a sticky piston at x 0 retracts and a second east-facing sticky piston at x 2
 * holds a block at x 3, that block should be pulled into x 2 five ticks later, once x 2 is air. If
 * a piston extension is still there, the listener should try again later.
 */
package fr.dratatra.bukkit.mechanicalfixes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.craftbukkit.CraftWorld;
import org.bukkit.entity.Player;
import org.bukkit.event.block.BlockPistonRetractEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.junit.Before;
import org.junit.Test;

public class MechanicalFixesTest
{
    static final Material STICKY = Material.PISTON_STICKY_BASE;
    static final Material GOLD = Material.GOLD_BLOCK;
    static final Material AIR = Material.AIR;
    final Server server = new Server();
    final CraftWorld world = new CraftWorld();

    @Before
    public void setUp() throws Exception
    { server.loadPlugins(); }

    Block set(int x, Material type, int data)
    {
        Block block = world.getBlockAt(x, 64, 0);
        block.setType(type);
        block.setData((byte)data);
        return block;
    }

    /**
     * Makes a new Player each time, with no permissions.
     */
    boolean clickCancelled(Block block, BlockFace face)
    {
        PlayerInteractEvent event = new PlayerInteractEvent(new Player(),
            block, face);
        server.getPluginManager().callEvent(event);
        return event.isCancelled();
    }

    // The piston at x=0 retracts east; the second piston at x=2 holds the
    // block at x=3. Data 5 faces east
    void retract(Material first, int secondData, Material held)
    {
        // Data 5 gives BlockFace.values()[5], which is EAST in the stub piston material.
        Block piston = set(0, first, 5);
        set(2, STICKY, secondData);
        set(3, held, 0);
        server.getPluginManager().callEvent(
            new BlockPistonRetractEvent(piston, BlockFace.EAST));
    }

    void assertAt(Material atSecond, Material atHeld)
    {
        assertEquals(atSecond, world.getBlockAt(2, 64, 0).getType());
        assertEquals(atHeld, world.getBlockAt(3, 64, 0).getType());
    }

    @Test
    public void clickOnTheDispenserFrontIsCancelled()
    {
        Block dispenser = set(0, Material.DISPENSER, 5);
        assertTrue(clickCancelled(dispenser, BlockFace.EAST));
        assertFalse(clickCancelled(dispenser, BlockFace.NORTH));
        assertFalse(clickCancelled(set(1, Material.CHEST, 5), BlockFace.EAST));
    }

    @Test
    public void secondStickyPistonPullsItsBlockBack()
    {
        retract(STICKY, 5, GOLD);
        set(2, AIR, 0);
        // Four ticks after the retract the block has not moved; the fifth tick moves it.
        server.getScheduler().tick(4);
        assertAt(AIR, GOLD);
        server.getScheduler().tick(1);
        assertAt(GOLD, AIR);
    }

    @Test
    public void moveWaitsForTheExtensionAtMostThreeTimes()
    {
        retract(STICKY, 5, GOLD);
        set(2, Material.PISTON_EXTENSION, 0);
        // Tries at ticks 5, 15, 25 and 35
        server.getScheduler().tick(26);
        set(2, AIR, 0);
        // Air is there from tick 26, so the try at tick 35 moves the block.
        server.getScheduler().tick(8);
        assertAt(AIR, GOLD);
        server.getScheduler().tick(1);
        assertAt(GOLD, AIR);
        retract(STICKY, 5, GOLD);
        set(2, Material.PISTON_EXTENSION, 0);
        // All four tries, from tick 5 to tick 35, find the extension, so no later tick moves
        // anything.
        server.getScheduler().tick(36);
        set(2, AIR, 0);
        server.getScheduler().tick(100);
        assertAt(AIR, GOLD);
    }

    @Test
    public void otherRetractsMoveNothing()
    {
        retract(Material.PISTON_BASE, 5, GOLD);
        set(2, AIR, 0);
        server.getScheduler().tick(50);
        assertAt(AIR, GOLD);
        // Data 4 is WEST, so the second piston faces away from the block at x 3.
        retract(STICKY, 4, GOLD);
        set(2, AIR, 0);
        server.getScheduler().tick(50);
        assertAt(AIR, GOLD);
        // With nothing held, x 2 is never cleared and keeps its piston.
        retract(STICKY, 5, AIR);
        server.getScheduler().tick(50);
        assertAt(STICKY, AIR);
    }
}
