package ellaza;

import android.content.Context;

import co.uk.alrara.comms.AndroidClient;
import co.uk.alrara.comms.MessageFormat;
import co.uk.alrara.comms.ServerThread;
import co.uk.alrara.tools.Logger;

import org.json.JSONArray;

/**
 * Controller class used to execute Game functions. When the game state is
 * shared or collected it is done from the controller. This class is
 * implemented in its entirety by the server and retrieving data from the
 * server by the client.
 * 
 * 
 */
public class Controller {
	/**
	 * On a server this copy is refreshed from serverthread by getGamestate. On a client it is
	 * refreshed by decoding the server's JSON response.
	 */
	private GameState gamestate; // this is an instance of gamestate in the
									// controller class and is usually though
									// not always in synch with the servers
									// gamestate
	private boolean gamestarted = false;
	/**
	 * Defaults to hosting, so JoinGame and PlayerAction take the server path unless
	 * setIamserver(false) is called.
	 */
	private boolean iamserver = true;// am I running the server?
	private String serverip = ""; // setting on client for server location
	private String Myip = ""; // store the devices ip
	private int serverbuyin = 1000; // the starting number of chips when BI at
									// table
	private boolean startingserver = false; // used to ensure that we dont
											// startup twice in client
	private boolean continuegame = false; // true if game already running on
											// server
	private int serverport = 5888;
	private int clientport = 5889;
	private boolean callstartserver = false;

	private MessageFormat messageformat = new MessageFormat();
	volatile ServerThread serverthread = null;
	AndroidClient ac = new AndroidClient();
	private long serverdelay = 0;
	private boolean connectionstatus = true; // goes false if client slow to
												// respond i.e. connection lost

	public void MakeServer(String ip) {
		iamserver = true;
		this.setServerip(ip);
	}

	/**
	 * Start controller; starts the server engine when hosting
	 */
	public void StartController() {
		// now start server if needed
		setStartingserver(true);
		if (iamserver == true) {
			Logger.d("Controller Starting Server Engine");
			startserver();
		}

	}

	/** start the server listener if not running already */
	private void startserver() {
		Logger.e("C STARTING SERVER NULL CHECK");

		// callstartserver blocks a second launch while the first is still starting. serverthread is
		// assigned before the new thread runs, so a player may join at once.
		if (serverthread == null && callstartserver == false) {
			callstartserver = true;
			Logger.e("C STARTING SERVER");
			serverthread = new ServerThread();
			// The server is given the current state before it starts, so its first snapshot
			// matches this controller's state.
			serverthread.setGamestate(gamestate);
			new Thread(new Runnable() {
				@Override
				public void run() {
					startserveractual();
				}
			}).start();

		}
	}

	/**
	 * Actually starts the server in thread RUN
	 * 
	 */
	private void startserveractual() {

		// On failure startingserver stays set, and the server is cleared so that a later
		// startserver call tries again.
		try {

			Logger.d("starting server");
			serverthread.startServer();
			setStartingserver(false);
		} catch (Exception e) {
			Logger.e("Controller Errer unable start server:" + e);
			connectionstatus = false;
			serverthread = null;
			callstartserver = false;
		}
	}

	public void stopserver() {
		try {
			Logger.d("C Stoping server!");
			// The client listener is stopped first: a joining device has no serverthread, so the
			// next line throws there, leaving callstartserver as it is.
			ac.stopServer();
			serverthread.stopServer();
			serverthread = null;
			callstartserver = false;
		} catch (Exception e) {
			Logger.d("Error closing server " + e);
		}
	}
	
	/**
	 * Connect to existing game state Phone
	 * 
	 * @param context
	 * @return the controller's game state
	 */
	@SuppressWarnings("unused")
	public GameState ContinueGame(Context context) {

		Logger.d("Continue Game");
		return gamestate;
	}

