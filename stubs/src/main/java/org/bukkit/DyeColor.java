// Stand-in for the Bukkit API: the dye colours the plugin uses, with each wool's data value.
package org.bukkit;

public enum DyeColor {
	WHITE(0), ORANGE(1), LIGHT_BLUE(3), YELLOW(4), LIME(5), PINK(6), GRAY(7), CYAN(9), PURPLE(10),
	BLUE(11), GREEN(13), RED(14);

	private final byte data;

	DyeColor(int data) {
		this.data = (byte) data;
	}

	public byte getData() {
		return data;
	}
}
