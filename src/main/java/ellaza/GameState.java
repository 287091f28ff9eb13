/*
 * Holds the whole state of one ten-seat hold'em poker table in one mutable object: seats, stacks,
 * status codes, cards, blind levels and each seat's chips in each side-pot layer. It also applies
 * the betting rules to that state. Messages from the server thread reach
 * decodeserverthreadmessage, which seats players through newplayer, sends checked player moves
 * through DoPlayerAction, and on REQUEST polls folds a timed-out player or deals the next hand.
 * Bets go through placebet, which rebuilds the pot layers with shufflepots and then moves the
 * turn, ends the street with roundover or ends the hand with handover, where payoutpots adds
 * howmuchiwon to each stack. Nearly every array is indexed by seat 0 to 9 and shared by all these
 * methods; playerpotvalues is indexed [layer][seat]. After a change the caller bumps gameid,
 * refreshes the cached JSON with UpdateJsonGamestate and sets updateclients, and converttoJson and
 * decodefromJson carry the same state to and from clients under short keys.
 */
package ellaza;

import co.uk.alrara.comms.MessageFormat;
import co.uk.alrara.tools.Logger;
import co.uk.alrara.tools.TimeFormatHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GameState{

	/**
	 * Seat status codes kept in playersstatus and sent to clients as raw numbers under the keys
	 * ps0 to ps9, so renumbering them changes what clients read. JOINGAME is also matched as an
	 * action code in the DoPlayerAction switch.
	 */
	private static final int NOTINGAME = 0;
	private static final int INGAME = 1;
	private static final int RECENTLYOUT = 2;
	private static final int FOLDED = 3;
	private static final int JOINGAME = 4;
	private static final int SITOUT = 5;
	private static final int ALLIN = 6;

	/**
	 * Action codes matched against the action number of an ACTION message in DoPlayerAction; they
	 * share that switch with JOINGAME (4), so all of them must stay distinct.
	 */
	private static final int CASHOUT = 0x133;
	private static final int FOLD = 0xff;
	private static final int CALL = 0xd1;
	private static final int BET = 0xfd;
	private static final int RAISE = 0xd3;
	private static final int REBUY = 0xd4;
	private static final int TABLEVIEWER = 0x135;
	private static final int DEAL = 0x104;

	private MessageFormat messageformat = new MessageFormat();
	/**
	 * Set after each state change. getclientips returns recipients only while this is true and
	 * then clears it, so each change is pushed once.
	 */
	private boolean updateclients = true;
	private boolean isgamestarted = false;

	private boolean amifree = false;
	/**
	 * When amifree is set and HandCount has reached FreeGameLimit, dealnewhand deals nothing more
	 * and only reports Free Limit Reached.
	 */
	private int FreeGameLimit = 101;
	private int HandCount = 0;

	private int actioncount = 0;
	/**
	 * Per-pot cache of the text built by getSidePotText(int). An empty entry means the text is not
	 * built yet, and dealnewhand resets every entry to empty.
	 */
	private String[] sidepottext = {"","","","","","","","","",""};
	private int[] howmuchiwon={-1,-1,-1,-1,-1,-1,-1,-1,-1,-1};
	private int fixedmovetimer = 60;

	private int timetoplay = fixedmovetimer;
	/**
	 * Time of the latest deal, turn or accepted action in TimeFormatHelper.timenow() units. The
	 * REQUEST timeouts (90, 40 and 180) and the 120 limit on ACTION messages are all measured from
	 * it.
	 */
	private long actualtimelastplay = TimeFormatHelper.timenow();

	private String ServerType = "";
	private Boolean preflatebuy = false;
	private Boolean prefrebuy = false;
	private Boolean prefcentertable = false;
	private Boolean prefpickseat = false;
	private Boolean prefpotlimit = false;
	private boolean prefrealchips = false;
	private int prefupdatespeed = 16;

	private int startstack = 0;
	private String jsongamestate = null;

	/**
	 * Rank and suit zero only build placeholder cards, so every card slot is non-null before the
	 * first deal.
	 */
	private short cardrank = 0x00; 
	private short cardsuit = 0x00;
	private String ServerIp = "";
	private String ClientIp = "";
	private int gameid = 0;
	private int ante = 5;
	private int small = 25;
	/**
	 * Evaluated once at construction, giving 50; dealnewhand recomputes small, big and ante from
	 * the blind tables on every deal.
	 */
	private int big = small*2;

	/**
	 * Blinds used instead of the level tables when blindtimer is off; the ante is then zero.
	 */
	private int fixedsmall = 5;
	private int fixedbig = fixedsmall*2;

	/**
	 * Parallel small-blind and ante tables indexed by blindround, 22 entries each. dealnewhand
	 * caps the index at 20. For example, round 3 gives small 100, big 200 and ante 10, and the
	 * highest level reached is 8000/16000 with ante 800.
	 */
	private int[] smallstructure = {25,50,75,100,150,200,300,400,500,600,800,1000,1500,2000,2500,3000,4000,5000,6000,7000,8000,10000};
	private int[] antestructure = {5,5,10,10,20,20,30,40,50,60,80,100,150,200,250,300,400,500,600,700,800,1000};
	private int blindtimermins = 10;
	private boolean blindtimer = true;
	private int blindtimerlastcheck = 0;
	private int blindtimersecondsleft = 0;
	private int blindround = 0;

	/**
	 * Copy of bettinground taken when an action or hand finishes in placebet and handover; it is
	 * sent to clients as endb.
	 */
	private int bettingroundended = 5;
	/**
	 * Scratch pair reused by dealnewhand and returned by getPlayerhand, so a caller holding the
	 * result sees it change on the next call.
	 */
	private Card[] playerhand = {new Card(cardrank,cardsuit),new Card(cardrank,cardsuit)};
	private boolean handpay = true;
	private String[] playersnames = {"","","","","","","","","",""};
	// the extra slot holds the table viewer
	private String[] playersip = {"","","","","","","","","","",""};

	private String[] playerlastaction = {"","","","","","","","","","",""};
	/**
	 * Chips each seat has put in so far this hand. shufflepots rebuilds every pot layer from these
	 * totals after each bet.
	 */
	private int[] playertotalbets=new int[10];

	private int[] playersstack = new int[10];
	private int[] playerspot = new int[10];
	private int[] playerscurrentbet = new int[10];

	private int[] playerssplitpotvalues = new int[11];
	/**
	 * Chips each seat has in each pot layer, indexed [layer][seat]. Layer 0 is the main pot and
	 * higher layers are side pots; getPot sums the whole grid.
	 */
	private int[][] playerpotvalues = new int[10][10]; 
	private int[] playerrebuys = new int[11];

	private int[] playershandvalues = new int[10]; 
	/**
	 * Maps a player index to a seat. newplayer stores each seat at its own index, so lookups
	 * through it normally give back the seat unchanged.
	 */
	private int[] playerseat = new int[10];
	/**
	 * Permutation of seats 0 to 9 kept in two parts: the first 10 - numberplayers entries are free
	 * seats and the last numberplayers entries are occupied. newplayer, seatout, cashout and
	 * startnewgame all rely on this split.
	 */
	private int[] emptyseats= {0,1,2,3,4,5,6,7,8,9};
	private int numberplayers=0;
	private int ClientSeat=0;

	/**
	 * Two hole cards per seat: seat s uses entries 2s and 2s+1, which getbesthand and the pc keys
	 * of the JSON also assume.
	 */
	private Card[] playerscards= {new Card(cardrank,cardsuit),
			new Card(cardrank,cardsuit),
			new Card(cardrank,cardsuit),
			new Card(cardrank,cardsuit),
			new Card(cardrank,cardsuit),
			new Card(cardrank,cardsuit),
			new Card(cardrank,cardsuit),
			new Card(cardrank,cardsuit),
			new Card(cardrank,cardsuit),
			new Card(cardrank,cardsuit),
			new Card(cardrank,cardsuit),
			new Card(cardrank,cardsuit),
			new Card(cardrank,cardsuit),
			new Card(cardrank,cardsuit),
			new Card(cardrank,cardsuit),
			new Card(cardrank,cardsuit),
			new Card(cardrank,cardsuit),
			new Card(cardrank,cardsuit),
			new Card(cardrank,cardsuit),
			new Card(cardrank,cardsuit)}; 

	private int[] pots={0,0,0,0,0,0,0,0,0,0};
	private int[] splitpotvalues = {0,0,0,0,0,0,0,0,0,0};
	/**
	 * Highest pot layer holding chips, as found by findnextemptyactivepot after each bet. A value
	 * above zero makes getSidePotText(int) label pots by number.
	 */
	private int activepot = 0;
	private int pot = 0;
	private int dealer = 0;
	private int playersmall = 1;
	private int playerbig = 2;
	/**
	 * Smallest raise increment allowed. It is reset to the big blind at each deal and street and
	 * raised by placebet when a raise exceeds it.
	 */
	private int minraise = 0;
	private int tocall = 0;
	/**
	 * Chips bet since the last deal or ante posting, used as the pot size for the pot-limit cap in
	 * placebet.
	 */
	private int currentpotinplay = 0;
	private int seattoplay = 0;
	/**
	 * Seat whose action closes the current street. It is -1 before any deal and after roundover
	 * finishes the river.
	 */
	private int playerwithoption = -1;
	/**
	 * Street counter: 0 pre-flop, 1 flop, 2 turn, 3 river, 4 hand over, and 5 before any hand is
	 * dealt. At 5, newplayer seats anyone and dealnewhand picks a random dealer.
	 */
	private int bettinground = 5;

	private Card[] flopboard = {new Card(cardrank,cardsuit),
			new Card(cardrank,cardsuit),
			new Card(cardrank,cardsuit),
			new Card(cardrank,cardsuit),
			new Card(cardrank,cardsuit)}; 
	/**
	 * Seat of the local client. decodefromJson sets it from both ClientSeat and myseat, which
	 * converttoJson fills from the same getter.
	 */
	private int myseat = 2;
	private int[] playersstatus = new int[10]; 

	private String lastaction = "Lobby Mode";
	private int previewbet = 0;
	private int previewbetminimum = 0;

	public int[] getplayersstack = new int[10];
	public void startnewgame(){
		// Picks a random seat for the big blind and starts the game
		
		blindtimerlastcheck =(int) TimeFormatHelper.timenow();
		
		if(numberplayers >1){
			Random generator = new Random();
			int index = generator.nextInt(numberplayers);
			// Picks one of the occupied seats for the big blind. The last numberplayers entries of
			// emptyseats are occupied, so with three players index is 0 to 2 and the seat comes
			// from entries 9, 8 or 7. Positions, antes and blinds then follow in that order.
			playerbig = emptyseats[9 - index];
			activepot = 0;
			setPositionsfromBig();
			placeantes();
			placeblinds();
			gameid ++;
		}else
		Logger.d("startnewgame() Error not enough players to start game ");
	}

	/**
	 * Starts the next hand. It refuses once a free table reaches its hand limit, then advances the
	 * blind level by elapsed time. If at least two seats can play it deals cards and posts blinds;
	 * otherwise it only clears the pot data. The dealing path and the clearing path both end by
	 * bumping gameid, arming handpay and refreshing the JSON.
	 */
	public void dealnewhand(){

		lastaction = "Dealing New Hand";
		if(FreeGameLimit <= HandCount && amifree){
			gameid ++;
			handpay = true;
			UpdateJsonGamestate();
			lastaction ="Free Limit Reached";
			updateclients = true;
		}
		else{
			if(amifree)
				lastaction ="Hand "+ HandCount + " / "+FreeGameLimit;
			else
				lastaction ="New Hand #"+ HandCount;


			actualtimelastplay = TimeFormatHelper.timenow();
			// A random dealer seat from 0 to 9 is chosen only while no hand has been dealt yet
			// (street 5).
			if(getBettinground() == 5){
				Random generator = new Random();
				dealer = generator.nextInt(10);
			}

			Logger.d("Last Check "+blindtimerlastcheck + "\nNOW " +(int)TimeFormatHelper.timenow()+" " +((blindtimermins*60)));

			// Values under 10000 are treated as unset, since the field starts at 0. The first
			// level is then timed from this deal.
			if(blindtimerlastcheck < 10000){
				blindtimerlastcheck =(int) TimeFormatHelper.timenow();
				Logger.e("setting last check "+blindtimerlastcheck);
			}

			// Advances at most one level per deal and moves the check point by exactly one
			// interval, not to now. With 10-minute levels (600 seconds) and 1300 seconds elapsed,
			// this deal raises one level and leaves 700 seconds elapsed, so the next deal raises
			// again.
			if((blindtimerlastcheck + (blindtimermins*60) < (int)TimeFormatHelper.timenow()) && blindtimer){
			Logger.e("upping BLinds");
				blindround ++;
				blindtimerlastcheck += (blindtimermins*60);
			}

			if(blindround > 20)
				blindround = 20;

			small = 		smallstructure[blindround];
			big = 			small*2;
			ante = 			antestructure[blindround];

			// A hand is dealt only when at least two seats hold chips and at least two of those
			// seats are not sitting out.
			if(numberplayerswithchips() >=2 && numberactiveplayers() >=2){

				HandCount ++;

				Logger.d("MOVEDEALER");
				movedealer();
				Logger.d("GS deal Player with option"+ playerwithoption);

				int cardposition =0;
				Card card = null;
				Deck deck = new Deck();

				actualtimelastplay = TimeFormatHelper.timenow();
				bettinground = 0;
				currentpotinplay = 0;
				activepot = 0;

				// Real-chip mode resets every seat that was in the last hand to 10000 chips and
				// plays 1/2 blinds with no ante, ignoring the blind level.
				if(isPrefrealchips()){
					ante = 0;
					small = 1;
					big = 2;
					for(int seat=0; seat < 10; seat ++){
						if(playersstatus[seat] == INGAME || playersstatus[seat] == FOLDED || playersstatus[seat] == ALLIN)
							playersstack[seat] = 10000;
					}
				}

				// With the blind timer off the fixed blinds apply. This runs after the real-chip
				// block, so it overrides that block's 1/2 blinds.
				if(!blindtimer){
					ante = 0;
					small = fixedsmall;
					big = fixedbig;
				}


				minraise = big;


				// For every seat: empty stacks drop to NOTINGAME, pot rows and bet totals are
				// cleared, and two cards are dealt. Cards go even to empty seats, so each seat's
				// cards stay at 2*seat.
				for(int seat=0; seat < 10; seat ++){

					if(playersstack[seat]<1)
						playersstatus[seat]=NOTINGAME;

					for(int ppot=0;ppot<10;ppot++){
						playerpotvalues[ppot][seat]=0;
						playertotalbets[ppot] = 0;
						sidepottext[ppot] = "";
						howmuchiwon[ppot]= -1;
					}

					cardposition = 2*(seat);
					playerhand[0] = deck.drawFromDeck();
					playerhand[1] = deck.drawFromDeck();
					setPlayerscards(playerhand[0], cardposition);
					setPlayerscards(playerhand[1], cardposition+1);

					// Seats from the previous hand (in, folded or all in) become INGAME;
					// sitting-out, empty and newly busted seats keep their status. Players seated
					// as FOLDED since the last hand join here.
					if(playersstatus[seat] == INGAME || playersstatus[seat] == FOLDED || playersstatus[seat] == ALLIN)
						playersstatus[seat] = INGAME;

					splitpotvalues[seat] = 0;
					playerspot[seat] = 0;
					playerscurrentbet[seat] = 0;
				}

				// The five board cards come from the same deck, after all twenty hole cards.
				for(int flop=0; flop < 5; flop++){
					card = deck.drawFromDeck();
					playerhand[0] = card;
					flopboard[flop] = card;
				}

				placeblinds();

				// If the blinds left fewer than two stacks with chips, no betting is possible and
				// the hand goes straight to payout.
				if(numberplayerswithchipsleft() < 2){
					handover();
					bettingroundended = 0;
				}

			} //end playerwithchips if
			else{

				//clear some stuff
				for(int seat=0; seat < 10; seat ++){
					for(int ppot=0;ppot<10;ppot++){
						playerpotvalues[ppot][seat]=0;
						playertotalbets[ppot] = 0;
						sidepottext[ppot] = "";
						howmuchiwon[ppot]= -1;
					}
					if(playersstatus[seat]== NOTINGAME)
						if(playersnames[seat].compareTo("") == 0);
					// Busted seats are marked out; without the rebuy preference they are also
					// removed from the table.
					if(playersstack[seat] < 1){
						playersstatus[seat] = NOTINGAME;
						if(!prefrebuy)
							seatout(seat);
					}
					splitpotvalues[seat] = 0;
					playerspot[seat] = 0;
					playerscurrentbet[seat]=0;
				}
			}//end else

			Logger.d("GS deal Player with option"+ playerwithoption);
			Logger.d("GS deal BIG "+ playerbig);
			// If the big blind is sitting out or all in, the closing action passes to the previous
			// seat that has chips and is not sitting out.
			if(playersstatus[playerbig] == SITOUT || playersstatus[playerbig] == ALLIN)
				playerwithoption = getpreviousseatwithplayerandchips(playerbig);

			// handpay lets payoutpots credit this hand exactly once.
			gameid ++;
			handpay = true;
			UpdateJsonGamestate();
			updateclients = true;

			Logger.d("GS deal Player with option"+ playerwithoption);
			Logger.d("GS deal BIG "+ playerbig);

		}

	}//end deal newhand if elses


	/**
	 * Removes a player from a seat. The seat list is rebuilt only for an occupied seat: free
	 * seats, now including this one, fill emptyseats from index 0 upward, and occupied seats fill
	 * from index 9 downward. With seats 1, 4 and 7 taken and seat 4 leaving, the list becomes
	 * 0,2,3,4,5,6,8,9,7,1 and numberplayers drops to 2. The seat's fields are cleared in every
	 * case.
	 */
	public void seatout(int seat){
		if(getNumberplayers() > 0 && !isseatempty(seat)){
			Logger.d("Wanting empty to seat "+seat+" ");
			int[] newemptyseat = new int[10];
			int count = 9;
			int empty = 0;
			int cseat =0;
			setNumberplayers(getNumberplayers() - 1);
			for(cseat=0; cseat<10; cseat++){
				if(isseatempty(cseat) || cseat == seat){
					newemptyseat[empty++] = cseat;
				}
				else{
					newemptyseat[count] = cseat ;
					count --;
				}
			}
			emptyseats = newemptyseat;
		}

		//Remove seat from table
		playersnames[seat]="";
		playersip[seat]="";
		playerrebuys[seat]=0;
		playersstatus[seat]=NOTINGAME;
		playersstack[seat]=0;
	}

	/**
	 * Credits each seat with its winnings, guarded by handpay, so a second handover in the same
	 * hand pays nothing. All winnings are computed before the new stack array replaces the old
	 * one, and the hand's bet totals are then cleared.
	 */
	public void payoutpots(){
		if(handpay){
			int[] newplayerstacks = new int[10];
			for(int seat=0;seat<10;seat++)
				newplayerstacks[seat] = howmuchiwon(seat) + playersstack[seat];

			setPlayersstack(newplayerstacks);

			for(int seat=0;seat<10;seat++){
				
				for(int ppot=0;ppot<10;ppot++){

				}
				playertotalbets[seat] = 0;
			}
			handpay = false;
		}        
	}

	/**
	 * Moves the blinds on by one seat before a deal. Heads-up, the small blind also acts first.
	 * Otherwise the big blind moves to the next seat with chips, and the small blind and dealer
	 * are found by walking back from it; sitting-out players are skipped only when rebuys are on.
	 * The first seat to act follows the big blind. With chips at seats 0, 3 and 6 and the big
	 * blind at 3, the new big is 6, small 3, dealer 0, and seat 0 acts first.
	 */
	public void movedealer(){
		Logger.d("GS movedeal");
		//With 2 players the small blind is the dealer
		if(numberplayerswithchips() ==2){

			playerbig = getnextseatwithplayerandchips(playerbig);
			playersmall = getpreviousseatwithplayerandchips(playerbig);
			seattoplay = playersmall;
			dealer = playersmall;
			playerwithoption = playerbig;                
		}
		else{

			if(prefrebuy){
				playerbig = getnextseatwithplayerandchips(playerbig);
				playersmall = getpreviousseatwithplayerandchips(playerbig);
				dealer = getpreviousseatwithplayerandchips(playersmall);        	
				Logger.d("GS movedealer R+ Player with option"+ playerwithoption);
			}
			else{
				playerbig = getnextseatwithplayerandchipsincsitouts(playerbig);
				playersmall = getpreviousseatwithplayerandchipsincsitouts(playerbig);
				dealer = getpreviousseatwithplayerandchipsincsitouts(playersmall);
				Logger.d("GS movedealer Player with option"+ playerwithoption);
			}

			seattoplay = getnextseatwithplayerandchips(playerbig);           
			playerwithoption = playerbig;
		}

		playerwithoption = playerbig;
		// With rebuys on, a sitting-out dealer hands the button to the next seat that is INGAME
		// with chips.
		if(playersstatus[dealer] == SITOUT && prefrebuy){
			dealer = getnextactionseat(dealer);
		}
		Logger.d("GS movedealer Player with option"+ playerwithoption);
	}

	/**
	 * Posts the ante for every seat at the start of a game, before the blinds. Pot markers go to
	 * -1, street bets to zero and the call amount to the big blind. Seats with chips that are not
	 * sitting out post the ante, or their whole stack if it is shorter, in which case placebet
	 * marks them all in. Every other seat is set FOLDED.
	 */
	public void placeantes(){
		int seat = 0;

		for(int i = 0; i < 10; i++){
			playerspot[i]=-1;
			playerscurrentbet[i] =0;
			playerssplitpotvalues[i]=0;
		}
		currentpotinplay =0;

		minraise = big;
		playerssplitpotvalues[0] =0;
		tocall = big;

		for(seat = 0; seat <10;seat++){
			int player=getplayerfromseat(seat);
			if(playersstack[player]>0 && playersstatus[player]!=SITOUT){
				if(playersstack[player]>=ante){
					placebet(player,ante,false);
					playersstatus[player] = INGAME;
				}
				else{
					//bet anyway
					placebet(player,playersstack[player],false);
				}


			}
			else{
				playersstatus[player]=FOLDED;
			}
		}

	}

	//Remove player from round
	public void placefold(int seat){
		//Booleans to see if the round is over etc

		boolean doimoveround = false;
		boolean ishandover = false;
		// A fold counts only when it is this seat's turn and the seat is still INGAME; otherwise
		// the call changes nothing. The seat's pot marker is cleared to -1 so it drops out of
		// winner checks.
		if(seattoplay == seat && getPlayersstatus()[seat] == INGAME){
			// if the fold was the players turn then setting them to FOLDED should move the action on
			playersstatus[seat]=FOLDED;
			playerspot[seat]=-1;
			playerlastaction[seat]="";

			if(playerwithoption == seat){
				//go round on check booleen
				doimoveround=true;
			}

			if(numberplayersingameallin() == 1){
				Logger.d("Got Here2.2");
				//go round on check booleen
				doimoveround=true;
			}

			if(playerwithoption == seat && numberplayersinround()==1 && getPlayerCall(playersstatus[getnextactionseat(seat)])==0){
				Logger.d("Got Here3");
				//go round on check booleen
				doimoveround=true;
			}

			if(numberplayersinround() > 1){
				Logger.d("Got Here6");
				doimoveround=false;
			}


			if(playerwithoption == seat){
				doimoveround=true;
				Logger.d("Got Here7");
			}

			if((playerwithoption == seat) && (numberplayersingameallin() == 1   ||(numberplayersingameallin() > 1 && (numberplayersinround()==1 ||  numberplayersinround()==0)))

					){

				//Show down
				ishandover=true;
			}

			if((numberplayersingameallin() == 1  ||  numberplayersinround()==0)){

				//Show down
				ishandover=true;
			}

			// The flag tests above run in order and later ones override earlier ones. In effect
			// the hand ends when one player is left in or all in, when nobody is INGAME, or when
			// the seat holding the closing action folds and leaves one INGAME player plus others
			// all in. Otherwise the street ends if this seat held the closing action, and if not
			// the turn passes on. For example, with three players INGAME and a fold from a seat
			// without the closing action, two remain INGAME, so moveturn runs.
			if(ishandover){

				Logger.d("GS FOLD Hand Over Player with option: ");
				Logger.d("Got Here8");
				handover();
			}
			else{
				if(doimoveround){

					Logger.d("Got here 9");
					Logger.e("GS FOLD Round Over");
					roundover();
				}
				else{
					Logger.d("Got here 10");
					Logger.d("GS FOLD Move Turn");
					moveturn();
				}
			}

		}
	}

	/**
	 * Moves chips from a seat's stack into the hand. When moveturnon is true (player actions) it
	 * also advances the turn, street or hand. Blinds and antes pass false, so only the chips move.
	 */
	public void placebet(int seat, int bet, boolean moveturnon){

		if(bet < 0){
			Logger.d("Seat "+seat+" bet below zero ignored: "+bet);
			return;
		}

		// Chips this seat still needs to match the street's highest bet. The action label and
		// every turn decision below compare the bet with it.
		int tomakecall = getPlayerCall(seat);
		boolean doimoveround=false;

		getnextactionseat(seat);

		if(bet==0)
			playerlastaction[seat]="CHECK";
		else
			playerlastaction[seat]="CALL";

		if(bet>tomakecall)
			playerlastaction[seat]="RAISE";

		// Pot-limit cap for player actions: the bet may not exceed the chips bet this hand plus
		// the call. With 300 in play and 100 to call, a 900 bet becomes 400.
		if(prefpotlimit)
			if(bet>currentpotinplay+tomakecall && moveturnon)
				bet=currentpotinplay+tomakecall;

		//if the bet is bigger than the call then we need to check and update last bet +currentbet

		if(bet > tomakecall){
			if((bet - tomakecall) >= minraise){
				minraise = bet - tomakecall; 
				playerlastaction[seat]="RAISE";
			}
		}

		if(bet!=0){
			// Any bet at or above the stack is cut to the stack, which empties it and marks the
			// seat ALLIN below.
			if (bet >= playersstack[seat]){
				Logger.d("Seat "+seat+" Gone ALL IN!");
				Logger.d("Reset bet to: "+playersstack[seat]);
				bet = playersstack[seat] ;
			}

			
			playertotalbets[seat] = playertotalbets[seat]+ bet;			
			playersstack[seat]-=bet;
			playerscurrentbet[seat]+=bet;
			currentpotinplay+=bet;
			
			// Pot layers are rebuilt from the updated totals on every non-zero bet.
			shufflepots();
			
			// A raise gives the closing action to the last seat before the raiser that is INGAME
			// with chips.
			if(bet>tomakecall && moveturnon)
				playerwithoption=getpreviousactionseat(seat);
		}

		activepot=findnextemptyactivepot();
		
		if(playersstack[seat]==0){
			Logger.d("try to next empty active pot "+findnextemptyactivepot());

			playersstatus[seat]=ALLIN;

		}

		Logger.e("Final pots\n"+displaysidepots());

		if(moveturnon){
			if(bet == tomakecall && playerwithoption == seat)
				doimoveround = true;


			//if a call and no raise then assume the players turn is over but we still woudl like a check

			if(bet == tomakecall && playerwithoption != seat){
				int nextplayertoact = getnextactionseat(seat);
				seattoplay = nextplayertoact;
				doimoveround = false;
			}

			//if we bet more than the call then this becomes the option player

			if(bet > tomakecall ){
				playerwithoption =getpreviousactionseat(seat);
				int nextplayertoact = getnextactionseat(seat);
				seattoplay = nextplayertoact;
				doimoveround = false;
			}

			//if you are all in and not the last player to act then we move action onwards 

			if((playersstatus[seat] == ALLIN) && playerwithoption != seat){
				int nextplayertoact = getnextactionseat(seat);
				seattoplay = nextplayertoact;
				doimoveround = false;
			}

			//if you are allin and the last to act then this triggers a diferent course 

			if((playersstatus[seat] == ALLIN) && playerwithoption == seat){
				doimoveround = true;
			}


			if(doimoveround)
				roundover();

			// Records the street as it stands after any roundover above.
			bettingroundended = bettinground;

			// Ends the hand when one INGAME player is left and the next seat to act has nothing
			// left to call.
			if(((numberplayersinround() == 1) && (getPlayerCall(getnextactionseat(seat))<=0))){

				//Show down
				handover();
			}

			// With no INGAME players left, everyone still in is all in and the hand goes to
			// showdown; handpay keeps a repeated handover from paying twice.
			if((numberplayersinround() == 0)){

				//Show down
				handover();
			}
		}
	} 

	/**
	 * Splits each seat's total for the hand into pot layers. valueorder collects the distinct
	 * positive totals in ascending order as cumulative levels. Each seat's total is then cut into
	 * the differences between successive levels, up to its own total, and its top layer is stored
	 * in playerspot. Example: totals 100, 300 and 300 give levels 100 and 300, so all three seats
	 * put 100 into layer 0, the last two put 200 into layer 1, and their markers are 0, 1 and 1.
	 */
	public void shufflepots(){
		int[] valueorder = new int[10];
		int[] valuepots = new int[10];
		
		Logger.d("Shuffling Pots");


		Logger.e("Start \n"+displaysidepots());
		
		for(int seat = 0; seat < 10; seat++)
			valuepots[seat] = playertotalbets[seat];
		
		//sort the total bets and build the pot levels in valueorder
		Logger.d("Start POTS "+Arrays.toString(valuepots));
		Arrays.sort(valuepots);
		Logger.d("End POTS "+Arrays.toString(valuepots));
		int lastvalue =-1;
		int count = 0;
		
		// Totals are sorted ascending, so zeros come first; each new distinct value is stored at
		// the next free index of valueorder.
		for(int pot = 0; pot < 10; pot++){
				if(valuepots[pot]>0 && lastvalue != valuepots[pot]){
					valueorder[count] = valuepots[pot] - valueorder[count];
					lastvalue = valuepots[pot];
					count++;
				}
				else
					valueorder[pot]=0;		
		}

		Logger.d("End POTS vals "+Arrays.toString(valueorder));
		for(int seat = 0; seat < 10; seat++)
			valuepots[seat] = playertotalbets[seat];
		
		// Seats with no chips in this hand keep their old rows and markers untouched.
		for(int seat = 0; seat < 10; seat++){
			int totaltemppot=0;
			int betremaining = playertotalbets[seat];
			if(playertotalbets[seat]>0){
			
			for(int pot = 0; pot < 10; pot++){
				int thispotamount = valueorder[pot] - totaltemppot;
				if(betremaining>0){
					Logger.d("seat "+seat+ " add "+ thispotamount+" bet left "+ betremaining+ " total bet"+playertotalbets[seat]);
					betremaining-=thispotamount;
					playerpotvalues[pot][seat] = thispotamount;
					
					//always make the potspot the highest so we track who is involved at the end
					playerspot[seat] = pot;
				}
				else
					playerpotvalues[pot][seat]=0;
				
				totaltemppot+=thispotamount;
			}
			}
			
		}
		
		Logger.e("End \n"+displaysidepots());

	}

	/**
	 * Returns the highest layer index holding any chips, or 0 when all layers are empty.
	 */
	public int findnextemptyactivepot(){
		int active=0;
		for(int sseat = 0; sseat <10; sseat++){
			for(int ppot=0;ppot<10;ppot++){
				if(playerpotvalues[ppot][sseat]>0){
					if(active<ppot)
						active=ppot;
				}
			}                                                  
		}                                
		return active;
	}	


	/**
	 * Besides returning the chips in all layers, it adds each seat's layer chips onto
	 * playertotalbets, so every call changes those totals.
	 */
	public int totalofmypots(){
		int pottotal=0;
		for(int seat = 0; seat <10;seat++){
			for(int ppot=0;ppot<10;ppot++){
				playertotalbets[seat] = playertotalbets[seat] + playerpotvalues[ppot][seat];
				pottotal += playerpotvalues[ppot][seat];
			}
		}
		return pottotal;
	}

	public int playerbetallinpot(int pot, int seat){
		int betvalue = 0;
		int minbet = 999999999;
		for(int sseat = 0; sseat <10; sseat++){
			
			if(playersstatus[sseat]== ALLIN){
				if((playerspot[sseat] == pot) && (playerpotvalues[pot][sseat] > 0)){

						if(betvalue < minbet && sseat != seat)
						betvalue=playerpotvalues[pot][sseat];
					
				}
			}
		}                                
		return betvalue;
	}	

	/**
	 * Counts seats with a positive stack, whatever their status.
	 */
	public int numberplayerswithchipsleft() {
		int numberplayers=0;
		for(int seat = 0; seat < 10; seat++) {
			if(playersstack[seat] > 0){
				numberplayers++;
			}
		}
		return numberplayers;
	}//end playerswithchipsleft() check


	/**
	 * Ends the hand: sets the street to 4, clears the action labels, pays the pots and gives the
	 * turn to the first seat after the dealer that has chips and is not sitting out. The label
	 * reads Hand Over when only one player is left in or all in, and SHOWDOWN otherwise.
	 */
	public void handover(){

		Logger.d("GS HAND OVER");

		lastaction = "SHOWDOWN";

		if(numberplayersingameallin() ==1)
			lastaction = "Hand Over";
		bettingroundended = bettinground;
		bettinground = 4;
		playerlastaction = new String[]{"","","","","","","","","","",""}; 

		//Pay out the pots

		try{
			// A payout failure is logged and swallowed, so the hand still closes.
			payoutpots();
		}
		catch(Exception e){
			Logger.e("PayPOTS ERROR");
		}

		seattoplay = getnextseatwithplayerandchips(dealer);

	}


	/**
	 * Ends a street. Before the river it advances the street and gives the turn to the first seat
	 * after the dealer that is INGAME with chips. It then hands the closing action to the seat
	 * before that one and zeroes the street bets. Reaching street 4 ends the hand, and the minimum
	 * raise returns to the big blind in every case.
	 */
	public void roundover(){
		playerwithoption = -1;
		playerlastaction = new String[]{"","","","","","","","","","",""};
		if(bettinground < 4){
			bettinground = bettinground + 1;              
			seattoplay = getnextactionseat(dealer);
			playerwithoption = getpreviousactionseat(seattoplay);
			for (int i  = 0 ; i < 10; i++){
				playerscurrentbet[i]=0;
			}
		}

		if(bettinground == 1)
			lastaction = "Dealing Flop";
		if(bettinground == 2)
			lastaction = "Dealing Turn";
		if(bettinground == 3)
			lastaction = "Dealing River";

		if(bettinground == 4){
			lastaction = "Hand Over";
			handover();
		}

		minraise = big;
	}

	/**
	 * True only when the folding seat held the closing action.
	 */
	public boolean foldingisroundover(int seat){
		boolean roundover = false;

		Logger.d("Seat "+seat+" Folded is round over Option: " +  playerwithoption);

		if(playerwithoption == seat){
			Logger.d("GS Player with option folded");
			roundover = true;                
		}

		return roundover;
	}

	/**
	 * True when exactly one seat is still INGAME; all-in seats are not counted.
	 */
	public boolean foldingishandover(){
		boolean gameover = false;
		int numberinhand = 0;
		int seat = 0;

		for(seat=0; seat < 10; seat ++)
			if(playersstatus[seat] == INGAME)
				numberinhand ++;

		if(numberinhand == 1){
			gameover = true;
		}


		return gameover;
	}


	/**
	 * Like foldingishandover, but also true when no seat is INGAME.
	 */
	public boolean bettinginhandover(){
		boolean gameover = false;
		int numberinhand = 0;
		int seat = 0;

		for(seat=0; seat < 10; seat ++)
			if(playersstatus[seat]== INGAME)
				numberinhand ++;

		if(numberinhand == 1 || numberinhand == 0){
			gameover = true;                        
		}

		return gameover;
	}

	public int getNextdealer(){
		return getnextactionseat(dealer);
	}

	/**
	 * Passes the turn to the next seat that is INGAME with chips and restarts the move timer;
	 * gameid changes so clients see a new state.
	 */
	public void moveturn(){
		actualtimelastplay = TimeFormatHelper.timenow();

		int nextplayertoact = getnextactionseat(seattoplay);
		seattoplay = nextplayertoact;
		gameid ++;

	}

	public int maximumsidepot(int potid){
		int maxbet=0;
		for(int seat = 0; seat <10; seat++)
			if(playerpotvalues[potid][seat] > maxbet)
				maxbet = playerpotvalues[potid][seat] ;
		return maxbet;
	}

	/**
	 * Largest contribution in a layer among ALLIN seats only; larger bets from seats in any other
	 * state are skipped.
	 */
	public int maximumsidepotallins(int potid){
		int maxbet=0;
		for(int seat = 0; seat <10; seat++)
			if(playerpotvalues[potid][seat] > maxbet)
				if(playersstatus[seat]==ALLIN)
					maxbet = playerpotvalues[potid][seat] ;
		return maxbet;
	}


	/**
	 * Largest single contribution in each layer, 0 for empty layers.
	 */
	public int[] getmaximumsidepots(){

		int tempmax =0;
		int[] maximumpots={0,0,0,0,0,0,0,0,0,0};
		for(int potid = 0; potid < 10; potid++){
			tempmax = 0;
			for(int playerid = 0; playerid < 10; playerid++){

				if(playerpotvalues[potid][playerid] > tempmax){
					tempmax = playerpotvalues[potid][playerid];
					maximumpots[potid] = tempmax;
				}
			}

		}


		return maximumpots;
	}

	/**
	 * Smallest positive contribution in each layer; the 999999999 sentinel marks a layer with none
	 * and is turned into 0.
	 */
	public int[] getminimumsidepots(){

		int tempmin = 999999999;
		int[] minpots={0,0,0,0,0,0,0,0,0,0,};
		for(int potid = 0; potid < 10; potid++){
			tempmin = 999999999;
			for(int playerid = 0; playerid < 10; playerid++){

				if(playerpotvalues[potid][playerid] < tempmin && playerpotvalues[potid][playerid] > 0){
					tempmin = playerpotvalues[potid][playerid];
					minpots[potid] = tempmin;
				}

			}
			if(tempmin == 999999999) minpots[potid] = 0;

		}


		return minpots;
	}

	/**
	 * Posts the blinds, or the whole stack when it is shorter. Clearing the layers first loses
	 * nothing, because the first placebet rebuilds them from playertotalbets, so antes already
	 * posted reappear. Seats go through getplayerfromseat, and moveturnon is false so the turn
	 * does not move.
	 */
	public void placeblinds(){

		//Clear Pots
		for(int p=0;p<10;p++){
			for(int s=0;s<10;s++){
				playerpotvalues[p][s]=0;
			}
		}
		
		int playersmall1 = getplayerfromseat(playersmall);
		int playerbig1 = getplayerfromseat(playerbig);

		if(playersstack[playersmall1] >= small)
			placebet(playersmall1,small,false);
		else
			placebet(playersmall1,playersstack[playersmall1],false);

		if(playersstack[playerbig1] >= big){
			placebet(playerbig1,big,false);
			Logger.d("GS placeblinds playerwithoption "+ playerwithoption);
		}
		else
			placebet(playerbig1,playersstack[playerbig1],false);
	}

	public int biggestamountinsidepot(int sidepot){
		int biggestamount = 0;
		for(int i=0;i<10;i++){
			if(playerpotvalues[sidepot][i] > biggestamount)
				biggestamount = playerpotvalues[sidepot][i];
		}
		return biggestamount;
	}

	/**
	 * One line per non-empty layer with its total and winners, such as Pot 0 $300 followed by the
	 * text from whowonpot.
	 */
	public String getSidePotText(){
		String pots=""; 
		for(int eachpot =0;eachpot<10;eachpot++){

			int eachpottotal =0;

			for(int eachseat=0;eachseat<10;eachseat++)
				eachpottotal+=(playerpotvalues[eachpot][eachseat]);

			if(eachpottotal > 0){	
				pots+="Pot "+eachpot+" $"+eachpottotal+  " "+whowonpot(eachpot)+"\n";
			}

		}

		return pots;
	}	

	/**
	 * Text for one pot, built once and then reused from sidepottext until dealnewhand clears it,
	 * so later bets in the same hand do not change it. When side pots exist (activepot above 0) it
	 * shows the 1-based pot number and total; otherwise it shows the winner and amount. An empty
	 * pot caches a single space.
	 */
	public String getSidePotText(int eachpot){
		String pots=" "; 

		if(sidepottext[eachpot].compareTo("") == 0){
			Logger.d("Working out pots");
			int eachpottotal =0;

			for(int eachseat=0;eachseat<10;eachseat++)
				eachpottotal+=(playerpotvalues[eachpot][eachseat]);

			if(eachpottotal > 0){	
				if(activepot>0)
					pots += "    Pot " +(eachpot+1) +" " + " $"+eachpottotal;
				else
					pots = " " + whowonpot(eachpot)+ " Wins $"+eachpottotal;
			}

			sidepottext[eachpot] = pots;
		}else{
			pots = sidepottext[eachpot];
		}
		return pots;
	}	


	/**
	 * Upper bound on what a seat could collect. It walks from the seat's top layer down to layer 0
	 * and, in each, takes every seat's chips capped at this seat's own contribution. A seat with
	 * 100 in a layer where another has 300 counts 200 there. A marker of -1 yields 0.
	 */
	public int howmuchcaniwon(int seat){
		int amountwon=0;
		int eachpot = 0;
		try{

			eachpot = getPlayerspot()[seat];
			while(eachpot > -1){
				int eachpottotal = 0;

				for(int checkseat =0;checkseat < 10;checkseat++)
					if(playerpotvalues[eachpot][checkseat] <= playerpotvalues[eachpot][seat])
						eachpottotal +=(playerpotvalues[eachpot][checkseat]);
					else
						eachpottotal +=(playerpotvalues[eachpot][seat]);


				amountwon = amountwon + eachpottotal;
				eachpot--;
			}

		}catch(Exception e){
			e.printStackTrace();
		}

		return amountwon;
	}	

	/**
	 * Amount a seat wins at showdown, summed over all ten layers from the top down. In each layer
	 * the seat can claim every seat's chips capped at its own contribution, folded chips included.
	 * It gets a share only if it has chips in that layer and no eligible rival holds a better
	 * hand; a rival is eligible when INGAME or ALLIN, with chips in the layer and a marker
	 * reaching it. A seat that is neither INGAME nor ALLIN wins 0.
	 */
	public int howmuchiwon(int seat){
		Hand besthand = getbesthand(seat);
		int numberinsplitpot= 1;
		int eachpottotal =0;

		int amountwon=0;
		int eachpot = 0;
		int dealseat = getDealer();
		int cseat = dealseat;
		int excessseat = -1 ;

		while(excessseat==-1){
			if(seat==cseat)
				excessseat = seat;
			cseat++;
			if(cseat==10)
				cseat=0;
		}

		if(getPlayersstatus()[seat] == INGAME ||getPlayersstatus()[seat] == ALLIN){

			eachpot = 9;
			while(eachpot > -1){
				eachpottotal =0;
				numberinsplitpot= 1;
				try{
					for( int checkseat =0;checkseat < 10;checkseat++){

						if(playerpotvalues[eachpot][checkseat] <= playerpotvalues[eachpot][seat])
							eachpottotal +=(playerpotvalues[eachpot][checkseat]);
						else
							eachpottotal +=(playerpotvalues[eachpot][seat]);

						// When this seat holds the best hand, numberinsplitpot ends as one plus
						// the number of rivals that tie it.
						if(checkseat!= seat && ((getPlayersstatus()[checkseat] == INGAME || getPlayersstatus()[checkseat] == ALLIN) )&& getPlayerpotvalues()[eachpot][checkseat] > 0 && getPlayerspot()[checkseat] >= eachpot){
							if(getbesthand(checkseat).compareTo(besthand) == 1 ){
								besthand = getbesthand(checkseat);
								numberinsplitpot = 1;
							}
							if(getbesthand(checkseat).compareTo(besthand) == 0 ){
								numberinsplitpot++;
							}
						}

					}

					// Integer division drops any remainder: 301 split two ways pays 150 to each
					// winner.
					if((getbesthand(seat).compareTo(besthand) == 0 && eachpottotal > 0  && getPlayerpotvalues()[eachpot][seat] > 0 && ((getPlayersstatus()[seat] == INGAME || getPlayersstatus()[seat] == ALLIN)) )){
						amountwon = amountwon + (eachpottotal/numberinsplitpot);
					}

				}catch(Exception e){
					Logger.d("GS Error amountwon "+e);
					return -55;
				}

				eachpot--;
			}
		}


		return amountwon;
	}	

	/**
	 * Names every INGAME or ALLIN seat whose marker reaches this layer and whose hand equals the
	 * best among them. Two or more such seats collapse to Split Pot.
	 */
	public String whowonpot(int pot){
		String winners = "";            
		Hand besthand = null;

		for(int checkseat =0;checkseat < 10;checkseat++){
			if((getPlayersstatus()[checkseat] == INGAME || getPlayersstatus()[checkseat] == ALLIN) && getPlayerspot()[checkseat] >= pot)
				if(besthand == null || getbesthand(checkseat).compareTo(besthand) == 1)
					besthand = getbesthand(checkseat);
		}
		int numberwinners = 0;
		for(int i=0;i<10;i++){
			if(((getPlayersstatus()[i] == INGAME || getPlayersstatus()[i] == ALLIN)) && getPlayerspot()[i] >= pot){  
				if(getbesthand(i).compareTo(besthand) == 0){
					winners+=" "+getPlayersnames()[i];
					numberwinners++;
				}
			}
		}

		if(numberwinners >1)
			winners = "Split Pot";

		return winners;
	}

	/**
	 * True when every INGAME seat has the same amount in the active layer, and also true when no
	 * seat is INGAME.
	 */
	public boolean arepotsequal(){
		boolean equal=true;
		int mybet =-1;
		int betcompare = -1;

		try{
			int pot = activepot;

			for(int seat=0;seat<10;seat++){
				if(playersstatus[seat]==INGAME){
					mybet = getPlayerpotvalues()[pot][seat];

					if(betcompare==-1)betcompare=mybet;

					if(mybet != betcompare)equal=false;


				}
			}
		}
		catch(Exception e){
			Logger.e("gamestate are potsequal error "+e);
		}

		return equal;
	}

	/**
	 * Best hand from the five board cards plus the seat's two hole cards at 2*seat.
	 */
	public Hand getbesthand(int seat){
		int cardposition = 2*(seat);
		Card[] sevencards ={getFlopboard(0),
				getFlopboard(1),
				getFlopboard(2),
				getFlopboard(3),
				getFlopboard(4),
				getPlayerscards(cardposition),
				getPlayerscards(cardposition+1)};


		Hand PlayerHand = new Hand(Hand.PlayerBestHand(sevencards));
		return PlayerHand;
	}
	/**
	 * Scores each seat over all 100 ordered pairs, empty seats included. A better hand adds one to
	 * the first seat, and a tie (compareTo 0) adds one to both. The scores replace
	 * playershandvalues.
	 */
	public void winningvalues(){
		int[] seatvalues = new int[10];
		for(int i = 0; i < 10; i++){
			for(int j = 0; j < 10; j++){
				Hand hand1 = getbesthand(i);
				Hand hand2 = getbesthand(j);
				switch(hand1.compareTo(hand2)){
				case 0:
					seatvalues[i]++;
					seatvalues[j]++;
					break;
				case 1:
					seatvalues[i]++;
					break;
				default:
					break;
				}
			}
		}
		playershandvalues = seatvalues;
	}

	/**
	 * With 200 as the street's highest bet and 50 already in from this seat, the call is 150; a
	 * seat index outside the array yields 0.
	 */
	public int getPlayerCall(int seat) 
	{
		int i = 0; // entire bet amount required to call
		try{
			i = getmaxcurrentbet() - getPlayerscurrentbet()[seat];
		}
		catch(Exception e){

		}
		return i;
	}

	public int getmaxcurrentbet(){
		int maxbet = 0;

		for (int seat = 0; seat < 10; seat++){
			if (playerscurrentbet[seat] > maxbet)
				maxbet = playerscurrentbet[seat];
		}
		return maxbet;
	}


	/**
	 * Same per-layer maximum as getmaximumsidepots.
	 */
	public int[] findmaximumbetinsidepots(){
		int[] maxbets = {0,0,0,0,0,0,0,0,0,0,};
		for (int sidepot = 0; sidepot < 10; sidepot++){
			for(int seat=0;seat < 10;seat ++){
				if(playerpotvalues[sidepot][seat]>maxbets[sidepot])
					maxbets[sidepot] = playerpotvalues[sidepot][seat];
			}

		} 
		return maxbets;
	}


	public void setPositionsfromBig(){ //setting the positions of the Dealer, Small and Player State based on who has the BIG bind always
		int seat = 0;
		int[] updatedstatus = new int[10];
		// With more than one stack, the small blind is the previous seat holding chips or marked
		// RECENTLYOUT, and the dealer is the seat before it that has chips and is not sitting out.
		// The first to act follows the big blind. With one stack or none, the dealer is the small
		// blind and acts first.
		if(numberplayerswithchips() >1){
			playersmall  	= getpreviousseatwithplayerandchipsincluderecentouts(playerbig);
			dealer       	= getpreviousseatwithplayerandchips(playersmall);
			seattoplay		= getnextseatwithplayerandchips(playerbig);
			playerwithoption = playerbig;
		} 
		else
		{
			playersmall  = getpreviousseatwithplayerandchipsincluderecentouts(playerbig);
			dealer       = playersmall;
			seattoplay			= dealer;
			playerwithoption = playerbig;
		}

		// RECENTLYOUT matters only for the small-blind lookup above, so it is turned into
		// NOTINGAME afterwards.
		for(seat=0;seat<10;seat++){
			if(playersstatus[seat] ==RECENTLYOUT)
				updatedstatus[seat]=NOTINGAME;
			else
				updatedstatus[seat]=playersstatus[seat];
		}
		playersstatus=updatedstatus;
	}

	/**
	 * Counts seats still in the hand, INGAME or ALLIN.
	 */
	public int numberplayersingameallin(){
		int numberplayers=0;
		for(int seat = 0; seat < 10; seat++) {
			if(playersstatus[seat]==INGAME ||playersstatus[seat]==ALLIN){
				numberplayers++;
			}
		}
		return numberplayers;
	}

	/**
	 * Counts seats that can still act, INGAME only.
	 */
	public int numberplayersinround(){
		int numberplayers=0;
		for(int seat = 0; seat < 10; seat++) {
			if(playersstatus[seat]==INGAME){
				numberplayers++;
			}
		}
		return numberplayers;
	}

	public int numberplayerswithchips() {
		int numplayers = 0;
		int seat = 0;
		try{
			for(seat = 0; seat < 10; seat++) {
				if(playersstack[seat] > 0){
					numplayers++;
				}
			}


		}    
		catch(Exception e){
			numplayers = 0;
		}

		return numplayers;
	}//end playerswithchips() check


	/**
	 * Seats with chips that are not sitting out; dealnewhand and the REQUEST auto-deal both need
	 * at least two.
	 */
	public int numberactiveplayers() {
		int numplayers = 0;
		int seat = 0;
		try{
			for(seat = 0; seat < 10; seat++) {
				if(playersstack[seat] > 0 && playersstatus[seat]!=SITOUT)
					numplayers++;
			}
		}    
		catch(Exception e){
			numplayers = 0;
		}

		return numplayers;
	}//end numberactiveplayers() check
	/**
	 * Walks forward from the seat after fromseat, wrapping from 9 to 0, and returns the first seat
	 * with chips whatever its status. movedealer uses it when rebuys are off.
	 */
	public int getnextseatwithplayerandchipsincsitouts(int fromseat){
		int seat;

		seat = fromseat + 1;
		while(seat != fromseat){
			if(seat == 10)
				seat = 0;
			try{
				if(playersstack[seat] > 0){
					return seat;
				}    
			}

			catch(Exception e){
				e.printStackTrace();
			}
			seat++;
		}
		return seat;
	}

	/**
	 * Same forward walk, but skipping seats that are sitting out.
	 */
	public int getnextseatwithplayerandchips(int fromseat){
		int seat;

		seat = fromseat + 1;
		while(seat != fromseat){
			if(seat == 10)
				seat = 0;
			try{
				if(playersstack[seat] > 0 && playersstatus[seat]!=SITOUT){
					return seat;
				}    
			}

			catch(Exception e){
				e.printStackTrace();
			}
			seat++;
		}

		return seat;
	}
	/**
	 * Walks backward from the seat before fromseat, wrapping from 0 to 9, and returns the first
	 * seat with chips whatever its status.
	 */
	public int getpreviousseatwithplayerandchipsincsitouts(int fromseat){
		int seat;

		seat = fromseat - 1;
		while(seat != fromseat){
			if(seat < 0)
				seat = 9;
			try{
				if(playersstack[seat] > 0){
					Logger.d("To "+seat);
					return seat;
				}    
			}

			catch(Exception e){
				e.printStackTrace();
			}
			seat--;
		}

		// When the walk comes back to fromseat without a match, the street is also forced to 4 and
		// fromseat is returned.
		Logger.d("gamestate getpreviousseatwithplayerandchips seat"+seat);
		bettinground = 4; 
		return seat;
	}

	/**
	 * Backward walk that skips sitting-out seats. Like the variant above, it sets the street to 4
	 * and returns fromseat when nothing matches.
	 */
	public int getpreviousseatwithplayerandchips(int fromseat){
		int seat;

		seat = fromseat - 1;
		while(seat != fromseat){
			if(seat < 0)
				seat = 9;
			try{
				if(playersstack[seat] > 0 && playersstatus[seat]!=SITOUT){
					Logger.d("To "+seat);
					return seat;
				}    
			}

			catch(Exception e){
				e.printStackTrace();
			}
			seat--;
		}

		Logger.d("gamestate getpreviousseatwithplayerandchips seat"+seat);
		bettinground = 4; 
		return seat;
	}
	/**
	 * Backward walk that also accepts RECENTLYOUT seats with empty stacks, so a player who just
	 * busted can still be chosen as small blind by setPositionsfromBig.
	 */
	public int getpreviousseatwithplayerandchipsincluderecentouts(int fromseat){
		int seat;
		seat = fromseat - 1;
		while(seat != fromseat){
			if(seat < 0)
				seat = 9;

			Logger.d("Playerstackatseat "+seat);
			try{
				if((playersstack[seat] > 0)||(playersstatus[seat] ==RECENTLYOUT)){
					Logger.d("To "+seat);
					return seat;
				}    
			}

			catch(Exception e){
				e.printStackTrace();
			}
			seat--;
			Logger.d("About to check seat: "+seat);


		}

		return seat;
	}

	/**
	 * Next seat after fromseat, wrapping from 9 to 0, that is INGAME with chips; returns fromseat
	 * itself when no other seat qualifies. The loop condition is always true, so the break is the
	 * only way out.
	 */
	public int getnextactionseat(int fromseat){
		int seat;
		int playersbet = playerscurrentbet[fromseat];

		seat = fromseat;
		while(seat != fromseat || seat == fromseat){
			if(seat == 9) 
				seat = -1;
			seat++;
			if((playersstatus[seat]==INGAME && playersstack[seat]>0) || (seat == fromseat) ) 
				break;
		}

		return seat;
	}

	/**
	 * Mirror of getnextactionseat walking backward, wrapping from 0 to 9, and returning fromseat
	 * when no other seat is INGAME with chips.
	 */
	public int getpreviousactionseat(int fromseat){
		int seat;
		int playersbet = playerscurrentbet[fromseat];

		seat = fromseat;
		while(seat != fromseat || seat == fromseat ){
			if(seat == 0)  
				seat = 10;
			seat--;
			if((playersstatus[seat]==INGAME && playersstack[seat]>0) || (seat == fromseat) )   
				break;

		}

		return seat;
	}

	/**
	 * Checks only the first numberplayers entries of playerseat.
	 */
	public boolean playerinseat(int seat){
		int i;
		boolean isplayer  = false;
		for(i = 0; i < numberplayers; i++){

			if(seat == playerseat[i]){

				isplayer = true;
				break;
			}

		}
		return isplayer;

	}

	/**
	 * Index of the playerseat entry that holds this seat, falling back to the seat itself. Since
	 * newplayer stores seats at their own index, the result is normally the seat unchanged.
	 */
	public int getplayerfromseat(int seat){
		int player = seat;
		for(int i=0; i < 10; i++)
			if(playerseat[i] == seat)
				return i;
		return player;
	}	


	/**
	 * Exact match over seats 0 to 9, so the viewer address in slot 10 does not count as seated.
	 */
	public boolean isIPseated(String ip){
		boolean isplayerseated = false;

		for(int i = 0; i < 10; i++){
			if(playersip[i].compareTo(ip)==0){
				isplayerseated = true;
				break;
			}
		}
		return isplayerseated;

	}

	public boolean isplayerseated(String name){
		boolean isplayerseated = false;
		for(int i = 0; i < 10; i++){
			if(playersnames[i].compareTo(name)==0){
				isplayerseated = true;
				break;
			}
		}
		return isplayerseated;
	}

	/**
	 * A seat is empty exactly when its address is the empty string.
	 */
	public boolean isseatempty(int seat){
		return getPlayersip()[seat].compareTo("")==0;
	}

	//  PLAYER FUNCTIONS

	public void cashout(String playername){
		int cancashin = 0;
		int cashoutseat = findseatfromname(playername);

		Logger.d("gs name"+playername);
		if(cashoutseat<0 || cashoutseat>9)
			return;


		// Number of whole starting stacks held: 2500 chips with a 1000 start stack reports 2. A
		// zero start stack makes the division throw and leaves 0.
		try{
			cancashin = getPlayersstack()[findseatfromname(playername)] /  getStartstack();
		}        
		catch(Exception e){

		}


		Logger.d("CAshing out "+ playername + " Seat "+ cashoutseat);
		playersstatus[cashoutseat] = NOTINGAME;
		playersstack[cashoutseat] = 0;
		playersip[cashoutseat] = "";
		playersnames[cashoutseat] = "";

		lastaction = playername+" Cashes "+cancashin+" Rebuys";

		for(int i = 0; i < 10; i++){
			Logger.d("emptyseat array i"+i+" is "+emptyseats[i]);
			if(emptyseats[i] == cashoutseat){
				// swap the freed seat to the end of the empty part of the list
				int temp = emptyseats[10 - numberplayers];
				emptyseats[10 - numberplayers] = cashoutseat;
				emptyseats[i] = temp;
				// The decrement turns the entry just swapped into the last free one, keeping the
				// free/occupied split; setting i to 11 ends the search.
				numberplayers --;
				i=11;
			}
		}
	}

	//=======================================NEW PLAYER FUNCTIONS===========================================

	public void newplayer(String playername, String ip, int buyin, int seat){ //add new player

		int i;
		// Seats, renames or restores a player. A known name with a known address is a rebuy or a
		// return from sitting out. A known address with a new name renames that seat, and a known
		// name from an unknown address is refused. A name and address both unknown add a new
		// player.
		int playerseat = findseatfromname(playername);
		try{
			boolean addnewplayer=true;

			if(isplayerseated(playername) && isIPseated(ip)) //Player rebuying
				addnewplayer = false;

			if(isplayerseated(playername) && isIPseated(ip) && playername.compareTo("") != 0) { //Player rebuying
				// A rebuy refills an empty stack to startstack only when rebuys are enabled and
				// clears the seat's pot rows; the seat then waits FOLDED for the next deal.
				if(playersstack[playerseat]==0 && prefrebuy){
					playersstack[playerseat] = startstack;
					playersstatus[playerseat] = FOLDED;
					playerscurrentbet[playerseat] = 0;
					for(i=0;i<10;i++){
						playerpotvalues[i][playerseat] = 0;
						playertotalbets[i] = 0;
					}

					playerrebuys[playerseat]++;
					UpdateJsonGamestate();
					updateclients = true;
					addnewplayer=false;
				}

				if(playersstatus[playerseat]==SITOUT){
					playersstatus[findseatfromname(playername)] = FOLDED;
					UpdateJsonGamestate();
					updateclients = true;
					addnewplayer=false;
				}
				Logger.e("Cannot Seat PLayer something in use");
			}

			if(!isplayerseated(playername) && isIPseated(ip) && playername.compareTo("") != 0){ //Player changes name
				playersnames[findseatfromip(ip)] = playername;
				addnewplayer=false;
			}

			if(isplayerseated(playername) && !isIPseated(ip))
				addnewplayer=false;


			if(addnewplayer){

				// New players are seated only before the first hand or when late buy-in is
				// allowed; the stack is startstack, whatever buyin holds.
				if(preflatebuy || bettinground==5){
					Logger.d("Adding Player "+playername+ " @ "+ip+" with "+startstack);
					int index,tempseat;
					Random generator = new Random();
					int numberplayersattable = numberplayers ;
					int emptyseatmax = 9 - numberplayersattable;
					// With seat picking, the position of the requested seat in emptyseats is used;
					// otherwise a random position within the free part.
					if(prefpickseat){
						index = seat;
						for(i=0;i < 10;i++){
							Logger.d("GS emptysdeats at i "+i+" is "+ emptyseats[i]);
							if(emptyseats[i]==seat)
								index=i;
						}

						Logger.d("GS picked seat "+index+ " seatsent "+seat);
					}
					else
						index = generator.nextInt(10 - numberplayers);

					Logger.d("using es "+index);

					// The chosen free entry is swapped with the last free one, emptyseats[9 -
					// numberplayers], so incrementing numberplayers moves it into the occupied
					// part. With 2 players already seated, that last free entry is index 7.
					if(index < 10 - numberplayers){
						tempseat 					= emptyseats[index];
						emptyseats[index] 			= emptyseats[emptyseatmax];
						emptyseats[emptyseatmax] 	= tempseat;

						this.playerseat[tempseat] 	= tempseat;		
						// New players start FOLDED and become INGAME at the next deal.
						playersstatus[tempseat] 	= FOLDED;		
						playersstack[tempseat] 		= startstack;	
						playerspot[tempseat] 		= 0;			
						playersnames[tempseat] 		= playername;
						playersip[tempseat] 		= ip;	
						playerscurrentbet[tempseat]	= 0;
						for(int i1 = 0; i1 < 10; i1++)
							playerpotvalues[i1][tempseat] = 0;
						numberplayers++;

						playerrebuys[findseatfromname(playername)]++;

						Logger.d("Player ADDED to gamestate");

						for(int i1 = 0;i1<10;i1++)
							Logger.d("emptyseats i "+i1+" is "+emptyseats[i1]);

					}


				}

				UpdateJsonGamestate();
				updateclients = true;


			}
		}       
		catch(Exception e){
			Logger.e("Adding Player Error " +e);
		}
	}

	/**
	 * Applies one player action to gamestate1 and returns it. Both calls in this class pass the
	 * receiver as gamestate1, so lastaction written directly on this object lands on the same
	 * state. Most branches bump gameid, refresh the JSON and flag clients.
	 */
	public GameState DoPlayerAction(String playername, String playerip, int action, int actionvalue, String actionstring, GameState gamestate1){

		int seat = gamestate1.findseatfromname(playername);	

		Logger.d("GS DOPLAYERACTION seat "+seat+" ip "+playerip+" Name "+playername);
		switch (action){

		// No turn check here; placefold ignores folds from a seat that is not to act.
		case FOLD:
			Logger.d("gaemstate FOLD placed Seat: "+seat+" SeatStatus "+gamestate1.getPlayersstatus()[seat]+" Seat to play "+gamestate1.getSeattoplay());

			lastaction = playersnames[seat] + " Folded";
			gamestate1.placefold(seat);
			gamestate1.gameid++;
			gamestate1.UpdateJsonGamestate();
			gamestate1.updateclients = true;
			break;

		case BET:
			// Later label tests override earlier ones: a bet equal to both the call and the stack
			// reads All in, and 0 reads Checked. When this turn check fails there is no break, so
			// control continues into CALL. CALL repeats the check, also accepting ALLIN, and still
			// bumps gameid.
			if(gamestate1.getPlayersstatus()[seat] == INGAME && gamestate1.getSeattoplay() == seat){
				lastaction = gamestate1.playersnames[seat] + " Bet $" + actionvalue;
				if(actionvalue==gamestate1.getPlayerCall(seat))
					lastaction = gamestate1.playersnames[seat] + " Call $" + actionvalue;
				if(actionvalue==gamestate1.getPlayersstack()[seat])
					lastaction = gamestate1.playersnames[seat] + " All in $" + actionvalue;
				if(actionvalue==0)
					lastaction = gamestate1.playersnames[seat] + " Checked";
				gamestate1.placebet(gamestate1.getplayeratseat(seat),actionvalue,true);
				gamestate1.gameid++;
				gamestate1.UpdateJsonGamestate();
				gamestate1.updateclients = true;
				break;
			}
		case CALL:
			Logger.d("gaemstate CALL placed");

			if((gamestate1.getPlayersstatus()[seat] == INGAME ||gamestate1.getPlayersstatus()[seat] == ALLIN) && gamestate1.getSeattoplay() == seat){
				gamestate1.placebet(gamestate1.getplayeratseat(seat),actionvalue,true);
				lastaction = gamestate1.playersnames[seat] + " Called";
				Logger.d("Action sent call");
			}

			gamestate1.gameid++;
			gamestate1.UpdateJsonGamestate();
			gamestate1.updateclients = true;
			break;

		case RAISE:
			Logger.d("gaemstate RAISE placed");
			if(gamestate1.getPlayersstatus()[seat] == INGAME && gamestate1.getSeattoplay() == seat){
				gamestate1.placebet(gamestate1.getplayeratseat(seat),actionvalue,true);
				gamestate1.gameid++;
				gamestate1.UpdateJsonGamestate();
				gamestate1.updateclients = true;            
			}
			break;

		// Only bumps the state on the seat's own turn; no chips change here, and refills go
		// through newplayer.
		case REBUY:
			Logger.d("gaemstate REBUY placed");
			if(gamestate1.getPlayersstatus()[seat] == INGAME && gamestate1.getSeattoplay() == seat){
				gamestate1.gameid++;
				gamestate1.UpdateJsonGamestate();
				gamestate1.updateclients = true;            
			}
			break;

		// Stores the viewer address in slot 10 without bumping gameid or flagging clients.
		case TABLEVIEWER:
			gamestate1.setTableViewer(playerip);
			break;

		case CASHOUT:
			gamestate1.cashout(playername);
			gamestate1.gameid++;
			gamestate1.UpdateJsonGamestate();
			gamestate1.updateclients = true;
			break;

		// Dealing is allowed only once the previous hand is over (street 4).
		case DEAL:
			if(gamestate1.getBettinground()==4){
				Logger.d("Deal pressed");
				gamestate1.dealnewhand();
				gamestate1.gameid++;
				gamestate1.UpdateJsonGamestate();
				gamestate1.updateclients = true;
			}
			break;

		// Only updates the label and the state version.
		case JOINGAME:
			Logger.d("Controller Join Game");
			lastaction = gamestate1.playersnames[seat] + " Joined Game";

			gamestate1.gameid++;
			gamestate1.UpdateJsonGamestate();
			gamestate1.updateclients = true;
			break;

		}

		return gamestate1;
	}
	//	Json Encode/Decode functions
	public GameState decodefromJson(JSONArray j , GameState gamestate1){

		// Overwrites gamestate1 from each object in the array, using the keys converttoJson
		// writes, and returns it. A JSONException stops the rest of that object but keeps the
		// fields already set. The rc, pl and hnd keys and the per-seat pl/cb block are optional,
		// so payloads without them still decode.
		Card[] flopboard = new Card[5];

		Card[] tempplayercards = new Card[20];

		String[] tempstring;
		int[] tempints;
		int cardcount;
		int[][] tempdoubleint;

		Logger.e("GS decode json");

		try{

			for(int c = 0; c < j.length(); c++) {


				try {
					JSONObject json_data = j.getJSONObject(c);
					gamestate1.setServerIp(json_data.getString("ServerIp")); 
					gamestate1.setClientIp(json_data.getString("ClientIp")); 	
					gamestate1.setGameid(json_data.getInt("gameid")); 
					gamestate1.setAnte(json_data.getInt("ante")); 
					gamestate1.setSmall(json_data.getInt("small")); 
					gamestate1.setBig(json_data.getInt("big")); 
					gamestate1.setNumberplayers(json_data.getInt("numberplayers")); 
					gamestate1.setMyseat(json_data.getInt("ClientSeat"));
					gamestate1.setActivepot(json_data.getInt("activepot"));
					gamestate1.setPot(json_data.getInt("pot")); 
					gamestate1.setDealer(json_data.getInt("dealer")); 
					gamestate1.setPlayersmall(json_data.getInt("playersmall")); 
					gamestate1.setPlayerbig(json_data.getInt("playerbig")); 
					gamestate1.setMinraise(json_data.getInt("minraise")); 
					gamestate1.setTocall(json_data.getInt("tocall")); 
					gamestate1.setCurrentpotinplay(json_data.getInt("currentpotinplay")); 
					gamestate1.setSeattoplay(json_data.getInt("seattoplay")); 
					gamestate1.setBettinground(json_data.getInt("bettinground")); 
					// myseat is read after ClientSeat and so wins; converttoJson writes both from
					// the same getter.
					gamestate1.setMyseat(json_data.getInt("myseat")); 
					gamestate1.setLastaction(json_data.getString("lastaction")); 
					gamestate1.setPlayerwithoption(json_data.getInt("playerwithoption")); 
					gamestate1.setPreflatebuy(json_data.getBoolean("preflatebuy")); 
					gamestate1.setPrefrebuy(json_data.getBoolean("prefrebuy")); 
					gamestate1.setStartstack(json_data.getInt("startstack")); 
					gamestate1.setBettingroundended(json_data.getInt("endb")); 	
					gamestate1.setBlindtimermins(json_data.getInt("btm")); 	
					gamestate1.setBlindtimer(json_data.getBoolean("bt")); 		
					// btsl carries the elapsed time from getBlindActualSecondsleft into
					// blindtimersecondsleft.
					gamestate1.setBlindtimersecondsleft(json_data.getInt("btsl")); 		
					gamestate1.setBlindround(json_data.getInt("br")); 		
					gamestate1.setBlindtimerlastcheck(json_data.getInt("btlc")); 	
					gamestate1.setPrefcentertable(json_data.getBoolean("dt")); 	
					gamestate1.setPrefpickseat(json_data.getBoolean("ps")); 	
					gamestate1.setPrefupdatespeed(json_data.getInt("us")); 	
					try{gamestate1.setPrefrealchips(json_data.getBoolean("rc"));}catch(Exception e){};
					try{gamestate1.setPrefpotlimit(json_data.getBoolean("pl"));}catch(Exception e){};
					try{gamestate1.setHandCount(json_data.getInt("hnd"));}catch(Exception e){};
					

					
					for(int i=0; i < 5; i++){

						int cardidnumber = json_data.getInt("f"+i);
						flopboard[i] = Card.getfromimagevalue(cardidnumber);
					}

					gamestate1.setFlopboard(flopboard);

					tempstring = new String[10];
					for(int i=0; i < 10; i++)
						tempstring[i] = json_data.getString("pme"+i);

					gamestate1.setPlayersnames(tempstring);

					tempints = new int[10];
					try{
					tempstring = new String[10];
					for(int i=0; i < 10; i++){
						tempstring[i] = json_data.getString("pl"+i);
						tempints[i] = json_data.getInt("cb"+i);
					}
					
					gamestate1.setPlayerlastaction(tempstring);
					gamestate1.setPlayerTotalBets(tempints);
					}
					catch(Exception e){}
					
					
					// The address array gets an eleventh, empty viewer slot, since none is sent.
					tempstring = new String[11];
					for(int i = 0; i < 10; i++)
						tempstring[i] = json_data.getString("pip"+i);

					tempstring[10] = "";
					gamestate1.setPlayersip(tempstring);

					tempints = new int[10];
					for(int i=0; i < 10; i++)
						tempints[i] = json_data.getInt("pst"+i);

					gamestate1.setPlayersstack(tempints);

					tempints = new int[10];
					for(int i=0; i < 10; i++)
						tempints[i] = json_data.getInt("plt"+i);

					gamestate1.setPlayerspot(tempints);

					tempints = new int[10];
					for(int i=0; i < 10; i++)
						tempints[i] = json_data.getInt("pcb"+i);

					gamestate1.setPlayerscurrentbet(tempints);

					tempints = new int[10];
					for(int i=0; i < 10; i++)
						tempints[i] = json_data.getInt("pxv"+i);

					gamestate1.setSplitpotvalues(tempints);

					tempints = new int[10];
					for(int i=0; i < 10; i++)
						tempints[i] = json_data.getInt("phv"+i);

					gamestate1.setPlayershandvalues(tempints);

					tempints = new int[10];
					for(int i=0; i < 10; i++)
						tempints[i] = json_data.getInt("pd"+i);

					gamestate1.setPlayerseat(tempints);

					tempints = new int[10];
					for(int i=0; i < 10; i++)
						tempints[i] = json_data.getInt("pr"+i);

					gamestate1.setPlayerrebuys(tempints);

					tempints = new int[10];
					for(int i=0; i < 10; i++)
						tempints[i] = json_data.getInt("em"+i);

					gamestate1.setEmptyseats(tempints);

					tempints = new int[10];
					for(int i=0; i < 10; i++)
						tempints[i] = json_data.getInt("pots"+i);

					gamestate1.setPots(tempints);

					tempints = new int[10];
					for(int i=0; i < 10; i++)
						tempints[i] = json_data.getInt("spv"+i);

					// pxv and spv both feed setSplitpotvalues, so spv, read second, wins.
					gamestate1.setSplitpotvalues(tempints);

					tempints = new int[10];
					for(int i=0; i < 10; i++)
						tempints[i] = json_data.getInt("ps"+i);

					// The boolean key ps above and the integer keys ps0 to ps9 here are separate;
					// these carry the seat status codes.
					gamestate1.setPlayersstatuss(tempints);

					
					for(int i=0; i < 10; i++){
						cardcount = 2*i;
						tempplayercards[cardcount] = Card.getfromimagevalue(json_data.getInt("pc"+cardcount));
						cardcount = 2*i+1;
						tempplayercards[cardcount] = Card.getfromimagevalue(json_data.getInt("pc"+cardcount));
					}

					gamestate1.setPlayerscards(tempplayercards);

					// ppv keys hold the layer then the seat, one digit each, so ppv37 is layer 3,
					// seat 7.
					tempdoubleint = new int[10][10];
					for(int i=0; i < 10; i++)
						for(int k=0; k < 10; k++)
							tempdoubleint[i][k] = json_data.getInt("ppv"+i+""+k);

					gamestate1.setPlayerpotvalues(tempdoubleint);

				}

				catch(JSONException e) {
					Logger.e(j.toString()+" Controller JSON DECODE ERROR "+e);
				}           
			}            
		}catch(Exception e1){
			Logger.e("Controller e1  "+e1);
		}        

		return gamestate1;
	}

	/**
	 * Packs the whole state into one JSONObject inside a single-element array. Per-seat fields are
	 * suffixed by seat number and hole cards by card index 0 to 19. On a JSONException the array
	 * is returned without the object.
	 */
	public JSONArray converttoJson(GameState gamestate){

		int cardidnumber;
		JSONObject j = new JSONObject();
		JSONArray jsonsend = new JSONArray(); 

		int cardcount;


		try{

			j.put("ServerIp", gamestate.getServerIp());
			j.put("ClientIp", gamestate.getClientIp());
			j.put("gameid", gamestate.getGameid());
			j.put("ante", gamestate.getAnte());
			j.put("small", gamestate.getSmall());
			j.put("big", gamestate.getBig());
			j.put("numberplayers", gamestate.getNumberplayers());
			j.put("ClientSeat", gamestate.getMyseat());
			j.put("activepot", gamestate.getActivepot());
			// pot is sent from getPot, the live sum of all layers, not the stored pot field.
			j.put("pot", gamestate.getPot());
			j.put("dealer", gamestate.getDealer());
			j.put("playersmall", gamestate.getPlayersmall());
			j.put("playerbig", gamestate.getPlayerbig());
			j.put("minraise", gamestate.getMinraise());
			j.put("tocall", gamestate.getTocall());
			j.put("currentpotinplay", gamestate.getCurrentpotinplay());
			j.put("seattoplay", gamestate.getSeattoplay());
			j.put("bettinground", gamestate.getBettinground());
			j.put("myseat", gamestate.getMyseat());
			j.put("lastaction", gamestate.getLastaction());
			j.put("playerwithoption", gamestate.getPlayerwithoption());
			j.put("preflatebuy", gamestate.getPreflatebuy());
			j.put("prefrebuy", gamestate.getPrefrebuy());
			j.put("startstack", gamestate.getStartstack());
			j.put("endb", gamestate.getBettingroundended());
			j.put("btm", gamestate.getBlindtimermins());
			j.put("bt", gamestate.isBlindtimer());
			j.put("btsl", gamestate.getBlindActualSecondsleft());
			j.put("br", gamestate.getBlindround());
			j.put("btlc", gamestate.getBlindtimerlastcheck());
			j.put("dt", gamestate.getPrefcentertable());
			j.put("ps", gamestate.getPrefpickseat());
			j.put("us", gamestate.getPrefupdatespeed());
			j.put("rc", gamestate.isPrefrealchips());
			j.put("pl", gamestate.getPrefpotlimit());
			j.put("hnd", gamestate.getHandcount());

			for(int i = 0; i < 5; i++){

				cardidnumber = gamestate.getFlopboard()[i].getImgvalue();
				j.put("f"+i,cardidnumber);
			}
			for(int i = 0; i < 10; i++){

				j.put("pme"+i, gamestate.getPlayersnames()[i]);
				j.put("pip"+i, gamestate.getPlayersip()[i]);
				j.put("pst"+i, gamestate.getPlayersstack()[i]);
				j.put("plt"+i, gamestate.getPlayerspot()[i]);
				j.put("pcb"+i, gamestate.getPlayerscurrentbet()[i]);
				j.put("pxv"+i, gamestate.getSplitpotvalues()[i]);
				j.put("phv"+i, gamestate.getPlayershandvalues()[i]);
				j.put("pd"+i, gamestate.getPlayerseat()[i]);
				j.put("em"+i, gamestate.getEmptyseats()[i]);
				j.put("pots"+i, gamestate.getPots()[i]);
				j.put("spv"+i, gamestate.getSplitpotvalues()[i]);
				j.put("ps"+i, gamestate.getPlayersstatus()[i]);
				j.put("pr"+i, gamestate.getPlayerrebuys()[i]);
				j.put("pl"+i, gamestate.getPlayerlastaction()[i]);
				j.put("cb"+i, gamestate.getPlayerTotalBets()[i]);
				cardcount = 2*i;
				j.put("pc"+cardcount,gamestate.getPlayerscards(cardcount).getImgvalue());
				cardcount = 2*i+1;
				j.put("pc"+cardcount,gamestate.getPlayerscards(cardcount).getImgvalue());
				for(int k = 0; k < 10; k++){
					j.put("ppv"+i+""+k, gamestate.getPlayerpotvalues()[i][k]);
				}
				
			}
			jsonsend.put(j);
			return jsonsend;


		}
		catch (JSONException e) {
			Logger.e("Controller Json Error "+e);
		}
		return jsonsend;
	}

	/**
	 * Handles one message from the server thread and returns the state to use afterwards. A parse
	 * failure leaves messagetype null, so each type check below throws, is logged, and nothing
	 * changes. REQUEST polls drive the timeouts, NEWPLAYER seats players, and ACTION applies a
	 * move after checking who sent it.
	 */
	public GameState decodeserverthreadmessage(String fullmessage,String IP,GameState gamestate1){
		JSONArray messageblock = new JSONArray();
		JSONObject messageitems = new JSONObject();
		String messagetype=null;
		try{

			messagetype = messageformat.GetMessageType(fullmessage);
			messageblock = messageformat.GetMessageBlock(fullmessage);

		}catch(Exception e){
			Logger.d("GS failed decode from clint");

		}

		try{
			if(messagetype.compareTo("REQUEST")==0){


				if(gamestate1.getBettinground()<4){

					int seat = gamestate1.getSeattoplay();
					// During betting with at least two players still in, a seat that lets more
					// than 90 units pass since the last play is folded and then set to sit out.
					if((actualtimelastplay+(90)<TimeFormatHelper.timenow())&& (gamestate1.getBettinground()<4) && (numberplayersingameallin()>1)){
						Logger.d("Time up folding player");
						actualtimelastplay = TimeFormatHelper.timenow();
						gamestate1 = gamestate1.DoPlayerAction(gamestate1.getPlayersnames()[seat], 
								gamestate1.getPlayersip()[seat], 
								FOLD, 
								0, 
								null, 
								gamestate1);
						
						gamestate1.setSitout(seat);
						gamestate1.gameid ++;
						gamestate1.UpdateJsonGamestate();
						gamestate1.updateclients = true;

					}
				}

				// Deals automatically 40 units after a hand ended, or 180 units after the last
				// activity before the first hand, if more than one active player remains.
				if(((actualtimelastplay+(40)<TimeFormatHelper.timenow())&& (gamestate1.getBettinground()==4)) || (gamestate1.getBettinground()==5 && (actualtimelastplay+(180)<TimeFormatHelper.timenow())) ){
					actualtimelastplay = TimeFormatHelper.timenow();
					Logger.d("Waited to long lets deal");
					if(numberactiveplayers()>1)
					gamestate1.dealnewhand();
				}
				return gamestate1;
			}
		}
		catch(Exception e){
			Logger.d("error "+e);
		}

		try{

			if(messagetype.compareTo("NEWPLAYER")==0){
				Logger.e("Server Thread New PLayer Request");

				for(int c = 0; c < messageblock.length(); c++){
					messageitems = messageblock.getJSONObject(c);
					gamestate1.newplayer(messageitems.getString("name"), 
							IP ,
							0 , 
							messageitems.getInt("buyin")); 
				}

			}

		}
		catch(Exception e){
			Logger.d("Error decode message block new player"+e);
		}


		try{

			if(messagetype.compareTo("ACTION")==0){

				String playername=null;
				String playerip=IP;
				Logger.e("Server Thread Remote Action ACTION");

				// Only the last item's name is kept; with several items, earlier names are
				// ignored.
				for(int c = 0; c < messageblock.length(); c++){
					messageitems = messageblock.getJSONObject(c);
					playername = messageitems.getString("name");

				}

				int seattoplay = gamestate1.getSeattoplay();
				// Accepted only when both the name and the sending address map to the seat to act,
				// or when seattoplay is negative.
				if((gamestate1.findseatfromname(playername) == seattoplay && gamestate1.findseatfromip(playerip) == seattoplay) || seattoplay < 0 ){
					Logger.d("Passed Player authentication Action#" +messageitems.getInt("action"));

					// Within 120 units of the last play, or once the hand is over, the action is
					// applied and the timer restarts; a late action is dropped without any state
					// change.
					if((actualtimelastplay+(120)>TimeFormatHelper.timenow())|| (gamestate1.getBettinground()==4)){
						actualtimelastplay = TimeFormatHelper.timenow();
						gamestate1 = gamestate1.DoPlayerAction(playername, 
								playerip, 
								messageitems.getInt("action"), 
								messageitems.getInt("actionvalue"), 
								messageitems.getString("actionstring"), 
								gamestate1);  
					}
					return gamestate1;
				}else{
					Logger.d("Failed player authentithation to play "+seattoplay + " Request from "+gamestate1.findseatfromname(playername));
					return gamestate1;
				}
			}

		}
		catch(Exception e){
			Logger.d("Error decode fold"+e);
		}
		
		return gamestate1;
	}

	private void setSitout(int seat) {
		playersstatus[seat] = SITOUT;
	}

	// Getters and Setters
	public int getTimertoplay(){
		// Seconds left on a 180-second turn clock measured from actualtimelastplay; it goes
		// negative once the time has passed.
		int ttp =180- (int)(TimeFormatHelper.timenow() - actualtimelastplay);

		return ttp;
	}


	public int getGameid() {
		return gameid;
	}
	public void setGameid(int gameid) {
		this.gameid = gameid;
	}
	public int getAnte() {
		return ante;
	}

	public void setAnte(int ante) {
		this.ante = ante;
	}

	public int getSmall() {
		return small;
	}

	public void setSmall(int small) {
		this.small = small;
	}

	public int getBig() {
		return big;
	}

	public void setBig(int big) {
		this.big = big;
	}
	/**
	 * Copies the seat's two cards into the shared scratch pair and returns that same array.
	 */
	public Card[] getPlayerhand(int seat) {
		playerhand[0] = playerscards[2*seat];
		playerhand[1] = playerscards[2*seat+1];
		return playerhand;
	}
	public String[] getPlayersnames() {
		return playersnames;
	}

	public String getPlayernameatseat(int seat) {
		return playersnames[seat];
	}
	public String getPlayeripatseat(int seat) {
		return playersip[seat];
	}

	public void setPlayersnames(String[] playersnames) {
		this.playersnames = playersnames;
	}
	public String[] getPlayersip() {
		return playersip;
	}
	public void setPlayersip(String[] playersip) {
		this.playersip = playersip;
	}
	public int[] getPlayersstack() {
		return playersstack;
	}
	public void setPlayersstack(int[] playersstack) {
		this.playersstack = playersstack;
	}
	public int[] getPlayerspot() {
		return playerspot;
	}
	public void setPlayerspot(int[] playerspot) {
		this.playerspot = playerspot;
	}
	public int[] getPlayerscurrentbet() {
		return playerscurrentbet;
	}
	public void setPlayerscurrentbet(int[] playerscurrentbet) {
		this.playerscurrentbet = playerscurrentbet;
	}

	public int[] getPlayersstatus() {
		return playersstatus;
	}
	public void setPlayersstatus(int seat,int playersstatus) {
		this.playersstatus[seat] = playersstatus;
	}

	public void setPlayersstatuss(int[] playersstatus) {
		this.playersstatus = playersstatus;
	}

	/**
	 * The argument is a card index from 0 to 19; negative indexes read card 0.
	 */
	public Card getPlayerscards(int seat) {
		if(seat <0) seat = 0;
		return playerscards[seat];
	}
	public void setPlayerscards(Card playerscardss,int updateseat) {
		this.playerscards[updateseat] = playerscardss;
	}
	public void setPlayerscards(Card[] playerscardss) {
		this.playerscards = playerscardss;
	}	
	public int[] getPots() {
		return pots;
	}
	public void setPots(int[] pots) {
		this.pots = pots;
	}
	public int[] getSplitpotvalues() {
		return splitpotvalues;
	}
	public void setSplitpotvalues(int[] splitpotvalues) {
		this.splitpotvalues = splitpotvalues;
	}
	public int getActivepot() {
		return activepot;
	}
	public void setActivepot(int activepot) {
		this.activepot = activepot;
	}
	/**
	 * Computed from the layers on every call; the pot field written by setPot is not read here.
	 */
	public int getPot() {
		int returnpot = 0;
		for(int p=0;p<10;p++){
			for(int seat=0;seat<10;seat++){
				returnpot+=playerpotvalues[p][seat];
			}
		}

		return returnpot;
	}
	public void setPot(int pot) {
		this.pot = pot;
	}
	public int getDealer() {
		return dealer;
	}
	public void setDealer(int dealer) {
		this.dealer = dealer;
	}
	public int getPlayersmall() {
		return playersmall;
	}
	public void setPlayersmall(int playersmall) {
		this.playersmall = playersmall;
	}
	public int getPlayerbig() {
		return playerbig;
	}
	public void setPlayerbig(int playerbig) {
		this.playerbig = playerbig;
	}
	public int getMinraise() {
		return minraise;
	}
	public void setMinraise(int minraise) {
		this.minraise = minraise;
	}
	public int getCurrentpotinplay() {
		return currentpotinplay;
	}
	public void setCurrentpotinplay(int currentpotinplay) {
		this.currentpotinplay = currentpotinplay;
	}
	public int getSeattoplay() {
		return seattoplay;
	}
	public void setSeattoplay(int seattoplay) {
		this.seattoplay = seattoplay;
	}
	public int getBettinground() {
		return bettinground;
	}
	public void setBettinground(int bettinground) {
		this.bettinground = bettinground;
	}
	public Card[] getFlopboard() {
		return flopboard;
	}


	public Card getFlopboard(int i) {
		return flopboard[i];
	}
	public void setFlopboard(Card[] flopboard) {
		this.flopboard = flopboard;
	}

	public int[] getPlayershandvalues() {
		return playershandvalues;
	}

	public void setPlayershandvalues(int[] playershandvalues) {
		this.playershandvalues = playershandvalues;
	}

	public int[] getPlayerseat() {
		return playerseat;
	}
	/**
	 * Unlike getplayerfromseat, returns -1 when no entry holds the seat.
	 */
	public int getplayeratseat(int seat) {
		int playeratseat = -1;
		for(int player=0;player<10;player++)
			if(playerseat[player]==seat)
				return player;
		return playeratseat;
	}


	public void setPlayerseat(int[] playerseat) {
		this.playerseat = playerseat;
	}

	public int getNumberplayers() {
		return numberplayers;
	}

	public void setNumberplayers(int numberplayers) {
		this.numberplayers = numberplayers;
	}

	public int[] getEmptyseats() {
		return emptyseats;
	}

	public void setEmptyseats(int[] emptyseats) {
		this.emptyseats = emptyseats;
	}

	public String getServerIp() {
		return ServerIp;
	}

	public void setServerIp(String serverIp) {
		ServerIp = serverIp;
	}
	public int getTocall() {
		return tocall;
	}

	public void setTocall(int tocall) {
		this.tocall = tocall;
	}
	public int[][] getPlayerpotvalues() {
		return playerpotvalues;
	}

	public void setPlayerpotvalues(int[][] playerpotvalues) {
		this.playerpotvalues = playerpotvalues;
	}

	public int getActioncount() {
		return actioncount;
	}

	public void setActioncount(int actioncount) {
		this.actioncount = actioncount;
	}

	/**
	 * Display text for the same seven-card best hand that getbesthand builds.
	 */
	public String gethandstrength(int seat){

		int cardposition = 2*(seat);
		Card[] sevencards ={getFlopboard(0),
				getFlopboard(1),
				getFlopboard(2),
				getFlopboard(3),
				getFlopboard(4),
				getPlayerscards(cardposition),
				getPlayerscards(cardposition+1)};


		Hand PlayerHand = new Hand(Hand.PlayerBestHand(sevencards));
		return PlayerHand.display();
	}

	public int getMyseat() {
		return myseat;
	}

	public void setMyseat(int myseat) {
		this.myseat = myseat;
	}


	public String getClientIp() {
		return ClientIp;
	}

	public void setClientIp(String clientIp) {
		ClientIp = clientIp;
	}

	/**
	 * Returns the playerseat entry for the last seat with this name, or -1; the "" + prefix keeps
	 * a null name from throwing.
	 */
	public int findseatfromname(String prefname){
		int seat = -1;
		try{
			for(int i = 0; i < 10; i++)
				if((""+playersnames[i]).compareTo(prefname) == 0)
					seat = getPlayerseat()[i];
		}catch(Exception e){

		}
		return seat;
	}    

	/**
	 * Last seat from 0 to 9 whose address matches, or -1; the viewer slot is not searched.
	 */
	public int findseatfromip(String ip){
		int seat = -1;
		for(int i = 0; i < 10; i++)
			if((""+playersip[i]).compareTo(ip) == 0)
				seat = i;

		return seat;
	}    

	public boolean getIsgamestarted() {
		return isgamestarted;
	}

	public void setIsgamestarted(boolean isgamestarted) {
		this.isgamestarted = isgamestarted;
	}

	public int getPreviewbet() {
		return previewbet;
	}

	public void setPreviewbet(int previewbet) {
		this.previewbet = previewbet;
	}

	public int getPreviewbetminimum() {
		return previewbetminimum;
	}

	public void setPreviewbetminimum(int previewbetminimum) {
		this.previewbetminimum = previewbetminimum;
	}

	public int getPlayerwithoption() {
		return playerwithoption;
	}

	public void setPlayerwithoption(int playerwithoption) {
		this.playerwithoption = playerwithoption;
	}

	public void loggamestate(){
		GameStateFunctions GSF = new GameStateFunctions();
		GSF.loggamestate(this);

	}

	public String getLastaction() {
		return lastaction;
	}

	public void setLastaction(String lastaction) {
		this.lastaction = lastaction;
	}

	public int getTimetoplay() {
		return timetoplay;
	}

	public void setTimetoplay(int timetoplay) {
		this.timetoplay = timetoplay;
	}
	
	public int[] getPlayerrebuys() {
		return playerrebuys;
	}

	public void setPlayerrebuys(int[] playerrebuys) {
		this.playerrebuys = playerrebuys;
	}


	public Boolean getPreflatebuy() {
		return preflatebuy;
	}

	public void setPreflatebuy(Boolean preflatebuy) {
		this.preflatebuy = preflatebuy;
	}

	public Boolean getPrefrebuy() {
		return prefrebuy;
	}

	public void setPrefrebuy(Boolean prefrebuy) {
		this.prefrebuy = prefrebuy;
	}


	public int getStartstack() {
		return startstack;
	}
	public void setStartstack(int startstack) {
		this.startstack = startstack;
	}

	public int getBettingroundended() {
		return bettingroundended;
	}

	public void setBettingroundended(int bettingroundended) {
		this.bettingroundended = bettingroundended;
	}

	public int getBlindtimermins() {
		return blindtimermins;
	}

	public void setBlindtimermins(int blindtimermins) {
		this.blindtimermins = blindtimermins;
	}

	public boolean isBlindtimer() {
		return blindtimer;
	}

	public void setBlindtimer(boolean blindtimer) {
		this.blindtimer = blindtimer;
	}

	public int getBlindtimerlastcheck() {
		return blindtimerlastcheck;
	}

	public void setBlindtimerlastcheck(int blindtimerlastcheck) {
		this.blindtimerlastcheck = blindtimerlastcheck;
	}

	public int getBlindtimersecondsleft() {
		return blindtimersecondsleft;
	}

	public void setBlindtimersecondsleft(int blindtimersecondsleft) {
		this.blindtimersecondsleft = blindtimersecondsleft;
	}

	/**
	 * Seconds elapsed since the current blind level began, not seconds remaining.
	 */
	public int getBlindActualSecondsleft() {
		return (int)	(TimeFormatHelper.timenow()-blindtimerlastcheck);
	}

	public int getBlindround() {
		return blindround;
	}

	public void setBlindround(int blindround) {
		this.blindround = blindround;
	}

	public Boolean getPrefcentertable() {
		return prefcentertable;
	}

	public void setPrefcentertable(Boolean prefcentertable) {
		this.prefcentertable = prefcentertable;
	}

	public Boolean getPrefpickseat() {
		return prefpickseat;
	}

	public void setPrefpickseat(Boolean prefpickseat) {
		this.prefpickseat = prefpickseat;
	}

	public int getPrefupdatespeed() {
		return prefupdatespeed;
	}

	public void setPrefupdatespeed(int prefupdatespeed) {
		this.prefupdatespeed = prefupdatespeed;
	}


	public boolean isUpdateclients() {
		return updateclients;
	}

	public void setUpdateclients(boolean updateclients) {
		this.updateclients = updateclients;
	}

	/**
	 * Lists each seat's address once, starting at the seat to act and wrapping around the table,
	 * and skips sitting-out seats, empty addresses and the address server. It fills the list only
	 * while updateclients is set and then clears the flag, so later calls get an empty list until
	 * the next change. The viewer slot is not included.
	 */
	public List<String>getclientips(){
		List<String> clientlist = new ArrayList<String>();
		if(updateclients){
			int checkseat = getSeattoplay();
			for(int seat =0;seat<10;seat++){
				if(playersstatus[checkseat]!=SITOUT && playersip[checkseat].compareTo("")!=0 && playersip[checkseat].compareTo("server")!=0)
					clientlist.add(playersip[checkseat]);
				checkseat++;
				if(checkseat==10)
					checkseat=0;
			}
			updateclients = false;
			return clientlist;
		}
		return clientlist;
	}

	/**
	 * Replaces the viewer address in slot 10 unless it already holds this address or the address
	 * is server.
	 */
	public void setTableViewer(String ip){
		if(playersip[10].compareTo(ip)!=0&&ip.compareTo("server")!=0){
			playersip[10]=ip;
		}
	}

	public Boolean getPrefpotlimit() {
		return prefpotlimit;
	}

	public void setPrefpotlimit(Boolean prefpotlimit) {
		this.prefpotlimit = prefpotlimit;
	}    

	/**
	 * Debug text listing every layer for seats that are in, all in, folded or have status -1,
	 * followed by each layer's total.
	 */
	public String displaysidepots(){
		int pottotal = 0;

		String seatmsg="Player to act: "+getSeattoplay()+"\n";
		for(int seat=0;seat<10;seat++){
			if(getPlayersstatus()[seat] == INGAME || getPlayersstatus()[seat] == ALLIN || getPlayersstatus()[seat] == FOLDED || getPlayersstatus()[seat] == -1){
				for(int pot=0;pot<10;pot++){
					seatmsg+=" "+getPlayerpotvalues()[pot][seat];
					pottotal+=getPlayerpotvalues()[pot][seat];
				}
				seatmsg+=" cbet " + getPlayerscurrentbet()[seat]+" "+ getPlayersnames()[seat]+" OWNSPOT "+getPlayerspot()[seat]+"Status " + getPlayersstatus()[seat]+"\n";
			}
		}	

		for(int pot=0;pot<10;pot++){
			pottotal=0;
			for(int seat=0;seat<10;seat++){
				pottotal+=getPlayerpotvalues()[pot][seat];
			}	
			seatmsg+=" P"+pot+" "+pottotal;

		}

		seatmsg+="\n Active Pot #"+getActivepot();
	return seatmsg;
	}

	public String[] getPlayerlastaction() {
		return playerlastaction;
	}

	public void setPlayerlastaction(String[] playerlastaction) {
		this.playerlastaction = playerlastaction;
	}



	public boolean isPrefrealchips() {
		return prefrealchips;
	}

	public void setPrefrealchips(boolean prefrealchips) {
		this.prefrealchips = prefrealchips;
	}

	public void setPlayerTotalBets(int[] cb) {
		this.playertotalbets = cb;		
	}

	public int [] getPlayerTotalBets(){
		return playertotalbets;
	}

	/**
	 * Caches the serialized state; getJsongamestate builds it on first use if nothing has been
	 * cached yet.
	 */
	public void UpdateJsonGamestate(){

		jsongamestate = converttoJson(this).toString();
	}

	public String getJsongamestate() {
		if(jsongamestate == null)
			UpdateJsonGamestate();
		return jsongamestate;
	}

	public void setJsongamestate(String jsongamestate) {
		this.jsongamestate = jsongamestate;
	}

	public int getFixedsmall() {
		return fixedsmall;
	}

	public void setFixedsmall(int fixedsmall) {
		this.fixedsmall = fixedsmall;
	}

	public int getFixedbig() {
		return fixedbig;
	}

	public void setFixedbig(int fixedbig) {
		this.fixedbig = fixedbig;
	}

	public boolean isAmifree() {
		return amifree;
	}

	public void setAmifree(boolean amifree) {
		this.amifree = amifree;
	}

	public int getFreeGameLimit() {
		return FreeGameLimit;
	}

	public void setFreeGameLimit(int freeGameLimit) {
		FreeGameLimit = freeGameLimit;
	}
	public void setHandCount(int hand) {
		HandCount = hand;	
	}
	public int getHandcount() {
		return HandCount;
	}

	public long getActualtimelastplay() {
		return actualtimelastplay;
	}

	public void setActualtimelastplay(long actualtimelastplay) {
		this.actualtimelastplay = actualtimelastplay;
	}

}
