// Stand-in for the server API: only the members that BlockHunt calls, not the real API.
package org.bukkit.command;

public interface CommandSender {
	void sendMessage(String message);

	boolean hasPermission(String permission);
}
