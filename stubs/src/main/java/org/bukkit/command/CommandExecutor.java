// Stand-in for the server API: only the members that BlockHunt calls, not the real API.
package org.bukkit.command;

public interface CommandExecutor {
	/** Returning false makes the server send the command's usage to the sender. */
	boolean onCommand(CommandSender sender, Command command, String label, String[] args);
}
