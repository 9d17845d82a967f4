// Stand-in for the Bukkit API (no registry serves it): called members only.
package org.bukkit.entity;

import java.util.Set;
import java.util.UUID;

import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.command.CommandSender;

public interface Player extends CommandSender {
	UUID getUniqueId();

	World getWorld();

	Block getTargetBlock(Set<Material> transparent, int maxDistance);
}
