/*
 * Moves short UTF strings between this device and a peer over TCP. Outgoing strings are queued by
 * addtosendmessage; sendmessages then starts a background thread that connects to Serverip on port
 * 5888, writes the newest entry and stores the reply in serveresponse. startServer runs a listener
 * on port 5889 that passes each received string, with the sender's address, to
 * GameState.decodeserverthreadmessage and answers "Ta". Both threads raise gamestatechanged, which
 * callers read with isGamestatechanged and clear with setGamestatechanged. ippresent probes one
 * address on the caller's thread with a "hi" exchange.
 */
package co.uk.alrara.comms;

import co.uk.alrara.tools.Logger;
import co.uk.alrara.tools.TimeFormatHelper;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import ellaza.GameState;

public class AndroidClient {
    /**
     * Set to true by the sender and listener threads and never cleared here, so the caller must
     * reset it after reading.
     */
    private boolean gamestatechanged;
    /**
     * Loop condition of startServeractual; stopServer clears it and startServer sets it again.
     */
    private volatile boolean running = true;
    MessageFormat messageformat;
    /**
     * Synchronized because addtosendmessage adds from the caller's thread while sendmessagesactual
     * removes on the sender thread.
     */
    List<String> messagelist = Collections.synchronizedList(new ArrayList<String>());
    List<String> serverlist = new ArrayList<>();
    /**
     * Host for outgoing sends; while it is null, sendmessagesactual sends nothing and leaves the
     * queue as it is.
     */
    String Serverip = null;
    final int PORT = 5888; // port the client connects to

    final int FIRSTRUN = -2;
    final int SPLASH = 0;
    final int SEARCHING = 1;
    final int LOBBY = 2;
    final int SERVER = 3;
    final int CLIENT = 4;
    final int CONNECTING = 5;


    /**
     * Holds the last reply from port 5888, the last string received on port 5889, or "NOHOST"
     * after a failed connect.
     */
    String serveresponse = "";

    long lastkeypress = 0;

    /**
     * Rebuilt on each server start and passed back into every decode call, so state carries across
     * received messages.
     */
    private GameState tempgamestate;
    private volatile boolean serverrunning;
    /**
     * Kept as a field so that stopServer, on another thread, can close it.
     */
    private ServerSocket welcomeSocket = null;

    int SERVERSTATUS = SPLASH;

    /**
     * Spins for at least 5000 iterations, and for as long as a send is in progress. It then starts
     * a sender thread only if none is running; the flag is raised here, so two quick calls start one.
     */
    public synchronized void sendmessages() {
        // The method is synchronized, so a second caller blocks on the lock until the first has
        // finished spinning and checked the flag.
        for (int i = 0; sendingmessage || i < 5000; i++) {
            // avoid double sending
        }
        if (!sendingmessage) {
            sendingmessage = true;
            new Thread(new Runnable() {
                public void run() {
                    sendmessagesactual();
                }
            }).start();
        }
    }

