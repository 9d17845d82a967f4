// Stand-in for the Bukkit API (no registry serves it): called members only.
package org.bukkit.block;

import org.bukkit.Material;
import org.bukkit.World;

public interface Block {
	Material getType();

	int getX();

	int getY();

	int getZ();

	World getWorld();

	/** For a door's bottom half, bit 4 is set while it is open; a top half has bit 8. */
	byte getData();

	void setData(byte data);
}
