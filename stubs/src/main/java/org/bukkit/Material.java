// Stand-in for the Bukkit API's Material: only what the plug-in names, with its item id.
package org.bukkit;

public enum Material {
	AIR(0);

	private final int id;

	Material(int id) {
		this.id = id;
	}
	public int getId() {
		return id;
	}
}
