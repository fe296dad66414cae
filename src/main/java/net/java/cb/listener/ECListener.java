/*
 * Stops players from moving items in an ender chest that is not their own unless they hold the
 * permission for that.
 */
package net.java.cb.listener;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryType;

public class ECListener implements Listener {
    @EventHandler
    public void onClick(InventoryClickEvent e) {
        try {
            Player p = (Player) e.getWhoClicked();
            if (e.getInventory().getType().equals(InventoryType.ENDER_CHEST)) {
                // This compares references, so only the player's own ender chest inventory object
                // counts as theirs.
                if (p.getEnderChest() != e.getClickedInventory()) {
                    if(!p.hasPermission("system.ec.other.move"))
                    e.setCancelled(true);
                }
            }
        } catch (NullPointerException ignored) {
        }
    }
}
