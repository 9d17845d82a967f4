// Stand-in for the Bukkit API (no registry serves it): called members only.
package org.bukkit.plugin;

import java.io.File;

public interface Plugin {
	File getDataFolder();
}
