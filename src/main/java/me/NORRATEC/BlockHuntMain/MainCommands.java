/*
 * Handles BHStart and BHLeave for player senders. BHStart checks permission, then requires at
 * least two names, all online and none repeated ignoring case. It then resolves the names to
 * Player objects and passes them to GameRun.createGame. BHLeave asks this executor's GameRun
 * whether the sender is in a game, removes them if so, and sends the configured leave message.
 */
package me.NORRATEC.BlockHuntMain;

import java.util.ArrayList;

import me.NORRATEC.BlockHuntGame.GameRun;
import me.NORRATEC.BlockHuntUtils.MessagesList;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.Listener;

public class MainCommands implements Listener, CommandExecutor{
	public GameRun gamerun = new GameRun();
	public String bhStart = "BHStart";
	public String bhleave = "BHLeave";
	@Override
	public boolean onCommand(CommandSender p, Command cmd, String label, String[] args) {
		// Returning false makes Bukkit show the command's usage text to a non-player sender.
		if(!(p instanceof Player)) {
			return false;
		}
		if(cmd.getName().equalsIgnoreCase(this.bhStart)) {
			if(!p.hasPermission("blockhunt.game.start")) {
				p.sendMessage(ChatColor.translateAlternateColorCodes('&', "&7BH:&4you dont have permission to start a game"));
				return true;
			}
			if(args.length == 0) {
				p.sendMessage(ChatColor.translateAlternateColorCodes('&', "&7BH:Please enter all the players' names"));
				return true;
			}
			if(args.length == 1) {
				p.sendMessage(ChatColor.translateAlternateColorCodes('&', "&7BH:&4Please enter at least 2 players' names"));
				return true;
			}
			if(this.allPlayersOnline(args)) {
				// Each name is compared with every argument, itself included, so a count above one
				// means a repeat. Example: "Ann ann" gives "Ann" two matches, and the command is
				// rejected.
				for(String plrName : args) {
					int foundSameName = 0;
					for(String checkName:args) {
						if(checkName.equalsIgnoreCase(plrName)) {
							foundSameName +=1;
							if(foundSameName>1) {
								p.sendMessage(ChatColor.translateAlternateColorCodes('&', "&7BH:&4you enterd a player's name twice! please fix your player list and try again!"));
								return true;
							}
						}
					}
				}
				ArrayList<String> PlrNames = new ArrayList<String>();
				for(String text: args) {
					PlrNames.add(text);
				}
				this.PlayersArrayMake(PlrNames);
				return true;
			}
			else {
				// After this message, control falls through to the BHLeave check, which does not
				// match, and ends at the final return.
				p.sendMessage(ChatColor.translateAlternateColorCodes('&', "&7BH:&4 One or more players from your list are not online!"));
			}
		}
		if(cmd.getName().equalsIgnoreCase(this.bhleave)) {
			if(this.gamerun.isPlayerInGame((Player)p)) {
				gamerun.removePlayerFromGame((Player)p);
				p.sendMessage(ChatColor.translateAlternateColorCodes('&', MessagesList.PlayerLeftPrivateMssg));
			}
			else {
				p.sendMessage(ChatColor.translateAlternateColorCodes('&', "&7BH:&4 You are not game for you to leave!"));
			}
		}
		// Returning true suppresses Bukkit's usage message for every handled path.
		return true;
	}

	/**
	 * Players are looked up again here, and any who went offline since the online check are left
	 * out. Each added player is told they joined.
	 */
	public void PlayersArrayMake(ArrayList<String> PlrNames) {
		ArrayList<Player> players = new ArrayList<Player>(); {
			for(String plrName : PlrNames) {
				if(Bukkit.getPlayer(plrName) != null) {
					Player plr;
					plr = Bukkit.getPlayer(plrName);
					players.add(plr);
					plr.sendMessage(ChatColor.translateAlternateColorCodes('&', "&7you have been added to a game of&4&l BlockHunt&7"));
				}

			}
		}
		this.gamerun.createGame(players);
	}
	/**
	 * Checks every name without stopping early and returns false if any lookup is null. An empty
	 * array returns true.
	 */
	public boolean allPlayersOnline(String[] plrlist) {
		boolean allOn = true;
		for(String plrName : plrlist) {
			if(Bukkit.getServer().getPlayer(plrName)==null) {
				allOn = false;
			}
		}
		return allOn;
	}
}
