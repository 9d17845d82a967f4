/*
 * Stops redstone from toggling registered iron doors. For each redstone change on an iron door
 * block it builds the world,x,y,z door key. It shifts to the bottom half when the block below is
 * also a door. When that key exists in the door data, the new current is held at the old value.
 */
package me.tcc.doorpassword.events;

import me.tcc.doorpassword.SettingsManager;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockRedstoneEvent;

public class RedstoneDeny implements Listener{
	SettingsManager settings = SettingsManager.getInstance();
	@EventHandler
	public void onBlockRedstone(BlockRedstoneEvent e) {
		if(e.getBlock().getType() == Material.IRON_DOOR_BLOCK) {
			Block block = e.getBlock();
			int doorLocX = block.getX();
			int doorLocY = block.getY();
			int doorLocZ = block.getZ();
			World world = Bukkit.getWorld(e.getBlock().getWorld().getName());

			// doors are stored under their bottom half
			Block testIronBottemBlock = world.getBlockAt(new Location(world, doorLocX, doorLocY-1, doorLocZ));
			String locX = world.getName() + "," + block.getX();
			String locY = Integer.toString(block.getY());
			String locZ = Integer.toString(block.getZ());
			if(testIronBottemBlock.getType() == Material.IRON_DOOR_BLOCK) {
				locY = Integer.toString(doorLocY - 1);
			}
			final String locYFinal = "," + locY + ",";
			// Iron doors without an entry find no match here and keep reacting to redstone
			// normally.
			if(settings.getDoors().getConfigurationSection("doors." + locX + locYFinal + locZ) != null) {
				// keep protected doors from being toggled by redstone
				e.setNewCurrent(e.getOldCurrent());
			}
		}
	}
}
