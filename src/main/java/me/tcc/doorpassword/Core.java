/*
 * Plugin entry point: on enable it publishes itself as a static instance, prepares the shared
 * SettingsManager singleton with this plugin, then binds the four door-password command executors
 * and registers three event listeners.
 */
package me.tcc.doorpassword;

import me.tcc.doorpassword.commands.DoorPasswordChange;
import me.tcc.doorpassword.commands.DoorPasswordDefine;
import me.tcc.doorpassword.commands.DoorPasswordRemove;
import me.tcc.doorpassword.commands.DoorPasswordTime;
import me.tcc.doorpassword.events.ClickDoor;
import me.tcc.doorpassword.events.DestroyDoor;
import me.tcc.doorpassword.events.RedstoneDeny;

import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Core extends JavaPlugin {
    SettingsManager settings = SettingsManager.getInstance();

    /**
     * Set only in onEnable, so getInstance returns null until the plugin has been enabled.
     */
    static Core instance;

    @Override
    public void onEnable() {

        instance = this;

        // Runs before the executors and listeners are attached, so the door store is prepared
        // before any command or event can reach it.
        settings.setup(this);

        registerCommands();
        registerEvents();
    }

    private void registerEvents() {
        PluginManager pm = getServer().getPluginManager();
        pm.registerEvents(new ClickDoor(), this);
        pm.registerEvents(new RedstoneDeny(), this);
        pm.registerEvents(new DestroyDoor(), this);
    }

    private void registerCommands() {
        // Each name must be declared in the plugin's descriptor, because getCommand returns null
        // for undeclared commands.
        getCommand("doorpassworddefine").setExecutor(new DoorPasswordDefine());
        getCommand("doorpasswordtime").setExecutor(new DoorPasswordTime());
        getCommand("doorpasswordremove").setExecutor(new DoorPasswordRemove());
        getCommand("doorpasswordchange").setExecutor(new DoorPasswordChange());
    }

    public static Plugin getInstance() { return instance; }
}
