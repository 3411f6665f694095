/*
 * Each test builds a fresh ConsoleServer in a JUnit temporary folder and drives it with script
 * lines such as "join X op", "X: /command", "move", "damage", "respawn" and "info". Every line the
 * server prints goes into one UTF-8 buffer, and each player message there starts with "[name] ".
 * run clears that buffer first, so its result holds only what the given lines produced. Calling
 * start again inside a test restarts the server on the same folder and buffer, so what the plugin
 * saved survives. savedConfig reads config.yml back from disk to check what was written.
 */
package de.brivivex.system;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.stream.Collectors;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import de.brivivex.server.ConsoleServer;

/**
 * Runs the commands and listeners through the console server of stubs/, with the plugin enabled
 * from plugin.yml by Main. The plugin's lists are static, so each test has players of its own.
 */
class PluginTest {

	/**
	 * The 23 commands the plugin must bind. The enable and console tests send each of them with no
	 * arguments and count the replies per entry.
	 */
	private static final String[] COMMANDS = ("cc msg mute registerlink link afk invsee craft anvil ec kopf heal god gm"
			+ " fly flyspeed jail setwarp warp delwarp warps setspawn spawn").split(" ");

	/**
	 * A new folder for every test. The plugin's data lands in folder/plugins/System, and a restart
	 * through start reuses it.
	 */
	@TempDir
	File folder;
	/**
	 * This buffer outlives restarts, because start wraps the same stream in a new PrintStream.
	 */
	private final ByteArrayOutputStream output = new ByteArrayOutputStream();
	private ConsoleServer server;

	@BeforeEach
	void start() throws Exception {
		// The ConsoleServer constructor also calls Bukkit.setServer, so the newest server is the
		// one that static Bukkit calls reach. Autoflush keeps the buffer current after each
		// println, and UTF-8 keeps the § colour codes intact.
		server = new ConsoleServer(folder, new PrintStream(output, true, "UTF-8"));
	}

	/** Runs the lines and returns what the server printed for them. */
	private String run(String... lines) throws Exception {
		// Tests that call server.handle directly read the buffer instead, so they see everything
		// printed since the last run.
		output.reset();
		for (String line : lines) {
			server.handle(line);
		}
		return output.toString("UTF-8");
	}

	private static void assertPrints(String printed, String... expected) {
		for (String line : expected) {
			// This is a substring check, so an expected text may be part of a line or span several
			// lines, as listWarps does with "\n".
			assertTrue(printed.contains(line), () -> "missing " + line + " in:\n" + printed);
		}
	}

	private static long count(String printed, String line) {
		// Counts exact whole-line matches. split drops the trailing empty piece left by the final
		// newline.
		return Arrays.stream(printed.split("\n")).filter(line::equals).count();
	}

	private FileConfiguration savedConfig() throws IOException {
		// Loads the file from disk rather than the plugin's in-memory config, so a passing check
		// proves the value was saved. A missing file gives an empty configuration.
		FileConfiguration config = new FileConfiguration();
		config.load(new File(folder, "plugins/System/config.yml"));
		return config;
	}

	@Test
	void enableBindsEveryCommandAndRegistersTheListeners() throws Exception {
		// Enable1 is not an op, so ServerPlayer.hasPermission is false for every check.
		run("join Enable1");
		for (String command : COMMANDS) {
			server.handle("Enable1: /" + command);
		}
		// A PluginCommand without an executor would print "/name" instead of this denial. One
		// denial per command therefore shows that every command got an executor.
		assertEquals(COMMANDS.length, count(output.toString("UTF-8"), "[Enable1] §cKeine Berechtigung!"));
		// Compared as a set, so neither the registration order nor duplicates are checked.
		assertEquals(new HashSet<>(Arrays.asList("Event_Chat_Mute", "Event_Damage_God", "Event_Join", "Event_Leave",
				"Event_Chat_Move", "Event_Respawn_Spawn")),
				server.listeners.stream().map(l -> l.getClass().getSimpleName()).collect(Collectors.toSet()));
	}

	@Test
	void clearChat() throws Exception {
		String printed = run("join Cc1 op", "Cc1: /cc");
		// Cc1 is the only player online, so each blank broadcast line is counted once.
		assertEquals(201, count(printed, "[Cc1]  "));
		// endsWith requires the announcement to be the last thing printed, after all 201 blank
		// lines.
		assertTrue(printed.endsWith("[Cc1] §aDer Chat wurde von Cc1 §agereinigt\n"));
		// An extra argument makes /cc answer with its usage line alone.
		assertEquals("[Cc1] §cNutze: §6/cc\n", run("Cc1: /cc now"));
	}

