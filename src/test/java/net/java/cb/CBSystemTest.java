package net.java.cb;

import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Comparator;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;

import console.ConsoleServer;

/**
 * Every job typed into the console server, as a person would; each test uses its own players.
 */
public class CBSystemTest {
	static ConsoleServer server;

	@BeforeClass
	public static void start() throws Exception {
		wipePlugins();
		server = new ConsoleServer();
	}

	static void wipePlugins() throws IOException {
		if (new File("plugins").exists()) {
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
		seen.clear();
		return all;
	}

	@Test
	public void startLoadsPluginAndReachesExecutor() {
		type("alice join", "alice /tpa");
		assertTrue(shown("alice").endsWith("tpa <Spieler>"));
	}
}
