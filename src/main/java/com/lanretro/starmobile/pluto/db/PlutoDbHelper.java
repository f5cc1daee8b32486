/*
 * Opens the SQLite database, creates the MetaData table on first use, and drops and recreates it
 * on a version change. Inserts are passed to a TableMetaData executor.
 */
package com.lanretro.starmobile.pluto.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.lanretro.starmobile.common.Logxx;

public class PlutoDbHelper extends SQLiteOpenHelper {

    public static final String DATABASE_NAME = "mobdef.db";
    public static final int DATABASE_VERSION = 2;

    public final SQLiteDatabase dbWritable;

    public static TableMetaData executor;

    public PlutoDbHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        // Getting the writable database here runs onCreate or onUpgrade when needed, so the table
        // exists before any insert.
        dbWritable = this.getWritableDatabase();
        // The executor is static and is replaced on each construction, so every helper instance
        // shares the latest one.
        executor = new TableMetaData();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(TableMetaData.CREATE_TABLE_SQL);
        Logxx.d("Created table: MetaData");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        Logxx.d("Upgrading database from version %d to %d", oldVersion, newVersion);
        Logxx.d("Drop and recreate all tables needed");
        // Upgrades keep no rows: every stored record is lost and the table is rebuilt empty.
        dropAllTables(db);
        onCreate(db);

    }

    public void dropAllTables(final SQLiteDatabase db) {
        // Delete ALL existing tables
        db.execSQL("DROP TABLE IF EXISTS " + TableMetaData.TABLE_NAME);
    }

    public long insert(MetaData metaData) {
        return executor.insert(dbWritable, metaData);
    }
}
