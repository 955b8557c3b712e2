package me.JalleRel.AFArena;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.util.Arrays;
import java.util.function.Consumer;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** Main as the stand-in server loads it from plugin.yml, driven by typed commands, deaths, quits and ticks. */
public class MainTest {
	/**
	 * Every line carries the [Admin] prefix that Server.tell puts before a message to that sender;
	 * the console test swaps the prefix.
	 */
	private static final String HELP = "[Admin] Commands:\n[Admin] /arena join\n[Admin] /arena create <name>\n[Admin] /arena remove <name>\n[Admin] /arena list\n[Admin] /arena spawn <name> <number>";

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	/**
	 * The PrintStream built on this flushes on each println, so the text is here as soon as a call
	 * returns.
	 */
	private final ByteArrayOutputStream log = new ByteArrayOutputStream();
	private Server server;
	private Main main;
	private Player admin;
	private Player alice;
	private Player bob;
	private String aliceBefore;
	private String bobBefore;

	@Before
	public void start() throws Exception {
		// The Server constructor also points Bukkit's static server at this one, so
		// Bukkit.getWorld in at() sees this test's world.
		server = new Server(folder.getRoot(), new PrintStream(log, true));
		main = (Main) server.load(getClass().getClassLoader());
		admin = server.connect("Admin");
		// Player.hasPermission returns the op flag, so only Admin passes the arenas.admin checks.
		admin.setOp(true);
	}
	private String typed(CommandSender sender, String line) {
		// Clearing first means only this command's messages are returned; trim drops the final
		// newline, so multi-line expectations have none at the end.
		log.reset();
		server.dispatch(sender, line);
		return log.toString().trim();
	}
	private FileConfiguration saved() throws IOException {
		// Reads the file again on each call, so the assertions see what the plug-in last wrote to
		// disk.
		return FileConfiguration.load(new File(folder.getRoot(), "plugins/AFArena/config.yml"));
	}
	private static Location at(double x) {
		return new Location(Bukkit.getWorld("world"), x, 64, x);
	}
	private void readyArena(String name) {
		typed(admin, "arena create " + name);
		// Spawn 1 is set at x 0 and spawn 2 at x 10; once both are set, arenaList holds 0 for the
		// arena instead of -1.
		admin.teleport(at(0));
		typed(admin, "arena spawn " + name + " 1");
		admin.teleport(at(10));
		typed(admin, "arena spawn " + name + " 2");
	}
	/** A player standing at x 64 x with things of their own that all follow from x. */
	private Player player(String name, int x) {
		Player player = server.connect(name);
		player.teleport(at(x));
		// For Alice (x 1) this gives item 1 in slot 3, level 1, exp 0.1, health 11 and food 1; Bob
		// differs in each, so swapping their states would fail the restore checks.
		player.getInventory().setItem(3, new ItemStack(x));
		player.getInventory().setHelmet(new ItemStack(310));
		player.setLevel(x);
		player.setExp(x / 10f);
		player.setHealth(10 + x);
		player.setFoodLevel(x);
		return player;
	}
	private static String describe(Player p) {
		// Armour is listed boots first, followed by all 36 slots, so one equality checks the whole
		// state.
		return p.getLocation() + " " + p.getHealth() + " " + p.getFoodLevel() + " " + p.getLevel() + " " + p.getExp() + " "
				+ Arrays.toString(p.getInventory().getArmorContents()) + Arrays.toString(p.getInventory().getContents());
	}
	private void ticks(int count) {
		for (int i = 0; i < count; i++) {
			server.tick();
		}
	}
	/** Alice and Bob queue and, three seconds later, fight in "duel". */
	private void match() {
		readyArena("duel");
		alice = player("Alice", 1);
		bob = player("Bob", 2);
		aliceBefore = describe(alice);
		bobBefore = describe(bob);
		typed(alice, "arena join");
		typed(bob, "arena join");
		// Sixty ticks are exactly enough for the countdown, as the join test pins down, so both
		// players end up at their spawns with the kit.
		ticks(60);
	}
	/** Alice and Bob fight in "duel", the one arena, so Carol and Dave queue and wait; then Bob loses. */
	private String bobLoses(Consumer<Player> loss) {
		match();
		typed(player("Carol", 3), "arena join");
		// With duel taken, filling the queue to 2/2 starts no countdown for Carol and Dave.
		assertEquals("[Dave] You have joined the queue 2/2", typed(player("Dave", 4), "arena join"));
		log.reset();
		loss.accept(bob);
		// Kill resets location, health, food, level and exp after the respawn event, so Bob's old
		// state can only come back after that; the one tick gives the plug-in that chance.
		ticks(1);
		String output = log.toString();
		// The defeat broadcast must come before any teleport or respawn line that the loss prints.
		assertTrue(output.startsWith("[all] Alice has defeated Bob!\n"));
		assertEquals(aliceBefore, describe(alice));
		assertEquals(bobBefore, describe(bob));
		assertTrue(output.contains("[Carol] Entering arena in 3...\n[Dave] Entering arena in 3..."));
		return output;
	}

