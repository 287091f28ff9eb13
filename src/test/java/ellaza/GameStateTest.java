/*
 * Tests GameState's blinds, betting rounds, pots, hand ranking, JSON encoding and server messages
 * through its public methods. table() seats players a, b, c… at "ip<seat>" and then overwrites
 * their stacks. A hand is started with dealnewhand or startnewgame, and each move goes through
 * act(), which sends a bet from the acting seat's own name and address. chips() sums every stack,
 * so a total that stays constant shows chips were moved rather than lost. Some tests instead set
 * cards, statuses and pot arrays directly to reach a showdown without playing it.
 */
package ellaza;

import static org.junit.Assert.assertEquals;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import co.uk.alrara.comms.MessageFormat;

/** Betting rules, pots and payouts of GameState, driven through its public methods. */
@RunWith(RobolectricTestRunner.class)
public class GameStateTest {
	/**
	 * Status and action codes as GameState's arrays and DoPlayerAction use them; only these names
	 * say which is which.
	 */
	private static final int INGAME = 1, FOLDED = 3, SITOUT = 5, ALLIN = 6, BET = 0xfd, FOLD = 0xff;

	// Seats 0..n-1 named a, b, c... at address "ip<seat>", with the given stacks.
	private static GameState table(boolean blindtimer, int... stacks) {
		GameState gs = new GameState();
		gs.setPrefpickseat(true);
		gs.setBlindtimer(blindtimer);
		gs.setStartstack(1000);
		for (int seat = 0; seat < stacks.length; seat++) {
			// Builds the names from the seat number: seat 0 gets "a" and address "ip0".
			gs.newplayer("" + (char) ('a' + seat), "ip" + seat, 0, seat);
			gs.getPlayersstack()[seat] = stacks[seat];
		}
		return gs;
	}

	private static void act(GameState gs, int seat, int amount) {
		// A bet whose amount is what the seat puts in now; 0 is a check.
		gs.DoPlayerAction(gs.getPlayersnames()[seat], "ip" + seat, BET, amount, null, gs);
	}

	private static int chips(GameState gs) {
		int sum = 0;
		for (int s : gs.getPlayersstack())
			sum += s;
		return sum;
	}

	// "KS" is the King of spades.
	private static Card card(String n) {
		// Suit is the index in "SDCH" and rank the index in "A23456789TJQK", so "KS" is suit 0,
		// rank 12, and an Ace is rank 0.
		return new Card((short) "SDCH".indexOf(n.charAt(1)), (short) "A23456789TJQK".indexOf(n.charAt(0)));
	}

	@Test
	public void aBlindThatLeavesOnePlayerWithChipsEndsAndPaysTheHand() {
		GameState gs = table(true, 20, 1980); // heads-up at 25/50: seat 0 has the big blind
		gs.dealnewhand();
		// Big round 4 straight after dealing means no action was asked for; a total of 2000 means
		// the pot was paid back into the stacks.
		assertEquals(0, gs.getPlayerbig());
		assertEquals(4, gs.getBettinground());
		assertEquals(2000, chips(gs));
	}

	@Test
	public void aNewGameChargesEachSeatedPlayerOneAnteAndTheBlinds() {
		GameState gs = table(true, 1000, 1000); // ante 5, blinds 25/50
		gs.startnewgame();
		// 2000 − 10 in antes − 25 − 50 = 1915.
		assertEquals(2000 - 2 * 5 - 25 - 50, chips(gs));
	}

	@Test
	public void aNewGameGivesTheBigBlindToASeatedPlayer() {
		// No stacks are given, so the only players are those on seats 3 and 7.
		GameState gs = table(true);
		gs.newplayer("d", "ip3", 0, 3);
		gs.newplayer("h", "ip7", 0, 7);
		gs.startnewgame();
		// 1000 − 5 − 50 = 945 proves the big blind fell on one of the two seated players.
		assertEquals(1000 - 5 - 50, gs.getPlayersstack()[gs.getPlayerbig()]);
	}

