/*
 * Creates, deletes, lists and uses named warp points and a single spawn point, all kept in the
 * plugin's config. Each warp is spread across parallel paths, one per field (warps.world.<name>,
 * warps.x.<name> and so on), plus warps.all.<name>, which lets /warps list the names as keys.
 * /setwarp and /setspawn write the player's current position and save the file at once, and /warp
 * and /spawn read it back and teleport. Unlike the other executors, a non-player sender gets an
 * explicit refusal.
 */
package de.brivivex.system;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;

public class Command_Teleport implements CommandExecutor{
	
	static String no_permission = "§cKeine Berechtigung!";
	
	public static String teleport_cmd1 = "setwarp";
	public static String teleport_cmd2 = "warp";
	public static String teleport_cmd3 = "delwarp";
	public static String teleport_cmd4 = "warps";
	public static String teleport_cmd5 = "setspawn";
	public static String teleport_cmd6 = "spawn";
	
	public boolean onCommand(CommandSender sender , Command cmd, String label, String[] args) {
		
		if(sender instanceof Player) {
			
			Player player = (Player) sender;
			//SetWarp
			if(cmd.getName().equalsIgnoreCase(teleport_cmd1)){
				if(player.hasPermission("essentials.setwarp")) {
					if(args.length == 1) {
						FileConfiguration config = Main.getPlugin().getConfig();
						// The warp name becomes a config path segment, so a name containing a dot
						// turns into nested sections. Reusing an existing name overwrites that
						// warp without a warning.
						config.set("warps.world." + args[0], player.getWorld().getName());
						config.set("warps.x." + args[0], player.getLocation().getX());
						config.set("warps.y." + args[0], player.getLocation().getY());
						config.set("warps.z." + args[0], player.getLocation().getZ());
						// Yaw and pitch are stored as floats here. /warp reads them back as
						// doubles and casts them to float again.
						config.set("warps.yaw." + args[0], player.getLocation().getYaw());
						config.set("warps.pitch." + args[0], player.getLocation().getPitch());
						config.set("warps.all." + args[0], args[0]);
						Main.getPlugin().saveConfig();
						player.sendMessage("§cDu hast den Warp-Punkt: §6" + args[0] + " §chinzugefügt!");
					} else {
						player.sendMessage("§cGib einen verfügbaren Warp Punkt an!");
					}
				} else {
					player.sendMessage(no_permission);
				}
				
			}
			
			//Warp
			if(cmd.getName().equalsIgnoreCase(teleport_cmd2)) {
				if(player.hasPermission("essentials.warp")) {
					if(args.length == 1) {
						FileConfiguration config = Main.getPlugin().getConfig();
						// Only the world entry is checked. If it exists the other fields are taken
						// as present, and getDouble gives 0.0 for any that are missing.
						if(config.getString("warps.world." + args[0]) == null) {
							player.sendMessage("§cGib einen verfügbaren Warp Punkt an!");
							return true;
						}
						// getWorld returns null when no loaded world has this name.
						World world = Bukkit.getWorld(config.getString("warps.world." + args[0]));
						double x = config.getDouble("warps.x." + args[0]);
						double y = config.getDouble("warps.y." + args[0]);
						double z = config.getDouble("warps.z." + args[0]);
						double yaw = config.getDouble("warps.yaw." + args[0]);
						double pitch = config.getDouble("warps.pitch." + args[0]);
						
						Location tp = new Location(world, x, y, z, (float)yaw, (float)pitch);
						
						player.teleport(tp);
						player.sendMessage("§aDu wurdest teleportiert!");
					} else {
						player.sendMessage("§cGib einen Warp Punnkt an!");
					} 
				} else {
					player.sendMessage(no_permission);
				}
				
			}
			
			//DelWarp
			if(cmd.getName().equalsIgnoreCase(teleport_cmd3)) { 
				if(player.hasPermission("essentials.delwarp")) {
					if(args.length == 1) {
						FileConfiguration config = Main.getPlugin().getConfig();
						// Setting a path to null removes it. A name that was never set still runs
						// these steps, saves the file and gets the success message.
						config.set("warps.world." + args[0], null);
						config.set("warps.x." + args[0], null);
						config.set("warps.y." + args[0], null);
						config.set("warps.z." + args[0], null);
						config.set("warps.yaw." + args[0], null);
						config.set("warps.pitch." + args[0], null);
						config.set("warps.all." + args[0], null);
						Main.getPlugin().saveConfig();
						player.sendMessage("§bDu hast den Warp gelöscht");
					} else {
						player.sendMessage("§cGib einen Warp Punkt an!");
					}
				} else {
					player.sendMessage(no_permission);
				}
				}
			
			//Warps
			if(cmd.getName().equalsIgnoreCase(teleport_cmd4)) { 
				if(player.hasPermission("essentials.warps")) {
					if(args.length == 0) {
						FileConfiguration config = Main.getPlugin().getConfig();
						player.sendMessage("§aWarps: ");
						// getKeys(false) returns only the direct children, which is one key per
						// warp name. Before the first /setwarp there is no such section.
						if(config.getConfigurationSection("warps.all.") != null) {
							for(String text : config.getConfigurationSection("warps.all.").getKeys(false)) {
								player.sendMessage("§6/warp: §7" + text);
							}
						}
					}else {
						player.sendMessage("§cNutze /warps ");
					}
				} else {
					player.sendMessage(no_permission);
				}
			}
			
			//Setspawn
			if(cmd.getName().equalsIgnoreCase(teleport_cmd5)){
				if(player.hasPermission("essentials.setspawn")) {
					if(args.length == 0) {
						FileConfiguration config = Main.getPlugin().getConfig();
						// Only the world and x, y, z are stored here; yaw and pitch are not.
						config.set("spawn.spawn", player.getWorld().getName());
						config.set("spawn.x", player.getLocation().getX());
						config.set("spawn.y", player.getLocation().getY());
						config.set("spawn.z", player.getLocation().getZ());
						Main.getPlugin().saveConfig();
						player.sendMessage("§aDu hast den Spawn-Punkt gesetzt!");
					} else {
						player.sendMessage("§cNutze: §6/setspawn");
					}
				} else {
					player.sendMessage(no_permission);
				}
			}
			
			//spawn
			if(cmd.getName().equalsIgnoreCase(teleport_cmd6)) {
				if(player.hasPermission("essentials.spawn")) {
					if(args.length == 0) {
						FileConfiguration config = Main.getPlugin().getConfig();
						// The stored world name is the only check that /setspawn has run before.
						if(config.getString("spawn.spawn") == null) {
							player.sendMessage("§cDer Spawn-Punkt wurde noch nicht gesetzt!");
							return true;
						}
						World world = Bukkit.getWorld(config.getString("spawn.spawn"));
						double x = config.getDouble("spawn.x");
						double y = config.getDouble("spawn.y");
						double z = config.getDouble("spawn.z");
						// This constructor sets yaw and pitch to 0, so the player faces the same
						// direction on every arrival at spawn.
						Location loc = new Location(world, x, y, z);
						player.teleport(loc);
						player.sendMessage("§aDu bist jetzt am Spawn...");
					} else {
						player.sendMessage("§cNutze: §6/spawn");
					}
				} else {
					player.sendMessage(no_permission);
				}
			}

		} else {
			sender.sendMessage("§cDu must ein Spieler sein!");
	}
		
		return true;}
}
