package co.uk.alrara.wifipokerfree;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.IOException;
import java.lang.reflect.Field;
import java.net.Socket;

import android.os.Process;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.anddev.andengine.entity.scene.background.SpriteBackground;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowProcess;

import co.uk.alrara.serverdatabases.Server;
import co.uk.alrara.tools.TimeFormatHelper;

import ellaza.GameState;

/** The game screen's other jobs, with host "Ann" (NEW) and client "Bob" (Join) at table 1. */
@RunWith(RobolectricTestRunner.class)
public class GameScreenTest {
	private static final int HOLDCARD1 = 251, HOLDCARD2 = 252, JOIN = 257, START = 259, FOLD = 255;
	private static final int WINNINGHANDS = 301, DISPLAYBESTHANDS = 303, ODDS = 304, DISPLAYODDS = 305;
	private static final int SITOUT = 5, CASHOUT = 307, STARTCOUNTER = 338, PLAYERNAME = 332, TIMEREMAIN = 302, NAMESTACK = 158, PLAYERSHOLECARDS = 199, INFOSWEEP = 275;
	private GameStateController host, client;

	@After
	public void closeTables() {
		Table.close(client, host);
	}

	private static boolean onScreen(GameStateController a, int child) {
		return a.scene.getChild(child).getX() < 800 && a.scene.getChild(child).getY() < 480;
	}

	// Ann hosts and Bob joins (the Join item stores table 1 as the default table), both seated.
	private void sitDown(String... prefs) throws Exception {
		host = Table.open("Ann", "server", prefs);
		Table.touch(host, JOIN);
		Table.waitUntil("Ann seated", () -> Table.state(host).findseatfromname("Ann") >= 0, 5);
		client = Table.open("Bob", "127.0.0.1");
		Table.touch(client, JOIN);
		Table.waitUntil("both seated", () -> Table.state(host).findseatfromname("Bob") >= 0
				&& Table.state(client).findseatfromname("Ann") >= 0 && Table.state(client).findseatfromname("Bob") >= 0, 10);
		for (GameStateController a : new GameStateController[] { host, client })
			for (String n : new String[] { "Ann", "Bob" })
				Table.waitUntil(n + " drawn", () -> Table.text(a, NAMESTACK + 3 * Table.state(a).findseatfromname(n)).contains(n), 5);
	}

	// The host deals; returns once both screens have the new hand.
	private void deal() throws Exception {
		int hand = Table.state(host).getHandcount();
		Table.touch(host, START);
		Table.waitUntil("hand dealt", () -> Table.state(host).getHandcount() > hand && Table.state(client).getHandcount() > hand
				&& Table.state(client).getBettinground() == 0, 10);
		for (GameStateController a : new GameStateController[] { host, client })
			Table.waitUntil("own cards drawn", () -> onScreen(a, myCard(a)), 5);
	}

	// the sprite of the first hole card of this screen's player
	private int myCard(GameStateController a) {
		GameState gs = Table.state(a);
		return PLAYERSHOLECARDS + gs.getPlayerscards(2 * gs.findseatfromname(a == host ? "Ann" : "Bob")).getImgvalue();
	}

	private GameStateController screenOf(String name) {
		return name.equals("Ann") ? host : client;
	}

	private String toAct() {
		GameState gs = Table.state(host);
		return gs.getPlayersnames()[gs.getSeattoplay()];
	}