	@Test
	void privateMessage() throws Exception {
		run("join Msg1 op", "join Msg2");
		// "msg2" still finds Msg2, because ConsoleServer.getPlayer lowercases the name.
		assertPrints(run("Msg1: /msg msg2 hi there"), "[Msg1] §cme §a--> Msg2 §8 hi there ",
				"[Msg2] §cMsg1§r-> §cme §5 hi there ");
		assertEquals("[Msg1] §cSpieler nicht online!\n", run("Msg1: /msg Nobody hi"));
	}

	@Test
	void muteTogglesChat() throws Exception {
		run("join Mute1 op", "join Mute2");
		assertPrints(run("Mute1: /mute Mute2"), "[Mute1] §aDu hasten den Spieler gemutetd!");
		// This exact output has no "<Mute2> hello" line, so the muted chat was cancelled and not
		// broadcast.
		assertEquals("[Mute2] Du verfügst über einen aktuellen Mute!\n"
				+ "[Mute2] §aMelde dich am besten auf Unserem §6Discord, Teamspeak\n", run("Mute2: hello"));
		// The same command a second time lifts the mute.
		assertPrints(run("Mute1: /mute Mute2"), "[Mute1] §cDu hast den Spieler entmuted!");
		assertPrints(run("Mute2: hello"), "[Mute1] <Mute2> hello");
	}

	@Test
	void registerLink() throws Exception {
		run("join Reg1 op", "Reg1: /registerlink discord https://discord.example/x");
		// The link must already be on disk right after the command, with no restart in between.
		assertEquals("https://discord.example/x", savedConfig().getString("link.discord"));
		assertPrints(run("Reg1: /registerlink info"), "§b/registerlink youtube", "§b/registerlink discord",
				"§b/registerlink teamspeak", "§b/registerlink webside");
	}

	@Test
	void linkSurvivesRestart() throws Exception {
		run("join Link1 op", "Link1: /registerlink youtube https://yt.example/c");
		// The restart empties the player map, so Link1 has to join again before /link.
		start();
		run("join Link1 op");
		assertEquals("[Link1] §aUnser YouTube:\n[Link1] https://yt.example/c\n", run("Link1: /link youtube"));
	}

	@Test
	void afkEndsOnMove() throws Exception {
		assertPrints(run("join Afk1 op", "Afk1: /afk"), "[Afk1] Afk1 §aist jetzt AFK!");
		// ConsoleServer fires PlayerMoveEvent for the move line, and that event ends the AFK
		// state.
		assertPrints(run("move Afk1 world 1 64 0"), "[Afk1] Afk1 §cist nichtmehr AFK!");
	}

	@Test
	void invseeOpensTheTargetsInventory() throws Exception {
		run("join Inv1 op", "join Inv2", "Inv1: /invsee Inv2");
		// info shows the open inventory as "TYPE of holder", with the holder printed by name.
		// "PLAYER of Inv2," therefore means Inv1 is looking at Inv2's inventory.
		assertPrints(run("info Inv1"), "open PLAYER of Inv2,");
		assertEquals("[Inv1] §cSpieler nicht gefunden!\n", run("Inv1: /invsee Nobody"));
	}

	@Test
	void craftOpensAWorkbench() throws Exception {
		assertPrints(run("join Craft1 op", "Craft1: /craft", "info Craft1"), "open WORKBENCH of Craft1,");
	}

	@Test
	void anvilOpensAnAnvil() throws Exception {
		assertPrints(run("join Anvil1 op", "Anvil1: /anvil", "info Anvil1"), "open ANVIL of Anvil1,");
	}

	@Test
	void enderChest() throws Exception {
		run("join Ec1 op", "join Ec2");
		assertPrints(run("Ec1: /ec", "info Ec1"), "open ENDER_CHEST of Ec1,");
		assertPrints(run("Ec1: /ec Ec2", "info Ec1"), "open ENDER_CHEST of Ec2,");
		// A player with essentials.ec alone: the console server knows only ops and others.
		List<String> received = new ArrayList<>();
		// The proxy grants every permission except those ending in ".other" and records each
		// message it is sent. Every other method returns Boolean false, so a call to one with
		// another return type would throw ClassCastException. The /ec path with a target may touch
		// only these two methods.
		Player sender = (Player) Proxy.newProxyInstance(Player.class.getClassLoader(), new Class<?>[] {Player.class},
				(proxy, method, args) -> method.getName().equals("hasPermission") ? !args[0].toString().endsWith(".other")
						: method.getName().equals("sendMessage") && received.add((String) args[0]));
		// Run on the command directly, because ConsoleServer only sends lines as the console or as
		// joined players.
		server.plugin.getCommand("ec").execute(sender, "ec", new String[] {"Ec2"});
		assertEquals(Arrays.asList("§cKeine Berechtigung!"), received);
	}

