// Stand-in for Bukkit's BrewingStand: 0 to 2 the bottles, 3 the ingredient
package org.bukkit.block;

import org.bukkit.inventory.Inventory;

public class BrewingStand extends BlockState
{
    BrewingStand(Block block)
    { super(block); }

    public Inventory getInventory()
    { return block.inventory; }

    public int getBrewingTime()
    { return block.brewingTime; }

    public void setBrewingTime(int brewingTime)
    { block.brewingTime = brewingTime; }
}
