/*
 * Runs a game server over TCP and pushes table updates to its clients. startServer listens on PORT
 * and handles one connection at a time. For each one it reads a single UTF string and lets the
 * current GameState decode it together with the sender's address. It answers with the resulting
 * state's JSON and, when that state asks for it, queues every client address in clientupdatelist.
 * On its first call it also starts a second thread that drains that queue, sending the current
 * JSON to each client on port 5889 and expecting "Ta" back. Both threads share gamestate and the
 * volatile running flag, so stopServer or setRunning(false) ends both loops at their next check of
 * running.
 */
package co.uk.alrara.comms;

import co.uk.alrara.serverdatabases.Server;
import co.uk.alrara.tools.Logger;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketAddress;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import ellaza.GameState;

public class ServerThread
{
    final int CLIENT = 4;
    /**
     * Port the server accepts on; the comms thread dials clients on the port after it, 5889.
     */
    final int PORT = 5888;
    final int SPLASH = 0;
    final int SEARCHING = 1;
    final int LOBBY = 2;
    final int SERVER = 3;
    final int CONNECTING = 5;

    private int status = SPLASH;
    /**
     * Addresses waiting for a push, each held at most once through addtosendmessage. It is
     * synchronized because the accept thread fills it while the comms thread empties it, and
     * addtoclientlist swaps in a fresh list whenever the state asks for a full resend.
     */
    List<String> clientupdatelist = Collections.synchronizedList(new ArrayList<String>());
    /**
     * Working list of the comms thread. Once the queue is seen non-empty, this is the same object
     * as clientupdatelist, so its removals empty the shared queue too.
     */
    List<String> clientupdatelistrunner = new ArrayList<String>();
    private String ServerAddress = "";
    private String MyIp = "" ;
    List<String> serverlist = new ArrayList<String>();
    private Server server = null;
    /**
     * Volatile so the comms thread sees the flag cleared by stopServer or setRunning from another
     * thread.
     */
    private volatile boolean running = true;
    private ServerSocket serverSocket = null;
    /**
     * Set after the first startServer, so later calls on this object start no second comms thread.
     */
    private boolean alreadyrunning = false;
    private GameState gamestate = null;
    /**
     * Result of decoding the latest message. It falls back to gamestate when decoding fails, so
     * the reply and the update check still use the last good state.
     */
    private GameState tempgamestate = null;
    private boolean hasupdate = true;
    /**
     * True while the comms loop runs; startclientcomms starts no thread while it is set.
     */
    private boolean runningcomms = false;
    private int serverstatus = 0;
    private int clienttrys = 0;

    /**
     * Closing the socket makes a blocked accept throw at once instead of waiting out the 30 s
     * timeout; any error from the close, including a socket never bound, is ignored.
     */
    public void stopServer()
    {
        running = false;
        try { serverSocket.close(); } catch (Exception e) { }
    }

