/*
 * Runs the main menu of a local-network poker game on AndEngine. It builds one fixed 800x480 scene
 * and later finds each menu item by its position in the child list. Timer ticks every 0.2 s drive
 * the falling-card animation, the menu layout, the list of joinable tables and the search label. A
 * background scan probes host numbers 1 to 255 on the local subnet and fills the table list that
 * those ticks draw. Buttons start GameStateController in server, continue, client or view mode
 * through intent extras. AndEngine calls onLoadEngine, onLoadResources, onLoadScene and
 * onLoadComplete in that order, and the touch and dialog code depends on the fields they fill.
 */
package co.uk.alrara.wifipokerfree;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.hardware.SensorManager;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.InputType;
import android.text.format.Formatter;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.Toast;

import co.uk.alrara.comms.AndroidClient;
import co.uk.alrara.comms.MessageFormat;
import co.uk.alrara.serverdatabases.Server;
import co.uk.alrara.tools.Logger;

import java.io.IOException;
import java.util.Random;

import ellaza.Controller;
import ellaza.GameState;

import org.anddev.andengine.audio.sound.Sound;
import org.anddev.andengine.audio.sound.SoundFactory;
import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.engine.handler.timer.ITimerCallback;
import org.anddev.andengine.engine.handler.timer.TimerHandler;
import org.anddev.andengine.engine.options.EngineOptions;
import org.anddev.andengine.engine.options.resolutionpolicy.FillResolutionPolicy;
import org.anddev.andengine.entity.modifier.MoveModifier;
import org.anddev.andengine.entity.modifier.RotationModifier;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.scene.background.ColorBackground;
import org.anddev.andengine.entity.scene.background.SpriteBackground;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.text.ChangeableText;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.font.Font;
import org.anddev.andengine.opengl.font.FontFactory;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.ui.activity.BaseGameActivity;
import org.anddev.andengine.util.Debug;

/**
 * The activity is both the area-touch listener for the scene and, by its interface, a scene-touch
 * listener. Touched areas are matched by identity against scene children, so the index constants
 * below must follow the attach order in onLoadScene.
 */
public class WifiPokerFree extends BaseGameActivity implements Scene.IOnSceneTouchListener, Scene.IOnAreaTouchListener {

	/**
	 * Shown as the footer text at the bottom-left of the menu.
	 */
	private static final String Version = "1.160 Free";
	
    /**
     * There are 60 slots, but onLoadResources fills only 0 to 51, one per card image; slots 52 to
     * 59 stay null.
     */
    private BitmapTextureAtlas mBitmapTexureAtlascard[] = new BitmapTextureAtlas[60];
    private TextureRegion mCardTextureRegion[] = new TextureRegion[60];

    private BitmapTextureAtlas mBigFontTexture;
    private Font mBigFont;
    private BitmapTextureAtlas mVBigFontTexture;
    private Font mVBigFont;
    private BitmapTextureAtlas mLbuttonAtlas;
    private TextureRegion mLbuttonTexture;
    private BitmapTextureAtlas mSbuttonAtlas;
    private TextureRegion mSbuttonTexture;
    
    private BitmapTextureAtlas LogoAtlas;
    private TextureRegion LogoTexture;
    
    private BitmapTextureAtlas AddLogoAtlas;
    private TextureRegion AddLogoTexture;
    
    private BitmapTextureAtlas BarcodeAtlas;
    private TextureRegion BarcodeTexture;
    
    private BitmapTextureAtlas UpdateAtlas;
    private TextureRegion UpdateTexture;
    
    /**
     * Read from the FixRotation preference in onLoadScene; when true, orientation turns the scene
     * upside down.
     */
    private Boolean doirotate = false;

    /**
     * Set in onLoadScene and cleared by orientation on the first timer tick, so the rotation setup
     * runs only once per scene load.
     */
    private Boolean haveichangedrotation = false;

    /**
     * These fixed values size the camera and are also used to park unused items at (CAMERA_WIDTH,
     * CAMERA_HEIGHT), just outside the visible area.
     */
    private int CAMERA_WIDTH = 800;
    private int CAMERA_HEIGHT = 480;

	protected Scene scene;

	protected Camera mCamera;

	/**
	 * Given to the controller in onLoadComplete; setNewNumber later swaps a fresh GameState into
	 * the controller.
	 */
	private GameState gamestate = new GameState();
	
	/**
	 * Created in onLoadComplete and reused by every dialog helper, so each helper resets the
	 * title, message, buttons and view it needs.
	 */
	private AlertDialog.Builder alert = null;
	
	private BitmapTextureAtlas mBackgroundTexture;
	private TextureRegion mBgTexture;
	
	/**
	 * Replaced with a new client for each probed address in serversearchactual.
	 */
	private AndroidClient ac = new AndroidClient();
	private Controller controller = new Controller();
	private SensorManager sensorManager;
	
	private String prefname = null;
	private String playername = "";
	/**
	 * Holds host numbers found by the scan, stored as strings such as "23"; entries 0 to
	 * numberopentables-1 are the ones alreadyadded compares.
	 */
	private String[] opentables = new String[255];
	/**
	 * Count of tables found; DrawJoinTables shows up to four and adds a "More Tables" button when
	 * it exceeds four.
	 */
	private int numberopentables = 0;
	/**
	 * Write position in opentables; it wraps to 0 after 254 so it stays inside the 255-slot array.
	 */
	private int nextopentable = 0;
	/**
	 * Index of the first found table shown on the join buttons; the "More Tables" button advances
	 * it.
	 */
	private int showingopentable = 0;
	private int servertojoin = 0;
	private String serverip = null;
	
	private String myip = null;
	
	/**
	 * Reset to 0 whenever a new default table number is saved in setNewNumber.
	 */
	private int timepassed = 30;
	private int updateseconds = 12;
	/**
	 * Guard flag: true while a card-animation thread is running, so the 0.2 s timer does not start
	 * another one.
	 */
	private boolean updateback = false;

	/**
	 * Counts timer ticks before an automatic server start: 20 ticks of 0.2 s is about 4 seconds
	 * after the scene starts updating.
	 */
	private int autoservercount = 20;
	private boolean autostartserver = false;

	// scene child indices of the menu items
	private static final int LOGO = 52;
	
