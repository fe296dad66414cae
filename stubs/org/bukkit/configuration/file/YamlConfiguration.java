// Stand-in for the Bukkit server API (no registry serves it): only what CBSystem calls.
// Real YAML files through snakeyaml; a Location is kept as a map with "==: org.bukkit.Location".
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

public class YamlConfiguration extends FileConfiguration {
	private static final String LOCATION = "org.bukkit.Location";

	/** A missing or unreadable file gives an empty configuration. */
	public static YamlConfiguration loadConfiguration(File file) {
		YamlConfiguration config = new YamlConfiguration();
		try (Reader in = new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8)) {
			Map<?, ?> map = new Yaml().load(in);
			if (map != null) {
				map.forEach((k, v) -> config.values.put(String.valueOf(k), read(v)));
			}
		} catch (IOException e) {
		}
		return config;
	}

	private static Object read(Object v) {
		// Only top-level maps tagged as a Location are converted, and other maps stay plain maps,
		// unlike Bukkit, which turns nested maps into configuration sections.
		if (!(v instanceof Map) || !LOCATION.equals(((Map<?, ?>) v).get("=="))) {
			return v;
		}
		Map<?, ?> m = (Map<?, ?>) v;
		return new Location(Bukkit.getWorld(String.valueOf(m.get("world"))), toDouble(m.get("x")), toDouble(m.get("y")),
				toDouble(m.get("z")), (float) toDouble(m.get("yaw")), (float) toDouble(m.get("pitch")));
	}

	@Override
	public void save(File file) throws IOException {
		Map<String, Object> out = new LinkedHashMap<>();
		values.forEach((k, v) -> out.put(k, v instanceof Location ? write((Location) v) : v));
		file.getAbsoluteFile().getParentFile().mkdirs();
		DumperOptions options = new DumperOptions();
		options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		try (Writer w = new OutputStreamWriter(new FileOutputStream(file), StandardCharsets.UTF_8)) {
			new Yaml(options).dump(out, w);
		}
	}

	private static Map<String, Object> write(Location loc) {
		Map<String, Object> m = new LinkedHashMap<>();
		m.put("==", LOCATION);
		m.put("world", loc.getWorld() == null ? null : loc.getWorld().getName());
		m.put("x", loc.getX());
		m.put("y", loc.getY());
		m.put("z", loc.getZ());
		m.put("yaw", loc.getYaw());
		m.put("pitch", loc.getPitch());
		return m;
	}
}
