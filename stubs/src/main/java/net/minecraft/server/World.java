// Stand-in for the Minecraft server's World: no redstone engine is rebuilt,
// so a neighbour update is only reported
package net.minecraft.server;

public class World
{
    public void applyPhysics(int x, int y, int z, int typeId)
    {
        System.out.println("neighbour update from block " + typeId + " at "
            + x + "," + y + "," + z);
    }
}
