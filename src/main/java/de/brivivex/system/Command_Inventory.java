/*
 * Opens inventory screens for the sending player: another player's inventory, a portable crafting
 * table, an anvil, and their own or another player's ender chest. Each command name is matched
 * against a static field, ignoring case, then checked against its essentials.* permission and an
 * exact argument count before any screen opens.
 */
package de.brivivex.system;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.Inventory;

/**
 * Handles /invsee, /craft, /anvil and /ec. Non-player senders get no reply, and the method always
 * returns true.
 */
public class Command_Inventory implements CommandExecutor{
	
	/**
	 * These are public static and not final, and each block compares cmd.getName() against them at
	 * call time.
	 */
	public static String inventory_cmd1 = "invsee";
	public static String inventory_cmd2 = "craft";
	public static String inventory_cmd3 = "anvil";
	public static String inventory_cmd4 = "ec";
	
	static String no_permission = "§cKeine Berechtigung!";
	
	public boolean onCommand(CommandSender sender , Command cmd, String label, String[] args) {
		
		if(sender instanceof Player) {
			
			Player player = (Player) sender;
			
			//Invsee
			if(cmd.getName().equalsIgnoreCase(inventory_cmd1)){
				if(player.hasPermission("essentials.invsee")) {
					if(args.length == 1) {
						// Looks up an online player by name. A null result reports the player as
						// not found, and nothing opens.
						Player target = Bukkit.getPlayer(args[0]);
							if(target != null) {
								Inventory inv = target.getInventory();
									player.openInventory(inv);
									player.sendMessage("§cDu hast ein Inventar geöffnet!");
							} else {
							player.sendMessage("§cSpieler nicht gefunden!");
						}
					} else {
						player.sendMessage("§cNutze: §6/invsee <Player>");
					}
					
				} else {
					player.sendMessage(no_permission);
						
					}
			
			}
			
			//Craft
			if(cmd.getName().equalsIgnoreCase(inventory_cmd2)){
				if(player.hasPermission("essentials.craft")) {
					if(args.length == 0) {
						// Opens a crafting table on each call. It is not tied to any placed block;
						// an inventory made with Bukkit.createInventory would not craft.
							player.openWorkbench(null, true);
							player.sendMessage("§cDu hast ein Inventar geöffnet!");
					} else {
						player.sendMessage("§cNutze: §6/craft");
					}
				} else {
					player.sendMessage(no_permission);
			}
			}
			
			//Anvil
			if(cmd.getName().equalsIgnoreCase(inventory_cmd3)){
				if(player.hasPermission("essentials.anvil")) {
					if(args.length == 0) {
						// The sender is the holder. A fresh inventory is made on each call and is
						// not tied to any block in the world.
						Inventory inv = Bukkit.createInventory(player, InventoryType.ANVIL);
							player.openInventory(inv);
							player.sendMessage("§cDu hast ein Inventar geöffnet!");
					} else {
						player.sendMessage("§cNutze: §6/anvil");
					}
				} else {
					player.sendMessage(no_permission);
			}
			}
			
			//Enderchest
			if(cmd.getName().equalsIgnoreCase(inventory_cmd4)){
				if(player.hasPermission("essentials.ec")) {
					if(args.length == 0) {
						Inventory inv = player.getEnderChest();
							player.openInventory(inv);
							player.sendMessage("§cDu hast ein Inventar geöffnet!");
					} else if(args.length == 1) {
							if(player.hasPermission("essentials.ec.other")) {
								Player target = Bukkit.getPlayer(args[0]);
								if(target != null) {
								Inventory inv = target.getEnderChest();
									player.openInventory(inv);
									player.sendMessage("§cDu hast ein Inventar geöffnet!");
									} else { 
									player.sendMessage("§cSpieler nicht gefunden!");
								}
							} else {
								player.sendMessage(no_permission);
							}
						} else {
							// Reached with two or more arguments.
							player.sendMessage("§cNutze: §6/ec <Player>");
						}
				} else {
					player.sendMessage(no_permission);
				}
			}
		}

		return true;}

}
