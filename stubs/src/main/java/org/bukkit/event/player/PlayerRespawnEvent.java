// Stand-in for the Bukkit API's event called when a dead player comes back, before they are put at
// the respawn place.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

/**
 * Bukkit's event also lets a handler set the respawn place; this one cannot.
 */
public class PlayerRespawnEvent {
	private final Player player;

	public PlayerRespawnEvent(Player player) {
		this.player = player;
	}
	public Player getPlayer() {
		return player;
	}
}
