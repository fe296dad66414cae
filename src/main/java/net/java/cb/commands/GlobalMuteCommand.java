/*
 * Toggles a server-wide chat mute flag held in the public static isMuted and broadcasts who
 * switched it on or off. The toggle needs system.globalmute; without it the sender gets only a
 * message, and the flag is unchanged.
 */
package net.java.cb.commands;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class GlobalMuteCommand implements CommandExecutor{
/**
 * The flag lives only in memory and is shared by every execution, so it starts false each time the
 * class is loaded.
 */
public static boolean isMuted = false;
	@Override
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		Player player = (Player) sender;
		if(player.hasPermission("system.globalmute")) {
			if(isMuted) {
				isMuted = false;
				// Two hundred blank broadcasts push the earlier chat lines out of view before the
				// announcement.
				for(int i = 0; i < 200; i++) {
		    		Bukkit.broadcastMessage(" ");
		    	}
				Bukkit.broadcastMessage("§8§ §6Globale§7-§6Chat §8§ §7Globalmute wurde von §e"+player.getName()+" §7deaktiviert§7.");
			} else {
				isMuted = true;
				for(int i = 0; i < 200; i++) {
		    		Bukkit.broadcastMessage(" ");
		    	}
				Bukkit.broadcastMessage("§8§ §6Globale§7-§6Chat §8§ §7Globalmute wurde von §e"+player.getName()+" §7aktiviert§7.");
			}
			return true;
			
			
		} else {
			player.sendMessage("§8§ §6Globale§7-§6Chat §8§ §7Du hast §5keine Rechte §7f§r diesen Befehl.");
		}
		return false;
	}

}
