// Stand-in for the Bukkit API: a YAML file kept as nested maps, reached by dotted paths.
package org.bukkit.configuration.file;

import java.io.*;
import java.util.*;

import org.yaml.snakeyaml.Yaml;

public class FileConfiguration {
	private final File file;
	private Map<String, Object> root = new LinkedHashMap<>();

	public FileConfiguration(File file) {
		this.file = file;
		if (file.exists()) try (InputStream in = new FileInputStream(file)) {
			root = new Yaml().load(in);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	public void save() {
		file.getParentFile().mkdirs();
		try (Writer writer = new FileWriter(file)) {
			new Yaml().dump(root, writer);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	/**
	 * Each call returns a new options object whose copyDefaults is always false and cannot be set,
	 * unlike Bukkit, which keeps one options object per configuration so settings persist.
	 */
	public FileConfigurationOptions options() { return new FileConfigurationOptions(); }

	// The map holding the path's last key, or null; create makes missing sections.
	@SuppressWarnings("unchecked")
	private Map<String, Object> section(String path, boolean create) {
		Map<String, Object> map = root;
		String[] keys = path.split("\\.");
		for (int i = 0; i < keys.length - 1 && map != null; i++) {
			Object next = map.get(keys[i]);
			if (create && !(next instanceof Map)) map.put(keys[i], next = new LinkedHashMap<String, Object>());
			map = next instanceof Map ? (Map<String, Object>) next : null;
		}
		return map;
	}

	private static String key(String path) { return path.substring(path.lastIndexOf('.') + 1); }

	private Object get(String path) {
		Map<String, Object> map = section(path, false);
		return map == null ? null : map.get(key(path));
	}

	public void set(String path, Object value) {
		Map<String, Object> map = section(path, value != null);
		if (value != null) map.put(key(path), value);
		else if (map != null) map.remove(key(path));
	}

	public String getString(String path) { return getString(path, null); }
	public String getString(String path, String def) { return Objects.toString(get(path), def); }

	public double getDouble(String path) {
		Object value = get(path);
		return value instanceof Number ? ((Number) value).doubleValue() : 0;
	}

	public List<String> getStringList(String path) {
		List<String> list = new ArrayList<>();
		Object value = get(path);
		if (value instanceof List) for (Object item : (List<?>) value) list.add(String.valueOf(item));
		return list;
	}
}
