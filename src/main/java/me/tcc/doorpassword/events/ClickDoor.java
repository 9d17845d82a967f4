package me.tcc.doorpassword.events;

import java.util.HashMap;
import java.util.UUID;

import me.tcc.doorpassword.Core;
import me.tcc.doorpassword.SettingsManager;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerInteractEvent;

/**
 * Asks a player who right-clicks a registered iron door for its password, and opens the door for its time when the
 * next chat line of that player is the password.
 */
public class ClickDoor implements Listener{
	SettingsManager settings = SettingsManager.getInstance();
	// the bottom half of the door each player is asked the password of
	HashMap<UUID, Block> asked = new HashMap<UUID, Block>();
	@EventHandler
	public void playerClickDoor(PlayerInteractEvent e) {
		if(e.getAction() == Action.RIGHT_CLICK_BLOCK && e.getClickedBlock().getType() == Material.IRON_DOOR_BLOCK) {
			Block block = e.getClickedBlock();
			World world = Bukkit.getWorld(e.getPlayer().getWorld().getName());

			// doors are stored under their bottom half
			Block testIronBottemBlock = world.getBlockAt(new Location(world, block.getX(), block.getY()-1, block.getZ()));
			if(testIronBottemBlock.getType() == Material.IRON_DOOR_BLOCK) {
				block = testIronBottemBlock;
			}
			// The key is the world name and the coordinates of the bottom half, e.g.
			// doors.world,0,64,0, the same path the commands and the test use.
			if(settings.getDoors().getConfigurationSection("doors." + block.getWorld().getName() + "," + block.getX() + "," + block.getY() + "," + block.getZ()) != null) {
				// A later click replaces the door asked for, and only the next chat line answers
				// it.
				asked.put(e.getPlayer().getUniqueId(), block);
				settings.sendmessage(e.getPlayer(), ChatColor.WHITE + "please type the password of this door in the chat!");
			}
		}
	}
	@EventHandler
	public void playerTypePassword(AsyncPlayerChatEvent e) {
		// Removing the entry makes one ask answer one chat line, right or wrong, so a wrong answer
		// needs a new click.
		final Block block = asked.remove(e.getPlayer().getUniqueId());
		if(block == null) return;
		// the password is not shown in the public chat
		e.setCancelled(true);
		String door = "doors." + block.getWorld().getName() + "," + block.getX() + "," + block.getY() + "," + block.getZ();
		// A door without a password gives null here, which no message equals.
		if(!e.getMessage().equals(settings.getDoors().getString(door + ".password"))) {
			settings.sendmessage(e.getPlayer(), ChatColor.RED + "wrong password!");
			return;
		}
		settings.sendmessage(e.getPlayer(), ChatColor.GREEN + "right password, the door is open!");
		// chat is not on the main thread, so the door is opened and closed by scheduled tasks
		Bukkit.getScheduler().runTask(Core.getInstance(), () -> block.setData((byte) (block.getData() | 4)));
		// The time is stored in ticks, e.g. 40 for "/doorpasswordtime 2", so the door closes 40
		// ticks after the open task; a missing time gives 0.
		Bukkit.getScheduler().runTaskLater(Core.getInstance(), () -> block.setData((byte) (block.getData() & ~4)), settings.getDoors().getInt(door + ".time"));
	}
}
