/*
 * Plays heads-up hands between two GameStateController screens in one Robolectric run, pressing
 * buttons through Table and reading each screen's GameState and scene children. The helpers seat
 * both players, deal, and apply a button sequence. Each of them then waits until host and client
 * hold the same game id, which is how a change counts as having reached both screens. Some tests
 * rig the host's GameState directly (stacks, bets, cards), bump its game id and set the update
 * flag. The client then takes the rigged state before any button is pressed.
 */
package co.uk.alrara.wifipokerfree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ellaza.Card;
import ellaza.GameState;

/** A host "Ann" (NEW, mode "server") and a client "Bob" (Join, "127.0.0.1") play over real sockets. */
@RunWith(RobolectricTestRunner.class)
public class PlayHandTest {
	/**
	 * These are scene child indices. Each seat owns three texts from NAMESTACK + 3 * seat (name,
	 * stack, hand name), as the asserts read them, and BETTEXT is the BET button's label child.
	 */
	private static final int NAMEPLATES = 148, NAMESTACK = 158, BET = 253, FOLD = 255, JOIN = 257, START = 259;
	private static final int TURNBOX = 276, RAISECALL = 288, RAISERAISE = 290, RAISERAISERAISE = 292, RAISEALLIN = 294;
	private static final int INFOSWEEP = 275, SHOWDOWNTEXT = 311, BETTEXT = BET + 1;
	private GameStateController host, client;

	@After
	public void closeTables() {
		Table.close(client, host);
	}

	private static GameState gs(GameStateController a) {
		return Table.state(a);
	}

	/**
	 * True only when every given name has a seat in that screen's game state.
	 */
	private static boolean seated(GameStateController a, String... names) {
		for (String n : names)
			if (gs(a).findseatfromname(n) < 0)
				return false;
		return true;
	}

	/**
	 * A change counts as having reached the client once its game id equals the host's, and every
	 * wait below relies on this.
	 */
	private boolean synced() {
		return gs(client).getGameid() == gs(host).getGameid();
	}

	// Both open and press JOIN; with seats given (PickSeats on) each then taps that seat's nameplate.
	private void sitDown(int annSeat, int bobSeat, String... prefs) throws Exception {
		host = Table.open("Ann", "server", prefs);
		Table.touch(host, JOIN);
		if (annSeat >= 0)
			Table.touch(host, NAMEPLATES + annSeat);
		Table.waitUntil("Ann seated", () -> seated(host, "Ann"), 5);
		client = Table.open("Bob", "127.0.0.1", prefs);
		// Bob's JOIN is pressed only after his screen already shows Ann seated.
		Table.waitUntil("client sees the table", () -> seated(client, "Ann"), 10);
		Table.touch(client, JOIN);
		if (bobSeat >= 0)
			Table.touch(client, NAMEPLATES + bobSeat);
		Table.waitUntil("both seated on both screens", () -> seated(host, "Ann", "Bob") && seated(client, "Ann", "Bob"), 10);
	}

	/**
	 * Waits for betting round 0 with both ids equal, then runs 0.6 s of screen time so texts and
	 * sprites are redrawn before they are read.
	 */
	private void deal() {
		Table.touch(host, START);
		Table.waitUntil("hand dealt on both screens", () -> gs(host).getBettinground() == 0 && synced(), 10);
		Table.idle(0.6);
	}

	private GameStateController toAct() {
		return gs(host).getSeattoplay() == gs(host).findseatfromname("Ann") ? host : client;
	}

	private GameStateController other(GameStateController a) {
		return a == host ? client : host;
	}

	// Presses the buttons on one screen, then waits for the result on both and for one redraw.
	private void play(GameStateController a, int... buttons) {
		// The host's id is read before the touches, so the wait ends only after the action changed
		// it and the client caught up.
		int before = gs(host).getGameid();
		for (int b : buttons)
			Table.touch(a, b);
		Table.waitUntil("action applied on both screens", () -> gs(host).getGameid() != before && synced(), 10);
		Table.idle(0.6);
	}

