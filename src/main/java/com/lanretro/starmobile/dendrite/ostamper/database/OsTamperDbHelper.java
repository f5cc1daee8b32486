/*
 * Keeps a SQLite cache of file metadata and OS property values for tamper detection, in two tables
 * keyed by path and by key. The constructor opens a writable connection at once, and each access
 * method passes that connection to FileMetaDataCache or OsPropertyCache. Any version change drops
 * and recreates both tables, so cached snapshots do not survive it. For atomic updates, callers
 * use beginTransaction, setTransactionSuccessful and endTransaction in that order.
 */
package com.lanretro.starmobile.dendrite.ostamper.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.lanretro.starmobile.common.Logxx;
import com.lanretro.starmobile.dendrite.cache.sqlite.FileMetaDataCache;
import com.lanretro.starmobile.dendrite.cache.sqlite.OsPropertyCache;
import com.lanretro.starmobile.dendrite.ostamper.database.model.FileMetaData;
import com.lanretro.starmobile.dendrite.ostamper.database.model.OsProperty;

import java.util.List;
import java.util.Map;

/**
 * Data access object for OSTamper cache.
 */
public class OsTamperDbHelper extends SQLiteOpenHelper {

    public SQLiteDatabase db;

    public static int DATABASE_VERSION = 1;
    public static String DATABASE_NAME = "Ostamper.db";
    public static int schemaVersion = 16;

    public OsTamperDbHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        // getWritableDatabase runs onCreate, onUpgrade or onDowngrade as needed, so constructing
        // the helper may build or rebuild the tables and throws if the database cannot be opened.
        this.db = this.getWritableDatabase();
    }

    /**
     * Both keys use ON CONFLICT REPLACE, so saving an entry whose path or key already exists
     * overwrites the older row; md5 is the only nullable column.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        // Create tables
        db.execSQL(
                "CREATE TABLE IF NOT EXISTS fileMetaData"
                        + " (path TEXT NOT NULL PRIMARY KEY ON CONFLICT REPLACE, "
                        + "name TEXT NOT NULL, "
                        + "last_modified INT8 NOT NULL, "
                        + "readable bool NOT NULL,"
                        + "writable bool NOT NULL,"
                        + "executable bool NOT NULL,"
                        + "size INT8 NOT NULL,"
                        + "md5 TEXT,"
                        + "timestamp INT8 NOT NULL "
                        + ");");

        db.execSQL(
                "CREATE TABLE IF NOT EXISTS osProperty"
                        + " (key TEXT NOT NULL PRIMARY KEY ON CONFLICT REPLACE, "
                        + "value TEXT NOT NULL, "
                        + "timestamp INT8 NOT NULL "
                        + ");");

        Logxx.i("Created DB tables");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        Logxx.i("Database onUpgrade called from %d, to %d", oldVersion, newVersion);
        Logxx.i("Dropping all known tables and recreating.");
        // Dropping comes first because onCreate uses IF NOT EXISTS and would otherwise keep the
        // old tables unchanged.
        dropTables(db);
        onCreate(db);
    }

    /**
     * A downgrade is handled the same way as an upgrade and also discards all cached data.
     */
    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        Logxx.i("Database onDowngrade called from %d, to %d", oldVersion, newVersion);
        Logxx.i("Dropping all known tables and recreating.");
        dropTables(db);
        onCreate(db);
    }

    private void dropTables(SQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS fileMetaData");
        db.execSQL("DROP TABLE IF EXISTS osProperty");
    }

    public static void setSchemaVersion(int version) {
        schemaVersion = version;
    }

    public static int getSchemaVersion() {
        return schemaVersion;
    }

    public static int getDefaultFlag() {
        return  getSchemaVersion() == 0 ? 46 : 0;
    }

    /*********************************************************************
     *                    Access to database
     *********************************************************************/

    public void saveFileMetaData(FileMetaData data) {
        FileMetaDataCache.insertFileMetaData(db, data);
    }

    public Map<String, FileMetaData> getFileMetaData(List<String> paths) throws Exception {
        return FileMetaDataCache.loadFileMetaData(db, paths);
    }

    public OsProperty getOsProperty(String key) throws Exception {
        return OsPropertyCache.loadOsProperty(db, key);
    }

    public void saveOsProperty(OsProperty osProperty) {
        OsPropertyCache.insertOsProperty(db, osProperty);
    }

    /**
     * Counts only fileMetaData rows; osProperty entries are not included.
     */
    public long countSnapshots() {
        long count = FileMetaDataCache.countFileMetaData(db);
        Logxx.d("OSTamper Snapshot data count: %s", count);
        return count;
    }

    public void beginTransaction() {
        db.beginTransaction();
    }

    public void setTransactionSuccessful() {
        db.setTransactionSuccessful();
    }

    /**
     * If setTransactionSuccessful was not called after beginTransaction, this rolls back every
     * change made since then.
     */
    public void endTransaction() {
        db.endTransaction();
    }

    /**
     * The two clears do not run in a transaction of their own, so callers that need both to apply
     * together wrap them in one.
     */
    public void clearSnapshot() {
        FileMetaDataCache.clearFileMetaData(db);
        OsPropertyCache.clearOsProperty(db);
    }

    @Override
    public synchronized void close() {
        // Failures while closing are logged and swallowed, so callers of close never see them.
        try {
            db.close();
            super.close();
        } catch (Exception e) {
            Logxx.e("Error when close the connection: ", e, new Object[0]);
        }
    }
}
