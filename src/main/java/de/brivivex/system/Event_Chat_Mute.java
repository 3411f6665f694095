/*
 * Blocks chat from muted players: the event is cancelled when the sender's name is in
 * Command_Chat.muted, and the sender gets two notice lines instead.
 */
package de.brivivex.system;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;

public class Event_Chat_Mute implements Listener{
	
	@EventHandler
	public void onchat(AsyncPlayerChatEvent event) {
		Player player = event.getPlayer();
		
		if(Command_Chat.muted.contains(player.getName())) {
			event.setCancelled(true);
			player.sendMessage("Du verfügst über einen aktuellen Mute!");
			player.sendMessage("§aMelde dich am besten auf Unserem §6Discord, Teamspeak");
		}
	}

}
