/*
 * Handles bhsolo. Player senders with blockhunt.game.solo start a solo game through this
 * executor's own GameRun. Console senders are ignored, and true is returned on every path, so
 * Bukkit never shows usage text.
 */
package me.NORRATEC.BlockHuntMain;

import me.NORRATEC.BlockHuntGame.GameRun;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.Listener;

public class SoloCommands implements Listener, CommandExecutor{
	GameRun gameRun = new GameRun();
	@SuppressWarnings("deprecation")
	@Override
	public boolean onCommand(CommandSender p, Command cmd, String label, String[] args) {
		if(!(p instanceof Player)) {
			return true;
		}
		// The permission is checked before the command name, so a denied sender is refused
		// whatever the label.
		if(!p.hasPermission("blockhunt.game.solo")){
			p.sendMessage(ChatColor.translateAlternateColorCodes('&', "&7BH:&4&l You don't have permission to start a solo game!"));
			return true;
		}
		if(cmd.getName().equalsIgnoreCase("bhsolo")) {
			this.gameRun.createSolo((Player)p);
		}
		return true;
	}

}
