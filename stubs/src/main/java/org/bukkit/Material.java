// Stand-in for Bukkit's Material: the types the plug-ins use, with their ids
package org.bukkit;

public enum Material
{
    AIR(0), DISPENSER(23), PISTON_STICKY_BASE(29), PISTON_BASE(33),
    PISTON_EXTENSION(34), GOLD_BLOCK(41), CHEST(54), LEVER(69),
    DIODE_BLOCK_OFF(93), DIODE_BLOCK_ON(94), BREWING_STAND(117),
    POTION(373), GLASS_BOTTLE(374);

    private final int id;

    Material(int id)
    {
        this.id = id;
    }

    public int getId()
    { return id; }
}
