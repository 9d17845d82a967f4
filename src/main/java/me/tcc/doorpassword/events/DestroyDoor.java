/*
 * Guards registered iron doors from being broken. On each iron door break it rebuilds the stored
 * door key from the block's position. If that entry exists, only the stored owner or an operator
 * may break the door, which deletes the entry and saves the file. Anyone else gets a message and
 * the break is cancelled.
 */
package me.tcc.doorpassword.events;

import me.tcc.doorpassword.SettingsManager;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;

public class DestroyDoor implements Listener{
	SettingsManager settings = SettingsManager.getInstance();
	@EventHandler
	public void onPlayerBreak(BlockBreakEvent e) {
		Block block = e.getBlock();
		if(block.getType() == Material.IRON_DOOR_BLOCK) {
			
			int doorLocX = block.getX();
			int doorLocY = block.getY();
			int doorLocZ = block.getZ();
			World world = Bukkit.getWorld(e.getPlayer().getWorld().getName());

			// doors are stored under their bottom half
			Block testIronBottemBlock = world.getBlockAt(new Location(world, doorLocX, doorLocY-1, doorLocZ));
			String locX = world.getName() + "," + block.getX();
			String locY = Integer.toString(block.getY());
			String locZ = Integer.toString(block.getZ());
			// A door block directly below means the broken block is the top half, so the key uses
			// y-1; breaking the top at y=65 looks up y=64.
			if(testIronBottemBlock.getType() == Material.IRON_DOOR_BLOCK) {
				locY = Integer.toString(doorLocY - 1);
			}
			final String locYFinal = "," + locY + ",";
			// The key joins the world, x, y and z with commas, so x=10, y=64, z=-5 in "world" gives
			// "doors.world,10,64,-5". Unregistered iron doors break normally.
			if(settings.getDoors().getConfigurationSection("doors." + locX + locYFinal + locZ) != null) {
				String ownerUuid = settings.getDoors().getString("doors." + locX + locYFinal + locZ + ".owner");
				String playerUuid = e.getPlayer().getUniqueId().toString();
				
				// The owner is matched by UUID string, and operators skip the check.
				if(ownerUuid.equals(playerUuid) || e.getPlayer().isOp()) {
					// Setting the key to null drops the door's whole section before saving.
					settings.getDoors().set("doors." + locX + locYFinal + locZ, null);
					settings.saveDoors();
					settings.sendmessage(e.getPlayer(), ChatColor.GREEN + "door succesfully removed!");
				}else {
					settings.sendmessage(e.getPlayer(), ChatColor.RED + "you are not the owner of this door!");
					e.setCancelled(true);
				}
			}
		}
	}
}
