/*
 * DAO for server list entries, kept in the same table and database file as dbServer. An entry's
 * name acts as its key: save inserts entries that have no id and otherwise updates status by name.
 * findByDefaultName reads the single "Default" row back as a Server. Only name and status are
 * stored.
 */
package co.uk.alrara.serverdatabases;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import co.uk.alrara.tools.Logger;

/**
 * DAO for the server list entries
 */
public class dbServerlist extends dbHeaders{
    public dbServerlist(Context ctx) {super(ctx, DatabaseVersion.DATABASE_NAME,null,DatabaseVersion.DATABASE_VERSION);}

    /**
     * create a new server it its own table
     */
    private Serverlist createNewServerlist(SQLiteDatabase db, Serverlist serverlist)
            throws Exception {
        // Leaves the game state column null. The returned copy carries the new row id plus the
        // name and address from the argument, so the address survives in memory though it is never
        // written.
        ContentValues values = new ContentValues();
        values.put(SERVER_NAME, serverlist.getServer_name());
        values.put(SERVER_STATUS, serverlist.getStatus());
        long id;
        try{ id = db.insertOrThrow(SERVER_TABLE_NAME, null, values); } catch (Exception e) { Logger.d(e + " Error Putting values in " + db); throw e; }
        Serverlist saved = new Serverlist(id, serverlist.getStatus());
        saved.setServer_name(serverlist.getServer_name());
        saved.setServer_ip(serverlist.getServer_ip());
        return saved;
    }

    /**
     * Saves a server list entry, updating it if it already has an id
     */
    public Serverlist save(Serverlist serverlist) {
        // Insert failures are printed and yield null; the id decides the branch but not which row
        // gets updated.
        Serverlist result = null;
        SQLiteDatabase db = getWritableDatabase();
        Logger.d("3");
        if (serverlist.getId() != null) {
            Logger.d("updating server in db ");
            result = updateExistingServerlist(db, serverlist);
        } else {
            try
            {
                Logger.d("Create new server in db ");
                result = createNewServerlist(db, serverlist);
            } catch (Exception e) { e.printStackTrace(); }
        }
        return result;
    }

    /**
     * update the properties of the server
     */
    private Serverlist updateExistingServerlist(SQLiteDatabase db, Serverlist serverlist) {
        // Every row whose name matches gets this status, so with two rows named "Default" both
        // change; a null name is matched as the text "null".
        ContentValues values = new ContentValues();
        values.put(SERVER_STATUS, serverlist.getStatus());
        db.update(SERVER_TABLE_NAME, values,
                SERVER_NAME + " = ?",
                new String[] { "" + serverlist.getServer_name()});
        return serverlist;
    }

    /**
     * Prepares an server exception
     */
    private Exception NameException(String msg) {
        Logger.d("msg");
        return null;
    }

    /**
     * Finds the status of the server
     */
    public int getStatus() {
        // Same query as dbServer.getStatus on the same table: the highest status above -2, or -2
        // if there is none.
        int status = -2;
        Cursor cursor = null;
        try {
            SQLiteDatabase db = getReadableDatabase();
            cursor = db.query(
                    SERVER_TABLE_NAME,
                    new String[] { SERVER_STATUS },
                    SERVER_STATUS + " > ?",
                    new String[] { "-2" },
                    null,
                    null,
                    SERVER_STATUS);
            while (cursor.moveToNext()) {
                status =   cursor.getInt(0);
            }
        } finally {
            closeCursor(cursor);
        }
        return status;
    }

    /**
     * Returns a Server, not a Serverlist, with only id and status set, and only when exactly one
     * row is named "Default"; none or several give null.
     */
    public Server findByDefaultName() {
        Server server = null;
        Cursor cursor = null;
        try {
            SQLiteDatabase db = getReadableDatabase();
            cursor = db.query(
                    SERVER_TABLE_NAME,
                    SERVER_ALL_COLUMS,
                    SERVER_NAME + " = ?",
                    new String[] { "Default" },
                    null,
                    null,
                    SERVER_STATUS);
            if ((cursor.getCount() == 1) && (cursor.moveToFirst())) {
                // Column 0 is _id and column 1 is gameid, the status, following SERVER_ALL_COLUMS.
                long id = cursor.getLong(0);
                int serverstatus = cursor.getInt(1);
                server = new Server(id, serverstatus);
            }
        } finally {
            closeCursor(cursor);
        }
        return server;
    }


}
