/*
 * Drives the plug-in end to end through one ConsoleServer, typing lines as players would and
 * checking what each player was shown and which YAML files appear under plugins/CBSystem. The
 * server is built once for the whole class, so online players, permissions, the static request
 * maps and the cached config carry over between tests. Each test therefore uses its own player
 * names. Because shown drains a player's list, every check sees only what arrived since the
 * previous shown call for that player.
 */
package net.java.cb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Comparator;
import java.util.List;

import net.java.cb.commands.TpaCommand;
import net.java.cb.utils.CB;
import net.java.cb.utils.TeleportType;

import org.bukkit.Location;
import org.bukkit.configuration.file.YamlConfiguration;
import org.junit.BeforeClass;
import org.junit.Test;

import console.ConsoleServer;

/**
 * Every job typed into the console server, as a person would; each test uses its own players.
 */
public class CBSystemTest {
	/**
	 * Created once in start and shared by every test.
	 */
	static ConsoleServer server;

	@BeforeClass
	public static void start() throws Exception {
		// Deleting old files first keeps a config, homes or warps file from an earlier run from
		// changing what the plug-in reads.
		wipePlugins();
		server = new ConsoleServer();
	}

	static void wipePlugins() throws IOException {
		if (new File("plugins").exists()) {
			// Files.walk yields a directory before its contents, so the reverse order deletes
			// files before the directories that hold them; File.delete does not remove a non-empty
			// directory.
			Files.walk(new File("plugins").toPath()).sorted(Comparator.reverseOrder()).forEach(p -> p.toFile().delete());
		}
	}

	static void type(String... lines) {
		for (String line : lines) {
			server.run(line);
		}
	}

	/** What the player was shown since the last call. */
	static String shown(String name) {
		List<String> seen = server.player(name).seen;
		String all = String.join("\n", seen);
		// Clearing here is what lets two calls in one assertion see different output, as in the
		// msg test where the first call takes everything up to then.
		seen.clear();
		return all;
	}

	@Test
	public void startLoadsPluginAndReachesExecutor() {
		// A bare /tpa only has to end in the usage text; reaching it proves plugin.yml was read,
		// the main class enabled and the tpa executor bound.
		type("alice join", "alice /tpa");
		assertTrue(shown("alice").endsWith("tpa <Spieler>"));
	}

	static double x(String name) {
		return server.player(name).getLocation().getX();
	}

	@Test
	public void gamemodeSetsEachModeWithPermission() {
		type("gm join", "gm /gamemode 1");
		assertTrue(shown("gm").contains("§cKeine Rechte"));
		// Granting the node only after a refused first try checks both sides of the permission
		// test.
		type("gm perm system.gamemode");
		String[] modes = {"SURVIVAL", "CREATIVE", "ADVENTURE", "SPECTATOR"};
		// Index i is the typed argument and picks the expected mode, for example /gamemode 2 must
		// report ADVENTURE.
		for (int i = 0; i < 4; i++) {
			type("gm /gamemode " + i);
			assertTrue(shown("gm").contains("game mode: " + modes[i]));
		}
	}

	@Test
	public void globalmuteTogglesForEveryone() {
		type("gmA join", "gmB join", "gmA /globalmute");
		assertTrue(shown("gmA").contains("§5keine Rechte"));
		type("gmA perm system.globalmute", "gmA /globalmute");
		String seen = shown("gmB");
		// The "[gmB]  \n" part means gmB got a message of one space followed by at least one more
		// line.
		assertTrue(seen.contains("[gmB]  \n") && seen.contains("Globalmute wurde von §egmA §7aktiviert"));
		type("gmA /globalmute");
		assertTrue(shown("gmB").contains("Globalmute wurde von §egmA §7deaktiviert"));
	}

	@Test
	public void chatUnderGlobalMuteNeedsBypass() {
		type("cA join", "cB join", "cA perm system.globalmute", "cA perm system.admin.bypass", "cA /globalmute");
		// Drops cA's setup output so the next checks on cA see only chat.
		shown("cA");
		type("cB say hush");
		assertTrue(shown("cB").contains("ist aus"));
		// Nothing reaches cA because the server only broadcasts chat whose event was not
		// cancelled.
		assertFalse(shown("cA").contains("<cB> hush"));
		type("cA say loud");
		assertTrue(shown("cA").contains("Bypass:"));
		assertTrue(shown("cB").contains("<cA> loud"));
		// A second /globalmute turns the mute off again, so plain chat flows.
		type("cA /globalmute", "cB say free");
		assertTrue(shown("cA").contains("<cB> free"));
	}

