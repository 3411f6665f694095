/*
 * Wires the plugin together when the server enables it. It stores the running instance for
 * getPlugin, binds each command name to a new executor object and registers six event listeners.
 * The executors share state only through the static lists on their classes, so creating a separate
 * instance per command changes nothing.
 */
package de.brivivex.system;

import org.bukkit.Bukkit;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin{
	
	// Plugin-Instanz für verarbeitung! //
	private static Main plugin;

	/**
	 * Each command name must be declared for the plugin, because getCommand returns null for an
	 * unknown name and the chained setExecutor call would then throw, stopping the rest of the
	 * setup.
	 */
	public void onEnable() {
		// Plugin erkennt sich selbst von der onEnable Methode.
		plugin = this;
		
		// INVENTORY COMMAND-HANDLER //
		getCommand(Command_Inventory.inventory_cmd1).setExecutor(new Command_Inventory());
		getCommand(Command_Inventory.inventory_cmd2).setExecutor(new Command_Inventory());
		getCommand(Command_Inventory.inventory_cmd3).setExecutor(new Command_Inventory());
		getCommand(Command_Inventory.inventory_cmd4).setExecutor(new Command_Inventory());
		
		// CHAT COMMAND-HANDLER //
		getCommand(Command_Chat.chat_cmd1).setExecutor(new Command_Chat());
		getCommand(Command_Chat.chat_cmd2).setExecutor(new Command_Chat());
		getCommand(Command_Chat.chat_cmd3).setExecutor(new Command_Chat());
		getCommand(Command_Chat.chat_cmd4).setExecutor(new Command_Chat());
		getCommand(Command_Chat.chat_cmd5).setExecutor(new Command_Chat());
		getCommand(Command_Chat.chat_cmd6).setExecutor(new Command_Chat());
		
		// TOOL COMMAND-HANDLER //
		getCommand(Command_Tool.tool_cmd1).setExecutor(new Command_Tool());
		getCommand(Command_Tool.tool_cmd2).setExecutor(new Command_Tool());
		getCommand(Command_Tool.tool_cmd3).setExecutor(new Command_Tool());
		getCommand(Command_Tool.tool_cmd4).setExecutor(new Command_Tool());
		getCommand(Command_Tool.tool_cmd5).setExecutor(new Command_Tool());
		getCommand(Command_Tool.tool_cmd6).setExecutor(new Command_Tool());
		getCommand(Command_Tool.tool_cmd7).setExecutor(new Command_Tool());
		
		// TELEPORT COMMAND-HANDLER //
		getCommand(Command_Teleport.teleport_cmd1).setExecutor(new Command_Teleport());
		getCommand(Command_Teleport.teleport_cmd2).setExecutor(new Command_Teleport());
		getCommand(Command_Teleport.teleport_cmd3).setExecutor(new Command_Teleport());
		getCommand(Command_Teleport.teleport_cmd4).setExecutor(new Command_Teleport());
		getCommand(Command_Teleport.teleport_cmd5).setExecutor(new Command_Teleport());
		getCommand(Command_Teleport.teleport_cmd6).setExecutor(new Command_Teleport());
		
		
		/**
		* EVENT //
		**/
		PluginManager pl = Bukkit.getPluginManager();
		// Registering with this plugin ties each listener to it, so Bukkit calls the @EventHandler
		// methods for the matching events until the plugin is disabled.
		pl.registerEvents(new Event_Chat_Mute(), this);
		pl.registerEvents(new Event_Damage_God(), this);
		pl.registerEvents(new Event_Join(), this);
		pl.registerEvents(new Event_Leave(), this);
		pl.registerEvents(new Event_Chat_Move(), this);
		pl.registerEvents(new Event_Respawn_Spawn(), this);
		
		
	}

	/**
	 * Returns null until onEnable has run, since the field is only set there.
	 */
	public static Main getPlugin() {
		return plugin;
	}


}
