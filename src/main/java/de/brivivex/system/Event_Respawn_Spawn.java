package de.brivivex.system;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerRespawnEvent;

public class Event_Respawn_Spawn implements Listener{
	
	/**
	 * Respawns the player at the spawn saved by /setspawn, read as /spawn reads it. Without a
	 * saved spawn the respawn location stays as it is.
	 */
	@EventHandler
	public void onRespawn(PlayerRespawnEvent event) {
		FileConfiguration config = Main.getPlugin().getConfig();
		
		if(config.getString("spawn.spawn") != null) {
			World world = Bukkit.getWorld(config.getString("spawn.spawn"));
			double x = config.getDouble("spawn.x");
			double y = config.getDouble("spawn.y");
			double z = config.getDouble("spawn.z");
			event.setRespawnLocation(new Location(world, x, y, z));
		}
	}

}
