// Stand-in for the Bukkit API (no registry serves it): called members only.
package org.bukkit.scheduler;

public interface BukkitTask {
}
