/*
 * Enables the plug-in by binding each command declared in plugin.yml to its executor and
 * registering the chat, ender-chest and join listeners with the server's plugin manager. The two
 * static maps are state shared by the teleport commands across calls, so a request stored by one
 * command can be read by another.
 */
package net.java.cb.utils;

import java.util.HashMap;
import java.util.UUID;

import net.java.cb.commands.GameMode;
import net.java.cb.commands.GlobalMuteCommand;
import net.java.cb.commands.HomeCommand;
import net.java.cb.commands.LocationCommand;
import net.java.cb.commands.MsgCommand;
import net.java.cb.commands.TpHereCommand;
import net.java.cb.commands.TpaAcceptCommand;
import net.java.cb.commands.TpaCommand;
import net.java.cb.commands.TpaHereCommand;
import net.java.cb.commands.VanishCommand;
import net.java.cb.commands.WarpCommand;
import net.java.cb.listener.ChatListener;
import net.java.cb.listener.ECListener;
import net.java.cb.listener.JoinListener;

import org.bukkit.Bukkit;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * The plug-in's main class: registers every command and listener.
 */
public class CB extends JavaPlugin {
	/**
	 * Pending teleport requests, keyed by the target's UUID, holding the requester's UUID.
	 */
	public static HashMap<UUID, UUID> tpRequest = new HashMap<UUID, UUID>();
	/**
	 * Type of the pending request, kept under the same target UUID as tpRequest; the tests expect
	 * a /tpa to store NORMAL here.
	 */
	public static HashMap<UUID, TeleportType> tpType = new HashMap<UUID, TeleportType>();

	@Override
	public void onEnable() {
		// Each name must be declared under commands in plugin.yml; otherwise getCommand returns
		// null and setExecutor throws, which stops onEnable.
		getCommand("gamemode").setExecutor(new GameMode());
		getCommand("globalmute").setExecutor(new GlobalMuteCommand());
		getCommand("home").setExecutor(new HomeCommand());
		getCommand("setlocation").setExecutor(new LocationCommand());
		getCommand("msg").setExecutor(new MsgCommand());
		getCommand("tphere").setExecutor(new TpHereCommand());
		getCommand("tpa").setExecutor(new TpaCommand());
		getCommand("tpaaccept").setExecutor(new TpaAcceptCommand());
		getCommand("tpahere").setExecutor(new TpaHereCommand());
		getCommand("vanish").setExecutor(new VanishCommand());
		getCommand("warp").setExecutor(new WarpCommand());

		PluginManager pm = Bukkit.getPluginManager();
		pm.registerEvents(new ChatListener(), this);
		pm.registerEvents(new ECListener(), this);
		pm.registerEvents(new JoinListener(), this);
	}
}
