/*
 * Positions, labels, rotates and scales the children of a pre-built AndEngine Scene so that it
 * shows one poker-table snapshot taken from a GameState. Every item is addressed by a fixed child
 * index. An item is shown by setPosition to layout coordinates and hidden by moving it off camera
 * or back to its initial position. updatescene routes to updatescenehorz or
 * updatescenehorzcentertable; each first calls one of the setHorzontal... layout methods to fill
 * the seat and button coordinate fields, then runs a chain of Draw and Hide methods that each take
 * and return the same scene, so the layout call must come before the Draw calls that read those
 * fields. State kept between calls, such as the showdown stage and timer, cached pot, winnings and
 * hand-strength texts, the deal-button delay and the portrait flag, makes the result depend on the
 * run of updates and not only on the current snapshot.
 */
package co.uk.alrara.wifipokerfree;

import co.uk.alrara.tools.Logger;
import co.uk.alrara.tools.TimeFormatHelper;

import ellaza.Card;
import ellaza.GameState;

import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.entity.modifier.MoveModifier;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.scene.background.ColorBackground;
import org.anddev.andengine.entity.scene.background.SpriteBackground;
import org.anddev.andengine.entity.text.ChangeableText;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

/**
 * Holds no scene of its own: each public Draw or Hide method works on the Scene passed in and
 * returns it, so callers can chain them. From the constants below the child layout is 0-51 face-up
 * cards, 54-73 card backs two per seat, 148-157 nameplates, 158-187 name, stack and status texts
 * three per seat, 188-197 bet amounts, 198 pot text, 199-250 the local player's hole-card faces,
 * 251-252 their backs, 288-299 raise controls, 322-331 per-seat action texts and 333-337 board
 * backs.
 */
public class GameStateView
{
	// -------------------------------------------------------------------------------------------
	// Constants
	// -------------------------------------------------------------------------------------------

	// Viewer modes
	private static final int	HORIZONTAL			= 0;
	/**
	 * updatescene compares viewermode with HORZ and VERT, which carry the same values 0 and 1 as
	 * these two constants.
	 */
	private static final int	VERTICAL			= 1;
	
	/**
	 * Protected, so subclasses can reach them; every method here takes the Scene to work on as a
	 * parameter instead of reading this field.
	 */
	protected Scene				scene;
	protected Camera			mCamera;
	private SpriteBackground	mHorzBackground;
	private SpriteBackground	mVertBackground;

	private TextureRegion[]		mCardTextureRegion;
	/**
	 * Replaced by each updatescenehorz or updatescenehorzcentertable call. The initial empty
	 * GameState gives getMylastbet and the Draw methods an object to read before the first update
	 * arrives.
	 */
	private GameState			gamestate			= new GameState();

	private static final int	chip0				= 1;
	private static final int	chip1				= 5;
	private static final int	chip2				= 10;
	private static final int	chip3				= 25;
	private static final int	chip4				= 50;
	private static final int	chip5				= 100;
	private static final int	chip6				= 500;
	private static final int	chip7				= 1000;
	private static final int	chip8				= 5000;
	private static final int	chip9				= 10000;

	/**
	 * Chip denominations in ascending order, from 1 to 10000, one per chip texture region.
	 */
	private static final int[]	chipvalues			= { chip0, chip1, chip2, chip3,
			chip4, chip5, chip6, chip7, chip8, chip9	};

	/**
	 * First of ten nameplate children; seat i uses child NAMEPLATES + i, which gives 148 to 157.
	 */
	public static final int		NAMEPLATES			= 148;

	/**
	 * Marks the seat to play in DrawTurnBox, and DrawDealButton also places it at the DEAL button
	 * spot; rotatesprites shifts and turns it on the HD table.
	 */
	private static final int	TURNBOX				= 276;
	/**
	 * Dealer chip sprite; rotatesprites sets its rotation centre to (8, 8) before turning it.
	 */
	private static final int	DEALERBUTTON		= 277;
	private static final int	SINGLECHIPS			= 278;

	/**
	 * Bet button sprite. Its label is child 254, the fold button is 255 and the fold label is 256,
	 * as DrawBetFoldButtons shows.
	 */
	private static final int	BETFOLDJOINDEAL		= 253;
	/**
	 * Sprite placed at the same spot as the bet button; child BETFOLDJOINDEALFLASH + 1, which is
	 * 262, is placed at the fold button the same way.
	 */
	private static final int	BETFOLDJOINDEALFLASH	= 261;

	/**
	 * Player status codes as GameState reports them.
	 */
	private static final int	ALLIN				= 6;
	private static final int	FOLDED				= 3;
	/**
	 * NOTINGAME marks an empty seat: DrawPlayerBox, DrawNameStacks, Hideunseatedplayers and
	 * rotatesprites hide that seat's plate and texts.
	 */
	private static final int	NOTINGAME			= 0;
	/**
	 * A RECENTLYOUT seat still gets its bet text in DrawCurrentBets but no nameplate in
	 * DrawPlayerBox.
	 */
	private static final int	RECENTLYOUT			= 2;

	private static final int	INGAME				= 1;
	private static final int	JOINGAME			= 4;
	/**
	 * A seated player with SITOUT gets a greyed name, the SIT OUT status line and the JOIN button.
	 */
	private static final int	SITOUT				= 5;

	private static final int	HORZLOBBY			= 4;
	private static final int	HORZVIEWER			= 2;
	private static final int	VERTVIEWER			= 3;

	/**
	 * Values matched against viewermode in updatescene; only HORZ leads to any drawing.
	 */
	private static final int	VERT				= 1;
	private static final int	HORZ				= 0;

	/**
	 * Moved to the option holder's seat hotspot by DrawOption.
	 */
	private static final int	OPTIONFLAG			= 300;

	/**
	 * Indices of single text and button children used by the showdown, blind timer, best-hands,
	 * odds, cash-out and view-table helpers below.
	 */
	private static final int	WINNINGHANDS		= 301;
	private static final int	TIMEREMAIN			= 302;
	private static final int	DISPLAYBESTHANDS	= 303;
	private static final int	ODDSBUTTON			= 304;
	private static final int	DISPLAYODDS			= 305;
	private static final int	INFOTEXT2			= 306;
	private static final int	CASHOUT				= 307;
	private static final int	CASHOUTEXT			= 308;
	private static final int	VIEWTABLEBUTTON		= 309;
	private static final int	VIEWTABLETEXT		= 310;
	private static final int	SHOWDOWNTEXT		= 311;

	/**
	 * CALLTEXT + seat, 322 to 331, are the per-seat last-action labels written by
	 * DrawCallRaiseText and turned and shifted by rotatesprites.
	 */
	private static final int	CALLTEXTPLATE		= 312;
	private static final int	CALLTEXT			= 322;

	/**
	 * Ten winner-flag sprites, 265 to 274, one per seat.
	 */
	private static final int	WINNERFLAGS			= 265;

	/**
	 * Twelve raise-control children from 288. Each even offset is a button sprite and the odd
	 * offset after it is that button's label: 1 check or call, 3 small raise, 5 ten-times raise, 7
	 * all in.
	 */
	private static final int	RAISEBUTTONS		= 288;

	/**
	 * Face-up card sprites start at child 0, so a card's sprite index equals its
	 * Card.getImgvalue(). Each image exists once, so the same sprite serves the board and any
	 * player's revealed hand.
	 */
	private static final int	FACEUPALLPLAYERCARDS	= 0;
	private static final int	BLANKSALLPLAYERCARDS	= 74;
	/**
	 * Card backs for every seat: seat i uses children 54 + 2i and 55 + 2i, so seat 3 uses 60 and
	 * 61.
	 */
	private static final int	FOLDCARDSALLPLAYERCARDS	= 54;
	private static final int	TABLENUMBER			= 287;

	/**
	 * Two backs laid over the local player's own hole cards; they follow directly after the 52
	 * faces that start at PLAYERSHOLECARDS.
	 */
	private static final int	HOLECARDBACKS		= 251;

	/**
	 * Text child written and shown by gamestateschanged.
	 */
	private static final int	INFOSWEEP			= 275;

	/**
	 * Three texts per seat: NAMESTACK + 3i is the name, + 1 the stack and + 2 the status line, so
	 * seat 9 uses 185 to 187.
	 */
	private static final int	NAMESTACK			= 158;

	/**
	 * Five board-card backs, 333 to 337, one per board slot.
	 */
	private static final int	FLOPBACKS			= 333;

	private static final int	PLAYERNAME			= 332;

	/**
	 * Text used by DrawnCountDown for the auto-deal countdown between hands.
	 */
	private static final int	STARTCOUNTER		= 338;

	/**
	 * Pot text; Drawshowdown hides it with hideitem when a showdown begins.
	 */
	private static final int	CURRENTTOTALPOT		= 198;

	/**
	 * 52 face-up sprites for the local player's hole cards, index 199 plus the card's image value.
	 */
	private static final int	PLAYERSHOLECARDS	= 199;

	/**
	 * Ten per-seat bet or winnings texts, 188 to 197.
	 */
	private static final int	CURRENTBETAMOUNTS	= 188;

	/**
	 * Per-seat coordinate tables indexed by seat 0 to 9. The constructor fills defaults and each
	 * layout setter replaces the arrays wholesale rather than editing them.
	 */
	private int[]				seathotspotsx;
	private int[]				seathotspotsy;

	private int[]				dealerchipx;
	private int[]				dealerchipy;
	private int[]				currentbetx;
	private int[]				currentbety;
	/**
	 * Top-left of the first board card in the small layout; each later card steps 50 px right.
	 */
	private int					flopx;
	private int					flopy;
	/**
	 * Board origin for the HD table, where cards step 210 px in DrawFlopCardsBig2 and
	 * DrawUpdateFlop, or 143 px in DrawFlopCardsBig.
	 */
	private int					flopybig;
	private int					flopxbig;

	private int					joinx;
	private int					joiny;

	private int					betfoldx;
	private int					betfoldy;

	private int					betx;
	private int					bety;

	private int					foldx;
	private int					foldy;

	private int					serveripx;
	private int					serveripy;

	/**
	 * Raise-button origin. The full-table layout sets x to -738 so the 800 px slide in
	 * DrawRaiseButtons ends the first button at x = 62.
	 */
	private int					raisebuttonsx;
	private int					raisebuttonsy;
	/**
	 * Separate origins for the check, second raise and all-in buttons are read only by
	 * DrawRaiseClientPortraightButtons; the client layout sets them equal to the raise origin.
	 */
	private int					checkbuttonsx;
	private int					checkbuttonsy;

	private int					raisebuttons2x;
	private int					raisebuttons2y;
	private int					raisebuttonsallinx;
	private int					raisebuttonsalliny;

	private int					raisetextoffsetx;

	private int					dealbuttonx;

	private int					dealbuttony;

	/**
	 * Spots for the local player's two hole cards; DrawActiveHand puts the card with the lower
	 * image value at mycard1x.
	 */
	private int					mycard1x;
	private int					mycard2x;
	private int					mycardsy;
	private int					mycards2y;

	private int					totalpotx;
	private int					totalpoty;

	private int					turntextx;
	private int					turntexty;

	private int					showdownx;

	private int					showdowny;

	private int					infosweepx;
	private int					infosweepy;

	private int					playernamex;
	private int					playernamey;

	private int					timerremainx;
	private int					timerremainy;

	private int					winninghandbuttonx;
	private int					winninghandbuttony;

	/**
	 * True while the scene is turned 270 degrees for the portrait client. It makes the rotate and
	 * scale steps run once on entry and lets updatescenehorz undo them once on leaving.
	 */
	private boolean				portraightactivated;

	/**
	 * Value of TimeFormatHelper.timenow() at the last showdown text change; Drawshowdown waits
	 * until the clock passes this by more than 2 before it shows the next pot.
	 */
	private long				showdowntimer			= 0;

	/**
	 * 9 means the showdown sequence has not started; otherwise this is the index of the next pot
	 * to describe, counting down.
	 */
	private int					showdownstage			= 9;
	/**
	 * Lets scalepack run only once on the HD table display.
	 */
	private boolean				haveicheckedforscaling	= false;
	/**
	 * Gates the one-off card reset in the client view; on the HD table the sprites are rotated on
	 * every update while it is true.
	 */
	private boolean				gamestatechanged		= true;
	private boolean				rotateHD				= false;

	/**
	 * When set, empty seats show Seat N labels to a player who is not yet seated.
	 */
	private boolean				selectseat				= false;

	/**
	 * Works with updateseconds to decide whether DrawBetFoldButtons may show the bet and fold
	 * buttons.
	 */
	private boolean				showcheck				= true;

	/**
	 * In testing mode on the server the view takes the name of whichever player is to act.
	 */
	private boolean				testing					= false;
	private boolean				hdmode					= false;

	/**
	 * The bet amount the local player has lined up; getMylastbet lifts it to at least the current
	 * call.
	 */
	private int					mylastbet				= 0;

	private int					viewermode				= 0;
	/**
	 * Per-pot showdown texts cached so GameState is asked once per pot; an empty string means not
	 * fetched yet.
	 */
	private String[]			sidepottext				= { "", "", "", "", "", "", "", "", "", "" };

	/**
	 * Per-seat hand-strength texts, cached and cleared the same way as sidepottext.
	 */
	private String[]			handstrenghttext		= { "", "", "", "", "", "", "", "", "", "" };

	/**
	 * Per-seat showdown winnings, where -1 means not fetched yet. DrawCurrentBets fills them, and
	 * the winner-flag and join logic read them.
	 */
	private int[]				howmuchiwon				= { -1, -1, -1, -1, -1, -1, -1, -1, -1,
			-1											};

	/**
	 * updatescene draws only while this is false.
	 */
	private boolean				drawinginprogress		= false;

	private int					numberchipscreated		= 0;

	private int[]				mydisplayedchipvalues	= new int[200];
	/**
	 * The requested orientation set through setportraight; portraightactivated records whether the
	 * scene has actually been switched.
	 */
	private boolean				portraight;
	private String				mode					= null;
	private String				prefname				= null;
	private String				prefip					= null;

	private int					timepassed				= 0;

	/**
	 * Counts DrawBetFoldButtons calls since the buttons were last drawn; starting at 20 lets the
	 * first call draw at once.
	 */
	private int					updateseconds			= 20;

	/**
	 * Calls left before the DEAL button appears; DrawDealButton counts it down and reloads it with
	 * 20 or 7.
	 */
	private int					showdealdelay			= 4;

	private int					lostconnectiontimer		= 12;

	private boolean				serverstatus			= false;

	/**
	 * Shown as the table number by DrawTableNumber, where 0 is shown as 1.
	 */
	private int					serverip				= 998;
	private TextureRegion[]		mChipsTextureRegion		= new TextureRegion[10];
	private TextureRegion[]		mMiniChipsTextureRegion	= new TextureRegion[6];

	private int					myseat					= 5;

	private int					actioncount				= -1;

	private String				padding					= "";

	/**
	 * Not final: setCamerawidth and setCameraheight change them. Values the constructor derived
	 * from the defaults of 800 by 480 only change when a layout setter recomputes them.
	 */
	private int					CAMERA_WIDTH			= 800;

	private int					CAMERA_HEIGHT			= 480;

	/**
	 * Fills a default 800 by 480 layout. Each update path replaces most of it through a layout
	 * setter before drawing.
	 */
	public GameStateView()
	{
		// Seat hotspots go round the table: seats 0-2 along the top with x rising, 3-4 down the
		// right, 5-7 along the bottom with x falling, and 8-9 up the left at x = 0.
		seathotspotsx = new int[] { 135, 305, 465, 592, 592, 465, 305, 135, 0, 0 };
		seathotspotsy = new int[] { 36, 36, 36, 118, 235, 290, 290, 290, 240, 118 };


		dealerchipx = new int[] { 135, 305, 365, 464, 464, 365, 205, 131, 16, 16 };
		dealerchipy = new int[] { 46, 52, 46, 98, 203, 226, 226, 226, 192, 118 };


		currentbetx = new int[] { 180, 283, 443, 520, 530, 483, 333, 175, 105, 135 };
		currentbety = new int[] { 100, 98, 98, 150, 205, 233, 233, 233, 208, 150 };


		// 252 at the default width; at 50 px per card the five board cards start at 252, 302, 352,
		// 402 and 452.
		flopx = CAMERA_WIDTH / 2 - 148;
		flopy = 99;
		flopybig = CAMERA_HEIGHT - 155;
		flopxbig = 80;

		joinx = CAMERA_WIDTH / 2 - 64;
		joiny = CAMERA_HEIGHT - 101;
		betfoldx = 0;
		betfoldy = 352;

		betx = CAMERA_WIDTH - 128;
		bety = 0;
		foldx = 0;
		foldy = 0;

		serveripx = 592;
		serveripy = 310;

		raisebuttonsx = 30;
		raisebuttonsy = CAMERA_HEIGHT - 101;

		checkbuttonsx = 30;
		checkbuttonsy = CAMERA_HEIGHT - 101;

		raisebuttons2x = 30;
		raisebuttons2y = CAMERA_HEIGHT - 101;

		raisebuttonsallinx = 30;
		raisebuttonsalliny = CAMERA_HEIGHT - 101;

		raisetextoffsetx = 13;

		dealbuttonx = CAMERA_WIDTH / 2 - 48;

		dealbuttony = CAMERA_HEIGHT - 98;

		// my cards x and y
		mycard1x = CAMERA_WIDTH;
		// Own card spots default to the camera's far corner, off the visible area, until a layout
		// sets them.
		mycard2x = CAMERA_WIDTH;
		mycardsy = CAMERA_HEIGHT;
		mycards2y = CAMERA_HEIGHT;

		totalpotx = 90;
		totalpoty = 92;

		turntextx = 300;
		turntexty = 96;

		showdownx = 260;
		showdowny = CAMERA_HEIGHT / 2 - 36;

		infosweepx = CAMERA_WIDTH / 2 - 60;
		infosweepy = CAMERA_HEIGHT - 34;

		playernamex = 4;
		playernamey = CAMERA_HEIGHT - 34;

		timerremainx = 164;
		timerremainy = CAMERA_HEIGHT - 23;

		winninghandbuttonx = 16;
		winninghandbuttony = CAMERA_HEIGHT - 146;

		portraightactivated = false;
	}

	/**
	 * prefname is saved first because getMylastbet finds the player's seat by it, even between
	 * updates. While drawinginprogress is false, HORZ mode takes the centre-table path when the
	 * game prefers it and the plain horizontal path otherwise. VERT and other modes return the
	 * scene untouched.
	 */
	public Scene updatescene(Scene fragscene, GameState newgamestate, String playername, boolean amiserver)
	{
		prefname = playername;
		if (!drawinginprogress)
		{
			switch (viewermode)
			{
				case HORZ:
				{
					if (newgamestate.getPrefcentertable())
					{
						fragscene = updatescenehorzcentertable(fragscene, newgamestate, playername,
								amiserver);
					}
					else
					{
						fragscene = updatescenehorz(fragscene, newgamestate, playername, amiserver);
					}
					break;
				}
				case VERT:
				{
					break;
				}
				default:
				{
					// Any other viewer mode only clears the drawing flag.
					drawinginprogress = false;
				}
			}
		}

		return fragscene;
	}