	@Test
	public void homeTeleportsToHandWrittenLocation() throws IOException {
		type("ho join", "ho /home");
		assertTrue(shown("ho").contains("Du hast kein Zuhause!"));
		new File("plugins/CBSystem").mkdirs();
		// The "==: org.bukkit.Location" tag makes the YAML reader return a Location; world "world"
		// already exists because every player starts in it.
		Files.write(new File("plugins/CBSystem/homes.yml").toPath(), (server.player("ho").getUniqueId()
				+ ":\n  ==: org.bukkit.Location\n  world: world\n  x: 12.5\n  y: 70.0\n  z: -3.0\n  yaw: 0.0\n  pitch: 0.0\n")
				.getBytes(StandardCharsets.UTF_8));
		type("ho /home");
		assertEquals(12.5, x("ho"), 0);
		assertTrue(shown("ho").contains("title: "));
		// An extra argument must give the usage text instead of teleporting.
		type("ho /home x");
		assertTrue(shown("ho").contains("Benutze: /home"));
	}

	@Test
	public void setlocationSavesConfigAtOnce() {
		type("lo join", "lo /setlocation nether");
		assertTrue(shown("lo").contains("Dazu hast du keine Rechte."));
		// Mixed-case "Nether" is expected to be accepted and stored as netherLocation, while "end"
		// is expected to be refused with the usage text.
		type("lo perm system.bypass", "lo move world 5 65 6", "lo /setlocation Nether", "lo /setlocation farmwelt",
				"lo /setlocation end");
		assertTrue(shown("lo").contains("Benutze: /setlocation"));
		// Loading a fresh copy from disk, not the plug-in's cached config, proves each location
		// was written to the file at once.
		YamlConfiguration cfg = YamlConfiguration.loadConfiguration(new File("plugins/CBSystem/config.yml"));
		assertEquals(6, ((Location) cfg.get("netherLocation")).getZ(), 0);
		assertEquals(65, ((Location) cfg.get("farmweltLocation")).getY(), 0);
	}

	@Test
	public void msgNeedsOnlineTargetAndWords() {
		type("mA join", "mB join", "mA /msg mB hallo welt");
		assertTrue(shown("mA").contains("hallo welt") && shown("mB").contains("hallo welt"));
		type("mA /msg nobody hi");
		assertTrue(shown("mA").contains("Der Spieler §enobody §7ist nicht Online."));
		// A missing message and a missing target must both give the usage and send nothing to mB.
		for (String line : new String[] {"mA /msg mB", "mA /msg"}) {
			type(line);
			assertTrue(shown("mA").contains("Benutze: /msg <Spieler> <Nachricht>"));
			assertEquals("", shown("mB"));
		}
	}

	@Test
	public void tphereMovesTargetToSender() {
		type("hA join", "hB join", "hA /tphere hB");
		assertTrue(shown("hA").contains("Dazu hast du keine Rechte."));
		// hA stands at x 7 when pulling hB, so hB must end at x 7.
		type("hA perm system.teleport", "hA move world 7 64 7", "hA /tphere hB");
		assertEquals(7, x("hB"), 0);
		assertTrue(shown("hB").contains("Du wurdest Teleportiert."));
		assertTrue(shown("hA").contains("zu dir Teleportiert!"));
		type("hA /tphere nobody");
		assertTrue(shown("hA").contains("Der Spieler ist nicht Online."));
		type("hA /tphere");
		assertTrue(shown("hA").contains("Benutze: /tphere <Spieler>"));
	}

	@Test
	public void tpaRecordsRequestAndRestartsCooldown() {
		type("tA join", "tB join", "tA /tpa nobody");
		assertTrue(shown("tA").contains("Der Spieler nobody ist nicht Online!"));
		type("tA /tpa tB");
		assertTrue(shown("tA").contains("Die Anfrage wurde gesendet!"));
		assertTrue(shown("tB").contains("/tpaaccept"));
		// The request is keyed by the target tB and holds the requester tA.
		assertEquals(server.player("tA").getUniqueId(), CB.tpRequest.get(server.player("tB").getUniqueId()));
		assertEquals(TeleportType.NORMAL, CB.tpType.get(server.player("tB").getUniqueId()));
		// A second request straight away falls inside the cooldown.
		type("tA /tpa tB");
		assertTrue(shown("tA").contains("Bitte warte noch"));
		// Backdating tA's cooldown start by 31000 ms lets the next request pass, so only the
		// second of the two typed requests must be refused.
		TpaCommand.cooldown.put(server.player("tA").getUniqueId(), System.currentTimeMillis() - 31000);
		type("tA /tpa tB", "tA /tpa tB");
		assertTrue(shown("tA").endsWith("Sekunden bevor du es erneut sendest."));
	}

