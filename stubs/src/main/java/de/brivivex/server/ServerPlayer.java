// Stand-in for the Minecraft server's players (see README): their state, and what they receive printed.
package de.brivivex.server;

import java.io.PrintStream;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class ServerPlayer implements Player {

	private final String name;
	private final boolean op;
	private final PrintStream out;
	private final ServerInventory inventory = new ServerInventory(InventoryType.PLAYER, this);
	private final ServerInventory enderChest = new ServerInventory(InventoryType.ENDER_CHEST, this);
	private final Map<PotionEffectType, PotionEffect> effects = new LinkedHashMap<>();
	private Location location;
	private Inventory open;
	double health = 20;
	private int foodLevel = 20;
	private GameMode gameMode = GameMode.SURVIVAL;
	private boolean allowFlight;
	private float flySpeed = 0.1f;
	private float walkSpeed = 0.2f;

	ServerPlayer(String name, boolean op, Location location, PrintStream out) {
		this.name = name;
		this.op = op;
		this.location = location;
		this.out = out;
	}

	public String getName() {
		return name;
	}

	/** An op has every permission, anyone else none. */
	public boolean hasPermission(String permission) {
		return op;
	}

	public void sendMessage(String message) {
		out.println("[" + name + "] " + message);
	}

	public PlayerInventory getInventory() {
		return inventory;
	}

	public Inventory getEnderChest() {
		return enderChest;
	}

	public InventoryView openInventory(Inventory inventory) {
		open = inventory;
		return new InventoryView() {
		};
	}

	/** Opens a crafting table; the stand-in has no recipes, so it shows as a WORKBENCH inventory. */
	public InventoryView openWorkbench(Location location, boolean force) {
		return openInventory(new ServerInventory(InventoryType.WORKBENCH, this));
	}

	public void updateInventory() {
	}

	public void playSound(Location location, Sound sound, float volume, float pitch) {
		out.println("[" + name + "] (sound " + sound + ")");
	}

	public Location getLocation() {
		return location;
	}

	public World getWorld() {
		return location.getWorld();
	}

	/**
	 * Always succeeds and fires no PlayerTeleportEvent, unlike Bukkit, where a cancelled teleport
	 * returns false.
	 */
	public boolean teleport(Location location) {
		this.location = location;
		return true;
	}

	/**
	 * Takes any value, whereas Bukkit refuses health below 0 or above the maximum.
	 */
	public void setHealth(double health) {
		this.health = health;
	}

	public void setFoodLevel(int value) {
		foodLevel = value;
	}

	public GameMode getGameMode() {
		return gameMode;
	}

	public void setGameMode(GameMode mode) {
		gameMode = mode;
	}

	public boolean getAllowFlight() {
		return allowFlight;
	}

	public void setAllowFlight(boolean flight) {
		allowFlight = flight;
	}

	/** As in Bukkit, a speed below -1 or above 1 is refused with an IllegalArgumentException. */
	public void setFlySpeed(float value) {
		if (value < -1 || value > 1) {
			throw new IllegalArgumentException(value + " is not between -1 and 1");
		}
		flySpeed = value;
	}

	/**
	 * No range check here, unlike setFlySpeed and Bukkit, which refuses values outside -1 to 1.
	 */
	public void setWalkSpeed(float value) {
		walkSpeed = value;
	}

	/**
	 * Replaces an existing effect of the same type. Bukkit's one-argument form keeps the old one
	 * and returns false.
	 */
	public boolean addPotionEffect(PotionEffect effect) {
		effects.put(effect.getType(), effect);
		return true;
	}

	public void removePotionEffect(PotionEffectType type) {
		effects.remove(type);
	}

	/** The line that "info" prints. */
	String info() {
		World world = getWorld();
		return name + ": world " + (world == null ? null : world.getName()) + " at " + location.getX() + " "
				+ location.getY() + " " + location.getZ() + ", yaw " + location.getYaw() + ", pitch "
				+ location.getPitch() + ", health " + health + ", food " + foodLevel + ", " + gameMode + ", flight "
				+ allowFlight + ", fly speed " + flySpeed + ", walk speed " + walkSpeed + ", effects "
				+ effects.values() + ", open " + open + ", items " + inventory.items;
	}

	@Override
	public String toString() {
		return name;
	}
}
