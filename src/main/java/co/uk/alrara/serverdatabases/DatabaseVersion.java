package co.uk.alrara.serverdatabases;

/**
 * Database name, version and port constants
 */
public interface DatabaseVersion {
    int PROJECT_VERSION = 0;
    int DATABASE_VERSION = PROJECT_VERSION + 8;
    String DATABASE_NAME = "wifipoker.db";
    int GAMEPORTID = 5888;

}