	@Test
	public void tpaacceptMovesRequester() {
		type("aA join", "aB join", "aB /tpaaccept");
		assertTrue(shown("aB").contains("Du hast keine Anfrage erhalten!"));
		// aB stands at x 9, so accepting must move the requester aA there, not aB.
		type("aB move world 9 64 9", "aA /tpa aB", "aB /tpaaccept");
		assertEquals(9, x("aA"), 0);
		assertFalse(CB.tpRequest.containsKey(server.player("aB").getUniqueId()));
		// aC's request stays stored after aC quits, so accepting must detect that the requester is
		// no longer online.
		type("aC join", "aC /tpa aB", "aC quit", "aB /tpaaccept");
		assertTrue(shown("aB").contains("Der Spieler ist offline."));
	}

	@Test
	public void tpahereAcceptsAsTpaaccept() {
		// uB answers uA's /tpa with /tpahere, and uA must land at uB's x 4.
		type("uA join", "uB join", "uB move world 4 64 4", "uA /tpa uB", "uB /tpahere");
		assertEquals(4, x("uA"), 0);
	}

	@Test
	public void vanishHidesFromAllButSeeother() {
		type("vA join", "vB join", "vC join", "vC perm system.vanish.seeother", "vA /vanish");
		// Without system.vanish the sender gets the anvil sound.
		assertTrue(shown("vA").contains("sound: ANVIL_BREAK"));
		type("vA perm system.vanish", "vA /vanish");
		assertTrue(shown("vA").contains("list name: §7[§cVanish§7] §evA"));
		assertTrue(shown("vB").contains("hidden: vA"));
		// vC holds system.vanish.seeother, so vA must stay visible to vC.
		assertFalse(shown("vC").contains("hidden: vA"));
		type("vA /vanish");
		assertTrue(shown("vA").contains("list name: vA"));
		assertTrue(shown("vB").contains("shown again: vA"));
		type("vA perm system.vanish.other", "vA /vanish nobody");
		assertTrue(shown("vA").contains("Dieser Spieler ist nicht online!"));
		type("vA /vanish vB");
		// Vanishing another player leaves vC, who may see vanished players, untouched, while vA
		// now hides vB.
		assertTrue(shown("vC").isEmpty() && shown("vA").contains("hidden: vB"));
	}

	@Test
	public void warpSetTeleportDeleteOnNewServer() throws IOException {
		// Clears the files once more so no warp from an earlier run exists.
		wipePlugins();
		type("wA join", "wA /warp set Spawn");
		assertTrue(shown("wA").contains("§5keine"));
		type("wA perm system.setwarp", "wA move nether 1 2 3", "wA /warp set Spawn");
		assertTrue(shown("wA").contains("Der Warp wurde Gesetzt!"));
		// The warp set as "Spawn" must be saved in lower case as spawn.yml, with the world name it
		// was set in.
		YamlConfiguration warp = YamlConfiguration.loadConfiguration(new File("plugins/CBSystem/Warps/spawn.yml"));
		assertEquals("nether", warp.getString("WorldName"));
		// The upper-case lookup must still find it and teleport to nether 1 2 3.
		type("wA move world 0 64 0", "wA /warp SPAWN");
		assertTrue(shown("wA").contains("teleport: nether 1.0 2.0 3.0"));
		// "../x" must not create a file one level above the Warps folder.
		type("wA /warp set ../x", "wA /warp nope");
		assertFalse(new File("plugins/CBSystem/x.yml").exists());
		assertTrue(shown("wA").contains("Der Warp wurde nicht gefunden."));
		type("wA /warp delete spawn", "wA /warp spawn");
		assertTrue(shown("wA").contains("Der Warp wurde nicht gefunden."));
	}

	@Test
	public void joinGreetsEveryoneAndSetsSurvival() {
		type("jA join", "jB join");
		assertTrue(shown("jA").contains("§cjB §7hat den Server §ebetreten§7!"));
		String seen = shown("jB");
		assertTrue(seen.contains("Du bist nun auf Citybuild-1") && seen.contains("game mode: SURVIVAL"));
	}

	@Test
	public void enderChestClickNeedsPermissionOutsideOwn() {
		type("eA join", "eB join");
		// Drains the join output so the next assertion can compare exact text.
		shown("eA");
		type("eA click eB", "eA click eA");
		// Clicking in another player's ender chest is cancelled, clicking in one's own is not.
		assertEquals("[eA] click cancelled\n[eA] click done", shown("eA"));
		type("eA perm system.ec.other.move", "eA click eB");
		// With system.ec.other.move the same click on eB's chest goes through.
		assertEquals("[eA] click done", shown("eA"));
	}
}
