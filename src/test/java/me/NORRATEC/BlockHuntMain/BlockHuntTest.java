package me.NORRATEC.BlockHuntMain;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import standin.ConsoleServer;
import standin.StandInPlayer;

/**
 * Drives the plug-in through the stand-in server console, as a user's start does. The games share
 * static registries and MessagesList reads blockHunt.yml once, so one server with the tests'
 * blockHunt.yml runs them all; each player stands on a spot of its own, over air.
 */
class BlockHuntTest {
	/**
	 * These texts are matched with equals, so the "BH: " prefix and the punctuation must stay
	 * exactly as the game sends them.
	 */
	static final String CLOSED = "BH: Your game has been closed! thanks alot for trying BLOCKHUNT!";
	static final String NOT_IN_GAME = "BH: You are not game for you to leave!";
	static final String GIVEN = "BH: You must find and stand on a SNOW";
	static File freshFile;
	static File file;
	static ConsoleServer fresh;
	static ConsoleServer server;
	/**
	 * Static and shared by all tests, so every player joined across the whole suite gets a
	 * distinct x and no two games share a block.
	 */
	static final Map<StandInPlayer, Integer> spots = new HashMap<StandInPlayer, Integer>();

	@BeforeAll
	static void enable(@TempDir Path dir) throws Exception {
		// No blockHunt.yml exists under fresh, so enabling it makes the plug-in write its
		// defaults, and stop runs onDisable.
		fresh = new ConsoleServer(dir.resolve("fresh").toFile());
		fresh.start();
		fresh.handle("stop");
		freshFile = dir.resolve("fresh/plugins/BlockHunt/blockHunt.yml").toFile();
		file = dir.resolve("plugins/BlockHunt/blockHunt.yml").toFile();
		file.getParentFile().mkdirs();
		// This is written before server.start, because the config is read only once; the 70-second
		// wait in roundsThatRunOut assumes the round length that roundTime 1 gives.
		Files.write(file.toPath(), "blockList: [SNOW]\nroundTime: 1\nCountDownMssg: <SECONDS> s left\n".getBytes(StandardCharsets.UTF_8));
		server = new ConsoleServer(dir.toFile());
		server.start();
	}

	@Test
	void enableWritesTheDefaultsAndDisableSaysSo() throws Exception {
		assertTrue(fresh.console.contains("The BlockHunt Plugin test version has started!"));
		String written = new String(Files.readAllBytes(freshFile.toPath()), StandardCharsets.UTF_8);
		for(String key : Arrays.asList("- DIRT", "- LIGHT_GRAY_WOOL", "roundTime: 5", "PlayerGiveBlock:", "PlayerFoundBlockPrivateMssg:", "PlayerFoundBlockPublicMssg:", "PlayerLostPrivateMssg:", "PlayerLostPublicMssg:", "PlayerLeftPrivateMssg:", "PlayerLeftPublicMssg:", "PlayerWONmssg:", "gameTieLoss:", "gameTieWin:", "PlayerAloneMssg:", "CountDownMssg:")) {
			assertTrue(written.contains(key), key);
		}
		assertTrue(fresh.console.contains("The BlockHunt Plugin test version has ended!"));
		String kept = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
		// The shared server's file must keep the user's SNOW list rather than have the DIRT
		// default written over it.
		assertTrue(kept.contains("- SNOW") && !kept.contains("DIRT"), kept);
	}

	@Test
	void startAddsTheNamedPlayersAndGivesEachABlock() throws Exception {
		StandInPlayer a = player("Start1");
		StandInPlayer b = player("Start2");
		type(a, "/BHStart Start1 Start2");
		for(StandInPlayer p : Arrays.asList(a, b)) {
			assertTrue(p.messages.contains("you have been added to a game of BlockHunt"));
			await(p, GIVEN, 2);
		}
		// With Start2 gone, Start1 is alone and the game closes.
		server.handle("quit Start2");
		await(a, CLOSED, 3);
	}

