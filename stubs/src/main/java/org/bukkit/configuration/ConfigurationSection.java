// Stand-in for a section of a Bukkit configuration: nested maps, read and written by dotted paths.
package org.bukkit.configuration;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

public class ConfigurationSection {
	protected final Map<String, Object> values;

	protected ConfigurationSection(Map<String, Object> values) {
		this.values = values;
	}
	public ConfigurationSection getConfigurationSection(String path) {
		Object value = get(path);
		return value instanceof Map ? new ConfigurationSection(map(value)) : null;
	}
	/** The section's own keys; no caller here asks for the deep ones. */
	public Set<String> getKeys(boolean deep) {
		return new LinkedHashSet<String>(values.keySet());
	}
	public String getString(String path) {
		Object value = get(path);
		return value == null || value instanceof Map ? null : value.toString();
	}
	/** Sets the value, making the sections on the way; null removes it. */
	public void set(String path, Object value) {
		Map<String, Object> parent = parent(path, true);
		if (value == null) {
			parent.remove(last(path));
		} else {
			parent.put(last(path), value);
		}
	}
	public ConfigurationSection createSection(String path) {
		Map<String, Object> section = new LinkedHashMap<String, Object>();
		set(path, section);
		return new ConfigurationSection(section);
	}
	private Object get(String path) {
		Map<String, Object> parent = parent(path, false);
		return parent == null ? null : parent.get(last(path));
	}
	/** The map that holds the path's last part, or null if a section on the way is missing and not to be made. */
	private Map<String, Object> parent(String path, boolean make) {
		Map<String, Object> map = values;
		String[] parts = path.split("\\.");
		for (int i = 0; i < parts.length - 1 && map != null; i++) {
			Object next = map.get(parts[i]);
			if (make && !(next instanceof Map)) {
				next = new LinkedHashMap<String, Object>();
				map.put(parts[i], next);
			}
			map = next instanceof Map ? map(next) : null;
		}
		return map;
	}
	private static String last(String path) {
		return path.substring(path.lastIndexOf('.') + 1);
	}
	@SuppressWarnings("unchecked")
	private static Map<String, Object> map(Object value) {
		return (Map<String, Object>) value;
	}
}
