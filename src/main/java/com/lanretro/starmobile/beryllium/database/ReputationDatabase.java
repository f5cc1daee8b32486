/*
 * Opens the Beryllium.db SQLite database at schema version 4 and holds one writable handle for the
 * object's lifetime. onCreate defines the FileReputation and FileHash tables. Any version change,
 * in either direction, drops both tables and recreates them, so stored reputations do not survive
 * a schema change. The remaining methods pass that handle to FileHashDao or ReputationDao.
 */
package com.lanretro.starmobile.beryllium.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.lanretro.starmobile.beryllium.db.model.HexReputationEntry;
import com.lanretro.starmobile.beryllium.db.model.ReputationEntry;
import com.lanretro.starmobile.common.Logxx;

import java.util.List;

public class ReputationDatabase extends SQLiteOpenHelper {
    private static final String DATABASE_NAME = "Beryllium.db";
    public static int version;
    /**
     * Opened in the constructor, so creating or upgrading the schema happens there, on the calling
     * thread, rather than on first use.
     */
    public final SQLiteDatabase database;

    public ReputationDatabase(Context context) {
        super(context, DATABASE_NAME, null, 4);
        database = getWritableDatabase();
    }

    /**
     * The table hierarchy is as follows
     * FileHash(sfSha2, fullFileSha2, packageName, signerKeySha2, lastModifiedTime) has many fullFileSha2 to one
     * FileReputation(fullFileSha2, formatVersion, reputation, expiration).
     */

    @Override
    public void onCreate(SQLiteDatabase database) {
        // fullFileSha2 is the primary key and is compared case-insensitively, so a hex hash in
        // either case names the same row.
        database.execSQL("CREATE TABLE IF NOT EXISTS FileReputation (fullFileSha2 TEXT PRIMARY KEY NOT NULL COLLATE NOCASE,"
                + " expiration INT8 NOT NULL, formatVersion INTEGER NOT NULL,reputation BLOB NOT NULL );");
        // The UNIQUE pair on sfSha2 and lastModifiedTime allows one row per hash and modification
        // time.
        database.execSQL("CREATE TABLE IF NOT EXISTS FileHash (sfSha2 TEXT NOT NULL COLLATE NOCASE,"
                + " fullFileSha2 TEXT NOT NULL COLLATE NOCASE, packageName TEXT,"
                + " signerKeySha2 TEXT COLLATE NOCASE, lastModifiedTime INTEGER NOT NULL,"
                + " UNIQUE (sfSha2, lastModifiedTime));");
        Logxx.d("Created tables done");
    }

    @Override
    public void onDowngrade(SQLiteDatabase database, int oldVersion, int newVersion) {
        Logxx.d("Downgrading database from version %d to version %d", oldVersion, newVersion);
        Logxx.d("Drop and recreate all tables needed");
        // Dropping first is needed because onCreate uses IF NOT EXISTS and would otherwise keep
        // the old table layout.
        dropTables(database);
        onCreate(database);
    }

    private void dropTables(SQLiteDatabase database) {
        database.execSQL("DROP TABLE IF EXISTS FileHash");
        database.execSQL("DROP TABLE IF EXISTS FileReputation");
    }

    @Override
    public void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
        Logxx.d("Upgrading database from version %d to %d", oldVersion, newVersion);
        Logxx.d("Drop and recreate all tables needed");
        dropTables(database);
        onCreate(database);
    }

    public long insertFileHash(HexReputationEntry hashEntry) {
        return FileHashDao.insertFileHash(database, hashEntry);
    }

    public HexReputationEntry getFileHash(byte[] sha2, long lastModifiedTime) {
        return FileHashDao.queryFileHash(database, sha2, lastModifiedTime);
    }

    public int updateFileHash(HexReputationEntry hashEntry) {
        return FileHashDao.updateFileHash(database, hashEntry);
    }

    public int deleteFileHash(HexReputationEntry hashEntry) {
        return FileHashDao.deleteFileHash(database, hashEntry);
    }

    public long insertReputation(ReputationEntry reputation) {
        return ReputationDao.insertEntry(database, reputation);
    }

    public ReputationEntry getReputation(String signature) {
        return ReputationDao.queryByHash(database, signature);
    }

    public int deleteReputation(ReputationEntry reputation) {
        return ReputationDao.deleteEntry(database, reputation);
    }

    public List<String> getFilesBySigner(String signer) {
        return FileHashDao.queryBySigner(database, signer);
    }

    public List<String> getFilesByPackageAndSigner(String packageName, String signer) {
        return FileHashDao.queryByPackageAndSigner(database, packageName, signer);
    }

    public int deleteFileHashes(List<String> fullFileSha2s) {
        return ReputationDao.deleteHashes(database, fullFileSha2s);
    }

    public int deleteAllReputations() {
        return ReputationDao.deleteAll(database);
    }

    /**
     * Trims FileHash by size first, then asks ReputationDao to delete expired reputation rows.
     */
    public void purgeOldEntries() {
        FileHashDao.truncateIfLarge(database);
        ReputationDao.deleteExpired(database);
    }

    @Override
    public void close() {
        try {
            // Errors from closing are logged and swallowed, so close never throws.
            super.close();
        } catch (Exception e) {
            Logxx.e("Database close failed.", e);
        }
    }
}