	@Test
	void headOfAPlayer() throws Exception {
		assertPrints(run("join Head1 op", "Head1: /kopf Notch", "info Head1"), "[Head1] (sound ENDERMAN_DEATH)",
				"items [SKULL_ITEM:3 x1 name Notch owner Notch]");
	}

	@Test
	void heal() throws Exception {
		// Each "damage 5" line lowers health from 20 to 15, since ConsoleServer subtracts the
		// amount when the event is not cancelled.
		run("join Heal1 op", "join Heal2", "damage Heal1 5", "damage Heal2 5");
		assertPrints(run("Heal1: /heal", "info Heal1"), "[Heal1] §aDu wurdest geheilt!", "health 20.0, food 20,");
		assertPrints(run("Heal1: /heal Heal2", "info Heal2"), "[Heal2] §aDu wurdest geheilt",
				"[Heal1] §aDu hast §6Heal2 §ageheilt!", "health 20.0, food 20,");
	}

	@Test
	void godModeTogglesDamage() throws Exception {
		// With god mode on, the damage event is cancelled and health stays at 20.
		assertPrints(run("join God1 op", "God1: /god", "damage God1 5", "info God1"), "health 20.0,");
		// The second /god switches it off, so the same hit now takes health from 20 to 15.
		assertPrints(run("God1: /god", "damage God1 5", "info God1"), "§CDu bist nichtmehr im God-Mode", "health 15.0,");
	}

	@Test
	void gameMode() throws Exception {
		assertPrints(run("join Gm1 op", "Gm1: /gm 1", "Gm1: /fly", "info Gm1"), "CREATIVE, flight true");
		// Switching back to survival must also clear the flight that /fly allowed in creative.
		assertPrints(run("Gm1: /gm 0", "info Gm1"), "SURVIVAL, flight false");
		assertPrints(run("Gm1: /gm 3", "info Gm1"), "SPECTATOR,");
		// Asking for the mode the player already has gives only this message.
		assertEquals("[Gm1] §cDu bist bereits im Spectator\n", run("Gm1: /gm 3"));
	}

	@Test
	void flyToggles() throws Exception {
		run("join Fly1 op", "join Fly2");
		assertPrints(run("Fly1: /fly", "info Fly1"), "flight true");
		assertPrints(run("Fly1: /fly", "info Fly1"), "flight false");
		// With a target, the target gets the message and the flight change.
		assertPrints(run("Fly1: /fly Fly2", "info Fly2"), "[Fly2] §bDu kannst nun fliegen!", "flight true");
	}

	@Test
	void flySpeedBelowOnePointOne() throws Exception {
		assertPrints(run("join Speed1 op", "Speed1: /flyspeed 0.5", "info Speed1"), "fly speed 0.5,");
		// 1.1 is refused and the earlier 0.5 is kept.
		assertPrints(run("Speed1: /flyspeed 1.1", "info Speed1"), "§cWert muss zwischen: §60.1-1.0 §cliegen!",
				"fly speed 0.5,");
		// The output is exactly two messages with no stack trace. So neither "fast" nor -2 reached
		// ServerPlayer.setFlySpeed's IllegalArgumentException unhandled.
		assertEquals("[Speed1] §cWert muss zwischen: §60.1-1.0 §cliegen!\n[Speed1] §cWert muss zwischen: §60.1-1.0 §cliegen!\n",
				run("Speed1: /flyspeed fast", "Speed1: /flyspeed -2"));
	}

	@Test
	void jailToggles() throws Exception {
		// The milk bucket is given first, so "items []" shows that jailing empties the inventory.
		run("join Jail1 op", "join Jail2", "give Jail2 milk_bucket");
		assertPrints(run("Jail1: /jail Jail2", "info Jail2"), "walk speed 0.0, effects [SLOW_DIGGING(2000000, 200000), "
				+ "JUMP(2000000, 200000)], open null, items []");
		// The second /jail frees the player: walk speed is back to 0.2 and both effects are gone.
		assertPrints(run("Jail1: /jail Jail2", "info Jail2"), "[Jail1] §aDu hast: §6Jail2 §abefreit!",
				"walk speed 0.2, effects [],");
	}

