// Stand-in for the Bukkit server API (no registry serves it): only what CBSystem calls.
// A player typed on the console: every effect that the player would notice is printed as
// "[name] ..." and kept in seen.
package org.bukkit.entity;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.OfflinePlayer;
import org.bukkit.Sound;
import org.bukkit.command.CommandSender;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.Inventory;

public class Player implements CommandSender, OfflinePlayer {
	public final List<String> seen = new ArrayList<>();
	/** Granted permissions, in lower case. */
	public final Set<String> permissions = new HashSet<>();
	public Location location = new Location(Bukkit.world("world"), 0, 64, 0, 0, 0);
	public GameMode gameMode = GameMode.SURVIVAL;
	public String displayName, listName;
	private final String name;
	private final Set<Player> hidden = new HashSet<>();
	private final Inventory inventory = new Inventory(InventoryType.PLAYER);
	private final Inventory enderChest = new Inventory(InventoryType.ENDER_CHEST);

	public Player(String name) {
		this.name = displayName = listName = name;
	}

	public void show(String effect) {
		String line = "[" + name + "] " + effect;
		System.out.println(line);
		seen.add(line);
	}

	public String getName() {
		return name;
	}

	public UUID getUniqueId() {
		// Always the offline-mode UUID of the name, so it is the same in every run; an online-mode
		// Bukkit server uses the account's UUID instead.
		return UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
	}

	@Override
	public boolean isOnline() {
		return Bukkit.getPlayer(name) == this;
	}

	public boolean hasPermission(String node) {
		// Only nodes added with perm count; unlike Bukkit, op status and plugin.yml permission
		// defaults are ignored.
		return permissions.contains(node.toLowerCase());
	}

	public void sendMessage(String message) {
		show(message);
	}

	public void sendTitle(String title, String subtitle) {
		show("title: " + title + " / " + subtitle);
	}

	public void playSound(Location location, Sound sound, float volume, float pitch) {
		show("sound: " + sound);
	}

	public Location getLocation() {
		return location;
	}

	public void teleport(Location to) {
		location = to;
		show("teleport: " + to);
	}

	public void teleport(Player to) {
		teleport(to.getLocation());
	}

	public void setGameMode(GameMode mode) {
		gameMode = mode;
		show("game mode: " + mode);
	}

	public void setDisplayName(String name) {
		displayName = name;
	}

	public void setPlayerListName(String name) {
		listName = name;
		show("list name: " + name);
	}

	public void hidePlayer(Player other) {
		if (other != this && hidden.add(other)) {
			show("hidden: " + other.getName());
		}
	}

	public void showPlayer(Player other) {
		if (hidden.remove(other)) {
			show("shown again: " + other.getName());
		}
	}

	public Inventory getInventory() {
		return inventory;
	}

	public Inventory getEnderChest() {
		return enderChest;
	}
}
