/*
 * Builds a chain of blocks in a stub world before each test, then drives the chain-brewing
 * listener through click events and scheduler ticks. Each test fills chests or stands, clicks the
 * first stand, lets ticks pass and counts where the items ended up. The cases cover several
 * situations: items moving from the upper to the lower chest, no watch without the
 * chainbrewing.chainbrew permission or without a linking repeater, a busy stand keeping its
 * bottles, a watch ending after idle checks, and a closed ring of stands.
 */
package fr.dratatra.bukkit.chainbrewing;

import static org.junit.Assert.assertEquals;

import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.block.BrewingStand;
import org.bukkit.block.Chest;
import org.bukkit.craftbukkit.CraftWorld;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.junit.Before;
import org.junit.Test;

public class ChainBrewingTest
{
    static final Material BOTTLE = Material.GLASS_BOTTLE;
    final Server server = new Server();
    final CraftWorld world = new CraftWorld();
    /**
     * Has the one permission the listener needs; a Player made with no names has none, so its
     * click starts nothing.
     */
    final Player brewer = new Player("chainbrewing.chainbrew");
    Inventory upper, lower;
    BrewingStand standA;

    // From north to south: upper chest, repeater, stand A, repeater,
    // stand B, repeater, lower chest; the repeaters output south (data 2)
    @Before
    public void setUp() throws Exception
    {
        server.loadPlugins();
        for(int z = 0; z <= 6; z++)
        {
            Block block = world.getBlockAt(0, 64, z);
            // z 1, 3 and 5 become repeaters, z 0 and 6 become chests because z % 6 is 0, and z 2
            // and 4 become brewing stands.
            block.setType(z % 2 == 1 ? Material.DIODE_BLOCK_OFF
                : z % 6 == 0 ? Material.CHEST : Material.BREWING_STAND);
            // Gives repeaters data 2, which MiscFunc maps to SOUTH, and every other block data 0.
            block.setData((byte)(z % 2 * 2));
        }
        upper = chest(0, 0);
        lower = chest(0, 6);
        standA = (BrewingStand)world.getBlockAt(0, 64, 2).getState();
    }

    Inventory chest(int x, int z)
    { return ((Chest)world.getBlockAt(x, 64, z).getState()).getInventory(); }

    static void fill(Inventory inv, int count, Material type)
    {
        // Each call puts one item into the next empty slot that firstEmpty finds.
        for(int i = 0; i < count; i++)
            inv.setItem(inv.firstEmpty(), new ItemStack(type));
    }

    static int count(Inventory inv, Material type)
    {
        int count = 0;
        for(ItemStack item : inv.getContents())
            if(item != null && item.getType() == type)
                count++;
        return count;
    }

    void click(int x, Player player)
    {
        // Always clicks the block at z 2 of column x, which is the first stand of that column's
        // chain.
        server.getPluginManager().callEvent(new PlayerInteractEvent(player,
            world.getBlockAt(x, 64, 2), BlockFace.UP));
    }

    @Test
    public void bottlesAndPotionsGoDownTheChain()
    {
        fill(upper, 4, BOTTLE);
        fill(upper, 2, Material.POTION);
        click(0, brewer);
        server.getScheduler().tick(300);
        assertEquals(4, count(lower, BOTTLE));
        assertEquals(2, count(lower, Material.POTION));
    }

    @Test
    public void noWatchWithoutPermissionOrLinkingRepeater()
    {
        fill(upper, 1, BOTTLE);
        click(0, new Player());
        // A stand whose repeater points across, between it and a chest
        world.getBlockAt(5, 64, 2).setType(Material.BREWING_STAND);
        world.getBlockAt(5, 64, 1).setType(Material.DIODE_BLOCK_ON);
        // Data 1 is EAST in MiscFunc's order, so this repeater points at neither the stand nor the
        // chest.
        world.getBlockAt(5, 64, 1).setData((byte)1);
        world.getBlockAt(5, 64, 0).setType(Material.CHEST);
        fill(chest(5, 0), 1, BOTTLE);
        click(5, brewer);
        server.getScheduler().tick(300);
        assertEquals(1, count(upper, BOTTLE));
        assertEquals(1, count(chest(5, 0), BOTTLE));
    }

    @Test
    public void brewingStandKeepsItsBottlesUntilDone()
    {
        fill(standA.getInventory(), 3, BOTTLE);
        // A brewing time above 0 marks stand A as still brewing.
        standA.setBrewingTime(400);
        fill(upper, 3, Material.POTION);
        click(0, brewer);
        server.getScheduler().tick(300);
        assertEquals(3, count(standA.getInventory(), BOTTLE));
        assertEquals(3, count(upper, Material.POTION));
        // Once brewing is done, the three bottles and three potions must reach the lower chest
        // within 200 more ticks.
        standA.setBrewingTime(0);
        server.getScheduler().tick(200);
        assertEquals(3, count(lower, BOTTLE));
        assertEquals(3, count(lower, Material.POTION));
    }

    @Test
    public void idleChainIsNoLongerWatched()
    {
        click(0, brewer);
        // Idle at ticks 100, 150 and 200
        server.getScheduler().tick(200);
        fill(upper, 1, BOTTLE);
        // The bottle is still in the upper chest 300 ticks later, so the chain is no longer
        // watched.
        server.getScheduler().tick(300);
        assertEquals(1, count(upper, BOTTLE));
        click(0, brewer);
        server.getScheduler().tick(300);
        assertEquals(1, count(lower, BOTTLE));
    }

    /**
     * The one-second timeout fails the test if the walk around the ring never ends.
     */
    @Test(timeout = 1000)
    public void closedRingOfStandsDoesNotHang()
    {
        // Clockwise: stand, repeater to the next stand, stand, ...
        int[] x = {10, 11, 12, 12, 12, 11, 10, 10};
        int[] z = {2, 2, 2, 3, 4, 4, 4, 3};
        for(int i = 0; i < 8; i++)
        {
            if(i == 7) // Watched before the ring is closed
                click(10, brewer);
            Block block = world.getBlockAt(x[i], 64, z[i]);
            block.setType(i % 2 == 0 ? Material.BREWING_STAND
                : Material.DIODE_BLOCK_OFF);
            // Repeaters i 1, 3, 5 and 7 get data 1, 2, 3 and 0, which are EAST, SOUTH, WEST and
            // NORTH, each pointing at the next stand clockwise.
            block.setData((byte)((i + 1) / 2 % 4));
        }
        click(10, brewer);
        server.getScheduler().tick(100);
    }
}
