// Stand-in for the server API: only the members that BlockHunt calls, not the real API.
package org.bukkit;

import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;

public interface Server {
	/** The online player of that name, case ignored, or null when there is none. */
	Player getPlayer(String name);

	ConsoleCommandSender getConsoleSender();
}
