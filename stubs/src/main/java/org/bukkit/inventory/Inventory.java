// Stand-in for the Bukkit 1.8.8 API (see README): only the members that the plugin and the console server call.
package org.bukkit.inventory;

import java.util.HashMap;

import org.bukkit.Material;

public interface Inventory {

	HashMap<Integer, ItemStack> addItem(ItemStack... items);

	void remove(Material material);
}
