// Stand-in for the Bukkit API (no registry serves it): called members only.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.configuration.ConfigurationSection;
import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

/** A YAML file read into nested maps; a dotted path walks them. */
public class YamlConfiguration extends FileConfiguration {
	private final Map<String, Object> map;

	public YamlConfiguration() { this(new LinkedHashMap<String, Object>()); }

	private YamlConfiguration(Map<String, Object> map) { this.map = map; }

	/** An empty configuration when the file is missing. */
	public static YamlConfiguration loadConfiguration(File file) {
		YamlConfiguration config = new YamlConfiguration();
		if (file.exists()) {
			try (Reader reader = new FileReader(file)) {
				// Malformed YAML throws here, unlike Bukkit, which reports it and returns an empty
				// configuration.
				Map<String, Object> loaded = new Yaml().load(reader);
				if (loaded != null) config.map.putAll(loaded);
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return config;
	}

	@Override
	public void save(File file) throws IOException {
		file.getParentFile().mkdirs();
		DumperOptions options = new DumperOptions();
		options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		try (Writer writer = new FileWriter(file)) {
			new Yaml(options).dump(map, writer);
		}
	}

	@SuppressWarnings("unchecked")
	private Map<String, Object> parent(String path, boolean create) {
		Map<String, Object> section = map;
		// Paths split on '.' only, while Bukkit's separator is configurable.
		String[] keys = path.split("\\.");
		for (int i = 0; i < keys.length - 1 && section != null; i++) {
			// A key that YAML read as a number is not found by its text here, while Bukkit stores
			// every key as a string.
			Object child = section.get(keys[i]);
			if (!(child instanceof Map) && create) section.put(keys[i], child = new LinkedHashMap<String, Object>());
			section = child instanceof Map ? (Map<String, Object>) child : null;
		}
		return section;
	}

	private static String key(String path) { return path.substring(path.lastIndexOf('.') + 1); }

	private Object get(String path) {
		Map<String, Object> section = parent(path, false);
		return section == null ? null : section.get(key(path));
	}

	@Override
	public String getString(String path) {
		Object value = get(path);
		return value == null ? null : value.toString();
	}

	@Override
	public int getInt(String path) {
		Object value = get(path);
		return value instanceof Number ? ((Number) value).intValue() : 0;
	}

	@Override
	@SuppressWarnings("unchecked")
	public ConfigurationSection getConfigurationSection(String path) {
		Object value = get(path);
		return value instanceof Map ? new YamlConfiguration((Map<String, Object>) value) : null;
	}

	@Override
	public void set(String path, Object value) {
		Map<String, Object> section = parent(path, value != null);
		if (value != null) section.put(key(path), value);
		else if (section != null) section.remove(key(path));
	}
}