	@Test
	public void pickSeatsJoinsEachPlayerAtTheTappedSeatOnBothScreens() throws Exception {
		sitDown(3, 7, "PickSeats", "true");
		for (GameStateController a : new GameStateController[] { host, client }) {
			assertEquals(3, gs(a).findseatfromname("Ann"));
			assertEquals(7, gs(a).findseatfromname("Bob"));
			// Seat 3's texts start at NAMESTACK + 9 and seat 7's at NAMESTACK + 21; the next child
			// of each is the stack, $1000 before any deal.
			Table.waitUntil("names drawn", () -> Table.text(a, NAMESTACK + 9).equals("Ann") && Table.text(a, NAMESTACK + 21).equals("Bob"), 5);
			assertEquals("$1000", Table.text(a, NAMESTACK + 10));
			assertEquals("$1000", Table.text(a, NAMESTACK + 22));
		}
	}

	@Test
	public void startDealsBlindsAndHoleCardsShownOnBothScreens() throws Exception {
		sitDown(-1, -1);
		deal();
		GameState h = gs(host), c = gs(client);
		int small = h.getPlayersmall(), big = h.getPlayerbig();
		assertEquals(small, h.getSeattoplay()); // heads-up the small blind acts first
		for (GameStateController a : new GameStateController[] { host, client }) {
			GameState g = gs(a);
			// Blinds of 5 and 10 come off 1000-chip stacks, so the stack texts read $995 and $990.
			assertEquals(5, g.getPlayerscurrentbet()[small]);
			assertEquals(10, g.getPlayerscurrentbet()[big]);
			Table.waitUntil("stacks drawn", () -> Table.text(a, NAMESTACK + 3 * small + 1).equals("$995"), 5);
			assertEquals("$990", Table.text(a, NAMESTACK + 3 * big + 1));
			assertEquals(Table.text(a, NAMESTACK + 3 * small), g.getPlayersnames()[small]);
			// The turn marker sits 10 px left of the name of the seat to act.
			assertEquals(a.scene.getChild(NAMESTACK + 3 * small).getX() - 10, a.scene.getChild(TURNBOX).getX(), 0.1);
			int me = g.findseatfromname(a == host ? "Ann" : "Bob");
			for (int k = 0; k < 2; k++) { // own hole cards face up on screen
				Card card = g.getPlayerscards(2 * me + k);
				assertEquals(h.getPlayerscards(2 * me + k).getImgvalue(), card.getImgvalue());
				// Hole card sprites are children 199 + image value, and an x below 800 means the
				// sprite is on screen.
				assertTrue(a.scene.getChild(199 + card.getImgvalue()).getX() < 800);
			}
		}
		for (int i = 0; i < 5; i++)
			assertEquals(h.getFlopboard(i).getImgvalue(), c.getFlopboard(i).getImgvalue());
	}

