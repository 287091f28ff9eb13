/*
 * Base helper for both DAOs: it names the single table and its columns and creates that table.
 * SQLiteOpenHelper calls onCreate when the database is first created, and onUpgrade when
 * DATABASE_VERSION exceeds the stored version.
 */
package co.uk.alrara.serverdatabases;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDatabase.CursorFactory;
import android.database.sqlite.SQLiteOpenHelper;
import android.provider.BaseColumns;

import co.uk.alrara.tools.Logger;

/**
 * HEader for server status
 */
public abstract class dbHeaders extends SQLiteOpenHelper implements DatabaseVersion{


    protected static final String SERVER_TABLE_NAME = "wifipokerfreeservertable";
    // all columns, for when all or one are required
    protected static final String[] SERVER_ALL_COLUMS = { "_id", "gameid", "servername", "servergamestate"};
    /**
     * The status column is stored under the name gameid.
     */
    protected static final String SERVER_STATUS = "gameid";
    protected static final String SERVER_NAME = "servername";
    protected static final String SERVER_GAMESTATE = "servergamestate";

    public dbHeaders(Context context, String name, CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The _id AUTOINCREMENT key means ids of deleted rows are not handed out again.
        String msg = "CREATE TABLE " + SERVER_TABLE_NAME + " ( " +
                BaseColumns._ID + " INTEGER PRIMARY KEY AUTOINCREMENT, " +
                SERVER_STATUS + " INTEGER, " +
                SERVER_NAME + " TEXT, " +
                SERVER_GAMESTATE + " TEXT " + ");";
        db.execSQL(msg);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        Logger.d("REMAKING DATABASES");
        // Any version increase drops the table and rebuilds it empty, so stored servers are lost
        // rather than migrated.
        db.execSQL("DROP TABLE IF EXISTS " + SERVER_TABLE_NAME);
        onCreate(db);
    }

    /**
     * Tolerates null so finally blocks can call it when the query threw before a cursor was
     * assigned.
     */
    protected void closeCursor(Cursor cursor) {
        if (cursor != null)
            cursor.close();
    }
}
