// Stand-in for the server API: only the members that BlockHunt calls, not the real API.
package org.bukkit.command;

public interface ConsoleCommandSender extends CommandSender {
}
