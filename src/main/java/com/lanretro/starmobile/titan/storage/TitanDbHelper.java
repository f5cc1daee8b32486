/*
 * Owns the local SQLite file Titan.db and defines the two cache tables read and written by
 * ReputationDao and SignatureDao. One static instance is kept. initialize must run with a non-null
 * Context before getDatabase, which calls straight through that instance. Any schema version
 * change, up or down, drops both tables and recreates them empty, so cached rows are discarded.
 */
package com.lanretro.starmobile.titan.storage;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.lanretro.starmobile.common.Logxx;

/**
 * Database opener to open Titan database instance.
 */
public final class TitanDbHelper extends SQLiteOpenHelper {

    private static final String DATABASE_NAME = "Titan.db";
    private static final int DATABASE_VERSION = 1;

    public static boolean initialized = false;

    public static TitanDbHelper instance = null;

    public TitanDbHelper(final Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    /**
     * Initialize the database.
     *
     * @param context application context.
     */
    public static synchronized void initialize(final Context context) {
        // Later calls keep the first instance, and a null context leaves instance null.
        if (instance == null && context != null) {
            instance = new TitanDbHelper(context);
        }
    }

    /**
     * Returns the instance.
     *
     * @return A single instance of helper.
     */
    public static TitanDbHelper getInstance() {
        return instance;
    }

    /**
     * Opens the database for writing.
     *
     * @return Writable Titan database.
     */
    public static SQLiteDatabase getDatabase() {
        // getWritableDatabase opens or creates the file and, per SQLiteOpenHelper, runs onCreate,
        // onUpgrade or onDowngrade as the stored version requires.
        return getInstance().getWritableDatabase();
    }

    @Override
    public void onCreate(final SQLiteDatabase db) {

        // COLLATE NOCASE makes hash comparisons case-insensitive, and ON CONFLICT REPLACE turns a
        // duplicate-key insert into an overwrite. The column order here fixes the cursor indexes
        // that SignatureDao reads.
        db.execSQL("CREATE TABLE IF NOT EXISTS TitanSignature"
                + " ("
                + "fileSha2 TEXT NOT NULL COLLATE NOCASE PRIMARY KEY ON CONFLICT REPLACE, "
                + "expirationTime INT8 NOT NULL, "
                + "formatVersion INTEGER NOT NULL,"
                + "methodSignature BLOB,"
                + "manifestSignature BLOB,"
                + "resourceSignature BLOB"
                + " );");

        // Same key rules as TitanSignature; the payload column is NOT NULL, and the four columns'
        // order fixes ReputationDao's cursor indexes.
        db.execSQL("CREATE TABLE IF NOT EXISTS TitanReputation"
                + " ("
                + "fileSha2 TEXT NOT NULL COLLATE NOCASE PRIMARY KEY ON CONFLICT REPLACE, "
                + "expirationTime INT8 NOT NULL, "
                + "formatVersion INTEGER NOT NULL,"
                + "reputationPayload BLOB NOT NULL"
                + " );");

        Logxx.i("Created DB tables");
    }

    @Override
    public void onDowngrade(final SQLiteDatabase db, final int oldVersion, final int newVersion) {
        Logxx.i("Database onDowngrade called from %d, to %d", oldVersion, newVersion);
        Logxx.i("Dropping all known tables and recreating.");
        dropTables(db);
        // Tables were just dropped, so the IF NOT EXISTS clauses in onCreate always create them
        // fresh here.
        onCreate(db);
    }

    @Override
    public void onUpgrade(final SQLiteDatabase db, final int oldVersion, final int newVersion) {
        Logxx.i("Database onUpgrade called from %d, to %d", oldVersion, newVersion);
        Logxx.i("Dropping all known tables and recreating.");
        dropTables(db);
        onCreate(db);
    }

    //Drop all known Titan tables, matching what onCreate creates.
    private void dropTables(final SQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS TitanSignature");
        db.execSQL("DROP TABLE IF EXISTS TitanReputation");
    }

}
