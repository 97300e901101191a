/*
 * Loads or creates blockHunt.yml in the plugin's data folder, seeds any missing keys with a
 * default block list, a round length and chat message templates, then saves the file. The loaded
 * configuration sits in a static field, so getNewBlock and MessagesList read it without an
 * instance, and setup must run before either. getNewBlock draws a random name from blockList, and
 * getroundTimer turns roundTime into seconds.
 */
package me.NORRATEC.BlockHuntMain;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

public class BlockListConfig {
	private String[] blocks = {};
	/**
	 * Default material names, which are written to the file only when it has no blockList key yet.
	 */
	private ArrayList<String> blockArray = new ArrayList<String>();
	/**
	 * Resolved when the object is built, so instances must be created after the server has loaded
	 * the plugin class.
	 */
	private Main plugin = Main.getPlugin(Main.class);
	/**
	 * Shared statically with getNewBlock and MessagesList, and stays null until setup has run.
	 */
	public static FileConfiguration blockListConfig;
	private File blockListFile;
	/**
	 * Fills the 47 default block names in this order; an edited list already in the file takes
	 * precedence over them.
	 */
	public BlockListConfig() {
		this.blockArray.add("DIRT");
		this.blockArray.add("GRASS_BLOCK");
		this.blockArray.add("COBBLESTONE");
		this.blockArray.add("STONE");
		this.blockArray.add("COARSE_DIRT");
		this.blockArray.add("OAK_PLANKS");
		this.blockArray.add("SPRUCE_PLANKS");
		this.blockArray.add("BIRCH_PLANKS");
		this.blockArray.add("JUNGLE_PLANKS");
		this.blockArray.add("ACACIA_PLANKS");
		this.blockArray.add("DARK_OAK_PLANKS");
		this.blockArray.add("BEDROCK");
		this.blockArray.add("SAND");
		this.blockArray.add("RED_SAND");
		this.blockArray.add("GRAVEL");
		this.blockArray.add("DIAMOND_ORE");
		this.blockArray.add("GOLD_ORE");
		this.blockArray.add("IRON_ORE");
		this.blockArray.add("COAL_ORE");
		this.blockArray.add("OAK_LOG");
		this.blockArray.add("SPRUCE_LOG");
		this.blockArray.add("BIRCH_LOG");
		this.blockArray.add("JUNGLE_LOG");
		this.blockArray.add("ACACIA_LOG");
		this.blockArray.add("DARK_OAK_LOG");
		this.blockArray.add("SNOW_BLOCK");
		this.blockArray.add("COAL_BLOCK");
		this.blockArray.add("IRON_BLOCK");
		this.blockArray.add("GOLD_BLOCK");
		this.blockArray.add("LAPIS_BLOCK");
		this.blockArray.add("REDSTONE_BLOCK");
		this.blockArray.add("GLASS");
		this.blockArray.add("LAPIS_ORE");
		this.blockArray.add("REDSTONE_ORE");
		this.blockArray.add("WHITE_WOOL");
		this.blockArray.add("BLACK_WOOL");
		this.blockArray.add("RED_WOOL");
		this.blockArray.add("ORANGE_WOOL");
		this.blockArray.add("MAGENTA_WOOL");
		this.blockArray.add("BLUE_WOOL");
		this.blockArray.add("LIGHT_BLUE_WOOL");
		this.blockArray.add("YELLOW_WOOL");
		this.blockArray.add("LIME_WOOL");
		this.blockArray.add("GREEN_WOOL");
		this.blockArray.add("PINK_WOOL");
		this.blockArray.add("GRAY_WOOL");
		this.blockArray.add("LIGHT_GRAY_WOOL");
	}
	public void setup() throws IOException {
		if(!plugin.getDataFolder().exists()) {
			plugin.getDataFolder().mkdir();
		}
		this.blockListFile = new File(plugin.getDataFolder(), "blockHunt.yml");
		// A failed file creation is ignored here, and the save at the end of setup still tries to
		// write the file.
		if(!(this.blockListFile.exists())) {
			try {
				this.blockListFile.createNewFile();
			}
			catch(IOException e) {
				
			}
		}
		for(String block : this.blocks) {
			this.blockArray.add(block);
		}
		this.blockListConfig = YamlConfiguration.loadConfiguration(blockListFile);
		// The guard keeps a blockList edited by the server owner from being replaced with the
		// defaults.
		if(!this.blockListConfig.contains("blockList")) {
			this.blockListConfig.addDefault("blockList", this.blockArray);
		}
		this.blockListConfig.addDefault("roundTime", 5);
		this.blockListConfig.addDefault("PlayerGiveBlock", "&7&lYou must find and stand on a &4&l<BLOCK>");
		this.blockListConfig.addDefault("PlayerFoundBlockPrivateMssg", "&6&lYou won the round by standing on <BLOCK>");
		this.blockListConfig.addDefault("PlayerFoundBlockPublicMssg", "&6&l<PLAYER> found their block &4&l<BLOCK>&6&l!");
		this.blockListConfig.addDefault("PlayerLostPrivateMssg", "&4&lYou have lost the game!");
		this.blockListConfig.addDefault("PlayerLostPublicMssg", "&4&l<PLAYER> has lost the game!");
		this.blockListConfig.addDefault("PlayerLeftPrivateMssg", "&4You have left the game! this counts as a loss!");
		this.blockListConfig.addDefault("PlayerLeftPublicMssg", "&4<PLAYER> has left the game!");
		this.blockListConfig.addDefault("PlayerWONmssg", "&6&lCONGRATS! <PLAYER> has won the game!");
		this.blockListConfig.addDefault("gameTieLoss", "&4Noone found their block! it is a tie!");
		this.blockListConfig.addDefault("gameTieWin", "&9Everyone found their block! it is a tie!");
		this.blockListConfig.addDefault("PlayerAloneMssg", "&7It seems like you are alone in this game.. want a solo game? type /bhsolo!");
		this.blockListConfig.addDefault("CountDownMssg", "&4&lRound will end in &6&l<SECONDS>&4&l second(s)!");
		// With copyDefaults on, only paths missing from the file take their default values, so
		// existing settings survive the save below.
		this.blockListConfig.options().copyDefaults(true);
		
		this.blockListConfig.save(blockListFile);
	}
	/**
	 * Picks uniformly from the configured list: with the 47 defaults, nextInt(47) yields an index
	 * from 0 to 46. An empty blockList makes nextInt throw IllegalArgumentException.
	 */
	public static String getNewBlock() {
		int index;
		List<String> list = blockListConfig.getStringList("blockList");
		Random indexPlacement = new Random();
		index = indexPlacement.nextInt(list.size());
		return list.get(index);
	}
	/**
	 * Example: the default roundTime of 5 gives 300.
	 */
	public int getroundTimer() {
		// roundTime is configured in minutes
		return this.blockListConfig.getInt("roundTime")*60;
	}
}
