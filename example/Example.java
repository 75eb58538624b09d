// Does the server's part for the three plug-ins
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.block.Chest;
import org.bukkit.craftbukkit.CraftWorld;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.block.BlockPistonRetractEvent;
import org.bukkit.event.block.BlockRedstoneEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;

public class Example
{
    /**
     * Shared by all three demonstrations, each of which builds at its own x.
     */
    static final Server server = new Server();
    static final CraftWorld world = new CraftWorld();

    static Block set(int x, int y, int z, Material type, int data)
    {
        Block block = world.getBlockAt(x, y, z);
        block.setType(type);
        block.setData((byte)data);
        return block;
    }

    /**
     * Counts the filled slots of the chests at z 0 and z 6 of column x 0; i * 6 gives 0 and then
     * 6.
     */
    static String chests()
    {
        int[] count = new int[2];
        for(int i = 0; i < 2; i++)
            for(ItemStack item : ((Chest)world.getBlockAt(0, 64, i * 6)
                    .getState()).getInventory().getContents())
                count[i] += item == null ? 0 : 1;
        return count[0] + " in the upper chest, " + count[1] + " below";
    }

    /**
     * Returns the event itself so a caller can read isCancelled after the handlers have run.
     */
    static <T extends Event> T send(T event)
    {
        server.getPluginManager().callEvent(event);
        return event;
    }

    public static void main(String[] args) throws Exception
    {
        server.loadPlugins();
        // A chain from north to south, the repeaters output south
        for(int z = 0; z <= 6; z++)
            set(0, 64, z, z % 2 == 1 ? Material.DIODE_BLOCK_OFF : z % 6 == 0
                ? Material.CHEST : Material.BREWING_STAND, z % 2 * 2);
        // Six bottles go into slots 0 to 5 of the upper chest.
        for(int i = 0; i < 6; i++)
            ((Chest)world.getBlockAt(0, 64, 0).getState()).getInventory()
                .setItem(i, new ItemStack(Material.GLASS_BOTTLE));
        System.out.println("ChainBrewing: " + chests());
        send(new PlayerInteractEvent(new Player("chainbrewing.chainbrew"),
            world.getBlockAt(0, 64, 2), BlockFace.UP));
        server.getScheduler().tick(300);
        System.out.println("  300 ticks after a click: " + chests());

        set(10, 64, 0, Material.GOLD_BLOCK, 0);
        set(10, 90, 0, Material.GOLD_BLOCK, 0);
        // The lever sits north of the gold block at y 90, in the same column as the sender gold
        // block at y 64.
        Block lever = set(10, 90, -1, Material.LEVER, 0);
        System.out.println("ColumnWireless: lever data " + lever.getData());
        // Runs twice, for current 15 and then 0; the next step, -15, ends the loop.
        for(int current = 15; current >= 0; current -= 15)
        {
            // Fires just above the sender, at y 65, with an old current of 15 minus the new one.
            send(new BlockRedstoneEvent(world.getBlockAt(10, 65, 0),
                15 - current, current));
            System.out.println("  current " + current + ": lever data "
                + lever.getData());
        }

        // Data 5 is EAST, which is the first of the two faces clicked below.
        Block dispenser = set(20, 64, 0, Material.DISPENSER, 5);
        for(BlockFace face : new BlockFace[] {BlockFace.EAST, BlockFace.NORTH})
            System.out.println("MechanicalFixes: dispenser click on " + face
                + " cancelled: " + send(new PlayerInteractEvent(new Player(),
                dispenser, face)).isCancelled());
        // Two sticky pistons face east at x 30 and x 32, and the second one holds the gold block
        // at x 33.
        Block piston = set(30, 64, 0, Material.PISTON_STICKY_BASE, 5);
        set(32, 64, 0, Material.PISTON_STICKY_BASE, 5);
        Block held = set(33, 64, 0, Material.GOLD_BLOCK, 0);
        System.out.println("  held by the second piston: " + held.getType());
        send(new BlockPistonRetractEvent(piston, BlockFace.EAST));
        // The game pulls the second piston back
        set(32, 64, 0, Material.AIR, 0);
        // Five ticks after the retract is when the tests expect the held block to be pulled back
        // to x 32.
        server.getScheduler().tick(5);
        System.out.println("  5 ticks later: " + held.getType()
            + ", pulled back: " + held.getRelative(BlockFace.WEST).getType());
    }
}