	@Test
	public void bothScreensBetThroughTheRoundsAndTheWrongSeatIsRefused() throws Exception {
		sitDown(-1, -1);
		deal();
		GameStateController first = toAct(), second = other(first);
		int a = gs(host).getSeattoplay(), b = gs(host).getPlayerbig();
		// These touches come from the seat not to act; after 300 ms and a redraw, the seat to act
		// and the big blind's 10 must be unchanged.
		Table.touch(second, RAISECALL);
		Table.touch(second, BET);
		Thread.sleep(300);
		Table.idle(0.6);
		assertEquals(a, gs(host).getSeattoplay());
		assertEquals(10, gs(host).getPlayerscurrentbet()[b]);
		play(first, RAISECALL, BET); // calls 5
		assertEquals(b, gs(client).getSeattoplay());
		play(second, RAISERAISE, BET); // call 0 + minimum raise 10
		assertEquals(20, gs(client).getPlayerscurrentbet()[b]);
		play(first, RAISERAISERAISE, BET); // call 10 + ten small blinds
		assertEquals(70, gs(client).getPlayerscurrentbet()[a]);
		play(second, RAISECALL, BET);
		// With both at 70 after the call, the flop and turn are checked through.
		for (int round = 1; round <= 2; round++) {
			assertEquals(round, gs(client).getBettinground());
			assertEquals(round, gs(host).getBettinground());
			play(toAct(), RAISECALL, BET); // check
			play(toAct(), RAISECALL, BET);
		}
		assertEquals(3, gs(client).getBettinground());
		GameStateController allin = toAct();
		String name = allin == host ? "Ann" : "Bob";
		// All in on the river: 1000 - 70 leaves 930, and after the fold the pot of 140 + 930 goes
		// back to the shover, 1070.
		play(allin, RAISEALLIN, BET);
		assertEquals(name + " All in $930", Table.text(host, INFOSWEEP));
		assertEquals(name + " All in $930", Table.text(client, INFOSWEEP));
		play(toAct(), FOLD);
		for (GameStateController s : new GameStateController[] { host, client }) {
			assertEquals(4, gs(s).getBettinground());
			assertEquals(1070, gs(s).getPlayersstack()[gs(s).findseatfromname(name)]);
		}
	}

	// Ten small blinds go on top of the call, also a call above ten small blinds.
	@Test
	public void tenSmallBlindsRaiseOnTopOfALargeCall() throws Exception {
		sitDown(-1, -1);
		deal();
		GameState h = gs(host);
		int a = h.getSeattoplay(), b = h.getPlayerbig();
		// the big blind raised to 100, as a third seat's raise leaves it: 95 to call, minimum raise 90
		h.getPlayerscurrentbet()[b] = 100;
		h.getPlayersstack()[b] -= 90;
		h.setCurrentpotinplay(h.getCurrentpotinplay() + 90);
		h.setMinraise(90);
		h.setGameid(h.getGameid() + 1);
		// Re-encoding the JSON and setting the update flag let the client take the rigged bet, and
		// the bumped game id is what synced waits for.
		h.UpdateJsonGamestate();
		h.setUpdateclients(true);
		Table.waitUntil("raise on both screens", this::synced, 10);
		Table.idle(0.6);
		play(toAct(), RAISERAISERAISE, BET);
		assertEquals(5 + 95 + 50, gs(host).getPlayerscurrentbet()[a]);
	}

	// All in at a pot-limit table stages call plus pot, also on a joining phone whose own setting is off.
	@Test
	public void allInFollowsTheTablesPotLimitNotThePhones() throws Exception {
		host = Table.open("Ann", "server", "IsPotLimit", "true");
		Table.touch(host, JOIN);
		Table.waitUntil("Ann seated", () -> seated(host, "Ann"), 5);
		client = Table.open("Bob", "127.0.0.1", "IsPotLimit", "false");
		Table.waitUntil("client sees the table", () -> seated(client, "Ann"), 10);
		Table.touch(client, JOIN);
		Table.waitUntil("both seated on both screens", () -> seated(host, "Ann", "Bob") && seated(client, "Ann", "Bob"), 10);
		deal();
		// If Ann acts first she calls, so in either branch Bob's screen is the one to act.
		if (toAct() == host)
			play(host, RAISECALL, BET);
		GameState c = gs(client);
		// Reads Bob's own state: call plus pot, which must show on his staged BET label even
		// though his IsPotLimit is false.
		int limit = c.getPlayerCall(c.getSeattoplay()) + c.getCurrentpotinplay();
		Table.touch(client, RAISEALLIN);
		Table.waitUntil("pot-limit bet staged", () -> Table.text(client, BETTEXT).equals("BET\n$" + limit), 5);
	}

