// Stand-in for the Bukkit API (no registry serves it): called members only.
package org.bukkit;

import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;

public interface Server {
	PluginManager getPluginManager();

	World getWorld(String name);

	BukkitScheduler getScheduler();
}
