// Stand-in for the Bukkit API's scheduler: runs each delayed task on the server tick it is due.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

import org.bukkit.plugin.Plugin;

public class BukkitScheduler {
	private final Map<Integer, Runnable> tasks = new TreeMap<Integer, Runnable>();
	private final Map<Integer, Long> dueTicks = new HashMap<Integer, Long>();
	private long currentTick;
	private int lastId;

	/**
	 * The stub ignores plugin, unlike Bukkit, which rejects disabled plugins.
	 */
	public int scheduleSyncDelayedTask(Plugin plugin, Runnable task, long delay) {
		tasks.put(++lastId, task);
		dueTicks.put(lastId, currentTick + delay);
		return lastId;
	}
	/** Advances one tick and runs, in the order they were scheduled, the tasks due by then. */
	public void tick() {
		currentTick++;
		for (Integer id : new ArrayList<Integer>(tasks.keySet())) {
			if (dueTicks.get(id) <= currentTick) {
				dueTicks.remove(id);
				tasks.remove(id).run();
			}
		}
	}
}
