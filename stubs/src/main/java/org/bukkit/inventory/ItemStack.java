// Stand-in for the Bukkit API: an amount of one material with its data value and display name.
package org.bukkit.inventory;

import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemStack {
	private final Material type;
	private final short data;
	int amount;
	private String displayName;

	public ItemStack(Material type, int amount, short data) {
		this.type = type;
		this.amount = amount;
		this.data = data;
	}

	/** A copy: changing it leaves this stack as it is. */
	public ItemMeta getItemMeta() {
		return new ItemMeta(displayName);
	}

	public void setItemMeta(ItemMeta meta) {
		displayName = meta.getDisplayName();
	}

	public boolean isSimilar(ItemStack other) {
		return type == other.type && data == other.data
				&& (displayName == null ? other.displayName == null : displayName.equals(other.displayName));
	}

	@Override
	public ItemStack clone() {
		ItemStack copy = new ItemStack(type, amount, data);
		copy.displayName = displayName;
		return copy;
	}

	@Override
	public String toString() {
		return type + ":" + data + " x" + amount + (displayName == null ? "" : " " + displayName);
	}
}
