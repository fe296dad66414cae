// Stand-in for the Bukkit server API (no registry serves it): only what CBSystem calls.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

public abstract class FileConfiguration {
	protected final Map<String, Object> values = new LinkedHashMap<>();

	/**
	 * Paths are flat keys here; Bukkit splits them at dots into sections.
	 */
	public Object get(String path) {
		return values.get(path);
	}

	public void set(String path, Object value) {
		values.put(path, value);
	}

	public String getString(String path) {
		Object v = values.get(path);
		return v == null ? null : v.toString();
	}

	public double getDouble(String path) {
		return toDouble(values.get(path));
	}

	/** A number as a double; anything else is 0. */
	static double toDouble(Object v) {
		return v instanceof Number ? ((Number) v).doubleValue() : 0;
	}

	public abstract void save(File file) throws IOException;
}
