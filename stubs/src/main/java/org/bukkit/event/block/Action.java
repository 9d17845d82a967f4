// Stand-in for the Bukkit API (no registry serves it): called members only.
package org.bukkit.event.block;

public enum Action {
	RIGHT_CLICK_BLOCK
}
