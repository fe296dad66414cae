// Stand-in for the Bukkit server API (no registry serves it): only what CBSystem calls.
package org.bukkit.command;

public abstract class Command {
	private final String name, usage;

	protected Command(String name, String usage) {
		this.name = name;
		this.usage = usage;
	}

	public String getName() {
		return name;
	}

	public String getUsage() {
		return usage;
	}
}
