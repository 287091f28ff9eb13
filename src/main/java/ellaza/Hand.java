package ellaza;

/**
 * A five card Texas hold'em hand. value holds the category, then the ranks that break ties, most
 * significant first (Ace 14, high, or 1 in A-2-3-4-5). Suits never break a tie.
 */
public class Hand {
	private static final String[] names = { "High Card", "Pair", "Two Pair", "Three of a Kind", "Straight",
		"Flush", "Full House", "Four of a Kind", "Straight Flush" };
	private Card[] cards;
	private int[] value = new int[6];

	public Hand(Card[] five) {
		cards = five;
		int[] count = new int[15];
		boolean flush = true;
		for (Card card : five) {
			count[high(card)]++;
			if (card.getSuit() != five[0].getSuit()) flush = false;
		}
		int n = 1; // ranks by how many of each, then by rank
		for (int k = 5; k > 0; k--)
			for (int r = 14; r > 1; r--)
				if (count[r] == k) value[n++] = r;
		boolean straight = n == 6 && (value[1] - value[5] == 4 || (value[1] == 14 && value[2] == 5));
		if (straight && value[1] == 14 && value[2] == 5)
			value = new int[] { 0, 5, 4, 3, 2, 1 };
		int top = count[value[1]], next = count[value[2]];
		if (straight && flush) value[0] = 8;
		else if (top >= 4) value[0] = 7;
		else if (top == 3 && next == 2) value[0] = 6;
		else if (flush) value[0] = 5;
		else if (straight) value[0] = 4;
		else if (top == 3) value[0] = 3;
		else if (top == 2 && next == 2) value[0] = 2;
		else if (top == 2) value[0] = 1;
	}

	private static int high(Card card) {
		int rank = card.getRank();
		return (rank == 0 || rank == 13) ? 14 : rank + 1;
	}

	/** The best five of the seven cards. */
	public static Card[] PlayerBestHand(Card[] seven) {
		Hand best = null;
		for (int i = 0; i < seven.length; i++)
			for (int j = i + 1; j < seven.length; j++) {
				Card[] five = new Card[5];
				int n = 0;
				for (int k = 0; k < seven.length; k++)
					if (k != i && k != j) five[n++] = seven[k];
				Hand hand = new Hand(five);
				if (best == null || hand.compareTo(best) > 0) best = hand;
			}
		return best.cards;
	}

	public Card[] getCards() {
		return cards;
	}

	public String display() {
		if (value[0] == 8 && value[1] == 14) return "Royal Flush";
		return names[value[0]];
	}

	/** 1 when this hand beats other, 0 on a tie, -1 when it loses. */
	public int compareTo(Hand other) {
		for (int i = 0; i < value.length; i++)
			if (value[i] != other.value[i]) return value[i] > other.value[i] ? 1 : -1;
		return 0;
	}
}