	@Test
	public void startWritesTheDefaultConfigAndLoadsTheSavedArenas() throws Exception {
		assertTrue(saved().getString("joinMessage").contains("%Player1"));
		assertTrue(saved().getString("winMessage").contains("%Winner"));
		readyArena("duel");
		typed(admin, "arena create pit");
		// Stopping and then starting gives a new server on the same folder, so the arenas come
		// only from the saved file: duel, which is ready, reads 0 and pit, which has no spawns,
		// reads -1.
		server.stop();
		start();
		assertEquals(0, (int) main.arenaList.get("duel"));
		assertEquals(-1, (int) main.arenaList.get("pit"));
	}

	@Test
	public void createSavesANewArenaThatIsNotReady() throws Exception {
		assertEquals("[Admin] Created arena \"duel\"", typed(admin, "arena create duel"));
		assertEquals(-1, (int) main.arenaList.get("duel"));
		assertEquals("none", saved().getString("arenas.duel.spawn1"));
		assertEquals("none", saved().getString("arenas.duel.spawn2"));
		assertEquals("298,299,300,301,272", saved().getString("arenas.duel.items"));
		assertEquals("[Admin] An arena with the name \"duel\" already exists!", typed(admin, "arena create duel"));
	}

	@Test
	public void removeDropsTheArenaFromTheListAndTheConfig() throws Exception {
		typed(admin, "arena create duel");
		assertEquals("[Admin] Successfully removed arena \"duel\"", typed(admin, "arena remove duel"));
		assertFalse(main.arenaList.containsKey("duel"));
		// getConfigurationSection gives null only when no map is at that path, so this proves the
		// section was removed and not just emptied.
		assertNull(saved().getConfigurationSection("arenas.duel"));
	}

	@Test
	public void spawnStoresThePlaceAndBothSpawnsMakeTheArenaReady() throws Exception {
		typed(admin, "arena create duel");
		admin.teleport(at(0));
		assertEquals("[Admin] Successfully set arena duel's first spawn", typed(admin, "arena spawn duel 1"));
		assertEquals("world,0.0,64.0,0.0", saved().getString("arenas.duel.spawn1"));
		assertEquals(-1, (int) main.arenaList.get("duel"));
		admin.teleport(at(10));
		assertEquals("[Admin] Successfully set arena duel's second spawn", typed(admin, "arena spawn duel 2"));
		assertEquals("world,10.0,64.0,10.0", saved().getString("arenas.duel.spawn2"));
		assertEquals(0, (int) main.arenaList.get("duel"));
	}

	@Test
	public void listNamesEveryArena() {
		typed(admin, "arena create duel");
		typed(admin, "arena create pit");
		// The added newline lets the last name, which typed trimmed, match the same pattern as the
		// others; order is not checked.
		String list = typed(admin, "arena list") + "\n";
		assertTrue(list.startsWith("[Admin] List of arenas:\n"));
		assertTrue(list.contains("[Admin] duel\n"));
		assertTrue(list.contains("[Admin] pit\n"));
	}

