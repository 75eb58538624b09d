/*
 * Represents one brewing stand and the repeaters on its four sides, and follows those repeaters to
 * the stand or chest two blocks away. makeBrewingBlock reads each repeater's role from its data
 * value. getSending and getReceiving then use those roles to build the linked entry, so a chain of
 * stands can be walked one hop at a time.
 */
package fr.dratatra.bukkit.chainbrewing;

import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;

/* An utility class for brewing stands */
class BrewingStandBlock
{
    // 0 : nope ; 1 : receiving ; 2 : sending
    int[] repeaters = {0,0,0,0};
    /**
     * The block this entry stands for. It stays null in a placeholder made without a block, which
     * has real and chest both false.
     */
    Block block;
    boolean real = true;
    boolean chest = false;

    public BrewingStandBlock()
    {
    }

    public BrewingStandBlock(boolean isItReal)
    {
        real = isItReal;
    }

    public BrewingStandBlock(boolean isItReal, boolean isItChest,
            Block relativeBlock)
    {
        real = isItReal;
        chest = isItChest;
        block = relativeBlock;
    }

    public boolean hasRepeaters()
    {
        for(int i=0; i<4; i++)
            if(repeaters[i] > 0)
                return true;
        return false;
    }

    public BrewingStandBlock getReceiving()
    { return getLinkedBlock(1); }

    public BrewingStandBlock getSending()
    { return getLinkedBlock(2); }


    /**
     * Uses the first side holding a repeater with the given role, then looks two blocks out that
     * way, past the repeater. A brewing stand there is scanned as a new real entry, and a chest
     * gives a non-real entry with chest set. Anything else, or no such repeater, gives an empty
     * placeholder.
     */
    private BrewingStandBlock getLinkedBlock(int role)
    // role : category, see upper
    {
        int face = -1;
        for(int i=0; i<4; i++)
            if(repeaters[i] == role)
            {
                face = i;
                break;
            }
        if(face == -1)
            return new BrewingStandBlock(false);
        Block neighbor = block.getRelative(MiscFunc.idToFace(face), 2);
        if(neighbor.getType() != Material.BREWING_STAND)
            if(neighbor.getType() == Material.CHEST)
                return new BrewingStandBlock(false, true, neighbor);
            else
                return new BrewingStandBlock(false);
        return makeBrewingBlock(neighbor);
    }

    public static BrewingStandBlock makeBrewingBlock(Block standBlock)
    {
        BrewingStandBlock bstand = new BrewingStandBlock();
        bstand.block = standBlock;
        for(int i=0; i<4; i++)
        {
            Block neighbor = standBlock.getRelative(MiscFunc.idToFace(i));
            if(neighbor.getType() == Material.DIODE_BLOCK_OFF
                    || neighbor.getType() == Material.DIODE_BLOCK_ON)
                    bstand.repeaters[i] = diodeRole(MiscFunc.idToFace(i), neighbor.getData());
        }
        return bstand;
    }

    /**
     * Compares the repeater's facing with the side it sits on. Equal gives 2, equal to
     * MiscFunc.opposedFace(side) gives 1, and any other facing gives 0.
     */
    public static byte diodeRole(BlockFace side, byte data) // see upper for values
    {
        BlockFace output = getDiodeFacing(data);
        if(output == side)
            return 2;
        else if (output == MiscFunc.opposedFace(side))
            return 1;
        else
            return 0;
    }

    /**
     * Example: data 6 gives (6 >> 2) << 2 = 4, so data becomes 2 and the face for id 2 is
     * returned.
     */
    public static BlockFace getDiodeFacing(int data)
    {
        // Keep only the two low bits (direction)
        data -= (data >> 2) << 2;
        while(data > 3) data -= 4;
        return MiscFunc.idToFace(data);
    }
}
