// Stand-in for the server API: only the members that BlockHunt calls, not the real API.
package org.bukkit.command;

/** A command that plugin.yml declares. */
public class PluginCommand extends Command {
	private CommandExecutor executor;

	public PluginCommand(String name, String usage) {
		super(name, usage);
	}

	public void setExecutor(CommandExecutor executor) {
		this.executor = executor;
	}

	public CommandExecutor getExecutor() {
		return executor;
	}
}