	/**
	 * Vertical mode draws nothing and hands back the scene as it came.
	 */
	public Scene updatescenevert(Scene fragscene)
	{
		return fragscene;
	}

	/**
	 * Moves a child back to its initial position, which the class uses as the hidden spot, as the
	 * note in HideAllCards states for the cards.
	 */
	public void hideitem(Scene fragscene, int itemnumber)
	{
		fragscene.getChild(itemnumber).setPosition(fragscene.getChild(itemnumber).getInitialX(),
				fragscene.getChild(itemnumber).getInitialY());
	}

	public GameState getGamestate()
	{
		return gamestate;
	}

	public void setGamestate(GameState gamestate)
	{
		this.gamestate = gamestate;
	}

	public int getViewermode()
	{
		return viewermode;
	}

	public void setViewermode(int viewermode)
	{
		this.viewermode = viewermode;
	}

	/**
	 * Example: mylastbet 20 with a call of 50 becomes 50 and is copied into GameState's preview
	 * bet, while 80 with a call of 50 stays 80 and leaves the preview alone. If the comparison
	 * throws, the catch repeats the lookup and assigns the call without comparing; a second
	 * failure there leaves the method by that exception.
	 */
	public int getMylastbet()
	{
		try
		{
			if (mylastbet < gamestate.getPlayerCall(gamestate.findseatfromname(prefname)))
			{
				mylastbet = gamestate.getPlayerCall(gamestate.findseatfromname(prefname));
				gamestate.setPreviewbet(mylastbet);
			}
		}
		catch (Exception e)
		{
			mylastbet = gamestate.getPlayerCall(gamestate.findseatfromname(prefname));
			gamestate.setPreviewbet(mylastbet);
		}
		return mylastbet;
	}

	public void setMylastbet(int mylastbet)
	{
		this.mylastbet = mylastbet;
	}

	public boolean isServerstatus()
	{
		return serverstatus;
	}

	public void setServerstatus(boolean serverstatus)
	{
		this.serverstatus = serverstatus;
	}

	public void setTesting(boolean testing)
	{
		this.testing = testing;
	}

	/**
	 * Writes the text into INFOSWEEP and moves it to the info position of the current layout;
	 * DrawUpdateFlop uses this to show SHOWDOWN.
	 */
	public Scene gamestateschanged(Scene fragscene, String text)
	{
		ChangeableText actiontext = (ChangeableText) fragscene.getChild(INFOSWEEP);
		actiontext.setText("" + text);
		fragscene.getChild(INFOSWEEP).setPosition(infosweepx, infosweepy);

		return fragscene;
	}

	// -------------------------------------------------------------------------------------------
	// Update Scene Horz
	// -------------------------------------------------------------------------------------------
	public Scene updatescenehorz(Scene fragscene, GameState newgamestate, String playername,
			boolean amiserver)
	{

		// The new snapshot becomes the one that every Draw method below reads.
		gamestate = newgamestate;
		// On the server in testing mode, playername is replaced by the name at the seat to play,
		// so the controls follow whoever is to act. This is skipped when the table has no players.
		if ((testing) && (amiserver))
		{
			if (gamestate.getNumberplayers() > 0)
			{
				playername = gamestate.getPlayersnames()[gamestate.getSeattoplay()];
			}
		}

		// Leaving portrait sets rotation 0 on every child and scale 1 on the hole-card faces and
		// both backs, PLAYERSHOLECARDS through HOLECARDBACKS + 1. This reverses what
		// updatescenehorzcentertable applied.
		if (portraightactivated)
		{
			// Undo the portrait layout
			fragscene.setBackground(new ColorBackground(0, 0.6f, 0.3f));

			portraightactivated = false;
			for (int i = 0; i < fragscene.getChildCount(); i++)
			{
				fragscene.getChild(i).setRotation(0);
			}
			for (int i = PLAYERSHOLECARDS; i < HOLECARDBACKS + 2; i++)
			{
				fragscene.getChild(i).setScale(1);
			}

			fragscene.getChild(HOLECARDBACKS).setScale(1);
			fragscene.getChild(HOLECARDBACKS + 1).setScale(1);

			setHorzontalFullgamemode();
		}
		// The full-table layout is applied on every call, so the coordinate fields are current
		// before the Draw chain reads them.
		setHorzontalFullgamemode();

		// With real chips the bet texts, pot text, board-back clearing and cash-out are left out.
		// In the other branch Drawshowdown runs after DrawTotalPot, so its hiding of the pot text
		// at the start of a showdown wins.
		if (gamestate.isPrefrealchips())
		{
			Scene TempScene = fragscene;
			TempScene = Drawshowdown(TempScene);

			TempScene = DrawPlayerBox(TempScene);
			TempScene = DrawTurnBox(TempScene);
			TempScene = DrawNameStacks(TempScene, playername);
			TempScene = DrawFlopCards(TempScene);
			// DrawActiveHand parks all 52 hole-card faces before showing two, and HideHoleComplete
			// later parks them again if the player is out of the hand; that order must be kept.
			TempScene = DrawActiveHand(TempScene, playername);
			TempScene = DrawBetFoldButtons(TempScene, playername);

			TempScene = DrawJoinButton(TempScene, playername);
			TempScene = DrawDealButton(TempScene, playername, amiserver);
			TempScene = DrawWinnerFlags(TempScene);
			TempScene = DrawDealerChip(TempScene);
			TempScene = DrawTableNumber(TempScene);
			TempScene = DrawCallRaiseText(TempScene, playername);

			TempScene = HideHoleComplete(TempScene, playername);
			TempScene = DrawViewTableButton(TempScene, playername);
			TempScene = DrawRaiseButtons(TempScene, playername);
			TempScene = ShowAllPlayerCards(TempScene, 26);
			TempScene = DrawWhosTurn(TempScene, playername);
			TempScene = DrawTimerRemain(TempScene);
			TempScene = Drawwinninghandsbutton(TempScene);
			TempScene = DrawnPlayerName(TempScene, playername);
			fragscene = TempScene;

		}
		else
		{
			// Board backs are cleared before DrawFlopCards moves the face-up board cards into
			// place.
			fragscene = HideFlopBacks(fragscene);

			Scene TempScene = fragscene;
			TempScene = DrawPlayerBox(TempScene);
			TempScene = DrawTurnBox(TempScene);
			TempScene = DrawNameStacks(TempScene, playername);
			TempScene = DrawFlopCards(TempScene);
			// At showdown DrawCurrentBets fills the howmuchiwon cache that DrawWinnerFlags reads
			// below, so it must run first.
			TempScene = DrawCurrentBets(TempScene);
			TempScene = DrawTotalPot(TempScene);

			TempScene = Drawshowdown(TempScene);

			TempScene = DrawActiveHand(TempScene, playername);
			TempScene = DrawBetFoldButtons(TempScene, playername);
			TempScene = DrawJoinButton(TempScene, playername);
			TempScene = DrawDealButton(TempScene, playername, amiserver);
			TempScene = DrawWinnerFlags(TempScene);
			TempScene = DrawDealerChip(TempScene);
			TempScene = DrawTableNumber(TempScene);
			TempScene = DrawCallRaiseText(TempScene, playername);
			TempScene = HideHoleComplete(TempScene, playername);
			TempScene = DrawViewTableButton(TempScene, playername);

			TempScene = DrawRaiseButtons(TempScene, playername);
			TempScene = ShowAllPlayerCards(TempScene, 26);

			TempScene = DrawWhosTurn(TempScene, playername);
			TempScene = DrawTimerRemain(TempScene);
			// DrawCashout is called only on this path without real chips.
			TempScene = DrawCashout(TempScene, playername);
			TempScene = Drawwinninghandsbutton(TempScene);
			TempScene = DrawnPlayerName(TempScene, playername);
			fragscene = TempScene;
		}
		return fragscene;
	}

	// -------------------------------------------------------------------------------------------
	// Update Scene Horz Centre Table
	// -------------------------------------------------------------------------------------------
	public Scene updatescenehorzcentertable(Scene fragscene, GameState newgamestate, String playername,
			boolean amiserver)
	{

		gamestate = newgamestate;
		if ((testing) && (amiserver))
		{
			if (gamestate.getNumberplayers() > 0)
			{
				playername = gamestate.getPlayersnames()[gamestate.getSeattoplay()];
			}
		}
		// A name of "table" marks the shared table display: it draws every seat, the board, pot
		// and countdown, and it never calls DrawActiveHand.
		if (playername.compareTo("table") == 0)
		{
			if (!newgamestate.isPrefrealchips())
			{
				fragscene = DrawCurrentBets(fragscene);
				fragscene = DrawTotalPot(fragscene);
			}
			fragscene = Drawshowdown(fragscene);

			fragscene = DrawPlayerBox(fragscene);

			fragscene = DrawTimerRemain(fragscene);

			fragscene = DrawNameStacks(fragscene, playername);

			// HD path: scale the sprites once, switch to the large-coordinate layout, hide empty
			// seats' plates, deal the board at double size, space seat cards 96 px apart and label
			// open seats.
			if (hdmode)
			{
				if (!haveicheckedforscaling)
				{
					fragscene = scalepack(fragscene);
					haveicheckedforscaling = true;
				}
				setHorzontalFullgamemodeHD();
				fragscene = Hideunseatedplayers(fragscene);
				fragscene = DrawFlopCardsBig2(fragscene);
				fragscene = ShowAllPlayerCards(fragscene, 96);
				fragscene = DrawOpenSeats(fragscene);
				fragscene = DrawWinnerFlagsHD(fragscene);
			}
			else
			{
				setHorzontalFullgamemode();
				fragscene = DrawFlopCards(fragscene);
				fragscene = ShowAllPlayerCards(fragscene, 26);
				fragscene = DrawWinnerFlags(fragscene);
			}
			fragscene = DrawnCountDown(fragscene);

			fragscene = DrawCallRaiseText(fragscene, playername);
			fragscene = DrawDealButton(fragscene, playername, amiserver);
			fragscene = DrawBetFoldButtons(fragscene, playername);
			fragscene = DrawTurnBox(fragscene);
			fragscene = DrawDealerChip(fragscene);
			fragscene = DrawTableNumber(fragscene);
			fragscene = HideHoleComplete(fragscene, playername);
			fragscene = DrawWhosTurn(fragscene, playername);
			fragscene = DrawTimerRemain(fragscene);
			// rotatesprites shifts the turn box and seat texts from their current spots, so it
			// relies on the Draw calls above having set those spots earlier in the same pass.
			if (hdmode)
			{
				if (gamestatechanged)
				{
					gamestatechanged = true;
					rotatesprites(fragscene, gamestate.getSeattoplay());
				}
			}
		}
		else
		{
			// A seated player on a device in portrait orientation gets a controls-only view turned
			// 270 degrees.
			if ((portraight) && (newgamestate.findseatfromname(playername) != -1))
			{
				Logger.d("GSV Portraight on");

				// Applied once on entry: green background, every child turned to 270 degrees,
				// hole-card faces scaled 3 and the two backs scaled 3.2. updatescenehorz undoes
				// this.
				if (!portraightactivated)
				{
					fragscene.setBackground(new ColorBackground(0, 0.6f, 0.3f));

					portraightactivated = true;
					int i;
					for (i = 0; i < fragscene.getChildCount(); i++)
					{
						fragscene.getChild(i).setRotation(270);
					}
					for (i = PLAYERSHOLECARDS; i < HOLECARDBACKS + 2; i++)
					{
						fragscene.getChild(i).setScale(3);
					}

					fragscene.getChild(HOLECARDBACKS).setScale(3.2f);
					fragscene.getChild(HOLECARDBACKS + 1).setScale(3.2f);

				}
				// Table items are cleared and the portrait layout is set before any Draw call
				// reads its coordinates.
				fragscene = Hideoddhandsbuttons(fragscene);
				fragscene = hideallbutcontrols(fragscene);
				setHorzontalPortraightClientgamemode();
				fragscene = HideAllCards(fragscene);

				if (!newgamestate.isPrefrealchips())
				{
					fragscene = DrawTotalPot(fragscene);
				}

				fragscene = DrawBetFoldButtons(fragscene, playername);
				fragscene = DrawTableNumber(fragscene);
				fragscene = DrawJoinButton(fragscene, playername);
				fragscene = DrawActiveHand(fragscene, playername);

				fragscene = DrawWhosTurn(fragscene, playername);
				fragscene = DrawTimerRemain(fragscene);
				fragscene = DrawCallRaiseText(fragscene, playername);
				fragscene = DrawDealButton(fragscene, playername, amiserver);
				fragscene = DrawRaiseClientPortraightButtons(fragscene, playername);
				fragscene = Colourbackground(fragscene, playername);
				fragscene = DrawnPlayerName(fragscene, playername);

			}
			else
			{

				// At showdown a landscape client gets the full table view, with the board backs
				// removed and its own card backs moved aside so the faces show.
				if (gamestate.getBettinground() == 4)
				{
					fragscene = updatescenehorz(fragscene, newgamestate, playername, amiserver);
					fragscene = HideFlopBacks(fragscene);
					fragscene = ShowMeMyCards(fragscene);
				}
				else
				{
					// The own-card spots are reset and covered with backs once per raised
					// gamestatechanged flag; setGamestatechanged(true) makes this happen again on
					// the next client update.
					if (gamestatechanged)
					{
						gamestatechanged = false;
						mycard1x = CAMERA_WIDTH / 2 - 96;
						mycard2x = CAMERA_WIDTH / 2 - 0;
						mycardsy = 322;
						fragscene = HideMyCards(fragscene);
					}
					fragscene = hideallbutcontrols(fragscene);
					setHorzontalFullClientgamemode();
					fragscene = HideAllCards(fragscene);

					if (!newgamestate.isPrefrealchips())
					{
						fragscene = DrawTotalPot(fragscene);
					}
					fragscene = HideCurrentbets(fragscene);
					if (gamestate.getBettinground() == 4)
					{
						fragscene = ShowAllPlayerCards(fragscene, 26);
					}

					fragscene = DrawBetFoldButtons(fragscene, playername);
					fragscene = DrawJoinButton(fragscene, playername);
					fragscene = DrawDealButton(fragscene, playername, amiserver);
					fragscene = DrawTableNumber(fragscene);
					fragscene = DrawWinnerFlags(fragscene);

					fragscene = DrawWhosTurn(fragscene, playername);
					fragscene = DrawTimerRemain(fragscene);
					fragscene = DrawActiveHand(fragscene, playername);
					fragscene = DrawRaiseClientButtons(fragscene, playername);
					fragscene = DrawFlopBacks(fragscene);
					// Between hands the client also shows the seat plates and name texts.
					if (gamestate.getBettinground() == 5)
					{
						fragscene = DrawPlayerBox(fragscene);

						fragscene = DrawNameStacks(fragscene, playername);
					}

					fragscene = Drawwinninghandsbutton(fragscene);

					fragscene = DrawnPlayerName(fragscene, playername);
				}
			}
		}
		return fragscene;
	}

	/**
	 * Green background when the seat to play is this player's seat and black otherwise; if both
	 * lookups return -1 they also match and give green.
	 */
	public Scene Colourbackground(Scene fragscene, String playername)
	{
		if (gamestate.getSeattoplay() == gamestate.findseatfromname(playername))
		{
			fragscene.setBackground(new ColorBackground(0, 0.6f, 0.3f));
		}
		else
		{
			fragscene.setBackground(new ColorBackground(0, 0, 0));
		}
		return fragscene;
	}

	/**
	 * Parks the odds and winning-hands buttons 128 px below the bottom edge.
	 */
	public Scene Hideoddhandsbuttons(Scene fragscene)
	{
		fragscene.getChild(ODDSBUTTON).setPosition(CAMERA_WIDTH, CAMERA_HEIGHT + 128);
		fragscene.getChild(WINNINGHANDS).setPosition(CAMERA_WIDTH, CAMERA_HEIGHT + 128);
		return fragscene;
	}

	/**
	 * Only between hands (round 5) does it show the auto-deal countdown, 64 px up and left of the
	 * centre; in other rounds the text is parked at the corner.
	 */
	public Scene DrawnCountDown(Scene fragscene)
	{
		ChangeableText actiontext = (ChangeableText) fragscene.getChild(STARTCOUNTER);
		if (gamestate.getBettinground() == 5)
		{
			actiontext.setText("Auto deal in\n    " + TimeFormatHelper.formatTime(gamestate.getTimertoplay()));
			actiontext.setPosition(CAMERA_WIDTH / 2 - 64, CAMERA_HEIGHT / 2 - 64);
		}
		else
		{
			actiontext.setPosition(CAMERA_WIDTH, CAMERA_HEIGHT);
		}
		return fragscene;
	}

	/**
	 * Shows the player's name and stack at the layout's player-name spot, for example name plus "
	 * $1500". An unseated name hides the text 200 px below the screen.
	 */
	public Scene DrawnPlayerName(Scene fragscene, String playername)
	{
		int myseat = gamestate.findseatfromname(playername);
		ChangeableText actiontext = (ChangeableText) fragscene.getChild(PLAYERNAME);
		if (myseat > -1)
		{
			actiontext.setText(playername + " $" + gamestate.getPlayersstack()[myseat]);
			actiontext.setPosition(playernamex, playernamey);
		}
		else
		{
			actiontext.setPosition(CAMERA_WIDTH, CAMERA_HEIGHT + 200);
		}

		return fragscene;
	}

	/**
	 * Parks all five board backs below and right of the screen.
	 */
	public Scene HideFlopBacks(Scene fragscene)
	{

		for (int k = 0; k < 5; k++)
		{
			fragscene.getChild(FLOPBACKS + k).setPosition(CAMERA_WIDTH, CAMERA_HEIGHT + 200);
		}
		return fragscene;
	}

	/**
	 * Board backs for clients: round 1 shows three, round 2 four, round 3 five, round 4 swaps the
	 * backs for face-up cards, and round 0 hides them. When only one player is left at showdown,
	 * the round from getBettingroundended is used instead; for example, a value of 2 leaves four
	 * backs.
	 */
	public Scene DrawFlopBacks(Scene fragscene)
	{
		int usebetround = gamestate.getBettinground();
		if ((usebetround == 4) && (gamestate.numberplayersingameallin() == 1))
		{
			usebetround = gamestate.getBettingroundended();
		}
		// Round 5 always maps to case 0, which hides the backs.
		if (gamestate.getBettinground() == 5)
		{
			usebetround = 0;
		}

		switch (usebetround)
		{
			case 0:
			{
				fragscene = HideFlopBacks(fragscene);
				break;
			}
			case 1:
			{
				for (int i = 0; i < 3; i++)
				{
					// Slot i sits at flopx + 50 i, so at flopx 252 the three backs land at 252,
					// 302 and 352.
					fragscene.getChild(i + FLOPBACKS).setPosition(flopx + (i * 50), flopy);

				}
				break;
			}
			case 2:
			{
				for (int i = 0; i < 4; i++)
				{
					fragscene.getChild(i + FLOPBACKS).setPosition(flopx + (i * 50), flopy);

				}
				break;
			}
			case 3:
			{
				for (int i = 0; i < 5; i++)
				{
					fragscene.getChild(i + FLOPBACKS).setPosition(flopx + (i * 50), flopy);

				}
				break;
			}
			case 4:
			{
				for (int k = 0; k < 5; k++)
				{

					Card mycards = gamestate.getFlopboard(k);

					fragscene.getChild(FLOPBACKS + k).setPosition(CAMERA_WIDTH,
							CAMERA_HEIGHT + 200);
					// The face-up sprite index is the card's image value because face-up cards
					// start at child 0.
					int imgnumber = FACEUPALLPLAYERCARDS + mycards.getImgvalue();
					fragscene.getChild(imgnumber).setPosition(+flopx + (k * 50), flopy);
				}
				break;
			}
		}

		return fragscene;
	}

