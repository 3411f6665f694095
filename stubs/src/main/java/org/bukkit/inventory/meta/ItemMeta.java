// Stand-in for the Bukkit 1.8.8 API (see README): only the members that the plugin and the console server call.
package org.bukkit.inventory.meta;

public interface ItemMeta {

	void setDisplayName(String name);
}
