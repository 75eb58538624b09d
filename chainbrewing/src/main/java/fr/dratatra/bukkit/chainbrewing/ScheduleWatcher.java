/*
 * Moves bottles and potions through watched chains of brewing stands linked by repeaters. Each
 * entry is a chain's bottom stand. run walks up its receiving links, and updateStand either pushes
 * a stand's potions down to its sending link or fills an empty stand from its receiving link. An
 * entry stays listed while its chain is active and is dropped after three idle runs in a row.
 */
package fr.dratatra.bukkit.chainbrewing;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.logging.Logger;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.BrewingStand;
import org.bukkit.block.Chest;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

class ScheduleWatcher implements Runnable
{
    /**
     * Parallel to watchlist_del: index i there counts consecutive idle runs of entry i, so every
     * add and remove must touch both lists at the same index.
     */
    private ArrayList<BrewingStandBlock> watchlist = new ArrayList<BrewingStandBlock>();
    private ArrayList<Integer> watchlist_del = new ArrayList<Integer>(); // To delete if inactive for >= 3 cycles

    Logger log;

    public ScheduleWatcher(Logger theLog)
    {
        log = theLog;
    }

    public int findWatchlist(BrewingStandBlock aStand)
    // Returns -1 if not found
    {
        Location block = aStand.block.getLocation();

        for(int i=0; i<watchlist.size(); i++)
            if(watchlist.get(i).block.getLocation().equals(block))
                return i;
        return -1;
    }

    /**
     * Removes the entry and its counter at the same index, keeping the lists aligned, and returns
     * false if the entry isn't listed.
     */
    public boolean delItem(BrewingStandBlock aStand)
    {
        int idx = watchlist.indexOf(aStand);
        if(idx < 0)
            return false;
        watchlist.remove(idx);
        watchlist_del.remove(idx);
        return true;
    }

    public boolean addItem(BrewingStandBlock aStand)
    {
        watchlist_del.add(0);
        return watchlist.add(aStand);
    }

    @Override
    public void run()
    {
        BrewingStandBlock stand;
        for(int i=0; i<watchlist.size(); i++)
        {
            stand = watchlist.get(i);

            // A broken or replaced bottom stand is dropped at once, without waiting for the idle
            // count.
            if(stand.block == null
                    || stand.block.getType() != Material.BREWING_STAND)
                {
                    delItem(stand); // Removed recently
                    continue;
                }

            boolean modified = false;
            HashSet<Location> chain = new HashSet<Location>();

            // The set stops the walk when a location repeats. In a ring, each stand is updated
            // once and stand ends on a real stand rather than a non-real link.
            while(stand.real && chain.add(stand.block.getLocation()))
            {
                // Update brewing stand
                updateStand(stand);
                if(standHasChanges(stand))
                    modified = true;
                // Because updates run bottom to top, a stand that pushed its potions down earlier
                // in this pass can be refilled by the stand above it in the same pass.
                stand = stand.getReceiving();
            }

            // && binds tighter than ||. The entry is active if any stand was brewing or held
            // items, or if the walk ended off the chain and the top chest still holds bottles or
            // potions.
            if(modified || !stand.real && !emptyUpChest(stand))
            {
                watchlist_del.set(i, 0);
                continue;
            }


            // Example: with runs every 50 ticks, an idle chain reaches 3 on its third idle run and
            // is removed then.
            watchlist_del.set(i, watchlist_del.get(i)+1);
            if(watchlist_del.get(i) >= 3)
                delItem(watchlist.get(i));
        }
    }

    /**
     * True while the stand is brewing or any potion slot holds an item, and false only when it is
     * idle and empty.
     */
    private boolean standHasChanges(BrewingStandBlock block)
    // False: does not need more headache. True: brewing stand fulfilled
    {
        BrewingStand bstand = (BrewingStand)block.block.getState();

        if(bstand.getBrewingTime() != 0)
            return true;

        if(emptyBrewingStand(bstand)) // Let it handle the upper chests
            return false;
        else
            return true;
    }

    /**
     * Climbs to the first non-real link. Anything but a chest counts as empty, and a chest counts
     * as empty only without glass bottles or potions.
     */
    private boolean emptyUpChest(BrewingStandBlock topBlock)
    {
        BrewingStandBlock block = topBlock;
        while(block.real)
            block = block.getReceiving();

        if(!block.chest)
            return true;
        Inventory inv = ((Chest)block.block.getState()).getInventory();
        if(inv.first(Material.GLASS_BOTTLE) >= 0
        || inv.first(Material.POTION) >= 0)
            return false;
        else
            return true;
    }

    private void updateStand(BrewingStandBlock stand)
    {
        BrewingStand bstand = (BrewingStand)stand.block.getState();
        if(bstand.getBrewingTime() != 0) // Don't disturb a potion brewing
            return;

        Inventory inv = bstand.getInventory();
        ItemStack[] invCont = inv.getContents();

        if(!emptyBrewingStand(bstand))
        {
            BrewingStandBlock lower = stand.getSending();
            if(!lower.real)
            {
                if(!lower.chest)
                    return;

                Inventory box = ((Chest)lower.block.getState()).getInventory();
                if(box == null)
                    return;

                // Each potion slot goes into the chest's first empty slot. Once the chest is full,
                // the remaining slots stay in the stand.
                for(int i=0; i<3; i++)
                {
                    ItemStack elem = invCont[i];
                    int rank = box.firstEmpty();
                    if(rank < 0)
                        return;
                    box.setItem(rank, elem);
                    inv.clear(i);
                }
                return;
            }
            BrewingStand lowerBStand =(BrewingStand)lower.block.getState();
            Inventory lowerInv = lowerBStand.getInventory();
            if(lowerInv == null)
                return;
            if(!emptyBrewingStand(lowerBStand))
                return;

            for(int i=0; i<3; i++)
            {
                lowerInv.setItem(i, invCont[i]);
                inv.clear(i);
            }
            return;
        }
        else
        {
            BrewingStandBlock upper = stand.getReceiving();
            if(!upper.real)
            { // We assume it's a chest & that all up blocks are
                if(!upper.chest)
                    return;

                Inventory upInv = ((Chest)upper.block.getState()).getInventory();

                // Each slot takes one whole stack, glass bottles first and potions once no bottle
                // is left.
                for(int i=0; i<3; i++)
                {
                    int first = upInv.first(Material.GLASS_BOTTLE);
                    if(first < 0)
                    {
                        first = upInv.first(Material.POTION);
                        if(first < 0)
                            break;
                    }
                    inv.setItem(i, upInv.getItem(first));
                    upInv.clear(first);
                }
                return;
            }
            // Else, we assume it's a brewing stand

            BrewingStand upperBStand =(BrewingStand)upper.block.getState();
            Inventory upperInv = upperBStand.getInventory();
            ItemStack[] upperCont;
            if(upperInv == null)
                return;
            upperCont = upperInv.getContents();
            // Pulls only from a stand above that holds something and has finished brewing.
            if(emptyBrewingStand(upperBStand))
                return;
            if(upperBStand.getBrewingTime() != 0) // Not ended yet
                return;

            for(int i=0; i<3; i++)
            {
                inv.setItem(i, upperCont[i]);
                upperInv.clear(i);
            }
            return;
        }
    }

    /**
     * Checks slots 0 to 2, the potion slots, so an ingredient alone still counts as empty.
     */
    private boolean emptyBrewingStand(BrewingStand bstand)
    {
        ItemStack[] cont = bstand.getInventory().getContents();
        for(int i=0; i<3; i++)
            if(cont[i] != null)
                return false;
        return true;
    }
}
