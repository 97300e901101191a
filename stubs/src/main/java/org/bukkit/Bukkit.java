// Stand-in for the server API: only the members that BlockHunt calls, not the real API.
package org.bukkit;

import org.bukkit.entity.Player;

public final class Bukkit {
	private static volatile Server server;

	public static Server getServer() {
		return server;
	}

	/** Set by the server that enables the plug-in. */
	public static void setServer(Server server) {
		Bukkit.server = server;
	}

	public static Player getPlayer(String name) {
		return server.getPlayer(name);
	}
}
