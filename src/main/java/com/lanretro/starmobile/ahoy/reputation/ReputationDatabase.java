/*
 * Opens the local SQLite store for reputation records and hands every insert, lookup, cleanup and
 * delete to ReputationTable's static helpers, passing its one writable handle. The handle is
 * opened in the constructor, so table creation or a version migration runs then, on the calling
 * thread. Any version change, up or down, drops the table and recreates it empty.
 */
package com.lanretro.starmobile.ahoy.reputation;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.lanretro.starmobile.common.Logxx;

public class ReputationDatabase extends SQLiteOpenHelper
{
    public final SQLiteDatabase database;

    // database version
    private static final int DATABASE_VERSION = 2;

    private static final String DATABASE_NAME = "ahoy.db";

    public static boolean enabled;

    public ReputationDatabase(final Context context)
    {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        // Opening here runs onCreate, onUpgrade or onDowngrade before the constructor returns;
        // errors from opening are not caught and propagate to the caller.
        this.database = getWritableDatabase();
    }

    private void dropTables(final SQLiteDatabase database)
    {
        // drops existing tables
        database.execSQL("DROP TABLE IF EXISTS " + ReputationTable.NAME);
    }

    /**
     * Deletes rows with the same hash first, then inserts; returns the new row id, or -1 when the
     * table helper catches a database error.
     */
    public long insertRecord(final ReputationRecord record)
    {
        return ReputationTable.insertRecord(this.database, record);
    }

    public ReputationRecord queryRecord(final String numberHash)
    {
        return ReputationTable.queryRecord(this.database, numberHash);
    }

    public void clearRecords()
    {
        ReputationTable.cleanup(this.database);
    }

    public int deleteRecord(final ReputationRecord record)
    {
        return ReputationTable.deleteRecord(this.database, record);
    }

    /**
     * Exceptions thrown while closing are logged and not rethrown.
     */
    @Override
    public void close()
    {
        try
        {
            super.close();
        }
        catch (final Exception e)
        {
            Logxx.e("Database close failed.", e);
        }
    }

    @Override
    public void onCreate(final SQLiteDatabase database)
    {
        // create tables on database creation
        database.execSQL(ReputationTable.CREATE_TABLE);
        Logxx.d("Created table: " + ReputationTable.NAME);
    }

    @Override
    public void onDowngrade(final SQLiteDatabase database, final int oldVersion, final int newVersion)
    {
        Logxx.d("Downgrading database from version %d to version %d", oldVersion, newVersion);
        Logxx.d("Drop and recreate all tables needed");
        dropTables(database);
        onCreate(database);
    }

    /**
     * Raising DATABASE_VERSION lands here and discards every stored record instead of migrating
     * it.
     */
    @Override
    public void onUpgrade(final SQLiteDatabase database, final int oldVersion, final int newVersion)
    {
        Logxx.d("Upgrading database from version %d to %d", oldVersion, newVersion);
        Logxx.d("Drop and recreate all tables needed");
        dropTables(database);
        onCreate(database);
    }

}
