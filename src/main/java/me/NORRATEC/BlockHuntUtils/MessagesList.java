/*
 * Holds the chat templates as static strings, copied from BlockListConfig.blockListConfig the
 * first time the class is initialized. Touching it before BlockListConfig.setup runs throws during
 * initialization, because that field is still null. Later changes to the configuration are not
 * picked up. The values keep their & color codes and placeholders such as <PLAYER>, <BLOCK> and
 * <SECONDS>, so callers must translate and replace them.
 */
package me.NORRATEC.BlockHuntUtils;

import me.NORRATEC.BlockHuntMain.BlockListConfig;

public class MessagesList {
	public BlockListConfig blockListConfig;
	/**
	 * Some config keys differ from their field names: PlayerGiveBlock fills PlayerGiveBlockMssg,
	 * and gameTieLoss and gameTieWin fill the two tie fields.
	 */
	public static String PlayerGiveBlockMssg = BlockListConfig.blockListConfig.getString("PlayerGiveBlock");
	public static String PlayerFoundBlockPublicMssg = BlockListConfig.blockListConfig.getString("PlayerFoundBlockPublicMssg");
	public static String PlayerFoundBlockPrivateMssg = BlockListConfig.blockListConfig.getString("PlayerFoundBlockPrivateMssg");
	public static String PlayerLeftPublicMssg = BlockListConfig.blockListConfig.getString("PlayerLeftPublicMssg");
	public static String PlayerLeftPrivateMssg = BlockListConfig.blockListConfig.getString("PlayerLeftPrivateMssg");
	public static String PlayerLostPublicMssg = BlockListConfig.blockListConfig.getString("PlayerLostPublicMssg");
	public static String PlayerLostPrivateMssg = BlockListConfig.blockListConfig.getString("PlayerLostPrivateMssg");
	public static String PlayerWONmssg = BlockListConfig.blockListConfig.getString("PlayerWONmssg");
	public static String gameTieLossMssg = BlockListConfig.blockListConfig.getString("gameTieLoss");
	public static String gameTieWinMssg = BlockListConfig.blockListConfig.getString("gameTieWin");
	public static String PlayerAloneMssg = BlockListConfig.blockListConfig.getString("PlayerAloneMssg");
	public static String CountDownMssg = BlockListConfig.blockListConfig.getString("CountDownMssg");
}
