/*
 * Handles six player chat commands in one executor: clearing chat for everyone, private messages,
 * toggling a mute list, storing and showing four social links in the plugin config, and marking a
 * player AFK. Each command is chosen by comparing the command name, ignoring case, against the
 * static name fields. It is then gated by its own essentials.* permission and an argument-count
 * check, with a usage line otherwise. The muted and afk lists are static, so every caller shares
 * one copy for the server's run, and they hold player names rather than Player objects. Links go
 * through Main.getPlugin().getConfig() and are written to disk with saveConfig.
 */
package de.brivivex.system;

import java.util.ArrayList;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;

public class Command_Chat implements CommandExecutor{
	
	/**
	 * These are public static and not final, so changing one at runtime changes which command name
	 * the matching block answers to.
	 */
	public static String chat_cmd1 = "cc";
	public static String chat_cmd2 = "msg";
	public static String chat_cmd3 = "mute";
	public static String chat_cmd4 = "registerlink";
	public static String chat_cmd5 = "link";
	public static String chat_cmd6 = "afk";
	
	/**
	 * Holds the names of players toggled by /mute. The contains check before add keeps each name
	 * at most once, and lookups are exact-case because names are stored as getName() returns them.
	 */
	public static ArrayList<String> muted = new ArrayList<String>();
	/**
	 * Each /afk appends the sender's name. Nothing in this class removes entries.
	 */
	public static ArrayList<String> afk = new ArrayList<String>();
	
	static String no_permission = "§cKeine Berechtigung!";
	
