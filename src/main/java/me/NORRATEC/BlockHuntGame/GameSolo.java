/*
 * Runs a one-player block hunt on its own thread, ticking once per second. Each round draws a
 * block with BlockListConfig.getNewBlock, tells the player, then checks the block under their feet
 * until it matches or roundTimer seconds pass. A match starts another round, and a timeout sends
 * the loss message and ends the game. The game also stops when the player goes offline or its ID
 * disappears from GameRun.soloMap, and it then removes itself through removeGame.
 */
package me.NORRATEC.BlockHuntGame;

import java.util.UUID;

import me.NORRATEC.BlockHuntMain.BlockListConfig;
import me.NORRATEC.BlockHuntUtils.MessagesList;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;

public class GameSolo extends Thread {

	GameRun gameRun = new GameRun();
	
	int roundTimer;
	Player plr;
	String block;
	
	boolean fastEnd = false;
	String registerLeftmssg = BlockListConfig.blockListConfig.getString("");
	
	/**
	 * Key in GameRun.soloMap; PlayerLeft watches for its removal.
	 */
	UUID ID = UUID.randomUUID();
	
	public GameSolo(Player p, int roundTimepass) {
		
		plr = p;
		roundTimer = roundTimepass;
		
	}
	
	/**
	 * The argument is overwritten, so each call returns a newly drawn block.
	 */
	public String giveBlock(String block) {
		
		block = BlockListConfig.getNewBlock();
		
		return block;
		
	}

	public void registerLeft() {
		
		GameRun.gameMap.remove(ID);
		
		mssgPlayer(MessagesList.PlayerLeftPrivateMssg);
		
		return;
		
	}
	
	public void mssgPlayer(String msg) {
		
		plr.sendMessage(ChatColor.translateAlternateColorCodes('&', msg));
		
	}
	
	/**
	 * True once removePlayerFromGame has dropped this game from soloMap, which is how a command
	 * ends it.
	 */
	public boolean PlayerLeft() {
		
		if(GameRun.soloMap.get(ID) == null) {
			return true;
		}
		
		return false;
		
	}
	
	@Override
	public void run() {
		
		try {
			
			boolean blockFound = false;
			boolean roundEnd = false;
			boolean gameEnd = false;
			
			while(!gameEnd && !fastEnd) {
				
				roundEnd = false;
				blockFound = false;
				
				int secondsLeft = roundTimer;
				
				block = giveBlock(block);
				
				mssgPlayer(MessagesList.PlayerGiveBlockMssg.replace("<BLOCK>", block));
				
				while(!roundEnd && secondsLeft != 0 && !fastEnd) {
					
					// One tick per second.
					Thread.sleep(1000);
					
					if(!plr.isOnline()) {
						
						registerLeft();
						
						fastEnd = true;
						roundEnd = true;
						gameEnd = true;
						// continue after setting the flags exits the loop without reading the
						// location of an absent player.
						continue;
						
					}
					if(PlayerLeft()) {
						
						fastEnd = true;
						roundEnd = true;
						gameEnd = true;
						continue;
					}
					
					Location loc = plr.getLocation().clone().subtract(0, 1, 0);
					
					Block b = loc.getBlock();
					
					String blockData = b.getBlockData().toString();
					
					String wantedData = block.toLowerCase();
					
					// Snow is matched through the snowy state of the block below
					if(block.equalsIgnoreCase("Snow")) {
						
						wantedData = "snowy=true";
						
					}
					
					if(blockData.contains(wantedData)) {
						
						mssgPlayer(MessagesList.PlayerFoundBlockPrivateMssg.replace("<BLOCK>", block));
						
						blockFound = true;
						roundEnd = true;
						
					} else {
						
						secondsLeft--;
						
						if(secondsLeft == 0) {
							roundEnd = true;
						}
					
						if(secondsLeft <= 10 || secondsLeft == 240 || secondsLeft == 120 || secondsLeft == 60 || secondsLeft == 30 ) {
							
							mssgPlayer("&7BH: " + MessagesList.CountDownMssg.replace("<SECONDS>", Integer.toString(secondsLeft)));
							
						}
						
					}
					
				}
				
				// A found block loops into a new round; only a timeout ends the game.
				if(!blockFound) {
					
					mssgPlayer("&7BH: " + MessagesList.PlayerLostPrivateMssg.replace("<BLOCK>", block));
					gameEnd = true;
				}
				
			}
			
			mssgPlayer("&7BH: &cYour game has been closed! thanks alot for trying &4&lBLOCKHUNT&c!");
			
			gameRun.removeGame(ID);
			
		} catch (InterruptedException e1) {
			
			e1.printStackTrace();
			
		}
		
	}
	
}