	// Pot limit: a raise the pot allows but the stack cannot cover stages the stack, all in.
	@Test
	public void potLimitRaiseStopsAtTheStack() throws Exception {
		sitDown(-1, -1, "IsPotLimit", "true");
		deal();
		if (toAct() != host) { // Ann's screen (the host's) has the pot-limit rule; she has the small blind next hand
			play(client, FOLD);
			deal();
		}
		GameState h = gs(host);
		h.getPlayersstack()[h.getSeattoplay()] = 15; // pot 15 and 5 to call: the pot allows 20
		// Only RAISERAISE is touched and BET is not, so nothing is sent; only the staged label is
		// checked.
		Table.touch(host, RAISERAISE);
		Table.waitUntil("all in staged", () -> Table.text(host, BETTEXT).equals("ALL IN\n$15"), 5);
	}

	// "KS" is the King of spades.
	private static Card card(String n) {
		// Suit index times 13 plus rank index, with a deuce at 0: KS gives 0 * 13 + 11 = 11 and AH
		// gives 3 * 13 + 12 = 51.
		return Card.getfromimagevalue("SDCH".indexOf(n.charAt(1)) * 13 + "23456789TJQKA".indexOf(n.charAt(0)));
	}

	@Test
	public void aCalledAllInRunsOutTheBoardAndTheBestHandWins() throws Exception {
		sitDown(-1, -1);
		deal();
		GameState h = gs(host);
		int a = h.getSeattoplay(), b = h.getPlayerbig();
		String winner = h.getPlayersnames()[a];
		h.getPlayersstack()[a] = 295; // the short stack acts first and goes all in for 300
		h.setFlopboard(new Card[] { card("2S"), card("7D"), card("9C"), card("JH"), card("4S") });
		// Seat a gets AH and AD, and seat b gets KS and QD; the board has no pair, flush or
		// straight, so a holds a Pair and b holds High Card.
		String[] holes = { "AH", "AD", "KS", "QD" };
		for (int k = 0; k < 2; k++) {
			h.setPlayerscards(card(holes[k]), 2 * a + k);
			h.setPlayerscards(card(holes[2 + k]), 2 * b + k);
		}
		h.setGameid(h.getGameid() + 1);
		h.UpdateJsonGamestate();
		h.setUpdateclients(true);
		Table.waitUntil("rigged hand on both screens", this::synced, 10);
		Table.idle(0.6);
		play(toAct(), RAISEALLIN, BET);
		play(toAct(), RAISECALL, BET); // calls 290, keeps 700
		int[] board = new int[5];
		for (int i = 0; i < 5; i++)
			board[i] = h.getFlopboard(i).getImgvalue();
		// Waits for the flop, turn and river in that order, counting the board sprites shown on
		// the client.
		for (int shown = 3; shown <= 5; shown++) {
			int n = shown;
			Table.waitUntil(n + " board cards", () -> onScreen(client, board) == n, 20);
		}
		for (GameStateController s : new GameStateController[] { host, client }) {
			Table.waitUntil("showdown shown", () -> s.scene.getChild(SHOWDOWNTEXT).getX() < 800, 5);
			// Each player put 300 in: a ends on the 600 pot, and b on 1000 - 300 = 700.
			assertEquals("  " + winner + " Wins $600", Table.text(s, SHOWDOWNTEXT));
			assertEquals("Pair", Table.text(s, NAMESTACK + 3 * a + 2));
			assertEquals("High Card", Table.text(s, NAMESTACK + 3 * b + 2));
			assertEquals(600, gs(s).getPlayersstack()[a]);
			assertEquals(700, gs(s).getPlayersstack()[b]);
		}
	}

	/**
	 * Board sprites are read as children at their bare image value, and an x below 800 counts as
	 * shown.
	 */
	private static int onScreen(GameStateController a, int[] board) {
		int n = 0;
		for (int img : board)
			if (a.scene.getChild(img).getX() < 800)
				n++;
		return n;
	}
}
