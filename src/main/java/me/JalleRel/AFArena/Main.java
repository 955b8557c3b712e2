/*
 * Runs two-player arena duels on a Bukkit server. Players queue with /arena join, and when two are
 * queued and a free arena with both spawns set exists, checkArenas reserves it. After a
 * three-second countdown it saves each player's inventory, armor, health, hunger, experience and
 * location, sends them to the arena's two spawns and gives out the arena's items. A death or quit
 * of one fighter announces the other as winner, and resetPlayer restores saved state from
 * per-player maps keyed by UUID string; the arena is then freed and the queue checked again. Admin
 * subcommands create, remove and position arenas in config.yml, which reloadArenas reads at
 * enable.
 */
package me.JalleRel.AFArena;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.Set;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.event.player.PlayerRespawnEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Serves as both the plugin and its own event listener, registered in onEnable.
 */
public class Main extends JavaPlugin implements Listener {
	/**
	 * Holds queued players' UUID strings in join order; checkArenas pairs the entries at index 0
	 * and 1.
	 */
	ArrayList<String> queueList = new ArrayList<String>();
	/**
	 * Maps each arena name to its state: -1 until both spawns are set, 0 once it can be used for a
	 * match, 1 while a match uses it.
	 */
	HashMap<String, Integer> arenaList = new HashMap<String, Integer>(); // -1 == disabled, 0 == enabled, 1 == in use
	/**
	 * Maps a fighter's UUID string to the arena name from the moment checkArenas pairs them until
	 * resetPlayer or onDeath removes it; onDeath and onDisconnect find the opponent as the other
	 * key with the same arena name.
	 */
	HashMap<String, String> playerArenas = new HashMap<String, String>();
	/**
	 * These saved-state maps are filled in the countdown task just before each change is applied,
	 * and resetPlayer empties them one entry at a time, applying only what it finds.
	 */
	HashMap<String, ItemStack[]> playerInventory = new HashMap<String, ItemStack[]>();
	HashMap<String, ItemStack[]> playerArmor = new HashMap<String, ItemStack[]>();
	HashMap<String, Integer> playerHunger = new HashMap<String, Integer>();
	HashMap<String, Double> playerHealth = new HashMap<String, Double>();
	HashMap<String, Integer> playerLevels = new HashMap<String, Integer>();
	HashMap<String, Float> playerExp = new HashMap<String, Float>();
	HashMap<String, Location> playerLocs = new HashMap<String, Location>();
	/**
	 * Set in onEnable so the delayed match task can read the config through it.
	 */
	static Plugin pl;
	@Override
	public void onEnable() {
		// Writes the bundled config.yml only if none exists yet.
		this.saveDefaultConfig();
		Bukkit.getPluginManager().registerEvents(this, this);
		// Arenas are loaded only as -1 or 0, never 1, so after a restart no arena is left marked
		// in use.
		reloadArenas();
		pl = this;
	}
	public void onDisable() {
		// resetPlayer changes only players with saved entries, so fighters get their things and
		// location back before the plugin unloads.
		for(Player p : Bukkit.getOnlinePlayers()) {
			resetPlayer(p);
		}
	}
	/**
	 * Takes a player's UUID string out of the queue in three passes: an index search for the
	 * player's id, a second index search for the id of the online player with the same name, and a
	 * final remove by value. Each index pass removes only a match found after index 0; the last
	 * call also takes an entry at the head. A player not in the queue leaves it unchanged.
	 */
	public void removeFromQueue(Player p) {
		int count = 0;
		int remove = -1;
		for(String m : queueList) {
			if(m.equalsIgnoreCase(p.getUniqueId().toString())) {
				remove = count;
				break;
			}
			count++;
		}
		if(remove > 0) {
			queueList.remove(remove);
		}
		String uuid = "";
		for(Player online : Bukkit.getOnlinePlayers()) {
			if(online.getName().equals(p.getName())) {
				uuid = online.getUniqueId().toString();
			}
		}
		int count2 = 0;
		int remove2 = -1;
		for(String m : queueList) {
			if(m.equalsIgnoreCase(uuid)) {
				remove2 = count2;
				break;
			}
			count2++;
		}
		if(remove2 > 0) {
			queueList.remove(remove2);
		}
		queueList.remove(p.getUniqueId().toString());
	}
	/**
	 * Sets each configured arena to -1 when either spawn is still the text none and to 0
	 * otherwise; with no arenas section nothing changes.
	 */
	public void reloadArenas() {
		if(getConfig().getConfigurationSection("arenas") != null) {
		Set<String> arenas = getConfig().getConfigurationSection("arenas").getKeys(false);
		
		if(arenas == null)
			return;
		
		for(String s : arenas) {
			if(getConfig().getString("arenas." + s + ".spawn1").equalsIgnoreCase("none") || getConfig().getString("arenas." + s + ".spawn2").equalsIgnoreCase("none")) {
				arenaList.put(s, -1);
			} else {
				arenaList.put(s, 0);
			}
		}
		}
	}
	/**
	 * Turns a world,x,y,z string as written by the spawn subcommand into a Location; for example
	 * "arena,10.5,64.0,-3.0" splits into four parts and yields that point in the world named
	 * arena.
	 */
	public Location parseLoc(String s) {
		String[] splits = s.split(",");
		return new Location(Bukkit.getWorld(splits[0]), Double.parseDouble(splits[1]), Double.parseDouble(splits[2]), Double.parseDouble(splits[3]));
	}
	/**
	 * Reads the arena's comma-separated numeric ids and makes one item of each. With the default
	 * list 298,299,300,301,272 written by create, the first four each match one of the groups
	 * below and are worn, and 272 goes to inventory slot 0.
	 */
	public void giveItems(Player p, String arena) {
		String s = getConfig().getString("arenas." + arena + ".items");
		String[] ids = s.split(",");
		int slot = 0;
		for(String idText : ids) {
			int id = Integer.parseInt(idText);
			ItemStack item = new ItemStack(id);
			// armor ids go into their armor slot, everything else fills the inventory in order
			if(id == 298 || id == 302 || id == 306 || id == 310 || id == 314) {
				p.getInventory().setHelmet(item);
				continue;
			}
			if(id == 299 || id == 303 || id == 307 || id == 311 || id == 315) {
				p.getInventory().setChestplate(item);
				continue;
			}
			if(id == 300 || id == 304 || id == 308 || id == 312 || id == 316) {
				p.getInventory().setLeggings(item);
				continue;
			}
			if(id == 301 || id == 305 || id == 309 || id == 313 || id == 317) {
				p.getInventory().setBoots(item);
				continue;
			}
			// slot advances only for non-armor items, so they fill slots 0, 1, 2 and on without
			// gaps.
			p.getInventory().setItem(slot, item);
			slot++;
		}
	}
	/**
	 * Starts at most one match per call, and only when two or more players are queued and at least
	 * one arena is in state 0.
	 */
	public void checkArenas() {
		if(queueList.size() > 1) {
			int arenasFound = 0;
			for(Map.Entry<String, Integer> e : arenaList.entrySet()) {
				if(e.getValue() == 0) {
					arenasFound++;
				}
			}
			if(arenasFound > 0) {
				// Picks evenly among free arenas by counting them, drawing an index, then walking
				// the unchanged map again to the free entry at that position; with three free
				// arenas and a draw of 2, the third free one in iteration order is chosen.
				Random rand = new Random();
				int arenaNum = rand.nextInt(arenasFound);
				String arenaName = "";
				int counter = 0;
				for(Map.Entry<String, Integer> e : arenaList.entrySet()) {
					if(e.getValue() == 0) {
						if(counter == arenaNum) {
							arenaName = e.getKey();
							break;
						}
						counter++;
					}
				}
				// Marking the arena in use now, before the countdown, keeps a later call from
				// giving it to another pair.
				arenaList.put(arenaName, 1);
				String formattedJoin = getConfig().getString("joinMessage");
				formattedJoin = ChatColor.translateAlternateColorCodes('&', formattedJoin);
				Player queued1 = null;
				Player queued2 = null;
				// Queue entries are matched to online players by id; a player who leaves is taken
				// out of the queue, so both of the first two are online.
				for(Player p : Bukkit.getOnlinePlayers()) {
					if(p.getUniqueId().toString().equalsIgnoreCase(queueList.get(0))) {
						queued1 = p;
					}
					if(p.getUniqueId().toString().equalsIgnoreCase(queueList.get(1))) {
						queued2 = p;
					}
				}
				// Recording the arena at once makes join refuse these players and lets a death or
				// quit during the countdown end the match through onDeath or onDisconnect.
				playerArenas.put(queued1.getUniqueId().toString(), arenaName);
				playerArenas.put(queued2.getUniqueId().toString(), arenaName);
				queued1.sendMessage(ChatColor.GREEN + "" + ChatColor.ITALIC + "Entering arena in 3...");
				queued2.sendMessage(ChatColor.GREEN + "" + ChatColor.ITALIC + "Entering arena in 3...");
				formattedJoin = formattedJoin.replace("%Player1", queued1.getDisplayName());
				formattedJoin = formattedJoin.replace("%Player2", queued2.getDisplayName());
				
				// Final copies for the delayed task, which looks the players up again by id since
				// either may be gone by then.
				final String uuid1 = queued1.getUniqueId().toString();
				final String uuid2 = queued2.getUniqueId().toString();
				final String name = arenaName;
				final String joinMessage = formattedJoin;
				
				// Taking both out of the queue moves the next two queued players to indexes 0 and
				// 1 for the next call.
				removeFromQueue(queued1);
				removeFromQueue(queued2);
				removeFromQueue(queued1);
				removeFromQueue(queued2);
				removeFromQueue(queued1);
				removeFromQueue(queued2);
				
				// 3 * 20 ticks is three seconds at the server's normal twenty ticks per second,
				// matching the countdown text.
				Bukkit.getScheduler().scheduleSyncDelayedTask(this, new Runnable() {
				
					@Override
					public void run() {
						Player player1 = null;
						Player player2 = null;
						for(Player p : Bukkit.getOnlinePlayers()) {
							if(p.getUniqueId().toString().equalsIgnoreCase(uuid1)) {
								player1 = p;
							}
							if(p.getUniqueId().toString().equalsIgnoreCase(uuid2)) {
								player2 = p;
							}
						}
						// Either player may have quit or died during the countdown, which ended the
						// match and took both arena entries; the match is then dropped.
						if(player1 == null || player2 == null || !playerArenas.containsKey(uuid1) || !playerArenas.containsKey(uuid2)) {
							return;
						}
						Bukkit.broadcastMessage(joinMessage);
						
						// Each value is saved just before it is changed, so resetPlayer can
						// restore level, experience, location, armor, inventory, health and
						// hunger.
						playerArenas.put(player1.getUniqueId().toString(), name);
						playerLevels.put(player1.getUniqueId().toString(), player1.getLevel());
						player1.setLevel(0);
						playerExp.put(player1.getUniqueId().toString(), player1.getExp());
						player1.setExp(0);
						// The location is saved before the teleport so resetPlayer returns the
						// player to where they stood.
						playerLocs.put(player1.getUniqueId().toString(), player1.getLocation());
						player1.teleport(parseLoc(pl.getConfig().getString("arenas." + name + ".spawn1")));
						// Armor is stored and emptied before the inventory contents are stored and
						// cleared; resetPlayer puts the contents back first and the armor after.
						playerArmor.put(player1.getUniqueId().toString(), player1.getInventory().getArmorContents());
						player1.getInventory().setHelmet(new ItemStack(Material.AIR));
						player1.getInventory().setChestplate(new ItemStack(Material.AIR));
						player1.getInventory().setLeggings(new ItemStack(Material.AIR));
						player1.getInventory().setBoots(new ItemStack(Material.AIR));
						playerInventory.put(player1.getUniqueId().toString(), player1.getInventory().getContents());
						player1.getInventory().clear();
						playerHealth.put(player1.getUniqueId().toString(), player1.getHealth());
						playerHunger.put(player1.getUniqueId().toString(), player1.getFoodLevel());
						player1.setHealth(20.0);
						player1.setFoodLevel(20);
						giveItems(player1, name);
						
						playerArenas.put(player2.getUniqueId().toString(), name);
						playerLevels.put(player2.getUniqueId().toString(), player2.getLevel());
						player2.setLevel(0);
						playerExp.put(player2.getUniqueId().toString(), player2.getExp());
						player2.setExp(0);
						playerLocs.put(player2.getUniqueId().toString(), player2.getLocation());
						player2.teleport(parseLoc(pl.getConfig().getString("arenas." + name + ".spawn2")));
						playerArmor.put(player2.getUniqueId().toString(), player2.getInventory().getArmorContents());
						player2.getInventory().setHelmet(new ItemStack(Material.AIR));
						player2.getInventory().setChestplate(new ItemStack(Material.AIR));
						player2.getInventory().setLeggings(new ItemStack(Material.AIR));
						player2.getInventory().setBoots(new ItemStack(Material.AIR));
						playerInventory.put(player2.getUniqueId().toString(), player2.getInventory().getContents());
						player2.getInventory().clear();
						playerHealth.put(player2.getUniqueId().toString(), player2.getHealth());
						playerHunger.put(player2.getUniqueId().toString(), player2.getFoodLevel());
						player2.setHealth(20.0);
						player2.setFoodLevel(20);
						giveItems(player2, name);
					}
				
				}, 3 * 20);
			}
		}
	}
	/**
	 * Restores and deletes each saved value the player has, in any combination, and drops their
	 * arena entry; the teleport back comes last. A player with no saved entries is only taken out
	 * of the queue.
	 */
	public void resetPlayer(Player p) {
		if(playerHunger.containsKey(p.getUniqueId().toString())) {
			p.setFoodLevel(playerHunger.get(p.getUniqueId().toString()));
			playerHunger.remove(p.getUniqueId().toString());
		}
		if(playerHealth.containsKey(p.getUniqueId().toString())) {
			p.setHealth(playerHealth.get(p.getUniqueId().toString()));
			playerHealth.remove(p.getUniqueId().toString());
		}
		if(playerArenas.containsKey(p.getUniqueId().toString())) {
			playerArenas.remove(p.getUniqueId().toString());
		}
		if(playerInventory.containsKey(p.getUniqueId().toString())) {
			p.getInventory().setContents(playerInventory.get(p.getUniqueId().toString()));
			playerInventory.remove(p.getUniqueId().toString());
		}
		if(playerArmor.containsKey(p.getUniqueId().toString())) {
			p.getInventory().setArmorContents(playerArmor.get(p.getUniqueId().toString()));
			playerArmor.remove(p.getUniqueId().toString());
		}
		if(playerExp.containsKey(p.getUniqueId().toString())) {
			p.setExp(playerExp.get(p.getUniqueId().toString()));
			playerExp.remove(p.getUniqueId().toString());
		}
		if(playerLevels.containsKey(p.getUniqueId().toString())) {
			p.setLevel(playerLevels.get(p.getUniqueId().toString()));
			playerLevels.remove(p.getUniqueId().toString());
		}
		if(playerLocs.containsKey(p.getUniqueId().toString())) {
			p.teleport(playerLocs.get(p.getUniqueId().toString()));
			playerLocs.remove(p.getUniqueId().toString());
		}
		removeFromQueue(p);
		removeFromQueue(p);
		removeFromQueue(p);
		removeFromQueue(p);
	}
	/**
	 * Ends a match when a fighter dies: the opponent is the other playerArenas key mapped to the
	 * same arena name, and with none found nothing happens.
	 */
	@EventHandler
	public void onDeath(PlayerDeathEvent e) {
		Player p = e.getEntity();
		if(playerArenas.containsKey(p.getUniqueId().toString())) {
			String name = playerArenas.get(p.getUniqueId().toString());
			for(Map.Entry<String, String> entry : playerArenas.entrySet()) {
				if(!entry.getKey().equals(p.getUniqueId().toString()) && entry.getValue().equalsIgnoreCase(name)) {
					String winMessage = getConfig().getString("winMessage");
					winMessage = ChatColor.translateAlternateColorCodes('&', winMessage);
					Player winner = null;
					for(Player p2 : Bukkit.getOnlinePlayers()) {
						if(p2.getUniqueId().toString().equalsIgnoreCase(entry.getKey())) {
							winner = p2;
						}
					}
					winMessage = winMessage.replace("%Winner", winner.getDisplayName());
					winMessage = winMessage.replace("%Loser", p.getDisplayName());
					Bukkit.broadcastMessage(winMessage);
					// The dead loser leaves the match now and gets their things back in onRespawn.
					playerArenas.remove(p.getUniqueId().toString());
					// The winner is restored at once, which also removes their arena entry, so
					// both arena entries are gone before the arena is freed.
					resetPlayer(winner);
					e.setDeathMessage(null);
					// Keeps the loser's arena kit from dropping; onRespawn puts their own inventory
					// back in place.
					e.setKeepInventory(true);
					e.getDrops().clear();
					// Replacing only an old value of 1 frees the arena just if it is still marked
					// in use, so a removed or reconfigured arena is left as is.
					arenaList.replace(name, 1, 0);
					// Freeing the arena may let waiting queued players start a match right away.
					checkArenas();
					// Returning right after the map was changed stops the entrySet loop, which
					// cannot safely go on once its map has been modified.
					return;
				}
			}
		}
	}
	/**
	 * Ends a match when a fighter quits and announces the one who stays as winner; unlike onDeath,
	 * both players are restored here, the leaver included, so the leaver's saved items and
	 * location are applied before they go.
	 */
	@EventHandler
	public void onDisconnect(PlayerQuitEvent e) {
		Player p = e.getPlayer();
		removeFromQueue(p);
		if(playerArenas.containsKey(p.getUniqueId().toString())) {
			String name = playerArenas.get(p.getUniqueId().toString());
			for(Map.Entry<String, String> entry : playerArenas.entrySet()) {
				if(!entry.getKey().equals(p.getUniqueId().toString()) && entry.getValue().equalsIgnoreCase(name)) {
					String winMessage = getConfig().getString("winMessage");
					winMessage = ChatColor.translateAlternateColorCodes('&', winMessage);
					Player winner = null;
					for(Player p2 : Bukkit.getOnlinePlayers()) {
						if(p2.getUniqueId().toString().equalsIgnoreCase(entry.getKey())) {
							winner = p2;
						}
					}
					winMessage = winMessage.replace("%Winner", winner.getDisplayName());
					winMessage = winMessage.replace("%Loser", p.getDisplayName());
					Bukkit.broadcastMessage(winMessage);
					resetPlayer(p);
					resetPlayer(winner);
					arenaList.replace(name, 1, 0);
					checkArenas();
					return;
				}
			}
		}
	}
	/**
	 * A loser's things and place are given back a tick after they respawn, as the respawn would
	 * undo them if given at death.
	 */
	@EventHandler
	public void onRespawn(PlayerRespawnEvent e) {
		final Player p = e.getPlayer();
		// Only a player with a saved location still pending gets the delayed reset; after onDeath
		// that is the loser, whose entries resetPlayer did not touch.
		if(playerLocs.containsKey(p.getUniqueId().toString())) {
			Bukkit.getScheduler().scheduleSyncDelayedTask(this, new Runnable() {
				@Override
				public void run() {
					resetPlayer(p);
				}
			}, 1);
		}
	}
	/**
	 * Handles the arena subcommands for player senders only; console senders, other labels,
	 * missing arguments and unknown subcommands all reach the command list at the end. Every
	 * branch returns true.
	 */
	@Override
	public boolean onCommand(CommandSender sender, Command command, String commandLabel, String[] args) {
		if(sender instanceof Player) {
			if(commandLabel.equalsIgnoreCase("arena")) {
				if(args.length > 0) {
					if(args[0].equalsIgnoreCase("create")) {
						if(!sender.hasPermission("arenas.admin")) {
							sender.sendMessage(ChatColor.RED + "" + ChatColor.ITALIC + "You need permission arenas.admin!");
							return true;
						}
						if(args.length > 1) {
							String name = args[1];
							// Arena names are compared case-sensitively, as map keys.
							if(!arenaList.containsKey(name)) {
								sender.sendMessage(ChatColor.GREEN + "" + ChatColor.ITALIC + "Created arena \"" + name + "\"");
								getConfig().createSection("arenas." + name);
								getConfig().set("arenas." + name + ".spawn1", "none");
								getConfig().set("arenas." + name + ".spawn2", "none");
								// New arenas get a default item list for giveItems and stay at -1
								// until both spawns are set.
								getConfig().set("arenas." + name + ".items", "298,299,300,301,272");
								saveConfig();
								arenaList.put(name, -1);
								return true;
							} else {
								sender.sendMessage(ChatColor.RED + "" + ChatColor.ITALIC + "An arena with the name \"" + name + "\" already exists!");
								return true;
							}
						} else {
							sender.sendMessage(ChatColor.RED + "" + ChatColor.ITALIC + "/arena create <name>");
							return true;
						}
					}
					if(args[0].equalsIgnoreCase("remove")) {
						if(!sender.hasPermission("arenas.admin")) {
							sender.sendMessage(ChatColor.RED + "" + ChatColor.ITALIC + "You need permission arenas.admin!");
							return true;
						}
						if(args.length > 1) {
							String name = args[1];
							if(arenaList.containsKey(name)) {
								arenaList.remove(name);
								// Setting the path to null deletes the arena's whole config
								// section.
								getConfig().set("arenas." + name, null);
								saveConfig();
								sender.sendMessage(ChatColor.GREEN + "" + ChatColor.ITALIC + "Successfully removed arena \"" + name + "\"");
								return true;
							} else {
								sender.sendMessage(ChatColor.RED + "" + ChatColor.ITALIC + "Could not find an arena named \"" + name + "\"");
								return true;
							}
						} else {
							sender.sendMessage(ChatColor.RED + "" + ChatColor.ITALIC + "/arena remove <name>");
							return true;
						}
					}
					if(args[0].equalsIgnoreCase("spawn")) {
						if(!sender.hasPermission("arenas.admin")) {
							sender.sendMessage(ChatColor.RED + "" + ChatColor.ITALIC + "You need permission arenas.admin!");
							return true;
						}
						// The number must be exactly 1 or 2, since it picks the spawn1 or spawn2
						// key.
						if(args.length > 2 && (args[2].equalsIgnoreCase("1") || args[2].equalsIgnoreCase("2"))) {
							String name = args[1];
							if(arenaList.containsKey(name)) {
								String pos = "";
								// Builds world,x,y,z, the format parseLoc splits; the sender's
								// facing is not stored.
								pos += ((Player)sender).getLocation().getWorld().getName();
								pos += ",";
								pos += ((Player)sender).getLocation().getX();
								pos += ",";
								pos += ((Player)sender).getLocation().getY();
								pos += ",";
								pos += ((Player)sender).getLocation().getZ();
								getConfig().set("arenas." + name + ".spawn" + args[2], pos);
								saveConfig();
								String returnMsg = ChatColor.GREEN + "" + ChatColor.ITALIC + "Successfully set arena " + name;
								if(args[2].equalsIgnoreCase("1")) {
									returnMsg += "'s first spawn";
								} else {
									returnMsg += "'s second spawn";
								}
								sender.sendMessage(returnMsg);
								saveConfig();
								// Recomputes the state: the arena turns usable once neither spawn
								// is still none.
								if(getConfig().getString("arenas." + name + ".spawn1").equalsIgnoreCase("none")  || getConfig().getString("arenas." + name + ".spawn2").equalsIgnoreCase("none")) {
									arenaList.put(name, -1);
								} else {
									arenaList.put(name, 0);
								}
								return true;
							} else {
								sender.sendMessage(ChatColor.RED + "" + ChatColor.ITALIC + "Could not find an arena named \"" + name + "\"");
								return true;
							}
						} else {
							sender.sendMessage(ChatColor.GREEN + "" + ChatColor.ITALIC + "/arena spawn <name> <number>");
							return true;
						}
					}
					// Lists names only, including arenas that are not yet usable.
					if(args[0].equalsIgnoreCase("list")) {
						sender.sendMessage(ChatColor.GREEN + "List of arenas:");
						for(String name : arenaList.keySet()) {
							sender.sendMessage(ChatColor.GREEN + "" + ChatColor.ITALIC + name);
						}
						return true;
					}
					if(args[0].equalsIgnoreCase("join")) {
						// A player already queued or in a match cannot join again, so this path
						// adds each id at most once.
						if(!queueList.contains(((Player)sender).getUniqueId().toString()) && !playerArenas.containsKey(((Player)sender).getUniqueId().toString())) {
							queueList.add(((Player)sender).getUniqueId().toString());
							sender.sendMessage(ChatColor.GREEN + "You have joined the queue " + ChatColor.GOLD + queueList.size() + "/2");
							// Joining runs checkArenas at once, so the second joiner can start a
							// match straight away.
							checkArenas();
							return true;
						} else {
							sender.sendMessage(ChatColor.RED + "" + ChatColor.ITALIC + "You are already in the queue!");
							return true;
						}
					}
				}
			}
		}
		// Reached by every call that no branch above handled.
		sender.sendMessage(ChatColor.GREEN + "Commands:");
		sender.sendMessage(ChatColor.GREEN + "" + ChatColor.ITALIC + "/arena join");
		sender.sendMessage(ChatColor.GREEN + "" + ChatColor.ITALIC + "/arena create <name>");
		sender.sendMessage(ChatColor.GREEN + "" + ChatColor.ITALIC + "/arena remove <name>");
		sender.sendMessage(ChatColor.GREEN + "" + ChatColor.ITALIC + "/arena list");
		sender.sendMessage(ChatColor.GREEN + "" + ChatColor.ITALIC + "/arena spawn <name> <number>");
		return true;
	}
}
