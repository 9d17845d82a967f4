// Stand-in for the Bukkit API (no registry serves it): called members only.
package org.bukkit.command;

public interface CommandSender {
	void sendMessage(String message);

	boolean hasPermission(String name);

	boolean isOp();
}
