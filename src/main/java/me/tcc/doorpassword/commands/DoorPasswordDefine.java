/*
 * Handles the define command that locks an iron door with a password. It joins the arguments into
 * the password, checks that the player targets an iron door within five blocks, and builds the
 * same world-and-coordinates key the other door commands use. It refuses only when an existing
 * entry names a different owner and the player is not an op. Otherwise it writes the owner, the
 * password, a time of 60 and the targeted block's coordinates, then saves the door store.
 */
package me.tcc.doorpassword.commands;

import java.util.Set;

import me.tcc.doorpassword.SettingsManager;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class DoorPasswordDefine implements CommandExecutor {

    SettingsManager settings = SettingsManager.getInstance();

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        // Console and other non-player senders are ignored without a reply.
        if (!(sender instanceof Player)) {
            return true;
        }

        Player player = (Player) sender;

        if(!(player.hasPermission("doorpassword.define"))) return true;

        StringBuilder sb = new StringBuilder();
        // Arguments become one space-separated password, and the trailing space left by the loop
        // is trimmed.
        for (int i = 0; i < args.length; i++) {
            sb.append(args[i]).append(" ");
        }

        if (sb.length() != 0) sb.setLength(sb.length() - 1);

        String password = sb.toString();

        //check if the player is watching a door.
        Block block = player.getTargetBlock((Set<Material>) null, 5);

        if(block.getType() != Material.IRON_DOOR_BLOCK) {
            settings.sendmessage(player, ChatColor.WHITE + "please watch the iron door you want to lock!");
            return true;
        }

        // Unlike the change command, the empty-password check runs before any ownership check.
        if (args.length == 0) {
            settings.sendmessage(player, ChatColor.WHITE + "please enter a password!");
            return true;
        }

        int doorLocX = block.getX();
        int doorLocY = block.getY();
        int doorLocZ = block.getZ();

        World world = Bukkit.getWorld(player.getWorld().getName());

        Block testIronBottemBlock = world.getBlockAt(new Location(world, doorLocX, doorLocY - 1, doorLocZ));

        String locX = world.getName() + "," + block.getX();
        String locY = Integer.toString(block.getY());
        String locZ = Integer.toString(block.getZ());

        // Lowering Y when the block below is also an iron door makes both halves share one key.
        // Clicking the top at y=71 of a door standing on y=70 stores the entry under y=70.
        if(testIronBottemBlock.getType() == Material.IRON_DOOR_BLOCK) {
            locY = Integer.toString(doorLocY - 1);
        }

        String locYFinal = "," + locY + ",";

        // check if the door is already owned by another player
        if (settings.getDoors().getConfigurationSection("doors." + locX + locYFinal + locZ) != null) {
            String ownerUuid = settings.getDoors().getString("doors." + locX + locYFinal + locZ + ".owner");
            String playerUuid = player.getUniqueId().toString();

            // Ops may overwrite another player's door, and the writes below then make the op the
            // owner.
            if (ownerUuid != null && !(ownerUuid.equalsIgnoreCase(playerUuid)) && !player.isOp()) {
                settings.sendmessage(player, ChatColor.WHITE + "you are not the owner of this door!");
                return true;
            }
        }

        //creates the door in the config
        settings.getDoors().set("doors." + locX + locYFinal + locZ + ".owner", player.getUniqueId().toString());
        settings.getDoors().set("doors." + locX + locYFinal + locZ + ".password", password);
        // Redefining a door resets time to 60 and discards any value the time command stored.
        settings.getDoors().set("doors." + locX + locYFinal + locZ + ".time", 60);
        settings.getDoors().set("doors." + locX + locYFinal + locZ + ".loc.x", doorLocX);
        // loc.y records the targeted block's Y, which is one above the key's Y when the top half
        // was targeted.
        settings.getDoors().set("doors." + locX + locYFinal + locZ + ".loc.y", doorLocY);
        settings.getDoors().set("doors." + locX + locYFinal + locZ + ".loc.z", doorLocZ);
        settings.saveDoors();

        settings.sendmessage(player, ChatColor.GREEN + "Door is locked with password " + ChatColor.WHITE + password);
        return true;
    }
}
