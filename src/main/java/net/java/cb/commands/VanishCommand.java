/*
 * Toggles vanish for the sender when given no arguments, which needs system.vanish. With one
 * argument it toggles a named online player, which needs system.vanish.other. Vanished players are
 * kept in the static vanished list. Entering vanish tags the player's list and display names, then
 * reapplies visibility for every vanished player against every online player. Leaving vanish
 * restores the plain names and shows the toggled player to everyone. Online players holding
 * system.vanish.seeother are shown vanished players rather than having them hidden.
 */
package net.java.cb.commands;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Sound;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class VanishCommand implements CommandExecutor{
	/**
	 * The list holds Player objects, not UUIDs, and is shared by all invocations. contains and
	 * remove compare entries with equals.
	 */
	public static List<Player> vanished = new ArrayList<Player>();
	public static String prefix = "§8§ §b§LVanish §8§ §7";
	
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args)
	  {
		if(sender instanceof Player)
	  {
		  Player p = (Player) sender;
	    if (args.length == 0)
	    {
	      if (p.hasPermission("system.vanish"))
	      {
	        if (vanished.contains(p))
	        {
	          vanished.remove(p);
	          p.sendMessage(prefix + "Du bist nun aus dem \ufffdcVanish!");
	          // Resetting both names to the bare player name removes the vanish tag added when
	          // entering.
	          p.setPlayerListName(p.getName());
	          p.setDisplayName(p.getName());
	          // Only p is shown again; every other player still in vanished stays hidden.
	          for(Player all : Bukkit.getOnlinePlayers())
	          {
	          all.showPlayer(p);
	          }
	        }
	        else
	        {
	          vanished.add(p);
	          p.sendMessage(prefix + "Du bist nun im \ufffdaVanish!");
	          p.setPlayerListName("§7[§cVanish§7] §e"+p.getName());
	          p.setDisplayName("§7[§cVanish§7] §e"+p.getName());
	          // This is a full pass over online players times vanished players. For example, 3
	          // online and 2 vanished give 6 show or hide calls. The pass also hides vanished
	          // players from each other unless they hold system.vanish.seeother.
	          for(Player all : Bukkit.getOnlinePlayers())
	          {
	        	  for(Player v : vanished) {
		        	  if(all.hasPermission("system.vanish.seeother")) 
		        	  {
		        		  all.showPlayer(v);
		        	  } else {
			    	          all.hidePlayer(v);
		        	  }
	        	  }
	          }
	          
	        }
	        return true;
	      }
	      else
	      {
	        p.sendMessage(prefix + "Dazu hast du §5keine §7Rechte.");
	        // A denied player also hears an anvil-break sound at their own location.
	        p.playSound(p.getLocation(), Sound.ANVIL_BREAK, 1F, 1F);
	      }
	    }
	    else if (args.length == 1)
	    {
	      if (p.hasPermission("system.vanish.other"))
	      {
	        // The name is resolved as an offline player first to check isOnline, and only then is
	        // the online Player fetched.
	        if (Bukkit.getOfflinePlayer(args[0]).isOnline())
	        {
	          Player t = Bukkit.getPlayer(args[0]);
	          // This runs the same toggle as the no-argument branch, applied to t. Confirmations
	          // go to both t and the sender.
	          if (vanished.contains(t))
	          {
	            vanished.remove(t);
	            t.sendMessage(prefix + "Du bist nun aus dem §cVanish!");
	            p.sendMessage(prefix + t.getName()+ " ist nun aus dem §cVanish!");
	            t.setPlayerListName(t.getName());
	            t.setDisplayName(t.getName());
		          for(Player all : Bukkit.getOnlinePlayers())
		          {
		          all.showPlayer(t);
		          }
	          }
	          else
	          {
	            vanished.add(t);
	            t.sendMessage(prefix + "Du bist nun im \ufffdaVanish!");
	            p.sendMessage(prefix + t.getName()+ " ist nun im §cVanish!");
		          t.setPlayerListName("§7[§cVanish§7] §e"+t.getName());
		          t.setDisplayName("§7[§cVanish§7] §e"+t.getName());
		          for(Player all : Bukkit.getOnlinePlayers())
		          {
		        	  for(Player v : vanished) {
			        	  if(all.hasPermission("system.vanish.seeother")) 
			        	  {
			        		  all.showPlayer(v);
			        	  } else {
				    	          all.hidePlayer(v);
			        	  }
		        	  }
		          }
	          }
	          return true;
	        }
	        else
	        {
	          p.sendMessage(prefix + "§cDieser Spieler ist nicht online!");
	        }
	      }
	      else
	      {
	        p.sendMessage(prefix + "Dazu hast du §5keine §7Rechte.");
	        p.playSound(p.getLocation(), Sound.ANVIL_BREAK, 1F, 1F);
	      }
	    }
	  }
	    // Returns false unless a toggle was done, so Bukkit also shows the usage text.
	    return false;
	  }

}
