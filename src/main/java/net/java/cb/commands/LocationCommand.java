/*
 * Lets a player with system.admin or system.bypass store their current location as the nether or
 * farm-world spawn in the plugin's main config. The keys are netherLocation and farmweltLocation.
 * The argument must be exactly one word, matched case-insensitively, and any other input prints
 * the usage line.
 */
package net.java.cb.commands;

import net.java.cb.utils.CB;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;

public class LocationCommand implements CommandExecutor{
	public static String prefix = "§bCityBuild §8§ §7";
	@SuppressWarnings("deprecation")
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) 
	{
		if(sender instanceof Player) 
		{
			Player p =  (Player) sender;
			if(p.hasPermission("system.admin") || p.hasPermission("system.bypass")) 
			{
				if(args.length == 1) 
				{
					// The config belongs to the CB plugin instance found through
					// JavaPlugin.getPlugin. Each set below is followed by saveConfig, so the new
					// spawn is written to disk straight away and survives a restart.
					FileConfiguration cfg = CB.getPlugin(CB.class).getConfig();
					if(args[0].equalsIgnoreCase("nether")) 
					{
						cfg.set("netherLocation", p.getLocation());
						p.sendMessage(prefix+"Der Nether Spawn wurde gesetzt");
						CB.getPlugin(CB.class).saveConfig();
						return true;
						
					}else if(args[0].equalsIgnoreCase("farmwelt")) 
					{
						cfg.set("farmweltLocation", p.getLocation());
						p.sendMessage(prefix+"Der Farmwelt Spawn wurde gesetzt");
						CB.getPlugin(CB.class).saveConfig();
						return true;
						
					}else 
					{
						p.sendMessage(prefix+"Benutze: /setlocation <Nether|Farmwelt>");
					}
				}else 
				{
					p.sendMessage(prefix+"Benutze: /setlocation <Nether|Farmwelt>");
				}
				
			}else 
			{
				p.sendMessage(prefix+"Dazu hast du keine Rechte.");
			}
		}
		// Non-players, missing rights and wrong arguments all end here. Returning false makes
		// Bukkit also show the command's usage text.
		return false;
	}

}
