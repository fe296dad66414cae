// Stand-in for a Minecraft server: loads the plug-in from its plugin.yml, the way a real server
// does, and lets each typed line be one player's action (see README).
package console;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.command.PluginCommand;
import org.bukkit.inventory.Inventory;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class ConsoleServer {
	private final Map<String, Player> known = new HashMap<>();
	private final Map<String, PluginCommand> commands = new HashMap<>();

	public ConsoleServer() throws ReflectiveOperationException {
		Map<String, Object> yml = new Yaml().load(ConsoleServer.class.getResourceAsStream("/plugin.yml"));
		((Map<?, ?>) yml.get("commands")).forEach((name, c) -> commands.put((String) name,
				new PluginCommand((String) name, c == null ? null : (String) ((Map<?, ?>) c).get("usage"))));
		JavaPlugin plugin = (JavaPlugin) Class.forName((String) yml.get("main")).getDeclaredConstructor().newInstance();
		plugin.init((String) yml.get("name"), commands);
		plugin.onEnable();
		System.out.println("Enabled " + yml.get("name") + " " + yml.get("version"));
	}

	/** The player of that name, online or not; the same object on every join. */
	public Player player(String name) {
		return known.computeIfAbsent(name.toLowerCase(), k -> new Player(name));
	}

	/** Runs one line: "NAME join|quit|perm NODE|move WORLD X Y Z|/command args|say text|click OWNER". */
	public void run(String line) {
		String[] w = line.trim().split(" +", 3);
		if (w.length < 2) {
			return;
		}
		Player p = player(w[0]);
		String rest = w.length > 2 ? w[2] : "";
		try {
			if (w[1].startsWith("/")) {
				command(p, w[1].substring(1), rest.isEmpty() ? new String[0] : rest.split(" +"));
			} else if (w[1].equals("join")) {
				Bukkit.players.put(w[0].toLowerCase(), p);
				PlayerJoinEvent e = new PlayerJoinEvent(p, p.getName() + " joined the game");
				Bukkit.getPluginManager().callEvent(e);
				if (e.getJoinMessage() != null) {
					Bukkit.broadcastMessage(e.getJoinMessage());
				}
			} else if (w[1].equals("quit")) {
				// Only takes the player off the online list; no PlayerQuitEvent is fired, unlike
				// Bukkit, which fires one when a player leaves.
				Bukkit.players.remove(w[0].toLowerCase());
			} else if (w[1].equals("perm")) {
				p.permissions.add(rest.toLowerCase());
			} else if (w[1].equals("move")) {
				String[] a = rest.split(" +");
				p.location = new Location(Bukkit.world(a[0]), Double.parseDouble(a[1]), Double.parseDouble(a[2]),
						Double.parseDouble(a[3]), 0, 0);
			} else if (w[1].equals("say")) {
				AsyncPlayerChatEvent e = new AsyncPlayerChatEvent(p);
				Bukkit.getPluginManager().callEvent(e);
				if (!e.isCancelled()) {
					// The event carries no message, format or recipients here, unlike Bukkit's, so
					// a listener can only cancel it, and the text always goes to every online
					// player as <name> text.
					Bukkit.broadcastMessage("<" + p.getName() + "> " + rest);
				}
			} else if (w[1].equals("click")) {
				Inventory chest = player(rest).getEnderChest();
				InventoryClickEvent e = new InventoryClickEvent(p, chest, chest);
				Bukkit.getPluginManager().callEvent(e);
				p.show("click " + (e.isCancelled() ? "cancelled" : "done"));
			} else {
				System.out.println("Unknown line: " + line);
			}
		} catch (ReflectiveOperationException | RuntimeException e) {
			e.printStackTrace();
		}
	}

	private void command(Player p, String label, String[] args) {
		PluginCommand c = commands.get(label.toLowerCase());
		if (c == null || c.getExecutor() == null) {
			p.show("Unknown command: /" + label);
		} else if (!c.getExecutor().onCommand(p, c, label, args) && c.getUsage() != null) {
			p.sendMessage(c.getUsage().replace("<command>", label));
		}
	}

	public static void main(String[] args) throws Exception {
		ConsoleServer server = new ConsoleServer();
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		for (String line; (line = in.readLine()) != null;) {
			server.run(line);
		}
	}
}
