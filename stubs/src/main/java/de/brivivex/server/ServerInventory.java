// Stand-in for the Minecraft server's inventories (see README): a type, its holder and the items.
package de.brivivex.server;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.bukkit.Material;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

public class ServerInventory implements PlayerInventory {

	private final InventoryType type;
	private final InventoryHolder holder;
	final List<ItemStack> items = new ArrayList<>();

	ServerInventory(InventoryType type, InventoryHolder holder) {
		this.type = type;
		this.holder = holder;
	}

	/**
	 * Never fills: unlike Bukkit, nothing is ever left over, so the returned map is empty.
	 */
	public HashMap<Integer, ItemStack> addItem(ItemStack... add) {
		items.addAll(Arrays.asList(add));
		return new HashMap<>();
	}

	public void remove(Material material) {
		items.removeIf(item -> item.getType() == material);
	}

	@Override
	public String toString() {
		return type + " of " + holder;
	}
}