	/**
	 * Each value equals the attach order in onLoadScene. Cards take 0 to 51 and the logo is 52.
	 * Three large and five small button backgrounds take 53 to 60, so the NEW text lands at 61.
	 */
	private static final int NEW = 61;
	
	private static final int CONTINUE = 62;
	
	private static final int JOIN = 63;
	
	private static final int NAME = 65;
	
	private static final int SELECTOR = 64;
	
	private static final int EXIT = 68;
	
	private static final int CHANGENUMBER = 69;
	
	private static final int HELP = 71;
	
	private static final int SEARCH = 72;
	
	private static final int ADVERT = 83;
	
	private static final int BARCODE = 66;
	
	private static final int UPDATE = 67;
	
	/**
	 * First of five sprite/text pairs for joinable tables, occupying children 73 to 82. The advert
	 * sprite follows at 83.
	 */
	private static final int TABLEJOIN = 73;

	//search for servers variables
	private boolean boolserversearch = false;
	private String ServerVersion = "0";

	private MessageFormat messageformat = new MessageFormat();
	/**
	 * Host number being probed by the scan (1 to 255); DrawSearching also uses it to show how many
	 * addresses remain.
	 */
	private int searchserver = 0;
	private Sound mKey;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.activity_wifi_poker, menu);
		return true;
	}

	/**
	 * Preferences are read again here because the Preferences activity may have changed them while
	 * this one was paused. The method writes to scene children, so it depends on the scene from
	 * onLoadScene being in place.
	 */
	@Override
	public void onResumeGame() {
		super.onResumeGame();
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
		serverip = prefs.getString("IpPref", " ?? ");
		autostartserver = prefs.getBoolean("AutoServeTable",false);
		myip = getMyIp();
		// Parks the update icon at the bottom-right corner, outside the visible area.
		scene.getChild(UPDATE).setPosition(CAMERA_WIDTH,CAMERA_HEIGHT);
		ChangeableText changetext = (ChangeableText) scene.getChild(JOIN);
		changetext.setText("Join Default\n Table "+serverip);
	}

	@Override
	public void onPauseGame() {
		Logger.d("Pausing Game");
		// Clearing the flag makes a running scan loop stop after its current probe.
		boolserversearch = false;
		super.onPauseGame();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The Server returned here is not kept; getServer returns null if the lookup throws.
		getServer();
		switch (item.getItemId()) {
		case R.id.menu_settings:
			Logger.d("Settings");
			startpreferences();
			break;
		case R.id.scan_servers:
			Logger.d("Scan");
			scanforservers();
			break;
		case R.id.start_server:
			servgamestate();
			break;
		case R.id.continue_server:
			continueservgamestate();
			break;
		case R.id.join_server:
			joingamestate(serverip);
			break;
		case R.id.view_gamestate:
			viewgamestate();
			break;
		default:
			break;
		}
		return true;
	}

	/**
	 * Returns the result of Server.findLastGame, or null when that call throws, because the
	 * exception is caught and ignored.
	 */
	private Server getServer() {
		Server server = null;
		try {
			server = Server.findLastGame(this);
		} catch (Exception e) {
		}
		return server;
	}

	public void scanforservers() {
		ServerSearch();
	}

	@Override
	public Engine onLoadEngine() {
		mCamera = new Camera(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT);

		// Fixed landscape 800x480 camera; FillResolutionPolicy stretches it to the whole screen.
		// Sound must be enabled for SoundFactory to create mKey in onLoadResources.
		return new Engine(new EngineOptions(true, EngineOptions.ScreenOrientation.LANDSCAPE, new FillResolutionPolicy(), mCamera).setNeedsSound(true));
	}

	@Override
	public void onLoadResources() {
		// Load Our Sound From Asset
       SoundFactory.setAssetBasePath("mfx/");
		try {
			// If the asset fails to load, the error is logged and mKey stays null.
			mKey = SoundFactory.createSoundFromAsset(mEngine.getSoundManager(), this, "key.mp3");
		} catch (final IOException ee) {
			Debug.e(ee);
		}
		
		// 1 - Set up bitmap textures
        BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");

        // 2 - Load background texture
        /* Textures. */
        //Loading graphics for the main screen and the buttons
        LogoAtlas = new BitmapTextureAtlas(256, 128, TextureOptions.DEFAULT);
        // Every region is cut from its own atlas at (0,0), and each atlas must be at least as
        // large as its image.
        LogoTexture = BitmapTextureAtlasTextureRegionFactory.createFromAsset(LogoAtlas, this, "logo.png", 0, 0);
        
        AddLogoAtlas = new BitmapTextureAtlas(256, 256, TextureOptions.DEFAULT);
        AddLogoTexture = BitmapTextureAtlasTextureRegionFactory.createFromAsset(AddLogoAtlas, this, "adverttrans.png", 0, 0);
        
        BarcodeAtlas = new BitmapTextureAtlas(256, 256, TextureOptions.DEFAULT);
        BarcodeTexture = BitmapTextureAtlasTextureRegionFactory.createFromAsset(BarcodeAtlas, this, "barcode.png", 0, 0);
        
        UpdateAtlas = new BitmapTextureAtlas(64, 64, TextureOptions.DEFAULT);
        UpdateTexture = BitmapTextureAtlasTextureRegionFactory.createFromAsset(UpdateAtlas, this, "update.png", 0, 0);
        
        // Textures only become drawable once loaded into the texture manager; the background,
        // font, button and card atlases below are each loaded the same way.
        mEngine.getTextureManager().loadTextures(AddLogoAtlas,LogoAtlas,BarcodeAtlas,UpdateAtlas);
        
        mBackgroundTexture = new BitmapTextureAtlas(1024, 512, TextureOptions.DEFAULT);
        mBgTexture = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mBackgroundTexture, this, "backgroundmain.png", 0, 0);
        mEngine.getTextureManager().loadTexture(mBackgroundTexture);

        FontFactory.setAssetBasePath("font/");
        this.mBigFontTexture = new BitmapTextureAtlas(512, 256, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
        // Both fonts come from the same TTF, at size 22 for most labels and 48 for the name line,
        // antialiased, with colour 0xFFFFFF00 as ARGB.
        mBigFont = FontFactory.createFromAsset(this.mBigFontTexture, this, "timer.ttf", 22, true, 0xFFFFFF00);
        mEngine.getTextureManager().loadTexture(this.mBigFontTexture);
        getFontManager().loadFont(this.mBigFont);
        this.mVBigFontTexture = new BitmapTextureAtlas(512, 512, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
        mVBigFont = FontFactory.createFromAsset(this.mVBigFontTexture, this, "timer.ttf", 48, true, 0xFFFFFF00);
        mEngine.getTextureManager().loadTexture(this.mVBigFontTexture);
        getFontManager().loadFont(this.mVBigFont);

        //Loadin the background burtton
        mLbuttonAtlas = new BitmapTextureAtlas(256, 128, TextureOptions.DEFAULT);
        mLbuttonTexture = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mLbuttonAtlas, this, "buttonoff.png", 0, 0);
        mEngine.getTextureManager().loadTexture(mLbuttonAtlas);

        //Lodaing the button plater
        mSbuttonAtlas = new BitmapTextureAtlas(256, 64, TextureOptions.DEFAULT);
        mSbuttonTexture = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mSbuttonAtlas, this, "buttonplate.png", 0, 0);
        mEngine.getTextureManager().loadTexture(mSbuttonAtlas);

        // Card images are named 0.png to 51.png, so region kk holds card kk, which becomes scene
        // child kk in onLoadScene.
        for (int kk=0;kk<52;kk++)
        {
        mBitmapTexureAtlascard[kk] = new BitmapTextureAtlas(128, 128, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
        mCardTextureRegion[kk] = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mBitmapTexureAtlascard[kk], this, kk+".png", 0, 0);
        mEngine.getTextureManager().loadTexture(mBitmapTexureAtlascard[kk]);
        }
	}
	
	

	@Override
	public Scene onLoadScene() {
		
		 // Settings are read before the layout is built because the default name, table number and
		 // rotation all shape what is drawn.
		 SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
		serverip = prefs.getString("IpPref", " ?? ");
		autostartserver = prefs.getBoolean("AutoServeTable",false);
		
		myip = getMyIp();
	     
		    // The default name is "Name #" plus the number messageformat.serverip gives for this
		    // device. A result with three digits makes 9 characters, which the length check below
		    // shortens to "#" plus the number.
		    prefname = prefs.getString("NamePref", ("Name #"+messageformat.serverip(myip)));
			soundon = prefs.getBoolean("UseSounds", true);		

			doirotate = prefs.getBoolean("FixRotation", false);
		    haveichangedrotation = true;
			
			// The controller target is set here from the stored table number, before that number
			// may be replaced by "??" below.
			controller.setServerip(messageformat.makeserverip(myip)+serverip);
			controller.setIamserver(false);
	     
	     // Names longer than 8 characters, for example one stored before the 8-letter limit in
	     // askfrorname, are replaced by "#" plus this device's number.
	     if (prefname.length()>8) { prefname = "#"+messageformat.serverip(myip);}
	     
	    // fall back to the hotspot address when there is no wifi ip
	     String emulatorserver = "192.168.43.1";
	     if (myip.compareTo("0.0.0.0")==0) {myip=emulatorserver;}
	     
	     // cant join table numer if its the same as my ip
	     if (messageformat.makeserverip(myip).compareTo(messageformat.makeserverip(serverip))==0) {
	    	 serverip = "??";
	     }
	    
		// calculate the coordinates for the background, so its centered on the camera.
        int centerX = (CAMERA_WIDTH - mBgTexture.getWidth()) / 2;
        // Centres the image on the camera. For example, a 1024-wide image gives (800-1024)/2 =
        // -112, so equal margins fall off each side.
        int centerY = (CAMERA_HEIGHT - mBgTexture.getHeight()) / 2;
		// The attach order from here on fixes every child index that the constants above and the
		// touch handler rely on.
		scene = new Scene();
		
	     this.scene.setBackground(new ColorBackground(0f,0.6f, 0.6f));
	     SpriteBackground bg = new SpriteBackground(new Sprite(centerX, centerY, mBgTexture));
		
		 Sprite logo;
		
		 // falling cards, children 0-51
		 for (int kk=0;kk<52;kk++)
	     {
			 // Each card starts at y=850, below the screen. updatebackgroundactual treats y=850 as
			 // "idle" and starts a new fall for any card resting there.
			 Sprite box = new Sprite(CAMERA_WIDTH, 850, mCardTextureRegion[kk]);
	    	box.setScale(0.5f);
	    	 scene.attachChild(box);
	         }

	     // The logo is child 52 (LOGO) and is registered as a touch area so that tapping it opens
	     // the version dialog.
	     logo = new Sprite(10,10,LogoTexture);
		 scene.attachChild(logo);
		 scene.registerTouchArea(logo);

 		 //Draw the boxes behind the buttons
 		 logo = new Sprite(8,100,mLbuttonTexture);
 		 scene.attachChild(logo);

 		 // The three large plates sit at x = 8, 268 and 536, behind the NEW, JOIN and RESUME
 		 // texts.
 		 logo = new Sprite(CAMERA_WIDTH/2-128-4,100,mLbuttonTexture);
 		 scene.attachChild(logo);
 		 
 		 logo = new Sprite(CAMERA_WIDTH-256-8,100,mLbuttonTexture);
 		 scene.attachChild(logo);

 		 // The five small plates share this row at x = 36, 186, 336, 486 and 636, spaced 150 apart
 		 // around the centre.
 		 int Y=CAMERA_HEIGHT-96;
 		 
 		 	logo = new Sprite(CAMERA_WIDTH/2-150*2-64,Y,mSbuttonTexture);
 		 	scene.attachChild(logo);
 		 
 		 	logo = new Sprite(CAMERA_WIDTH/2-150-64,Y,mSbuttonTexture);
		 	scene.attachChild(logo);
	
		 	logo = new Sprite(CAMERA_WIDTH/2-64,Y,mSbuttonTexture);
		 	scene.attachChild(logo);
		 	
		 	
		 	logo = new Sprite(CAMERA_WIDTH/2-64+150,Y,mSbuttonTexture);
		 	scene.attachChild(logo);
		
		 	logo = new Sprite(CAMERA_WIDTH/2-64+150*2,Y,mSbuttonTexture);
		 	scene.attachChild(logo);
		 
  		
		 // The last argument is the length of the padded literal, which sets how many characters
		 // the text can hold when setText changes it later.
		 ChangeableText clickimage = new ChangeableText(77, 132, this.mBigFont,
					"    NEW\n Table:"+messageformat.serverip(myip), "Open New Table                     ".length());
	        scene.attachChild(clickimage);		
	        scene.registerTouchArea(clickimage);

	        ChangeableText continueimage = new ChangeableText(CAMERA_WIDTH-200, 132, this.mBigFont,
					"  RESUME\n   Table " + messageformat.serverip(myip), "Open New Table                     ".length());
	        scene.attachChild(continueimage);		
	        scene.registerTouchArea(continueimage);


	        // Child 63 (JOIN); onResumeGame and setNewNumber rewrite this label with the current
	        // default table.
	        ChangeableText joinimage = new ChangeableText(CAMERA_WIDTH/2-70, 132, this.mBigFont,
					"Join\n  Table " + serverip, "Open New Table                                             ".length());
	        // Converts the stored table string through messageformat.serverip.
	        servertojoin=messageformat.serverip(serverip);          

	        scene.attachChild(joinimage);		
	        scene.registerTouchArea(joinimage);
	        
	        
	        //Options text
	        ChangeableText changetext = new ChangeableText(CAMERA_WIDTH/2-195, CAMERA_HEIGHT-81, this.mBigFont,"Options", "             ".length());
	         
	        scene.attachChild(changetext);		
	        scene.registerTouchArea(changetext);
			 // Every registered area reports to onAreaTouched through this listener; the later
			 // calls set the same listener again.
			 scene.setOnAreaTouchListener(this);

	        
	        //Name Text
	        ChangeableText namechangetext = new ChangeableText(CAMERA_WIDTH/2-116, 12, this.mVBigFont,"Name: "+prefname, "???????????????????".length());
	         
	        scene.attachChild(namechangetext);		
	        scene.registerTouchArea(namechangetext);
		 	scene.setOnAreaTouchListener(this);
	     
	     //Barcode icon
	 	logo = new Sprite(CAMERA_WIDTH+200,CAMERA_HEIGHT+160,BarcodeTexture);
	 	// At scale 0.15 and placed beyond the camera bounds, this barcode sprite (child 66) is
	 	// attached but not visible.
	 	logo.setScale(0.15f);
	 	scene.attachChild(logo);
		scene.registerTouchArea(logo);
		
	 	// The update icon (child 67) is drawn here, and onResumeGame moves it off screen.
	 	logo = new Sprite(25,CAMERA_HEIGHT-100,UpdateTexture);
	 	scene.attachChild(logo);
		scene.registerTouchArea(logo);
		
		
        //EXIT Text
        ChangeableText exitchangetext = new ChangeableText(CAMERA_WIDTH/2+128, CAMERA_HEIGHT-81, this.mBigFont,"Exit", "             ".length());
         
        scene.attachChild(exitchangetext);		
        scene.registerTouchArea(exitchangetext);
	 	scene.setOnAreaTouchListener(this);
	     
	 	ChangeableText joindefaulttext = new ChangeableText(CAMERA_WIDTH/2-45, CAMERA_HEIGHT-81, this.mBigFont,"Default", "             ".length());
        
        scene.attachChild(joindefaulttext);		
        scene.registerTouchArea(joindefaulttext);
	 	
	     
         // Build the Footer and attach it to the scene
        
	       ChangeableText footer = new ChangeableText(5, CAMERA_HEIGHT-32, this.mBigFont,""+Version+"", "             ".length());
	       // Child 70 is the footer; the touch handler has no case for it.
	       scene.attachChild(footer);
	       scene.registerTouchArea(footer);

	       ChangeableText helptext = new ChangeableText(CAMERA_WIDTH/2-364+36, CAMERA_HEIGHT-80, this.mBigFont,"Help", "                ".length());
         
	        scene.attachChild(helptext);		
	        scene.registerTouchArea(helptext);
	        
	       // Logs the child count so the SEARCH index (72) can be checked against the attach
	       // order.
	       Logger.d("SEarch:"+this.scene.getChildCount());
	       ChangeableText searchtext = new ChangeableText(CAMERA_WIDTH-142, CAMERA_HEIGHT-80, this.mBigFont,"Search", "                     ".length());
	       scene.attachChild(searchtext);		
	       scene.registerTouchArea(searchtext);
	       scene.setOnAreaTouchListener(this);
	       Logger.d("Table join buttons:"+this.scene.getChildCount());

	       // Five sprite/text pairs start off screen at children 73 to 82; DrawJoinTables moves
	       // them into view as tables are found. The fifth pair becomes "More Tables".
	       for (int kk=0;kk<5;kk++) {
	       //row of buttons joinable tables on
	 		logo = new Sprite(CAMERA_WIDTH,CAMERA_HEIGHT,mSbuttonTexture);
	 		// Stretched to double height so the plate fits the three-line join label.
	 		logo.setScale(1.0f,2.0f);
	 		scene.attachChild(logo);
	 		 scene.registerTouchArea(logo);
	 		 
	 		 ChangeableText joinertext = new ChangeableText(CAMERA_WIDTH,CAMERA_HEIGHT, this.mBigFont,"Table 111", "                     ".length());
	 		 
	 		 scene.attachChild(joinertext);		
		       scene.registerTouchArea(joinertext);
	 		 
	        }
	       
	       // Child 83 (ADVERT), parked off screen; tapping it where it is shown opens the advert
	       // dialog.
	       logo = new Sprite(CAMERA_WIDTH,CAMERA_HEIGHT,AddLogoTexture);
		 	scene.attachChild(logo);
			scene.registerTouchArea(logo);
		 		  
        // Update the menu every 0.2 seconds
        this.scene.registerUpdateHandler(new TimerHandler(0.2f, true, new ITimerCallback() {
         // Runs on each 0.2 s tick in this order: card animation, orientation and NEW/RESUME
         // placement, join buttons, search label, then the auto-start countdown.
         public void onTimePassed(final TimerHandler pTimerHandler) {
        	 				 updatebackground();
        	 				serveroptions(scene); 
        	 				DrawJoinTables(scene);
        	 				DrawSearching(scene);				
        	 				Autoserver();


        }
       }));		
        
        
		return scene;
	}

	
	/**
	 * Only acts when the AutoServeTable preference is set. The count falls from 20 and starts a
	 * server on the tick it reaches 0; after that it keeps falling below zero, so the start is not
	 * repeated.
	 */
	private void Autoserver() {
		if(autostartserver) {
			autoservercount -=1;
			if (autoservercount==0) servgamestate();
		}
		
	}


	/**
	 * Called on every tick, so the label follows the scan flag within 0.2 s of a change.
	 */
	private Scene DrawSearching(Scene scene2) {
		ChangeableText changetext = (ChangeableText) scene2.getChild(SEARCH);
		
		// Shows how many host numbers remain. For example, with searchserver at 100 it shows "...
		// 155" in red; when idle it shows "Search" in cyan.
		if(boolserversearch) { changetext.setText("... "+(255-searchserver)); 
							   changetext.setColor(1,0,0);
				    } else 
						{   changetext.setText("Search"); 
							changetext.setColor(0, 1, 1);
						}
		
		
		return scene2;
	}


	/**
	 * Sprite i sits at x = 32 + 150i, y = 272, and its text sits 32 px further right at y = 257.
	 * For i = 2 that puts the sprite at x = 332 and the text at x = 364.
	 */
	private Scene DrawJoinTables(Scene scene2) {
		int ofx=16;
		// Only as many of the four slots as there are found tables are moved into view, and each
		// shows opentables[showingopentable + i].
		for(int i=0;i<4;i++) {  
			if (numberopentables>i) {
				scene2.getChild(TABLEJOIN+i*2).setPosition(i*150+16+ofx,272);
				scene2.getChild(TABLEJOIN+i*2+1).setPosition(i*150+32+16+ofx, 257);
				ChangeableText changetext = (ChangeableText) scene2.getChild(TABLEJOIN+1+i*2);
				changetext.setText(" Join\nTable\n #"+opentables[showingopentable+i] );
			}
		}
		// The fifth pair, at x = 632, becomes the "More Tables" button once more than four tables
		// are known.
		if (numberopentables>4) { scene2.getChild(TABLEJOIN+8).setPosition(4*150+16+ofx,272);
								  scene2.getChild(TABLEJOIN+8+1).setPosition(4*150+32+16+ofx, 257);
								  ((ChangeableText) scene2.getChild(TABLEJOIN+8+1)).setText(" More\nTables\n >>>" );}
		return scene2;
	}


	/**
	 * The flag is set before the thread starts, so ticks that arrive while the thread runs skip it
	 * until updatebackgroundactual clears the flag.
	 */
	private void updatebackground()  {
		if(!updateback) {
		updateback = true;

		 new Thread(new Runnable() {
			 public void run() {
				 
			updatebackgroundactual();
			 }
		 }).start();

	}}
	
	
	/**
	 * Runs off the engine thread. It starts a new fall only for cards resting at y = 850, so cards
	 * still falling keep their current modifiers.
	 */
	private void updatebackgroundactual() {
		
		Random generator = new Random();
		
		for (int kk=0;kk<52;kk++) {
			// The y value is truncated to an int before the compare, so a card counts as idle once
			// its MoveModifier has brought it back to exactly 850.
			if((int) scene.getChild(kk).getY()==850) {
        // The fall starts between 299 px above the top and the top edge, at a random x from 0 to
        // 799, and turns 500 to 799 degrees.
        float y = -generator.nextInt(300);
        float x = generator.nextInt(800);
        float rotdist = generator.nextInt(300) + 500;
        // nextInt(2) - 1 gives -1 or 0, and 0 is mapped to 1, so the spin direction is either -1
        // or +1.
        int dir = generator.nextInt(2)-1;
        if (dir==0) dir=1;
        // nextInt(50)/10 is integer division giving 0 to 4, so the fall time is 2.5, 3.5, 4.5, 5.5
        // or 6.5 seconds; for example, 37 gives 3 + 2.5 = 5.5.
        float speed = generator.nextInt(50)/10+2.5f;
	 // Moves straight down from (x, y) to (x, 850) over the fall time, which brings the card back
	 // to its idle position for the next cycle.
	 scene.getChild(kk).registerEntityModifier(new MoveModifier(speed, x, x, y,850));
	 // The rotation lasts as long as the fall, so the card stops turning as it reaches y = 850.
	 scene.getChild(kk).registerEntityModifier(new RotationModifier(speed, 0, dir*rotdist));
		}
		}
		
		// Clearing the flag lets the next timer tick start a new pass.
		updateback = false;
		
	}
	
	
	/**
	 * Calls made while a scan is running do nothing. A new scan restarts from host number 0, and
	 * the loop increments it before its first probe.
	 */
	private void ServerSearch() {
		if (boolserversearch == false) {
			boolserversearch = true;
			searchserver = 0;

	// scan the network in the background
	 new Thread(new Runnable() {
		 public void run() {
		 serversearchactual();
		 }
	 }).start();
		}
	}
	
	/**
	 * Probes one host number per pass, from 1 up to 255, and adds each one that answers and is not
	 * yet listed. It stops at 255 or when another method clears boolserversearch.
	 */
	private void serversearchactual() {
		Logger.e("search actual");

			while (boolserversearch == true) {

				searchserver++;
				// When searchserver reaches 255 the flag is cleared, but 255 is still probed in
				// this pass before the loop exits.
				if(searchserver>254) { boolserversearch=false;
				}
				ac = new AndroidClient();
				// The address tried is the result of makeserverip(myip) with the host number
				// appended as text.
				String TestingServer = messageformat.makeserverip(myip)+searchserver;

				// The duplicate check lets a repeated scan add only tables that are not already
				// listed.
				if(ac.ippresent(TestingServer) && !alreadyadded(""+searchserver)){
						opentables[nextopentable] = ""+searchserver;
						numberopentables++;
						nextopentable++;
						// Wrapping keeps the write index inside the 255-slot array;
						// numberopentables itself has no upper bound.
						if(nextopentable>254) nextopentable = 0;

				} else {
					Logger.d("Searching: "+messageformat.makeserverip(myip)+searchserver);
				}
			}
			Logger.e("Scan finished");
	}


	/**
	 * Compares addip against entries 0 to numberopentables-1 and returns true if any of them
	 * matches; with no tables found it returns false.
	 */
	private boolean alreadyadded(String addip) {
		boolean added=false;
		for (int i=0;i<numberopentables;i++) {
			if(opentables[i].compareTo(addip)==0) added = true;
		}
		return added;
	}

	public void serveroptions(Scene scene2) {

		// This uses the scene field rather than the scene2 argument; both refer to the same scene
		// when called from the timer.
		orientation(scene);

		if (myip.compareTo("1.0.0.0")==0)  {
			scene.getChild(NEW).setPosition(CAMERA_WIDTH,CAMERA_HEIGHT);
			scene.getChild(CONTINUE).setPosition(CAMERA_WIDTH,CAMERA_HEIGHT);
		} else {
			scene.getChild(NEW).setPosition(scene.getChild(NEW).getInitialX(),scene.getChild(NEW).getInitialY());
			scene.getChild(CONTINUE).setPosition(scene.getChild(CONTINUE).getInitialX(),scene.getChild(CONTINUE).getInitialY());
		}
	
	}
	
 
	/**
	 * Runs its body only when haveichangedrotation is set, which happens once in onLoadScene. Both
	 * branches rebuild the background sprite because the background is drawn apart from the
	 * scene's children.
	 */
	private void orientation(Scene scene2) {
		//initialisation for using the orientation in background
		 if (haveichangedrotation==true) {
			 haveichangedrotation=false;
			 if (doirotate==true) {
		        int centerX = (CAMERA_WIDTH - mBgTexture.getWidth()) / 2;
		        int centerY = (CAMERA_HEIGHT - mBgTexture.getHeight()) / 2;
		        Sprite bgSprite = new Sprite(centerX, centerY, mBgTexture);
		        bgSprite.setRotation(180);
		        SpriteBackground bg = new SpriteBackground(bgSprite);
		        scene.setBackground(bg);
		        // After a 180-degree turn about the scene's origin, moving the scene to the far
		        // corner (800, 480) brings the turned content back inside the camera view.
		        scene.setRotation(180);
		        scene.setPosition(CAMERA_WIDTH,CAMERA_HEIGHT);
			 } else
				{
				 int centerX = (CAMERA_WIDTH - mBgTexture.getWidth()) / 2;
			     int centerY = (CAMERA_HEIGHT - mBgTexture.getHeight()) / 2;
			     Sprite bgSprite = new Sprite(centerX, centerY, mBgTexture);
			     bgSprite.setRotation(0);
			     SpriteBackground bg = new SpriteBackground(bgSprite);
			     scene.setBackground(bg);
			     scene.setRotation(0);
			     scene.setPosition(0,0);
				 
				}
		 }
	}
		
	
	/**
	 * Runs after the scene exists. The dialog helpers need alert, which is null until this method
	 * has run.
	 */
	@Override
    public void onLoadComplete() {
            // alert box used to display info
            alert = new AlertDialog.Builder(this);
            controller.setGamestate(gamestate);
	        // Puts the shared game state into betting round -2.
	        controller.getGamestate().setBettinground(-2);

    }
	
	/**
	 * Read from the UseSounds preference in onLoadScene; soundkey plays the key sound only while
	 * this is true.
	 */
	private boolean soundon = true;

	
	/**
	 * Reacts only to touch-down events. The touched area is matched by identity against each scene
	 * child in turn, and the child's index picks the action.
	 */
	@Override
	public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
			final Scene.ITouchArea pTouchArea, final float pTouchAreaLocalX,
			final float pTouchAreaLocalY) {
		try {

  		// Move and up events are not handled, so one tap triggers at most one action.
  		if(pSceneTouchEvent.isActionDown()) {
  			int i;

  			for(i=0;i<this.scene.getChildCount();i++) {

  				try {
  				// When the touched area is a Sprite, this cast throws and the catch skips to the
  				// Sprite check. The same happens the other way round, so each block handles only
  				// its own kind of item.
  				if(this.scene.getChild(i)==(ChangeableText)pTouchArea) {
  					
  					Logger.d("Touched "+i);
  					switch (i) {

  					case NEW:
  						this.soundkey();
  						servgamestate();
  						return true;

  					case CONTINUE:
  						this.soundkey();
  						continueservgamestate();
  						return true;

  					case JOIN:
  						this.soundkey();
  						joingamestate(serverip);
  						return true;

  					case SELECTOR:
  						this.soundkey();
  						startpreferences();
  						return true;

  					case NAME:
  						this.soundkey();
  						askfrorname();
  						return true;

  					case EXIT:
  						this.soundkey();
  						exit();
  						return true;
  					
  					case CHANGENUMBER:
  						this.soundkey();
  						askfrornumber();
  						return true;

  					case HELP:
  						this.soundkey();
  						showhelp();
  						return true;

  					// Search breaks instead of returning, so the loop goes on to the join checks
  					// below. Index 72 is outside their range, so nothing else fires.
  					case SEARCH:
  						this.soundkey();
  						ServerSearch();
  						break;

  					default:
  						break;
  					}

  					// join buttons: texts sit at TABLEJOIN+1, +3, +5, +7
  					if(i>TABLEJOIN && i<TABLEJOIN+9) {
  						// Join texts are at 74, 76, 78 and 80, so (i - 73) / 2 gives slots 0 to 3,
  						// offset by the current page start.
  						this.soundkey();joingamestate(opentables[(i-TABLEJOIN)/2+showingopentable]);}
  					
  					if(i==TABLEJOIN+9) {
  						this.soundkey(); 
  						showingopentable++;
  						// Advances the page by one table and wraps to the start at the end. With 6
  						// tables, showingopentable goes 0, 1, 2 and then back to 0, so
  						// showingopentable + 3 never passes the last found table.
  						if(showingopentable>(numberopentables-4)) showingopentable = 0;
  						}
  				
  				} 	
  				
  				
  				} catch(final Exception e) {
  				}
  				
  				try {
  				// Only LOGO and ADVERT have Sprite actions; the other sprites, including the table
  				// plates, fall through to default.
  				if(this.scene.getChild(i)==(Sprite)pTouchArea) {
  					
  					Logger.d("Touched Sprite "+i);
  					switch (i) {

  					case LOGO:
  						showwifipoker();
  						return true;

					case ADVERT:
  						showadvert();
  						return true;
  						
  					default:
  						break;
  					}
  					
  				
  				} 	
  				
  				} catch(final Exception e) {
  				}
 			} 
 			  		} 
		} catch(final Exception e) {
      // Any other failure, such as a dialog shown while alert is still null, is printed and the
      // touch is reported as not handled.
      e.printStackTrace();
			
 		}

 		// Reached when the touch was not a press or no return case matched, which lets the touch
 		// pass on.
 		return false;
	}
	
	
	/**
	 * Returns false so that touches on the scene's empty space are not consumed; actions come only
	 * from onAreaTouched.
	 */
	@Override
	public boolean onSceneTouchEvent(final Scene pScene,final TouchEvent pSceneTouchEvent) {
		return false;
	}


	/**
	 * Returns the cached myip once it has been set, so the WifiManager is only queried while the
	 * field is null.
	 */
	public String getMyIp() {
		String getip;
		WifiManager wm;
		if (myip == null)
		{
			wm = (WifiManager) getSystemService(WIFI_SERVICE);
			getip = Formatter.formatIpAddress(wm.getConnectionInfo().getIpAddress());
			if(getip.compareTo("0.0.0.0")==0) getip = "192.168.43.1";
		} else {
			getip = myip;
		}
		return getip;
	}
	
	/**
	 * Adds two spaces for every two characters below 8. "ab" gets six spaces and becomes 8
	 * characters; "abc" also gets six spaces and becomes 9.
	 */
	private String padstring(String fix) { //left-pads fix with spaces up to 8 characters
		String gap = "";
		for (int i=fix.length();i<8;i+=2) {
			 gap="  "+gap;
			}
		return (gap+fix);
	}

	/**
	 * Goes to the home screen through GoHome; the activity itself is not finished.
	 */
	private void exit() {
		GoHome();

	}

	/**
	 * Plays the key sound only when the UseSounds preference is on.
	 */
	private void soundkey() {
		if (soundon) {
			 this.mKey.play();
		}
	}
	
	/**
	 * Sets the title, message and Ok button on the shared builder before showing it; the Ok button
	 * only closes the dialog.
	 */
	private void showwifipoker() {
   	 
   alert.setTitle("WIFI POKER FREE");
  alert.setMessage("Free version limited to 50 Hands\n1.149\n\n");
	 		
	 		alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
	 		public void onClick(DialogInterface dialog, int whichButton) {
	 			return;
	 			}
	 		});
	 		
	
	 		alert.show();	}

	/**
	 * Uses the same shared-builder pattern as showwifipoker, with its own title and message.
	 */
	private void showadvert() {
	   	 
	       alert.setTitle("UKUPL");
	       alert.setMessage("The UK University Poker League!\n");

	     	 		
		 		alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
		 		public void onClick(DialogInterface dialog, int whichButton) {
		 			return;
		 			}
		 		});
		 	
		 
		 		alert.show();	}

	/**
	 * Shows the full help text in one dialog built from the shared builder.
	 */
	private void showhelp() {
	   	 
	       alert.setTitle("WIFI POKER HELP");
	       alert.setMessage("Requires at least 2 phones/tablets to play\n" 
	    		   + "1 phone/tablet per player\n"
	    		   +"\nEnsure all phones/tablets are on the same network.\n"
	    		   +"1 Device needs to start a NEW table - Note the number.\n"
	    		   +"on all other devices press the big number in the middle\n"
	    		   +"type in the number noted above\n"
	    		   +"press the join table to join the game.\n"
	    		   +"\nIf unable to join check you have an IP ADDRESS in the options\n"
	    		   +"Currently when using a tethered network on a phone the\n"
	    		   +"host network phone can only JOIN a game not create a new table.\n"
	    		   +"\nNEW TABLE OPTIONS\n\n"
					+"Starting stack :\n"
					+" Chips each player starts with OR can rebuy\n\n"
					+"Blind Timer :\n"
					+" Set number minutes per round before blinds go up\n\n"
					+"Use Blind Timer :\n"
					+" Tick box use blind timer or stay on fixed blinds of 25 / 50\n\n"
					+"Late buy allowed :\n"
					+" Simulates a tournament. if selected once the game has dealt the first hand no new players can buy in\n\n"
					+"Rebuys allowed :\n"
					+" Allows unlimited number of rebuys when a player runs out of chips Player will have to sit out at least one hand\n\n"
					+"Can pick seat :\n"
					+" Allows players to select which seat to sit at when joining a table, otherwise players are randomly seated\n\n"
					+"Use Table Viewer :\n"
					+" Special mode if you want to use an extra tablet/phone to show the flop cards\n"
					+"For best results in this mode its advisable to HOST the game on the extra tablet/phone\n\n"
					+"Auto Start Server: \n"
					+" Usefull if you want to host the game on a Screen-less Device (i.e. MK808) \n"
					+"- Works well with APP AutoStart - No root\n"
					+"Coded by Alex Carter\n(c)2013\n\n"
					+"\nCompatible with versions 1.114-1.160\n\n"
					+"Big thankyou to everyone who has helped\n\n"
					+"Nora Carter\n" 
					+"Owen Carter\n"
					+"Ruth Carter\n"
					+"Paul Finch\n"
					+"Sam Hollis\n"
					+"Tom Archer\n"
					+"Dan Fisher\n"
					+"Kit\n"
					+"Edna\n"
					+"Dan Moss\n"
					+"Jez\n"
					+"Lee Warren\n"
					+"Nino\n"
					+"Ray Dunn\n"
					+"Vee\n"
					+"Robbo\n"
					+"Howard\n"
					+"Gus\n"
					+"Elsa\n"
					+"Felix Q\n"
					+"Victor Marsh\n"
					+"Neil Porter\n"
					+"Ivy Carter");

	     	 		
		 		alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
		 		public void onClick(DialogInterface dialog, int whichButton) {
		 			return;
		 			}
		 		});
		 	
		 
		 		alert.show();	}
	
	/**
	 * Asks for a new player name. A blank entry or one longer than 8 characters shows a toast and
	 * is not saved.
	 */
	private void askfrorname() {
	Logger.d("here");
	alert.setTitle("Enter Name");
   	 alert.setMessage("");
   	 
   	 // Set an EditText view to get user input 
	final EditText input = new EditText(this); 
	// The input field is attached to the shared builder and is removed again after show.
	alert.setView(input);

	alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
	public void onClick(DialogInterface dialog, int whichButton) {
		String value = input.getText().toString();
		// The two error checks and the save check cover separate cases, so exactly one of them
		// acts on any input.
		if (value.compareTo("")==0) {Logger.d("Name is Blank");blankname();}
		if (value.length()>8) {nametoolong();}
		if (value.compareTo("")!=0 && value.length() <= 8) {
		     // Capitalises the first letter and keeps the rest as typed; "bob" becomes "Bob".
		     value = (value.substring(0, 1)).toUpperCase()+value.substring(1);
			setNewName(value);}
			}
	});
	
	alert.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
		public void onClick(DialogInterface dialog, int whichButton) {
		}
		});
	
		alert.show();		
		// Removing the view after show keeps later dialogs from this shared builder from reusing
		// this EditText.
		alert.setView(null);
	}
		
	/**
	 * Asks for a table number of 1 to 3 characters; a blank entry shows the "Cannot be Blank"
	 * toast and a longer one shows "Table number incorrect".
	 */
	private void askfrornumber() {
		Logger.d("here");
		alert.setTitle("Enter Table Number to Join");
	   	 alert.setMessage("");
	   	 
	   	 // Set an EditText view to get user input 
		final EditText input = new EditText(this); 
		alert.setView(input);
		// Uses the phone keypad, which mostly offers digits.
		input.setInputType(InputType.TYPE_CLASS_PHONE);
		
		alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
		public void onClick(DialogInterface dialog, int whichButton) {
			String value = input.getText().toString();
			if (value.compareTo("")==0) {Logger.d("No Table Entered");blankname();}
			if (value.length()>3) {tabletoolong();}
			if (value.compareTo("")!=0 && value.length() <= 3) {
				Logger.d("need to add "+value+" To db And then to results");
				setNewNumber(value);}
			}
		});
		
		alert.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
			}
			});
		
			alert.show();		
			alert.setView(null);
		}
	
	/**
	 * Saves a new default table number: it updates the JOIN label, stores IpPref, and points the
	 * controller at the table address with a fresh GameState.
	 */
	private void setNewNumber(final String name) {
   		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
		final SharedPreferences.Editor prefsEditor = prefs.edit();
		ChangeableText changetext = (ChangeableText) scene.getChild(JOIN);
		changetext.setText("Join Default\n  Table "+name);
		prefsEditor.putString("IpPref", name);
		serverip = name;
		prefsEditor.commit();
		// A fresh GameState replaces the one set in onLoadComplete, so the game state does not
		// carry over from the previous target table.
		controller.setGamestate(new GameState());
		controller.setServerip(messageformat.makeserverip(myip)+serverip);
		timepassed = 0;
		
	}

	/**
	 * Updates the name label and the field, and stores the new name under NamePref.
	 */
	private void setNewName(final String name) {
   		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
		final SharedPreferences.Editor prefsEditor = prefs.edit();
		ChangeableText changetext = (ChangeableText) scene.getChild(NAME);
		prefname = name;
		changetext.setText("Name: "+prefname);
		prefsEditor.putString("NamePref", name);
		prefsEditor.commit();
		
	}
	/**
	 * Also used for an empty table number, so the message is about blank input in general.
	 */
	private void blankname() {
		 Toast toast = Toast.makeText(this, "Cannot be Blank", Toast.LENGTH_SHORT);
         toast.show();
	}

	private void nametoolong() {
		Toast toast = Toast.makeText(this, "Nickname too long 8 Letters max", Toast.LENGTH_SHORT);
        toast.show();

	}

	private void tabletoolong() {
		Toast toast = Toast.makeText(this, "Table number incorrect", Toast.LENGTH_SHORT);
        toast.show();

	}


	//begin table stuff
	private void servgamestate() {

		// The NEW table action starts GameStateController in "server" mode with this device's
		// address.
		Intent i;
		i = new Intent(this, GameStateController.class);
		Bundle b = new Bundle();
		b.putString("mode", "server");
		b.putString("serverip", myip);
		b.putString("name", "Server");
		// Stops any running subnet scan, because its loop checks this flag.
		boolserversearch = false;


		startActivity(i.putExtras(b));
		
	}

	/**
	 * The RESUME action passes "continue" mode and no server address.
	 */
	private void continueservgamestate() {

		Intent i;
		i = new Intent(this, GameStateController.class);
		Bundle b = new Bundle();
		b.putString("mode", "continue");
		b.putString("name", "Server");
		boolserversearch = false;


		startActivity(i.putExtras(b));

	}


	/**
	 * Saves useip as the new default through setNewNumber, then starts a client. The "mode" extra
	 * carries the full address, built from makeserverip(myip) with useip appended.
	 */
	private void joingamestate(final String useip) {
  		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
  		// getString returns the default "server" when IpPref is missing, so the else branch runs
  		// in that case too.
  		if( prefs.getString("IpPref", "server")==null) {
			Logger.d("No Server");
		} else {
			Logger.d("Join Server "+prefs.getString("IpPref", "server"));
			setNewNumber(useip);
			Intent i = new Intent(this, GameStateController.class);
			Bundle b = new Bundle();
			b.putString("mode", messageformat.makeserverip(myip) + useip );
			b.putString("name", "client");
			boolserversearch = false;
			startActivity(i.putExtras(b));
		}
	}
	

	/**
	 * Opens GameStateController in "view" mode with no name or address.
	 */
	private void viewgamestate() {

		Intent i;
		i = new Intent(this, GameStateController.class);
		Bundle b = new Bundle();
		b.putString("mode", "view");
		startActivity(i.putExtras(b));
	}

	
	/**
	 * Opens the Preferences screen; onResumeGame reads the changed values when this activity comes
	 * back.
	 */
	private void startpreferences() {
		Intent i;

		i = new Intent(this, Preferences.class);
		startActivity(i);

	}

	/**
	 * Changes only the width used by layout code run after the call; the Camera built in
	 * onLoadEngine keeps the size it was given.
	 */
	private void setCamerawidth(final int width) {
		this.CAMERA_WIDTH = width;
	}
	private void setCameraheight (final int height) {
		this.CAMERA_HEIGHT = height;
	}
	/**
	 * Brings the home screen to the front with the HOME intent. This activity is not finished and
	 * stays in the background.
	 */
	private void GoHome() {
	    final Intent startMain = new Intent(Intent.ACTION_MAIN);
	    startMain.addCategory(Intent.CATEGORY_HOME);
	    // NEW_TASK lets the launcher start in its own task instead of the current one.
	    startMain.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
	    startActivity(startMain);
	}

	
}
