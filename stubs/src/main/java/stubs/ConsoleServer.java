// Stand-in for a Bukkit server: runs the plug-in that plugin.yml names; typed console lines play the players.
package stubs;

import java.io.*;
import java.util.*;
import java.util.logging.*;

import org.bukkit.*;
import org.bukkit.command.*;
import org.bukkit.entity.Player;
import org.bukkit.permissions.Permission;
import org.bukkit.plugin.*;
import org.bukkit.plugin.java.JavaPlugin;

public class ConsoleServer extends Handler implements Server, PluginManager, CommandSender {
	private final Logger log = Logger.getLogger("Minecraft");
	private final PrintStream out;
	private final Set<String> permissions = new HashSet<>();
	private final Map<String, ConsolePlayer> players = new HashMap<>();
	private JavaPlugin plugin;

	public static void main(String[] args) throws Exception {
		new ConsoleServer(System.out, new File("plugins")).run(new BufferedReader(new InputStreamReader(System.in)));
	}

	public ConsoleServer(PrintStream out, File pluginsFolder) throws Exception {
		this.out = out;
		log.setUseParentHandlers(false);
		log.addHandler(this);
		PluginDescriptionFile description = new PluginDescriptionFile(ConsoleServer.class.getResourceAsStream("/plugin.yml"));
		plugin = (JavaPlugin) Class.forName(description.getMain()).getDeclaredConstructor().newInstance();
		plugin.init(this, description, new File(pluginsFolder, description.getName()));
		plugin.onEnable();
	}

	public void run(BufferedReader in) throws IOException {
		for (String line; (line = in.readLine()) != null && !line.trim().equals("stop"); ) {
			String[] words = line.trim().split("\\s+");
			if (words[0].equals("op")) {
				player(words[1]).op = true;
			} else if (words[0].equals("tp")) {
				player(words[1]).teleport(new Location(getWorld(words.length > 5 ? words[5] : "world"), Double.parseDouble(words[2]), Double.parseDouble(words[3]), Double.parseDouble(words[4])));
			} else if (words.length > 1 && words[1].startsWith("/") && plugin.getDescription().getCommands().containsKey(words[1].substring(1).toLowerCase())) {
				// The plug-in gets an empty nameless Command, where Bukkit passes the registered
				// command object for that name.
				plugin.onCommand(words[0].equals("console") ? this : player(words[0]), new Command() {}, words[1].substring(1), Arrays.copyOfRange(words, 2, words.length));
			} else if (!words[0].isEmpty()) {
				out.println("Unknown command");
			}
		}
		plugin.onDisable();
		log.removeHandler(this);
	}

	private ConsolePlayer player(String name) { return players.computeIfAbsent(name, ConsolePlayer::new); }

	public PluginManager getPluginManager() { return this; }
	/**
	 * Any name yields a world with that name, unlike Bukkit's getWorld, which returns null for a
	 * world that is not loaded, so a warp in any saved world can always be reached here.
	 */
	public World getWorld(String name) { return () -> name; }

	public void addPermission(Permission permission) {
		if (!permissions.add(permission.getName())) throw new IllegalArgumentException(permission.getName() + " is already defined");
	}

	public void removePermission(Permission permission) { permissions.remove(permission.getName()); }

	public void sendMessage(String message) { out.println(message); }
	public boolean hasPermission(Permission permission) { return true; }

	public void publish(LogRecord record) { out.println("[" + record.getLevel() + "] " + record.getMessage()); }
	public void flush() {}
	public void close() {}

	private class ConsolePlayer implements Player {
		private final String name;
		private boolean op;
		private Location location = new Location(ConsoleServer.this.getWorld("world"), 0, 0, 0);

		ConsolePlayer(String name) { this.name = name; }

		public void sendMessage(String message) { out.println("[" + name + "] " + message); }
		// A new Permission's default: operators have it.
		public boolean hasPermission(Permission permission) { return op; }
		public Location getLocation() { return location; }
		public World getWorld() { return location.getWorld(); }

		public boolean teleport(Location to) {
			location = to;
			out.println(name + " is at " + to.getX() + " " + to.getY() + " " + to.getZ() + " in " + to.getWorld().getName());
			return true;
		}
	}
}
