// Stand-in for the Bukkit API's PlayerInventory: 36 slots and 4 armour slots. The getters hand out
// copies, so an array read once does not change when the inventory does.
package org.bukkit.inventory;

public class PlayerInventory {
	private ItemStack[] contents = new ItemStack[36];
	/** Boots, leggings, chestplate, helmet. */
	private ItemStack[] armor = new ItemStack[4];

	public void setHelmet(ItemStack item) {
		armor[3] = item;
	}
	public void setChestplate(ItemStack item) {
		armor[2] = item;
	}
	public void setLeggings(ItemStack item) {
		armor[1] = item;
	}
	public void setBoots(ItemStack item) {
		armor[0] = item;
	}
	public void setItem(int slot, ItemStack item) {
		contents[slot] = item;
	}
	public ItemStack[] getContents() {
		return contents.clone();
	}
	/**
	 * Any length is taken; Bukkit throws for more items than the inventory holds.
	 */
	public void setContents(ItemStack[] items) {
		contents = items.clone();
	}
	public ItemStack[] getArmorContents() {
		return armor.clone();
	}
	public void setArmorContents(ItemStack[] items) {
		armor = items.clone();
	}
	/** Empties the slots and the armour. */
	public void clear() {
		contents = new ItemStack[36];
		armor = new ItemStack[4];
	}
}
