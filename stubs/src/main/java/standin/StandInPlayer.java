// Stand-in for a Minecraft server: a player on the console server, not a real client.
package standin;

import java.util.Collection;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.bukkit.Location;
import org.bukkit.entity.Player;

public class StandInPlayer implements Player {
	private final String name;
	private final Collection<String> permissions;
	volatile boolean online = true;
	volatile Location location;
	/** What the player was sent, colour codes left out, for the tests. */
	public final List<String> messages = new CopyOnWriteArrayList<String>();

	StandInPlayer(String name, Collection<String> permissions, Location location) {
		this.name = name;
		this.permissions = permissions;
		this.location = location;
	}

	@Override
	public void sendMessage(String message) {
		String text = ConsoleServer.plain(message);
		messages.add(text);
		System.out.println("[" + name + "] " + text);
	}

	@Override
	public boolean hasPermission(String permission) {
		return permissions.contains(permission);
	}

	@Override
	public String getName() {
		return name;
	}

	@Override
	public boolean isOnline() {
		return online;
	}

	@Override
	public Location getLocation() {
		return location;
	}
}
