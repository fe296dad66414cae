/*
 * Accepts a pending teleport request with the same logic as TpaAcceptCommand. It reads and clears
 * the shared CB.tpRequest and CB.tpType entries for the sending player.
 */
package net.java.cb.commands;

import net.java.cb.utils.CB;
import net.java.cb.utils.TeleportType;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class TpaHereCommand implements CommandExecutor{
	
	@Override
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		Player player = (Player) sender;
		if(!CB.tpRequest.containsKey(player.getUniqueId())) {
			player.sendMessage(TpaCommand.tpa +"Du hast keine Anfrage erhalten!");
			return true;
		}else {
			// A requester who has gone offline resolves to null, and the pending entries are then
			// removed so they cannot be accepted later.
			Player target = Bukkit.getPlayer(CB.tpRequest.get(player.getUniqueId()));
			if(target == null)
			{
				player.sendMessage(TpaCommand.tpa+"Der Spieler ist offline.");
				CB.tpRequest.remove(player.getUniqueId());
				CB.tpType.remove(player.getUniqueId());
				return true;
			} else {
				TeleportType tpType = CB.tpType.get(player.getUniqueId());
				// NORMAL brings the requester here. Any other value sends this player to the
				// requester and resets this player's /tpa cooldown.
				if(tpType == TeleportType.NORMAL) {
					target.teleport(player);
					target.sendMessage(TpaCommand.tpa + "Du hast dich erfolgreich Teleportiert.");
				} else {
					player.teleport(target);
					player.sendMessage(TpaCommand.tpa+ "Du hast dich erfolgreich Teleportiert.");
					TpaCommand.cooldown.remove(player.getUniqueId());
				}
				
				// Both maps are cleared after teleporting so the same request cannot be used
				// twice.
				CB.tpRequest.remove(player.getUniqueId());
				CB.tpType.remove(player.getUniqueId());
				return true;
			}
		}
	}

}
