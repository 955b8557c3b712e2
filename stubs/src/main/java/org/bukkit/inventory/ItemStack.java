// Stand-in for the Bukkit API's ItemStack: one item of a numeric type id.
package org.bukkit.inventory;

import org.bukkit.Material;

/**
 * Unlike Bukkit's ItemStack, this has no amount and no equals.
 */
public class ItemStack {
	private final int typeId;

	public ItemStack(int typeId) {
		this.typeId = typeId;
	}
	public ItemStack(Material type) {
		this(type.getId());
	}
	@Override
	public String toString() {
		return String.valueOf(typeId);
	}
}
