// Stand-in for Bukkit's Inventory: item slots, null when empty
package org.bukkit.inventory;

import org.bukkit.Material;

public class Inventory
{
    private final ItemStack[] items;

    public Inventory(int size)
    { items = new ItemStack[size]; }

    public ItemStack[] getContents()
    { return items.clone(); }

    public ItemStack getItem(int index)
    { return items[index]; }

    public void setItem(int index, ItemStack item)
    { items[index] = item; }

    public void clear(int index)
    { items[index] = null; }

    // The first slot holding that type, or empty for null; -1 if none
    public int first(Material type)
    {
        for(int i = 0; i < items.length; i++)
            if((items[i] == null ? null : items[i].getType()) == type)
                return i;
        return -1;
    }

    public int firstEmpty()
    { return first(null); }
}
