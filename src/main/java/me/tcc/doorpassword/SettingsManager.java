/*
 * Loads doors.yml from the plugin's data folder in setup, creating the folder if needed, and
 * shares that one in-memory configuration: callers read and edit it through getDoors and persist
 * it with saveDoors, so setup must run first.
 */
package me.tcc.doorpassword;

import java.io.File;
import java.io.IOException;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;

public class SettingsManager {
    static SettingsManager instance = new SettingsManager();

    FileConfiguration doors;
    File dfile;

    public static SettingsManager getInstance() { return instance; }

    public void setup(Plugin p) {
        if (!p.getDataFolder().exists()) p.getDataFolder().mkdirs();

        dfile = new File(p.getDataFolder(), "doors.yml");
        doors = YamlConfiguration.loadConfiguration(dfile);
    }

    public FileConfiguration getDoors() { return doors; }

    public void saveDoors() {
        try {
            doors.save(dfile);
        } catch (IOException e) {
            // A failed write is only printed; the edits stay in memory.
            e.printStackTrace();
        }
    }

    public void sendmessage(Player player, String message) {
        player.sendMessage(ChatColor.GOLD + "[DoorPassword] " + message);
    }
}
