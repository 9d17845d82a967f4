// Stand-in for the Bukkit API (no registry serves it): called members only.
package org.bukkit.configuration;

public interface ConfigurationSection {
	String getString(String path);

	int getInt(String path);

	ConfigurationSection getConfigurationSection(String path);

	/** Setting a path to null removes it. */
	void set(String path, Object value);
}
