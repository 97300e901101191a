// Stand-in for a Minecraft server: a console that enables the plug-in that plugin.yml names and
// hands it the commands typed on standard input. One world, no network, not a server.
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.block.data.BlockData;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class ConsoleServer implements Server {
	private final File folder;
	private final World world = new World();
	private final Map<String, StandInPlayer> players = new ConcurrentHashMap<String, StandInPlayer>();
	/** What the console was sent, colour codes left out, for the tests. */
	public final List<String> console = new CopyOnWriteArrayList<String>();
	private final ConsoleCommandSender consoleSender = new ConsoleCommandSender() {
		@Override
		public void sendMessage(String message) {
			String text = plain(message);
			console.add(text);
			System.out.println(text);
		}

		@Override
		public boolean hasPermission(String permission) {
			return true;
		}
	};
	private JavaPlugin plugin;

	/** The server's working folder, which holds plugins/. */
	public ConsoleServer(File folder) {
		this.folder = folder;
	}

	public static void main(String[] args) throws Exception {
		ConsoleServer server = new ConsoleServer(new File("."));
		server.start();
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		String line;
		do {
			line = in.readLine();
		} while(server.handle(line == null ? "stop" : line));
		// Ends the game threads too.
		System.exit(0);
	}

	static String plain(String message) {
		return message.replaceAll(ChatColor.COLOR_CHAR + ".", "");
	}

	/** Makes plugins/, creates the class that plugin.yml names and enables it. */
	@SuppressWarnings("unchecked")
	public void start() throws Exception {
		File plugins = new File(folder, "plugins");
		plugins.mkdirs();
		Map<String, Object> description;
		try(InputStream in = ConsoleServer.class.getClassLoader().getResourceAsStream("plugin.yml")) {
			description = new Yaml().load(in);
		}
		List<PluginCommand> commands = new ArrayList<PluginCommand>();
		for(Map.Entry<String, Map<String, Object>> command : ((Map<String, Map<String, Object>>) description.get("commands")).entrySet()) {
			commands.add(new PluginCommand(command.getKey(), String.valueOf(command.getValue().get("usage"))));
		}
		plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
		plugin.init(this, new File(plugins, (String) description.get("name")), commands);
		Bukkit.setServer(this);
		plugin.onEnable();
	}

	/** Carries out one line of input; false after stop. */
	public boolean handle(String line) {
		String[] words = line.trim().split("\\s+");
		try {
			if(words[0].startsWith("/")) {
				dispatch(consoleSender, words, 0);
			} else if(words.length > 1 && words[1].startsWith("/")) {
				StandInPlayer player = getPlayer(words[0]);
				if(player == null) {
					System.out.println(words[0] + " is not online");
				} else {
					dispatch(player, words, 1);
				}
			} else if(words[0].equals("join")) {
				players.put(words[1].toLowerCase(Locale.ROOT), new StandInPlayer(words[1], Arrays.asList(words).subList(2, words.length), new Location(world, 0, 64, 0)));
			} else if(words[0].equals("quit")) {
				players.remove(words[1].toLowerCase(Locale.ROOT)).online = false;
			} else if(words[0].equals("block")) {
				world.setBlockData(Integer.parseInt(words[1]), Integer.parseInt(words[2]), Integer.parseInt(words[3]), new BlockData(words[4]));
			} else if(words[0].equals("tp")) {
				getPlayer(words[1]).location = new Location(world, Double.parseDouble(words[2]), Double.parseDouble(words[3]), Double.parseDouble(words[4]));
			} else if(words[0].equals("stop")) {
				plugin.onDisable();
				return false;
			} else if(!words[0].isEmpty()) {
				System.out.println("Unknown action: " + line);
			}
		} catch(RuntimeException e) {
			System.out.println("Could not do '" + line + "': " + e);
		}
		return true;
	}

	/** Finds the command ignoring case and calls its executor; false from it sends the usage. */
	private void dispatch(CommandSender sender, String[] words, int at) {
		String label = words[at].substring(1);
		PluginCommand command = plugin.getCommand(label);
		if(command == null) {
			sender.sendMessage("Unknown command: /" + label);
		} else if(!command.getExecutor().onCommand(sender, command, label, Arrays.copyOfRange(words, at + 1, words.length))) {
			sender.sendMessage(command.getUsage());
		}
	}

	@Override
	public StandInPlayer getPlayer(String name) {
		// Only the whole name matches, case ignored; the server API's getPlayer also falls back to
		// an online player whose name starts with the text given, which this stub never does.
		return players.get(name.toLowerCase(Locale.ROOT));
	}

	@Override
	public ConsoleCommandSender getConsoleSender() {
		return consoleSender;
	}
}
