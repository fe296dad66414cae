/*
 * Stores named warps as one YAML file per warp in plugins/CBSystem/Warps, named after the
 * lowercased warp name, so "Spawn" and "spawn" are the same warp. One argument teleports with no
 * permission check. Two arguments with set or delete need system.setwarp and create, overwrite or
 * remove the file. setWarp, tpWarp and delWarp all get their path from warpFile, which returns
 * null for names that resolve outside the Warps folder.
 */
package net.java.cb.commands;

import java.io.File;
import java.io.IOException;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;

public class WarpCommand implements CommandExecutor{
	public static String prefix = "§8§ §e§lWarp §8§ §7";
	@Override
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		Player player = (Player) sender;
		if(args.length == 1) {
			tpWarp(player, args[0]);
		} else if(args.length == 2) {
			if(player.hasPermission("system.setwarp")) {
				if(args[0].equalsIgnoreCase("set")) {
					try {
						setWarp(args[1], player);
					} catch (IOException e) {
						e.printStackTrace();
					}
				} else if(args[0].equalsIgnoreCase("delete")) {
					try {
						delWarp(args[1], player);
					} catch (IOException e) {
						e.printStackTrace();
					}
				} else {
					player.sendMessage(prefix+"Benutze: /warp <set|delete> <Warp>");
				}
			} else {
				player.sendMessage(prefix+"Dafr hast du §5keine 37Rechte.");
			}
		} else {
			player.sendMessage(prefix+"Benutze: /warp <Warp>");
		}
		// Every branch sends its own message, so returning true keeps Bukkit from adding usage
		// text.
		return true;
	}
	
	/**
	 * Returns the warp file, or null when its canonical path lies outside the Warps folder or
	 * cannot be resolved. For example, "../homes" resolves to plugins/CBSystem/homes.yml, which
	 * does not start with the folder path, so null is returned. Adding File.separator to base
	 * keeps a sibling folder such as WarpsX from passing the prefix test.
	 */
	private static File warpFile(String warpName) {
		File warpFolder = new File("plugins//CBSystem//Warps");
		File file = new File("plugins//CBSystem//Warps//"+warpName.toLowerCase()+".yml");
		try {
			String base = warpFolder.getCanonicalPath() + File.separator;
			return file.getCanonicalPath().startsWith(base) ? file : null;
		} catch (IOException e) {
			return null;
		}
	}
	
	public static void setWarp(String warpName, Player player) throws IOException {
		File warpFolder = new File("plugins//CBSystem//Warps");
	    File file = warpFile(warpName);
	    if (file == null)
	    {
	      player.sendMessage(prefix+"Benutze: /warp <set|delete> <Warp>");
	      return;
	    }
	    // The folder must exist before createNewFile, because that call does not create parent
	    // directories.
	    if (warpFolder.exists() == false)
	    {
	      // mkdirs also creates plugins/CBSystem on a new server.
	      warpFolder.mkdirs();
	    }
	    if (file.exists() == false)
	    {
	      file.createNewFile();
	    }
	    // Loading an existing file and setting the same keys overwrites any previous warp of that
	    // name.
	    YamlConfiguration yamlConfiguration = YamlConfiguration.loadConfiguration(file);
	    Location loc = player.getLocation();
	    // Coordinates, rotation and world name are stored as separate keys rather than a
	    // serialized Location. tpWarp reads back exactly these keys.
	    yamlConfiguration.set("X", loc.getX());
	    yamlConfiguration.set("Y", loc.getY());
	    yamlConfiguration.set("Z", loc.getZ());
	    yamlConfiguration.set("Yaw", loc.getYaw());
	    yamlConfiguration.set("Pitch", loc.getPitch());
	    yamlConfiguration.set("WorldName", loc.getWorld().getName());
	    yamlConfiguration.save(file);
	    player.sendMessage(prefix+"Der Warp wurde Gesetzt!");
	}
	
	public static void tpWarp(Player player, String warpName) {
		File file = warpFile(warpName);
	    File warpFolder = new File("plugins//CBSystem//Warps");
	    if (file == null || file.exists() == false)
	    {
	      player.sendMessage(prefix+"Der Warp wurde nicht gefunden.");
	      return;
	    }
	    if (warpFolder.exists() == false)
	    {
	      player.sendMessage(prefix+"Der Warp wurde nicht gefunden.");
	      return;
	    }
	    YamlConfiguration yamlConfiguration = YamlConfiguration.loadConfiguration(file);
	    // The world is looked up by name at teleport time. Yaw and pitch are read as doubles and
	    // cast back to float for the Location.
	    World welt = Bukkit.getWorld(yamlConfiguration.getString("WorldName"));
	    player.teleport(new Location(welt, yamlConfiguration.getDouble("X"), yamlConfiguration.getDouble("Y"), yamlConfiguration.getDouble("Z"), (float) yamlConfiguration.getDouble("Yaw"), (float) yamlConfiguration.getDouble("Pitch")));
	    player.sendMessage(prefix+"Du wurdest zum Warp \ufffde"+warpName+" \ufffd7teleportiert.");
	}
	
	public static void delWarp(String warpName, Player player) throws IOException {
		  File file = warpFile(warpName);
		    // A null file, from a name outside the folder, is reported the same way as a warp that
		    // does not exist.
		    if (file != null && file.exists())
		    {
		      file.delete();
		      
		      player.sendMessage(prefix+"Der Warp wurde gelscht!");
		    }
		    else
		    {
		      player.sendMessage(prefix+"Der Warp wurde nicht gefunden.");
		    }
	}

}
