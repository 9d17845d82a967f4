// Stand-in for a Bukkit server (no registry serves one): it enables the plugin whose plugin.yml is on the
// class path, then plays the player actions it is given, one a line: "<player> <action> [words]".
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.command.PluginCommand;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockRedstoneEvent;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.bukkit.scheduler.BukkitTask;
import org.yaml.snakeyaml.Yaml;

public class StandInServer implements Server, PluginManager, BukkitScheduler {
	final StandInWorld world = new StandInWorld();
	final PrintStream out;
	final Map<String, String> permissionDefaults = new HashMap<>();
	private final Map<String, PluginCommand> commands = new HashMap<>();
	private final List<Listener> listeners = new ArrayList<>();
	private final List<Task> tasks = new ArrayList<>();
	private final Map<String, StandInPlayer> players = new HashMap<>();
	private long tick;

	private static class Task implements BukkitTask {
		final Runnable task;
		final long due;

		Task(Runnable task, long due) {
			this.task = task;
			this.due = due;
		}
	}

	/** Enables the plugin with its data folder in pluginsFolder. */
	@SuppressWarnings("unchecked")
	public StandInServer(File pluginsFolder, PrintStream out) throws ReflectiveOperationException {
		this.out = out;
		Bukkit.setServer(this);
		Map<String, Object> description = new Yaml().load(getClass().getClassLoader().getResourceAsStream("plugin.yml"));
		for (String name : ((Map<String, Object>) description.get("commands")).keySet()) commands.put(name, new PluginCommand(name));
		((Map<String, Map<String, Object>>) description.get("permissions")).forEach((name, permission) -> permissionDefaults.put(name, String.valueOf(permission.get("default"))));
		JavaPlugin plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
		plugin.init(this, new File(pluginsFolder, (String) description.get("name")), commands);
		plugin.onEnable();
		out.println("enabled " + description.get("name") + " " + description.get("version") + ": " + commands.size() + " commands, " + listeners.size() + " listeners");
	}

	public static void main(String[] args) throws Exception {
		StandInServer server = new StandInServer(new File("plugins"), System.out);
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line; (line = in.readLine()) != null; ) if (!line.trim().isEmpty()) server.act(line.trim());
	}

	/** Actions: look X Y Z, place (an iron door), /command [args], click, chat TEXT, break, power N, wait TICKS, show. */
	public void act(String line) {
		String[] words = line.split(" +", 3);
		StandInPlayer player = players.computeIfAbsent(words[0], name -> new StandInPlayer(this, name));
		String action = words.length > 1 ? words[1] : "";
		String rest = words.length > 2 ? words[2] : "";
		StandInBlock block = player.target;
		switch (action) {
		case "look":
			int[] xyz = Arrays.stream(rest.split(" ")).mapToInt(Integer::parseInt).toArray();
			player.target = world.getBlockAt(xyz[0], xyz[1], xyz[2]);
			break;
		case "place":
			block.set(Material.IRON_DOOR_BLOCK, 0);
			block.other().set(Material.IRON_DOOR_BLOCK, 8);
			break;
		case "click":
			fire(new PlayerInteractEvent(player, Action.RIGHT_CLICK_BLOCK, block));
			break;
		case "chat":
			AsyncPlayerChatEvent chat = new AsyncPlayerChatEvent(player, rest);
			fire(chat);
			if (!chat.isCancelled()) out.println("<" + player.getName() + "> " + rest);
			break;
		case "break":
			BlockBreakEvent breaking = new BlockBreakEvent(block, player);
			fire(breaking);
			if (!breaking.isCancelled()) {
				if (block.type == Material.IRON_DOOR_BLOCK) block.other().set(Material.AIR, 0);
				block.set(Material.AIR, 0);
			}
			break;
		case "power":
			BlockRedstoneEvent redstone = new BlockRedstoneEvent(block, block.power, Integer.parseInt(rest));
			fire(redstone);
			block.power = redstone.getNewCurrent();
			if (block.type == Material.IRON_DOOR_BLOCK) block.bottom().data = (byte) (block.power > 0 ? 4 : 0);
			break;
		case "wait":
			for (long n = Long.parseLong(rest); n > 0; n--) {
				tick++;
				runDue();
			}
			break;
		case "show":
			out.println(block);
			break;
		default:
			PluginCommand command = action.startsWith("/") ? commands.get(action.substring(1)) : null;
			if (command != null) command.getExecutor().onCommand(player, command, command.getName(), rest.isEmpty() ? new String[0] : rest.split(" "));
			else out.println("unknown action: " + line);
		}
		runDue();
	}

	/**
	 * Handlers run at once, in registration order, with no priority or ignoreCancelled handling.
	 * Even AsyncPlayerChatEvent runs here on the caller's thread, while Bukkit fires player chat
	 * off the main thread.
	 */
	private void fire(Object event) {
		for (Listener listener : listeners) {
			for (Method method : listener.getClass().getMethods()) {
				if (method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes()[0].isInstance(event)) {
					try {
						method.invoke(listener, event);
					} catch (ReflectiveOperationException e) {
						throw new IllegalStateException(e);
					}
				}
			}
		}
	}

	private void runDue() {
		List<Task> due = new ArrayList<>();
		for (Task task : tasks) if (task.due <= tick) due.add(task);
		tasks.removeAll(due);
		for (Task task : due) task.task.run();
	}

	public PluginManager getPluginManager() { return this; }

	public StandInWorld getWorld(String name) { return name.equals(world.getName()) ? world : null; }

	public BukkitScheduler getScheduler() { return this; }

	public void registerEvents(Listener listener, Plugin plugin) { listeners.add(listener); }

	/**
	 * A delay of 0 runs the task at the end of the current action on the calling thread, unlike
	 * Bukkit, which runs it on the next tick of the main thread.
	 */
	public BukkitTask runTask(Plugin plugin, Runnable task) { return runTaskLater(plugin, task, 0); }

	public BukkitTask runTaskLater(Plugin plugin, Runnable task, long delay) {
		// Ticks advance only through the wait action, not with real time as on a server.
		Task scheduled = new Task(task, tick + delay);
		tasks.add(scheduled);
		return scheduled;
	}
}