	/**
	 * Per-seat last-action labels from GameState; between hands the loop is skipped, so labels
	 * keep their last text. A label sits 5 px above the bet spot when the seat has chips out and 2
	 * px below it otherwise, plus -10 in HD. For example, seat 0 with bet spot (164, 112) and a
	 * bet goes to (160, 107).
	 */
	public Scene DrawCallRaiseText(Scene fragscene, String playername)
	{
		ChangeableText calltext;

		int padding = 0;
		if (hdmode)
		{
			padding = -10;
		}
		if (gamestate.getBettinground() != 5)
		{
			for (int i = 0; i < 10; i++)
			{

				calltext = (ChangeableText) fragscene.getChild(CALLTEXT + i);

				if (gamestate.getPlayerscurrentbet()[i] > 0)
				{
					calltext.setPosition(currentbetx[i] - 4, currentbety[i] - 5 + padding);
				}
				else
				{
					calltext.setPosition(currentbetx[i] - 4, 2 + currentbety[i] + padding);
				}
				calltext.setText("" + gamestate.getPlayerlastaction()[i]);
				// Pre-flop the blinds are labelled. SMALL needs both the small-blind seat and a
				// bet equal to the small blind, so a blind seat whose bet has changed keeps its
				// action text.
				if (gamestate.getBettinground() == 0)
				{
					if (gamestate.getPlayerscurrentbet()[i] == gamestate.getSmall())
					{
						if (gamestate.getPlayersmall() == i)
						{
							calltext.setText("SMALL");
						}
					}
					if (gamestate.getPlayerscurrentbet()[i] == gamestate.getBig())
					{
						if (gamestate.getPlayerbig() == i)
						{
							calltext.setText("BIG");
						}
					}
				}

				// Labels are blanked at showdown and in portrait.
				if ((gamestate.getBettinground() == 4) || (portraightactivated))
				{
					calltext.setText("");
				}

			}
		}

		// The player to act sees no label on their own seat; this step runs even between hands.
		int myseat = gamestate.findseatfromname(playername);
		if (myseat == gamestate.getSeattoplay())
		{

			calltext = (ChangeableText) fragscene.getChild(CALLTEXT + myseat);
			calltext.setText("");
		}
		return fragscene;
	}

	/**
	 * Cycles the showdown text through the pots while round 4 lasts. The first call, with stage 9,
	 * shows the active pot, hides the pot text and counts down. Later calls wait until timenow
	 * passes the last change by more than 2, show the next lower pot, and wrap from -1 back to the
	 * active pot. With active pot 2 the order is 2, 1, 0, 2, 1, 0. Outside round 4 the text is
	 * hidden, the caches are cleared and the stage is reset to 9.
	 */
	public Scene Drawshowdown(Scene fragscene)
	{
		if (gamestate.getBettinground() == 4)
		{
			ChangeableText showdowntext = (ChangeableText) fragscene.getChild(SHOWDOWNTEXT);
			if ((showdowntimer + 2) < TimeFormatHelper.timenow())
			{
				if (showdownstage != 9)
				{
					showdowntimer = TimeFormatHelper.timenow();
					showdowntext.setPosition(showdownx, showdowny);
					if (showdownstage == -1)
					{
						showdownstage = gamestate.getActivepot();
					}
					// With one player left there is no pot breakdown, only Everyone Folded.
					if (gamestate.numberplayersingameallin() == 1)
					{
						showdowntext.setText("    Everyone Folded");
					}
					else
					{
						// Pot text is fetched from GameState once per pot and taken from
						// sidepottext afterwards.
						if (sidepottext[showdownstage].compareTo("") == 0)
						{
							Logger.d("GSV drawshowdown get sidepottext");
							sidepottext[showdownstage] = gamestate.getSidePotText(showdownstage);
							showdowntext.setText(sidepottext[showdownstage]);
						}
						else
						{
							showdowntext.setText(sidepottext[showdownstage]);
						}
					}
					showdownstage--;
				}
			}
			// Runs after the timed branch, so on the first call of a showdown this is the block
			// that fires.
			if (showdownstage == 9)
			{
				showdowntimer = TimeFormatHelper.timenow();
				showdowntext.setPosition(showdownx, showdowny);
				Logger.d("Showing Show down checking pot! " + gamestate.getActivepot());
				showdownstage = gamestate.getActivepot();
				if (gamestate.numberplayersingameallin() == 1)
				{
					showdowntext.setText("        Everyone Folded");
				}
				else
				{
					if (sidepottext[showdownstage].compareTo("") == 0)
					{
						Logger.d("GSV drawshowdown get sidepottext");
						sidepottext[showdownstage] = gamestate.getSidePotText(showdownstage);
						showdowntext.setText(sidepottext[showdownstage]);
					}
					else
					{
						showdowntext.setText(sidepottext[showdownstage]);
					}

				}
				showdownstage--;
				hideitem(fragscene, CURRENTTOTALPOT);
			}

		}
		else
		{
			hideitem(fragscene, SHOWDOWNTEXT);
			// Caches are cleared only when pot 0 has text, which holds after any showdown that
			// described pots.
			if (sidepottext[0].compareTo("") != 0)
			{
				for (int i = 0; i < 10; i++)
				{
					sidepottext[i] = "";
					howmuchiwon[i] = -1;
					handstrenghttext[i] = "";
				}
			}
			showdownstage = 9;
			showdowntimer = TimeFormatHelper.timenow();
		}
		return fragscene;
	}

	/**
	 * Winning-hands button at the layout's spot, with the odds button 64 px to its right.
	 */
	public Scene Drawwinninghandsbutton(Scene fragscene)
	{

		fragscene.getChild(WINNINGHANDS).setPosition(winninghandbuttonx, winninghandbuttony);
		fragscene.getChild(ODDSBUTTON).setPosition(winninghandbuttonx + 64, winninghandbuttony);

		return fragscene;
	}

	/**
	 * cancashin is the stack divided by one more than the starting stack, using integer division;
	 * the +1 keeps a zero start stack from dividing by zero. For example, stack 2500 and start
	 * 1000 give 2500 / 1001 = 2. An unseated name throws on the array index and gives 0.
	 */
	public Scene DrawCashout(Scene fragscene, String playername)
	{
		int cancashin = 0;
		try
		{
			cancashin = gamestate.getPlayersstack()[gamestate.findseatfromname(playername)]
					/ (gamestate.getStartstack() + 1);
		}
		catch (Exception e)
		{
			cancashin = 0;
		}

		ChangeableText cashouttext = (ChangeableText) fragscene.getChild(CASHOUTEXT);
		// Shown only with rebuys on, at showdown, when at least one buy-in can be cashed and this
		// player is the next seat with chips after the dealer. Every other case parks the button
		// and text at the corner.
		if (gamestate.getPrefrebuy())
		{
			if (gamestate.getBettinground() == 4)
			{
				if (cancashin > 0)
				{
					if (gamestate.findseatfromname(playername) == gamestate
							.getnextseatwithplayerandchips(gamestate.getDealer()))
					{
						fragscene.getChild(CASHOUT).setPosition(8, raisebuttonsy);
						cashouttext.setPosition(46, raisebuttonsy + 12);

						cashouttext.setText("CASHOUT \n    " + cancashin + " \nBUY  INS");
					}
					else
					{
						fragscene.getChild(CASHOUT).setPosition(CAMERA_WIDTH, CAMERA_HEIGHT);
						cashouttext.setPosition(CAMERA_WIDTH, CAMERA_HEIGHT);
					}
				}
				else
				{
					fragscene.getChild(CASHOUT).setPosition(CAMERA_WIDTH, CAMERA_HEIGHT);
					cashouttext.setPosition(CAMERA_WIDTH, CAMERA_HEIGHT);
				}
			}
			else
			{
				fragscene.getChild(CASHOUT).setPosition(CAMERA_WIDTH, CAMERA_HEIGHT);
				cashouttext.setPosition(CAMERA_WIDTH, CAMERA_HEIGHT);
			}
		}
		else
		{
			fragscene.getChild(CASHOUT).setPosition(CAMERA_WIDTH, CAMERA_HEIGHT);
			cashouttext.setPosition(CAMERA_WIDTH, CAMERA_HEIGHT);
		}
		return fragscene;
	}

	/**
	 * Hides the view-table button and text for seated players; for unseated names their positions
	 * are left as they are.
	 */
	public Scene DrawViewTableButton(Scene fragscene, String playername)
	{
		ChangeableText cashouttext = (ChangeableText) fragscene.getChild(VIEWTABLETEXT);
		if (gamestate.findseatfromname(playername) != -1)
		{
			cashouttext.setPosition(CAMERA_WIDTH, CAMERA_HEIGHT);
			fragscene.getChild(VIEWTABLEBUTTON).setPosition(CAMERA_WIDTH, CAMERA_HEIGHT);
		}
		return fragscene;
	}

	/**
	 * INFOTEXT2 is rewritten and moved to turntextx, turntexty on every call, whatever the round.
	 */
	public Scene DrawWhosTurn(Scene fragscene, String playername)
	{
		String drawtext;

		if (gamestate.getBettinground() == 5)
		{
			drawtext = "";
		}
		else
		{
			if (gamestate.getBettinground() == 4)
			{
				if (gamestate.getnextseatwithplayerandchips(gamestate.getDealer()) != gamestate
						.findseatfromname(playername))
				{
					drawtext = gamestate
							.getPlayersnames()[gamestate
							.getnextseatwithplayerandchips(gamestate.getDealer())] + " To Deal ";
				}
				else
				{
					drawtext = "";
				}
			}
			else
			{
				if (gamestate.getSeattoplay() != gamestate.findseatfromname(playername))
				{
					drawtext = gamestate.getPlayersnames()[gamestate.getSeattoplay()] + " To Play ";
				}
				else
				{
					drawtext = "";
				}
			}
			drawtext = "";
		}
		// The text child is looked up by fixed index like every other item, so the caller's scene
		// must contain it.
		ChangeableText actiontext = (ChangeableText) fragscene.getChild(INFOTEXT2);
		actiontext.setText("" + drawtext);
		actiontext.setPosition(turntextx, turntexty);
		return fragscene;
	}

	/**
	 * Clears the text first, so turning the blind timer off blanks it. With the timer on it reads,
	 * for example, "10 Minute Blinds 25 / 50" at the timer position.
	 */
	public Scene DrawTimerRemain(Scene fragscene)
	{
		ChangeableText actiontext = (ChangeableText) fragscene.getChild(TIMEREMAIN);
		actiontext.setText("");
		int blindlevelmins = gamestate.getBlindtimermins();
		int blindlevelseconds = gamestate.getBlindtimersecondsleft();
		int totalmins = (blindlevelmins * 60) - blindlevelseconds;
		totalmins = totalmins / 60;
		totalmins++;

		if (gamestate.isBlindtimer())
		{
			actiontext.setText(gamestate.getBlindtimermins() + " Minute Blinds " + gamestate.getSmall() + " / " + gamestate.getBig());
			actiontext.setPosition(timerremainx, timerremainy);
		}
		return fragscene;
	}

	/**
	 * Flags the seat holding the option. An out-of-range seat index lands in the catch, which
	 * parks the flag and prints the trace; a value of -1 leaves the flag where it was.
	 */
	public Scene DrawOption(Scene fragscene)
	{
		if (gamestate.getPlayerwithoption() > -1)
		{
			try
			{
				fragscene.getChild(OPTIONFLAG).setPosition(
						seathotspotsx[gamestate.getPlayerwithoption()],
						seathotspotsy[gamestate.getPlayerwithoption()]);
			}
			catch (Exception e)
			{
				fragscene.getChild(OPTIONFLAG).setPosition(CAMERA_WIDTH, CAMERA_HEIGHT);
				e.printStackTrace();
			}
		}
		return fragscene;
	}

	/**
	 * A server value of 0 is shown as table 1; every other value is shown as it is.
	 */
	public Scene DrawTableNumber(Scene fragscene)
	{
		int tablenumber = getServerip();
		if (tablenumber == 0)
		{
			tablenumber = 1;
		}
		ChangeableText actiontext = (ChangeableText) fragscene.getChild(TABLENUMBER);
		actiontext.setText("Table: " + tablenumber + " \n   ");
		actiontext.setPosition(serveripx, serveripy);
		return fragscene;
	}

	/**
	 * While it is this player's turn before showdown, shows the check or call, raise, ten-times
	 * raise and all-in controls; otherwise parks all twelve raise children. The controls are
	 * rebuilt only while the first button sits at x == CAMERA_WIDTH, its parked spot, so a running
	 * slide is not restarted on every call.
	 */
	public Scene DrawRaiseButtons(Scene fragscene, String playername)
	{
		if ((gamestate.findseatfromname(playername) == gamestate.getSeattoplay())
				&& (gamestate.getBettinground() != 4) && (gamestate.getBettinground() != 5))
		{
			if (fragscene.getChild(RAISEBUTTONS).getX() == CAMERA_WIDTH)
			{
				ChangeableText raisetext = (ChangeableText) fragscene.getChild(RAISEBUTTONS + 1);

				raisetext.setScale(1);
				// Both branches pick Check when the call is 0 and Call otherwise.
				if (mylastbet > gamestate.getPlayerCall(gamestate.getSeattoplay()))
				{
					if (gamestate.getPlayerCall(gamestate.getSeattoplay()) == 0)
					{
						raisetext.setText("   Check");
					}
					else
					{
						raisetext.setText("   Call");
					}
					raisetext.setPosition(raisebuttonsx + 13, raisebuttonsy + 16);
				}
				else
				{
					if (gamestate.getPlayerCall(gamestate.getSeattoplay()) == 0)
					{
						raisetext.setText("   Check");
						raisetext.setPosition(raisebuttonsx + 13, raisebuttonsy + 16);
					}
					else
					{
						raisetext.setText("   Call");
						raisetext.setPosition(raisebuttonsx + 13, raisebuttonsy + 16);
					}

				}
				fragscene.getChild(RAISEBUTTONS).setPosition(raisebuttonsx, raisebuttonsy);

				raisetext = (ChangeableText) fragscene.getChild(RAISEBUTTONS + 3);
				// The second button reads Raise until mylastbet exceeds the call; after that it
				// shows + $ and the small blind, or Raise with real chips.
				if (mylastbet <= gamestate.getPlayerCall(gamestate.getSeattoplay()))
				{
					raisetext.setText("  Raise");
				}
				else
				{
					if (gamestate.isPrefrealchips())
					{
						raisetext.setText("  Raise");
					}
					else
					{
						raisetext.setText("+ $" + (gamestate.getSmall()));
					}
				}
				raisetext.setPosition(raisebuttonsx + 4 + 150, raisebuttonsy + 16);
				raisetext.setScale(1);
				fragscene.getChild(RAISEBUTTONS + 2).setPosition(raisebuttonsx + 130,
						raisebuttonsy);

				raisetext = (ChangeableText) fragscene.getChild(RAISEBUTTONS + 5);
				// The ten-times raise is dropped with real chips or when the stack is at most ten
				// small blinds. For example, with a small blind of 10, a stack of 100 hides it and
				// a stack of 110 shows + $100.
				if ((gamestate.isPrefrealchips())
						|| (gamestate.getPlayersstack()[gamestate.findseatfromname(playername)] <= (gamestate
								.getSmall() * 10)))
				{
					fragscene.getChild(RAISEBUTTONS + 5).setPosition(CAMERA_WIDTH, CAMERA_HEIGHT);
					fragscene.getChild(RAISEBUTTONS + 4).setPosition(CAMERA_WIDTH, CAMERA_HEIGHT);
				}
				else
				{

					raisetext.setText("+ $" + (gamestate.getSmall() * 10));
					raisetext.setPosition(raisebuttonsx + 280, raisebuttonsy + 16);
					raisetext.setScale(1);
					fragscene.getChild(RAISEBUTTONS + 4).setPosition(raisebuttonsx + 260,
							raisebuttonsy);
				}

				raisetext = (ChangeableText) fragscene.getChild(RAISEBUTTONS + 7);
				raisetext.setText(" All in");
				raisetext.setScale(1);
				raisetext.setPosition(raisebuttonsx + 34 + 390, raisebuttonsy + 16);
				fragscene.getChild(RAISEBUTTONS + 6).setPosition(raisebuttonsx + 390,
						raisebuttonsy);

				// Slide the raise buttons in from the left
				for (int i = 0; i < 8; i++)
				{
					// Each child moves 800 px right from its current spot over one second. With
					// raisebuttonsx at -738 the first button ends at 62 and the all-in button at
					// 452, and labels keep their offsets to their buttons.
					fragscene.getChild(i + RAISEBUTTONS).registerEntityModifier(
							new MoveModifier(1, fragscene.getChild(i + RAISEBUTTONS).getX(),
									fragscene.getChild(i + RAISEBUTTONS).getX() + 800, fragscene
											.getChild(i + RAISEBUTTONS).getY(), fragscene
											.getChild(i + RAISEBUTTONS).getY()));
				}
			}
		}
		else
		{
			// Twelve children are parked, which includes 296 to 299 beyond the eight laid out
			// above.
			for (int i = 0; i < 12; i++)
			{

				fragscene.getChild(i + RAISEBUTTONS).setPosition(CAMERA_WIDTH, CAMERA_HEIGHT);
			}
		}
		return fragscene;
	}

