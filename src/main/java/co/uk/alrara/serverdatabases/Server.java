/*
 * Holds one row of the server table, namely row id, status, name and serialized game state. Its
 * static helpers each take a fresh or cached dbServer from the shared dbBuilder, run one save or
 * query and close the DAO in a finally. A null id marks a server not yet stored, which makes save
 * insert rather than update.
 */
package co.uk.alrara.serverdatabases;

import android.content.Context;

import co.uk.alrara.tools.Logger;

/**
 * Wrapper class for the server table methods
 */
public class Server {
    private static dbBuilder dbbuilder = dbBuilder.getInstance();

    private Long id = null;
    private int server_status = 0;
    private String server_name = "";
    private String server_gamestate = "";

    public Server(int status) { this.server_status = status; }

    public Server(long id, int status, String servername, String servergamestate)
    {
        this.id = id;
        this.server_name = servername;
        this.server_status = status;
        this.setServer_gamestate(servergamestate);
    }

    public Server(Long id, int status) { this.id = id; this.server_status = status; }
    public Server(String servername) { this.server_name = servername;}

    public Long getId() {
        return id;
    }

    public int getStatus() { return server_status; }
    public void setStatus(int status) { this.server_status = status; }

    /**
     * update the server
     */
    public static Server update(Server server, Context context) {
        // Returns the stored copy: a new Server carrying the row id after an insert, or the same
        // object after an update. Any exception, including one from opening the database, is
        // logged and gives null; a null context is only logged before the attempt.
        dbServer dao = null;
        if (context == null) { Logger.d("server is null"); }
        try {
            dao = dbbuilder.getserverDB(context);
            server = dao.save(server);
        }catch (Exception e)
        {
            Logger.d("Error update in Server " + e + " C" + context);
            server = null;
        }
        finally {
            if (dao != null) {
                dao.close();
            }
        }
        return server;
    }

    /**
     * Gets the current status of the server
     */
    public static int getStatus(Context context) {
        // Returns the highest status above -2 in the table, or -2 when there is none. Unlike
        // update, exceptions propagate here, though the DAO is still closed.
        dbServer dbo = null;
        try {
            dbo = dbbuilder.getserverDB(context);
            return dbo.getStatus();
        }
        finally {
            if (dbo != null) {
                dbo.close();
            }
        }
    }

    /**
     * Finds last game
     */
    public static Server findLastGame(Context context)
    {
        // Returns the row that sorts first by status ascending, so the lowest status wins, or null
        // for an empty table.
        dbServer dbo = null;
        try {
            dbo = dbbuilder.getserverDB(context);
            return dbo.findLastGame();
        }
        finally {
            if (dbo != null) {
                dbo.close();
            }
        }
    }

    public String getServer_name()
    {
        return server_name;
    }

    public void setServer_name(String server_name)
    {
        this.server_name = server_name;
    }

    public String getServer_gamestate(){
        return server_gamestate;
    }

    public void setServer_gamestate(String server_gamestate){
        this.server_gamestate = server_gamestate;
    }

}