	@Test
	public void aBustedSeatIsFreedAndTheSeatsStillTakenStayTaken() {
		GameState gs = table(false, 0, 1000); // rebuys off: seat 0 is out when no hand can be dealt
		gs.dealnewhand();
		assertEquals(1, gs.getNumberplayers());
		// Seat 1 is still b's, so c is refused there (−1); the freed seat 0 then takes c.
		gs.newplayer("c", "ip5", 0, 1);
		assertEquals(1, gs.findseatfromname("b"));
		assertEquals(-1, gs.findseatfromname("c"));
		gs.newplayer("c", "ip5", 0, 0);
		assertEquals(0, gs.findseatfromname("c"));
	}

	@Test
	public void aGameSeatsTenPlayersInTenSeats() throws Exception {
		Game game = new Game();
		Set<Players> added = new HashSet<Players>();
		for (int n = 0; n < 10; n++) {
			Players player = new Players();
			added.add(player);
			game.addPlayer(player);
		}
		Field seats = Game.class.getDeclaredField("players");
		seats.setAccessible(true);
		// Reads the private seat array and requires that all ten distinct players appear in it.
		assertEquals(added, new HashSet<Players>(Arrays.asList((Players[]) seats.get(game))));
	}

	@Test
	public void anAllInBigBlindGivesUpTheOptionSoPreflopCloses() {
		GameState gs = table(false, 8, 1000, 1000); // blinds 5/10: seat 0 big blind all in for 8
		gs.dealnewhand();
		assertEquals(ALLIN, gs.getPlayersstatus()[0]);
		assertEquals(1, gs.getSeattoplay());
		// Seat 1 calls the 8; seat 2 adds 3 to its small blind of 5 to reach 8, and the round then
		// closes.
		act(gs, 1, 8);
		act(gs, 2, 3);
		assertEquals(1, gs.getBettinground());
	}

	@Test
	public void aPotIsWonByItsBestSeatedHandNotByTheEmptySeatZero() {
		GameState gs = table(false, 0, 1000, 1000);
		// Seat 0 leaves with its AH AD still in place and no INGAME status, so it must not take
		// the pot.
		gs.cashout("a");
		gs.setFlopboard(new Card[] { card("2S"), card("7D"), card("9C"), card("JH"), card("4S") });
		String[] holes = { "AH AD", "KS KD", "3C 5D" }; // seat 0 is empty but still holds cards
		for (int seat = 0; seat < 3; seat++) {
			gs.setPlayerscards(card(holes[seat].substring(0, 2)), 2 * seat);
			gs.setPlayerscards(card(holes[seat].substring(3)), 2 * seat + 1);
		}
		gs.setPlayersstatus(1, INGAME);
		gs.setPlayersstatus(2, INGAME);
		// Pot 0 holds 50 each from seats 1 and 2, 100 in total; KS KD beats 3C 5D.
		gs.getPlayerpotvalues()[0][1] = 50;
		gs.getPlayerpotvalues()[0][2] = 50;
		assertEquals(" b", gs.whowonpot(0));
		assertEquals("  b Wins $100", gs.getSidePotText(0));
	}

	@Test
	public void eachRoundEndAnnouncesTheNextStreet() {
		GameState gs = table(false, 1000, 1000);
		String[] said = { "Dealing Flop", "Dealing Turn", "Dealing River" };
		for (int round = 0; round < 3; round++) {
			// Each round is forced and ended directly, with no betting played.
			gs.setBettinground(round);
			gs.roundover();
			assertEquals(said[round], gs.getLastaction());
		}
	}

	@Test
	public void betsAreAnnouncedAsCallOrAllIn() {
		GameState gs = table(false, 1000, 1000);
		gs.dealnewhand();
		int first = gs.getSeattoplay(), other = 1 - first;
		act(gs, first, 5);
		assertEquals(gs.getPlayersnames()[first] + " Call $5", gs.getLastaction());
		// 990 on top of the posted big blind of 10 is the whole 1000 stack, so it is announced as
		// all in.
		act(gs, other, 990);
		assertEquals(gs.getPlayersnames()[other] + " All in $990", gs.getLastaction());
	}

