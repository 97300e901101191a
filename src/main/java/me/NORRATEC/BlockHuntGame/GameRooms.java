/*
 * Runs one multiplayer block-hunt room on its own thread, one tick per second. run() builds
 * blockMap from playerlist, then each round gives every player a block name and waits until each
 * stands on a matching block, time runs out or one player is left. A blockMap value holds a
 * player's state: the wanted block name, "Done" once found, or "Lost" after a missed round. The
 * room must be in GameRun.gameMap under ID before run starts, since updatePlayers reads playerlist
 * through that registry, and the room removes itself from there when the game closes.
 */
package me.NORRATEC.BlockHuntGame;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import me.NORRATEC.BlockHuntMain.BlockListConfig;
import me.NORRATEC.BlockHuntUtils.MessagesList;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;

public class GameRooms extends Thread {

	public MessagesList messagesList = new MessagesList();
	/**
	 * Used only to remove this room from the shared registry when run finishes.
	 */
	public GameRun gameRun = new GameRun();
	
	/**
	 * Key of this room in GameRun.gameMap; updatePlayers looks the room up by it.
	 */
	public UUID ID = UUID.randomUUID();
	
	/**
	 * Same list object GameRun holds for the room; commands remove leavers from it, and
	 * updatePlayers carries those removals into blockMap.
	 */
	public ArrayList<Player> playerlist;
	/**
	 * Per-player state: the wanted block name during a round, "Done" once found, "Lost" after
	 * registerLosers; players who leave or lose are removed.
	 */
	public Map<Player, String> blockMap = new HashMap<Player, String>();
	// Each loser's block, kept by registerLosers for kickLosers's message
	public Map<Player, String> lostBlockMap = new HashMap<Player, String>();
	public Player Winner;
	public int roundTimer;
	
	public Map<UUID, GameRooms> gameMap = GameRun.gameMap;
	
	/**
	 * Set only when one or no player remains; it stops both loops of run and skips the
	 * end-of-round scoring.
	 */
	boolean fastEnd = false;
	
	public GameRooms(ArrayList<Player> playerlistpass, int roundTimer) {
		
		playerlist = playerlistpass;
		
		this.roundTimer = roundTimer;
	}

	/**
	 * Empty strings are placeholders until giveBlocksToPlayers fills them before the first tick; a
	 * player listed twice becomes one key.
	 */
	public synchronized Map<Player, String> setupPlayerMap(ArrayList<Player> playerlist) {
		
		for(Player plr : playerlist) {
			
			blockMap.put(plr, "");
		}
		return blockMap;
	}
	
	public Map<Player, String> giveBlocksToPlayers(Map<Player, String>  plrBlockMap) {
		
		// replace only changes values of existing keys, so editing during this iteration is
		// allowed; every player, including "Done" ones from the last round, gets a fresh block.
		for(Map.Entry<Player, String> plr : plrBlockMap.entrySet()) {
			
			String blockForPlayer = BlockListConfig.getNewBlock();
			
			plrBlockMap.replace(plr.getKey(), blockForPlayer);
			plr.getKey().sendMessage(ChatColor.translateAlternateColorCodes('&', "&7BH: " + MessagesList.PlayerGiveBlockMssg).replace("<BLOCK>", blockForPlayer));
		}
		
		return blockMap;
	}

	public Map<Player, String> registerWonRound(Map<Player, String> plrBlockMap, Player p) {
		
		// The messages use the block name, so they must be sent before the value is overwritten
		// with "Done".
		p.sendMessage(ChatColor.translateAlternateColorCodes('&', "&7BH:&6&l You found and stood on a " +  plrBlockMap.get(p)));
		mssgGameMembers(plrBlockMap, "&7BH: " + MessagesList.PlayerFoundBlockPublicMssg.replace("<PLAYER>", p.getName()).replace("<BLOCK>", plrBlockMap.get(p)));
		
		plrBlockMap.replace(p, "Done");
		
		return plrBlockMap;
		
	}
	
	public Map<Player, String> registerLeft(Map<Player, String> plrBlockMap, Player p) {
		
		// Removed first, so the leaver does not get the public notice.
		plrBlockMap.remove(p);
		mssgGameMembers(plrBlockMap, "&7BH: " + MessagesList.PlayerLeftPublicMssg.replace("<PLAYER>", p.getName()));
		
		return plrBlockMap;
		
	}
	
	public void mssgGameMembers(Map<Player, String> plrBlockMap, String msg) {

		for(Map.Entry<Player, String> plr : plrBlockMap.entrySet()) {
			
			plr.getKey().sendMessage(ChatColor.translateAlternateColorCodes('&', msg));
			
		}
		
	}
	
