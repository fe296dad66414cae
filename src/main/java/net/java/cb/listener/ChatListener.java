/*
 * Blocks public chat while the global mute flag kept on GlobalMuteCommand is set, and lets players
 * with the bypass permission keep talking. The flag is read on each chat event, so toggling it
 * takes effect from the next message.
 */
package net.java.cb.listener;

import net.java.cb.commands.GlobalMuteCommand;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;

public class ChatListener implements Listener {

    @EventHandler
    public void onChat(AsyncPlayerChatEvent event) {
        Player player = event.getPlayer();
        // Bypass holders are checked first, so a mute never cancels their messages.
        if (player.hasPermission("system.admin.bypass")) {
            if (GlobalMuteCommand.isMuted) {
                // Clears any cancellation set by a handler that ran earlier, so the bypass
                // holder's message still goes through.
                event.setCancelled(false);
                player.sendMessage("\ufffd7Bypass:");
            }
        } else {
            if (GlobalMuteCommand.isMuted) {
                player.sendMessage("\ufffd8\ufffd \ufffd6Globale\ufffd7-\ufffd6Chat \ufffd8\ufffd \ufffd7Der \ufffd6Globale\ufffd7-\ufffd6Chat \ufffd7ist aus\ufffd7.");
                // Only the sender is told; the message itself is dropped.
                event.setCancelled(true);
            }
        }
    }
}
