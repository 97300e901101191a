package me.NORRATEC.BlockHuntGame;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import me.NORRATEC.BlockHuntMain.BlockListConfig;

import org.bukkit.entity.Player;

public class GameRun {

	public BlockListConfig BlocklistConfig = new BlockListConfig();
	
	/**
	 * Static, so the GameRun instances each game creates share one registry, and removeGame from
	 * any of them clears the entry. Concurrent, as game threads remove while commands read and add.
	 */
	public static Map<UUID, GameRooms> gameMap = new ConcurrentHashMap<UUID, GameRooms>();
	
	public static Map<UUID, GameSolo> soloMap = new ConcurrentHashMap<UUID, GameSolo>();

	
	public boolean isPlayerInGame(Player player) {
		
		boolean plrFound = false;
		
		//Check through all games for player
		for(Map.Entry<UUID, GameRooms> game : gameMap.entrySet()) {
			
			if(game.getValue().playerlist.contains(player)) {
				
				plrFound = true;
				
			}
			
		}
		
		//Check through all solos for player
		for(Map.Entry<UUID, GameSolo> game : soloMap.entrySet()) {
			
			if(game.getValue().plr.equals(player)) {
				plrFound = true;
			}
			
		}
		return plrFound;
		
	}
	
	/**
	 * Registered before start so the thread's gameMap.get(ID) in updatePlayers finds its room on
	 * the first tick.
	 */
	public void createGame(ArrayList<Player> players) {
		
		for(Player player : players) {
			
			isPlayerInGame(player);
			
		}
		
		//Seconds each round lasts
		int roundTimer = BlocklistConfig.getroundTimer();
		
		GameRooms game = new GameRooms(players, roundTimer);
		
		gameMap.put(game.ID, game);

		game.start();
		
	}
	
	public void removeGame(UUID uuid) {
		
		gameMap.remove(uuid);//Called by a game when it has finished
		
		soloMap.remove(uuid);

		return;
		
	}
	
	/**
	 * Room players are only dropped from playerlist and the room notices on its next tick;
	 * dropping a solo entry makes that GameSolo's PlayerLeft return true.
	 */
	public boolean removePlayerFromGame(Player p) {
		
		//Check through all games for player
		for(Map.Entry<UUID, GameRooms> game : gameMap.entrySet()) {
			
			if(game.getValue().playerlist.contains(p)) {
				
				// Locks the room, as its thread reads and edits playerlist in updatePlayers
				synchronized(game.getValue()) {
					game.getValue().playerlist.remove(p);
				}
				
			}
			
		}
		
		//Check through all solos for player
		for(Map.Entry<UUID, GameSolo> game : new HashMap<UUID, GameSolo>(soloMap).entrySet()) {
			
			if(p.equals(game.getValue().plr)) {
				
				soloMap.remove(game.getKey());
				
			}
			
		}
		
		return false;
		
	}
	
	public void createSolo(Player plr) {
		
		//Seconds each round lasts
		int roundTimer = BlocklistConfig.getroundTimer();
		
		GameSolo game = new GameSolo(plr, roundTimer);
		
		// Put in soloMap before start; otherwise PlayerLeft would report the player gone on the
		// first tick.
		soloMap.put(game.ID, game);
		
		game.start();// Starts the game of solo for player
		
	}
	
}
