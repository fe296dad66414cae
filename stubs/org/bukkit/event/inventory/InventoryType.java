// Stand-in for the Bukkit server API (no registry serves it): only what CBSystem calls.
package org.bukkit.event.inventory;

public enum InventoryType {
	PLAYER, ENDER_CHEST
}
