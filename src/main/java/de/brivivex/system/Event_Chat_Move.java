/*
 * Ends AFK status on movement: any move event from a player whose name is in Command_Chat.afk
 * removes that name and tells the whole server.
 */
package de.brivivex.system;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerMoveEvent;

public class Event_Chat_Move implements Listener{
	
	@EventHandler
	public void onMove(PlayerMoveEvent event) {
		Player player = event.getPlayer();
		
		if(Command_Chat.afk.contains(player.getName())) {
			Command_Chat.afk.remove(player.getName());
			Bukkit.broadcastMessage(player.getName()+" §cist nichtmehr AFK!");
		}
	}

}
