// Stand-in for the Bukkit server API (no registry serves it): only what CBSystem calls.
package org.bukkit;

public enum Sound {
	ANVIL_BREAK
}