	@Test
	public void aSidePotOfTheLastSeatIsTheActivePot() {
		GameState gs = table(false, 1000, 1000);
		gs.getPlayerpotvalues()[0][0] = 100;
		gs.getPlayerpotvalues()[0][9] = 100;
		gs.getPlayerpotvalues()[1][9] = 200;
		// Pot 1 has a bet only from seat 9; returning 1 shows the scan over seats reaches the last
		// one.
		assertEquals(1, gs.findnextemptyactivepot());
	}

	@Test
	public void theLastSeatIsRankedWithTheOthers() {
		GameState gs = table(false, 1000, 1000);
		gs.setFlopboard(new Card[] { card("2S"), card("7D"), card("9C"), card("JH"), card("4S") });
		// Seat s holds cards 2s and 2s+1, so 18 and 19 belong to seat 9; with JH on the board it
		// makes three jacks.
		gs.setPlayerscards(card("JS"), 18); // the other seats keep two Aces of spades: a pair
		gs.setPlayerscards(card("JD"), 19);
		gs.winningvalues();
		assertEquals(11, gs.getPlayershandvalues()[9]); // beats nine seats, ties itself
	}

	@Test
	public void anAllInPlayerWinsOnlyTheMainPotAndTheSidePotGoesToTheBestOfTheRest() {
		GameState gs = table(false, 100, 1000, 1000); // big blind seat 0, small 2, dealer 1 acts first
		gs.dealnewhand();
		// Seat 1 raises to 300 and seat 2 tops its 5 up to 300; seat 0 puts in its last 90,
		// reaching 100.
		act(gs, 1, 300);
		act(gs, 2, 295);
		act(gs, 0, 90);
		assertEquals(ALLIN, gs.getPlayersstatus()[0]);
		assertEquals(1, gs.getBettinground());
		// The cards are replaced after the deal so that the showdown is fixed.
		gs.setFlopboard(new Card[] { card("2S"), card("7D"), card("9C"), card("JH"), card("4S") });
		String[] holes = { "AH AD", "3C 5D", "KS KD" };
		for (int seat = 0; seat < 3; seat++) {
			gs.setPlayerscards(card(holes[seat].substring(0, 2)), 2 * seat);
			gs.setPlayerscards(card(holes[seat].substring(3)), 2 * seat + 1);
		}
		for (int round = 1; round <= 3; round++) {
			assertEquals(2, gs.getSeattoplay()); // after the dealer, skipping the all-in seat
			act(gs, 2, 0);
			act(gs, 1, 0);
		}
		assertEquals(4, gs.getBettinground());
		// Main pot 3 × 100 = 300 goes to seat 0's aces. Side pot 2 × 200 = 400 goes to seat 2's
		// kings: 1000 − 300 + 400 = 1100. Seat 1 keeps 1000 − 300 = 700.
		assertEquals(300, gs.getPlayersstack()[0]);
		assertEquals(700, gs.getPlayersstack()[1]);
		assertEquals(1100, gs.getPlayersstack()[2]);
	}

