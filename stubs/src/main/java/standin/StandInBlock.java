// Stand-in for a server's block (no registry serves a Bukkit server): a type, a data byte and a redstone power.
package standin;

import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Block;

public class StandInBlock implements Block {
	private final StandInWorld world;
	private final int x, y, z;
	Material type = Material.AIR;
	byte data;
	int power;

	StandInBlock(StandInWorld world, int x, int y, int z) {
		this.world = world;
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public Material getType() { return type; }

	public int getX() { return x; }

	public int getY() { return y; }

	public int getZ() { return z; }

	public World getWorld() { return world; }

	public byte getData() { return data; }

	/**
	 * Only the byte changes, while Bukkit's setData applies physics by default.
	 */
	public void setData(byte data) { this.data = data; }

	void set(Material type, int data) {
		this.type = type;
		this.data = (byte) data;
	}

	/** The other half of a door: below a top half (bit 8), else above. */
	StandInBlock other() { return world.getBlockAt(x, (data & 8) != 0 ? y - 1 : y + 1, z); }

	/** A door's bottom half, which holds its open bit. */
	StandInBlock bottom() { return (data & 8) != 0 ? other() : this; }

	@Override
	public String toString() {
		String open = type == Material.IRON_DOOR_BLOCK ? ((bottom().data & 4) != 0 ? ", open" : ", closed") : "";
		return "block " + x + " " + y + " " + z + ": " + type + open;
	}
}
