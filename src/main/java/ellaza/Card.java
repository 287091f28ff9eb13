/*
 * Playing card with a suit index from 0 to 3 and a rank index from 0 to 12, where 0 is Ace. It
 * converts to and from a 0 to 51 image index that orders each suit from Two to Ace.
 */
package ellaza;

public class Card {
 private static String[] suits = { "spades", "diamonds", "clubs", "hearts" };  
   private static String[] ranks = { "Ace", "2", "3", "4", "5", "6", "7", "8", "9", "10",  
       "Jack", "Queen", "King", "Ace" };  
   private static String[] shortsuits = { "S", "D", "C", "H" };  
   private static int[] cardsuitvalue = { 0, 1 , 2 , 3};  
   private static int[] cardrankvalue = { 0, 1,2,3,4,5,6,7,8,9,10,11,12,13 };  
   private static String[] shortranks = { "A", "2", "3", "4", "5", "6", "7", "8", "9", "T",  
    "J", "Q", "K", "A" }; // for short names  
   private  short rank;  
   private  short suit; 
  
  
    
   
   public static String rankAsString ( int rank )   
   {
      return Card.ranks[rank];
   }
   
   /**
    * The suit comes first, then the rank.
    */
   Card( short s, short r ) 
   {
      rank = r;
      suit = s;
   }

   @Override
   public String toString()
   {
      return ranks[rank] + " of " + suits[suit];
   }
   public static Card getfromimagevalue(int imgvalue) {
	  // Inverse of getImgvalue: 25 gives suit 1 and offset 12, and the rank 13 wraps to 0, so the
	  // Ace of diamonds.
	  short suit = (short) (imgvalue / 13);
	  short rank = (short) (imgvalue-(suit * 13));
	  ++rank;
	  if (rank==13) rank=0;
      return new Card( suit, rank );
 
   }
public short getRank() {
	return rank;
}
public short getSuit() {
	return suit;
}
public String shortName() {
	return (shortranks[rank] + shortsuits[suit]);
}
public int getImgvalue() {
	// The Ace, rank 0, maps to offset 12, so it sits last in its suit.
	int imgrank = rank -1;
	if (imgrank < 0) imgrank = 12;
	int imgvalue =  (suit * 13) + imgrank;
	return imgvalue;
}

}
