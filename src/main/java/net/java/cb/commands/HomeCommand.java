/*
 * Teleports the sending player to a home location stored in plugins/CBSystem/homes.yml under their
 * UUID string. The file is read again on every call, so values written there by other code are
 * seen without caching. Only a bare /home teleports, and any argument prints the usage.
 */
package net.java.cb.commands;

import java.io.File;

import org.bukkit.Location;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;

public class HomeCommand implements CommandExecutor{
	 public static String prefix = "§8§ §6§LHome §8§ §7";
	@SuppressWarnings("deprecation")
	@Override
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		Player player = (Player) sender;
		 if(args.length == 0) {
			 File file = new File("plugins//CBSystem", "homes.yml");
			 YamlConfiguration yamlConfiguration = YamlConfiguration.loadConfiguration(file);
			 // A missing key leads to the "no home" reply. A present key must hold a serialized
			 // Location, because the next line casts it directly.
			 if(yamlConfiguration.get(player.getUniqueId().toString()) != null) {
					Location loc = (Location) yamlConfiguration.get(player.getUniqueId().toString());
					player.teleport(loc);
					player.sendTitle(prefix, "§eDu wurdest zum Home teleportiert.");
				}else {
					player.sendMessage(prefix+"Du hast kein Zuhause!");
				}
		 }else {
			 player.sendMessage(prefix+"Benutze: /home");
		 }
		// This returns true on every path, so Bukkit never adds its own usage text on top of these
		// messages.
		return true;
	}

}
