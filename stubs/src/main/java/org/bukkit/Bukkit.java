// Stand-in for the Bukkit API (no registry serves it): called members only.
package org.bukkit;

import org.bukkit.scheduler.BukkitScheduler;

public final class Bukkit {
	private static Server server;

	/**
	 * This replaces any earlier server, while Bukkit refuses a second one.
	 */
	public static void setServer(Server server) { Bukkit.server = server; }

	public static World getWorld(String name) { return server.getWorld(name); }

	public static BukkitScheduler getScheduler() { return server.getScheduler(); }
}
