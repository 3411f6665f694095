/*
 * Carries out seven staff commands for players: a named head, heal, god mode, game mode, flight,
 * fly speed and jail. One executor class serves them all, and each block in onCommand compares the
 * command name against one of the static names, then checks the permission "essentials." plus that
 * name, then checks the argument count. God mode and jail state live in two static name lists, so
 * every executor instance Main creates shares them. Event_Damage_God reads the god list to cancel
 * damage.
 */
package de.brivivex.system;

import java.util.ArrayList;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.SkullMeta;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class Command_Tool implements CommandExecutor{

	/**
	*@TOOL + JAIL Commands //
	**/

	// Commands //
	public static String tool_cmd1 = "kopf";
	/**
	 * Each name is both the command Main looks up for registration and the key compared in
	 * onCommand, so a change here must match the plugin's command declarations; tool_cmd1 above
	 * follows the same rule.
	 */
	public static String tool_cmd2 = "heal";
	public static String tool_cmd3 = "god";
	public static String tool_cmd4 = "gm";
	public static String tool_cmd5 = "fly";
	public static String tool_cmd6 = "flyspeed";
	public static String tool_cmd7 = "jail";
	/**
	 * Shared reply for every failed permission check in onCommand.
	 */
	static String no_permission = "§cKeine Berechtigung!";
	
	// ArrayList //
	public static ArrayList<String> god = new ArrayList<>();
	/**
	 * Like god above, this holds player names rather than Player objects, and it is static so all
	 * executor instances see the same entries; contains and remove compare names exactly.
	 */
	public static ArrayList<String> jail = new ArrayList<>();
	
	/**
	 * The blocks are separate ifs rather than else-ifs, but the seven names differ, so at most one
	 * block runs per call. The method returns true except for /fly with an unknown target.
	 */
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args){
		
		// A sender that is not a player, such as the console, gets no reply and falls through to
		// return true.
		if(sender instanceof Player) {
			Player player = (Player)sender;
			
			// KOPF
			if(cmd.getName().equalsIgnoreCase(tool_cmd1)) {
				if(player.hasPermission("essentials." + tool_cmd1)) {
					if(args.length == 1) {
						// The name placed on the head by setOwner decides its skin; the display
						// name shows the same text exactly as typed.
						ItemStack skull = new ItemStack(Material.SKULL_ITEM, 1, (short) 3);
						SkullMeta meta = (SkullMeta)skull.getItemMeta();
						meta.setOwner(args[0]);
						meta.setDisplayName(args[0]);
						skull.setItemMeta(meta);
						player.getInventory().addItem(skull);
						// Inventar live Update //
						player.updateInventory();
						// Full volume at the normal pitch.
						player.playSound(player.getLocation(), Sound.ENDERMAN_DEATH, 1, 1);
					}else {
						player.sendMessage("§cNutze: §6/" + tool_cmd1 + " <Player>");
					}
				}else {
					player.sendMessage(no_permission);
				}
			}
			
			// HEAL
			if(cmd.getName().equalsIgnoreCase(tool_cmd2)) {
				if(player.hasPermission("essentials." + tool_cmd2)) {
					if(args.length == 0) {
						// A value of 20 fills health and food for a player with the default
						// maximum of 20.
						player.setHealth(20);
						player.setFoodLevel(20);
						player.sendMessage("§aDu wurdest geheilt!");
					}else if(args.length == 1){
						// Bukkit.getPlayer only finds online players and returns null otherwise,
						// which the next check handles.
						Player target = Bukkit.getPlayer(args[0]);
						if(target != null) {
							target.setHealth(20);
							target.setFoodLevel(20);
							target.sendMessage("§aDu wurdest geheilt");
							player.sendMessage("§aDu hast §6"+target.getName()+" §ageheilt!"); // message to Explainer
						}else {
							player.sendMessage("§cSpieler wurde nicht gefunden!");
						}
					}else {
						player.sendMessage("§cNutze: §6/" + tool_cmd2 + " <Player>");
					}
				}else {
					player.sendMessage(no_permission);
				}
			}
			
			// GOD
			if(cmd.getName().equalsIgnoreCase(tool_cmd3)) {
				if(player.hasPermission("essentials."+tool_cmd3)) {
					if(args.length == 0) {
						
						// ADD TO LIST //
						if(!god.contains(player.getName())) {
							// Toggle: the first /god adds the name, the next removes it, and
							// Event_Damage_God cancels damage while the name is present.
							god.add(player.getName());
							player.sendMessage("§aDu bist jetzt im God-Mode!!");
						}else if(god.contains(player.getName())) {
							god.remove(player.getName());
							player.sendMessage("§CDu bist nichtmehr im God-Mode");
						}
						
					}else {
						player.sendMessage("§cNutze: §6/"+tool_cmd3);
					}
				}else {
					player.sendMessage(no_permission);
				
				}
			}
			
			// GM - GAMEMODE //
			if(cmd.getName().equalsIgnoreCase(tool_cmd4)) {
				if(player.hasPermission("essentials."+tool_cmd4)) {
					if(args.length == 1) {
						// CHECK //
						GameMode gm = player.getGameMode();
						
						// Arguments are compared as text, so "2", "survival" or any other value
						// falls through to the usage message.
						if(args[0].equalsIgnoreCase("0")) {
							//CHECK //
							if(!gm.equals(GameMode.SURVIVAL)) {
								player.setGameMode(GameMode.SURVIVAL);
								// Only the switch to survival revokes flight, which /fly may have
								// granted; creative and spectator leave allowFlight unchanged.
								player.setAllowFlight(false);
								player.playSound(player.getLocation(), Sound.FIRE, 1, 1);
							}else {
								player.sendMessage("§cDu bist bereits im Surivival!");
							}
						}else if(args[0].equalsIgnoreCase("1")) {
							// CHECK //
							if(!gm.equals(GameMode.CREATIVE)) {
								player.setGameMode(GameMode.CREATIVE);
								player.playSound(player.getLocation(), Sound.FIRE, 1, 1);
							}else {
								player.sendMessage("§cDu bist bereits im Creative!");
							}
							
						}else if(args[0].equalsIgnoreCase("3")) {
							// CHECK //
							if(!gm.equals(GameMode.SPECTATOR)) {
								player.setGameMode(GameMode.SPECTATOR);
								player.playSound(player.getLocation(), Sound.FIRE, 1, 1);
							}else {
								player.sendMessage("§cDu bist bereits im Spectator");
							}
						}else {
							player.sendMessage("§cNutze: §6/"+tool_cmd4+" <0, 1, 3>");
						}
					}else {
						player.sendMessage("§cNutze: §6/"+tool_cmd4+" <0, 1, 3>");
					}
				}else {
					player.sendMessage(no_permission);
				}
			}
			
			// FLY //
			if(cmd.getName().equalsIgnoreCase(tool_cmd5)) {
				if(player.hasPermission("essentials."+tool_cmd5)) {
					if(args.length == 0) {
						// Flight is toggled from its current state, so a second /fly reverses the
						// first.
						if(!player.getAllowFlight()) {
							player.setAllowFlight(true);
							player.sendMessage("§bDu kannst nun fliegen!");
						} else {
							player.setAllowFlight(false);
							player.sendMessage("§cDu kannst nicht mehr fliegen!");
						}
					}else if(args.length == 1) {
						Player target = Bukkit.getPlayer(args[0]);
						if(target == null) {
							player.sendMessage("§cSpieler wurde nicht gefunden!");
							// Returning false makes Bukkit also send the usage text declared for
							// the command, after the not-found message.
							return false;
						}
						if(!target.getAllowFlight()) {
							target.setAllowFlight(true);
							target.sendMessage("§bDu kannst nun fliegen!");
						}else {
							target.setAllowFlight(false);
							target.sendMessage("§cDu kannst nicht mehr fliegen!");
						}
					}else {
						player.sendMessage("§cNutze: §6/"+tool_cmd5+" <Player>");
					}
				}else {
					player.sendMessage(no_permission);
				}
			}
			
			// FLYSPEED //
			if(cmd.getName().equalsIgnoreCase(tool_cmd6)) {
				if(player.hasPermission("essentials."+tool_cmd6)) {
					if(args.length == 1) {
						// Float.parseFloat throws NumberFormatException, an IllegalArgumentException,
						// on non-numeric input, and setFlySpeed throws one below -1 or above 1.
						try {
							// For example, "0.5" parses to 0.5, passes the check and is applied,
							// while "2" gets the range message. "-0.5" also passes, because
							// setFlySpeed accepts values down to -1.
							float speed = Float.parseFloat(args[0]);
							// Only the upper bound is checked here, so 1.0 passes and 1.1 is refused.
							if(speed < 1.1) {
								player.setFlySpeed(speed);
								// The reply shows args[0] as typed, so "0.50" is echoed as 0.50
								// even though 0.5 is applied.
								player.sendMessage("§aDu fliegst jetzt mit einer Geschwindigkeit von: §6"+args[0]);
							}else {
								player.sendMessage("§cWert muss zwischen: §60.1-1.0 §cliegen!");
							}
						} catch(IllegalArgumentException e) {
							player.sendMessage("§cWert muss zwischen: §60.1-1.0 §cliegen!");
						}
					}else {
						player.sendMessage("§cNutze: §6/"+tool_cmd6+" <speed>");
					}
				}else {
					player.sendMessage(no_permission);
				}
			}
			
			// JAIL //
			if(cmd.getName().equalsIgnoreCase(tool_cmd7)) {
				if(player.hasPermission("essentials."+tool_cmd7)) {
					if(args.length == 1) {
						Player target = Bukkit.getPlayer(args[0]);
						if(target != null) {
							// Toggle on the target's name: an unjailed player is jailed and a
							// jailed one is released.
							if(!jail.contains(target.getName())) {
								// ADD //
								jail.add(target.getName());
								
								// SETTINGS //
								target.setWalkSpeed(0);
								// Walk speed 0 stops walking. Both effects last 2000000 ticks,
								// which at 20 ticks per second is 100000 seconds, about 27.8
								// hours.
								target.addPotionEffect(new PotionEffect(PotionEffectType.SLOW_DIGGING, 2000000, 200000));
								target.addPotionEffect(new PotionEffect(PotionEffectType.JUMP, 2000000, 200000));
								// Drinking milk clears potion effects in the game, so the target's
								// milk buckets are taken away; this only removes buckets held at
								// this moment.
								target.getInventory().remove(Material.MILK_BUCKET);
								
								// MESSAGE TO EXPLAINER //
								player.sendMessage("§aDu hast: §6"+args[0]+" §agefangen!");
							}else if(jail.contains(target.getName())) {
								jail.remove(target.getName());
								
								// SETTINGS //
								target.setWalkSpeed(0.2f);
								// The walk speed of 0.2f set above is the game's default, undoing
								// the 0 set when jailing.
								target.removePotionEffect(PotionEffectType.SLOW_DIGGING);
								target.removePotionEffect(PotionEffectType.JUMP);

								// MESSAGE TO TARGET/EXPLAINER //
								target.sendMessage("§bDu bist gefangen!");
								player.sendMessage("§aDu hast: §6"+args[0]+" §abefreit!");
							}
						}else {
							player.sendMessage("§cSpieler nicht gefunden!");
						}
					}else {
						player.sendMessage("§cNutze: §6/"+tool_cmd7+" <Player>");
					}
				}else {
					player.sendMessage(no_permission);
				}
			}
			
		}
		
		
		
		// A non-player sender also ends here and gets no reply.
		return true;
	}

}