	/**
	 * Dev TEsting only - Stops requiring 10 players
	 */
	public void TestPlayers() {
		Logger.d("addeding players");
		GameState ctrlgamestate = gamestate;
		ctrlgamestate.newplayer("Avery", "192.168.1.44", -1, 0);
		ctrlgamestate.newplayer("Blake", "192.168.1.45", -1, 1);
		ctrlgamestate.newplayer("Casey", "192.168.1.46", -1, 2);
		ctrlgamestate.newplayer("Dana", "192.168.1.47", -1, 3);
		ctrlgamestate.newplayer("Ellis", "192.168.1.48", -1, 4);
		ctrlgamestate.newplayer("Finley", "192.168.1.49", -1, 5);
		ctrlgamestate.newplayer("Gray", "192.168.1.50", -1, 6);
		ctrlgamestate.newplayer("Harper", "192.168.1.51", -1, 7);
		ctrlgamestate.newplayer("Indy", "192.168.1.52", -1, 8);
		ctrlgamestate.newplayer("Jules", "192.168.1.53", -1, 9);
		serverthread.setGamestate(ctrlgamestate);
	}

	/**
	 * Server needs to make server and then players should use controller which
	 * gets gamestate from server. Server
	 * 
	 * @param name
	 * @param ip
	 * @param seat
	 */
	@SuppressWarnings("unused")
	public void JoinGame(String name, String ip, int seat) {
		GameState ctrlgamestate = gamestate;
		if (iamserver == true) {
			Logger.d("Controller Make Server");
			ctrlgamestate.newplayer(name, ip, serverbuyin, seat);
			// The filler players are added only when the count is exactly 11.
			if (ctrlgamestate.numberplayerswithchips() == 11) {
				// Dev TEsting only - Stops requiring 10 players
				ctrlgamestate.newplayer("Blake", "192.168.1.45", -1, 1);
				ctrlgamestate.newplayer("Casey", "192.168.1.46", -1, 2);
				ctrlgamestate.newplayer("Dana", "192.168.1.47", -1, 3);
				ctrlgamestate.newplayer("Ellis", "192.168.1.48", -1, 4);
				ctrlgamestate.newplayer("Finley", "192.168.1.49", -1, 5);
				ctrlgamestate.newplayer("Gray", "192.168.1.50", -1, 6);
				ctrlgamestate.newplayer("Harper", "192.168.1.51", -1, 7);
				ctrlgamestate.newplayer("Indy", "192.168.1.52", -1, 8);
				ctrlgamestate.newplayer("Jules", "192.168.1.53", -1, 9);
				ctrlgamestate.newplayer("Kai", "192.168.1.54", -1, 9);
			}
			serverthread.setGamestate(ctrlgamestate);
			Logger.d("Server Made");
		} else {
			iamserver = false;
			Logger.d("Controller To Join a server");
			ac.setServerip(ip);
			// SEND Message to Server
			String sendmessage = messageformat.newplayer(name, ip, seat);
			// Flag 0 sends without asking for a client response, unlike the update request in
			// getServerGamestate.
			ac.addtosendmessage(sendmessage, 0);
			ac.sendmessages();

		}

	}

	/**
	 * PlayerAction Generic games actions involving all players
	 * 
	 * @param name player who does the action
	 * @param ip ip address
	 * @param action action type
	 * @param actionvalue action value
	 * @param actionstring action string
	 * @return Gamestate
	 */
	public GameState PlayerAction(String name, String ip, int action, int actionvalue, String actionstring) {
		// all action go through controller
		// if client send message and expect a response immediatly
		if (iamserver == true) {
			// On the server the action is applied straight to the shared state. A client only gets
			// the result later, through getGamestate.
			gamestate = gamestate.DoPlayerAction(name, ip, action, actionvalue, actionstring, gamestate);
		} else {
			Logger.d("Client pressed " + action);
			ac.setServerip(ip);
			String sendmessage = messageformat.playeraction(name, ip, action, actionvalue, actionstring);
			// we expect response and no waiting messages so empty response &
			// message to be sent
			Logger.d("Send TO " + ip + " message player action " + sendmessage);
			ac.addtosendmessage(sendmessage, 0);
			ac.sendmessages();
			Logger.d("controller Got here #1");
			// force getting client state inorder to show action, if it fails
			// then lastaction changes, thats ok
			ac.setServeresponse(gamestate.converttoJson(gamestate).toString());
			Logger.d("controller Got here #1");
		}
		return gamestate;
	}

