// Stand-in for the Bukkit API's static entry point: it hands each call on to the running stand-in Server.
package org.bukkit;

import java.util.ArrayList;
import java.util.Collection;

import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;

public final class Bukkit {
	static Server server;

	public static PluginManager getPluginManager() {
		return server.pluginManager;
	}
	public static Collection<Player> getOnlinePlayers() {
		return new ArrayList<Player>(server.players.values());
	}
	public static World getWorld(String name) {
		return server.worlds.get(name);
	}
	public static BukkitScheduler getScheduler() {
		return server.scheduler;
	}
	public static void broadcastMessage(String message) {
		server.tell("all", message);
	}
}
