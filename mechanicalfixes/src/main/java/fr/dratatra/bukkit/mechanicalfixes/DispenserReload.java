/*
 * Cancels a player's interaction with a dispenser when the clicked face equals the dispenser's
 * facing. Clicks on its other faces, or on any other block, are left alone.
 */
package fr.dratatra.bukkit.mechanicalfixes;

import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.material.Dispenser;

class DispenserReload implements Listener {

    @EventHandler(priority = EventPriority.HIGH)
    public void onDispenserInteract(PlayerInteractEvent event) {
        Block dispenser = event.getClickedBlock();
        if (dispenser == null || dispenser.getType() != Material.DISPENSER)
            return;
        // Decodes the facing from the block's legacy data byte.
        Dispenser dspData = new Dispenser(dispenser.getType(), dispenser.getData());
        BlockFace dspFacing = dspData.getFacing();
        if(event.getBlockFace() == dspFacing)
        {
            event.setCancelled(true);
            return;
        }
    }
}
