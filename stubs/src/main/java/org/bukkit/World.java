// Stand-in for the Bukkit API (no registry serves it): called members only.
package org.bukkit;

import org.bukkit.block.Block;

public interface World {
	String getName();

	Block getBlockAt(Location location);
}
