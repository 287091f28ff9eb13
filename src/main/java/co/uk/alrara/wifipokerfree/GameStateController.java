/*
 * Runs the poker table screen as an AndEngine game activity. It reads preferences to set the
 * camera size, the card deck and the table options, loads sounds, fonts and textures, then builds
 * one scene whose children are attached in a fixed order, so their indices double as button
 * identifiers. On the first resume it uses the intent's mode to decide whether this device hosts
 * the game through the Controller or joins one as a client, and seeds the shared GameState with
 * the chosen options. A half-second timer then polls or pushes state on worker threads, refreshes
 * the local GameState and calls updateDisplay, which detects changes, plays sounds, runs the
 * all-in reveal and hands drawing to GameStateView. Touches are mapped back to child indices and
 * handled on a worker thread that either stages a bet in mylastbet or sends an action through the
 * Controller.
 */
package co.uk.alrara.wifipokerfree;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.hardware.SensorManager;
import android.net.wifi.WifiManager;
import android.opengl.GLES11;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.format.Formatter;
import android.view.MotionEvent;
import android.view.WindowManager;

import co.uk.alrara.comms.MessageFormat;
import co.uk.alrara.serverdatabases.Server;
import co.uk.alrara.tools.Logger;
import co.uk.alrara.tools.TimeFormatHelper;

import java.io.IOException;

import ellaza.Controller;
import ellaza.GameState;
import ellaza.GameStateFunctions;

import org.anddev.andengine.audio.sound.Sound;
import org.anddev.andengine.audio.sound.SoundFactory;
import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.engine.handler.timer.ITimerCallback;
import org.anddev.andengine.engine.handler.timer.TimerHandler;
import org.anddev.andengine.engine.options.EngineOptions;
import org.anddev.andengine.engine.options.resolutionpolicy.FillResolutionPolicy;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.scene.background.ColorBackground;
import org.anddev.andengine.entity.scene.background.SpriteBackground;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.text.ChangeableText;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.font.Font;
import org.anddev.andengine.opengl.font.FontFactory;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;
import org.anddev.andengine.ui.activity.BaseGameActivity;
import org.anddev.andengine.util.Debug;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONArray;
import org.json.JSONException;

public class GameStateController extends BaseGameActivity implements Scene.IOnSceneTouchListener, Scene.IOnAreaTouchListener {
	// ===========================================================
	// Constants
	// ===========================================================
	private static final int HORZ = 0;
	private static final int VERT = 1;
	private static final int HORZVIEWER = 2;
	private static final int VERTVIEWER = 3;
	private static final int HORZLOBBY = 4;
	/**
	 * These constants are child indices of the scene built in onLoadScene, because
	 * ipressedbuttonactual switches on the index of the touched child. Each value must therefore
	 * follow the attach order there. For example, 54 + 20 + 20 + 54 card sprites put the first
	 * name plate at 148, and the two hole-card backs land at 251 and 252. WINNINGHANDS (301) is
	 * the best-hands sprite and ODDS (304) is the odds button.
	 */
	private static final int WINNINGHANDS = 301;
	private static final int ODDS = 304;
	private static final int CASHOUT = 307;
	/**
	 * These follow CASHOUT's position in the attach order: 308 is the cash-out text, 309 and 310
	 * are the view-table plate and its text, and 311 is the showdown text. Ten quarter-size call
	 * plates start at 312, ten call texts start at 322, and the player name is at 332.
	 */
	private static final int CASHOUTEXT = CASHOUT + 1;
	private static final int VIEWTABLEBUTTON = CASHOUT + 2;
	private static final int VIEWTABLETEXT = CASHOUT + 3;
	private static final int SHOWDOWNTEXT = CASHOUT + 4;
	private static final int CALLTEXT = CASHOUT + 15;
	private static final int CALLTEXTPLATE = CASHOUT + 5;
	private static final int PLAYERNAME = CASHOUT + 25;
	private static final int NUMBERBUTTONS = 7;
	/**
	 * RAISEBUTTONS equals the child count that onLoadScene records in spritecount. The six raise
	 * buttons are attached as plate-and-text pairs, so their plates sit at the even indices 288 to
	 * 298. The first four of those plates are RAISECALL, RAISERAISE, RAISERAISERAISE and
	 * RAISEALLIN.
	 */
	private static final int RAISEBUTTONS = 288;
	private static final int RAISECALL = RAISEBUTTONS + 0;
	private static final int RAISERAISE = RAISEBUTTONS + 2;
	private static final int RAISERAISERAISE = RAISEBUTTONS + 4;
	private static final int RAISEALLIN = RAISEBUTTONS + 6;
	private static final int HOLDCARD1 = 251;
	private static final int HOLDCARD2 = 252;
	/**
	 * BET, FOLD, JOIN and START are the plates of the four plate-and-text pairs attached from 253,
	 * and DEAL (260) is the text of the fourth pair. DEAL, BET, FOLD, CASHOUT and VIEWTABLEBUTTON
	 * are also passed to Controller.PlayerAction as the action code.
	 */
	private static final int FOLD = 255;
	private static final int BET = 253;
	private static final int JOIN = 257;
	private static final int DEAL = 260;
	private static final int START = 259;
	private static final int BETFOLDJOIN = BET;
	private static final int REBUY = 212;
	/**
	 * FLOPBACKS (333) is the first of five face-down flop sprites, and STARTCOUNTER (338) is the
	 * last child attached, so ADD (339) is one past the end of the scene.
	 */
	private static final int FLOPBACKS = 333;
	private static final int ADD = 339;
	/**
	 * updateDisplay counts secondsreminder from 0 to 51 and repeats the turn sound when the count
	 * goes above this value. That happens only at 51, so once every 52 timer ticks, about 26
	 * seconds.
	 */
	private static final int SECONDSREMINDER = 50;
	private static final int STARTCOUNTER = 338;
	// ===========================================================
	// Fields
	// ===========================================================
	private SensorManager sensorManager;
	private int previousid = 0;
	/**
	 * Lets resetserverdetailsicrashed run its setup only once per activity instance, however many
	 * times the game resumes.
	 */
	private boolean resetdata = true;
	/**
	 * Child index of the last touched area, passed from the touch handler to the worker thread in
	 * ipressedbuttonactual.
	 */
	private int buttonpressed = -1;
	/**
	 * True while a button worker is running. ipressedbutton drops presses until a case in
	 * ipressedbuttonactual sets it back to false.
	 */
	private boolean buttonaction = false;
	/**
	 * requesting and updatingclients stop a second network worker of the same kind from starting
	 * while one is still marked running. Each worker clears its own flag after its Controller call
	 * returns.
	 */
	private boolean requesting = false;
	private boolean updatingclients = false;
	/**
	 * doirotate comes from the FixRotation preference. orientation applies it only while
	 * haveichangedrotation is true, and then clears that flag.
	 */
	private Boolean doirotate = false;
	private Boolean haveichangedrotation = false;
	private GameStateFunctions GSF = new GameStateFunctions();
	
	/**
	 * When true on the host, the name and address of the seat to play are used as the local
	 * player, so one device can act for every seat in turn.
	 */
	private boolean testing = false;
	/**
	 * Both values are copied into the Controller's GameState during resume setup.
	 */
	private boolean amifree = false;
	private int freeGameLimit = 50;

	private boolean soundon = true;
	/**
	 * Bet amount staged for the local player. It is reset to the call amount when the game state
	 * changes, adjusted by the raise buttons, and sent with BET.
	 */
	private int mylastbet = 0;
	private Context context = null;
	/**
	 * Set when a hand has ended, so that updateDisplay deals the new hand once the betting round
	 * is back at 0.
	 */
	private boolean donewdeal = true;
	private boolean portraight = false;
	private boolean portraightdone = false;
	/**
	 * Prefix for card asset file names. Set to "T", it makes onLoadResources load "T0.png" to
	 * "T59.png" instead of "0.png" to "59.png".
	 */
	private String usecards = "";
	/**
	 * Taken from the intent's "mode" extra. After setup it holds "server" on the host, or the
	 * server address text on a client.
	 */
	private String mode = null;
	private String prefname = null;
	private String prefip = null;
	private String myip = null;
	private Boolean prefaltdeck = false;
	private Boolean preflatebuy = false;
	private Boolean prefrebuy = false;
	private String prefserverspeed = "";
	private Boolean prefblindtimer = false;
	private Boolean prefcentertable = false;
	private Boolean prefcentertablehd = false;
	private Boolean prefpickseat = false;
	private int prefblindmins = 10;
	private Boolean prefpotlimit = false;
	private boolean prefrealchips = false;
	private int preffixedsmall = 5;
	private int preffixedbig = 10;
	private boolean prefportraight = false;		
	/**
	 * Starting stack sent to the Controller. It keeps 1000 when the StackSize preference is
	 * missing or not a number.
	 */
	private int buyin = 1000;
	private Boolean keepalive = false;
	/**
	 * Time of the last keep-alive request, in TimeFormatHelper.timenow() units. Zero means none
	 * has been sent yet.
	 */
	private long keepalivetimer = 0;
	/**
	 * Counts half-second timer ticks since the last network exchange, compared against
	 * getUpdateSeconds.
	 */
	private int timepassed = 20;
	private int updateseconds = 20;
	/**
	 * Child count just before the raise buttons are attached, which is 288 with the current attach
	 * order.
	 */
	private int spritecount = 0;
	private String startserver = "";
	
	private Controller controller = new Controller();
	/**
	 * These four fields hold the last values seen by updateDisplay. Their starting values of 0 and
	 * -1 make the first tick count as a change.
	 */
	private int previousgameid = 0;
	private int previousseat = -1;
	private int previousround = -1;
	private int previousstatus = -1;
	/**
	 * All-in reveal state: allincount marks that the sequence has started, allincountdone that all
	 * stages are shown, allincounter the next stage to draw and allincounterseconds the ticks left
	 * before it.
	 */
	private boolean allincount = false;
	private boolean allincountdone = false;
	private int allincounter = 0;
	private int allincounterseconds = 10;
	private int myseat = 5;
	private int actioncount = -1;
	
	/**
	 * Local reference to the Controller's GameState, refreshed on each tick. The touch and
	 * back-button handlers read it.
	 */
	private GameState gamestate = new GameState();
	private GameStateView gamestateview = new GameStateView();
	
