// Stand-in for the Bukkit API (no registry serves it): called members only.
package org.bukkit.command;

public interface CommandExecutor {
	boolean onCommand(CommandSender sender, Command command, String label, String[] args);
}