	/**
	 * Makes the same choices as DrawRaiseButtons without the slide or the parked-position test,
	 * with the two raise buttons 32 px below the check-or-call and all-in row.
	 */
	public Scene DrawRaiseClientButtonsdelme(Scene fragscene, String playername)
	{
		if ((gamestate.findseatfromname(playername) == gamestate.getSeattoplay())
				&& (gamestate.getBettinground() != 4) && (gamestate.getBettinground() != 5))
		{
			ChangeableText raisetext = (ChangeableText) fragscene.getChild(RAISEBUTTONS + 1);
			raisetext.setScale(1);
			if (mylastbet > gamestate.getPlayerCall(gamestate.getSeattoplay()))
			{
				if (gamestate.getPlayerCall(gamestate.getSeattoplay()) == 0)
				{
					raisetext.setText("   Check");
				}
				else
				{
					raisetext.setText("   Call");
				}
				raisetext.setPosition(raisebuttonsx + 13, raisebuttonsy + 16);
			}
			else
			{
				if (gamestate.getPlayerCall(gamestate.getSeattoplay()) == 0)
				{
					raisetext.setText("   Check");
					raisetext.setPosition(raisebuttonsx + 13, raisebuttonsy + 16);
				}
				else
				{
					raisetext.setText("   Call");
					raisetext.setPosition(raisebuttonsx + 13, raisebuttonsy + 16);
				}

			}
			fragscene.getChild(RAISEBUTTONS).setPosition(raisebuttonsx, raisebuttonsy);

			raisetext = (ChangeableText) fragscene.getChild(RAISEBUTTONS + 3);
			if (mylastbet <= gamestate.getPlayerCall(gamestate.getSeattoplay()))
			{
				raisetext.setText("  Raise");
			}
			else
			{
				if (gamestate.isPrefrealchips())
				{
					raisetext.setText("  Raise");
				}
				else
				{
					raisetext.setText("+ $" + (gamestate.getSmall()));
				}
			}
			raisetext.setPosition(raisebuttonsx + 4 + 150, raisebuttonsy + 16 + 32);
			raisetext.setScale(1);
			fragscene.getChild(RAISEBUTTONS + 2).setPosition(raisebuttonsx + 130,
					raisebuttonsy + 32);

			raisetext = (ChangeableText) fragscene.getChild(RAISEBUTTONS + 5);
			if ((gamestate.isPrefrealchips())
					|| (gamestate.getPlayersstack()[gamestate.findseatfromname(playername)] <= (gamestate
							.getSmall() * 10)))
			{
				fragscene.getChild(RAISEBUTTONS + 5).setPosition(CAMERA_WIDTH, CAMERA_HEIGHT);
				fragscene.getChild(RAISEBUTTONS + 4).setPosition(CAMERA_WIDTH, CAMERA_HEIGHT);
			}
			else
			{

				raisetext.setText("+ $" + (gamestate.getSmall() * 10));
				raisetext.setPosition(raisebuttonsx + 280, raisebuttonsy + 16 + 32);
				raisetext.setScale(1);
				fragscene.getChild(RAISEBUTTONS + 4).setPosition(raisebuttonsx + 260,
						raisebuttonsy + 32);
			}

			raisetext = (ChangeableText) fragscene.getChild(RAISEBUTTONS + 7);
			raisetext.setText(" All in");
			raisetext.setScale(1);
			raisetext.setPosition(raisebuttonsx + 34 + 390, raisebuttonsy + 16);
			fragscene.getChild(RAISEBUTTONS + 6).setPosition(raisebuttonsx + 390, raisebuttonsy);
		}
		else
		{
			for (int i = 0; i < 12; i++)
			{
				fragscene.getChild(i + RAISEBUTTONS).setPosition(CAMERA_WIDTH, CAMERA_HEIGHT);
			}
		}
		return fragscene;
	}

	/**
	 * Client-view raise controls, laid out in place on every call. Check or call and all in sit on
	 * the raisebuttonsy row and the two raise buttons 32 px lower. With the client layout at 480
	 * high, check or call lands at (136, 180) and all in at (526, 180).
	 */
	public Scene DrawRaiseClientButtons(Scene fragscene, String playername)
	{
		if ((gamestate.findseatfromname(playername) == gamestate.getSeattoplay())
				&& (gamestate.getBettinground() != 4) && (gamestate.getBettinground() != 5))
		{
			ChangeableText raisetext = (ChangeableText) fragscene.getChild(RAISEBUTTONS + 1);
			raisetext.setScale(1);
			if (mylastbet > gamestate.getPlayerCall(gamestate.getSeattoplay()))
			{
				if (gamestate.getPlayerCall(gamestate.getSeattoplay()) == 0)
				{
					raisetext.setText("   Check");
				}
				else
				{
					raisetext.setText("   Call");
				}

				raisetext.setPosition(raisebuttonsx + 13, raisebuttonsy + 16);
			}
			else
			{
				if (gamestate.getPlayerCall(gamestate.getSeattoplay()) == 0)
				{
					raisetext.setText("   Check");
					raisetext.setPosition(raisebuttonsx + 13, raisebuttonsy + 16);
				}
				else
				{
					raisetext.setText("   Call");
					raisetext.setPosition(raisebuttonsx + 13, raisebuttonsy + 16);
				}

			}
			fragscene.getChild(RAISEBUTTONS).setPosition(raisebuttonsx, raisebuttonsy);

			raisetext = (ChangeableText) fragscene.getChild(RAISEBUTTONS + 3);
			if (mylastbet <= gamestate.getPlayerCall(gamestate.getSeattoplay()))
			{
				raisetext.setText("  Raise");
			}
			else
			{
				if (gamestate.isPrefrealchips())
				{
					raisetext.setText("  Raise");
				}
				else
				{
					raisetext.setText("+ $" + (gamestate.getSmall()));
				}
			}
			raisetext.setPosition(raisebuttonsx + 4 + 150, raisebuttonsy + 16 + 32);
			raisetext.setScale(1);
			fragscene.getChild(RAISEBUTTONS + 2).setPosition(raisebuttonsx + 130,
					raisebuttonsy + 32);

			raisetext = (ChangeableText) fragscene.getChild(RAISEBUTTONS + 5);
			if ((gamestate.isPrefrealchips())
					|| (gamestate.getPlayersstack()[gamestate.findseatfromname(playername)] <= (gamestate
							.getSmall() * 10)))
			{
				fragscene.getChild(RAISEBUTTONS + 5).setPosition(CAMERA_WIDTH, CAMERA_HEIGHT);
				fragscene.getChild(RAISEBUTTONS + 4).setPosition(CAMERA_WIDTH, CAMERA_HEIGHT);
			}
			else
			{

				raisetext.setText("+ $" + (gamestate.getSmall() * 10));
				raisetext.setPosition(raisebuttonsx + 280, raisebuttonsy + 16 + 32);
				raisetext.setScale(1);
				fragscene.getChild(RAISEBUTTONS + 4).setPosition(raisebuttonsx + 260,
						raisebuttonsy + 32);
			}

			raisetext = (ChangeableText) fragscene.getChild(RAISEBUTTONS + 7);
			raisetext.setText(" All in");
			raisetext.setScale(1);
			raisetext.setPosition(raisebuttonsx + 34 + 390, raisebuttonsy + 16);
			fragscene.getChild(RAISEBUTTONS + 6).setPosition(raisebuttonsx + 390, raisebuttonsy);
		}
		else
		{
			for (int i = 0; i < 12; i++)
			{
				fragscene.getChild(i + RAISEBUTTONS).setPosition(CAMERA_WIDTH, CAMERA_HEIGHT);
			}
		}
		return fragscene;
	}

	/**
	 * Portrait controls use one origin per button from setHorzontalPortraightClientgamemode: check
	 * or call at (525, 380), raise at (650, 380), ten-times raise at (525, 38) and all in at (650,
	 * 38). Each label sits 30 px right and 25 px down from its button.
	 */
	public Scene DrawRaiseClientPortraightButtons(Scene fragscene, String playername)
	{
		if ((gamestate.findseatfromname(playername) == gamestate.getSeattoplay())
				&& (gamestate.getBettinground() != 4) && (gamestate.getBettinground() != 5))
		{
			ChangeableText raisetext = (ChangeableText) fragscene.getChild(RAISEBUTTONS + 1);
			raisetext.setScale(1);
			if (mylastbet > gamestate.getPlayerCall(gamestate.getSeattoplay()))
			{
				if (gamestate.getPlayerCall(gamestate.getSeattoplay()) == 0)
				{
					raisetext.setText("  Check");
				}
				else
				{
					raisetext.setText("   Call");
				}
				raisetext.setPosition(checkbuttonsx + 30, checkbuttonsy + 25);
			}
			else
			{
				if (gamestate.getPlayerCall(gamestate.getSeattoplay()) == 0)
				{
					raisetext.setText("  Check");
					raisetext.setPosition(checkbuttonsx + 30, checkbuttonsy + 25);
				}
				else
				{
					raisetext.setText("   Call");
					raisetext.setPosition(checkbuttonsx + 30, checkbuttonsy + 25);
				}

			}
			fragscene.getChild(RAISEBUTTONS).setPosition(checkbuttonsx, checkbuttonsy);

			raisetext = (ChangeableText) fragscene.getChild(RAISEBUTTONS + 3);
			if (mylastbet <= gamestate.getPlayerCall(gamestate.getSeattoplay()))
			{
				raisetext.setText("  Raise");
			}
			else
			{
				if (gamestate.isPrefrealchips())
				{
					raisetext.setText("  Raise");
				}
				else
				{
					raisetext.setText("+ $" + (gamestate.getSmall()));
				}
			}
			raisetext.setPosition(raisebuttonsx + 30, raisebuttonsy + 25);

			fragscene.getChild(RAISEBUTTONS + 2).setPosition(raisebuttonsx, raisebuttonsy);

			raisetext = (ChangeableText) fragscene.getChild(RAISEBUTTONS + 5);
			if ((gamestate.isPrefrealchips())
					|| (gamestate.getPlayersstack()[gamestate.findseatfromname(playername)] <= (gamestate
							.getSmall() * 10)))
			{
				fragscene.getChild(RAISEBUTTONS + 5).setPosition(CAMERA_WIDTH, CAMERA_HEIGHT);
				fragscene.getChild(RAISEBUTTONS + 4).setPosition(CAMERA_WIDTH, CAMERA_HEIGHT);
			}
			else
			{

				raisetext.setText("+ $" + (gamestate.getSmall() * 10));
				raisetext.setPosition(raisebuttons2x + 30, raisebuttons2y + 25);

				fragscene.getChild(RAISEBUTTONS + 4).setPosition(raisebuttons2x, raisebuttons2y);
			}

			raisetext = (ChangeableText) fragscene.getChild(RAISEBUTTONS + 7);
			raisetext.setText(" All in");
			raisetext.setPosition(raisebuttonsallinx + 30, raisebuttonsalliny + 25);
			fragscene.getChild(RAISEBUTTONS + 6).setPosition(raisebuttonsallinx,
					raisebuttonsalliny);

		}
		else
		{
			for (int i = 0; i < 12; i++)
			{
				fragscene.getChild(i + RAISEBUTTONS).setPosition(CAMERA_WIDTH, CAMERA_HEIGHT);
			}
		}
		return fragscene;
	}

	/**
	 * Before showdown the chip sits at the dealer's chip spot plus (105, 42). At showdown, if it
	 * is still exactly there, it slides over one second to the same offset at the seat to play;
	 * once it has moved the position test fails, so the slide starts only once. From round 5 on it
	 * is hidden.
	 */
	public Scene DrawDealerChip(Scene fragscene)
	{
		if (gamestate.getBettinground() < 5)
		{
			if (gamestate.getBettinground() != 4)
			{
				for (int i = 0; i < 10; i++)
				{
					if (i == gamestate.getDealer())
					{
						fragscene.getChild(DEALERBUTTON).setPosition(
								dealerchipx[i] + 105, dealerchipy[i] + 42);
					}
				}
			}
			else
			{
				if (fragscene.getChild(DEALERBUTTON).getX() == dealerchipx[gamestate.getDealer()] + 105)
				{
					if (fragscene.getChild(DEALERBUTTON).getY() == dealerchipy[gamestate.getDealer()] + 42)
					{
						fragscene.getChild(DEALERBUTTON).registerEntityModifier(
								new MoveModifier(1, fragscene.getChild(DEALERBUTTON).getX(),
										dealerchipx[gamestate.getSeattoplay()] + 105, fragscene
												.getChild(DEALERBUTTON).getY(), dealerchipy[
												gamestate.getSeattoplay()] + 42));
					}
				}
			}
		}
		else
		{
			hideitem(fragscene, DEALERBUTTON);
		}
		return fragscene;
	}

	/**
	 * At showdown each seat with positive cached winnings gets a flag flying over one second from
	 * the pot text position to 6 px left of and 20 px above its bet spot. The flight starts only
	 * while the flag is parked at x == CAMERA_WIDTH. howmuchiwon is filled by DrawCurrentBets, so
	 * flags need that method to have run during the showdown. Outside showdown the caches are
	 * cleared and the flags parked.
	 */
	public Scene DrawWinnerFlags(Scene fragscene)
	{
		for (int seat = 0; seat < 10; seat++)
		{
			if (gamestate.getBettinground() == 4)
			{
				if ((howmuchiwon[seat] > 0) && (gamestate.getBettinground() == 4))
				{
					if (fragscene.getChild(seat + WINNERFLAGS).getX() == CAMERA_WIDTH)
					{
						fragscene.getChild(seat + WINNERFLAGS)
								.registerEntityModifier(
										new MoveModifier(1, totalpotx, currentbetx[seat] - 6,
												totalpoty, currentbety[seat] - 20));
					}
				}
				else
				{
					fragscene.getChild(seat + WINNERFLAGS).setPosition(CAMERA_WIDTH, CAMERA_HEIGHT);
				}
			}
			else
			{
				// zerolocalcounters runs once per seat here and clears the same caches each time.
				zerolocalcounters();
				fragscene.getChild(seat + WINNERFLAGS).setPosition(CAMERA_WIDTH, CAMERA_HEIGHT);
			}

		}
		return fragscene;
	}

	/**
	 * HD variant of DrawWinnerFlags: a two-second flight ending 30 px above the bet spot.
	 */
	public Scene DrawWinnerFlagsHD(Scene fragscene)
	{
		for (int seat = 0; seat < 10; seat++)
		{
			if (gamestate.getBettinground() == 4)
			{
				if ((howmuchiwon[seat] > 0) && (gamestate.getBettinground() == 4))
				{
					if (fragscene.getChild(seat + WINNERFLAGS).getX() == CAMERA_WIDTH)
					{
						fragscene.getChild(seat + WINNERFLAGS)
								.registerEntityModifier(
										new MoveModifier(2, totalpotx, currentbetx[seat] - 6,
												totalpoty, currentbety[seat] - 30));
					}
				}
				else
				{
					fragscene.getChild(seat + WINNERFLAGS).setPosition(CAMERA_WIDTH, CAMERA_HEIGHT);
				}
			}
			else
			{
				zerolocalcounters();
				fragscene.getChild(seat + WINNERFLAGS).setPosition(CAMERA_WIDTH, CAMERA_HEIGHT);
			}

		}
		return fragscene;
	}

	/**
	 * showdealbutton is true between hands on the server with more than one active player and at
	 * least one player. It is also true at showdown with more than one active player when this
	 * player is the seat to play or, with real chips, the dealer's stack is below 1. A failed
	 * lookup makes it false.
	 */
	public Scene DrawDealButton(Scene fragscene, String playername, boolean amiserver)
	{
		boolean showdealbutton = false;

		if ((gamestate.getBettinground() == 5) && (amiserver == true)
				&& (gamestate.numberactiveplayers() > 1) && (gamestate.getNumberplayers() > 0))
		{
			showdealbutton = true;
		}
		if ((gamestate.getBettinground() == 4) && (gamestate.numberactiveplayers() > 1))
		{
			try
			{
				if (gamestate.getSeattoplay() == gamestate.findseatfromname(playername))
				{
					showdealbutton = true;
				}
				else
				{
					if ((gamestate.getPlayersstack()[gamestate.getDealer()] < 1)
							&& (gamestate.isPrefrealchips() == true))
					{
						showdealbutton = true;
					}
				}
			}
			catch (Exception e)
			{
				showdealbutton = false;
			}
		}

		// Hidden only when there is nothing to show and this is not the server between hands; on
		// centre tables TURNBOX is parked too, since it is placed at the DEAL spot.
		if (!(showdealbutton) && (!((gamestate.getBettinground() == 5) && (amiserver == true))))
		{
			ChangeableText showdowntext = (ChangeableText) fragscene.getChild(260);
			showdowntext.setPosition(CAMERA_WIDTH, CAMERA_HEIGHT);

			fragscene.getChild(259).setPosition(CAMERA_WIDTH, CAMERA_HEIGHT);
			if (gamestate.getPrefcentertable())
			{
				fragscene.getChild(TURNBOX).setPosition(CAMERA_WIDTH, CAMERA_HEIGHT);
			}
		}
		else
		{
			// Countdown: while the deal button (child 259) is parked and delay remains, each call
			// lowers the delay and shows Deal In n. Starting from 4 this reads 3, 2, 1, 0, and the
			// fifth call shows DEAL. The delay then reloads to 20 when isAmifree is true and 7
			// otherwise. The placed button keeps DEAL on later calls.
			if ((fragscene.getChild(259).getX() == CAMERA_WIDTH) && (showdealdelay > 0))
			{
				showdealdelay--;
				ChangeableText showdowntext = (ChangeableText) fragscene.getChild(260);
				showdowntext.setText("Deal In " + showdealdelay);
				showdowntext.setPosition(dealbuttonx - 20, dealbuttony + 16);
			}
			else
			{

				ChangeableText showdowntext = (ChangeableText) fragscene.getChild(260);
				showdowntext.setText("DEAL");
				showdowntext.setPosition(dealbuttonx + 34, dealbuttony + 16);

				fragscene.getChild(259).setPosition(dealbuttonx, dealbuttony);
				fragscene.getChild(TURNBOX).setPosition(dealbuttonx, dealbuttony);

				if (gamestate.isAmifree())
				{
					showdealdelay = 20;
				}
				else
				{
					showdealdelay = 7;
				}
			}

		}
		return fragscene;
	}

	/**
	 * Each call raises updateseconds; once it passes 4, showcheck turns on, and drawing resets the
	 * count to 0. So if setShowcheck(false) follows a draw, the buttons come back on the fifth
	 * call after it.
	 */
	public Scene DrawBetFoldButtons(Scene fragscene, String playername)
	{

		updateseconds++;
		if (updateseconds > 4)
		{
			showcheck = true;
		}
		if ((showcheck)
				&& ((gamestate.findseatfromname(playername) == gamestate.getSeattoplay())
						&& (gamestate.getBettinground() != 4) && (gamestate.getBettinground() != 5)))
		{
			updateseconds = 0;
			ChangeableText foldtext = (ChangeableText) fragscene.getChild(256);
			foldtext.setText("FOLD");
			foldtext.setColor(1f, 1f, 1f);
			foldtext.setPosition(foldx + 36, foldy + 16);
			fragscene.getChild(255).setPosition(foldx, foldy);
			fragscene.getChild(BETFOLDJOINDEALFLASH + 1).setPosition(foldx, foldy);
			ChangeableText bettext = (ChangeableText) fragscene.getChild(254);

			// Label choice: CHECK when nothing is owed and no bet is lined up; CALL when mylastbet
			// equals the call; ALL IN in cyan when it equals the stack; otherwise BET with the
			// amount, or RAISE with real chips. For example, call 40 with mylastbet 40 shows CALL
			// $40, and mylastbet 100 with a stack of 100 shows ALL IN $100.
			if ((gamestate.getPlayerCall(gamestate.getSeattoplay()) == 0) && (mylastbet == 0))
			{

				bettext.setText("CHECK");
				bettext.setColor(1f, 1f, 1f);
				bettext.setPosition(betx + 24, bety + 16);

			}
			else
			{
				bettext.setPosition(betx + 36, bety + 4);
				if (gamestate.getPlayerCall(gamestate.getSeattoplay()) == mylastbet)
				{
					if (gamestate.isPrefrealchips())
					{

						bettext.setPosition(betx + 24, bety + 16);
						bettext.setText("CALL");
					}
					else
					{

						bettext.setText("CALL\n$" + mylastbet);
					}
					bettext.setColor(1f, 1f, 1f);

				}
				else
				{
					if (gamestate.getPlayersstack()[gamestate.getSeattoplay()] == mylastbet)
					{
						bettext.setColor(0f, 1f, 1f);
						bettext.setPosition(betx + 30, bety + 4);
						if (gamestate.isPrefrealchips())
						{
							bettext.setPosition(betx + 24, bety + 16);
							bettext.setText("ALL IN");
						}
						else
						{
							bettext.setText("ALL IN\n$" + mylastbet);
						}
					}
					else
					{
						bettext.setPosition(betx + 36, bety + 4);
						bettext.setColor(1f, 1f, 1f);
						if (gamestate.isPrefrealchips())
						{
							bettext.setPosition(betx + 24, bety + 16);
							bettext.setText("RAISE");
						}
						else
						{
							bettext.setText("BET\n$" + mylastbet);
						}
					}
				}
			}
			fragscene.getChild(BETFOLDJOINDEAL).setPosition(betx, bety);
			fragscene.getChild(BETFOLDJOINDEALFLASH).setPosition(betx, bety);
		}
		else
		{

			fragscene.getChild(BETFOLDJOINDEALFLASH).setPosition(CAMERA_WIDTH, CAMERA_HEIGHT + 200);
			fragscene.getChild(255).setPosition(CAMERA_WIDTH, CAMERA_HEIGHT + 200);
			fragscene.getChild(BETFOLDJOINDEALFLASH + 1).setPosition(CAMERA_WIDTH, CAMERA_HEIGHT + 200);
			fragscene.getChild(256).setPosition(CAMERA_WIDTH, CAMERA_HEIGHT + 200);
			fragscene.getChild(254).setPosition(CAMERA_WIDTH, CAMERA_HEIGHT + 200);
			fragscene.getChild(BETFOLDJOINDEAL).setPosition(CAMERA_WIDTH, CAMERA_HEIGHT + 200);
		}

		return fragscene;

	}