	// Before the showdown the card backs lift while a hole card is held; best hands and odds
	// show their tables while held.
	@Test
	public void holeCardsAndTablesShowWhilePressed() throws Exception {
		sitDown();
		deal();
		int face = myCard(host);
		assertTrue(onScreen(host, HOLDCARD1) && onScreen(host, HOLDCARD2));
		Table.touch(host, HOLDCARD2);
		Table.waitUntil("backs lifted", () -> !onScreen(host, HOLDCARD1) && !onScreen(host, HOLDCARD2), 5);
		assertTrue(onScreen(host, face));
		Table.release(host, HOLDCARD2);
		assertTrue(onScreen(host, HOLDCARD1) && onScreen(host, HOLDCARD2));
		assertEquals(host.scene.getChild(face).getY() - 1, host.scene.getChild(HOLDCARD1).getY(), 0);

		for (int[] t : new int[][] { { WINNINGHANDS, DISPLAYBESTHANDS }, { ODDS, DISPLAYODDS } }) {
			assertTrue(onScreen(host, t[0]));
			assertTrue(!onScreen(host, t[1]));
			Table.touch(host, t[0]);
			Table.waitUntil("table " + t[1] + " shown", () -> onScreen(host, t[1]), 5);
			Table.release(host, t[0]);
			assertTrue(!onScreen(host, t[1]));
		}
	}

	// Rebuys on: the winner of a folded hand deals next with more than one buy-in and cashes out;
	// LateBuyIn lets it sit down again after the first deal, and a player at 0 chips buys back in.
	@Test
	public void nextDealerCashesOutAndBrokePlayerRebuys() throws Exception {
		sitDown("Rebuys", "true", "LateBuyIn", "true", "StackSize", "2000");
		deal();
		String loser = toAct(), winner = loser.equals("Ann") ? "Bob" : "Ann";
		Table.touch(screenOf(loser), FOLD);
		Table.waitUntil("hand over on both screens", () -> Table.state(host).getBettinground() == 4 && Table.state(client).getBettinground() == 4, 10);
		Table.waitUntil("CASHOUT offered", () -> onScreen(screenOf(winner), CASHOUT), 5);
		assertTrue(Table.text(screenOf(winner), CASHOUT + 1), Table.text(screenOf(winner), CASHOUT + 1).startsWith("CASHOUT \n    1 "));
		assertTrue(!onScreen(screenOf(loser), CASHOUT));

		Table.touch(screenOf(winner), CASHOUT);
		Table.waitUntil("seat freed", () -> Table.state(host).findseatfromname(winner) < 0, 10);
		assertEquals(winner + " Cashes 1 Rebuys", Table.state(host).getLastaction());
		Table.waitUntil("shown", () -> Table.text(host, INFOSWEEP).equals(winner + " Cashes 1 Rebuys"), 5);

		Table.touch(screenOf(winner), JOIN);
		Table.waitUntil("late buy-in seated", () -> Table.state(host).findseatfromname(winner) >= 0, 10);
		GameState gs = Table.state(host);
		assertEquals(2000, gs.getPlayersstack()[gs.findseatfromname(winner)]);

		int seat = gs.findseatfromname(loser);
		gs.getPlayersstack()[seat] = 0; // busting takes a lost showdown, which the shuffle makes random
		Table.touch(screenOf(loser), JOIN);
		Table.waitUntil("rebought", () -> Table.state(host).getPlayersstack()[seat] == 2000, 10);
		assertEquals(2, Table.state(host).getPlayerrebuys()[seat]);
	}

	// The game as the host last saved it to SQLite.
	private static GameState saved() {
		try {
			Server last = Server.findLastGame(RuntimeEnvironment.getApplication());
			return new GameState().decodefromJson(new JSONArray(last.getServer_gamestate()), new GameState());
		} catch (Exception e) {
			return new GameState();
		}
	}

	// The host's screen turned off and on again still serves the table: Bob joins it.
	@Test
	public void hostStillServesTheTableAfterPauseAndResume() throws Exception {
		host = Table.open("Ann", "server");
		Table.pauseAndResume(host);
		Table.touch(host, JOIN);
		client = Table.open("Bob", "127.0.0.1");
		Table.touch(client, JOIN);
		Table.waitUntil("Bob seated on both screens", () -> Table.state(host).findseatfromname("Bob") >= 0
				&& Table.state(client).findseatfromname("Bob") >= 0, 15);
	}