	/**
	 * Overwritten by setResolutionSize before the Camera is built, with 1920×1080 only in HD
	 * center-table mode.
	 */
	private int CAMERA_WIDTH = 800;
	private int CAMERA_HEIGHT = 480;
	/**
	 * Tick counter for the repeated turn reminder, restarted when the turn arrives.
	 */
	private int secondsreminder = 0;	
	
	private Sound mFold;
	private Sound mDeal;
	private Sound mAllin;
	private Sound mKey;
	private Sound mMygo;	
	private Sound mCall;
	private Sound mJoin;
	private Sound mRaise;
	private Sound mWin;

//resolution
	private void setResolution(){
	    SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
	    prefcentertable = prefs.getBoolean("UseCenterTable", false);
	    prefcentertablehd = prefs.getBoolean("UseCenterTableHD", false);
	    // The HD size needs both center-table preferences; either one alone keeps 800×480.
	    if (prefcentertable && prefcentertablehd)
	    {
			CAMERA_WIDTH = 1920;
			CAMERA_HEIGHT = 1080;
	    }
	    else
	    {
			CAMERA_WIDTH = 800;
			CAMERA_HEIGHT = 480;	    	
	    }
	}

	// ===========================================================
	// Methods for/from SuperClass/Interfaces
	// ===========================================================
	protected Camera mCamera;

	@Override
	public Engine onLoadEngine() {
		// The camera size must be known before the Camera is made, so the preferences are read
		// first. FillResolutionPolicy stretches this fixed world size over the whole screen, so
		// all layout coordinates stay in 800×480 or 1920×1080 units.
		setResolutionSize();
		this.mCamera = new Camera(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT);
		// setNeedsSound(true) makes the engine create the SoundManager that onLoadResources loads
		// its sounds into.
		return new Engine(new EngineOptions(true, EngineOptions.ScreenOrientation.LANDSCAPE, new FillResolutionPolicy(), this.mCamera).setNeedsSound(true));
	}
	//* textures etc
	private BitmapTextureAtlas mFontTexture;
	private Font mFont;
	private BitmapTextureAtlas mSmallFontTexture;
	private Font mSmallFont;
	private BitmapTextureAtlas mBigFontTexture;
	private Font mBigFont;
	private BitmapTextureAtlas mBackgroundTexture;
	private TextureRegion mBgTexture;
	private BitmapTextureAtlas TurnPlateAtlas;
	private TiledTextureRegion TurnPlateRegion;
	private BitmapTextureAtlas WinAniPlateAtlas;
	private TiledTextureRegion WinAniPlateRegion;
	private BitmapTextureAtlas mBitmapTexureAtlaswinner;
	private TextureRegion mWinnerTextureRegion;	
	private BitmapTextureAtlas mBestHandsTexureAtlas;
	private TextureRegion mBestHandsTextureRegion;	
	private BitmapTextureAtlas mDBestHandsTexureAtlas;
	private TextureRegion mDBestHandsTextureRegion;	
	private BitmapTextureAtlas mOddsTexureAtlas;
	private TextureRegion mOddsTextureRegion;	
	private BitmapTextureAtlas mDOddsTexureAtlas;
	private TextureRegion mDOddsTextureRegion;
	private BitmapTextureAtlas PlayerNamePlateAtlas;
	private TextureRegion PlayerNamePlate;
	private BitmapTextureAtlas ButtonNamePlateAtlas;
	private TextureRegion ButtonNamePlate;
	private BitmapTextureAtlas ButtonNamePlateAtlas2;
	private TextureRegion ButtonNamePlate2;
	private BitmapTextureAtlas[] mBitmapTexureAtlascard = new BitmapTextureAtlas[60];
	private TextureRegion[] mCardTextureRegion = new TextureRegion[60];
	private BitmapTextureAtlas[] mChipsTexureAtlascard = new BitmapTextureAtlas[10];
	private TextureRegion[] mChipsTextureRegion = new TextureRegion[10];
	private BitmapTextureAtlas[] mMiniChipsAtlas = new BitmapTextureAtlas[6];
	private TextureRegion[] mMiniChipsTextureRegion = new TextureRegion[6];
	
	private BitmapTextureAtlas[] mLogosAtlas = new BitmapTextureAtlas[6];
	private TextureRegion[] mLogosRegion = new TextureRegion[6];
	
	private MessageFormat messageformat = new MessageFormat();
	

	@Override
	public void onLoadResources() {

		// The sounds come from the assets' mfx folder. An IOException on any file is logged and
		// skips the files after it in this block.
		SoundFactory.setAssetBasePath("mfx/");
	try {
			mFold = SoundFactory.createSoundFromAsset(mEngine.getSoundManager(), this, "fold.mp3");
			mDeal = SoundFactory.createSoundFromAsset(mEngine.getSoundManager(), this, "dealcards.mp3");
			mAllin = SoundFactory.createSoundFromAsset(mEngine.getSoundManager(), this, "allin.mp3");
			mCall = SoundFactory.createSoundFromAsset(mEngine.getSoundManager(), this, "call.mp3");
			mWin = SoundFactory.createSoundFromAsset(mEngine.getSoundManager(), this, "win.mp3");
			mJoin = SoundFactory.createSoundFromAsset(mEngine.getSoundManager(), this, "join.mp3");
			mKey = SoundFactory.createSoundFromAsset(mEngine.getSoundManager(), this, "key.mp3");
			mRaise = SoundFactory.createSoundFromAsset(mEngine.getSoundManager(), this, "raise.mp3");		
			mMygo = SoundFactory.createSoundFromAsset(mEngine.getSoundManager(), this, "mygo.mp3");					
		} catch (final IOException e) {
			Debug.e(e);
		}
		
		
		FontFactory.setAssetBasePath("font/");
		// Each font needs its own atlas loaded into the texture manager, and the font itself
		// registered with the font manager at the end of this method, before any ChangeableText
		// can draw with it.
		this.mFontTexture = new BitmapTextureAtlas(512, 512, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mFont = FontFactory.createFromAsset(this.mFontTexture, this, "timer.ttf", 20, true, Color.WHITE);
		this.mEngine.getTextureManager().loadTexture(this.mFontTexture);
		
		this.mSmallFontTexture = new BitmapTextureAtlas(256, 256, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		// The small font uses the system's default bold typeface at size 10 rather than the
		// timer.ttf asset.
		this.mSmallFont = new Font(this.mSmallFontTexture, Typeface.create(Typeface.DEFAULT, Typeface.BOLD), 10, true, Color.WHITE);
		this.mEngine.getTextureManager().loadTexture(this.mSmallFontTexture);
		
		this.mBigFontTexture = new BitmapTextureAtlas(256, 256, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mBigFont = FontFactory.createFromAsset(this.mBigFontTexture, this, "timer.ttf", 24, true, Color.YELLOW);		
		this.mEngine.getTextureManager().loadTexture(this.mBigFontTexture);

		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");
		// The background sits at the atlas origin, and onLoadScene centres it in the camera.
		this.mBackgroundTexture = new BitmapTextureAtlas(1024, 512, TextureOptions.DEFAULT);
		this.mBgTexture = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mBackgroundTexture, this, "backgroundtest1.png", 0, 0);
		this.mEngine.getTextureManager().loadTexture(this.mBackgroundTexture);
		
		this.TurnPlateAtlas = new BitmapTextureAtlas(128, 128, TextureOptions.DEFAULT);
		// A tiled region with 1 column and 2 rows gives two frames. animate(500) then switches
		// between them every 500 ms, which makes the turn plates flash.
		this.TurnPlateRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.TurnPlateAtlas, this, "animatedbuttonplate.png", 0, 0, 1, 2);

		this.PlayerNamePlateAtlas = new BitmapTextureAtlas(128, 64, TextureOptions.DEFAULT);
		this.PlayerNamePlate = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.PlayerNamePlateAtlas, this, "nameplate.png", 0, 0);

		this.ButtonNamePlateAtlas = new BitmapTextureAtlas(128, 64, TextureOptions.DEFAULT);
		this.ButtonNamePlate = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.ButtonNamePlateAtlas, this, "buttonplate.png", 0, 0);

