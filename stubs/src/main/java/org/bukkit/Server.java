// Stand-in for a Minecraft server that runs Bukkit plug-ins: it loads them as their plugin.yml
// says, hands them commands and events, runs their delayed tasks tick by tick and disables them
// on stop. It prints every message with whom it went to.
package org.bukkit;

import java.io.File;
import java.io.InputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.event.player.PlayerRespawnEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.yaml.snakeyaml.Yaml;

public class Server {
	final Map<String, Player> players = new LinkedHashMap<String, Player>();
	final Map<String, World> worlds = new HashMap<String, World>();
	final PluginManager pluginManager = new PluginManager();
	final BukkitScheduler scheduler = new BukkitScheduler();
	private final List<JavaPlugin> plugins = new ArrayList<JavaPlugin>();
	private final Map<String, JavaPlugin> commands = new HashMap<String, JavaPlugin>();
	private final File folder;
	private final PrintStream out;
	public final CommandSender console = new CommandSender() {
		public void sendMessage(String message) {
			tell("console", message);
		}
		public boolean hasPermission(String permission) {
			return true;
		}
	};

	/** A server whose plug-ins keep their data under folder/plugins, with the world "world". */
	public Server(File folder, PrintStream out) {
		this.folder = folder;
		this.out = out;
		worlds.put("world", new World("world"));
		Bukkit.server = this;
	}
	/** Reads plugin.yml through the loader, makes its main class with the data folder plugins/<name>/ and enables it. */
	public JavaPlugin load(ClassLoader loader) throws Exception {
		Map<String, Object> description;
		try (InputStream in = loader.getResource("plugin.yml").openStream()) {
			description = new Yaml().load(in);
		}
		JavaPlugin plugin = Class.forName((String) description.get("main"), true, loader).asSubclass(JavaPlugin.class).newInstance();
		plugin.init(new File(new File(folder, "plugins"), (String) description.get("name")));
		Map<?, ?> declared = (Map<?, ?>) description.get("commands");
		if (declared != null) {
			for (Object label : declared.keySet()) {
				commands.put(label.toString().toLowerCase(), plugin);
			}
		}
		plugins.add(plugin);
		plugin.onEnable();
		return plugin;
	}
	/** Hands a typed command line, without its slash, to the plug-in that declares its label. */
	public void dispatch(CommandSender sender, String line) {
		String[] words = line.trim().split("\\s+");
		JavaPlugin plugin = commands.get(words[0].toLowerCase());
		if (plugin == null) {
			sender.sendMessage("Unknown command: " + words[0]);
		} else {
			// The returned boolean is ignored; Bukkit sends the command's plugin.yml usage when it
			// is false.
			plugin.onCommand(sender, new Command(), words[0], Arrays.copyOfRange(words, 1, words.length));
		}
	}
	public Player connect(String name) {
		Player player = new Player(this, name, spawn());
		players.put(name, player);
		log(name + " joined the game");
		return player;
	}
	/** Where players join and respawn. */
	private Location spawn() {
		return new Location(worlds.get("world"), 0, 64, 0);
	}
	public Player getPlayer(String name) {
		return players.get(name);
	}
	/**
	 * Prints the death message unless a handler set it to null, drops what is left in the drops,
	 * clears the inventory unless a handler kept it, and respawns the player at once: the respawn
	 * event, then the world's spawn with full health and food and no level or experience.
	 */
	public void kill(Player player) {
		List<ItemStack> drops = new ArrayList<ItemStack>(Arrays.asList(player.getInventory().getContents()));
		drops.addAll(Arrays.asList(player.getInventory().getArmorContents()));
		drops.removeAll(Collections.singleton(null));
		player.setHealth(0);
		PlayerDeathEvent event = new PlayerDeathEvent(player, drops, player.getName() + " died");
		pluginManager.callEvent(event);
		if (event.getDeathMessage() != null) {
			tell("all", event.getDeathMessage());
		}
		if (!event.getDrops().isEmpty()) {
			log(player.getName() + " dropped " + event.getDrops());
		}
		if (!event.getKeepInventory()) {
			player.getInventory().clear();
		}
		// Bukkit respawns only when the client asks; here it follows the death at once.
		pluginManager.callEvent(new PlayerRespawnEvent(player));
		log(player.getName() + " respawned");
		player.teleport(spawn());
		player.setHealth(20);
		player.setFoodLevel(20);
		player.setLevel(0);
		player.setExp(0);
	}
	public void quit(Player player) {
		pluginManager.callEvent(new PlayerQuitEvent(player));
		players.remove(player.getName());
		log(player.getName() + " left the game");
	}
	public void tick() {
		scheduler.tick();
	}
	public void stop() {
		for (JavaPlugin plugin : plugins) {
			plugin.onDisable();
		}
		plugins.clear();
	}
	/** Prints a message with whom it went to, its colour codes taken out. */
	public void tell(String to, String message) {
		log("[" + to + "] " + message.replaceAll("\u00a7.", ""));
	}
	public void log(String line) {
		out.println(line);
	}
}