	/**
	 * Parks the bet button, its label and both flash sprites, leaving the fold button and fold
	 * label where they are.
	 */
	public Scene HideBet(Scene fragscene)
	{
		fragscene.getChild(BETFOLDJOINDEALFLASH).setPosition(CAMERA_WIDTH, CAMERA_HEIGHT + 200);

		fragscene.getChild(254).setPosition(CAMERA_WIDTH, CAMERA_HEIGHT + 200);
		fragscene.getChild(BETFOLDJOINDEAL).setPosition(CAMERA_WIDTH, CAMERA_HEIGHT + 200);
		fragscene.getChild(BETFOLDJOINDEALFLASH + 1).setPosition(CAMERA_WIDTH, CAMERA_HEIGHT + 200);
		return fragscene;
	}

	/**
	 * drawjoin is built in stages, and the last stage can veto. A sitting-out seat, an unseated
	 * name during late buy or between hands, a rebuy seat marked NOTINGAME, an all-in seat whose
	 * cached win is 0, or a broke rebuy seat with fewer than two players in the round turns it on.
	 * Before showdown, any seated player who is not sitting out turns it off again.
	 */
	public Scene DrawJoinButton(Scene fragscene, String playername)
	{
		boolean drawjoin = false;
		ChangeableText jointext = (ChangeableText) fragscene.getChild(258);

		if (gamestate.findseatfromname(playername) > -1)
		{

			if (gamestate.getPlayersstatus()[gamestate.findseatfromname(playername)] == SITOUT)
			{

				drawjoin = true;
			}
		}

		if (gamestate.getPreflatebuy() || gamestate.getBettinground() == 5)
		{
			// Check if player is already seated?
			if ((gamestate.findseatfromname(playername) == -1) || (playername.compareTo("") == 0))
			{
				fragscene.getChild(WINNINGHANDS).setPosition(0, CAMERA_WIDTH - 128);
				drawjoin = true;
			}

		}

		// An unseated name indexes the status array with -1 and throws; this catch keeps the
		// earlier decision.
		try
		{
			if (gamestate.getPrefrebuy()
					&& gamestate.getPlayersstatus()[gamestate.findseatfromname(playername)] == NOTINGAME
					|| (gamestate.getPlayersstatus()[gamestate.findseatfromname(playername)] == SITOUT))
			{

				drawjoin = true;
			}
			else
			{
				if ((gamestate.getPlayersstatus()[gamestate.findseatfromname(playername)] == ALLIN)
						&& (howmuchiwon[gamestate.findseatfromname(playername)] == 0))
				{
					drawjoin = true;
				}
			}
		}
		catch (Exception e)
		{

		}

		try
		{
			if (gamestate.getPrefrebuy() && (gamestate.numberplayersinround() < 2))
			{
				if (gamestate.getPlayersstack()[gamestate.findseatfromname(playername)] == 0)
				{
					drawjoin = true;
				}
			}
		}
		catch (Exception e)
		{
			// A failure here comes from an unseated name with rebuys on and fewer than two players
			// in the round, and it counts as a reason to show JOIN.
			drawjoin = true;
		}

		try
		{
			// Rounds 4 and 5 skip this veto; an unseated name throws and the decision stands.
			if (!(gamestate.getBettinground() >= 4))
			{
				if (gamestate.getPlayersstatus()[gamestate.findseatfromname(playername)] != SITOUT)
				{
					drawjoin = false;
				}
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}

		if (drawjoin)
		{
			jointext.setText("JOIN  \n ");
			Logger.d("GSV : DRAW JOIN");

			if (gamestate.getBettinground() == 5)
			{
				jointext.setPosition(dealbuttonx + 34, CAMERA_HEIGHT / 2 + 16 - 96);
				jointext.setPosition(joinx + 34 - 32, joiny + 16);
				fragscene.getChild(257).setPosition(dealbuttonx, CAMERA_HEIGHT / 2 - 96);
				fragscene.getChild(257).setPosition(joinx - 32, joiny);
			}
			else
			{
				jointext.setPosition(joinx + 34 - 32, joiny + 16);
				fragscene.getChild(257).setPosition(joinx - 32, joiny);
			}
		}
		else
		{
			Logger.d("GSV : dont draw join");
			jointext.setPosition(CAMERA_WIDTH + 200, CAMERA_HEIGHT + 200);
			fragscene.getChild(257).setPosition(CAMERA_WIDTH + 200, CAMERA_HEIGHT + 200);
		}
		return fragscene;
	}

	/**
	 * Parks every hole-card face first, then shows this player's two when seated, in the hand
	 * (INGAME or ALLIN) and not between hands; otherwise it parks the backs. Seat s owns GameState
	 * cards 2s and 2s + 1, so seat 3 uses cards 6 and 7.
	 */
	public Scene DrawActiveHand(Scene fragscene, String playername)
	{
		for (int i = 0; i < 52; i++)
		{
			fragscene.getChild(i + PLAYERSHOLECARDS).setPosition(CAMERA_WIDTH + 200,
					CAMERA_HEIGHT + 200);
		}
		int myseat = gamestate.findseatfromname(playername);
		int cardposition = (myseat * 2);
		if ((gamestate.findseatfromname(playername) > -1)
				&& ((gamestate.getPlayersstatus()[myseat] == ALLIN)
						|| (gamestate.getPlayersstatus()[myseat] == INGAME))
				&& (gamestate.getBettinground() != 5))
		{
			int imgnumber;
			// The lower card is drawn first
			if ((PLAYERSHOLECARDS + gamestate.getPlayerscards(cardposition).getImgvalue()) > (PLAYERSHOLECARDS + gamestate
					.getPlayerscards(cardposition + 1).getImgvalue()))
			{
				// The test above adds PLAYERSHOLECARDS to both sides, so it compares plain image
				// values. The card with the lower value goes to mycard1x, and its sprite is child
				// 199 plus that value.
				Card mycards = gamestate.getPlayerscards(cardposition + 1);
				imgnumber = 0 + mycards.getImgvalue();

				fragscene.getChild(imgnumber + PLAYERSHOLECARDS).setPosition(mycard1x,
						mycardsy);

				mycards = gamestate.getPlayerscards(cardposition);
				imgnumber = 0 + mycards.getImgvalue();

				fragscene.getChild(imgnumber + PLAYERSHOLECARDS).setPosition(mycard2x,
						mycards2y);
			}
			else
			{
				Card mycards = gamestate.getPlayerscards(cardposition);
				imgnumber = 0 + mycards.getImgvalue();

				fragscene.getChild(imgnumber + PLAYERSHOLECARDS).setPosition(mycard1x,
						mycardsy);

				mycards = gamestate.getPlayerscards(cardposition + 1);
				imgnumber = 0 + mycards.getImgvalue();

				fragscene.getChild(imgnumber + PLAYERSHOLECARDS).setPosition(mycard2x,
						mycards2y);
			}
		}
		else
		{
			HideHoleBacks(fragscene);
		}

		return fragscene;
	}

	public Scene HideTotalPot(Scene fragscene)
	{
		hideitem(fragscene, CURRENTTOTALPOT);
		return fragscene;
	}

	/**
	 * Pot text appears only with a positive pot, before showdown and without real chips; in every
	 * case it is set or emptied and moved to the layout's pot spot.
	 */
	public Scene DrawTotalPot(Scene fragscene)
	{

		ChangeableText actiontext = (ChangeableText) fragscene.getChild(CURRENTTOTALPOT);
		actiontext.setColor(5f, 1f, 1f);
		if (gamestate.getCurrentpotinplay() > 0)
		{
			if ((gamestate.getBettinground() != 4) && (!gamestate.isPrefrealchips()))
			{
				actiontext.setText("Pot $" + gamestate.getCurrentpotinplay() + " \n ");
			}
			else
			{
				actiontext.setText("");
			}
		}
		else
		{
			actiontext.setText("");
		}
		actiontext.setPosition(totalpotx, totalpoty);
		return fragscene;
	}

	/**
	 * Shows the pot without any condition; DrawUpdateFlop uses it while dealing the flop and turn
	 * on the standard table.
	 */
	public Scene DrawTotalPotShowdown(Scene fragscene)
	{

		ChangeableText actiontext = (ChangeableText) fragscene.getChild(CURRENTTOTALPOT);
		actiontext.setColor(5f, 1f, 1f);
		actiontext.setText("Pot $" + gamestate.getCurrentpotinplay() + " \n ");
		actiontext.setPosition(totalpotx, totalpoty);
		return fragscene;
	}

	/**
	 * Shows the pot only with real chips, the reverse of DrawTotalPot, placed 76 px right of and
	 * 180 px below the board origin.
	 */
	public Scene DrawTotalPotBig(Scene fragscene)
	{

		ChangeableText actiontext = (ChangeableText) fragscene.getChild(CURRENTTOTALPOT);
		actiontext.setColor(5f, 1f, 1f);
		if (gamestate.getCurrentpotinplay() > 0)
		{
			if ((gamestate.getBettinground() != 4) && (gamestate.isPrefrealchips()))
			{
				actiontext.setText("Pot $" + gamestate.getCurrentpotinplay() + " \n ");
			}
			else
			{
				actiontext.setText("");
			}
		}
		else
		{
			actiontext.setText("");
		}
		actiontext.setPosition(flopx + 76, flopy + 180);
		return fragscene;
	}

	/**
	 * Parks all ten bet texts at the corner.
	 */
	public Scene HideCurrentbets(Scene fragscene)
	{
		for (int i = 0; i < 10; i++)
		{
			fragscene.getChild(CURRENTBETAMOUNTS + i).setPosition(CAMERA_WIDTH, CAMERA_HEIGHT);

		}
		return fragscene;
	}

	/**
	 * Seats whose status is ALLIN, INGAME, FOLDED, RECENTLYOUT or SITOUT get a text at their bet
	 * spot. Before showdown it shows the current bet, or nothing at 0. At showdown, seats still in
	 * the hand get their winnings: GameState.howmuchiwon is asked once per seat per showdown and
	 * cached, and the text is written only on that first call. Any exception turns the text into
	 * ---.
	 */
	public Scene DrawCurrentBets(Scene fragscene)
	{
		ChangeableText actiontext = (ChangeableText) fragscene.getChild(CURRENTBETAMOUNTS);

		for (int i = 0; i < 10; i++)
		{
			if ((gamestate.getPlayersstatus()[i] == ALLIN)
					|| (gamestate.getPlayersstatus()[i] == INGAME)
					|| (gamestate.getPlayersstatus()[i] == FOLDED)
					|| (gamestate.getPlayersstatus()[i] == RECENTLYOUT)
					|| (gamestate.getPlayersstatus()[i] == SITOUT))
			{
				fragscene.getChild(CURRENTBETAMOUNTS + i).setPosition(currentbetx[i], currentbety[i]);
				actiontext = (ChangeableText) fragscene.getChild(CURRENTBETAMOUNTS + i);
				actiontext.setColor(.99f, .99f, .99f);
				try
				{
					if (gamestate.getBettinground() != 4)
					{

						if (gamestate.getPlayerscurrentbet()[i] > 0)
						{
							if (gamestate.getPlayersstack()[i] == 0)
							{
								actiontext.setColor(1f, 1f, 1f);
							}
							actiontext.setText("$" + gamestate.getPlayerscurrentbet()[i]);
						}
						else
						{
							actiontext.setText("");
						}
					}
					else
					{
						int iwon = 0;
						if ((gamestate.getPlayersstatus()[i] == ALLIN)
								|| (gamestate.getPlayersstatus()[i] == INGAME))
						{
							if (howmuchiwon[i] > -1)
							{
								iwon = howmuchiwon[i];
							}
							else
							{
								// Ask the game state once per showdown and cache the result
								iwon = gamestate.howmuchiwon(i);
								howmuchiwon[i] = iwon;

								Logger.d("GSV SEtting iwon " + iwon);
								if (iwon > 0)
								{
									actiontext.setText("$" + iwon);
									actiontext.setColor(5f, 1f, 1f);
								}
								else
								{
									actiontext.setText("");
								}
							}

						}
						else
						{
							actiontext.setText("");
						}
					}
				}
				catch (Exception e)
				{
					actiontext.setText("" + "---");
				}
			}
			else
			{
				fragscene.getChild(CURRENTBETAMOUNTS + i).setPosition(CAMERA_WIDTH, CAMERA_HEIGHT);
			}
		}

		return fragscene;
	}

	/**
	 * The nameplate is shown for INGAME, FOLDED, SITOUT or ALLIN seats and parked for every other
	 * status.
	 */
	public Scene DrawPlayerBox(Scene fragscene)
	{
		for (int i = 0; i < 10; i++)
		{
			boolean doishowbox = false;
			if (gamestate.getBettinground() == 5 || (gamestate.getPreflatebuy()))
			{
				doishowbox = false;
			}

			if ((gamestate.getPlayersstatus()[i] == NOTINGAME)
					&& (gamestate.getPlayersnames()[i].compareTo("") != 0))
			{
				gamestate.getPrefrebuy();
			}
			if ((gamestate.getPlayersstatus()[i] == INGAME)
					|| (gamestate.getPlayersstatus()[i] == FOLDED)
					|| (gamestate.getPlayersstatus()[i] == SITOUT)
					|| (gamestate.getPlayersstatus()[i] == ALLIN))
			{
				doishowbox = true;
			}

			if (doishowbox)
			{
				fragscene.getChild(NAMEPLATES + i).setPosition(seathotspotsx[i], seathotspotsy[i]);
			}
			else
			{
				fragscene.getChild(NAMEPLATES + i).setPosition(CAMERA_WIDTH, CAMERA_HEIGHT);
			}
		}
		return fragscene;
	}

	/**
	 * Highlights the seat to play during betting rounds; a seat of -1, or rounds 4 and 5, park it.
	 */
	public Scene DrawTurnBox(Scene fragscene)
	{
		if ((gamestate.getBettinground() != 4) && (gamestate.getBettinground() != 5))
		{

			int playerturn = gamestate.getSeattoplay();

			fragscene.getChild(TURNBOX).setPosition(CAMERA_WIDTH, CAMERA_HEIGHT);
			if (playerturn > -1)
			{
				fragscene.getChild(TURNBOX).setPosition(seathotspotsx[playerturn],
						seathotspotsy[playerturn]);
			}

		}
		else
		{
			fragscene.getChild(TURNBOX).setPosition(CAMERA_WIDTH, CAMERA_HEIGHT);
		}
		return fragscene;
	}

	/**
	 * Fills the three texts of every seat: name, stack and status line. Empty seats hide them or
	 * show a Seat N label, and occupied seats are greyed when folded or sitting out.
	 */
	public Scene DrawNameStacks(Scene fragscene, String playername)
	{

		ChangeableText actiontext = (ChangeableText) fragscene.getChild(NAMESTACK);

		for (int i = 0; i < 10; i++)
		{
			// For an empty seat the name text is parked, and the stack text becomes a Seat N label
			// with its plate shown. This happens only when seat picking is on, selectseat is set
			// and this player is not seated, during round 5, late buy or rebuys.
			if (gamestate.getPlayersstatus()[i] == NOTINGAME)
			{
				// Hide stacks etc
				fragscene.getChild((i * 3) + NAMESTACK).setPosition(CAMERA_WIDTH, CAMERA_HEIGHT);
				if (((gamestate.getBettinground() == 5) || (gamestate.getPreflatebuy()) || (gamestate
						.getPrefrebuy())) && !(gamestate.isplayerseated(playername)))
				{
					if (gamestate.getPrefpickseat() == true && selectseat)
					{
						actiontext = (ChangeableText) fragscene.getChild((i * 3) + NAMESTACK + 1);
						actiontext.setPosition(seathotspotsx[i] + 20, seathotspotsy[i] + 20);
						actiontext.setText("Seat " + (i + 1));
						fragscene.getChild(NAMEPLATES + i).setPosition(seathotspotsx[i],
								seathotspotsy[i]);
					}
					else
					{
						fragscene.getChild((i * 3) + NAMESTACK + 1).setPosition(CAMERA_WIDTH,
								CAMERA_HEIGHT);
					}
				}
				else
				{
					fragscene.getChild((i * 3) + NAMESTACK + 1).setPosition(CAMERA_WIDTH,
							CAMERA_HEIGHT);
				}
				fragscene.getChild((i * 3) + NAMESTACK + 2).setPosition(CAMERA_WIDTH, CAMERA_HEIGHT);
			}
			else
			{
				actiontext = (ChangeableText) fragscene.getChild((i * 3) + NAMESTACK);
				// The name sits 10 px below the hotspot's top with real chips and 2 px otherwise.
				if (gamestate.isPrefrealchips())
				{
					actiontext.setPosition(seathotspotsx[i] + 10, seathotspotsy[i] + 10);
				}
				else
				{
					actiontext.setPosition(seathotspotsx[i] + 10, seathotspotsy[i] + 2);
				}
				try
				{
					actiontext.setText("" + gamestate.getPlayernameatseat(i));
				}
				catch (Exception e)
				{
					actiontext.setText("");
				}
				// Folded and sitting-out seats are greyed in both the name and the stack line.
				if ((gamestate.getPlayersstatus()[i] == FOLDED)
						|| (gamestate.getPlayersstatus()[i] == SITOUT))
				{
					actiontext.setColor(.4f, .5f, .6f);
				}
				else
				{
					actiontext.setColor(1f, 1f, 1f);
				}
				actiontext = (ChangeableText) fragscene.getChild((i * 3) + NAMESTACK + 1);
				actiontext.setPosition(seathotspotsx[i] + 10, seathotspotsy[i] + 27);
				if ((gamestate.getPlayersstatus()[i] == FOLDED)
						|| (gamestate.getPlayersstatus()[i] == SITOUT))
				{
					actiontext.setColor(.4f, .5f, .6f);
				}
				else
				{
					actiontext.setColor(1f, 1f, 1f);
				}
				try
				{
					// Stack line: empty with real chips, ALL IN for all-in seats, otherwise the
					// stack in dollars.
					if (gamestate.isPrefrealchips())
					{
						actiontext.setText("");
					}
					else
					{
						if (gamestate.getPlayersstatus()[i] == ALLIN)
						{
							actiontext.setText("  ALL IN");
						}
						else
						{
							int chipcount = 0;
							if ((gamestate.findseatfromname(playername) == i)
									&& (gamestate.getBettinground() != 4)
									&& i == gamestate.getSeattoplay())
							{
								chipcount = gamestate.getPlayersstack()[i];
							}
							else
							{
								chipcount = gamestate.getPlayersstack()[i];
							}
							actiontext.setText("$" + chipcount);

						}
					}
				}
				catch (Exception e)
				{

				}
				actiontext = (ChangeableText) fragscene.getChild((i * 3) + NAMESTACK + 2);
				actiontext.setPosition(seathotspotsx[i] + 12, seathotspotsy[i] + 50);
				// Status line: SIT OUT; at showdown the cached hand strength or Everyone Folded.
				// During betting the seat to play gets a blank, other INGAME seats get a buy-in
				// count when rebuys are on, and all-in seats get the amount they can win. FOLDED
				// seats read FOLDED, and other statuses get the buy-in count when rebuys are on.
				try
				{
					if (gamestate.getPlayersstatus()[i] == SITOUT)
					{
						actiontext.setText("    SIT OUT");
					}
					else if ((gamestate.getPlayersstatus()[i] == INGAME)
							|| (gamestate.getPlayersstatus()[i] == ALLIN))
					{
						if (gamestate.getBettinground() == 4)
						{
							if (gamestate.numberplayersingameallin() == 1)
							{
								actiontext.setText("Everyone Folded");
							}
							else
							{
								// Hand strength is fetched once per seat per showdown;
								// Drawshowdown and zerolocalcounters clear the cache.
								if (handstrenghttext[i].compareTo("") == 0)
								{
									handstrenghttext[i] = gamestate.gethandstrength(i);
									actiontext.setText(handstrenghttext[i]);
								}
								else
								{
									actiontext.setText(handstrenghttext[i]);
								}
							}
						}
						else
						{
							if (gamestate.getPlayersstatus()[i] == INGAME)
							{
								if (i == gamestate.getSeattoplay())
								{
									actiontext
											.setText("Call "
													+ gamestate.getPlayerCall(i)
													+ " Min. Raise "
													+ (gamestate.getMinraise()));
									actiontext.setText(" ");
								}
								else
								{
									if (gamestate.getPrefrebuy())
									{
										actiontext.setText("Buy Ins "
												+ gamestate.getPlayerrebuys()[i]);
									}
									else
									{
										actiontext.setText("");
									}
								}
							}
							else
							{
								actiontext.setText("Can Win $" + gamestate.howmuchcaniwon(i));
							}
						}
					}
					else if (gamestate.getPlayersstatus()[i] == FOLDED)
					{
						actiontext.setText("FOLDED");
					}
					else
					{
						if (gamestate.getPrefrebuy())
						{
							actiontext.setText("Buy Ins " + gamestate.getPlayerrebuys()[i]);
						}
						else
						{
							actiontext.setText("");
						}
					}
				}
				catch (Exception e)
				{

				}

			}

		}
		return fragscene;
	}

	/**
	 * Between hands each empty seat's name text reads "Seat n" and "Open" on two lines, 20 px
	 * right of and below its hotspot.
	 */
	public Scene DrawOpenSeats(Scene fragscene)
	{
		if (gamestate.getBettinground() == 5)
		{
			ChangeableText actiontext = (ChangeableText) fragscene.getChild(NAMESTACK);
			for (int i = 0; i < 10; i++)
			{
				if (gamestate.getPlayersstatus()[i] == NOTINGAME)
				{
					actiontext = (ChangeableText) fragscene.getChild((i * 3) + NAMESTACK);
					actiontext.setText("Seat " + (i + 1) + "\n Open");
					actiontext.setPosition(seathotspotsx[i] + 20, seathotspotsy[i] + 20);
				}
			}

		}

		return fragscene;
	}

	/**
	 * Animates the board cards for one phase (1 flop, 2 turn, above 2 river) while it clears the
	 * betting controls, turn box and bet texts and writes SHOWDOWN into the info text. Portrait
	 * centre-table devices skip all of it. A card is dealt from the dealer's seat hotspot only
	 * while its sprite is still at its initial spot, so cards already on the board are not dealt
	 * again.
	 */
	public Scene DrawUpdateFlop(Scene fragscene, String playername, int currentphase)
	{
		Logger.e("gsv UPDETINGFLOP CARD BY CARD " + currentphase);
		if ((portraight) && (gamestate.getPrefcentertable()))
		{

		}
		else
		{

			hideitem(fragscene, BETFOLDJOINDEAL);
			hideitem(fragscene, 254);
			hideitem(fragscene, BETFOLDJOINDEALFLASH);
			hideitem(fragscene, 256);
			hideitem(fragscene, 255);
			hideitem(fragscene, BETFOLDJOINDEALFLASH + 1);
			hideitem(fragscene, TURNBOX);

			fragscene = HideCurrentbets(fragscene);

			int dealer = gamestate.getDealer();
			if (!gamestate.isPrefrealchips())
			{
				fragscene = DrawTotalPot(fragscene);
			}

			gamestateschanged(fragscene, "SHOWDOWN");
			DrawCallRaiseText(fragscene, playername);

			for (int k = 0; k < 5; k++)
			{

				Card mycards = gamestate.getFlopboard(k);
				int imgnumber;

				if (hdmode && (playername.compareTo("table") == 0))
				{
					Logger.d("gsv updateflop  HD");
					fragscene = ShowAllPlayerCards(fragscene, 96);
					// Flop cards take (k + 1) / 4 seconds, that is 0.25, 0.5 and 0.75, so they
					// land one after another; later cards take 0.25. In HD the cards are doubled
					// and spaced 210 px from flopxbig.
					if (currentphase == 1 && k < 3)
					{
						imgnumber = FACEUPALLPLAYERCARDS + mycards.getImgvalue();
						if (fragscene.getChild(imgnumber).getX() == fragscene.getChild(imgnumber)
								.getInitialX())
						{
							fragscene.getChild(imgnumber).setScale(2);
							fragscene
									.getChild(imgnumber)
									.registerEntityModifier(
											new MoveModifier((k + 1) / 4f, seathotspotsx[dealer],
													flopxbig + (k * 210), seathotspotsy[dealer],
													flopybig + 16));
						}

					}

					if (currentphase == 2 && k < 4)
					{
						imgnumber = FACEUPALLPLAYERCARDS + mycards.getImgvalue();
						if (fragscene.getChild(imgnumber).getX() == fragscene.getChild(imgnumber)
								.getInitialX())
						{

							fragscene.getChild(imgnumber).setScale(2);
							fragscene.getChild(imgnumber).registerEntityModifier(
									new MoveModifier(1 / 4f, seathotspotsx[dealer], flopxbig
											+ (k * 210), seathotspotsy[dealer], flopybig + 16));
						}
					}
					// From the river on, the pot text is hidden; on the standard table the flop
					// and turn show it through DrawTotalPotShowdown.
					if (currentphase > 2)
					{
						imgnumber = FACEUPALLPLAYERCARDS + mycards.getImgvalue();
						if (fragscene.getChild(imgnumber).getX() == fragscene.getChild(imgnumber)
								.getInitialX())
						{
							fragscene.getChild(imgnumber).setScale(2);
							fragscene.getChild(imgnumber).registerEntityModifier(
									new MoveModifier(1 / 4f, seathotspotsx[dealer], flopxbig
											+ (k * 210), seathotspotsy[dealer], flopybig + 16));
						}

						fragscene = HideTotalPot(fragscene);

					}
				}
				else
				{
					Logger.d("gsv updateflop not HD");
					fragscene = ShowAllPlayerCards(fragscene, 26);
					if (currentphase == 1)
					{
						if (k < 3)
						{
							imgnumber = FACEUPALLPLAYERCARDS + mycards.getImgvalue();
							if (fragscene.getChild(imgnumber).getX() == fragscene
									.getChild(imgnumber).getInitialX())
							{
								fragscene
										.getChild(imgnumber)
										.registerEntityModifier(
												new MoveModifier(((k + 1) / 4f),
														seathotspotsx[dealer], flopx + (k * 50),
														seathotspotsy[dealer], flopy));
							}
						}

						fragscene = DrawTotalPotShowdown(fragscene);
					}
					if (currentphase == 2)
					{
						if (k < 4)
						{
							Logger.d("gsv updateflop SHOW TURN < ***********");
							imgnumber = FACEUPALLPLAYERCARDS + mycards.getImgvalue();
							if (fragscene.getChild(imgnumber).getX() == fragscene
									.getChild(imgnumber).getInitialX())
							{
								fragscene.getChild(imgnumber).registerEntityModifier(
										new MoveModifier(1 / 4f, seathotspotsx[dealer], flopx
												+ (k * 50), seathotspotsy[dealer], flopy));
							}
						}

						fragscene = DrawTotalPotShowdown(fragscene);
					}
					if (currentphase > 2)
					{
						imgnumber = FACEUPALLPLAYERCARDS + mycards.getImgvalue();
						if (fragscene.getChild(imgnumber).getX() == fragscene.getChild(imgnumber)
								.getInitialX())
						{
							fragscene.getChild(imgnumber).registerEntityModifier(
									new MoveModifier(1 / 4f, seathotspotsx[dealer], flopx + (k * 50),
											seathotspotsy[dealer], flopy));
						}
						fragscene = HideTotalPot(fragscene);
					}
				}

			}
		}
		return fragscene;

	}

	/**
	 * HD table board with the same phase rules as DrawFlopCards: a folded showdown uses
	 * getBettingroundended and round 5 shows nothing. Cards are double size, 210 px apart, and
	 * turned by seatrotation of the viewing seat. Only seats 0 to 4 have 180 and the rest have 0,
	 * and myseat is 6 unless rotateHD is set, so by default cards are not turned. Any exception
	 * silently stops the remaining cards.
	 */
	public Scene DrawFlopCardsBig2(Scene fragscene)
	{
		int dealer = gamestate.getDealer();
		int currentphase = gamestate.getBettinground();

		if ((currentphase == 4) && (gamestate.numberplayersingameallin() == 1))
		{
			currentphase = gamestate.getBettingroundended();
		}

		if (gamestate.getBettinground() == 5)
		{
			currentphase = 0;
		}
		try
		{
			int[] seatrotation = new int[10];

			seatrotation[0] = 180;
			seatrotation[1] = 180;
			seatrotation[2] = 180;
			seatrotation[3] = 180;
			seatrotation[4] = 180;
			int myseat;
			if (rotateHD)
			{
				myseat = gamestate.getSeattoplay();
			}
			else
			{
				myseat = 6;
			}
			for (int k = 0; k < 5; k++)
			{

				Card mycards = gamestate.getFlopboard(k);

				int imgnumber;
				if (gamestate.getBettinground() == 5)
				{

				}
				if (currentphase == 1)
				{
					// Flop cards
					if (k < 3)
					{
						imgnumber = FACEUPALLPLAYERCARDS + mycards.getImgvalue();
						if (fragscene.getChild(imgnumber).getX() == fragscene.getChild(imgnumber)
								.getInitialX())
						{
							fragscene.getChild(imgnumber).setScale(2);
							fragscene.getChild(imgnumber).setRotation(seatrotation[myseat]);
							fragscene
									.getChild(imgnumber)
									.registerEntityModifier(
											new MoveModifier((k + 1) / 4f, seathotspotsx[dealer],
													flopxbig + (k * 210), seathotspotsy[dealer],
													flopybig + 16));
						}
					}
				}

				if (currentphase == 2)
				{
					if (k < 4)
					{
						imgnumber = FACEUPALLPLAYERCARDS + mycards.getImgvalue();
						if (fragscene.getChild(imgnumber).getX() == fragscene.getChild(imgnumber)
								.getInitialX())
						{
							fragscene.getChild(imgnumber).setScale(2);
							fragscene.getChild(imgnumber).setRotation(seatrotation[myseat]);
							fragscene.getChild(imgnumber).registerEntityModifier(
									new MoveModifier(1 / 4f, seathotspotsx[dealer], flopxbig
											+ (k * 210), seathotspotsy[dealer], flopybig + 16));
						}
					}
				}

				if (currentphase > 2)
				{
					imgnumber = FACEUPALLPLAYERCARDS + mycards.getImgvalue();
					if (fragscene.getChild(imgnumber).getX() == fragscene.getChild(imgnumber)
							.getInitialX())
					{
						fragscene.getChild(imgnumber).setScale(2);
						fragscene.getChild(imgnumber).setRotation(seatrotation[myseat]);
						fragscene.getChild(imgnumber).registerEntityModifier(
								new MoveModifier(1 / 4f, seathotspotsx[dealer], flopxbig
										+ (k * 210), seathotspotsy[dealer], flopybig + 16));
					}
				}
			}
		}
		catch (Exception e)
		{
		}
		return fragscene;
	}

	/**
	 * Same as DrawFlopCardsBig2 without the rotation, at scale 1.3 and 143 px spacing.
	 */
	public Scene DrawFlopCardsBig(Scene fragscene)
	{
		int dealer = gamestate.getDealer();
		int currentphase = gamestate.getBettinground();

		if ((currentphase == 4) && (gamestate.numberplayersingameallin() == 1))
		{
			currentphase = gamestate.getBettingroundended();
		}

		if (gamestate.getBettinground() == 5)
		{
			currentphase = 0;
		}
		try
		{
			for (int k = 0; k < 5; k++)
			{

				Card mycards = gamestate.getFlopboard(k);

				int imgnumber;
				if (gamestate.getBettinground() == 5)
				{

				}
				if (currentphase == 1)
				{
					// Flop cards
					if (k < 3)
					{
						imgnumber = FACEUPALLPLAYERCARDS + mycards.getImgvalue();
						if (fragscene.getChild(imgnumber).getX() == fragscene.getChild(imgnumber)
								.getInitialX())
						{
							fragscene.getChild(imgnumber).setScale(1.3f);
							fragscene
									.getChild(imgnumber)
									.registerEntityModifier(
											new MoveModifier((k + 1) / 4f, seathotspotsx[dealer],
													flopxbig + (k * 143), seathotspotsy[dealer],
													flopybig + 16));
						}
					}
				}

				if (currentphase == 2)
				{
					if (k < 4)
					{
						imgnumber = FACEUPALLPLAYERCARDS + mycards.getImgvalue();
						if (fragscene.getChild(imgnumber).getX() == fragscene.getChild(imgnumber)
								.getInitialX())
						{
							fragscene.getChild(imgnumber).setScale(1.3f);
							fragscene.getChild(imgnumber).registerEntityModifier(
									new MoveModifier(1 / 4f, seathotspotsx[dealer], flopxbig
											+ (k * 143), seathotspotsy[dealer], flopybig + 16));
						}
					}
				}

				if (currentphase > 2)
				{
					imgnumber = FACEUPALLPLAYERCARDS + mycards.getImgvalue();
					if (fragscene.getChild(imgnumber).getX() == fragscene.getChild(imgnumber)
							.getInitialX())
					{
						fragscene.getChild(imgnumber).setScale(1.3f);
						fragscene.getChild(imgnumber).registerEntityModifier(
								new MoveModifier(1 / 4f, seathotspotsx[dealer], flopxbig
										+ (k * 143), seathotspotsy[dealer], flopybig + 16));
					}
				}
			}
		}
		catch (Exception e)
		{
		}
		return fragscene;
	}

	/**
	 * Standard board: round 0, and round 5 mapped to 0, returns all cards to their initial spots.
	 * Rounds 1 to 3 deal 3, 4 or 5 cards from the dealer's hotspot to flopx + 50 k, and round 4
	 * deals all five. A folded showdown uses getBettingroundended. Each card has its own try, so
	 * one failure skips only that card.
	 */
	public Scene DrawFlopCards(Scene fragscene)
	{
		int dealer = gamestate.getDealer();
		int currentphase = gamestate.getBettinground();

		if ((currentphase == 4) && (gamestate.numberplayersingameallin() == 1))
		{
			currentphase = gamestate.getBettingroundended();
		}

		if (gamestate.getBettinground() == 5)
		{
			currentphase = 0;
		}

		for (int k = 0; k < 5; k++)
		{
			try
			{
				Card mycards = gamestate.getFlopboard(k);

				int imgnumber;
				if (currentphase == 0)
				{
					fragscene = HideAllCards(fragscene);
				}

				if (currentphase == 1)
				{
					// Flop cards
					if (k < 3)
					{
						imgnumber = FACEUPALLPLAYERCARDS + mycards.getImgvalue();
						if (fragscene.getChild(imgnumber).getX() == fragscene.getChild(imgnumber)
								.getInitialX())
						{
							fragscene
									.getChild(imgnumber)
									.registerEntityModifier(
											new MoveModifier((k + 1) / 4f, seathotspotsx[dealer],
													flopx + (k * 50), seathotspotsy[dealer], flopy));
						}
					}
				}

				if (currentphase == 2)
				{
					if (k < 4)
					{
						imgnumber = FACEUPALLPLAYERCARDS + mycards.getImgvalue();
						if (fragscene.getChild(imgnumber).getX() == fragscene.getChild(imgnumber)
								.getInitialX())
						{
							fragscene.getChild(imgnumber).registerEntityModifier(
									new MoveModifier(1 / 4f, seathotspotsx[dealer], flopx
											+ (k * 50), seathotspotsy[dealer], flopy));
						}
					}
				}

				if (currentphase > 2)
				{
					imgnumber = FACEUPALLPLAYERCARDS + mycards.getImgvalue();
					if (fragscene.getChild(imgnumber).getX() == fragscene.getChild(imgnumber)
							.getInitialX())
					{
						fragscene.getChild(imgnumber).registerEntityModifier(
								new MoveModifier(1 / 4f, seathotspotsx[dealer], flopx + (k * 50),
										seathotspotsy[dealer], flopy));
					}
				}
			}
			catch (Exception e)
			{
			}

		}
		return fragscene;
	}

	/**
	 * For each seat in the hand, at a showdown with more than one player left, the backs are
	 * parked and both faces shown 64 px above the hotspot: the lower image value on the left and
	 * the other xdif px to its right. Otherwise the two backs are placed there. Seats out of the
	 * hand get their backs hidden. Callers pass 26 on the standard table and 96 on HD.
	 */
	public Scene ShowAllPlayerCards(Scene fragscene, int xdif)
	{
		for (int i = 0; i < 10; i++)
		{
			int imgnumber;

			int cardposition = i * 2;
			int cardposition2 = cardposition + 1;

			if ((gamestate.getPlayersstatus()[i] == ALLIN)
					|| (gamestate.getPlayersstatus()[i] == INGAME))
			{
				if ((gamestate.getBettinground() == 4) && (gamestate.numberplayersingameallin() != 1))
				{
					// Hide the face-down cards before revealing the hand
					imgnumber = cardposition + FOLDCARDSALLPLAYERCARDS;
					try
					{
						hideitem(fragscene, imgnumber);
						hideitem(fragscene, imgnumber + 1);
					}
					catch (Exception e)
					{
					}

					if (gamestate.getPlayerscards(cardposition).getImgvalue() > gamestate
							.getPlayerscards(cardposition2).getImgvalue())
					{
						int cardnumber = gamestate.getPlayerscards(cardposition2).getImgvalue();
						imgnumber = FACEUPALLPLAYERCARDS + cardnumber;

						fragscene.getChild(imgnumber).setPosition(seathotspotsx[i],
								seathotspotsy[i] - 64);
						fragscene.getChild(imgnumber).setRotation(0);

						cardnumber = gamestate.getPlayerscards(cardposition).getImgvalue();
						imgnumber = FACEUPALLPLAYERCARDS + cardnumber;

						fragscene.getChild(imgnumber).setPosition(seathotspotsx[i] + xdif,
								seathotspotsy[i] - 64);
						fragscene.getChild(imgnumber).setRotation(0);

					}
					else
					{
						int cardnumber = gamestate.getPlayerscards(cardposition).getImgvalue();
						imgnumber = FACEUPALLPLAYERCARDS + cardnumber;

						fragscene.getChild(imgnumber).setPosition(seathotspotsx[i],
								seathotspotsy[i] - 64);
						fragscene.getChild(imgnumber).setRotation(0);

						cardnumber = gamestate.getPlayerscards(cardposition2).getImgvalue();
						imgnumber = FACEUPALLPLAYERCARDS + cardnumber;

						fragscene.getChild(imgnumber).setPosition(seathotspotsx[i] + xdif,
								seathotspotsy[i] - 64);
						fragscene.getChild(imgnumber).setRotation(0);
					}

				}
				else
				{
					imgnumber = cardposition + FOLDCARDSALLPLAYERCARDS;
					fragscene.getChild(imgnumber).setPosition(seathotspotsx[i], seathotspotsy[i]
							- 64);
					fragscene.getChild(imgnumber + 1).setPosition(seathotspotsx[i] + xdif,
							seathotspotsy[i] - 64);

				}

			}
			else
			{
				imgnumber = cardposition + FOLDCARDSALLPLAYERCARDS;
				hideitem(fragscene, imgnumber);
				hideitem(fragscene, imgnumber + 1);
			}
		}
		return fragscene;
	}

	/**
	 * Returns all 52 face-up sprites and the 20 seat backs to their initial spots.
	 */
	public Scene HideAllCards(Scene fragscene)
	{
		for (int i = 0; i < 52; i++)
		{
			// IMAGES ARE TO BE SET TO INVISIBLE TILL NEEDED
			fragscene.getChild(i + FACEUPALLPLAYERCARDS).setPosition(
					fragscene.getChild(i + FACEUPALLPLAYERCARDS).getInitialX(),
					fragscene.getChild(i + FACEUPALLPLAYERCARDS).getInitialY());
		}
		for (int i = 0; i < (10 * 2); i++)
		{

			fragscene.getChild(i + FOLDCARDSALLPLAYERCARDS).setPosition(
					fragscene.getChild(i + FOLDCARDSALLPLAYERCARDS).getInitialX(),
					fragscene.getChild(i + FOLDCARDSALLPLAYERCARDS).getInitialY());
		}

		return fragscene;
	}

	/**
	 * Parks the two own-card backs beyond the right edge, uncovering the own-card spots.
	 */
	public Scene ShowMeMyCards(Scene fragscene)
	{
		fragscene.getChild(HOLECARDBACKS).setPosition(CAMERA_WIDTH + 200, CAMERA_HEIGHT);
		fragscene.getChild(HOLECARDBACKS + 1).setPosition(CAMERA_WIDTH + 200, CAMERA_HEIGHT);

		return fragscene;
	}

	/**
	 * Parks both own-card backs below the screen; DrawActiveHand and HideHoleComplete call it when
	 * the player has no live hand.
	 */
	public Scene HideHoleBacks(Scene fragscene)
	{

		fragscene.getChild(HOLECARDBACKS).setPosition(CAMERA_WIDTH, CAMERA_HEIGHT + 200);
		fragscene.getChild(HOLECARDBACKS + 1).setPosition(CAMERA_WIDTH, CAMERA_HEIGHT + 200);

		return fragscene;
	}

	/**
	 * Covers the own-card spots with the backs: 1 px up and left in landscape, and in portrait
	 * only the x is shifted.
	 */
	public Scene HideMyCards(Scene fragscene)
	{
		if (portraight)
		{
			fragscene.getChild(HOLECARDBACKS).setPosition(mycard1x - 1, mycardsy);
			fragscene.getChild(HOLECARDBACKS + 1).setPosition(mycard2x - 1, mycards2y);
		}
		else
		{
			fragscene.getChild(HOLECARDBACKS).setPosition(mycard1x - 1, mycardsy - 1);
			fragscene.getChild(HOLECARDBACKS + 1).setPosition(mycard2x, mycards2y - 1);
		}
		return fragscene;
	}

	/**
	 * When the player is unseated, or neither INGAME nor ALLIN, parks the backs and the two face
	 * sprites for this seat's cards.
	 */
	public Scene HideHoleComplete(Scene fragscene, String playername)
	{

		int myseat = gamestate.findseatfromname(playername);
		// Not seated or no longer in the hand: hide the hole cards
		if ((myseat == -1)
				|| ((gamestate.getPlayersstatus()[myseat] != ALLIN)
						&& (gamestate.getPlayersstatus()[myseat] != INGAME)))
		{
			HideHoleBacks(fragscene);

			int cardposition = (myseat * 2) + 0;

			int imgnumber = 0 + gamestate.getPlayerscards(cardposition).getImgvalue()
					+ PLAYERSHOLECARDS;
			fragscene.getChild(imgnumber).setPosition(CAMERA_WIDTH, CAMERA_HEIGHT + 200);
			imgnumber = 0 + gamestate.getPlayerscards(cardposition + 1).getImgvalue()
					+ PLAYERSHOLECARDS;
			fragscene.getChild(imgnumber).setPosition(CAMERA_WIDTH, CAMERA_HEIGHT + 200);
		}

		return fragscene;

	}

	/**
	 * Non-HD only: animates one back per in-game seat, then a second one 20 px further right,
	 * flying from the dealer's hotspot to 64 px above each seat, starting at the small blind.
	 * speedcount runs from 2 to 21 and speedcount / 20 is integer division, so every flight takes
	 * 0.5 s except the last two, which take 1.5 s.
	 */
	public Scene Dealnewhand(Scene fragscene, GameState newgamestate)
	{
		int speedcount = 1;
		HideAllCards(fragscene);
		if (!hdmode)
		{
			Logger.e("DEAling hand!");
			int dealseat = newgamestate.getDealer();

			int startat = gamestate.getPlayersmall();

			for (int i = 0; i < 10; i++)
			{
				speedcount++;
				if (newgamestate.getPlayersstatus()[startat] == INGAME)
				{
					fragscene
							.getChild(i * 2 + FOLDCARDSALLPLAYERCARDS)
							.registerEntityModifier(
									new MoveModifier((float) (0.5 + (speedcount / 20)),
											seathotspotsx[dealseat], seathotspotsx[startat],
											seathotspotsy[dealseat], seathotspotsy[startat] - 64));
				}
				startat++;
				// Wraps from seat 9 back to 0, so each loop visits every seat once.
				if (startat == 10)
				{
					startat = 0;
				}

			}
			for (int i = 0; i < 10; i++)
			{
				speedcount++;
				if (newgamestate.getPlayersstatus()[startat] == INGAME)
				{
					fragscene
							.getChild(i * 2 + FOLDCARDSALLPLAYERCARDS + 1)
							.registerEntityModifier(
									new MoveModifier((float) (0.5 + (speedcount / 20)),
											seathotspotsx[dealseat], seathotspotsx[startat] + 20,
											seathotspotsy[dealseat], seathotspotsy[startat] - 64));
				}
				startat++;
				if (startat == 10)
				{
					startat = 0;
				}

			}
		}
		return fragscene;
	}

	/**
	 * Parks the nameplates of empty seats; other seats' plates are left where they are.
	 */
	public Scene Hideunseatedplayers(Scene fragscene)
	{
		for (int i = 0; i < 10; i++)
		{
			if (gamestate.getPlayersstatus()[i] == NOTINGAME)
			{
				fragscene.getChild(i + NAMEPLATES).setPosition(CAMERA_WIDTH + 100,
						CAMERA_WIDTH + 200);
			}
		}

		return fragscene;
	}

	/**
	 * Client-view reset: parks the dealer chip and returns children 52 to 199 to their initial
	 * spots, which covers the card backs, plates, seat texts, bet and pot texts and the first
	 * hole-card face. It also parks the showdown text and winner flags.
	 */
	public Scene hideallbutcontrols(Scene fragscene)
	{
		fragscene.getChild(DEALERBUTTON).setPosition(CAMERA_WIDTH, CAMERA_HEIGHT);

		for (int i = 52; i < 200; i++)
		{
			// IMAGES ARE TO BE SET TO INVISIBLE TILL NEEDED
			fragscene.getChild(i).setPosition(fragscene.getChild(i).getInitialX(),
					fragscene.getChild(i).getInitialY());
		}

		fragscene.getChild(SHOWDOWNTEXT).setPosition(CAMERA_WIDTH, CAMERA_HEIGHT + 200);

		for (int i = 0; i < 10; i++)
		{
			fragscene.getChild(i + WINNERFLAGS).setPosition(CAMERA_WIDTH + 50, CAMERA_HEIGHT + 200);
		}

		return fragscene;
	}

	/**
	 * The best-hands and odds tables exclude each other: each Draw hides both first, shows its own
	 * near the top and hides the showdown text.
	 */
	public Scene DrawBestHandTable(Scene fragscene)
	{
		HideBestHandTable(fragscene);
		fragscene.getChild(DISPLAYBESTHANDS).setPosition(180, -20);
		hideitem(fragscene, SHOWDOWNTEXT);
		return fragscene;

	}

	public Scene DrawOddsTable(Scene fragscene)
	{
		HideBestHandTable(fragscene);
		fragscene.getChild(DISPLAYODDS).setPosition(180, -15);
		hideitem(fragscene, SHOWDOWNTEXT);
		return fragscene;

	}

	public Scene HideBestHandTable(Scene fragscene)
	{
		fragscene.getChild(DISPLAYBESTHANDS).setPosition(CAMERA_WIDTH, CAMERA_HEIGHT);
		fragscene.getChild(DISPLAYODDS).setPosition(CAMERA_WIDTH, CAMERA_HEIGHT);

		return fragscene;

	}

	/**
	 * Clears the showdown caches so the next showdown fetches fresh pot texts, winnings and hand
	 * strengths.
	 */
	public void zerolocalcounters()
	{
		for (int i = 0; i < 10; i++)
		{
			sidepottext[i] = "";
			howmuchiwon[i] = -1;
			handstrenghttext[i] = "";
		}

	}

	/**
	 * Moves the seat backs relative to where they already are while betting runs, and parks them
	 * at showdown or later and for seats out of the hand. The offset arrays are all zero, so the
	 * first back stays put and the second moves 64 px right on each call.
	 */
	public Scene drawholebacks(Scene tempScene)
	{
		int[] cardoffsetx = new int[10];
		int[] cardoffsety = new int[10];
		for (int i = 0; i < 10; i++)
		{
			if ((gamestate.getPlayersstatus()[i] == INGAME)
					|| (gamestate.getPlayersstatus()[i] == ALLIN))
			{
				if (gamestate.getBettinground() < 4)
				{
					tempScene.getChild((i * 2) + FOLDCARDSALLPLAYERCARDS).setPosition(
							tempScene.getChild(i * 2 + FOLDCARDSALLPLAYERCARDS).getX()
									+ cardoffsetx[i],
							tempScene.getChild(i * 2 + FOLDCARDSALLPLAYERCARDS).getY()
									+ cardoffsety[i]);
					tempScene.getChild(i * 2 + FOLDCARDSALLPLAYERCARDS + 1).setPosition(
							tempScene.getChild(i * 2 + FOLDCARDSALLPLAYERCARDS + 1).getX()
									+ cardoffsetx[i] + 64,
							tempScene.getChild(i * 2 + FOLDCARDSALLPLAYERCARDS + 1).getY()
									+ cardoffsety[i]);
				}
				else
				{
					tempScene.getChild(i * 2 + FOLDCARDSALLPLAYERCARDS).setPosition(CAMERA_WIDTH,
							CAMERA_HEIGHT + 200);
					tempScene.getChild(i * 2 + FOLDCARDSALLPLAYERCARDS + 1).setPosition(CAMERA_WIDTH,
							CAMERA_HEIGHT + 200);
				}
			}
			else
			{
				tempScene.getChild(i * 2 + FOLDCARDSALLPLAYERCARDS).setPosition(CAMERA_WIDTH,
						CAMERA_HEIGHT + 200);
				tempScene.getChild(i * 2 + FOLDCARDSALLPLAYERCARDS + 1).setPosition(CAMERA_WIDTH,
						CAMERA_HEIGHT + 200);
			}
		}
		return tempScene;
	}

	public TextureRegion[] getmChipsTextureRegion()
	{
		return mChipsTextureRegion;
	}

	public void setmChipsTextureRegion(TextureRegion[] mChipsTextureRegion)
	{

		this.mChipsTextureRegion = mChipsTextureRegion;
	}

	public int[] getMydisplayedchipvalues()
	{
		return mydisplayedchipvalues;
	}

	public void setMydisplayedchipvalues(int[] mydisplayedchipvalues)
	{
		this.mydisplayedchipvalues = mydisplayedchipvalues;
	}

	public int getServerip()
	{
		return serverip;
	}

	public void setServerip(int serverip)
	{
		this.serverip = serverip;
	}

	public boolean isShowcheck()
	{
		return showcheck;
	}

	public void setShowcheck(boolean showcheck)
	{
		this.showcheck = showcheck;
	}

	public boolean isSelectseat()
	{
		return selectseat;
	}

	public void setSelectseat(boolean selectseat)
	{
		this.selectseat = selectseat;
	}

	/**
	 * Standard landscape layout computed from the current camera size. At 800 by 480 the seat
	 * hotspot x values are 166, 336, 510, 668, 668, 510, 336, 166, 4, 4, and seat 0 sits at (166,
	 * 48) after the 12 px shift.
	 */
	public void setHorzontalFullgamemode()
	{
		int[] dealchipx = new int[] { 164, 295, 495, CAMERA_WIDTH - 256, CAMERA_WIDTH - 256, 365,
				230, 160, 16, 16 };
		int[] dealchipy = new int[] { 46, 52, 46, 68, 187, 226, 226, 226, 192, 118 };

		int shsx[] = new int[] { 166, CAMERA_WIDTH / 2 - 64, CAMERA_WIDTH - 256 - 34,
				CAMERA_WIDTH - 132, CAMERA_WIDTH - 132, CAMERA_WIDTH - 256 - 34,
				CAMERA_WIDTH / 2 - 64, 166, 4, 4 };

		int[] shsy = new int[] { 36, 36, 36, 118, 235, 290, 290, 290, 240, 118 };

		int[] cbx = new int[] { 164, CAMERA_WIDTH / 2 - 60, CAMERA_WIDTH - 256 - 32 + 4,
				CAMERA_WIDTH - 196, CAMERA_WIDTH - 196, CAMERA_WIDTH - 256 - 32 + 4,
				CAMERA_WIDTH / 2 - 60, 203, 137, 140 };

		int[] cby = new int[] { 100, 100, 100, 150, 205, 233, 233, 223, 196, 150 };
		for (int i = 0; i < 10; i++)
		{
			// The same 12 px downward shift applies to the dealer-chip, hotspot and bet y values.
			dealchipy[i] = dealchipy[i] + 12;
			shsy[i] = shsy[i] + 12;
			cby[i] = cby[i] + 12;
		}
		dealerchipx = dealchipx;
		dealerchipy = dealchipy;

		seathotspotsx = shsx;
		seathotspotsy = shsy;

		currentbetx = cbx;
		currentbety = cby;

		flopx = CAMERA_WIDTH / 2 - 148;
		flopy = 111;
		flopxbig = 80;

		mycard1x = CAMERA_WIDTH - 160;
		mycard2x = CAMERA_WIDTH - 98;
		mycardsy = 321;
		mycards2y = 321;

		joinx = CAMERA_WIDTH / 2 - 64 + 6;
		joiny = CAMERA_HEIGHT - 101;

		joinx = 64;

		betfoldx = 16;
		betfoldy = 352;
		betx = CAMERA_WIDTH - 144;
		bety = 16;
		foldx = 16;
		foldy = 16;
		totalpotx = CAMERA_WIDTH / 2 - 58;
		totalpoty = 209;
		serveripx = CAMERA_WIDTH - 128;
		serveripy = CAMERA_HEIGHT - 32;

		// The raise buttons start off the left edge for the slide in DrawRaiseButtons.
		raisebuttonsx = -738;
		raisebuttonsy = CAMERA_HEIGHT - 100;

		turntextx = CAMERA_WIDTH / 2 - 96;
		turntexty = CAMERA_HEIGHT - 128;

		showdownx = 260;
		showdowny = CAMERA_HEIGHT / 2 - 36;

		dealbuttonx = CAMERA_WIDTH / 2 - 48;
		dealbuttony = CAMERA_HEIGHT - 128 + 30;

	}

	/**
	 * HD table layout in fixed large coordinates. Hotspots shift 64 px left and 32 px down, and
	 * dealer chips are derived from the shifted hotspot. For seat 0 the hotspot is (64, 160) and
	 * the chip is (64 - 64 - 94, 160 + 32 - 32) = (-94, 160), which DrawDealerChip offsets by
	 * (105, 42) to (11, 202). Bet spots shift 64 px left and 98 px down.
	 */
	public void setHorzontalFullgamemodeHD()
	{

		int padding1 = -64;
		int padding2 = 32;
		int[] dealchipx = new int[] { 128, 512, 1408, 1280 + 512, 1280 + 512, 1280 + 512, 1408,
				512, 128, 128 };
		int[] dealchipy = new int[] { 128, 128, 128, 128, 512, 640 + 256, 640 + 256, 640 + 256,
				640 + 256, 512 };

		int shsx[] = new int[] { 128, 680, 1200, 1230 + 480, 1230 + 480, 1230 + 480, 1200, 680, 128,
				128 };

		int[] shsy = new int[] { 128, 128, 128, 128, 512, 640 + 256, 640 + 256, 640 + 256,
				640 + 256, 512 };

		int[] cbx = new int[] { 400, 650, 1150, 1100 + 500, 1100 + 500, 1100 + 500, 1150, 650, 400,
				400 };

		int[] cby = new int[] { 208, 208, 208, 208, 480, 640 + 20, 640 + 20, 640 + 20, 640 + 20,
				480 };

		for (int i = 0; i < 10; i++)
		{
			shsy[i] = shsy[i] + padding2;
			shsx[i] = shsx[i] + padding1;

			dealchipx[i] = shsx[i] + padding1 - 94;
			dealchipy[i] = shsy[i] + padding2 - 32;

			cbx[i] = cbx[i] + padding1;
			cby[i] = cby[i] + padding2 + 66;
		}

		dealerchipx = dealchipx;
		dealerchipy = dealchipy;

		seathotspotsx = shsx;
		seathotspotsy = shsy;

		currentbetx = cbx;
		currentbety = cby;

		flopx = CAMERA_WIDTH / 2 - 148;
		flopy = 111;
		flopxbig = 500;
		flopybig = 460;

		mycard1x = CAMERA_WIDTH - 160;
		mycard2x = CAMERA_WIDTH - 98;
		mycardsy = 321;
		mycards2y = 321;

		joinx = CAMERA_WIDTH / 2 - 64 + 6;
		joiny = CAMERA_HEIGHT - 101;

		joinx = 64;

		betfoldx = 16;
		betfoldy = 352;
		betx = CAMERA_WIDTH - 144;
		bety = 16;
		foldx = 16;
		foldy = 16;
		totalpotx = CAMERA_WIDTH / 2 - 58;
		totalpoty = 372;
		serveripx = CAMERA_WIDTH - 128;
		serveripy = CAMERA_HEIGHT - 32;

		infosweepx = CAMERA_WIDTH / 2 - 60;
		infosweepy = CAMERA_HEIGHT - 34;

		raisebuttonsx = -738;
		raisebuttonsy = CAMERA_HEIGHT - 100;

		turntextx = CAMERA_WIDTH / 2 - 96;
		turntexty = CAMERA_HEIGHT - 128;

		// The showdown text goes to twice the camera width minus 128, which is 1472 at 800 wide.
		showdownx = CAMERA_WIDTH * 2 - 128;
		showdowny = 660;

		timerremainx = CAMERA_WIDTH - 20;
		timerremainy = 300;

		dealbuttonx = CAMERA_WIDTH / 2 - 48;
		dealbuttony = CAMERA_HEIGHT - 128 + 30;

	}

	/**
	 * Client landscape layout: seats 0 to 7 get explicit x values and seats 8 and 9 keep the array
	 * default of 0, while y values get 12 px added as in the full layout. The bet button sits at
	 * width - 248, which is 552 at 800 wide, and the fold button at 120.
	 */
	public void setHorzontalFullClientgamemode()
	{
		int[] shsx = new int[10];
		shsx[0] = 164;
		shsx[1] = CAMERA_WIDTH / 2 - 64;
		shsx[2] = CAMERA_WIDTH - 256 - 32;
		shsx[3] = CAMERA_WIDTH - 128;
		shsx[4] = CAMERA_WIDTH - 128;
		shsx[5] = CAMERA_WIDTH - 256 - 32;
		shsx[6] = CAMERA_WIDTH / 2 - 64;
		shsx[7] = 164;

		int[] shsy = new int[] { 36, 36, 36, 118, 235, 290, 290, 290, 240, 118 };

		int[] cbx = new int[] { 180, 283, 443, 520, 530, 483, 333, 175, 105, 135 };

		int[] cby = new int[] { 100, 98, 98, 150, 205, 233, 233, 233, 208, 150 };
		for (int i = 0; i < 10; i++)
		{
			shsy[i] = shsy[i] + 12;
			cby[i] = cby[i] + 12;
		}
		seathotspotsx = shsx;
		seathotspotsy = shsy;

		currentbetx = cbx;
		currentbety = cby;

		flopx = CAMERA_WIDTH / 2 - 148;
		flopy = 99;
		flopxbig = 80;

		mycard1x = CAMERA_WIDTH / 2 - 96;
		mycard2x = CAMERA_WIDTH / 2 - 0;
		mycardsy = 322;
		mycards2y = 322;

		joinx = CAMERA_WIDTH / 2 - 64 + 6;
		joiny = CAMERA_HEIGHT - 101;
		betfoldx = 208;
		betfoldy = CAMERA_WIDTH / 2 + 64;

		bety = 90;
		foldx = 120;
		betx = CAMERA_WIDTH - foldx - 128;
		foldy = 90;
		serveripx = CAMERA_WIDTH - 128;
		serveripy = CAMERA_HEIGHT - 32;

		totalpotx = CAMERA_WIDTH / 2 - 58;
		totalpoty = 90;

		// The raise buttons sit 300 px above the bottom, 180 at 480 high, and check, second raise
		// and all in share that origin.
		raisebuttonsx = 136;
		raisebuttonsy = CAMERA_HEIGHT - 300;

		checkbuttonsx = raisebuttonsx;
		checkbuttonsy = raisebuttonsy;

		raisebuttons2x = raisebuttonsx;
		raisebuttons2y = raisebuttonsy;

		raisebuttonsallinx = raisebuttonsx;
		raisebuttonsalliny = raisebuttonsy;

		turntextx = 276;
		turntexty = 62;

		dealbuttonx = CAMERA_WIDTH / 2 - 64;

		dealbuttony = 62;

	}

	/**
	 * Portrait client layout: both own cards share x = width / 2 - 96 and sit at y 272 and 82, and
	 * the four raise controls get the separate origins read by DrawRaiseClientPortraightButtons.
	 */
	public void setHorzontalPortraightClientgamemode()
	{
		int[] shsx = new int[10];
		shsx[0] = 164;

		shsx[1] = CAMERA_WIDTH / 2 - 64;
		shsx[2] = CAMERA_WIDTH - 256 - 32;
		shsx[3] = CAMERA_WIDTH - 128;
		shsx[4] = CAMERA_WIDTH - 128;
		shsx[5] = CAMERA_WIDTH - 256 - 32;

		shsx[6] = CAMERA_WIDTH / 2 - 64;
		shsx[7] = 164;

		int[] shsy = new int[] { 36, 36, 36, 118, 235, 290, 290, 290, 240, 118 };

		int[] cbx = new int[] { 10, 283, 443, 520, 530, 483, 333, 175, 105, 135 };

		int[] cby = new int[] { 100, 98, 98, 150, 205, 233, 233, 233, 208, 150 };

		for (int i = 0; i < 10; i++)
		{
			shsy[i] = shsy[i] + 12;
			cby[i] = cby[i] + 12;
		}

		seathotspotsx = shsx;
		seathotspotsy = shsy;

		currentbetx = cbx;
		currentbety = cby;

		flopx = CAMERA_WIDTH / 2 - 148;
		flopy = 99;
		flopxbig = 80;

		mycard1x = CAMERA_WIDTH / 2 - 96;
		mycard2x = CAMERA_WIDTH / 2 - 96;

		mycardsy = 272;
		mycards2y = 82;

		joinx = CAMERA_WIDTH / 2;
		joiny = CAMERA_HEIGHT / 2;
		betfoldx = 5;
		betfoldy = 400;

		timerremainx = CAMERA_WIDTH - 20;
		timerremainy = 300;

		infosweepx = 640;
		infosweepy = 230;

		playernamex = 720;
		playernamey = 360;

		betx = -20;
		bety = 44;
		foldx = -20;
		foldy = 380;
		serveripx = 740;
		serveripy = 55;

		totalpotx = 82;
		totalpoty = 220;

		checkbuttonsx = 525;
		checkbuttonsy = 380;

		raisebuttonsx = 650;
		raisebuttonsy = 380;

		raisebuttons2x = 525;
		raisebuttons2y = 38;

		raisebuttonsallinx = 650;
		raisebuttonsalliny = 38;

		showdownx = 260;
		showdowny = CAMERA_HEIGHT / 2 - 36;

		turntextx = 140;
		turntexty = 140;

		dealbuttonx = CAMERA_WIDTH / 2 + 170;

		dealbuttony = CAMERA_HEIGHT / 2 - 44;

	}

	public TextureRegion[] getmMiniChipsTextureRegion()
	{
		return mMiniChipsTextureRegion;
	}

	public void setmMiniChipsTextureRegion(TextureRegion[] mMiniChipsTextureRegion)
	{
		this.mMiniChipsTextureRegion = mMiniChipsTextureRegion;
	}

	/**
	 * Affects only values computed afterwards, such as those the layout setters recompute; the
	 * constructor's defaults stay.
	 */
	public void setCamerawidth(int width)
	{
		this.CAMERA_WIDTH = width;

	}

	public void setCameraheight(int height)
	{
		this.CAMERA_HEIGHT = height;

	}

	public boolean isHdmode()
	{
		return hdmode;
	}

	public void setHdmode(boolean hdmode)
	{
		this.hdmode = hdmode;
	}

	/**
	 * Turns and shifts the HD table's seat texts toward the viewing seat. At showdown, between
	 * hands, or with rotateHD off, the view uses seat 6, whose rotation is 0 and whose nameplate
	 * shift is (32, 42); its name texts then move by (22, 32). Seats 6 and 7 have no rotation set,
	 * so they stay at 0, and seat 5 gets -36.
	 */
	public Scene rotatesprites(Scene fragscene, int playerseat)
	{
		if ((gamestate.getBettinground() == 4) || (gamestate.getBettinground() == 5))
		{
			playerseat = 6;
		}
		if (!rotateHD)
		{
			playerseat = 6;
		}
		int[] seatrotation = new int[10];

		seatrotation[0] = 180 - 54;
		seatrotation[1] = 180;
		seatrotation[2] = 180;

		seatrotation[3] = 180 + 36;
		seatrotation[4] = 180 + 90;
		seatrotation[5] = 180 - 216;
		seatrotation[8] = 216 - 180;
		seatrotation[9] = 270 - 180;

		int nameplatex = 32;
		int nameplatey = 42;
		// Seats 0, 3, 5 and 8 lower the nameplate y shift to 16; seats 4 and 9 use pairs of their
		// own.
		if ((playerseat == 0) || (playerseat == 3) || (playerseat == 5) || (playerseat == 8))
		{
			nameplatey = 16;
		}

		if (playerseat == 4)
		{
			nameplatex = 121;
			nameplatey = -32;
		}

		if (playerseat == 9)
		{
			nameplatex = -64;
			nameplatey = -64;
		}

		int[] namex = new int[10];
		int[] namey = new int[10];
		int[] stackx = new int[10];
		int[] stacky = new int[10];
		int[] infox = new int[10];
		int[] infoy = new int[10];
		int[] callraisex = new int[10];
		int[] callraisey = new int[10];

		// Name
		namex[0] = 144 + nameplatex;
		namex[1] = 112 + nameplatex;
		namex[2] = 122 + nameplatex;
		namex[3] = 84 + nameplatex;
		namex[4] = 0 + nameplatex;
		namex[5] = -40 + nameplatex;

		namex[6] = -10 + nameplatex;
		namex[7] = -10 + nameplatex;
		namex[8] = 19 + nameplatex;

		namex[9] = 104 + nameplatex;
		// Stack
		stackx[0] = 105 + nameplatex;
		stackx[1] = 112 + nameplatex;
		stackx[2] = 112 + nameplatex;
		stackx[3] = 101 + nameplatex;
		stackx[4] = 40 + nameplatex;
		stackx[5] = -15 + nameplatex;

		stackx[6] = -10 + nameplatex;
		stackx[7] = -10 + nameplatex;
		stackx[8] = 0 + nameplatex;

		stackx[9] = 68 + nameplatex;
		// Status

		infox[0] = 64 + nameplatex;
		infox[1] = 112 + nameplatex;
		infox[2] = 112 + nameplatex;
		infox[3] = 129 + nameplatex;
		infox[4] = 82 + nameplatex;
		infox[5] = 16 + nameplatex;

		infox[6] = -10 + nameplatex;
		infox[7] = -10 + nameplatex;
		infox[8] = -19 + nameplatex;

		infox[9] = 15 + nameplatex;

		// Y name

		namey[0] = -17 + nameplatey;
		namey[1] = 78 + nameplatey;
		namey[2] = 78 + nameplatey;
		namey[3] = 108 + nameplatey;
		namey[4] = 80 + nameplatey;
		namey[5] = 30 + nameplatey;

		namey[6] = -10 + nameplatey;
		namey[7] = -10 + nameplatey;
		namey[8] = -50 + nameplatey;

		namey[9] = -30 + nameplatey;
		// Y stacks
		stacky[0] = -49 + nameplatey;
		stacky[1] = 20 + nameplatey;
		stacky[2] = 12 + nameplatey;
		stacky[3] = 50 + nameplatey;
		stacky[4] = 60 + nameplatey;
		stacky[5] = 39 + nameplatey;

		stacky[6] = 0 + nameplatey;
		stacky[7] = 0 + nameplatey;
		stacky[8] = -38 + nameplatey;

		stacky[9] = -62 + nameplatey;

		// Y status
		infoy[0] = -95 + nameplatey;
		infoy[1] = -46 + nameplatey;
		infoy[2] = -46 + nameplatey;
		infoy[3] = 0 + nameplatey;
		infoy[4] = 24 + nameplatey;
		infoy[5] = 60 + nameplatey;

		infoy[6] = 16 + nameplatey;
		infoy[7] = 16 + nameplatey;
		infoy[8] = -30 + nameplatey;

		infoy[9] = -84 + nameplatey;

		// Call / raise text offsets

		callraisex[0] = 20;
		callraisex[3] = 1;
		callraisex[4] = -16;
		callraisex[5] = -8;
		callraisex[8] = 18;
		callraisex[9] = 32;

		callraisey[0] = 32;
		callraisey[1] = 32;
		callraisey[2] = 32;
		callraisey[3] = 32;
		callraisey[4] = 20;
		callraisey[5] = -8;
		callraisey[6] = -12;

		callraisey[8] = -30;

		int rotation = seatrotation[playerseat];

		fragscene.getChild(TURNBOX).setRotation(rotation);
		fragscene.getChild(DEALERBUTTON).setRotationCenter(8, 8);
		fragscene.getChild(DEALERBUTTON).setRotation(rotation);

		// The turn box and the three seat texts are shifted from their current spots, while the
		// nameplates and call texts are set from the coordinate tables.
		fragscene.getChild(TURNBOX).setPosition(fragscene.getChild(TURNBOX).getX() + nameplatex,
				fragscene.getChild(TURNBOX).getY() + nameplatey);
		for (int i = 0; i < 10; i++)
		{
			fragscene.getChild(i + NAMEPLATES).setPosition(seathotspotsx[i] + nameplatex,
					seathotspotsy[i] + nameplatey);

			if (gamestate.getBettinground() != 5)
			{
				if (gamestate.getPlayersstatus()[i] == NOTINGAME)
				{
					// Hide stacks etc
					fragscene.getChild(i + NAMEPLATES).setPosition(CAMERA_WIDTH,
							CAMERA_HEIGHT + 200);
				}

			}

			fragscene.getChild(i + NAMEPLATES).setRotation(rotation);
			fragscene.getChild(i + CURRENTBETAMOUNTS).setRotation(rotation);
			fragscene.getChild(i + CALLTEXT).setRotation(rotation);

			// Call-raise offsets that are never set default to 0; for the default seat 6 the label
			// goes 12 px above the bet spot.
			fragscene.getChild(i + CALLTEXT).setPosition(
					currentbetx[i] + callraisex[playerseat], currentbety[i]
							+ callraisey[playerseat]);

			fragscene.getChild((i * 3) + NAMESTACK).setRotationCenter(0, 0);
			fragscene.getChild((i * 3) + NAMESTACK).setRotation(rotation);

			fragscene.getChild((i * 3) + NAMESTACK + 1).setRotationCenter(0, 0);
			fragscene.getChild((i * 3) + NAMESTACK + 1).setRotation(rotation);

			fragscene.getChild((i * 3) + NAMESTACK + 2).setRotationCenter(0, 0);
			fragscene.getChild((i * 3) + NAMESTACK + 2).setRotation(rotation);

			fragscene.getChild((i * 3) + NAMESTACK).setPosition(
					fragscene.getChild((i * 3) + NAMESTACK).getX() + namex[playerseat],
					fragscene.getChild((i * 3) + NAMESTACK).getY() + namey[playerseat]);

			fragscene.getChild((i * 3) + NAMESTACK + 1).setPosition(
					fragscene.getChild((i * 3) + NAMESTACK + 1).getX() + stackx[playerseat],
					fragscene.getChild((i * 3) + NAMESTACK + 1).getY() + stacky[playerseat]);

			fragscene.getChild((i * 3) + NAMESTACK + 2).setPosition(
					fragscene.getChild((i * 3) + NAMESTACK + 2).getX() + infox[playerseat],
					fragscene.getChild((i * 3) + NAMESTACK + 2).getY() + infoy[playerseat]);

		}

		return fragscene;
	}

	/**
	 * Doubles the face-up cards, turn box, pot text, dealer chip and all per-seat plates, texts,
	 * bet texts and flags, and scales the seat backs by 1.5. The scales are absolute, so running
	 * it again changes nothing.
	 */
	public Scene scalepack(Scene tempScene)
	{
		for (int i = 0; i < 52; i++)
		{
			tempScene.getChild(i).setScale(2);

		}
		tempScene.getChild(TURNBOX).setScale(2);
		tempScene.getChild(CURRENTTOTALPOT).setScale(2);
		tempScene.getChild(DEALERBUTTON).setScale(2);

		for (int i = 0; i < 10; i++)
		{
			tempScene.getChild(i + WINNERFLAGS).setScale(2);
			tempScene.getChild(i + CURRENTBETAMOUNTS).setScale(2);
			tempScene.getChild(i * 2 + FOLDCARDSALLPLAYERCARDS).setScale(1.5f);
			tempScene.getChild(i * 2 + FOLDCARDSALLPLAYERCARDS + 1).setScale(1.5f);
			tempScene.getChild(i + NAMEPLATES).setScale(2);
			tempScene.getChild((i * 3) + NAMESTACK).setScale(2);
			tempScene.getChild((i * 3) + NAMESTACK + 1).setScale(2);
			tempScene.getChild((i * 3) + NAMESTACK + 2).setScale(2);
			tempScene.getChild(i + CALLTEXT).setScale(2);

		}

		return tempScene;

	}

	public boolean isRotateHD()
	{
		return rotateHD;
	}

	public void setRotateHD(boolean rotateHD)
	{
		this.rotateHD = rotateHD;
	}

	public boolean isGamestatechanged()
	{
		return gamestatechanged;
	}

	/**
	 * With true, the next landscape client update re-covers the own cards, and the HD table
	 * rotates its sprites on each update while it stays true.
	 */
	public void setGamestatechanged(boolean gamestatechanged)
	{
		this.gamestatechanged = gamestatechanged;
	}

	/**
	 * Only records the wanted orientation; updatescenehorzcentertable switches the scene on the
	 * next update for a seated player.
	 */
	public void setportraight(boolean newportraight)
	{
		this.portraight = newportraight;
	}

	/**
	 * Like the landscape branch of HideMyCards, except that both backs take mycardsy.
	 */
	public Scene HideMyCardsportraight(Scene fragscene)
	{
		fragscene.getChild(HOLECARDBACKS).setPosition(mycard1x - 1, mycardsy - 1);
		fragscene.getChild(HOLECARDBACKS + 1).setPosition(mycard2x, mycardsy - 1);
		return fragscene;
	}
}
