/*
 * Stand-in for the Minecraft server (see README): it enables the plugin that plugin.yml names, as a
 * server does, then runs lines from standard input as players and the console would, and prints what
 * each of them receives.
 */
package de.brivivex.server;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.event.player.PlayerRespawnEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class ConsoleServer implements Server, PluginManager {

	private final PrintStream out;
	public final JavaPlugin plugin;
	public final List<Listener> listeners = new ArrayList<>();
	private final Map<String, ServerPlayer> players = new LinkedHashMap<>();
	private final Map<String, World> worlds = new HashMap<>();
	private final CommandSender console = new CommandSender() {

		public void sendMessage(String message) {
			out.println("[console] " + message);
		}

		public boolean hasPermission(String name) {
			return true;
		}
	};

	public static void main(String[] args) throws Exception {
		PrintStream out = new PrintStream(new FileOutputStream(FileDescriptor.out), true, "UTF-8");
		ConsoleServer server = new ConsoleServer(new File("."), out);
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, "UTF-8"));
		for (String line = in.readLine(); line != null && server.handle(line); line = in.readLine()) {
		}
	}

	/** Starts the server in the folder that holds plugins/, and enables the plugin. */
	public ConsoleServer(File folder, PrintStream out) throws ReflectiveOperationException {
		this.out = out;
		Bukkit.setServer(this);
		world("world");
		Map<String, Object> description = new Yaml().load(getClass().getClassLoader().getResourceAsStream("plugin.yml"));
		plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
		Map<String, PluginCommand> commands = new HashMap<>();
		for (Object name : ((Map<?, ?>) description.get("commands")).keySet()) {
			commands.put(name.toString().toLowerCase(), new PluginCommand(name.toString()));
		}
		plugin.init(new File(folder, "plugins/" + description.get("name")), commands);
		plugin.onEnable();
	}

	/** Runs one line as described in README; false once the line is "stop". */
	public boolean handle(String line) {
		String[] words = line.trim().split("\\s+");
		boolean said = words[0].endsWith(":");
		String name = said ? words[0].substring(0, words[0].length() - 1) : words.length > 1 ? words[1] : "";
		ServerPlayer player = players.get(name.toLowerCase());
		try {
			if (words[0].equals("stop")) {
				return false;
			} else if (line.startsWith("/")) {
				command(console, line.substring(1));
			} else if (words[0].equals("join")) {
				join(name, words.length > 2 && words[2].equals("op"));
			} else if (player == null) {
				out.println("Unknown player or line: " + line);
			} else if (said) {
				String text = line.substring(line.indexOf(':') + 1).trim();
				if (text.startsWith("/")) {
					command(player, text.substring(1));
				} else {
					chat(player, text);
				}
			} else if (words[0].equals("quit")) {
				players.remove(name.toLowerCase());
				PlayerQuitEvent event = new PlayerQuitEvent(player, "§e" + name + " left the game");
				callEvent(event);
				broadcast(event.getQuitMessage());
			} else if (words[0].equals("move")) {
				Location from = player.getLocation();
				callEvent(new PlayerMoveEvent(player));
				player.teleport(new Location(world(words[2]), Double.parseDouble(words[3]), Double.parseDouble(words[4]),
						Double.parseDouble(words[5]), words.length > 7 ? Float.parseFloat(words[6]) : from.getYaw(),
						words.length > 7 ? Float.parseFloat(words[7]) : from.getPitch()));
			} else if (words[0].equals("damage")) {
				EntityDamageEvent event = new EntityDamageEvent(player);
				callEvent(event);
				if (!event.isCancelled()) {
					player.health = Math.max(0, player.health - Double.parseDouble(words[2]));
				}
			} else if (words[0].equals("respawn")) {
				// A respawn always starts at 0 64 0 in world in this server. A Minecraft server
				// uses the bed or the world's own spawn point instead.
				PlayerRespawnEvent event = new PlayerRespawnEvent(player, new Location(worlds.get("world"), 0, 64, 0));
				callEvent(event);
				player.teleport(event.getRespawnLocation());
			} else if (words[0].equals("give")) {
				player.getInventory().addItem(new ItemStack(Material.valueOf(words[2].toUpperCase()), 1, (short) 0));
			} else if (words[0].equals("info")) {
				out.println(player.info());
			} else {
				out.println("Unknown player or line: " + line);
			}
		} catch (Exception e) {
			e.printStackTrace(out);
		}
		return true;
	}

	private void join(String name, boolean op) throws ReflectiveOperationException {
		ServerPlayer player = new ServerPlayer(name, op, new Location(worlds.get("world"), 0, 64, 0), out);
		players.put(name.toLowerCase(), player);
		PlayerJoinEvent event = new PlayerJoinEvent(player, "§e" + name + " joined the game");
		callEvent(event);
		broadcast(event.getJoinMessage());
	}

	private void chat(ServerPlayer player, String text) throws ReflectiveOperationException {
		AsyncPlayerChatEvent event = new AsyncPlayerChatEvent(player);
		callEvent(event);
		if (!event.isCancelled()) {
			broadcastMessage("<" + player.getName() + "> " + text);
		}
	}

	private void command(CommandSender sender, String text) {
		String[] words = text.trim().split("\\s+");
		PluginCommand command = plugin.getCommand(words[0]);
		if (command == null) {
			sender.sendMessage("Unknown command. Type \"/help\" for help.");
		} else {
			command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
		}
	}

	private void broadcast(String message) {
		if (message != null) {
			broadcastMessage(message);
		}
	}

	/** Calls each @EventHandler method whose parameter takes the event; one that throws is printed. */
	private void callEvent(Event event) throws ReflectiveOperationException {
		// Handlers run in registration and reflection order. Bukkit applies EventPriority and
		// ignoreCancelled, which play no part here, and it also finds non-public handler methods.
		for (Listener listener : listeners) {
			for (Method method : listener.getClass().getMethods()) {
				if (method.isAnnotationPresent(EventHandler.class) && method.getParameterCount() == 1
						&& method.getParameterTypes()[0].isInstance(event)) {
					try {
						method.invoke(listener, event);
					} catch (InvocationTargetException e) {
						e.getCause().printStackTrace(out);
					}
				}
			}
		}
	}

	private World world(String name) {
		return worlds.computeIfAbsent(name.toLowerCase(), key -> () -> name);
	}

	/**
	 * Only an exact name, ignoring case, finds a player here. Bukkit's getPlayer also matches a
	 * player whose name starts with the given text.
	 */
	public Player getPlayer(String name) {
		return players.get(name.toLowerCase());
	}

	/**
	 * Reaches only the online players, whereas Bukkit's broadcast also goes to the console.
	 */
	public int broadcastMessage(String message) {
		for (ServerPlayer player : players.values()) {
			player.sendMessage(message);
		}
		return players.size();
	}

	/** A null name throws, as on a real server. */
	public World getWorld(String name) {
		return worlds.get(name.toLowerCase());
	}

	public Inventory createInventory(InventoryHolder owner, InventoryType type) {
		return new ServerInventory(type, owner);
	}

	public PluginManager getPluginManager() {
		return this;
	}

	/**
	 * The plugin argument is ignored. The listener is only kept for the reflection in callEvent.
	 */
	public void registerEvents(Listener listener, Plugin plugin) {
		listeners.add(listener);
	}
}
