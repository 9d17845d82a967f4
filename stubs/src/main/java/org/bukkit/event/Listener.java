// Stand-in for the Bukkit API (no registry serves it): called members only.
package org.bukkit.event;

public interface Listener {
}