	@Test
	void aRoundEveryoneWinsIsATieAndANewRound() throws Exception {
		StandInPlayer a = player("Tie1");
		StandInPlayer b = player("Tie2");
		// Both players stand on snow from the start, so each finds its block at once and the round
		// ends in a tie.
		under(a, "minecraft:snow");
		under(b, "minecraft:snow");
		type(a, "/BHStart Tie1 Tie2");
		await(a, "BH: You found and stood on a SNOW", 3);
		for(StandInPlayer p : Arrays.asList(a, b)) {
			await(p, "BH: Tie1 found their block SNOW!", 3);
			await(p, "BH: Tie2 found their block SNOW!", 3);
			await(p, "BH: Everyone found their block! it is a tie!", 3);
			// The block message arrives once for the first round and once more for the round that
			// follows the tie.
			await(p, GIVEN, 2, 3);
		}
		server.handle("quit Tie2");
		await(a, CLOSED, 3);
	}

	/** The rounds that run out, side by side, so the suite waits a minute once. */
	@Test
	void roundsThatRunOut() throws Exception {
		StandInPlayer winner = player("Win1");
		StandInPlayer loser = player("Win2");
		under(winner, "minecraft:snow");
		// All four games start before the single long wait below, so they run out together.
		type(winner, "/BHStart Win1 Win2");
		StandInPlayer none1 = player("None1");
		StandInPlayer none2 = player("None2");
		type(none1, "/BHStart None1 None2");
		StandInPlayer three1 = player("Three1");
		StandInPlayer three2 = player("Three2");
		StandInPlayer three3 = player("Three3");
		under(three1, "minecraft:snow");
		under(three2, "minecraft:snow");
		type(three1, "/BHStart Three1 Three2 Three3");
		StandInPlayer solo = player("Solo1");
		type(solo, "/BHSolo");

		await(winner, CLOSED, 70);
		List<String> countdown = new ArrayList<String>();
		for(String message : winner.messages) {
			if(message.startsWith("BH: Round will end in")) {
				// Keeps only the digits, so a countdown line containing 10 becomes "10".
				countdown.add(message.replaceAll("\\D", ""));
			}
		}
		// One warning at 30, then one for each second from 10 down to 0.
		assertEquals(Arrays.asList("30", "10", "9", "8", "7", "6", "5", "4", "3", "2", "1", "0"), countdown);
		assertTrue(loser.messages.contains("BH: You have lost the game!"));
		assertTrue(winner.messages.contains("BH: Win2 has lost the game"));
		assertTrue(winner.messages.contains("BH: CONGRATS! Win1 has won the game!"));
		// Lets the game finish closing, so /BHLeave finds Win1 no longer in a game.
		Thread.sleep(500);
		type(winner, "/BHLeave");
		assertTrue(winner.messages.contains(NOT_IN_GAME));

		await(none1, "BH: Noone found their block! it is a tie!", 3);
		for(StandInPlayer p : Arrays.asList(none1, none2, three1, three2)) {
			// Two block messages mean each of these players went on to the new round after the
			// tie.
			await(p, GIVEN, 2, 3);
		}
		assertTrue(three3.messages.contains("BH: You have lost the game!"));
		Thread.sleep(1500);
		// Three3 lost and, 1.5 s later, still has only its first block, so it was not put into the
		// next round.
		assertEquals(1, count(three3, GIVEN));
		type(three3, "/BHLeave");
		assertTrue(three3.messages.contains(NOT_IN_GAME));

		// The solo countdown uses the CountDownMssg from the test file, with <SECONDS> filled in.
		assertTrue(solo.messages.contains("BH: 30 s left"));
		assertTrue(solo.messages.contains("BH: 0 s left"));
		await(solo, "BH: You have lost the game!", 3);
		await(solo, CLOSED, 3);
		// Each quit leaves one player in its game, which makes that game close.
		server.handle("quit None2");
		server.handle("quit Three2");
		await(none1, CLOSED, 3);
		await(three1, CLOSED, 3);
	}

	@Test
	void leavingARoomTellsTheOthersAndTheLastOneLeftIsAlone() throws Exception {
		StandInPlayer a = player("Leave1");
		StandInPlayer b = player("Leave2");
		// Leave3 only has to be online to be named; its messages are not checked.
		player("Leave3");
		type(a, "/BHStart Leave1 Leave2 Leave3");
		await(a, GIVEN, 2);
		type(a, "/BHLeave");
		assertTrue(a.messages.contains("You have left the game! this counts as a loss!"));
		await(b, "BH: Leave1 has left the game!", 3);
		server.handle("quit Leave3");
		await(b, "BH: Leave3 has left the game!", 3);
		await(b, "BH: It seems like you are alone in this game.. want a solo game? type /bhsolo!", 3);
		await(b, CLOSED, 3);
		// Leave1 left before the game closed, so the closing message reaches only those still in
		// it.
		assertFalse(a.messages.contains(CLOSED));
	}