	// The host saves each change to SQLite, Back stops the server and saves, and RESUME (extras
	// mode "continue") hosts the saved game again.
	@Test
	public void hostSavesEachChangeAndResumeHostsTheSavedGame() throws Exception {
		sitDown();
		deal();
		Table.touch(screenOf(toAct()), FOLD);
		Table.waitUntil("fold saved", () -> saved().getBettinground() == 4 && saved().getHandcount() == 1, 10);
		assertEquals(Table.state(host).findseatfromname("Bob"), saved().findseatfromname("Bob"));
		Table.touch(host, START);
		Table.waitUntil("next hand saved", () -> saved().getHandcount() == 2 && saved().getBettinground() == 0, 5);

		// a fold the screen has not drawn (and so not saved) yet: Back saves it
		Table.touch(screenOf(toAct()), FOLD);
		for (long end = System.nanoTime() + 5_000_000_000L; Table.state(host).getBettinground() != 4; Thread.sleep(5))
			assertTrue("fold applied", System.nanoTime() < end);
		assertEquals(0, saved().getBettinground());
		host.onBackPressed();
		assertEquals(4, saved().getBettinground());
		assertTrue(ShadowProcess.wasKilled(Process.myPid()));
		try (Socket s = new Socket("127.0.0.1", 5888)) {
			fail("server still listening");
		} catch (IOException stopped) {
		}
		int[] stacks = Table.state(host).getPlayersstack().clone();
		String[] names = Table.state(host).getPlayersnames().clone();
		Table.close(client, host);
		client = null;

		host = Table.open("Ann", "continue");
		GameState gs = Table.state(host);
		assertArrayEquals(names, gs.getPlayersnames());
		assertArrayEquals(stacks, gs.getPlayersstack());
		assertEquals(2, gs.getHandcount());
		assertEquals(4, gs.getBettinground());
	}

	// A fresh table with these settings, its first hand dealt; returns the host's game.
	private GameState dealtTable(String... prefs) throws Exception {
		Table.close(client, host);
		sitDown(prefs);
		deal();
		return Table.state(host);
	}

	// stack + blind posted, for each seat in the hand
	private static void assertStartStacks(GameState gs, int stack) {
		for (String n : new String[] { "Ann", "Bob" }) {
			int seat = gs.findseatfromname(n);
			assertEquals(n, stack, gs.getPlayersstack()[seat] + gs.getPlayerscurrentbet()[seat]);
		}
	}

	// Fixed blinds without the timer, rising blinds with it, RealChips' 1/2 and 10000, StackSize.
	@Test
	public void blindsAndStacksFollowTheTableSettings() throws Exception {
		GameState gs = dealtTable("FixedSmall", "20", "FixedBig", "40", "StackSize", "3000");
		assertEquals(20, gs.getSmall());
		assertEquals(40, gs.getBig());
		assertStartStacks(gs, 3000);
		assertEquals("", Table.text(host, TIMEREMAIN));

		gs = dealtTable("IsBlindTimer", "true", "BlindTimer", "1", "StackSize", "1000");
		assertEquals(25, gs.getSmall());
		Table.waitUntil("blinds shown", () -> Table.text(host, TIMEREMAIN).equals("1 Minute Blinds 25 / 50"), 5);
		gs.setBlindtimerlastcheck(gs.getBlindtimerlastcheck() - 61);
		Table.touch(screenOf(toAct()), FOLD);
		Table.waitUntil("hand over", () -> Table.state(host).getBettinground() == 4, 10);
		deal();
		Table.waitUntil("blinds up", () -> Table.text(host, TIMEREMAIN).equals("1 Minute Blinds 50 / 100"), 5);
		assertEquals(100, Table.state(host).getBig());

		gs = dealtTable("RealChips", "true", "IsBlindTimer", "true"); // without the timer FixedSmall/FixedBig win
		assertEquals(1, gs.getSmall());
		assertEquals(2, gs.getBig());
		assertStartStacks(gs, 10000);
	}

