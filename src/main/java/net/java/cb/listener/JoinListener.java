/*
 * On each join, replaces the broadcast join message, greets the player and forces survival mode.
 * It then passes the player to a scoreboard helper.
 */
package net.java.cb.listener;

import org.bukkit.GameMode;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

public class JoinListener implements Listener {

    @EventHandler
    public void onJoin(PlayerJoinEvent event){
        event.setJoinMessage("§8§ §c" + event.getPlayer().getName() + " §7hat den Server §ebetreten§7!");
        event.getPlayer().sendMessage("§8§ §7Du bist nun auf Citybuild-1");
        // The previous game mode is not kept across joins.
        event.getPlayer().setGameMode(GameMode.SURVIVAL);
        Scoreboard sb = new Scoreboard();
        sb.send(event.getPlayer());
    }



    private class Scoreboard {
        public void send(Player player) {
        }
    }
}
