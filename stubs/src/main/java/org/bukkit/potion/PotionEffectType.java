// Stand-in for the Bukkit 1.8.8 API (see README): only the members that the plugin and the console server call.
package org.bukkit.potion;

public abstract class PotionEffectType {

	public static final PotionEffectType SLOW_DIGGING = new PotionEffectType("SLOW_DIGGING") {
	};
	public static final PotionEffectType JUMP = new PotionEffectType("JUMP") {
	};

	private final String name;

	private PotionEffectType(String name) {
		this.name = name;
	}

	@Override
	public String toString() {
		return name;
	}
}