	@Test
	void soloGivesANewBlockOnEachFindAndLeaveEndsIt() throws Exception {
		StandInPlayer p = player("Solo2");
		under(p, "minecraft:snow");
		type(p, "/BHSolo");
		// Solo messages carry no "BH: " prefix, so the exact text here differs from GIVEN.
		await(p, "You must find and stand on a SNOW", 2);
		Thread.sleep(1500);
		// Although snow was already underfoot when the game began, no win comes within 1.5 s; the
		// win only follows once the block changes to snowy grass below.
		assertFalse(p.messages.contains("You won the round by standing on SNOW"));
		under(p, "minecraft:grass_block[snowy=true]");
		await(p, "You won the round by standing on SNOW", 3);
		await(p, "You must find and stand on a SNOW", 2, 3);
		type(p, "/BHLeave");
		assertTrue(p.messages.contains("You have left the game! this counts as a loss!"));
		await(p, CLOSED, 3);
	}

	@Test
	void commandsThatAreRefused() {
		// Joined with no permissions, unlike player().
		StandInPlayer none = join("NoPermission");
		StandInPlayer p = player("Refused");
		type(none, "/BHStart Refused NoPermission");
		assertTrue(none.messages.contains("BH:you dont have permission to start a game"));
		type(none, "/BHSolo");
		assertTrue(none.messages.contains("BH: You don't have permission to start a solo game!"));
		type(p, "/BHStart");
		assertTrue(p.messages.contains("BH:Please enter all the players' names"));
		type(p, "/BHStart Refused");
		assertTrue(p.messages.contains("BH:Please enter at least 2 players' names"));
		type(p, "/BHStart Refused Nobody");
		assertTrue(p.messages.contains("BH: One or more players from your list are not online!"));
		// The same name in another case counts as a duplicate.
		type(p, "/BHStart Refused refused");
		assertTrue(p.messages.contains("BH:you enterd a player's name twice! please fix your player list and try again!"));
		type(p, "/BHLeave");
		assertTrue(p.messages.contains(NOT_IN_GAME));
		// The console sender is not a player, so this call falls through to the usage that
		// dispatch sends when the executor returns false.
		server.handle("/BHStart Refused NoPermission");
		assertTrue(server.console.contains("/BHStart <player> <player> ..."));
	}

	static StandInPlayer join(String name, String... permissions) {
		// The first player goes to x 10, the next to x 20, and so on.
		int x = (spots.size() + 1) * 10;
		server.handle("join " + name + " " + String.join(" ", permissions));
		// The player stands at y 64, so the block at y 63 in under() is the one beneath its feet.
		server.handle("tp " + name + " " + x + " 64 0");
		StandInPlayer p = server.getPlayer(name);
		spots.put(p, x);
		return p;
	}

	static StandInPlayer player(String name) {
		return join(name, "blockhunt.game.start", "blockhunt.game.solo");
	}

	static void under(StandInPlayer p, String data) {
		server.handle("block " + spots.get(p) + " 63 0 " + data);
	}

	static void type(StandInPlayer p, String command) {
		// A line of the form "Name /command" is run by the server as that player.
		server.handle(p.getName() + " " + command);
	}

	static void await(StandInPlayer p, String text, int seconds) throws InterruptedException {
		await(p, text, 1, seconds);
	}

	/** Waits up to the seconds given until the player was sent the text the times given. */
	static void await(StandInPlayer p, String text, int times, int seconds) throws InterruptedException {
		// Polls every 100 ms, up to ten times per second allowed, and stops early once enough
		// copies have arrived.
		for(int i = 0; i < seconds * 10 && count(p, text) < times; i++) {
			Thread.sleep(100);
		}
		// At least, not exactly, the number of times given, so extra copies still pass.
		assertTrue(count(p, text) >= times, p.getName() + " was not sent '" + text + "' " + times + " times: " + p.messages);
	}

	static int count(StandInPlayer p, String text) {
		int count = 0;
		for(String message : p.messages) {
			count += message.equals(text) ? 1 : 0;
		}
		return count;
	}
}
