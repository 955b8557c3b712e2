// Stand-in for the Bukkit API's event called when a player dies.
package org.bukkit.event.entity;

import org.bukkit.entity.Player;

public class PlayerDeathEvent {
	private final Player entity;
	private String deathMessage;
	private boolean keepInventory;

	public PlayerDeathEvent(Player entity, String deathMessage) {
		this.entity = entity;
		this.deathMessage = deathMessage;
	}
	public Player getEntity() {
		return entity;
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