	@Test
	public void aDealtHandSurvivesTheJsonRoundTrip() throws Exception {
		GameState gs = table(false, 1000, 400);
		gs.dealnewhand();
		act(gs, gs.getSeattoplay(), 50);
		GameState copy = new GameState();
		// The JSON goes through a string and back, as it would over a socket.
		copy.decodefromJson(new JSONArray(gs.converttoJson(gs).toString()), copy);
		assertEquals(gs.getLastaction(), copy.getLastaction());
		for (GameState g : new GameState[] { gs, copy })
			assertEquals(gs.getGameid() + " " + gs.getBettinground() + " " + gs.getSeattoplay() + " " + gs.getDealer() + " " + gs.getMinraise(),
					g.getGameid() + " " + g.getBettinground() + " " + g.getSeattoplay() + " " + g.getDealer() + " " + g.getMinraise());
		for (int seat = 0; seat < 10; seat++) {
			assertEquals(gs.getPlayersnames()[seat], copy.getPlayersnames()[seat]);
			assertEquals(gs.getPlayersip()[seat], copy.getPlayersip()[seat]);
			assertEquals(gs.getPlayersstack()[seat], copy.getPlayersstack()[seat]);
			assertEquals(gs.getPlayersstatus()[seat], copy.getPlayersstatus()[seat]);
			assertEquals(gs.getPlayerscurrentbet()[seat], copy.getPlayerscurrentbet()[seat]);
			assertEquals(gs.getPlayerpotvalues()[0][seat], copy.getPlayerpotvalues()[0][seat]);
			assertEquals(gs.getPlayerpotvalues()[1][seat], copy.getPlayerpotvalues()[1][seat]);
			assertEquals(gs.getPlayerscards(2 * seat).getImgvalue(), copy.getPlayerscards(2 * seat).getImgvalue());
			assertEquals(gs.getPlayerscards(2 * seat + 1).getImgvalue(), copy.getPlayerscards(2 * seat + 1).getImgvalue());
		}
		for (int i = 0; i < 5; i++)
			assertEquals(gs.getFlopboard(i).getImgvalue(), copy.getFlopboard(i).getImgvalue());
	}

	@Test
	public void serverMessagesSeatANewPlayerAndLetOnlyTheSeatToActFromItsAddressAct() {
		GameState gs = table(false, 1000, 1000);
		MessageFormat mf = new MessageFormat();
		// The address is given in the "/ip5" form, and seat and address must both resolve to 5.
		gs.decodeserverthreadmessage(mf.newplayer("c", "x", 5), "/ip5", gs); // "buyin" carries the picked seat
		assertEquals(5, gs.findseatfromname("c"));
		assertEquals(5, gs.findseatfromip("/ip5"));
		gs.dealnewhand();
		int seat = gs.getSeattoplay();
		String name = gs.getPlayersnames()[seat], ip = gs.getPlayersip()[seat];
		// Right seat, wrong address: the fold is ignored.
		gs.decodeserverthreadmessage(mf.playeraction(name, "x", FOLD, 0, null), "/elsewhere", gs);
		assertEquals(INGAME, gs.getPlayersstatus()[seat]);
		int other = gs.getnextactionseat(seat);
		// Right address, but not that seat's turn: also ignored.
		gs.decodeserverthreadmessage(mf.playeraction(gs.getPlayersnames()[other], "x", FOLD, 0, null), gs.getPlayersip()[other], gs);
		assertEquals(INGAME, gs.getPlayersstatus()[other]);
		gs.decodeserverthreadmessage(mf.playeraction(name, "x", FOLD, 0, null), ip, gs);
		assertEquals(FOLDED, gs.getPlayersstatus()[seat]);
		// Text that is not JSON is classed as "unknown Message".
		assertEquals("unknown Message", mf.GetMessageType("not json"));
	}

	@Test
	public void anActionFromAnotherAddressDoesNotPutOffTheAutoFold() {
		GameState gs = table(false, 1000, 1000, 1000);
		MessageFormat mf = new MessageFormat();
		gs.dealnewhand();
		int seat = gs.getSeattoplay();
		// Backdates the last play so the acting seat's time has run out.
		gs.setActualtimelastplay(gs.getActualtimelastplay() - 100);
		gs.decodeserverthreadmessage(mf.playeraction(gs.getPlayersnames()[seat], "x", FOLD, 0, null), "/elsewhere", gs);
		gs.decodeserverthreadmessage(mf.requestupdate(), "/elsewhere", gs);
		// The seat ends as SITOUT rather than FOLDED. So the ignored fold from another address
		// neither acted nor reset the clock, and the update request let the timeout take effect.
		assertEquals(SITOUT, gs.getPlayersstatus()[seat]);
	}
}