	/**
	 * Also true on an empty map; run checks onlyOneLeft first, so that case ends the game instead.
	 */
	public boolean allWonRound(Map<Player, String> plrBlockMap) {
		
		boolean allWon = true;
		
		for(Map.Entry<Player, String> plr : plrBlockMap.entrySet()) {
			
			if(!plr.getValue().equalsIgnoreCase("Done")) {
				
				allWon = false;
				
			}
			
		}
		
		return allWon;
		
	}
	
	/**
	 * Used after registerLosers: true when nobody found the block, e.g. all 3 players missed, so
	 * nobody is kicked and a new round starts for all of them.
	 */
	public boolean allLostRound(Map<Player, String> plrBlockMap) {
		
		boolean allLost = true;
		
		for(Map.Entry<Player, String> plr : plrBlockMap.entrySet()) {
			
			if(!plr.getValue().equalsIgnoreCase("Lost")) {
				
				allLost = false;
				
			}
			
		}
		
		return allLost;
		
	}
	
	public Map<Player, String> registerLosers(Map<Player, String> plrBlockMap) {
		
		for(Map.Entry<Player, String> plr : plrBlockMap.entrySet()) {
			
			// setValue writes into plrBlockMap itself; the missed block name goes to lostBlockMap
			// first so kickLosers can still report it.
			if(!plr.getValue().equalsIgnoreCase("Done")) {
				
				lostBlockMap.put(plr.getKey(), plr.getValue());
				plr.setValue("Lost");
				
			}
			
		}
		
		return plrBlockMap;
		
	}
	
	/**
	 * Tells each loser, then removes them from the map; updatePlayers then drops them from
	 * playerlist on the next tick.
	 */
	public Map<Player, String> kickLosers(Map<Player, String> plrBlockMap) {
		
		// Iterates a copy because losers are removed from plrBlockMap.
		for(Map.Entry<Player, String> plr : new HashMap<Player, String>(plrBlockMap).entrySet()) {
			
			if(!plr.getValue().equalsIgnoreCase("Done")) {
				
				plr.getKey().sendMessage(ChatColor.translateAlternateColorCodes('&', "&7BH: " + MessagesList.PlayerLostPrivateMssg.replace("<BLOCK>", lostBlockMap.get(plr.getKey()))));
				// The loser and any other losers not yet removed are still in plrBlockMap here, so
				// they also get this public notice.
				mssgGameMembers(plrBlockMap, "&7BH:&4&l " + plr.getKey().getName() + " has lost the game");
				
				plrBlockMap.remove(plr.getKey());
				
			}
			
		}
		
		return plrBlockMap;
		
	}
	
	/**
	 * Counts "Done" entries and ends the game on exactly one; with two or more winners, e.g. 2 of
	 * 4, run plays another round among them.
	 */
	public boolean onlyOnePlayerWon(Map<Player, String> plrBlockMap) {
		
		boolean onlyOne = false;
		
		int winner = 0;
		
		for(Map.Entry<Player, String> plr : plrBlockMap.entrySet()) {
			
			if(plr.getValue().equalsIgnoreCase("Done")) {
				
				winner++;
			}
		}
		
		if(winner == 1) {
			
			onlyOne = true;
			
		}
		
		return onlyOne;
		
	}
	
	/**
	 * Returns the last "Done" player in iteration order, or null if there is none; run calls it
	 * only after onlyOnePlayerWon.
	 */
	public Player getGameWinner(Map<Player, String> plrBlockMap) {
		
		Player Winner = null;
		
		for(Map.Entry<Player, String> plr : plrBlockMap.entrySet()) {
			
			if(plr.getValue().equalsIgnoreCase("Done")) {
				
				Winner = plr.getKey();
			}
			
		}
		
		return Winner;
		
	}
	
	/**
	 * Counts entries: 0 or 1 ends the game, e.g. in a 2-player room where one player goes offline.
	 */
	public boolean onlyOneLeft(Map<Player, String> plrBlockMap) {
		
		int counter = 0;
		for(Map.Entry<Player, String> plr : plrBlockMap.entrySet()) {
			counter++;
		}
		if(counter == 1 || counter == 0) {
			
			return true;
		}
		return false;
	}
	
	/**
	 * Matches players by name in both directions: list entries with no map entry are dropped from
	 * the list, and map entries with no list entry are reported as leaving and removed from the
	 * map. Synchronized, as GameRun.removePlayerFromGame edits playerlist from a command.
	 */
	public synchronized Map<Player, String> updatePlayers(Map<Player, String> plrBlockMap) {

		// Iterate over copies, entries get removed inside the loops
		for(Player plr: new ArrayList<Player>(gameMap.get(ID).playerlist)) {
			
			boolean plrFound = false;
			
			for(Map.Entry<Player, String> plrName : plrBlockMap.entrySet()) {
				
				// Compares names rather than Player objects.
				if(plr.getName().equals(plrName.getKey().getName()))
					plrFound = true;
			}
			if(!plrFound) {
				gameMap.get(ID).playerlist.remove(plr);
			}
		}
		
		for(Map.Entry<Player, String> plrName : new HashMap<Player, String>(plrBlockMap).entrySet()) {
			
			boolean plrFound = false;
			
			for(Player plr: gameMap.get(ID).playerlist) {
				
				if(plrName.getKey().getName().equals(plr.getName()))
					plrFound = true;
			}
			if(!plrFound) {
				// registerLeft returns the same map with the player removed and the others told.
				plrBlockMap = registerLeft(plrBlockMap, plrName.getKey());
			}
		}
		
		return plrBlockMap;
	}
	