	@Test
	void setWarpSavesTheLocation() throws Exception {
		// Eight words, so ConsoleServer also takes yaw 90 and pitch 45 from this move.
		run("join Setwarp1 op", "move Setwarp1 world 5 70 6 90 45", "Setwarp1: /setwarp home");
		FileConfiguration config = savedConfig();
		// Each field is kept under warps.<field>.<warp name>. The x, y, z, yaw and pitch values
		// come back as doubles.
		assertEquals("world", config.getString("warps.world.home"));
		assertEquals(Arrays.asList(5.0, 70.0, 6.0, 90.0, 45.0), Arrays.asList(config.getDouble("warps.x.home"),
				config.getDouble("warps.y.home"), config.getDouble("warps.z.home"), config.getDouble("warps.yaw.home"),
				config.getDouble("warps.pitch.home")));
		// warps.all keeps the name itself, which is what /warps lists.
		assertEquals("home", config.getString("warps.all.home"));
	}

	@Test
	void warpTeleportsAfterRestart() throws Exception {
		run("join Warp1 op", "move Warp1 world 5 70 6 90 45", "Warp1: /setwarp home");
		start();
		// The teleport target is read from the saved config after the restart.
		assertPrints(run("join Warp1 op", "Warp1: /warp home", "info Warp1"), "at 5.0 70.0 6.0, yaw 90.0, pitch 45.0,");
		assertEquals("[Warp1] §cGib einen verfügbaren Warp Punkt an!\n", run("Warp1: /warp nowhere"));
	}

	@Test
	void delWarpRemovesAllEntries() throws Exception {
		run("join Delwarp1 op", "Delwarp1: /setwarp home", "Delwarp1: /delwarp home");
		// Deleting nulls each leaf. FileConfiguration.set removes the leaf but keeps its parent
		// maps, so only the eight section keys remain.
		assertEquals(new HashSet<>(Arrays.asList("warps", "warps.world", "warps.x", "warps.y", "warps.z", "warps.yaw",
				"warps.pitch", "warps.all")), savedConfig().getKeys(true));
	}

	@Test
	void listWarps() throws Exception {
		run("join Warps1 op");
		// With no warps, only the header line is printed.
		assertEquals("[Warps1] §aWarps: \n", run("Warps1: /warps"));
		assertPrints(run("Warps1: /setwarp a", "Warps1: /setwarp b", "Warps1: /warps"),
				"[Warps1] §6/warp: §7a\n[Warps1] §6/warp: §7b\n");
	}

	@Test
	void setSpawnAndSpawn() throws Exception {
		run("join Spawn1 op");
		assertEquals("[Spawn1] §cDer Spawn-Punkt wurde noch nicht gesetzt!\n", run("Spawn1: /spawn"));
		// Moving away after /setspawn makes the later teleport to 3 65 4 visible.
		run("move Spawn1 world 3 65 4", "Spawn1: /setspawn", "move Spawn1 world 9 9 9");
		assertPrints(run("Spawn1: /spawn", "info Spawn1"), "world world at 3.0 65.0 4.0,");
	}

	@Test
	void respawnAtTheSavedSpawn() throws Exception {
		// With no spawn saved, the listener leaves ConsoleServer's default respawn point, world at
		// 0 64 0, in place.
		assertPrints(run("join Respawn1 op", "move Respawn1 nether 1 1 1", "respawn Respawn1", "info Respawn1"),
				"world world at 0.0 64.0 0.0,");
		// The move creates a "nether" world, and /setspawn records it by name. Event_Respawn_Spawn
		// looks that name up again through Bukkit.getWorld.
		run("move Respawn1 nether 3 65 4", "Respawn1: /setspawn", "move Respawn1 world 9 9 9");
		assertPrints(run("respawn Respawn1", "info Respawn1"), "world nether at 3.0 65.0 4.0,");
	}

	@Test
	void joinMessage() throws Exception {
		// Join1 is the only player, so it alone receives the broadcast.
		assertEquals("[Join1]  §a+ §6Join1\n", run("join Join1"));
	}

	@Test
	void quitMessage() throws Exception {
		run("join Quit1", "join Quit2");
		// Quit2 is removed from the player map before the broadcast, so only Quit1 receives the
		// quit message.
		assertEquals("[Quit1]  §4- §6Quit2\n", run("quit Quit2"));
	}

	@Test
	void consoleGetsAnAnswerOnlyFromTeleportCommands() throws Exception {
		for (String command : COMMANDS) {
			// A line starting with "/" runs as the console sender, which has every permission.
			server.handle("/" + command);
		}
		// Exactly six commands answer the console, and the others print nothing. None of them
		// prints the "/name" usage line, so every executor returned true.
		assertEquals(String.join("", Collections.nCopies(6, "[console] §cDu must ein Spieler sein!\n")),
				output.toString("UTF-8"));
	}
}
