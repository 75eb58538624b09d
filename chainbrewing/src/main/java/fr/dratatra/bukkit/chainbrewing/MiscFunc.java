package fr.dratatra.bukkit.chainbrewing;

import java.util.Arrays;

import org.bukkit.block.BlockFace;

/* Direction helpers for brewing stands and repeaters */
class MiscFunc
{
    // In the order of a repeater's two direction bits
    private static final BlockFace[] faces = {BlockFace.NORTH,
        BlockFace.EAST, BlockFace.SOUTH, BlockFace.WEST};

    static BlockFace idToFace(int id)
    { return faces[id]; }

    /**
     * Two steps round the ring: EAST (1) gives (1 + 2) % 4 = 3, WEST.
     */
    static BlockFace opposedFace(BlockFace face)
    { return faces[(Arrays.asList(faces).indexOf(face) + 2) % 4]; }
}
