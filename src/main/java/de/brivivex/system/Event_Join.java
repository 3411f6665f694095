/*
 * Replaces the server's default join message with a green plus sign followed by the player's name.
 */
package de.brivivex.system;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

public class Event_Join implements Listener{
	
	@EventHandler
	public void onJoin(PlayerJoinEvent event){
		event.setJoinMessage(" §a+ §6" + event.getPlayer().getName());
	}

}
