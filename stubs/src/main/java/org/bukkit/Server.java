// Stand-in for the Bukkit 1.8.8 API (see README): only the members that the plugin and the console server call.
package org.bukkit;

import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.plugin.PluginManager;

public interface Server {

	Player getPlayer(String name);

	int broadcastMessage(String message);

	World getWorld(String name);

	Inventory createInventory(InventoryHolder owner, InventoryType type);

	PluginManager getPluginManager();
}
