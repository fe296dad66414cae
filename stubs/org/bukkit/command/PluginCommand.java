// Stand-in for the Bukkit server API (no registry serves it): only what CBSystem calls.
package org.bukkit.command;

public class PluginCommand extends Command {
	private CommandExecutor executor;

	public PluginCommand(String name, String usage) {
		super(name, usage);
	}

	public void setExecutor(CommandExecutor executor) {
		this.executor = executor;
	}

	/**
	 * Null until setExecutor is called here; Bukkit starts it as the owning plugin.
	 */
	public CommandExecutor getExecutor() {
		return executor;
	}
}
