// Stand-in for the Bukkit API (no registry serves it): called members only.
package org.bukkit.plugin.java;

import java.io.File;
import java.util.Map;

import org.bukkit.Server;
import org.bukkit.command.PluginCommand;
import org.bukkit.plugin.Plugin;

public abstract class JavaPlugin implements Plugin {
	private Server server;
	private File dataFolder;
	private Map<String, PluginCommand> commands;

	/** Called by the stand-in server before onEnable, as a real server's plugin loader does. */
	public final void init(Server server, File dataFolder, Map<String, PluginCommand> commands) {
		this.server = server;
		this.dataFolder = dataFolder;
		this.commands = commands;
	}

	public void onEnable() {
	}

	public Server getServer() { return server; }

	public File getDataFolder() { return dataFolder; }

	/**
	 * Names match exactly here, with no lowercasing or plugin prefix as in Bukkit.
	 */
	public PluginCommand getCommand(String name) { return commands.get(name); }
}
