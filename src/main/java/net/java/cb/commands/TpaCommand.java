/*
 * Sends a teleport request by storing the receiver's UUID against the sender's UUID in
 * CB.tpRequest, with type NORMAL in CB.tpType. TpaAcceptCommand later reads and removes both
 * entries. The cooldown map limits each sender to one request per cooldownTime seconds. Both maps
 * hold one entry per receiver, so a newer request to the same player replaces the older one.
 */
package net.java.cb.commands;

import java.util.HashMap;
import java.util.UUID;

import net.java.cb.utils.CB;
import net.java.cb.utils.TeleportType;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class TpaCommand implements CommandExecutor{
	public static String tpa = "§8§ §c§LTPA §8§ §7";
	/**
	 * Keyed by sender UUID, holding the time of the last sent request in milliseconds.
	 */
	public static HashMap<UUID, Long> cooldown = new HashMap<UUID, Long>();
	/**
	 * This is the cooldown length in seconds, and it is compared against timestamps truncated to
	 * whole seconds.
	 */
	public int cooldownTime = 30;
	
	@Override
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		Player player = (Player) sender;
		if(args.length == 0) {
			player.sendMessage(tpa+ label + " <Spieler>");
			return true;
		}
		Player target = Bukkit.getPlayer(args[0]);
		if(target == null) {
			player.sendMessage(tpa+ "Der Spieler " + args[0] + " ist nicht Online!");
			return true;
		}
		if(cooldown.containsKey(player.getUniqueId())) {
			// Both times are truncated to seconds before subtracting. For example, a last send at
			// 100500 ms and a current time of 120900 ms give (100 + 30) - 120 = 10 seconds left.
			// At zero or below, the method falls through and sends the request.
			long secondsLeft = ((cooldown.get(player.getUniqueId())/1000) + cooldownTime) - (System.currentTimeMillis()/1000);
			   if(secondsLeft>0) {
			    	player.sendMessage(tpa+"Bitte warte noch "+"§e" + secondsLeft +" §7Sekunden bevor du es erneut sendest.");
			        return true;
			    }
		}
		// The timestamp is renewed on every request that gets past the cooldown check.
		cooldown.put(player.getUniqueId(), System.currentTimeMillis());
		
		// The key is the receiver, so a request from a second sender to the same receiver
		// overwrites the first sender's pending request.
		CB.tpRequest.put(target.getUniqueId(), player.getUniqueId());
		CB.tpType.put(target.getUniqueId(), TeleportType.NORMAL);
		player.sendMessage(tpa+ "Die Anfrage wurde gesendet!");
		target.sendMessage(tpa+ "§aDer Spieler " + player.getName() + " mchte sich zu dir Teleportieren.");
		target.sendMessage(tpa+ "§cUm die Anfrage anzunehmen benutze §a§l/tpaaccept");
		
		return true;
	}

}