	@Override
	public void run() {
		
		try {
			
			boolean roundEnd = false;
			boolean gameEnd = false;
			
			blockMap = setupPlayerMap(playerlist);
			
			while(!gameEnd && !fastEnd) {
				
				roundEnd = false;
				
				int secondsLeft = roundTimer;
				
				// Runs at the start of every round, replacing last round's "Done" values with new
				// blocks.
				blockMap = giveBlocksToPlayers(blockMap);
				
				while(!roundEnd && secondsLeft != 0 && !fastEnd) {
					
					// One tick per second, so roundTimer and secondsLeft count seconds.
					Thread.sleep(1000);
					
					// Applies removals made by commands before the block check, so leavers are
					// neither checked nor messaged.
					blockMap = updatePlayers(blockMap);
					
					// Copy, since registerLeft removes entries.
					for(Map.Entry<Player, String> plr : new HashMap<Player, String>(blockMap).entrySet()) {
						
						if(!plr.getKey().isOnline()) {
							
							blockMap = registerLeft(blockMap, plr.getKey());
							
						}
						
					}
					
					for(Map.Entry<Player, String> plr : blockMap.entrySet()) {
						
						// The block one below the player's location is the one being stood on.
						Location loc = plr.getKey().getLocation().clone().subtract(0, 1, 0);
						
						Block b = loc.getBlock();
						
						String blockData = b.getBlockData().toString();
						
						String wantedData = plr.getValue().toLowerCase();
						
						if(!plr.getValue().equals("Done")) {
							
							// Substring match on the block data's text, so a wanted "stone" also
							// matches text containing "cobblestone".
							if(blockData.contains(wantedData)) {
								
								// registerWonRound only replaces the value of an existing key, so
								// this does not break the ongoing iteration.
								blockMap = registerWonRound(blockMap, plr.getKey());
								
							}
							
						}
						
					}
					
					// Checked before allWonRound, which is also true for an empty map.
					if(onlyOneLeft(blockMap)) {
						
						mssgGameMembers(blockMap, "&7BH: " + MessagesList.PlayerAloneMssg);
						
						roundEnd = true;
						gameEnd = true;
						fastEnd = true;
						
					} else if(allWonRound(blockMap)) {
						
						mssgGameMembers(blockMap, "&7BH: " + MessagesList.gameTieWinMssg);
						
						roundEnd = true;
						
					} else {
						
						// The countdown runs only while the round is open; e.g. with roundTimer
						// 300, notices go out at 240, 120, 60 and 30, then at each second from 10
						// down to 0.
						secondsLeft--;
						
						if(secondsLeft == 0) {
							
							roundEnd = true;
							
						}
						
						if(secondsLeft <= 10 || secondsLeft == 240 || secondsLeft == 120 || secondsLeft == 60 || secondsLeft == 30 ) {
							
							mssgGameMembers(blockMap, "&7BH:&4&l Round will end in " + secondsLeft + " second(s)!");
							
						}
						
					}
					
				}
				
				// Skipped when the game ended early, since one player or none remains to score.
				if(!fastEnd) {
					
					blockMap = registerLosers(blockMap);
					
					boolean allLost = allLostRound(blockMap);
					
					if(allLost) {
						
						mssgGameMembers(blockMap, "&7BH: " + MessagesList.gameTieLossMssg);
						
					} else {
						// Reached only when at least one player found the block, so the map left
						// after kicking holds only "Done" players and is not empty.
						blockMap = kickLosers(blockMap);
						
						if(onlyOnePlayerWon(blockMap)) {
							
							Player Winner = getGameWinner(blockMap);
							
							mssgGameMembers(blockMap, "&7BH: " + MessagesList.PlayerWONmssg.replace("<PLAYER>", Winner.getName()));
							
							gameEnd = true;
						}
					}
				}
			}
			// Sent to whoever is still in blockMap; the room then leaves the registry, so
			// isPlayerInGame no longer finds its players.
			mssgGameMembers(blockMap, "&7BH: &cYour game has been closed! thanks alot for trying &4&lBLOCKHUNT&c!");
			
			gameRun.removeGame(ID);
			
		} catch (InterruptedException e1) {
			
			e1.printStackTrace();
			
		}
			
		
		
	}
	
}
