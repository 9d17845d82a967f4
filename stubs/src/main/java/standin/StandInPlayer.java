// Stand-in for a server's player (no registry serves a Bukkit server); a name that starts with "op:" is an operator.
package standin;

import java.nio.charset.StandardCharsets;
import java.util.Set;
import java.util.UUID;

import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;

public class StandInPlayer implements Player {
	private final StandInServer server;
	private final String name;
	StandInBlock target;

	StandInPlayer(StandInServer server, String name) {
		this.server = server;
		this.name = name;
		target = server.world.getBlockAt(0, 0, 0);
	}

	public UUID getUniqueId() { return UUID.nameUUIDFromBytes(name.getBytes(StandardCharsets.UTF_8)); }

	public World getWorld() { return server.world; }

	/**
	 * Both arguments are ignored; Bukkit traces the line of sight up to maxDistance.
	 */
	public Block getTargetBlock(Set<Material> transparent, int maxDistance) { return target; }

	public void sendMessage(String message) { server.out.println("[" + name + "] " + message.replaceAll("\u00a7.", "")); }

	/** plugin.yml's default: true for all, op or undeclared for operators only. */
	public boolean hasPermission(String permission) { return "true".equals(server.permissionDefaults.get(permission)) || isOp(); }

	public boolean isOp() { return name.startsWith("op:"); }

	String getName() { return name; }
}
