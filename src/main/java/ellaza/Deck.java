package ellaza;

import java.util.ArrayList;
import java.util.Collections;

/** The 52 cards, one of each image value, shuffled. Aces get rank 0, as they do off the network. */
public class Deck {
	private ArrayList<Card> cards = new ArrayList<Card>();

	public Deck() {
		for (int imgvalue = 0; imgvalue < 52; imgvalue++)
			cards.add(Card.getfromimagevalue(imgvalue));
		Collections.shuffle(cards);
	}

	public Card drawFromDeck() {
		return cards.remove(cards.size() - 1);
	}
}
