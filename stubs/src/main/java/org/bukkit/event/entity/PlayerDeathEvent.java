// Stand-in for the Bukkit API's event called when a player dies.
package org.bukkit.event.entity;

import java.util.List;

import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class PlayerDeathEvent {
	private final Player entity;
	private final List<ItemStack> drops;
	private String deathMessage;
	private boolean keepInventory;

	public PlayerDeathEvent(Player entity, List<ItemStack> drops, String deathMessage) {
		this.entity = entity;
		this.drops = drops;
		this.deathMessage = deathMessage;
	}
	public Player getEntity() {
		return entity;
	}
	/** The items that fall to the ground after the event; a handler may change the list. */
	public List<ItemStack> getDrops() {
		return drops;
	}
	public String getDeathMessage() {
		return deathMessage;
	}
	public void setDeathMessage(String deathMessage) {
		this.deathMessage = deathMessage;
	}
	public boolean getKeepInventory() {
		return keepInventory;
	}
	public void setKeepInventory(boolean keepInventory) {
		this.keepInventory = keepInventory;
	}
}
