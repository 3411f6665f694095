// Stand-in for the Bukkit 1.8.8 API (see README): only the members that the plugin and the console server call.
package org.bukkit.command;

public interface CommandExecutor {

	boolean onCommand(CommandSender sender, Command command, String label, String[] args);
}
