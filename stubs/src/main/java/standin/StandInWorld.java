// Stand-in for a server's world (no registry serves a Bukkit server): blocks by position, air where none was set.
package standin;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.Location;
import org.bukkit.World;

public class StandInWorld implements World {
	private final Map<String, StandInBlock> blocks = new HashMap<>();

	public String getName() { return "world"; }

	public StandInBlock getBlockAt(Location location) {
		return getBlockAt(location.getBlockX(), location.getBlockY(), location.getBlockZ());
	}

	StandInBlock getBlockAt(int x, int y, int z) {
		return blocks.computeIfAbsent(x + " " + y + " " + z, key -> new StandInBlock(this, x, y, z));
	}
}