	// The client's update REQUESTs drive the clocks: 90 s without a move folds the player to act
	// and sits it out, and 40 s after the showdown the next hand is dealt.
	@Test
	public void requestsFoldTheIdlePlayerAndDealTheNextHand() throws Exception {
		sitDown();
		deal();
		String idle = toAct();
		GameState gs = Table.state(host);
		int seat = gs.findseatfromname(idle);
		gs.setActualtimelastplay(TimeFormatHelper.timenow() - 91);
		Table.waitUntil("idle player folded and sat out", () -> gs.getPlayersstatus()[seat] == SITOUT, 15);
		assertEquals(4, gs.getBettinground());

		Table.waitUntil("JOIN offered", () -> onScreen(screenOf(idle), JOIN), 15);
		Table.touch(screenOf(idle), JOIN);
		Table.waitUntil("back in", () -> gs.getPlayersstatus()[seat] != SITOUT, 10);
		assertEquals(4, gs.getBettinground());
		gs.setActualtimelastplay(TimeFormatHelper.timenow() - 41);
		Table.waitUntil("next hand dealt", () -> gs.getHandcount() == 2 && gs.getBettinground() == 0, 15);
	}

	// View (extras mode "view", as the menu's View item passes them) follows the default table.
	@Test
	public void viewFollowsTheDefaultTableWithoutASeat() throws Exception {
		host = Table.open("Ann", "server");
		Table.touch(host, JOIN);
		client = Table.open("Vic", "view", "IpPref", "1");
		Table.waitUntil("Ann on the viewer", () -> Table.state(client).findseatfromname("Ann") >= 0, 15);
		int seat = Table.state(client).findseatfromname("Ann");
		Table.waitUntil("Ann drawn", () -> Table.text(client, NAMESTACK + 3 * seat).contains("Ann"), 5);
		assertEquals(-1, Table.state(client).findseatfromname("Vic"));
		assertEquals(-1, Table.state(host).findseatfromname("Vic"));
		assertTrue(!onScreen(client, PLAYERNAME));
	}

	// The host is the HD centre table ("table"); Bob's phone joins with the portrait pad, the T
	// cards and the turned screen.
	@Test
	public void centreTableAndLayoutOptions() throws Exception {
		host = Table.open("Ann", "server", "UseCenterTable", "true", "UseCenterTableHD", "true");
		Table.waitUntil("table countdown", () -> Table.text(host, STARTCOUNTER).startsWith("Auto deal in"), 5);
		assertEquals(1920 / 2 - 64, host.scene.getChild(STARTCOUNTER).getX(), 0);
		assertEquals(1920 + 100, host.scene.getChild(0).getInitialX(), 0);
		assertEquals(2, host.scene.getChild(0).getScaleX(), 0);
		assertTrue(!(host.scene.getBackground() instanceof SpriteBackground));

		client = Table.open("Bob", "127.0.0.1", "UseCenterTable", "false", "UseCenterTableHD", "false",
				"UsePortraight", "true", "Alternativedeck", "true", "FixRotation", "true");
		Table.touch(client, JOIN);
		Table.waitUntil("portrait pad", () -> client.scene.getChild(HOLDCARD1).getRotation() == 270, 15);
		assertEquals(3.2f, client.scene.getChild(HOLDCARD1).getScaleX(), 0);
		assertEquals(180, client.scene.getRotation(), 0);
		assertEquals(800, client.scene.getX(), 0);
		// the card set onLoadResources loaded (read before onResume sets the field again)
		Field deck = GameStateController.class.getDeclaredField("usecards");
		deck.setAccessible(true);
		ActivityController<GameStateController> loaded = Robolectric.buildActivity(GameStateController.class).create();
		assertEquals("T", deck.get(loaded.get()));
		loaded.destroy();
	}
}
