// Stand-in for the server API: only the members that BlockHunt calls, not the real API.
package org.bukkit.plugin.java;

import java.io.File;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.bukkit.Server;
import org.bukkit.command.PluginCommand;

public abstract class JavaPlugin {
	private static final Map<Class<?>, JavaPlugin> plugins = new ConcurrentHashMap<Class<?>, JavaPlugin>();
	private Server server;
	private File dataFolder;
	private List<PluginCommand> commands;

	/** Called by the server before onEnable, so getPlugin finds this plug-in while it enables. */
	public final void init(Server server, File dataFolder, List<PluginCommand> commands) {
		this.server = server;
		this.dataFolder = dataFolder;
		this.commands = commands;
		plugins.put(getClass(), this);
	}

	public void onEnable() {
	}

	public void onDisable() {
	}

	/** A command that plugin.yml declares, name matched ignoring case, or null. */
	public PluginCommand getCommand(String name) {
		for(PluginCommand command : commands) {
			if(command.getName().equalsIgnoreCase(name)) {
				return command;
			}
		}
		return null;
	}

	public Server getServer() {
		return server;
	}

	public File getDataFolder() {
		return dataFolder;
	}

	public static <T extends JavaPlugin> T getPlugin(Class<T> clazz) {
		return clazz.cast(plugins.get(clazz));
	}
}