	@Test
	public void joinPairsTwoPlayersIntoAReadyArenaThreeSecondsLaterWithTheKit() {
		readyArena("duel");
		alice = player("Alice", 1);
		bob = player("Bob", 2);
		assertEquals("[Alice] You have joined the queue 1/2", typed(alice, "arena join"));
		assertEquals("[Bob] You have joined the queue 2/2\n[Alice] Entering arena in 3...\n[Bob] Entering arena in 3...", typed(bob, "arena join"));
		// After 59 ticks Alice has not moved, and the next tick moves her, so the delay is exactly
		// 60 ticks.
		ticks(59);
		assertEquals(at(1).toString(), alice.getLocation().toString());
		log.reset();
		server.tick();
		assertTrue(log.toString().startsWith("[all] Alice and Bob have entered the arena!"));
		String[] kit = new String[36];
		kit[0] = "272";
		// Only slot 0 holds an item (272), and the other four ids sit in the armour slots; level 0
		// and exp 0 show that the players' own state was replaced.
		assertEquals(at(0) + " 20.0 20 0 0.0 [301, 300, 299, 298]" + Arrays.toString(kit), describe(alice));
		assertEquals(at(10) + " 20.0 20 0 0.0 [301, 300, 299, 298]" + Arrays.toString(kit), describe(bob));
		assertEquals("[Bob] You are already in the queue!", typed(bob, "arena join"));
	}

	@Test
	public void deathInAMatchEndsItForBothAndPairsTheNextTwo() {
		String output = bobLoses(server::kill);
		// These lines would appear unless the plug-in nulled the death message and emptied the
		// drops.
		assertFalse(output.contains("Bob died") || output.contains("dropped"));
	}

	@Test
	public void quitInAMatchEndsItForBothAndPairsTheNextTwo() {
		bobLoses(server::quit);
	}

	@Test
	public void stopGivesPlayersInAMatchBackWhatTheyHad() {
		match();
		server.stop();
		assertEquals(aliceBefore, describe(alice));
		assertEquals(bobBefore, describe(bob));
	}

	@Test
	public void aQueuedPlayerWhoLeavesIsTakenOutOfTheQueue() {
		readyArena("duel");
		alice = player("Alice", 1);
		typed(alice, "arena join");
		// If Alice stayed queued, Bob would be second and go to spawn 2, not spawn 1.
		server.quit(alice);
		bob = player("Bob", 2);
		Player carol = player("Carol", 3);
		typed(bob, "arena join");
		typed(carol, "arena join");
		ticks(60);
		assertEquals(at(0).toString(), bob.getLocation().toString());
		assertEquals(at(10).toString(), carol.getLocation().toString());
	}

	@Test
	public void helpListsTheCommandsForNoOrAnUnknownSubcommandAndForTheConsole() {
		assertEquals(HELP, typed(admin, "arena"));
		assertEquals(HELP, typed(admin, "arena fight"));
		assertEquals(HELP.replace("[Admin]", "[console]"), typed(server.console, "arena list"));
	}

	@Test
	public void commandsRefuseWithoutPermissionOrGoodArgumentsAndASecondJoin() throws Exception {
		Player guest = server.connect("Guest");
		// Permission is refused before the arguments or the arena's existence are looked at, since
		// duel does not exist yet.
		for (String command : new String[] { "create duel", "remove duel", "spawn duel 1" }) {
			assertEquals("[Guest] You need permission arenas.admin!", typed(guest, "arena " + command));
		}
		assertEquals("[Admin] /arena create <name>", typed(admin, "arena create"));
		assertEquals("[Admin] /arena remove <name>", typed(admin, "arena remove"));
		assertEquals("[Admin] Could not find an arena named \"duel\"", typed(admin, "arena remove duel"));
		assertEquals("[Admin] Could not find an arena named \"duel\"", typed(admin, "arena spawn duel 1"));
		typed(admin, "arena create duel");
		// Only spawn numbers 1 and 2 are accepted, and a rejected number leaves spawn1 unset, as
		// checked below.
		assertEquals("[Admin] /arena spawn <name> <number>", typed(admin, "arena spawn duel 3"));
		assertEquals("[Admin] /arena spawn <name> <number>", typed(admin, "arena spawn duel"));
		assertEquals("none", saved().getString("arenas.duel.spawn1"));
		assertEquals("[Guest] You have joined the queue 1/2", typed(guest, "arena join"));
		assertEquals("[Guest] You are already in the queue!", typed(guest, "arena join"));
	}
}
