/*
 * Makes god-mode players immune to damage by cancelling every damage event whose entity is a
 * player listed in Command_Tool.god.
 */
package de.brivivex.system;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageEvent;

public class Event_Damage_God implements Listener{
	
	@EventHandler
	public void onDamage(EntityDamageEvent event) {
		if(!(event.getEntity() instanceof Player)) {
			return;
		}
		Player player = (Player) event.getEntity();
		
		if(Command_Tool.god.contains(player.getName())) {
			event.setCancelled(true);
		}
	}

}
