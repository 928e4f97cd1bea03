// Stand-in for the Bukkit API: a titled row of slots.
package org.bukkit.inventory;

public class Inventory {
	private static final int MAX_STACK = 64;
	private final ItemStack[] contents;
	private final String title;

	public Inventory(int size, String title) {
		this.contents = new ItemStack[size];
		this.title = title;
	}

	public String getName() {
		return title;
	}

	public int getSize() {
		return contents.length;
	}

	public ItemStack getItem(int slot) {
		return contents[slot];
	}

	public void clear() {
		java.util.Arrays.fill(contents, null);
	}

	/** Tops up similar stacks first, then puts what is left in the first empty slots. */
	public void addItem(ItemStack... items) {
		for (ItemStack item : items) {
			int left = item.amount;
			for (int i = 0; i < contents.length && left > 0; i++) {
				if (contents[i] != null && contents[i].isSimilar(item)) {
					int moved = Math.min(left, MAX_STACK - contents[i].amount);
					contents[i].amount += moved;
					left -= moved;
				}
			}
			for (int i = 0; i < contents.length && left > 0; i++) {
				if (contents[i] == null) {
					contents[i] = item.clone();
					contents[i].amount = Math.min(left, MAX_STACK);
					left -= contents[i].amount;
				}
			}
		}
	}
}
