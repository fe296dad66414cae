/*
 * Sends a private message: the first argument names an online recipient, and the remaining
 * arguments are joined into the text. Both the sender and the recipient get a formatted line
 * carrying both names.
 */
package net.java.cb.commands;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class MsgCommand implements CommandExecutor{
	 public static String prefix = "§8§ §5MSG §8§ §7";
	@Override
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		 Player player = (Player) sender;
		 String msg = "";
		 
		 // Each argument from index 1 onward is added with a leading space. For example, "/msg Bob
		 // hi there" gives msg " hi there".
		 for(int i = 1; i < args.length; i++) {
			 msg += " " + args[i];
			 if(args.length == 1) {
				 player.sendMessage(prefix+"Benutze: /msg <Spieler> <Nachricht>");
				 return true;
			 }
		 }
		 
		 // With fewer than two arguments there is no text to send, so the usage is printed and the
		 // method returns false.
		 if(args.length >= 2) {
			 Player target = Bukkit.getPlayer(args[0]);
			 // Bukkit.getPlayer looks up online players by name, and null means no online player
			 // matched.
			 if(target == null) {
				 player.sendMessage(prefix + "Der Spieler §e" + args[0] + " §7ist nicht Online.");
				 return true;
			 }
			 if (target instanceof Player) {
				 player.sendMessage(prefix+"§6" + player.getName() + " §8§ §e" + target.getName() + " §83 §7"  + msg);
				 target.sendMessage(prefix+"§e" + player.getName() + " §8§ §6" + target.getName() + " §8§ §7" + msg );
				 return true;
			 }
		 } else {
			 player.sendMessage(prefix+"Benutze: /msg <Spieler> <Nachricht>");
		 }
		return false;
	}

}
