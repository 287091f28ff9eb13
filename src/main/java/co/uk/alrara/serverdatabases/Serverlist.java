/*
 * Holds a server list entry with id, status, address and name. Its static helpers reach the
 * database through dbServerlist, whose rows go to the same table as Server's. Only name and status
 * are written; the address lives in this object alone.
 */
package co.uk.alrara.serverdatabases;

import android.content.Context;

import co.uk.alrara.tools.Logger;

/**
 * Wrapper class for the server list methods
 */
public class Serverlist {
    private static dbBuilder dbbuilder = dbBuilder.getInstance();

    private Long id = null;
    private int server_status = 0;
    /**
     * Never written to the database, so it is lost once the object is gone.
     */
    private String server_ip = "";
    private String server_name = "";

    public Serverlist(int status) { this.server_status = status; }

    public Serverlist(long id, int status)
    {
        this.id = id;
        this.server_status = status;
    }

    public Serverlist(Long id, int status) { this.id = id; this.server_status = status; }

    public Long getId() {
        return id;
    }

    public int getStatus() { return server_status; }
    public void setStatus(int status) { this.server_status = status; }

    /**
     * update the server
     */
    public static Serverlist update(Serverlist serverlist, Context context) {
        // Inserts when id is null and otherwise sets the status of every row with this name; any
        // failure is logged and yields null.
        dbServerlist dao = null;
        try {
            Logger.d("1");
            dao = dbbuilder.getserverlistDB(context);
            Logger.d("2");
            serverlist = dao.save(serverlist);
        }catch (Exception e)
        {
            Logger.d("Error update in Server " + e);
            serverlist = null;
        }
        finally {
            if (dao != null) {
                dao.close();
            }
        }
        return serverlist;
    }

    /**
     * Gets the current status of the server
     */
    public static int getStatus(Context context) {
        // Reads through dbServer on the same table, so it returns what Server.getStatus returns:
        // the highest status above -2, or -2 if there is none.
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

    public String getServer_ip()
    {
        return server_ip;
    }
    public void setServer_ip(String server_ip)
    {
        this.server_ip = server_ip;
    }
    public String getServer_name()
    {
        return server_name;
    }
    public void setServer_name(String server_name)
    {
        this.server_name = server_name;
    }
}