	/**
	 * Console senders get no reply. The method always returns true, as each block answers with its
	 * own usage text.
	 */
	public boolean onCommand(CommandSender sender , Command cmd, String label, String[] args) {
		
		if(sender instanceof Player) {
			
			Player player = (Player) sender;
			
			//CC
			if(cmd.getName().equalsIgnoreCase(chat_cmd1)){
				if(player.hasPermission("essentials.cc")) {
					if(args.length == 0) {
						
						// i runs from 0 to 200 inclusive, so 201 blank lines go to all online
						// players before the notice.
						for(int i = 0; i <= 200; i++){
				            Bukkit.broadcastMessage(" ");
				        }
						
						Bukkit.broadcastMessage("§aDer Chat wurde von " + player.getName() + " §agereinigt");
					} else {
						player.sendMessage("§cNutze: §6/cc");
					}
				} else {
					player.sendMessage(no_permission);
				
			}
				}

				if(cmd.getName().equalsIgnoreCase(chat_cmd2)) {
					if(player.hasPermission("essentials.msg")) {
						// Starts with a space, which sets the text apart from the colour code. For
						// example, /msg Bob hi there builds " hi there ", with a trailing space.
						String message = " ";
						if(args.length >= 2) {
							// Looks up an online player by name. Null means no online player
							// matched, which gets the not-online reply.
							Player target = Bukkit.getPlayer(args[0]);
							if(target != null) {
								
								// Index 0 holds the target name, so the message words start at 1.
								for(int i = 1; i < args.length; i++) {
									message = message + args[i] + " ";
								}
								player.sendMessage("§cme §a--> " + target.getName() + " §8" + message);
								target.sendMessage("§c" + player.getName() + "§r-> §cme §5" + message);
								message = " ";
							} else {
								player.sendMessage("§cSpieler nicht online!");
							}
						} else {
							player.sendMessage("§cNutze: §6/msg <Player> <Nachricht>");
						}
					} else { 
						player.sendMessage(no_permission);
					
						}
				
	
					}
				
				//MUTE
				if(cmd.getName().equalsIgnoreCase(chat_cmd3)) {
					if(player.hasPermission("essentials.mute")) {
						// Exactly one argument is accepted; any other count gets the usage line.
						if(args.length == 1) {
						Player target = Bukkit.getPlayer(args[0]);
							if(target != null) {
							// Toggles the entry: an absent name is added and a present one
							// removed, so running /mute twice on the same player restores the
							// starting state.
							if(!muted.contains(target.getName())) {
								muted.add(target.getName());
								player.sendMessage("§aDu hasten den Spieler gemutetd!");
							} else if(muted.contains(target.getName())) {
								muted.remove(target.getName());
								player.sendMessage("§cDu hast den Spieler entmuted!");
							}
							} else {
								player.sendMessage("§cSpieler nicht online!");
							}
					   
					} else {
						player.sendMessage("§cNutze: §6/mute <Player>");
					} 
					} else {
						player.sendMessage(no_permission);
					}
				
				}
				
				if(cmd.getName().equalsIgnoreCase(chat_cmd4)) {
					if(player.hasPermission("essentials.registerlink")) {
						
						// With one argument only "info" produces output; any other single word is
						// ignored without a reply.
						if(args.length == 1) {
							
							// contentEquals is case-sensitive, so "Info" does not match, unlike
							// the command name itself.
							if(args[0].contentEquals("info")) {
								
								player.sendMessage("§a------------------------------------");
								player.sendMessage("§b/registerlink youtube   ");
								player.sendMessage("§b/registerlink discord\t  ");
								player.sendMessage("§b/registerlink teamspeak ");
								player.sendMessage("§b/registerlink webside   ");
								player.sendMessage("§cnach dem Commando folgt der Link!");
								player.sendMessage("§a------------------------------------");
							}
						} else if(args.length == 2) {
							
							
							// The four keys share one pattern: the second argument is stored
							// verbatim under link.<key>, and the config is saved at once so the
							// value is written to the file. An unknown key with two arguments does
							// nothing and sends no message.
							if(args[0].contentEquals("youtube")) {
								FileConfiguration config = Main.getPlugin().getConfig();
								String input = args[1];
								
								config.set("link.youtube", input);
								player.sendMessage("§cDu hast den Link verändert!");
								
								Main.getPlugin().saveConfig();
							}
							
							if(args[0].contentEquals("discord")) {
								FileConfiguration config = Main.getPlugin().getConfig();
								String input = args[1];
								
								config.set("link.discord", input);
								player.sendMessage("§cDu hast den Link verändert!");
								
								Main.getPlugin().saveConfig();
							}
							
							if(args[0].contentEquals("teamspeak")) {
								FileConfiguration config = Main.getPlugin().getConfig();
								String input = args[1];
								
								config.set("link.teamspeak", input);
								player.sendMessage("§cDu hast den Link verändert!");
								
								Main.getPlugin().saveConfig();
							}
							
							if(args[0].contentEquals("webside")) {
								FileConfiguration config = Main.getPlugin().getConfig();
								String input = args[1];
								
								config.set("link.webside", input);
								player.sendMessage("§cDu hast den Link verändert!");
								
								Main.getPlugin().saveConfig();
							}
							
						} else {
							player.sendMessage("§cNutze: §6/registerlink <youtube, discord, teamspeak, webside> <Link>");
						}
						
						
					} else {
						player.sendMessage(no_permission);
					}
				}
				
				if(cmd.getName().equalsIgnoreCase(chat_cmd5)) {
					if(player.hasPermission("essentials.link")) {
						// Reads the values that /registerlink wrote. getString yields null for a
						// key that was never set.
						if(args.length == 1) {
							if(args[0].contentEquals("youtube")) {
								FileConfiguration config = Main.getPlugin().getConfig();
								String yt = config.getString("link.youtube");
								
								player.sendMessage("§aUnser YouTube:");
								player.sendMessage(yt);
								
								Main.getPlugin().saveConfig();
								
							}
							if(args[0].contentEquals("discord")) {
								FileConfiguration config = Main.getPlugin().getConfig();
								String dc = config.getString("link.discord");
								
								player.sendMessage("§aUnser Discord:");
								player.sendMessage(dc);
							}
							if(args[0].contentEquals("teamspeak")) {
								FileConfiguration config = Main.getPlugin().getConfig();
								String ts = config.getString("link.teamspeak");
								
								player.sendMessage("§aUnser TeamSpeak:");
								player.sendMessage(ts);
							}
							if(args[0].contentEquals("webside")) {
								FileConfiguration config = Main.getPlugin().getConfig();
								String ws = config.getString("link.webside");
								
								player.sendMessage("§aUnsere Webside:");
								player.sendMessage(ws);
							}
						} else {
							player.sendMessage("§cNutze: §6/registerlink <youtube, discord, teamspeak, webside> <Link>");
						}
					} else {
						player.sendMessage(no_permission);
					}
				}
				
				if(cmd.getName().equalsIgnoreCase(chat_cmd6)) {
					if(player.hasPermission("essentials.afk")) {
						// Announces the change to everyone first, then records the name in the
						// shared afk list.
						Bukkit.broadcastMessage(player.getName() + " §aist jetzt AFK!");
						afk.add(player.getName());
					} else {
						player.sendMessage(no_permission);
					
				}
			
			
		}
	}
		return true;}

}