    /**
     * Blocks its calling thread until running is cleared, then closes the listening socket through
     * stopServer.
     */
    public void startServer()
    {
        if(!alreadyrunning)
        {
            startclientcomms();
        }
        alreadyrunning = true;
        Logger.e("Start Server UP");
        Socket socket = null;
        DataInputStream is = null;
        DataOutputStream os = null;
        try {
            serverSocket = new ServerSocket(PORT);
            // With a 30 s timeout, accept throws SocketTimeoutException, an IOException, so an
            // idle server still returns to the running check at least every 30 s.
            serverSocket.setSoTimeout(30000);
        } catch (IOException e) {
            Logger.e("listen error " + PORT + " " + e);
            // the client comms thread stops too, and the caller learns that no server runs
            running = false;
            throw new IllegalStateException(e);
        }
        int ticcount = 0;
        Logger.d("going to run server loop");

        while(running)
        {
            ticcount++;
            try {
                Thread.sleep(1);
                try {
                    tempgamestate = gamestate;
                    socket = serverSocket.accept();//Server socket accept is making it wait for an accept (Blocking)
                    Logger.d("ST ticcount " + ticcount);
                    is = new DataInputStream(socket.getInputStream());
                    os = new DataOutputStream(socket.getOutputStream());
                    // One exchange per connection: readUTF expects a 2-byte length followed by
                    // modified UTF-8, so the client must use writeUTF or the same framing, and the
                    // connection is closed after one reply.
                    String response = is.readUTF();
                    try{
                        tempgamestate = gamestate.decodeserverthreadmessage(response, socket.getInetAddress().toString(), gamestate);
                        // gamestate changes only after a successful decode; a throwing decode
                        // leaves it as it was.
                        gamestate = tempgamestate;
                        Logger.d("ST ticcount " + ticcount);
                    }catch (Exception e)
                    {
                        tempgamestate = gamestate;
                        Logger.d("serverthread message from client unreadable");
                    }

                    try{
                        os.writeUTF(tempgamestate.getJsongamestate());
                    }catch (Exception e)
                    {
                        Logger.d("serverthread dataout try");
                    }

                    // When the reply's state has the flag set, addtoclientlist clears the queue
                    // and re-adds every client address taken from gamestate.
                    if(tempgamestate.isUpdateclients())
                    {
                        addtoclientlist(tempgamestate);
                    }
                } catch (IOException e) {
                    // accept timed out or the client dropped; try again
                }finally
                {
                    // The finally closes the accepted connection each round, also after a failed
                    // read, so no client socket stays open into the next accept.
                    if (socket != null) {
                        try {
                            socket.close();
                        } catch (IOException e) {
                            Logger.d("error2 " + e);
                            e.printStackTrace();
                        }
                    }
                    if (is != null) {
                        try {
                            is.close();
                        } catch (IOException e) {
                            Logger.d("error3 " + e);
                            e.printStackTrace();
                        }
                    }
                    if (os != null) {
                        try {
                            os.close();
                        } catch (IOException e) {
                            Logger.d("error4 " + e);
                            e.printStackTrace();
                        }
                    }
                }
            } catch (Exception e) {
                // ignore and keep the server loop running
            }
        }
        Logger.d("Server Stopped");
        stopServer();
    }

    public boolean isRunning() {
        return running;
    }

    public void setRunning(boolean running) {
        this.running = running;
    }

    public GameState getGamestate() {
        return gamestate;
    }

    public void setGamestate(GameState gamestate) {
        Logger.d("Setting server gamestate up");
        this.gamestate = gamestate;
    }

    /**
     * Runs the push loop on its own thread so startServer can go on to its blocking accept loop.
     */
    private void startclientcomms()
    {
        Logger.e("ST Statring clientcoms");
        if(!runningcomms)
        {
            new Thread(new Runnable() {
                public void run() {
                    startclientcommsactual();
                }
            }).start();
        }
    }

