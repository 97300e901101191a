// Stand-in for the server API: only the members that BlockHunt calls, not the real API.
package org.bukkit.event;

public interface Listener {
}
