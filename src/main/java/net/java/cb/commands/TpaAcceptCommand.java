/*
 * Accepts a pending teleport request from CB.tpRequest, which maps the receiver's UUID to the
 * requester's UUID, and reads the direction from CB.tpType. Every path that finds a request
 * removes both map entries, so one request can be accepted only once.
 */
package net.java.cb.commands;

import net.java.cb.utils.CB;
import net.java.cb.utils.TeleportType;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class TpaAcceptCommand implements CommandExecutor{
	@Override
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		Player player = (Player) sender;
		if(!CB.tpRequest.containsKey(player.getUniqueId())) {
			player.sendMessage(TpaCommand.tpa +"Du hast keine Anfrage erhalten!");
			return true;
		}else {
			// The requester is looked up by UUID. It is null when they have gone offline, and then
			// the stale request is dropped without teleporting.
			Player target = Bukkit.getPlayer(CB.tpRequest.get(player.getUniqueId()));
			if(target == null)
			{
				player.sendMessage(TpaCommand.tpa+"Der Spieler ist offline.");
				CB.tpRequest.remove(player.getUniqueId());
				CB.tpType.remove(player.getUniqueId());
				return true;
			} else {
				TeleportType tpType = CB.tpType.get(player.getUniqueId());
				// NORMAL moves the requester to the accepting player. Any other stored value moves
				// the accepting player to the requester and clears the accepting player's /tpa
				// cooldown.
				if(tpType == TeleportType.NORMAL) {
					target.teleport(player);
					target.sendMessage(TpaCommand.tpa + "Du hast dich erfolgreich Teleportiert.");
				} else {
					player.teleport(target);
					player.sendMessage(TpaCommand.tpa+ "Du hast dich erfolgreich Teleportiert.");
					TpaCommand.cooldown.remove(player.getUniqueId());
				}
				
				CB.tpRequest.remove(player.getUniqueId());
				CB.tpType.remove(player.getUniqueId());
				return true;
			}
		}
	}

}