    /**
     * Retries until the queue is empty or 10 attempts in a row fail; trys is reset only after a
     * successful write, so a host that is down costs at most 10 connects of up to 1 s each, and
     * the message stays queued.
     */
    public void sendmessagesactual() {
        // Raised here as well, so a direct call also blocks sendmessages until it finishes.
        sendingmessage = true;
        Socket mySocket = null;
        DataOutputStream dataOutputStream = null;
        DataInputStream dataInputStream = null;
        int trys = 0;
        if (Serverip != null) {
            // only the newest queued message is sent
            while (messagelist.size() > 1) {
                // Removal is from the head: with A, B and C queued, only C is left.
                messagelist.remove(0);
            }
            while (messagelist.size() > 0 && trys < 10) {
                trys++;
                Logger.d("AC # messages " + messagelist.size() + " " + trys);
                try {
                    mySocket = new Socket();
                    SocketAddress address = new InetSocketAddress(Serverip, PORT);
                    mySocket.connect(address, 1000);

                    try {
                        dataOutputStream = new DataOutputStream(mySocket.getOutputStream());
                        dataInputStream = new DataInputStream(mySocket.getInputStream());
                    } catch (Exception e) {
                        Logger.e("Failed Send");
                    }
                    try {
                        // writeUTF sends a two-byte length and then modified UTF-8, so the peer
                        // must read with readUTF.
                        dataOutputStream.writeUTF(messagelist.get(0));
                        try {
                            // The entry leaves the queue only once the write has succeeded.
                            messagelist.remove(0);
                            trys = 0;
                        } catch (Exception e) {
                            Logger.d("AC failed to remove1 item?");
                        }
                    } catch (Exception e) {
                        Logger.d("Failsend");
                    }
                    // If the reply read fails, this default goes into serveresponse and
                    // gamestatechanged is still raised.
                    String msgback = "NOHOST";
                    try {
                        msgback = dataInputStream.readUTF();
                    } catch (Exception e) {
                        Logger.d("No response");
                    }

                    if (msgback != null) {
                        serveresponse = msgback;
                        gamestatechanged = true;
                    } else {
                        try {
                            Logger.d("ac testcode do i remove item??");
                        } catch (Exception e) {
                            Logger.d("AC failed to remove2 item?");
                        }
                        Logger.d("response was empty");
                    }
                } catch (UnknownHostException e) {
                    // A failed connect keeps the message and does not reset trys, so the loop
                    // tries again.
                    serveresponse = "NOHOST";
                } catch (IOException e) {
                    Logger.d("AC IOException Host " + Serverip);
                    serveresponse = "NOHOST";
                } finally {
                    if (mySocket != null) {
                        try {
                            mySocket.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    if (dataOutputStream != null) {
                        try {
                            dataOutputStream.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }

                    if (dataInputStream != null) {
                        try {
                            dataInputStream.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        } else {
            Logger.d("NULL SERVER");
        }
        // Clearing the flag lets the next sendmessages call start a new sender thread.
        sendingmessage = false;
    }

    public void addtosendmessage(String message, int priority) {
        // Passes when the stored time is not ahead of the current time: stored 100 with now 100
        // gives 100 < 101.
        if (lastkeypress < TimeFormatHelper.timenow() + 1) {
            lastkeypress = TimeFormatHelper.timenow();

            // Priority 0 may always queue. Any other priority queues only into an empty list. An
            // exact duplicate of a queued string is never added twice.
            // The sender thread removes entries meanwhile, so the check and the add hold the list.
            synchronized (messagelist) {
                if (priority == 0 || messagelist.size() == 0) {
                    boolean msgpresent = false;
                    for (int i = 0; i < messagelist.size(); i++) {
                        // compareTo returns 0 only for equal strings, so this is an exact,
                        // case-sensitive match.
                        if (messagelist.get(i).compareTo(message) == 0) {
                            msgpresent = true;
                        }
                    }
                    if (msgpresent == false) {
                        messagelist.add(message);
                    }
                }
            }
        }
    }

    /**
     * Falls back to 0 once the sender thread has delivered the queued entry.
     */
    public int numbermessages() {
        return messagelist.size();
    }

    /**
     * Unlike messagelist, this list has no duplicate check and no locking.
     */
    public void addtoserverlist(String message) {
        serverlist.add(message);
    }

    public int numberservers() {
        return serverlist.size();
    }


    public String getServerip() {
        return Serverip;
    }

    /**
     * Read at the start of the next sendmessagesactual run, so a change does not affect a send
     * already in progress.
     */
    public void setServerip(String serverip) {
        Serverip = serverip;
    }


    /**
     * Blocks the caller for up to the 100 ms connect plus the reply wait. The result ends up as
     * the outcome of readUTF alone, which overrides the earlier write result, and a failed connect
     * gives false.
     */
    public boolean ippresent(String target) {
        boolean found = false;
        Socket mySocket = null;
        DataOutputStream dataOutputStream = null;
        DataInputStream dataInputStream = null;
        try {
            mySocket = new Socket();
            SocketAddress address = new InetSocketAddress(target, PORT);
            mySocket.connect(address, 100);
            found = true;
            try {
                dataOutputStream = new DataOutputStream(mySocket.getOutputStream());
                dataInputStream = new DataInputStream(mySocket.getInputStream());
                Logger.e("Send");
            } catch (Exception e) {
            }
            try {
                dataOutputStream.writeUTF("hi");
                Logger.e("sending");
            } catch (Exception e) {
                Logger.d("" + e);
                found = false;
            }
            try {
                dataInputStream.readUTF();
                found = true;
                Logger.e("repo");
            } catch (Exception e) {
                Logger.d("No response");
                found = false;
            }
        } catch (UnknownHostException e) {
            Logger.d("1" + e);
        } catch (IOException e) {
        }
        // Closing the socket also closes the streams taken from it.
        try {
            mySocket.close();
        } catch (IOException e) {
            Logger.e("Error Closing");
        }
        return found;
    }

    public boolean TestIp(int target) {
        boolean found = true;
        return found;
    }

    public String getServeresponse() {
        return serveresponse;
    }

    public void setServeresponse(String serveresponse) {
        this.serveresponse = serveresponse;
    }

    /**
     * Returns the field itself, so changes made by the caller show up in numberservers.
     */
    public List<String> getserverlist() {
        return serverlist;
    }


    /**
     * Starts one listener thread at a time; stopServer allows a new start.
     */
    public void startServer() {
        Logger.e("AC start server");
        if (serverrunning == false) {
            serverrunning = true;
            // Reset so that a restart after stopServer runs the loop again.
            running = true;
            new Thread(new Runnable() {
                public void run() {
                    startServeractual();
                }
            }).start();
        }

    }

    public void startServeractual() {
        Logger.e("Start Server UP");
        tempgamestate = new GameState();
        Socket mySocket = null;
        DataInputStream dataInputStream = null;
        DataOutputStream dataOutputStream = null;
        try {
            // Listens on 5889, while sendmessagesactual connects to PORT 5888, so each side
            // listens on one port and sends to the other.
            welcomeSocket = new ServerSocket(5889);
            // accept gives up after 5000 ms, so the loop checks running at least every 5 s even if
            // the socket stays open.
            welcomeSocket.setSoTimeout(5000);

        } catch (IOException e) {
            Logger.e("listen error " + e);
            // Clears running, so after a failed bind the loop below does not run.
            stopServer();
        }

        Logger.d("going to run server loop");
        while (running) {
            try {
                try {
                    Thread.sleep(1);
                } catch (InterruptedException e) {
                }

                // A timeout or a close from stopServer throws here; the outer catch swallows it
                // and the loop checks running again.
                mySocket = welcomeSocket.accept();
                dataInputStream = new DataInputStream(mySocket.getInputStream());
                dataOutputStream = new DataOutputStream(mySocket.getOutputStream());

                // Each connection carries exactly one string and one reply.
                String responcevalue = dataInputStream.readUTF();
                try {
                    // InetAddress.toString gives "hostname/address" or "/address", and that text
                    // is passed on as it is.
                    tempgamestate = tempgamestate.decodeserverthreadmessage(responcevalue, mySocket.getInetAddress().toString(), tempgamestate);
                    // Reached only if decoding did not throw, so a string that cannot be parsed
                    // leaves serveresponse and the flag unchanged.
                    serveresponse = responcevalue;
                    Logger.d("AC response from updateclients " + responcevalue);
                    gamestatechanged = true;
                } catch (Exception e) {
                    Logger.d("AC read error " + e);
                }

                try {
                    // This is the reply that the readUTF in sendmessagesactual waits for.
                    dataOutputStream.writeUTF("Ta");
                } catch (Exception e) {
                    Logger.d("serverthread dataout try");
                }

            } catch (Exception e) {
            } finally {
                if (mySocket != null) {
                    try {
                        mySocket.close();
                    } catch (IOException e) {
                        Logger.d("error2 " + e);
                    }
                }
                if (dataInputStream != null) {
                    try {
                        dataInputStream.close();
                    } catch (IOException e) {
                        Logger.d("error3 " + e);
                    }
                }

                if (dataOutputStream != null) {
                    try {
                        dataOutputStream.close();
                    } catch (IOException e) {
                        Logger.d("error4 " + e);
                    }
                }

            }

        }
        Logger.d("Server Stopped");
    }


    /**
     * Closing the listening socket ends a waiting accept() at once, so port 5889 is freed.
     */
    public void stopServer() {
        running = false;
        serverrunning = false;
        try { welcomeSocket.close(); } catch (Exception e) { }
    }

    public boolean isSendingmessage() {
        return sendingmessage;
    }

    /**
     * Setting it to true makes sendmessages spin, holding its lock, until it is cleared again.
     */
    public void setSendingmessage(boolean sendingmessage) {
        this.sendingmessage = sendingmessage;
    }

    /**
     * Volatile so that the spin loop in sendmessages sees the sender thread clear it.
     */
    private volatile boolean sendingmessage = false;

    public boolean isGamestatechanged() {
        return gamestatechanged;
    }

    public void setGamestatechanged(boolean gamestatechanged) {
        this.gamestatechanged = gamestatechanged;
    }

}