    /**
     * Each pass re-queues all clients when gamestate asks for it, then pops addresses from the
     * front. An entry "server" is dropped; any other address is dialled on 5889, sent the latest
     * JSON and read for a reply. A "Ta" reply drops the address, while any other reply or a
     * failure moves it to the back. attempt counts failures within one pass and resets on each
     * "Ta"; once it reaches 110, a failing address is dropped instead of re-queued. E.g. two
     * unreachable clients alternate until attempt hits 110, after which each further failure drops
     * its address.
     */
    private void startclientcommsactual()
    {
        runningcomms = true;
        String JSON = "";
        String response2 = null;
        while (running)
        {
            int attempt = 0;
            // gamestate must be non-null here, since nothing on this thread catches an exception
            // from this call.
            addtoclientlist(gamestate);
            if(clientupdatelist.size() > 0)
            {
                Logger.d("Doing Json");
                clientupdatelistrunner = clientupdatelist;
                JSON = gamestate.getJsongamestate();
            }
            while (clientupdatelistrunner.size() > 0)
            {
                String useip = clientupdatelistrunner.get(0);
                useip = useip.replace("/", "");
                try
                {
                    if(useip.compareTo("server") == 0)
                    {
                        clientupdatelistrunner.remove(0);
                    }
                    else
                    {

                        Socket socket = new Socket();
                        SocketAddress sockadd = new InetSocketAddress(useip, 5889);
                        // With only 20 ms to connect, a slow or absent client falls to the outer
                        // catch and is retried under the same attempt rule.
                        socket.connect(sockadd, 20);
                        Thread.sleep(21);
                        // the table may have moved on meanwhile: push it as it stands now
                        JSON = gamestate.getJsongamestate();
                        try
                        {
                            DataOutputStream os = new DataOutputStream(socket.getOutputStream());
                            DataInputStream is = new DataInputStream(socket.getInputStream());
                            os.writeUTF(JSON);
                            response2 = is.readUTF();
                        }catch (Exception e)
                        {
                            Logger.e("ST Failed Send");
                            clienttrys++;
                            clientupdatelistrunner.remove(0);
                            if(++attempt < 110)
                            {
                                clientupdatelistrunner.add(useip);
                            }
                            // continue skips the reply check below; the finally still closes the
                            // socket first.
                            continue;
                        }finally
                        {
                            socket.close();
                        }
                        // Only the exact reply "Ta" counts as delivered, and it also resets
                        // attempt so earlier failures do not count against later clients.
                        if(response2.compareTo("Ta") == 0)
                        {
                            clientupdatelistrunner.remove(0);
                            attempt = 0;
                        }
                        else
                        {
                            // A wrong reply moves the address to the back without raising attempt,
                            // so the 110 limit does not apply to it.
                            Logger.d("ST responce error " + response2);
                            clienttrys++;
                            clientupdatelistrunner.remove(0);
                            clientupdatelistrunner.add(useip);
                        }
                    }
                }catch(Exception e)
                {
                    // Connect failures (timeout, refused or unresolvable address) and an
                    // interrupted sleep land here and follow the same 110-attempt rule.
                    attempt++;
                    clientupdatelistrunner.remove(0);
                    if(attempt < 110)
                    {
                        clientupdatelistrunner.add(useip);
                    }
                }
            }
        }
        runningcomms = false;
    }

    public void addtosendmessage(String msg)
    {
        boolean messagefound = false;
        // the comms thread removes entries meanwhile, so the check and the add hold the list
        synchronized (clientupdatelist)
        {
            for(int i = 0; i < clientupdatelist.size(); i++)
            {
                if(clientupdatelist.get(i).compareTo(msg) == 0)
                {
                    messagefound = true;
                }
            }
            if(!messagefound){ clientupdatelist.add(msg); }
        }
    }

    /**
     * Replaces the queue with an empty list before refilling, so a full resend starts from
     * scratch. The flag is read from the argument, but the addresses come from the gamestate
     * field.
     */
    public void addtoclientlist(GameState gamestate1)
    {
        if(gamestate1.isUpdateclients())
        {
            clientupdatelist = Collections.synchronizedList(new ArrayList<String>());
            List<String> clientlist = gamestate.getclientips();
            for(int i = 0; i < clientlist.size(); i++)
            {
                addtosendmessage(clientlist.get(i));
            }
        }
    }

    /**
     * Adds every client address without clearing the queue or checking any flag; addresses already
     * queued are skipped.
     */
    public void addtoclientlist()
    {
        List<String> clientlist = gamestate.getclientips();
        for(int i = 0; i < clientlist.size(); i++)
        {
                addtosendmessage(clientlist.get(i));
        }
    }

    public boolean isHasupdate() {
        return hasupdate;
    }

    public void setHasupdate(boolean hasupdate) {
        this.hasupdate = hasupdate;
    }


}
