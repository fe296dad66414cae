// Stand-in for the Bukkit server API (no registry serves it): only what CBSystem calls.
package org.bukkit;

import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;

public final class Bukkit {
	/** Online players by lower-case name. */
	public static final Map<String, Player> players = new LinkedHashMap<>();
	private static final Map<String, World> worlds = new HashMap<>();
	private static final PluginManager pluginManager = new PluginManager();

	/** Loads the world of that name if it is not loaded yet. */
	public static World world(String name) {
		return worlds.computeIfAbsent(name, World::new);
	}

	public static World getWorld(String name) {
		return worlds.get(name);
	}

	public static Collection<Player> getOnlinePlayers() {
		return players.values();
	}

	public static Player getPlayer(String name) {
		return players.get(name.toLowerCase());
	}

	public static Player getPlayer(UUID id) {
		for (Player p : players.values()) {
			if (p.getUniqueId().equals(id)) {
				return p;
			}
		}
		return null;
	}

	public static OfflinePlayer getOfflinePlayer(String name) {
		Player p = getPlayer(name);
		return p != null ? p : () -> false;
	}

	/**
	 * Returns no recipient count, unlike Bukkit's, which returns one.
	 */
	public static void broadcastMessage(String message) {
		for (Player p : players.values()) {
			p.sendMessage(message);
		}
	}

	public static PluginManager getPluginManager() {
		return pluginManager;
	}
}