	public GameState getGamestate() {
		GameState ctrlgamestate = gamestate;
		if (iamserver == true) {
			// return game state
			if (serverthread == null) {
				ctrlgamestate = gamestate;
			} else {
				gamestate = serverthread.getGamestate();
				ctrlgamestate = gamestate;
			}

		} else {
			// is connection lost?
			try {
				// "NOHOST" keeps the last known state but marks it "LOST CONNECTION" and flags the
				// connection as down.
				if (ac.getServeresponse().compareTo("NOHOST") == 0) {
					gamestate.setLastaction("LOST CONNECTION");
					connectionstatus = false;
					ctrlgamestate = gamestate;
				} else {
					connectionstatus = true;
					// The response is decoded only when it is flagged as changed, and the flag is
					// then cleared, so the same response is not decoded twice.
					if (ac.isGamestatechanged()) {
						Logger.d("C game changed");
						gamestate = gamestate.decodefromJson(new JSONArray(ac
								.getServeresponse()), gamestate);
						ac.setGamestatechanged(false);
					}
					ctrlgamestate = gamestate;
				} 
			} catch (Exception e) {
				connectionstatus = false;
				ctrlgamestate = gamestate;
			}
		}
		return ctrlgamestate;
	}

	/**
	 * Updates game state from server or asks for it. if not able to reach
	 * server then display error.
	 * 
	 * @return the current game state
	 */
	public GameState getServerGamestate() {
		GameState ctrlgamestate = gamestate;
		if (iamserver == true) {
			// return game state
			try {
				// Errors are ignored and the controller's copy is returned. Unlike getGamestate,
				// this does not update the stored gamestate.
				ctrlgamestate = serverthread.getGamestate();
			} catch (Exception e) {
				// ignore error
			}
		} else {
			// With no server IP set, no request is sent and the cached state is returned.
			if ("".equals(serverip)) {
				Logger.d("error no ip");
			} else {
				ac.setServerip(serverip);
				String message = messageformat.requestupdate();
				ac.addtosendmessage(message, 1); // ask for client response
				ac.sendmessages();
			}
		}
		return ctrlgamestate;
	}

	public void startnewgame() {
		if (iamserver == true) {
			// The state is fetched from the server, dealt, then pushed back, so the server and the
			// controller hold the same new hand.
			gamestate = serverthread.getGamestate();
			gamestate.dealnewhand();
			serverthread.setGamestate(gamestate);
		}
	}

	/**
	 * Unlike dealnewhand, this runs whether or not this device is the server, and it needs
	 * serverthread to exist.
	 */
	public void dealjunkhand() {
		// return game state
		gamestate = serverthread.getGamestate();
		gamestate.dealnewhand();

		serverthread.setGamestate(gamestate);
	}

	public void dealnewhand() {
		if (iamserver == true) {
			gamestate = serverthread.getGamestate();
			gamestate.dealnewhand();
			serverthread.setGamestate(gamestate);
		}
	}

	public void getGameStatefromServer() {

	}

	/** calls send to clients to add to list of updates on state change */
	public void updateclients() {

			serverthread.addtoclientlist();
	}

	public void setGamestate(GameState gamestate) {
		this.gamestate = gamestate;
	}

	public boolean isIamserver() {
		return iamserver;
	}

	public void setIamserver(boolean iamserver) {
		this.iamserver = iamserver;
	}

	public String getServerip() {
		return serverip;
	}

	public void setServerip(String serverip) {
		this.serverip = serverip;
	}

	public String getMyip() {
		return Myip;
	}

	public void setMyip(String myip) {
		Myip = myip;
	}

	public boolean isGamestarted() {
		return gamestarted;
	}

	public void setGamestarted(boolean gamestarted) {
		this.gamestarted = gamestarted;
	}

	public int findmyseat(String prefname) {
		return gamestate.findseatfromname(prefname);
	}

	public boolean isStartingserver() {
		return startingserver;
	}

	public void setStartingserver(boolean startingserver) {
		this.startingserver = startingserver;
	}

	public boolean isConnectionstatus() {
		return connectionstatus;
	}

	public void setConnectionstatus(boolean connectionstatus) {
		this.connectionstatus = connectionstatus;
	}

	public boolean isContinuegame() {
		return continuegame;
	}

	public void setContinuegame(boolean continuegame) {
		this.continuegame = continuegame;
	}

	public int getserverBuyin() {
		return serverbuyin;
	}

	public void setserverBuyin(int buyin) {
		this.serverbuyin = buyin;
	}

	public void startclientlistener() {
		ac.startServer();

	}

	public void exit() {
			ac = null;
	}

}
