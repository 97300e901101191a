/*
 * Plugin entry point: on enable it publishes itself in the static plugin field, binds the three
 * commands to their executors and then builds and sets up the block-list configuration. An
 * IOException from setup is printed, and enabling continues.
 */
package me.NORRATEC.BlockHuntMain;

import java.io.IOException;

import org.bukkit.ChatColor;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin{
	public static Main plugin;
	public BlockListConfig blockListcnfg;
	@Override
	public void onEnable() {
		plugin = this;
		// BHStart and BHLeave get separate MainCommands objects, each holding its own GameRun.
		this.getCommand("BHStart").setExecutor(new MainCommands());
		this.getCommand("BHLeave").setExecutor(new MainCommands());
		this.getCommand("BHSolo").setExecutor(new SoloCommands());
		this.getServer().getConsoleSender().sendMessage(ChatColor.GREEN + "The BlockHunt Plugin test version has started!");
		try {
			this.blockListCnfgLoad();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	@Override
	public void onDisable() {
		this.getServer().getConsoleSender().sendMessage(ChatColor.RED + "The BlockHunt Plugin test version has ended!");
	}
	public void blockListCnfgLoad() throws IOException {
		blockListcnfg = new BlockListConfig();
		blockListcnfg.setup();
	}
}
