/*
 * Pulls a named online player directly to the sender without a request, for holders of
 * system.teleport. Messages use the prefix from TpaCommand.
 */
package net.java.cb.commands;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class TpHereCommand implements CommandExecutor{
	@Override
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		Player player = (Player) sender;
		if(args.length == 1) {
			if(player.hasPermission("system.teleport")) {
				Player target = Bukkit.getPlayer(args[0]);
				if(target != null) {
					// The target is moved to the sender's position at the moment the command runs.
					target.teleport(player);
					target.sendMessage(TpaCommand.tpa+"Du wurdest Teleportiert.");
					player.sendMessage(TpaCommand.tpa+"Du hast den Spieler "+args[0]+ " zu dir Teleportiert!");
					return true;
				}else {
					player.sendMessage(TpaCommand.tpa+"Der Spieler ist nicht Online.");
				}
			}else {
				player.sendMessage(TpaCommand.tpa+"Dazu hast du keine Rechte.");
			}
		}else {
			player.sendMessage(TpaCommand.tpa+"Benutze: /tphere <Spieler>");
		}
		// Every failure path reaches this return false, so Bukkit also shows the usage text.
		return false;
	}

}
