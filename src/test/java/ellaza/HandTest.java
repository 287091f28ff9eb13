/*
 * Checks hand ranking, kickers, aces and pot splitting through GameState. table() places a board
 * and hole cards on seats named a, b, c, marks them INGAME and puts 100 each in the main pot.
 * best() reads a seven-card string as five board cards followed by seat 0's two hole cards and
 * returns that seat's best hand. Comparisons expect compareTo to give exactly 1, 0 or −1.
 */
package ellaza;

import static org.junit.Assert.assertEquals;

import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HandTest {
	private static final int INGAME = 1;

	// "KS" is King of spades; "A" is an Ace of rank 0 (as rebuilt off the network), "a" one of rank 13.
	private static Card[] cards(String names) {
		String[] n = names.split(" ");
		Card[] c = new Card[n.length];
		for (int i = 0; i < n.length; i++)
			c[i] = new Card((short) "SDCH".indexOf(n[i].charAt(1)), (short) "A23456789TJQKa".indexOf(n[i].charAt(0)));
		return c;
	}

	// Seat i gets holes[i] and 100 in the main pot.
	private static GameState table(String board, String... holes) {
		GameState gs = new GameState();
		gs.setFlopboard(cards(board));
		// All ten names are set, with the empty ones on seats nobody uses.
		gs.setPlayersnames(new String[] { "a", "b", "c", "", "", "", "", "", "", "" });
		for (int seat = 0; seat < holes.length; seat++) {
			Card[] hole = cards(holes[seat]);
			gs.setPlayerscards(hole[0], 2 * seat);
			gs.setPlayerscards(hole[1], 2 * seat + 1);
			gs.setPlayersstatus(seat, INGAME);
			gs.getPlayerpotvalues()[0][seat] = 100;
		}
		return gs;
	}

	private static Hand best(String seven) {
		// "2S 5D 9C JH KS 3D 7C" splits into the board "2S 5D 9C JH KS" and the hole cards "3D
		// 7C", skipping the space at index 14.
		return table(seven.substring(0, 14), seven.substring(15)).getbesthand(0);
	}

	@Test
	public void eachCategoryBeatsTheOneBelowAndIsNamed() {
		String[][] hands = {
			{ "2S 5D 9C JH KS 3D 7C", "High Card" },
			{ "2S 2D 9C JH KS 3D 7C", "Pair" },
			{ "2S 2D 9C 9H KS KD 7C", "Two Pair" },
			{ "9S 9D 9C JH KS 3D 7C", "Three of a Kind" },
			{ "5S 6D 7C 8H 9S 9D 2C", "Straight" },
			{ "4H 5H 6D 7H 8C KH 2H", "Flush" },
			{ "9S 9D 9C KH KS KD 7C", "Full House" },
			{ "9S 9D 9C 9H KS KD KC", "Four of a Kind" },
			{ "5H 6H 7H 8H 9H 9D 9C", "Straight Flush" },
			{ "TS JS QS KS AS 9S 9D", "Royal Flush" } };
		for (int i = 0; i < hands.length; i++) {
			assertEquals(hands[i][1], table(hands[i][0].substring(0, 14), hands[i][0].substring(15)).gethandstrength(0));
			if (i > 0) {
				// Each row must beat the row before it in both directions, so the order is strict.
				assertEquals(hands[i][1], 1, best(hands[i][0]).compareTo(best(hands[i - 1][0])));
				assertEquals(hands[i][1], -1, best(hands[i - 1][0]).compareTo(best(hands[i][0])));
			}
		}
	}

	@Test
	public void kickersDecideAndSuitsDoNot() {
		// An ace kicker beats queen-jack. In the second pair, the sixth card decides: 6 beats 5.
		assertEquals(1, best("KS KD 7C 4H 2S AH 3C").compareTo(best("KS KD 7C 4H 2S QH JC")));
		assertEquals(1, best("KS KD 7C 4H 2S 6C 3D").compareTo(best("KS KD 7C 4H 2S 5D 3S")));
		assertEquals(1, best("9S 9D 4C 4H 2S AH 3C").compareTo(best("9S 9D 4C 4H 2S KH 3C")));
		assertEquals(1, best("AS KD QC JH 3S 9C 2D").compareTo(best("AS KD QC JH 3S 8C 2D")));
		// The same ranks in different suits compare as 0.
		assertEquals(0, best("AS KS QD JC 9H 2C 3D").compareTo(best("AD KD QS JH 9C 4C 5D")));
	}

	@Test
	public void wheelIsTheLowestStraightAndAceRanksAlike() {
		Hand wheel = best("AS 2D 3C 4H 5S KD 9C");
		assertEquals(1, best("2D 3C 4H 5S 6D KD 9C").compareTo(wheel));
		// The wheel is a straight, so it beats three aces; "aS" in place of "AS" gives an equal
		// hand.
		assertEquals(1, wheel.compareTo(best("AS AD AC 4H 5S KD 9C")));
		assertEquals(0, wheel.compareTo(best("aS 2D 3C 4H 5S KD 9C")));
		Hand broadway = best("AS KD QC JH TS 2D 3C");
		assertEquals(1, broadway.compareTo(best("9S KD QC JH TS 2D 3C")));
		assertEquals(0, broadway.compareTo(best("aS KD QC JH TS 2D 3C")));
	}

	@Test
	public void equalHandsSplitThePotAndTheBestTakesIt() {
		GameState split = table("AS KS QD 7C 4H", "JC 2D", "JD 3C", "TC 2S");
		// Seats 0 and 1 both play A K Q J 7 and take 150 each of the 300. Seat 2 plays A K Q T 7
		// and gets nothing.
		assertEquals(150, split.howmuchiwon(0));
		assertEquals(150, split.howmuchiwon(1));
		assertEquals(0, split.howmuchiwon(2));
		assertEquals("Split Pot", split.whowonpot(0));
		GameState won = table("AS KS QD 7C 4H", "JC 2D", "JD 9C", "TC 2S");
		assertEquals(0, won.howmuchiwon(0));
		// With 9C, seat 1's A K Q J 9 beats A K Q J 7 and takes all 300.
		assertEquals(300, won.howmuchiwon(1));
		assertEquals(" b", won.whowonpot(0));
	}

	@Test
	public void dealtHandGivesTwentyHoleAndFiveBoardCardsAllDistinct() {
		GameState gs = new GameState();
		gs.setStartstack(1000);
		gs.newplayer("a", "127.0.0.1", 1000, 0);
		gs.newplayer("b", "127.0.0.2", 1000, 0);
		gs.dealnewhand();
		Set<Integer> seen = new HashSet<Integer>();
		for (int i = 0; i < 20; i++)
			seen.add(gs.getPlayerscards(i).getImgvalue());
		for (Card card : gs.getFlopboard())
			seen.add(card.getImgvalue());
		// 20 hole cards across ten seats plus 5 on the board give 25 distinct image values, so no
		// card is dealt twice.
		assertEquals(25, seen.size());
	}
}
