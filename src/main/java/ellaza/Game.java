package ellaza;

import java.util.Random;

public class Game {
 private Players players[];   
   private Deck deck;
   private int dealerseat = -1;
   private int numberplayers = 0;
   private int smallblind = -1;
   private int bigblind = -1;
   private final int PLAYER_NONE = 0; // Just an empty seat array
   private final int PLAYER_JUSTJOINED = 1;
   private final int PLAYER_PLAYING = 2;
   private final int PLAYER_SITTINGOUT  = 3;
   /**
    * The first (10 - numberplayers) entries are the seat numbers still open. Swapping a pick to
    * the end of that range keeps it out of later picks.
    */
   private int openseats[] = {0,1,2,3,4,5,6,7,8,9 }; // operational array for creating sitting arrangement
   private int playerstatus[] = new int[10];
   private String[] playersips = {"","","","","","","","","",""};
   public Game() {  
      deck = null;
      // All ten seats start with placeholder Players, so no slot in players is ever null.
      players = new Players[ 10 ];
      players[0]  = new Players();
      players[1]  = new Players();
      players[2]  = new Players();
      players[3]  = new Players();
      players[4]  = new Players();
      players[5]  = new Players();
      players[6]  = new Players();
      players[7]  = new Players();
      players[8]  = new Players();
      players[9]  = new Players();
      
   }
   
   public void addPlayer( Players player )
   {
	   // The random index is drawn from 0 to (10 - numberplayers - 1), which is the open part of
	   // openseats.
	   int maxseats = 10;
	   Random generator = new Random();
	   	   
	   // pick a random seat among the open ones
	   int i = generator.nextInt(maxseats - numberplayers);
	   // swap the chosen seat with the last open one
	   int temp =  openseats[maxseats - numberplayers - 1];
 	   openseats[maxseats - numberplayers - 1] = openseats[i];
 	  openseats[i] = temp;
 	 
 	  //Put player in their seat
 	  players[openseats[maxseats - numberplayers - 1]] = player;
 	  numberplayers++;
 	   
   }

}
