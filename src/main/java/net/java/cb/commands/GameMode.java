/*
 * Handles a command that switches the sending player's game mode from one numeric argument and
 * shows a title confirming the change. The arguments 1, 2, 3 and 0 map to creative, adventure,
 * spectator and survival. The player needs the System.gamemode permission, and a non-player sender
 * gets a text reply instead.
 */
package net.java.cb.commands;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

@SuppressWarnings("deprecation")
public class GameMode implements CommandExecutor{
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) 
	{
		// Any other argument count skips every branch. So does a permitted player with an argument
		// outside 0–3, such as "5". Both cases reach the final return false.
		if(args.length == 1) {
			if (sender instanceof Player) {
				Player p = (Player) sender;
					if(p.hasPermission("System.gamemode")) {
						if(args[0].equalsIgnoreCase("1")) {
							p.setGameMode(org.bukkit.GameMode.CREATIVE);
							  p.sendTitle("§e§lServer", "§c§lKREATIVEMODUS §8» §a✔");
							  return true;
						} else if(args[0].equalsIgnoreCase("2")) {
							p.setGameMode(org.bukkit.GameMode.ADVENTURE);
							  p.sendTitle("§e§lServer", "§c§lABENTEUERMODUS §8» §a✔");
							  return true;
						} else if(args[0].equalsIgnoreCase("3")) {
							p.setGameMode(org.bukkit.GameMode.SPECTATOR);
							  p.sendTitle("§e§lServer", "§c§lZUSCHAUERMODUS §8» §a✔");
							  return true;
						}	if(args[0].equalsIgnoreCase("0")) {
							p.setGameMode(org.bukkit.GameMode.SURVIVAL);
							  p.sendTitle("§e§lServer", "§c§lÜBERLEBENSMODUS §8» §a✔");
							  return true;
						}
					} else {
						p.sendMessage("§cKeine Rechte");
					}
			} else {
				sender.sendMessage("Du musst ein Spieler sein!");
			}
		}
		// Returning false makes Bukkit also show the command's usage text; a changed mode returns true above.
		return false;
	}
}