		this.ButtonNamePlateAtlas2 = new BitmapTextureAtlas(128, 64, TextureOptions.DEFAULT);
		this.ButtonNamePlate2 = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.ButtonNamePlateAtlas2, this, "buttonplate2.png", 0, 0);

		// These four atlases are loaded in one call, after all their regions have been created.
		this.mEngine.getTextureManager().loadTextures(ButtonNamePlateAtlas2,ButtonNamePlateAtlas,PlayerNamePlateAtlas,TurnPlateAtlas);

		// Loads 60 card textures named usecards plus the index, so setResolutionSize must already
		// have set usecards. onLoadScene uses indices 0–51 as faces, 52 as the blank strip, 53 as
		// the card back, 54 as the dealer button and 55 as the option flag.
		for (int i = 0; i < 60; i++) {
			this.mBitmapTexureAtlascard[i] = new BitmapTextureAtlas(128, 128, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
			this.mCardTextureRegion[i] = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mBitmapTexureAtlascard[i], this, usecards+i + ".png", 0, 0);
			this.mEngine.getTextureManager().loadTexture(this.mBitmapTexureAtlascard[i]);
		}

		// Ten chip textures are loaded here, but the scene attaches only the first nine as single
		// chips.
		for (int i = 0; i < 10; i++) {
			this.mChipsTexureAtlascard[i] = new BitmapTextureAtlas(128, 128, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
			this.mChipsTextureRegion[i] = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mChipsTexureAtlascard[i], this, "chip" + i + ".png", 0, 0);
			this.mEngine.getTextureManager().loadTexture(this.mChipsTexureAtlascard[i]);
		}
		
		// The 16×16 mini-chip regions are not attached here; onLoadScene hands them to
		// GameStateView.
		for (int i = 0; i < 6; i++) {
			this.mMiniChipsAtlas[i] = new BitmapTextureAtlas(16, 16, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
			this.mMiniChipsTextureRegion[i] = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mMiniChipsAtlas[i], this, "minichip" + i + ".png", 0, 0);
			this.mEngine.getTextureManager().loadTexture(this.mMiniChipsAtlas[i]);
		}		
			
		this.mBitmapTexureAtlaswinner = new BitmapTextureAtlas(128, 128, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mWinnerTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mBitmapTexureAtlaswinner, this, "winner.png", 0, 0);
		this.mEngine.getTextureManager().loadTexture(this.mBitmapTexureAtlaswinner);

		this.WinAniPlateAtlas = new BitmapTextureAtlas(64, 64, TextureOptions.DEFAULT);
		// This winner animation uses the same two-frame, 1-by-2 tiling as the turn plates.
		this.WinAniPlateRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.WinAniPlateAtlas, this, "winner2.png", 0, 0, 1, 2);		
		this.mEngine.getTextureManager().loadTexture(this.WinAniPlateAtlas);		
		
		this.mBestHandsTexureAtlas = new BitmapTextureAtlas(64, 32, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mBestHandsTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mBestHandsTexureAtlas, this, "besthands.png", 0, 0);
		this.mEngine.getTextureManager().loadTexture(this.mBestHandsTexureAtlas);
		
		this.mDBestHandsTexureAtlas = new BitmapTextureAtlas(512, 512, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mDBestHandsTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mDBestHandsTexureAtlas, this, "displaybesthands.png", 0, 0);
		this.mEngine.getTextureManager().loadTexture(this.mDBestHandsTexureAtlas);
				
		this.mOddsTexureAtlas = new BitmapTextureAtlas(64, 32, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mOddsTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mOddsTexureAtlas, this, "oddlink.png", 0, 0);
		this.mEngine.getTextureManager().loadTexture(this.mOddsTexureAtlas);
		
		this.mDOddsTexureAtlas = new BitmapTextureAtlas(512, 512, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mDOddsTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mDOddsTexureAtlas, this, "oddsbig.png", 0, 0);
		this.mEngine.getTextureManager().loadTexture(this.mDOddsTexureAtlas);
		
		// Font registration comes last, after every font atlas has been loaded.
		this.getFontManager().loadFont(this.mFont);
		this.getFontManager().loadFont(this.mSmallFont);
		this.getFontManager().loadFont(this.mBigFont);
				
	}

	
	protected Scene scene;
	@Override
	public Scene onLoadScene() {
		this.scene = new Scene();
		// These offsets centre the background region in the camera. They are negative when the
		// image is larger than the camera.
		final int centerX = (CAMERA_WIDTH - this.mBgTexture.getWidth()) / 2;
		final int centerY = (CAMERA_HEIGHT - this.mBgTexture.getHeight()) / 2;
		
		{
		    // A host in HD center-table mode uses a plain green colour and no background image.
		    if (prefcentertable && prefcentertablehd && controller.isIamserver())
		    {
		    	this.scene.setBackground(new ColorBackground(0, 0.6f, 0.3f));		    	
		    }
		    else
		    {
				this.scene.setBackground(new ColorBackground(0, 1, 0));
		
				final SpriteBackground bg = new SpriteBackground(new Sprite(centerX, centerY, this.mBgTexture));
				this.scene.setBackground(bg);		    	
		    	
		    }
		}	
		
		// the order of attached children fixes the child indices used by the view and the touch handler
		Logger.d("Start of Ordered Sprites "+scene.getChildCount());	
		Logger.d("FACEUPALLPLAYERCARDS "+scene.getChildCount());

		
		// Sprites start far off-camera and stay hidden until GameStateView moves them. This first
		// group holds 54 half-size sprites, one for each texture index 0 to 53.
		for (int i = 0; i < 54; i++) {
			final Sprite card = new Sprite(CAMERA_WIDTH + 100, CAMERA_HEIGHT + 400, this.mCardTextureRegion[i]);
			card.setScale(0.5f);
			this.scene.attachChild(card);	
		}
		Logger.d("FOLDCARDSALLPLAYERCARDS "+scene.getChildCount());			
		// 20 half-size backs (texture 53) follow at indices 54 to 73, for folded cards.
		for (int i = 0; i < 20; i++) {
			final Sprite card = new Sprite(CAMERA_WIDTH + 100, CAMERA_HEIGHT + 400, this.mCardTextureRegion[53]);
			card.setScale(0.5f);
			this.scene.attachChild(card);	
		}
			Logger.d("BLANKSALLPLAYERCARDS "+scene.getChildCount());		
		// 20 full-size blank sprites follow at 74 to 93, spaced 16 units apart along x.
		for (int i = 0; i < 20; i++) {
			final Sprite card = new Sprite(i*16, CAMERA_HEIGHT + 400, this.mCardTextureRegion[52]);
			this.scene.attachChild(card);	
		}		
		Logger.d("FACEUPBIGCARDS "+scene.getChildCount());		
		// A second set of 54 half-size sprites fills 94 to 147, so the name plates start at 148.
		for (int i = 0; i < 54; i++) {
			final Sprite card = new Sprite(CAMERA_WIDTH + 100, CAMERA_HEIGHT + 400, this.mCardTextureRegion[i]);
			card.setScale(0.5f);
			this.scene.attachChild(card);	
		}			
		Logger.d("NAMEPLATES "+scene.getChildCount());	
		// The ten name plates use standard alpha blending at 85% opacity. They are registered as
		// touch areas so seats can be picked and, on the host, cleared.
		for (int i = 0; i < 10; i++) {
			Sprite PlayerNamePlate = new Sprite(CAMERA_WIDTH + 100, CAMERA_HEIGHT + 400, this.PlayerNamePlate);
			PlayerNamePlate.setBlendFunction(GLES11.GL_SRC_ALPHA, GLES11.GL_ONE_MINUS_SRC_ALPHA);
			PlayerNamePlate.setAlpha((float) 0.85);
			this.scene.attachChild(PlayerNamePlate);
			this.scene.registerTouchArea(PlayerNamePlate);
			
		}
		Logger.d("NAMESTACK"+this.scene.getChildCount());	
		// Each seat gets three texts, so 30 children from 158 to 187. The last constructor
		// argument (14, 10 and 23 characters) sets how many characters each text can hold.
		for (int i = 0; i < 10; i++) {			
			ChangeableText namestack = new ChangeableText(CAMERA_WIDTH,CAMERA_HEIGHT,this.mFont,"              ","XXXXXXXXXXXXXX".length());			
			this.scene.attachChild(namestack);
			namestack = new ChangeableText(CAMERA_WIDTH,CAMERA_HEIGHT,this.mFont,"          ","XXXXXXXXXX".length());			
			this.scene.attachChild(namestack);
			namestack = new ChangeableText(CAMERA_WIDTH,CAMERA_HEIGHT,this.mSmallFont,"          ","XXXXXXXXXXxxxxxxxxxxxxx".length());			
			this.scene.attachChild(namestack);
		}
		Logger.d("CURRENTBETAMOUNTS"+this.scene.getChildCount());	
		// Ten bet texts fill 188 to 197. The single black total-pot text, scaled to 1.25, follows
		// at 198.
		for (int i = 0; i < 10; i++) {
			ChangeableText currentbet = new ChangeableText(CAMERA_WIDTH,CAMERA_HEIGHT,this.mBigFont,"          ", "XXXXXXXXXX".length());
			this.scene.attachChild(currentbet);
		}
		Logger.d("CURRENTTOTALPOT"+this.scene.getChildCount());	
		final ChangeableText totalpot = new ChangeableText(CAMERA_WIDTH,CAMERA_HEIGHT,this.mBigFont,"          ", "XXXXXXXXXX".length());
		totalpot.setColor(0f, 0f, 0f);
		totalpot.setScale((float) 1.25);
		this.scene.attachChild(totalpot);
		
		Logger.d("PLAYERSHOLECARDS"+this.scene.getChildCount());
		// 52 full-size card faces fill 199 to 250, one for each card.
		for (int i = 0; i < 52; i++) {
			final Sprite card = new Sprite(CAMERA_WIDTH + 200, CAMERA_HEIGHT + 200, this.mCardTextureRegion[i]);
			this.scene.attachChild(card);	
		}
		Logger.d("HOLECARDBACKS"+this.scene.getChildCount());	
		// The two hole-card backs at 251 and 252 are touch areas. Holding one down shows the
		// player's cards, and releasing it hides them again.
		for (int i = 0; i < 2; i++) {		
			final Sprite card = new Sprite(CAMERA_WIDTH + 128, CAMERA_HEIGHT + 200, this.mCardTextureRegion[53]);
			this.scene.attachChild(card);
			this.scene.registerTouchArea(card);
		}
		Logger.d("BETFOLDJOINDEAL"+this.scene.getChildCount());	
		// Four plate-and-text pairs fill 253 to 260; the plates are the touchable BET, FOLD, JOIN
		// and START buttons.
		for (int i = 0; i < 4; i++) {
			Sprite buttonplate = new Sprite(CAMERA_WIDTH, CAMERA_HEIGHT, ButtonNamePlate2);
			this.scene.attachChild(buttonplate);
			this.scene.registerTouchArea(buttonplate);		

			ChangeableText buttontext = new ChangeableText(CAMERA_WIDTH,CAMERA_HEIGHT,this.mFont,"XXXXXXXXXXXXXXXXXXX", "XXXXXXXXXXXXXXXXXXX".length());			
			this.scene.attachChild(buttontext);	
		}
		
		Logger.d("BETFOLDJOINDEALFLASH"+this.scene.getChildCount());	
		// Four flashing plates fill 261 to 264; they are not touch areas.
		final AnimatedSprite betplate = new AnimatedSprite(CAMERA_WIDTH, CAMERA_HEIGHT, this.TurnPlateRegion);
		betplate.setBlendFunction(GLES11.GL_SRC_ALPHA, GLES11.GL_ONE_MINUS_SRC_ALPHA);
		betplate.setAlpha((float) 0.85);
		betplate.animate(500);
		this.scene.attachChild(betplate);

		final AnimatedSprite foldplate = new AnimatedSprite(CAMERA_WIDTH, CAMERA_HEIGHT, this.TurnPlateRegion);
		foldplate.setBlendFunction(GLES11.GL_SRC_ALPHA, GLES11.GL_ONE_MINUS_SRC_ALPHA);
		foldplate.setAlpha((float) 0.85);
		foldplate.animate(500);
		this.scene.attachChild(foldplate);		

		final AnimatedSprite joinplate = new AnimatedSprite(CAMERA_WIDTH, CAMERA_HEIGHT, this.TurnPlateRegion);
		joinplate.setBlendFunction(GLES11.GL_SRC_ALPHA, GLES11.GL_ONE_MINUS_SRC_ALPHA);
		joinplate.setAlpha((float) 0.85);
		joinplate.animate(500);
		this.scene.attachChild(joinplate);

		final AnimatedSprite dealplate = new AnimatedSprite(CAMERA_WIDTH, CAMERA_HEIGHT, this.TurnPlateRegion);
		dealplate.setBlendFunction(GLES11.GL_SRC_ALPHA, GLES11.GL_ONE_MINUS_SRC_ALPHA);
		dealplate.setAlpha((float) 0.85);
		dealplate.animate(500);
		this.scene.attachChild(dealplate);
		
		Logger.d("WINNERFLAGS"+this.scene.getChildCount());			
		// Ten animated winner flags fill 265 to 274, one for each seat.
		for (int i = 0; i < 10; i++) {
			final AnimatedSprite winnerflag = new AnimatedSprite(CAMERA_WIDTH, CAMERA_HEIGHT, this.WinAniPlateRegion);
			winnerflag.animate(500);
			winnerflag.setScale((float) 0.8);
			this.scene.attachChild(winnerflag);
		}
		Logger.d("INFOSWEEP"+this.scene.getChildCount());	
		// The info text is at 275, followed by the turn box at 276, the dealer button at 277, nine
		// chips at 278 to 286 and the table number at 287.
		ChangeableText infotext = new ChangeableText(CAMERA_WIDTH,CAMERA_HEIGHT,this.mBigFont,"                         ","                         ".length());
		this.scene.attachChild(infotext);
		
		Logger.d("TURNBOX "+this.scene.getChildCount());	
		final AnimatedSprite turnbox = new AnimatedSprite(CAMERA_WIDTH, CAMERA_HEIGHT, this.TurnPlateRegion);
		turnbox.setBlendFunction(GLES11.GL_SRC_ALPHA, GLES11.GL_ONE_MINUS_SRC_ALPHA);
		turnbox.setAlpha((float) 0.85);
		turnbox.animate(500);
		this.scene.attachChild(turnbox);

		Logger.d("DEALERBUTTON"+this.scene.getChildCount());
		final Sprite dealerbutton = new Sprite(CAMERA_WIDTH, CAMERA_HEIGHT, this.mCardTextureRegion[54]);			 
		this.scene.attachChild(dealerbutton);
		
		Logger.d("SINGLECHIPS"+this.scene.getChildCount());	
		for (int i = 0; i < 9; i++) {
			final Sprite chip = new Sprite(CAMERA_WIDTH, CAMERA_HEIGHT, this.mChipsTextureRegion[i]);			 
			this.scene.attachChild(chip);
		}

		Logger.d("TABLENUMBER"+this.scene.getChildCount());	
		ChangeableText tablenumber = new ChangeableText(CAMERA_WIDTH,CAMERA_HEIGHT,this.mBigFont,"Table:    ","Table: 999            ".length());
		tablenumber.setScale((float) 0.8);
		this.scene.attachChild(tablenumber);			
		
		// The count is taken here, before the raise buttons are added, which gives 288.
		this.spritecount = this.scene.getChildCount();
		
		Logger.d("RAISEBUTTONS"+this.scene.getChildCount());	
		// Six raise pairs fill 288 to 299, with each plate directly followed by its text.
		for (int i = 0; i < 6; i++) {
			Sprite raiseplate = new Sprite(CAMERA_WIDTH, CAMERA_HEIGHT, ButtonNamePlate);
			this.scene.attachChild(raiseplate);
			this.scene.registerTouchArea(raiseplate);
			ChangeableText raisetext = new ChangeableText(CAMERA_WIDTH,CAMERA_HEIGHT,this.mFont,"Check / Fold            ","Check / Fold            ".length());			
			this.scene.attachChild(raisetext);
		}
		Logger.d("OPTIONBUTTON"+this.scene.getChildCount());	
		// The option flag is at 300, then the best-hands button (301), the timer text (302), the
		// best-hands table (303), the odds button (304), the odds table (305) and a second info
		// text (306).
		final Sprite optionflag = new Sprite(CAMERA_WIDTH, CAMERA_HEIGHT, this.mCardTextureRegion[55]);			                        
		
		this.scene.attachChild(optionflag);	

		Logger.d("BESTHANDS"+this.scene.getChildCount());
		final Sprite besthands = new Sprite(CAMERA_WIDTH, CAMERA_HEIGHT, this.mBestHandsTextureRegion);
		this.scene.attachChild(besthands);
		this.scene.registerTouchArea(besthands);			

		Logger.d("TIMERREMAIN"+this.scene.getChildCount());
		ChangeableText timerremain = new ChangeableText(CAMERA_WIDTH,CAMERA_HEIGHT,this.mSmallFont," ","                                      ".length());
		this.scene.attachChild(timerremain);
		
		Logger.d("DISPLAYBESTHANDS"+this.scene.getChildCount());
		final Sprite displaybesthands = new Sprite(CAMERA_WIDTH, CAMERA_HEIGHT, this.mDBestHandsTextureRegion);
		this.scene.attachChild(displaybesthands);
		this.scene.registerTouchArea(displaybesthands);			
		
		Logger.d("ODDSBUTTON"+this.scene.getChildCount());
		final Sprite oddsbutton = new Sprite(CAMERA_WIDTH, CAMERA_HEIGHT, this.mOddsTextureRegion);
		this.scene.attachChild(oddsbutton);
		this.scene.registerTouchArea(oddsbutton);			
		
		Logger.d("DISPLAYODDSBUTTON"+this.scene.getChildCount());
		final Sprite displayodds = new Sprite(CAMERA_WIDTH, CAMERA_HEIGHT, this.mDOddsTextureRegion);
		this.scene.attachChild(displayodds);
		this.scene.registerTouchArea(displayodds);		
		
		Logger.d("INFOTEXT2"+this.scene.getChildCount());
		ChangeableText infotext2 = new ChangeableText(CAMERA_WIDTH,CAMERA_HEIGHT,this.mBigFont,"                         ","                         ".length());
		this.scene.attachChild(infotext2);		
		
		Logger.d("CASHOUT"+this.scene.getChildCount());
		// The cash-out plate is at 307 and its text at 308. The view-table plate and its text
		// follow at 309 and 310.
		final Sprite cashout = new Sprite(CAMERA_WIDTH, CAMERA_HEIGHT+200, ButtonNamePlate);
		this.scene.attachChild(cashout); 
		this.scene.registerTouchArea(cashout);		
		Logger.d("CASHOUTTEXT"+this.scene.getChildCount());
		ChangeableText cashouttext = new ChangeableText(CAMERA_WIDTH,CAMERA_HEIGHT+200,this.mSmallFont,"                         ","                         ".length());
		this.scene.attachChild(cashouttext);

		Logger.d("VIEWTABLEBUTTON"+this.scene.getChildCount());
		final Sprite viewtablebutton = new Sprite(CAMERA_WIDTH, CAMERA_HEIGHT+200, ButtonNamePlate);
		this.scene.attachChild(viewtablebutton); 
		this.scene.registerTouchArea(viewtablebutton);			
		Logger.d("VIEWTABLETEXT"+this.scene.getChildCount());		
		ChangeableText viewtabletext = new ChangeableText(CAMERA_WIDTH,CAMERA_HEIGHT+200,this.mFont," VIEW\nTABLE","                         ".length());			
		this.scene.attachChild(viewtabletext);	
		
		Logger.d("SHOWDOWNTEXT"+this.scene.getChildCount());		
		ChangeableText showdowntext = new ChangeableText(CAMERA_WIDTH,CAMERA_HEIGHT+200,this.mBigFont,"SHOWDOWN","                                          ".length());			
		this.scene.attachChild(showdowntext);		
		
		// Ten call plates scaled to a quarter size fill 312 to 321, and the ten texts of the next
		// loop fill 322 to 331.
		for (int i = 0; i < 10; i++) {							
			Logger.d("CALLTEXTPLATE"+this.scene.getChildCount());	
			final Sprite callbutton = new Sprite(CAMERA_WIDTH,CAMERA_HEIGHT+200,ButtonNamePlate);
			callbutton.setScale(0.25f, 0.25f);
			this.scene.attachChild(callbutton);		
		}			
		
		for (int i = 0; i < 10; i++) {						
			Logger.d("CALLTEXT"+this.scene.getChildCount());	
			ChangeableText calltext = new ChangeableText(CAMERA_WIDTH,CAMERA_HEIGHT,this.mSmallFont," ","                                          ".length());			
			this.scene.attachChild(calltext);	
		}			
		Logger.d("PLAYERNAME"+this.scene.getChildCount());			
		ChangeableText playername = new ChangeableText(CAMERA_WIDTH,CAMERA_HEIGHT,this.mFont,"NAME","                                          ".length());			
		this.scene.attachChild(playername);				
		
		Logger.d("FLOPBACKS "+this.scene.getChildCount());	
		// Five face-down flop backs fill 333 to 337, and the start counter at 338 is the last
		// child.
		for (int i = 0; i < 5; i++) {
			final Sprite flopback = new Sprite(CAMERA_WIDTH + 100, CAMERA_HEIGHT + 400, this.mCardTextureRegion[53]);
			flopback.setScale(0.5f);
			this.scene.attachChild(flopback);	
		}			
		Logger.d("STARTCOUNTER"+this.scene.getChildCount());	
		ChangeableText startcounter = new ChangeableText(CAMERA_WIDTH,CAMERA_HEIGHT,this.mBigFont,"00:00","                                          ".length());			
		this.scene.attachChild(startcounter);					
		
		
		// The view draws mini chips from these regions, and the local state starts empty until the
		// Controller's state is copied in on the first tick.
		gamestateview.setmMiniChipsTextureRegion(mMiniChipsTextureRegion);
		gamestate = new GameState();
		this.scene.setOnAreaTouchListener(this);
		
		// The timer fires every 0.5 seconds on the engine's update thread, and timepassed counts
		// these ticks. With an update speed of 18, a client polls when timepassed reaches 19,
		// about 9.5 seconds after the last exchange.
		this.scene.registerUpdateHandler(new TimerHandler(0.5f, true, new ITimerCallback() {
			int runonce = 0;
			int requestserverticks = 0;
			
			@Override
			public void onTimePassed(final TimerHandler pTimerHandler) {
				timepassed++;
				dokeepalive();
				// A client that has lost its connection retries once timepassed goes above 4, so
				// roughly every 2.5 seconds, rather than waiting for the normal interval.
				if (!controller.isIamserver()) {
					
					if (!controller.isConnectionstatus() && timepassed > 4){
						Logger.d("lost conn retrying");
						requestserverupdate();
						timepassed = 0;
					}
					
					if (timepassed > getUpdateSeconds()) {
						Logger.d("Time for server update");
						requestserverupdate();
						timepassed = 0;
					}
					getnewgamestate();
				} 
				else 
				{
					// The host pushes its state to the clients instead of polling.
					if (timepassed > getUpdateSeconds()) {
						Logger.d("Time for server update");
						updateclients();
						timepassed = 0;
					}
					getnewgamestate();
					timepassed = 0;
				}
				// finally draw the scene
				updateDisplay(scene);
			}
		}));
		return this.scene;
	}
	
	
	@Override
	public void onLoadComplete() {
	}	

	//pause / resume
	@Override
	public void onPauseGame() {
		Logger.d("Pausing Game");
		super.onPauseGame();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The server and listener are started once, by the first resume, so they are stopped
		// here and not on pause: a later resume does not run the setup again.
		controller.stopserver();
	}
	
	@Override
	public void onResumeGame() {
		// Performs the once-only setup that reads preferences and starts the host or the client.
		resetserverdetailsicrashed();
	}

	public void updateclients()
	{
		Logger.d("Update Clinets");
		
		// The flag is checked and set before the thread starts, and the worker runs
		// Controller.updateclients so the timer tick does not wait for it.
		if (!updatingclients)
		{	
			updatingclients = true;			
			new Thread(new Runnable() {
				public void run() {					 
					updateclientsactual();
			}}).start();
		}
		return;
	}
	
	public void updateclientsactual()
	{
		Logger.d("Update Clinets");		
		// The flag is cleared only after the Controller call returns, so the next updateclients
		// can then start a new worker.
		controller.updateclients();
		updatingclients = false;
		return;
	}


	/**
	 * Called from onLoadEngine, before any texture loads. It sets the camera size and card prefix
	 * from preferences: HD 1920×1080 with "T" cards needs both center-table settings, and the
	 * alternative deck also switches to "T" at 800×480.
	 */
	public void setResolutionSize()
	{
	    SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
	    prefcentertable = prefs.getBoolean("UseCenterTable", false);
	    prefcentertablehd = prefs.getBoolean("UseCenterTableHD", false);
		prefaltdeck = prefs.getBoolean("Alternativedeck", false);
	    if (prefcentertable && prefcentertablehd)
	    {
			CAMERA_WIDTH = 1920;
			CAMERA_HEIGHT = 1080;
			usecards = "T";
	    }
	    else
	    {
			CAMERA_WIDTH = 800;
			CAMERA_HEIGHT = 480;
	    }
	    if (prefaltdeck)
	    {
	    	usecards = "T";//Alt deck
	    }
	}
	
	public void resetserverdetailsicrashed()
	{
		if (resetdata)
		//onResume is always called right after onCreate, so reset vars here
		{	
			resetdata = false;
			SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
		    // The default player name is "Player" followed by messageformat.serverip applied to
		    // this device's Wi-Fi address.
		    myip = getMyIp();
			prefname = prefs.getString("NamePref", "Player" + messageformat.serverip(getMyIp()));

	    	prefip = prefs.getString("IpPref", "server");
	    	
	    	preflatebuy = prefs.getBoolean("LateBuyIn", false);		    
	    	prefrebuy = prefs.getBoolean("Rebuys", false);		    	
		    
		    // The update speed is stored as text and parsed further down. If parsing fails,
		    // serverspeed keeps 30 and updateseconds keeps 20.
		    prefserverspeed = prefs.getString("ServerSpeed", "18");
	    	String prefmins = prefs.getString("BlindTimer", "10");
		    prefblindtimer = prefs.getBoolean("IsBlindTimer", false);
		    prefcentertable = prefs.getBoolean("UseCenterTable", false);
		    prefcentertablehd = prefs.getBoolean("UseCenterTableHD", false);
		    prefpickseat = prefs.getBoolean("PickSeats", false);
		    keepalive = prefs.getBoolean("KeepAlive", false);
		    prefpotlimit = prefs.getBoolean("IsPotLimit", false);
		    prefrealchips = prefs.getBoolean("RealChips",false);
		    soundon = prefs.getBoolean("UseSounds", true);
	    	myip = getMyIp();
	    	preffixedsmall = prefs.getInt("fixedsmall", 5);
	    	preffixedbig = prefs.getInt("fixedsmall", 5);
	    	doirotate = prefs.getBoolean("FixRotation", false);
	    	prefaltdeck = prefs.getBoolean("Alternativedeck", false);
			haveichangedrotation = true;		
			portraight = prefs.getBoolean("UsePortraight", false);
			int serverspeed = 30;
			
	    	// Each parse keeps the field's previous value when the stored text is not a number.
	    	try {
	    		preffixedsmall = Integer.parseInt(prefs.getString("FixedSmall", "5"));
	    		}
	    		catch (final NumberFormatException e) {
	    		}
	    		
	    	try {
	    		preffixedbig = Integer.parseInt(prefs.getString("FixedBig", "10"));
	    		}
	    		catch (final NumberFormatException e) {
	    		}				    				    	
	    	
	    	try {
	    		serverspeed = Integer.parseInt(prefserverspeed);
	    		}
	    		catch (final NumberFormatException e) {
	    		}	    	
	    	
			try {
				prefblindmins = Integer.parseInt(prefmins);
			}
			catch (final NumberFormatException e) {
			}
			
	    	try {
	    		// The default "server" never parses as a number, so an unset StackSize leaves
	    		// buyin at 1000.
	    		buyin = Integer.parseInt(prefs.getString("StackSize", "server"));
	    		}
	    		catch (final NumberFormatException e) {
	    		}
			actioncount = 0;
			final Bundle b = getIntent().getExtras();


	    	try {
		    	context = this;
	    	}
	    	catch (Exception e)
	    	{
	    		Logger.d("gsController error "+e);
	    	}
	    	
			if (b != null) {
				// Any extras bundle must carry a "mode" value. "continue" and "server" start a
				// host, and any other text is taken as the address of the server to join.
				mode = b.get("mode").toString();
	    		startserver = prefip;
				Logger.d("Mode:" + mode + " prefip " + prefip);
				// A fresh GameState is seeded with the stack and fixed blinds. A continued game
				// replaces it below, but the options set after that branch still apply to the
				// loaded state.
				controller.setGamestate(new GameState());
				controller.setServerip(messageformat.makeserverip(myip) + prefip);			
				controller.setserverBuyin(buyin);						
				controller.getGamestate().setPrefrealchips(prefrealchips);
				controller.getGamestate().setStartstack(buyin);
				controller.getGamestate().setFixedsmall(preffixedsmall);
				controller.getGamestate().setFixedbig(preffixedbig);	
				gamestateview.setServerip(messageformat.serverip(prefip));
				
				//chck for resuming last game
				if (mode.compareTo("continue") == 0) {
					Logger.d("Continue Last Game");
			    	try {
			    		controller.setGamestate(loadgamestate());
			    		}
			    		catch (final Exception e) {
			    		}
					controller.setContinuegame(true);
					mode = "server";//goes to setup modod below as server using game state from above.
				}
				else
				{
					controller.setContinuegame(false);
				}		            	   	
	    	
				controller.getGamestate().setAmifree(this.amifree);
				controller.getGamestate().setFreeGameLimit(this.freeGameLimit);
				
				// Only the exact mode "server", including a continued game, makes this device the
				// host.
				controller.setIamserver(mode.compareTo("server") == 0);				
				
				if (controller.isIamserver()) 
				{
					if (prefcentertable)
					{
						// A center-table host plays under the name "table".
						prefname = "table";					
					}
					Logger.e("Create new server game");					
					
					Logger.d("MY ip IS "+myip);
				    
					if (prefcentertable && prefcentertablehd)
				    {
						CAMERA_WIDTH = 1920;
						CAMERA_HEIGHT = 1080;
						usecards = "T";
						gamestateview.setHdmode(true);
				    }
				    else
				    {
						CAMERA_WIDTH = 800;
						CAMERA_HEIGHT = 480;
						gamestateview.setHdmode(false);
				    }			
				    if (prefaltdeck)
				    {
				    	usecards = "T";
				    }
					
					// The view receives the host's camera size and HD flag so it can lay out for
					// 800×480 or 1920×1080.
					gamestateview.setCamerawidth(CAMERA_WIDTH);
					gamestateview.setCameraheight(CAMERA_HEIGHT);
					controller.getGamestate().setPrefupdatespeed(serverspeed);
					controller.getGamestate().setPrefpickseat(prefpickseat);				
					controller.getGamestate().setPreflatebuy(preflatebuy);
					controller.getGamestate().setPrefrebuy(prefrebuy);
					controller.getGamestate().setPrefcentertable(prefcentertable);
					controller.getGamestate().setPrefpotlimit(prefpotlimit);
					
					try {
							updateseconds = Integer.parseInt(prefserverspeed);
						}
						catch (final NumberFormatException e) {
						}
					
					controller.getGamestate().setBlindtimer(prefblindtimer);
					controller.getGamestate().setBlindtimermins(prefblindmins);
					gamestateview.setServerip(messageformat.serverip(getMyIp()));
					gamestateview.setRotateHD((prefs.getBoolean("UseCenterTableHDRotate", false)));
					
					
					// The host is created with the mode first, and only then is the controller
					// started.
					controller.MakeServer(mode);					
					controller.StartController();
				} 
				else 
				{
					//to join / view client table modes
					if (prefaltdeck)
				    {
				    	usecards = "T";
				    }			
					// Clients always use the 800×480 layout and never HD, but may use the
					// alternative deck and portrait layout.
					CAMERA_WIDTH = 800;
					CAMERA_HEIGHT = 480;
					gamestateview.setHdmode(false);
					gamestateview.setportraight(portraight);					
					controller.startclientlistener();
					// On a client, the mode text is the server address: it is passed to
					// messageformat.serverip and also kept in prefip.
					gamestateview.setServerip(messageformat.serverip(mode));
					prefip = mode;
				}

				if (mode.compareTo("view") == 0) 
				{

				}
				
				// From here on, the local reference and the Controller point at the same state
				// object.
				gamestate = controller.getGamestate();
				
				
			} else {
					// Without extras, the activity opens the menu activity with an empty state.
					controller.setGamestate(gamestate);
					startmenu();
					Logger.d("Empty Bundle");
			}
			// When the view's server value is 998 after setup, the activity shuts down through
			// onBackPressed, which stops the server, saves and ends the process.
			if (gamestateview.getServerip() == 998) 
			{
				onBackPressed();
			}
			
		}
	}
	
	private GameState loadgamestate()
	{
		// Returns the state saved in the most recent Server record, decoded from a JSON array by
		// GameState.decodefromJson. With no saved string, or when the JSON does not parse, it
		// returns a new empty GameState; the caller catches any other exception.
		Server server = null;
    	try {
    		server = Server.findLastGame(this); 
    	}
    	catch (final Exception e) {    	}

		GameState gamestate1 = new GameState();
		JSONArray mip = null;
		
		try
		{
			if (server.getServer_gamestate() != null)
			{		
				mip = new JSONArray(server.getServer_gamestate());
				gamestate1 =gamestate.decodefromJson(mip, gamestate);
		    }
	    }
		catch (JSONException e) {
	    	Logger.d("error loading gamestate");
		}
		return gamestate1;			
	}
	
	private void savegamestate(GameState gamestate1)
	{
		// Writes the state as JSON text into the most recent Server record, first creating and
		// storing a record named "server" if none is found. Nothing is written while
		// previousgameid is still 0, so a table that has not yet seen a game id does not replace
		// the saved game.
		Server server = null;
	    	try {
	    		server = Server.findLastGame(this);
	    	} catch (final Exception e)
	    	{
	    	
	    	}
	    	if (server == null)
	    	{
	    		server = new Server("server");
	    		server = Server.update(server,this);				
	    	}
	    	if (gamestate1 != null && server != null)
	    	{	
	    		if (previousgameid != 0) 
	    		{					    		
	    			try
	    			{	
	    				// If converting to JSON throws, the error is logged and the record is
	    				// stored again without a new state string.
	    				server.setServer_gamestate(gamestate1.converttoJson(gamestate1).toString());
	    			}
	    			catch (Exception e)
	    			{
	    				Logger.d("GST save game game state blank? "+e);
	    				Logger.d("gamestate1"+gamestate1.getActioncount());
	    			}
	    			server = Server.update(server,this);
	    		}
	    	}
	}
	
	public void updateDisplay(Scene scene) {
		// Runs on every timer tick. It applies any pending rotation, finds the local seat and
		// compares the game state with the last snapshot. It then either plays the all-in reveal
		// or lets GameStateView deal or redraw the table.
		orientation(scene);
		
		// The counter goes from 0 to 51 and then starts again at 0, giving the 52-tick reminder
		// period.
		secondsreminder++;
		if (secondsreminder > 51)
		{
			secondsreminder=0;
		}
		String prefnameuse = prefname;
		String modeuse = "";	
		// In testing mode on the host, the player whose turn it is stands in for the local player.
		if (testing && controller.isIamserver())
		{
			if (controller.getGamestate().getNumberplayers() > 0)
			{
				prefnameuse = controller.getGamestate().getPlayersnames()[controller.getGamestate().getSeattoplay()];
				modeuse = controller.getGamestate().getPlayersip()[controller.getGamestate().getSeattoplay()];
			}
		}
		int seat = controller.getGamestate().findseatfromname(prefnameuse);
		// A spectator has no seat (-1). Using seat 0 keeps the status array lookup below in range.
		if (seat == -1)
		{
			seat = 0;
		}
		
		gamestateview.setTesting(testing);
		if (controller.isIamserver()) 
		{	
			gamestateview.setServerstatus(true);
		} 
		else
		{
			gamestateview.setServerstatus(controller.isConnectionstatus());
		}
				
		// check for new or different players status just players status and gameid
		if (previousround == 4 && controller.getGamestate().getBettinground() == 0 || previousround == 5 )
		{
			donewdeal = true;//end of game reset
		}
		
		
		// If the local player's status, the game id, the seat to play and the betting round all
		// match the snapshot, the table is only redrawn.
		if (previousstatus == controller.getGamestate().getPlayersstatus()[seat] && previousgameid == controller.getGamestate().getGameid()
				&& previousseat == controller.getGamestate().getSeattoplay()
				&& previousround == controller.getGamestate().getBettinground()
				)
				
		{
			donewdeal = false;
			gamestateview.gamestateschanged(scene,controller.getGamestate().getLastaction());				
			// The repeated reminder plays only when the turn is still the local player's, the
			// counter has reached 51, the round is not 5 and the previous round was not 4.
			if (controller.getGamestate().getBettinground() != 5 && secondsreminder > SECONDSREMINDER && previousround != 4)
			{
				if (previousseat == controller.getGamestate().findseatfromname(prefnameuse))
				{
				//seconds reminder
				soundmygo();	
				}
			}
		}
		else
		{
			Logger.e("gsc game Changed");
			gamestateview.setGamestatechanged(true);
			
			// The host saves before the snapshot fields are overwritten below, so previousgameid
			// still holds the last id seen.
			if (controller.isIamserver())//server saves game before change
			{
				savegamestate(controller.getServerGamestate());				
			}			
			
			if (previousround != controller.getGamestate().getBettinground())
			{
				Logger.d("gsc updatedisplay4");
				// A deal sound plays when leaving round 0, 1 or 2 for any round but 4, and after
				// round 4 or 5. For example, 1 to 2 plays it, but 2 to 4 does not.
				if (previousround == 0 && controller.getGamestate().getBettinground() != 4)
				{
					sounddeal();
				}
				if (previousround == 1&& controller.getGamestate().getBettinground() != 4)
				{
					sounddeal();
				}
				if (previousround == 2 && controller.getGamestate().getBettinground() != 4)
				{
					sounddeal();					
				}	
				if (previousround == 4 || previousround == 5)
				{
					sounddeal();
				}
				// A seated player hears the win sound at round 4 only if howmuchiwon is above 0. A
				// player without a seat hears it at every round 4.
				if (controller.getGamestate().findseatfromname(prefnameuse)!= -1)
				{
					if (controller.getGamestate().getBettinground() == 4 && controller.getGamestate().howmuchiwon(controller.getGamestate().findseatfromname(prefnameuse))>0)
					{	
						soundwin();
					}	
				}
				else
				{
					if (controller.getGamestate().getBettinground() == 4)
					{	
						soundwin();
					}					
				}
			}
					
			// The snapshot is taken here, so the next tick compares against the state just drawn.
			previousseat = controller.getGamestate().getSeattoplay();
			previousround = controller.getGamestate().getBettinground();
			previousgameid = controller.getGamestate().getGameid();
			previousstatus = (controller.getGamestate().getPlayersstatus()[seat]);
			// When the turn passes to the local player, the turn sound plays once and the reminder
			// counter restarts. The next reminder then comes about 26 seconds later if nothing
			// changes.
			if (previousround != 4 && previousseat == controller.getGamestate().findseatfromname(prefnameuse))
			{
				//seconds reminder
				soundmygo();	
				secondsreminder=0;				
			}
			
			gamestateview.gamestateschanged(scene,controller.getGamestate().getLastaction());			
			// The staged bet defaults to the call amount, capped at the player's stack. The try
			// covers the stack lookup when the name has no seat.
			mylastbet = (controller.getGamestate().getPlayerCall(controller.getGamestate().findseatfromname(prefnameuse)));	
			try
			{
				if (mylastbet > controller.getGamestate().getPlayersstack()[controller.getGamestate().findseatfromname(prefnameuse)])
				{
					mylastbet = controller.getGamestate().getPlayersstack()[controller.getGamestate().findseatfromname(prefnameuse)];
				}
			}
			catch (Exception e)
			{
				
			}
			// In testing mode, the call amount comes from the seat to play. It is capped at the
			// stack only when that stack is above zero.
			if (controller.isIamserver() && testing ) 
			{	
				if (controller.getGamestate().getNumberplayers() > 0)
				{
					mylastbet = (controller.getGamestate().getPlayerCall(controller.getGamestate().getSeattoplay()));	
					try
					{
						if (controller.getGamestate().getPlayersstack()[controller.findmyseat(prefnameuse)] < mylastbet && controller.getGamestate().getPlayersstack()[controller.findmyseat(prefnameuse)] > 0)
						{
							mylastbet = controller.getGamestate().getPlayersstack()[controller.findmyseat(prefnameuse)];
						}
					}
					catch (Exception e)
					{
						
					}
				}
			}						
		}
		
		// The all-in reveal runs when at least two players are all in, at most one player can
		// still act, the round the table has shown differs from the current round, and the reveal
		// has not already finished.
		if (controller.getGamestate().numberplayersingameallin() > 1 
				&& (controller.getGamestate().numberplayersinround() == 1 || controller.getGamestate().numberplayersinround() == 0)
				&& controller.getGamestate().getBettingroundended() != controller.getGamestate().getBettinground()				
				&& !allincountdone)
		{			
			if (!allincount)
			//actions for start of allin flip down display
			{				
				
				// On the first tick, timepassed is reset and the stage before bettingroundended is
				// drawn at once. For example, with bettingroundended 1, stage 0 shows now, then
				// stages 1, 2 and 3 follow at 10-tick intervals, and the counter reaches 4 and
				// stops.
				timepassed = 0;
				allincount = true;
				allincounter = controller.getGamestate().getBettingroundended();
				allincounterseconds = 10;			
				scene = gamestateview.DrawUpdateFlop(scene, prefname,(allincounter - 1));
			}

			// timepassed goes up a second time on each all-in tick, so network updates come about
			// twice as often during the reveal.
			timepassed++;
			allincounterseconds--;
			Logger.e("*****  ALL SITUATION *****");
			
			// Every 10 ticks, about 5 seconds, the next stage is drawn with a deal sound.
			if (allincounterseconds == 0)
			{
				allincounterseconds = 10;
				if (prefname == null)
				{
					prefname = "";
				}
				
				gamestateview.DrawUpdateFlop(scene, prefname,allincounter);
				allincounter++;	
				sounddeal();
				
				if (controller.isIamserver())
				{
					// The host marks the state so clients receive each new reveal stage.
					controller.getGamestate().setUpdateclients(true);
				}
				
				// Once the reveal is done, it stays done until the next new deal clears these
				// flags.
				if (allincounter == 4)
				{
					allincountdone = true;			
				}
			}
		}
		else
		{			
			allincounter =0;
			gamestateview.setMylastbet(mylastbet);
			// At round 0 with donewdeal set, the previous hand's cards are hidden and the new hand
			// is dealt. This is also the only place that clears the all-in flags.
			if (previousround == 0 && donewdeal)
			{
				scene = gamestateview.HideMyCards(scene);
				gamestateview.Dealnewhand(scene, controller.getGamestate());
				//end of round reset vars
				allincount = false;
				allincountdone = false;
				donewdeal = false;
			}
			else
			{
				gamestateview.updatescene(scene, controller.getGamestate(), prefname, controller.isIamserver());
			}
		}
		
		//end all in code

		
		return;
	}

	private void orientation(Scene scene)
	{
		// Applies the rotation only once after haveichangedrotation is set, which happens during
		// resume setup.
		if (haveichangedrotation)
		{
			haveichangedrotation = false;
			if (doirotate) {
				final int centerX = (CAMERA_WIDTH - this.mBgTexture.getWidth()) / 2;
				final int centerY = (CAMERA_HEIGHT - this.mBgTexture.getHeight()) / 2;
				final Sprite bgSprite = new Sprite(centerX, centerY, this.mBgTexture);
			    if (prefcentertable && prefcentertablehd && controller.isIamserver())
			    {
					scene.setBackground(new ColorBackground(0, 0.6f, 0.3f));		    	
			    }
			    else
			    {				
					// Turning the scene 180° about its origin moves everything to negative
					// coordinates. Moving the scene to (CAMERA_WIDTH, CAMERA_HEIGHT) brings it
					// back into view upside down.
					bgSprite.setRotation(180);
					final SpriteBackground bg = new SpriteBackground(bgSprite);				
					scene.setBackground(bg);
					scene.setRotation(180);
					scene.setPosition(CAMERA_WIDTH,CAMERA_HEIGHT);
			    }
			} 
			else {
				final int centerX = (CAMERA_WIDTH - this.mBgTexture.getWidth()) / 2;
				final int centerY = (CAMERA_HEIGHT - this.mBgTexture.getHeight()) / 2;
				final Sprite bgSprite = new Sprite(centerX, centerY, this.mBgTexture);
			    if (prefcentertable && prefcentertablehd && controller.isIamserver())
			    {
					scene.setBackground(new ColorBackground(0, 0.6f, 0.3f));		    	
			    }
			    else
			    {
					// The unrotated case puts both the rotation and the position back to zero.
					bgSprite.setRotation(0);
					final SpriteBackground bg = new SpriteBackground(bgSprite);
					scene.setBackground(bg);
					scene.setRotation(0);
					scene.setPosition(0, 0);
			    }
			}
		}		
	}

	private void getnewgamestate()
	{
		// Points the local reference at whatever the Controller currently holds; the display
		// itself reads the Controller directly.
		gamestate = controller.getGamestate();
		return;
	}	
		
	private void getservergamestate()
	{
		controller.getServerGamestate();
		return;
	}		
	
	private void requestserverupdate()
	{
		// Same single-worker pattern as updateclients, so ticks during a slow request do not start
		// more requests.
		if (!requesting)
		{	
			requesting = true;
			Logger.d("request from server");
			new Thread(new Runnable() {
				public void run() {
					requestserverupdateactual();			
			}}).start();
		}
		return;
	}
	
	private void requestserverupdateactual()
	{
		// The host also saves the state it just fetched.
		if (controller.isIamserver())
		{
			controller.getServerGamestate();
			savegamestate(controller.getGamestate());			
		}
		else
		{
			controller.getServerGamestate();
		}
		requesting = false;		
		// Resetting timepassed after the reply means the next interval counts from when the
		// request finished.
		timepassed = 0;
		return;
	}	
	
	private int getUpdateSeconds() {
		
			// The value is in timer ticks, not seconds, because timepassed rises once every 0.5
			// seconds.
			return controller.getGamestate().getPrefupdatespeed();
	}
	
	// ===========================================================
	// Methods
	// ===========================================================
	
	@Override
	public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final Scene.ITouchArea pTouchArea, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
		// Picks the acting name the same way as updateDisplay: the local player, or in testing
		// mode on the host, whoever is to play.
		String prefnameuse = prefname;
		String modeuse = "";		
		if (testing && controller.isIamserver())
		{
			if (controller.getGamestate().getNumberplayers() > 0)
			{
				prefnameuse = controller.getGamestate().getPlayersnames()[controller.getGamestate().getSeattoplay()];
				modeuse = controller.getGamestate().getPlayersip()[controller.getGamestate().getSeattoplay()];
			}
		}
		int seat = -1;
		try
			{
			seat = controller.getGamestate().findseatfromname(prefnameuse);			
		}
		catch (Exception e)
		{
			
		}
		
		if (pSceneTouchEvent.isActionDown()) {
			// touchable children start at the player name plates (index 148)
			try
			{
			for(int i=GameStateView.NAMEPLATES;i<this.scene.getChildCount(); i++) {
				  // Only Sprites are registered as touch areas, so the cast holds for every area
				  // that can reach here.
				  if(this.scene.getChild(i) == (Sprite)pTouchArea) {
					  ipressedbutton(i);
				  }
				}
			}
			catch (Exception e)
			{
				Logger.d("GSC button pressed error : SEat is "+seat);
			}	
		} else if (pSceneTouchEvent.isActionUp()) {
			// On release, the best-hands table is hidden, and before round 4 the hole cards are
			// hidden too. The cards are therefore visible only while a hole-card back is held
			// down.
			gamestateview.HideBestHandTable(scene);
			if (controller.getGamestate().getBettinground() < 4) {
				gamestateview.HideMyCards(scene);
			}
			return true;
		}
		return false;
	}	
	

	
	@Override
	public boolean onSceneTouchEvent(final Scene pScene, final TouchEvent pSceneTouchEvent) {
		// Consumes every scene touch without acting on it; buttons are handled in onAreaTouched.
		return true;
	}	
	
	public void ipressedbutton(int i)
	{
		// Presses that arrive while a worker is running are dropped, not queued.
		if (!buttonaction)
		{
			buttonaction = true;
			buttonpressed=i;
			new Thread(new Runnable() {
				public void run() {
					ipressedbuttonactual();			
			}}).start();
		}
		return;
	}
	
	public boolean ipressedbuttonactual() {
		// Reads the index saved by ipressedbutton; it is not changed again until buttonaction is
		// false.
		int i = buttonpressed;
		String prefnameuse = prefname;
		String modeuse = mode;


		if (testing && controller.isIamserver())
		{
			if (controller.getGamestate().getNumberplayers() > 0)
			{
				prefnameuse = controller.getGamestate().getPlayersnames()[controller.getGamestate().getSeattoplay()];
				modeuse = controller.getGamestate().getPlayersip()[controller.getGamestate().getSeattoplay()];
			}
		}
		
		int seat = -1;
		try
		{
			seat = controller.getGamestate().findseatfromname(prefnameuse);
		}
		catch (Exception e)
		{
		
		}
		
		
		
		Logger.d("I Pressed "+i+" "+prefnameuse+" "+seat+" my last bet"+mylastbet);
		//player name plates select a seat
		if (i >= GameStateView.NAMEPLATES && i < GameStateView.NAMEPLATES+10 && gamestateview.isSelectseat() == true)
		{			
			controller.JoinGame(prefnameuse, modeuse,(i-GameStateView.NAMEPLATES));
			gamestateview.setSelectseat(false);
			buttonaction = false;	
		}
		// On the host, tapping a plate whose seat status is 5 calls seatout for that seat.
		if (i >= GameStateView.NAMEPLATES && i < GameStateView.NAMEPLATES+10 && controller.isIamserver() )
		{			
			if (controller.getGamestate().getPlayersstatus()[(i - GameStateView.NAMEPLATES)] == 5)
			{
				controller.getGamestate().seatout((i - GameStateView.NAMEPLATES));
				buttonaction = false;
			}
		}
		switch (i) {
		case JOIN :
			// With seat picking on, the first JOIN press only switches to seat-selection mode.
			// Otherwise the player joins at seat 11, which is not one of the plate seats 0 to 9.
			if (controller.getGamestate().getPrefpickseat() && !gamestateview.isSelectseat() && !controller.getGamestate().isplayerseated(prefnameuse))
			{
				gamestateview.setSelectseat(true);				
			}
			else
			{
				gamestateview.setSelectseat(false);	
				controller.JoinGame(prefnameuse, modeuse,11);
			}
			buttonaction = false;
			break;
		case REBUY :
			buttonaction = false;
			break;
		case START:
			// The host starts the game itself, while a client sends a DEAL action to the host.
			sounddeal();
			controller.setGamestarted(true);
			if (controller.isIamserver())
			{	
				controller.startnewgame();
			}
			else
			{
				controller.PlayerAction(prefnameuse, modeuse, DEAL, 0, null);		
			}
			buttonaction = false;			
			break;				
		case HOLDCARD1 :
			// Shows the player's cards; releasing the touch hides them again before round 4.
			gamestateview.ShowMeMyCards(scene);
			gamestateview.setShowcheck(true);
			buttonaction = false;			
			break;
		case HOLDCARD2 :
			gamestateview.ShowMeMyCards(scene);
			gamestateview.setShowcheck(true);
			buttonaction = false;			
			break;			
		case BET:
			gamestateview.setShowcheck(false);
			// The sound follows the staged amount: the key sound when it equals the call or lies
			// between the call and the stack, the all-in sound when it equals the stack. If the
			// call equals the stack, both play.
			if (mylastbet == controller.getGamestate().getPlayerCall(seat))
			{
				soundkey();
			}
			if (mylastbet == controller.getGamestate().getPlayersstack()[seat])
			{
				soundallin();
			}
			if (mylastbet > controller.getGamestate().getPlayerCall(seat)  && mylastbet < controller.getGamestate().getPlayersstack()[seat])
			{
				soundkey();
			}
			gamestate = controller.getGamestate();				
			controller.PlayerAction(prefnameuse, modeuse, BET, mylastbet, null);
			gamestate = controller.getGamestate();
			gamestateview.setGamestate(gamestate);
			buttonaction = false;				
			break;
		case FOLD:
			soundfold();
			gamestate = controller.getGamestate();
			// The fold is sent through the Controller and also applied to the local state with
			// DoPlayerAction, so the view shows it without waiting for the next update.
			controller.PlayerAction(prefnameuse, modeuse, FOLD, 0, null); 
			gamestate = controller.getGamestate().DoPlayerAction(prefnameuse, modeuse, FOLD, 0, null, controller.getGamestate());
			gamestateview.setGamestate(gamestate);
			gamestateview.setShowcheck(false);
			buttonaction = false;			
			break;
		case RAISERAISERAISE :
			gamestateview.setShowcheck(true);
			// Steps in units of small × 10. With small 5, call 20, minraise 20 and a staged 20:
			// first press gives 70, second press gives 120. The result is then floored at minraise
			// and capped at the stack.
			if (mylastbet < controller.getGamestate().getPlayerCall(seat) + controller.getGamestate().getMinraise()) {
				mylastbet = (controller.getGamestate().getSmall()*10) + (controller.getGamestate().getPlayerCall(seat));
			} else if (mylastbet != 0 && mylastbet >= controller.getGamestate().getMinraise()) {
				mylastbet = mylastbet +  (controller.getGamestate().getSmall()*10);
			} else {
				mylastbet = (controller.getGamestate().getSmall()*10) + (controller.getGamestate().getPlayerCall(seat));
			}
			if (mylastbet < controller.getGamestate().getMinraise())
			{
				mylastbet = controller.getGamestate().getMinraise();
			}
			if (mylastbet > controller.getGamestate().getPlayersstack()[seat]) {
				mylastbet = controller.getGamestate().getPlayersstack()[seat];
			}
			// With pot limit on, the staged amount is at most the call plus the pot in play. For
			// example, call 20 and pot 60 cap it at 80.
			if (controller.getGamestate().getPrefpotlimit())
			{
				if (mylastbet > controller.getGamestate().getPlayerCall(seat) + controller.getGamestate().getCurrentpotinplay())
				{
					mylastbet = (controller.getGamestate().getPlayerCall(seat) + controller.getGamestate().getCurrentpotinplay());
				}				
			}	
			
			soundkey();
			gamestateview.setMylastbet(mylastbet);
			buttonaction = false;			
			break;				
		case RAISECALL :
			gamestateview.setShowcheck(true);
			// Stages exactly the call amount, lowered to the stack if the stack is smaller.
			mylastbet = controller.getGamestate().getPlayerCall(seat);			
			
			try
			{
				if (mylastbet > controller.getGamestate().getPlayersstack()[controller.getGamestate().findseatfromname(prefnameuse)])
				{
					mylastbet = controller.getGamestate().getPlayersstack()[controller.getGamestate().findseatfromname(prefnameuse)];
				}
			}
			catch (Exception e)
			{
				
			}
		
			gamestateview.setMylastbet(mylastbet);
			soundkey();
			buttonaction = false;			
			break;
		case RAISERAISE :
			gamestateview.setShowcheck(true);
			Logger.d("GSC mylastbet(1) " + mylastbet + " Min raise? " + controller.getGamestate().getMinraise());			
			// Steps by the minimum raise first, then by the small blind. With call 20, minraise 20
			// and a staged 20, the first press gives 40 and the next gives 45, then the stack and
			// pot-limit caps apply.
			if (mylastbet < controller.getGamestate().getPlayerCall(seat) + controller.getGamestate().getMinraise()) {
				mylastbet = controller.getGamestate().getPlayerCall(seat) + controller.getGamestate().getMinraise();
			} else if (mylastbet == 0) {
				mylastbet = mylastbet + controller.getGamestate().getMinraise();				
			} else {
				mylastbet = mylastbet + (controller.getGamestate().getSmall());
			}
			if (mylastbet > controller.getGamestate().getPlayersstack()[seat]) {
				mylastbet = controller.getGamestate().getPlayersstack()[seat];
			}		
			if (controller.getGamestate().getPrefpotlimit())
			{
				if (mylastbet > controller.getGamestate().getPlayerCall(seat) + controller.getGamestate().getCurrentpotinplay())
				{
					mylastbet = (controller.getGamestate().getPlayerCall(seat) + controller.getGamestate().getCurrentpotinplay());
				}				
			}					
			
			Logger.d("GSC mylastbet(2) " + mylastbet + " Min raise? " + controller.getGamestate().getMinraise());
			soundkey();			
			gamestateview.setMylastbet(mylastbet);
			buttonaction = false;			
			break;
		case RAISEALLIN :
			gamestateview.setShowcheck(true);
			// Stages the whole stack, capped by the table's pot limit.
			mylastbet = controller.getGamestate().getPlayersstack()[seat];
			if (controller.getGamestate().getPrefpotlimit())
			{
				Logger.d("GSC pot limit on");
				if (mylastbet > controller.getGamestate().getPlayerCall(seat) + controller.getGamestate().getCurrentpotinplay())
				{
					mylastbet = (controller.getGamestate().getPlayerCall(seat) + controller.getGamestate().getCurrentpotinplay());
				}				
			}
			else
			{
				Logger.d("GSC pot limit off");
			}
			gamestateview.setMylastbet(mylastbet);			
			soundkey();
			buttonaction = false;			
			break;				
		case VIEWTABLEBUTTON :
			//View Table
			controller.PlayerAction(prefnameuse, modeuse, VIEWTABLEBUTTON, 0, null);
			buttonaction = false;			
			break;				
		case CASHOUT :
			soundfold();
			// Host and client both send CASHOUT with an amount of 1.
			if (controller.isIamserver()) {
				controller.PlayerAction(prefnameuse, modeuse, CASHOUT, 1, null);
			}
			else
			{
				controller.PlayerAction(prefnameuse, modeuse, CASHOUT, 1, null);
			}
			buttonaction = false;			
			break;				
		case WINNINGHANDS:
			//whinnng hands list table
				gamestateview.DrawBestHandTable(scene);
				buttonaction = false;			
			break;				
		case ODDS:
			//odds list table
				gamestateview.DrawOddsTable(scene);
				buttonaction = false;			
			break;				
		default :
			// Indices with no case of their own, including text children and the last two raise
			// plates, only release the busy flag.
			buttonaction = false;
			break;		
		}
		return true;
	}
	
	@Override
	public void onBackPressed() {
		// Stops the server and saves the current state, logging each failure so the other step
		// still runs. It then ends the whole process instead of finishing the activity.
		Logger.d("pressed Back2");
		try
		{
			{
				controller.stopserver();
			}
		}
		catch (Exception e)
		{
			Logger.d("Stooping server Error");
		}
		
		try
		{
			savegamestate(gamestate);
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		Logger.d("gsc here");

		android.os.Process.killProcess(android.os.Process.myPid());
	}


	private void startmenu() {
			// Opens the menu activity, while this activity stays in the back stack.
			Intent i = new Intent(this, WifiPokerFree.class);			
			startActivity(i);	
	}
	
	
	@Override
	public boolean onTouchEvent(final MotionEvent event) {
		final int myEventAction = event.getAction();
		final GameState gamestate1 = gamestate;
		int seat = gamestate1.findseatfromname(prefname);
		if (testing && controller.isIamserver())
		{
			seat = gamestate1.getSeattoplay();
			}		
		final float X = event.getX();
		final float Y = event.getY();

		switch (myEventAction) {
		case MotionEvent.ACTION_DOWN:
			break;

			case MotionEvent.ACTION_MOVE:
			break;

			case MotionEvent.ACTION_UP:
			// Outside the scene's touch areas, lifting a finger hides the cards and the best-hands
			// table, except in round 5. This check uses the GameState held by the view.
			if (gamestateview.getGamestate().getBettinground() != 5) {
				gamestateview.HideMyCards(scene);
				gamestateview.HideBestHandTable(scene);
			}
			break;
			}

			return true;
	}

	public int getScreenOrientation()
	{
	    return getResources().getConfiguration().orientation;
	}


	
	public void dokeepalive() {
		if (keepalive) {
			// Fires on the first tick, because the timer starts below 10, and again whenever 540
			// TimeFormatHelper.timenow() units have passed. The timestamp is set before the thread
			// starts, so the next ticks skip.
			if (keepalivetimer + 540 < TimeFormatHelper.timenow() || keepalivetimer < 10) {
				keepalivetimer = TimeFormatHelper.timenow();
				new Thread(new Runnable() {
			public void run() {
				dokeepaliveactual();
			}
		}).start();
			}
		}
		return;
	}
	
	public void dokeepaliveactual() {
		// Sends one POST to a fixed web address and ignores the response body. Any error is only
		// logged.
		Logger.d("Keep Alive");
		try {
	    	HttpClient httpclient = new DefaultHttpClient();
			String url = "http://www.google.com";				
			Logger.e(url);
			HttpPost httppost = new HttpPost(url);
			HttpResponse response = httpclient.execute(httppost);
            response.getEntity();
	} catch(Exception e) {
		Logger.d("log_tagError in http connection"+e.toString());
	}				
	}	
	
	private void soundmygo() {
		// Each sound helper plays only when the UseSounds preference is on.
		if (soundon) {
			mMygo.play();
		}
	}

	private void soundfold() {
		if (soundon) {
			mFold.play();
		}
	}	

	private void sounddeal() {
		if (soundon) {
			mDeal.play();
		}
	}
	
	private void soundallin() {
		if (soundon) {
			mAllin.play();
		}
	}	

	private void soundcall() {
		if (soundon) {
			mCall.play();
		}
	}	

	private void soundraise() {
		if (soundon) {
			mRaise.play();
		}
	}	

	private void soundkey() {
		if (soundon) {
			mKey.play();
		}
	}	

	private void soundjoin() {
		if (soundon) {
			mJoin.play();
		}
	}	

	private void soundwin() {
		if (soundon) {
			mWin.play();
		}
	}	
	
	public String getMyIp()
	{
		// Formats WifiManager's integer address into dotted text with Formatter.formatIpAddress.
		final WifiManager wifiManager = (WifiManager) getSystemService(WIFI_SERVICE);

		return Formatter.formatIpAddress(wifiManager.getConnectionInfo().getIpAddress());
	}
	
	public void adjustbrightness()
	{
		// Makes this window bright (0.9) on the local player's turn and dim (0.1) otherwise.
		Logger.d("Boo");
		
	    WindowManager.LayoutParams lp = getWindow().getAttributes();
	    if (controller.getGamestate().findseatfromname(prefname) == controller.getGamestate().getSeattoplay())
	    {
	    	lp.screenBrightness = 0.9f;		    		    	
	    }
	    else
	    {
	    	lp.screenBrightness = 0.1f;		    		    	
	    }
	    getWindow().setAttributes(lp);
	}
	
}
