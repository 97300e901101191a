// Stand-in for the server API: only the members that BlockHunt calls, not the real API.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.command.CommandSender;

public interface Player extends CommandSender {
	String getName();

	boolean isOnline();

	Location getLocation();
}
