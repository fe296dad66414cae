// Stand-in for the Bukkit server API (no registry serves it): only what CBSystem calls.
package org.bukkit;

public class World {
	private final String name;

	public World(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}
}
