// Stand-in for a Minecraft server: loads plugins as a server does and takes players' actions from a console.
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

/**
 * Console lines: perm PLAYER NODE, cmd PLAYER COMMAND [ARGS], click PLAYER SLOT, chat PLAYER MESSAGE.
 * A player is made on first mention, with no permissions.
 */
public class StandInServer extends Server {
	private final PrintStream out;
	private final Map<String, Player> players = new HashMap<String, Player>();
	private final Map<String, JavaPlugin> commands = new HashMap<String, JavaPlugin>();

	public StandInServer(PrintStream out) {
		this.out = out;
		// Replaces any earlier server, which lets a test restart; Bukkit's setServer throws when a
		// server is already set.
		Bukkit.setServer(this);
	}

	/**
	 * Loads the plugin in a jar or classes folder by its plugin.yml, gives it a data folder named
	 * after it in pluginsFolder, and enables it.
	 */
	public JavaPlugin load(File source, File pluginsFolder) throws Exception {
		URLClassLoader loader = new URLClassLoader(new URL[] { source.toURI().toURL() }, getClass().getClassLoader());
		URL descriptor = loader.findResource("plugin.yml");
		if (descriptor == null) {
			throw new IllegalArgumentException("no plugin.yml in " + source);
		}
		Map<String, Object> description;
		try (InputStream in = descriptor.openStream()) {
			description = new Yaml().load(in);
		}
		JavaPlugin plugin = (JavaPlugin) loader.loadClass((String) description.get("main")).getDeclaredConstructor().newInstance();
		plugin.init(new File(pluginsFolder, (String) description.get("name")));
		@SuppressWarnings("unchecked")
		Map<String, Object> declared = (Map<String, Object>) description.get("commands");
		if (declared != null) {
			for (String name : declared.keySet()) {
				// Only the declared names are registered; aliases from plugin.yml and Bukkit's
				// "plugin:command" form find nothing here.
				commands.put(name.toLowerCase(), plugin);
			}
		}
		plugin.onEnable();
		return plugin;
	}

	public void run(String line) {
		String[] words = line.trim().split(" +", 3);
		if (words.length < 2) {
			out.println("usage: perm|cmd|click|chat PLAYER ...");
			return;
		}
		Player player = players.get(words[1]);
		if (player == null) {
			player = new Player(words[1], out);
			players.put(words[1], player);
		}
		String rest = words.length > 2 ? words[2] : "";
		if (words[0].equals("perm")) {
			player.addPermission(rest);
		} else if (words[0].equals("cmd")) {
			command(player, rest.split(" +"));
		} else if (words[0].equals("click")) {
			click(player, Integer.parseInt(rest));
		} else if (words[0].equals("chat")) {
			AsyncPlayerChatEvent event = new AsyncPlayerChatEvent(player, rest);
			getPluginManager().callEvent(event);
			out.println("<" + player.getName() + "> " + event.getMessage());
		} else {
			out.println("unknown console command: " + words[0]);
		}
	}

	private void command(Player player, String[] words) {
		String name = words[0].toLowerCase();
		JavaPlugin plugin = commands.get(name);
		if (plugin == null) {
			out.println("Unknown command: /" + words[0]);
			return;
		}
		// The result of onCommand is ignored; Bukkit sends the command's usage text to the sender
		// when it returns false.
		plugin.onCommand(player, new Command(name), words[0], Arrays.copyOfRange(words, 1, words.length));
		Inventory open = player.getOpenInventory();
		if (open != null) {
			out.println("open: " + open.getName());
			for (int slot = 0; slot < open.getSize(); slot++) {
				if (open.getItem(slot) != null) {
					out.println(slot + " " + open.getItem(slot));
				}
			}
		}
	}

	private void click(Player player, int slot) {
		Inventory open = player.getOpenInventory();
		if (open == null) {
			out.println(player.getName() + " has no inventory open");
			return;
		}
		InventoryClickEvent event = new InventoryClickEvent(player, open, slot);
		getPluginManager().callEvent(event);
		out.println(event.isCancelled() ? "click cancelled" : "click allowed");
	}

	/** Loads each plugin jar named in args, then reads console lines from standard input. */
	public static void main(String[] args) throws Exception {
		PrintStream out = new PrintStream(new FileOutputStream(FileDescriptor.out), true, "UTF-8");
		StandInServer server = new StandInServer(out);
		for (String arg : args) {
			File source = new File(arg).getAbsoluteFile();
			server.load(source, source.getParentFile());
		}
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, "UTF-8"));
		for (String line; (line = in.readLine()) != null;) {
			try {
				server.run(line);
			} catch (RuntimeException e) {
				e.printStackTrace();
			}
		}
	}
}
