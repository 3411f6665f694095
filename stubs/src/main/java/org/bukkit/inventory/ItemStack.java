// Stand-in for the Bukkit 1.8.8 API (see README): only the members that the plugin and the console server call.
package org.bukkit.inventory;

import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.SkullMeta;

/**
 * getItemMeta caches one meta object per stack and returns that same object, so edits take effect
 * without setItemMeta; Bukkit returns a copy on each call.
 */
public class ItemStack {

	private final Material type;
	private final int amount;
	private final short damage;
	private ItemMeta meta;

	public ItemStack(Material type, int amount, short damage) {
		this.type = type;
		this.amount = amount;
		this.damage = damage;
	}

	public Material getType() {
		return type;
	}

	public ItemMeta getItemMeta() {
		if (meta == null) {
			meta = type == Material.SKULL_ITEM ? new Skull() : new Meta();
		}
		return meta;
	}

	public boolean setItemMeta(ItemMeta meta) {
		this.meta = meta;
		return true;
	}

	@Override
	public String toString() {
		return type + ":" + damage + " x" + amount + (meta == null ? "" : " " + meta);
	}

	private static class Meta implements ItemMeta {

		String displayName;

		public void setDisplayName(String name) {
			displayName = name;
		}

		@Override
		public String toString() {
			return "name " + displayName;
		}
	}

	private static class Skull extends Meta implements SkullMeta {

		private String owner;

		public boolean setOwner(String owner) {
			this.owner = owner;
			return true;
		}

		@Override
		public String toString() {
			return super.toString() + " owner " + owner;
		}
	}
}
