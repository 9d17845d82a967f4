// Stand-in for the Bukkit API (no registry serves it): called members only.
package org.bukkit;

public enum Material {
	AIR, IRON_DOOR_BLOCK
}
