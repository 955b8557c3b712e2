// Stand-in for the Bukkit API's Plugin: only what the plug-in calls on it.
package org.bukkit.plugin;

import org.bukkit.configuration.file.FileConfiguration;

public interface Plugin {
	FileConfiguration getConfig();
}
