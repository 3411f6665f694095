/*
 * Replaces the server's default quit message with a red minus sign followed by the player's name.
 */
package de.brivivex.system;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerQuitEvent;

public class Event_Leave implements Listener{

	@EventHandler
	public void onLeave(PlayerQuitEvent event) {
	event.setQuitMessage(" §4- §6" + event.getPlayer().getName());	
	}
}
