// Stand-in for the Bukkit server API (no registry serves it): only what CBSystem calls.
package org.bukkit.event.inventory;

import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;

public class InventoryClickEvent {
	private final Player whoClicked;
	private final Inventory inventory, clickedInventory;
	private boolean cancelled;

	/** inventory is the one the view has open, clickedInventory the one clicked in. */
	public InventoryClickEvent(Player whoClicked, Inventory inventory, Inventory clickedInventory) {
		this.whoClicked = whoClicked;
		this.inventory = inventory;
		this.clickedInventory = clickedInventory;
	}

	public Player getWhoClicked() {
		return whoClicked;
	}

	public Inventory getInventory() {
		return inventory;
	}

	public Inventory getClickedInventory() {
		return clickedInventory;
	}

	public boolean isCancelled() {
		return cancelled;
	}

	public void setCancelled(boolean cancelled) {
		this.cancelled = cancelled;
	}
}
