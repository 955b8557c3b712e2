// Stand-in for a player on the stand-in server. An op has every permission, any other player none.
package org.bukkit.entity;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.PlayerInventory;

public class Player implements CommandSender {
	private final Server server;
	private final String name;
	private final UUID uniqueId;
	private final PlayerInventory inventory = new PlayerInventory();
	private Location location;
	private double health = 20;
	private int foodLevel = 20;
	private int level;
	private float exp;
	private boolean op;

	/** The id is made from the name, as a server without sign-in does. */
	public Player(Server server, String name, Location location) {
		this.server = server;
		this.name = name;
		this.uniqueId = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
		this.location = location;
	}
	public UUID getUniqueId() {
		return uniqueId;
	}
	public String getName() {
		return name;
	}
	public String getDisplayName() {
		return name;
	}
	public void sendMessage(String message) {
		server.tell(name, message);
	}
	public boolean hasPermission(String permission) {
		return op;
	}
	public void setOp(boolean op) {
		this.op = op;
	}
	public PlayerInventory getInventory() {
		return inventory;
	}
	public Location getLocation() {
		return location;
	}
	public void teleport(Location location) {
		this.location = location;
		server.log(name + " teleported to " + location);
	}
	public double getHealth() {
		return health;
	}
	/**
	 * This stub has no range check, unlike Bukkit, whose setHealth throws IllegalArgumentException
	 * for values below zero or above the maximum health.
	 */
	public void setHealth(double health) {
		this.health = health;
	}
	public int getFoodLevel() {
		return foodLevel;
	}
	public void setFoodLevel(int foodLevel) {
		this.foodLevel = foodLevel;
	}
	public int getLevel() {
		return level;
	}
	public void setLevel(int level) {
		this.level = level;
	}
	public float getExp() {
		return exp;
	}
	public void setExp(float exp) {
		this.exp = exp;
	}
}
