/*
 * DAO over the server table. save picks insert or update depending on whether the Server has an
 * id, getStatus returns the highest stored status, and findLastGame loads the row with the lowest
 * one. Each query opens the database lazily through SQLiteOpenHelper and closes its cursor in a
 * finally; closing the helper is left to the Server wrappers.
 */
package co.uk.alrara.serverdatabases;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.provider.BaseColumns;

import co.uk.alrara.tools.Logger;

/**
 * DAO for the server table
 */
public class dbServer extends dbHeaders{
    public dbServer(Context ctx) {super(ctx, DatabaseVersion.DATABASE_NAME,null,DatabaseVersion.DATABASE_VERSION);}

    /**
     * create a new server it its own table
     */
    private Server createNewServer(SQLiteDatabase db, Server server)
            throws Exception {
        // The insert stores status 0 and name "Default" whatever the argument holds, keeping only
        // its game state. It returns a new Server with the new row id and those same values.
        ContentValues values = new ContentValues();
        values.put(SERVER_STATUS, 0);
        values.put(SERVER_NAME, "Default");
        values.put(SERVER_GAMESTATE, "" + server.getServer_gamestate());
        long id;
        // insertOrThrow raises SQLException instead of returning -1; the exception is logged and
        // rethrown to save.
        try{ id = db.insertOrThrow(SERVER_TABLE_NAME, null, values); } catch (Exception e) { Logger.d(e + " Error Putting values in " + db); throw e; }
        Logger.d("insert or throw completed");
        return new Server(id, 0, "Default", server.getServer_gamestate());
    }

    /**
     * Saves a server, updating it if it already has an id
     */
    public Server save(Server server) {
        // An insert failure is printed and gives null; update errors are not caught here.
        Server result = null;
        SQLiteDatabase db = getWritableDatabase();
        if (server.getId() != null) {
            result = updateExistingServer(db, server);
        } else {
            try
            {
                result = createNewServer(db, server);
            } catch (Exception e) { e.printStackTrace(); }
        }
        return result;
    }

    /**
     * update the properties of the server
     */
    private Server updateExistingServer(SQLiteDatabase db, Server server) {
        ContentValues values = new ContentValues();
        // Values go in as strings, and the INTEGER affinity of the status column turns "3" back
        // into 3. A null name or game state becomes the text "null".
        values.put(SERVER_STATUS, "" + server.getStatus());
        values.put(SERVER_NAME, "" + server.getServer_name());
        values.put(SERVER_GAMESTATE, "" + server.getServer_gamestate());
        // Matches by _id only; if no row has that id, nothing changes and the argument is still
        // returned.
        db.update(SERVER_TABLE_NAME, values,
                BaseColumns._ID + " = ?",
                new String[] { "" + server.getId()});
        return server;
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
        // Gives -2 for an empty table. Rows come sorted by status ascending and each overwrites
        // status, so the last and highest wins: statuses 0, 3, 1 are read as 0, 1, 3 and give 3.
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

    public Server findLastGame() {
        Server server = null;
        Cursor cursor = null;
        try {
            SQLiteDatabase db = getReadableDatabase();
            cursor = db.query(
                    SERVER_TABLE_NAME,
                    SERVER_ALL_COLUMS,
                    null,
                    null,
                    null,
                    null,
                    SERVER_STATUS);
            // Takes the first row of the ascending sort, the one with the lowest status; among
            // equal statuses SQLite fixes no order.
            if ((cursor.getCount() > 0) && (cursor.moveToFirst())) {
                // Column indexes follow SERVER_ALL_COLUMS: _id, gameid, servername,
                // servergamestate.
                long id = cursor.getLong(0);
                int serverstatus = cursor.getInt(1);
                String servername = cursor.getString(2);
                String servergamestate = cursor.getString(3);
                server = new Server(id, serverstatus, servername, servergamestate);
            }
        } finally {
            closeCursor(cursor);
        }
        return server;
    }


}
