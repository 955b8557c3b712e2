// The stand-in server's console, and the main class of its jar: loads the plug-in jars named on
// the command line, ticks 20 times a second and, between ticks, handles the lines typed at it.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Arrays;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class Console {
	public static void main(String[] args) throws Exception {
		Server server = new Server(new File("."), System.out);
		for (String jar : args) {
			server.load(new URLClassLoader(new URL[] { new File(jar).toURI().toURL() }, Console.class.getClassLoader()));
		}
		final BlockingQueue<String> lines = new LinkedBlockingQueue<String>();
		Thread reader = new Thread() {
			@Override
			public void run() {
				BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
				try {
					for (String line; (line = in.readLine()) != null;) {
						lines.add(line);
					}
				} catch (IOException e) {
					e.printStackTrace();
				}
				lines.add("stop");
			}
		};
		reader.setDaemon(true);
		reader.start();
		for (long next = System.currentTimeMillis();; next += 50) {
			for (String line; (line = lines.poll()) != null;) {
				if (line.trim().equals("stop")) {
					server.stop();
					return;
				}
				try {
					handle(server, line.trim());
				} catch (RuntimeException e) {
					e.printStackTrace(System.out);
				}
			}
			server.tick();
			Thread.sleep(Math.max(0, next + 50 - System.currentTimeMillis()));
		}
	}
	private static void handle(Server server, String line) {
		String[] words = line.split("\\s+", 3);
		if (words[0].equals("connect")) {
			server.connect(words[1]);
			return;
		}
		if (!Arrays.asList("op", "tp", "give", "xp", "as", "kill", "quit", "status").contains(words[0])) {
			server.dispatch(server.console, line);
			return;
		}
		Player player = server.getPlayer(words[1]);
		if (player == null) {
			server.log("No player " + words[1] + " is online");
		} else if (words[0].equals("op")) {
			player.setOp(true);
		} else if (words[0].equals("tp")) {
			String[] xyz = words[2].split("\\s+");
			player.teleport(new Location(player.getLocation().getWorld(), Double.parseDouble(xyz[0]), Double.parseDouble(xyz[1]), Double.parseDouble(xyz[2])));
		} else if (words[0].equals("give")) {
			player.getInventory().setItem(Arrays.asList(player.getInventory().getContents()).indexOf(null), new ItemStack(Integer.parseInt(words[2])));
		} else if (words[0].equals("xp")) {
			player.setLevel(Integer.parseInt(words[2]));
		} else if (words[0].equals("as")) {
			server.dispatch(player, words[2]);
		} else if (words[0].equals("kill")) {
			server.kill(player);
		} else if (words[0].equals("quit")) {
			server.quit(player);
		} else {
			StringBuilder items = new StringBuilder();
			ItemStack[] contents = player.getInventory().getContents();
			for (int slot = 0; slot < contents.length; slot++) {
				if (contents[slot] != null) {
					items.append(" ").append(slot).append(":").append(contents[slot]);
				}
			}
			server.log(player.getName() + " at " + player.getLocation() + ", health " + player.getHealth() + ", food " + player.getFoodLevel() + ", level " + player.getLevel() + ", exp " + player.getExp() + ", armour " + Arrays.toString(player.getInventory().getArmorContents()) + ", inventory" + items);
		}
	}
}
