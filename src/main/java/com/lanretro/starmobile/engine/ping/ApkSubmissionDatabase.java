package com.lanretro.starmobile.engine.ping;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.lanretro.starmobile.common.Logxx;
import com.lanretro.starmobile.common.utils.CommonUtils;

import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Keep track of which APKs have been submitted. Uses a SQLite database that
 * only keeps track of the file SHA2s (and the time they were inserted).
 */
public class ApkSubmissionDatabase extends SQLiteOpenHelper {

    /** Default DB name */
    private static final String DB_NAME = "mse.db";

    /** Current database version */
    private static final int DATABASE_VERSION = 1;

    /** The singleton instance of this class */
    public static ApkSubmissionDatabase instance = null;

    /**
     * The number of active accessors to the database. Used to determine if the
     * underlying writable database can be closed or not.
     */
    public int openCount = 0;

    /** A writable database */
    public SQLiteDatabase database = null;

    /**
     * A lock that prevents more than one thread from calling openDatabase() and
     * closeDatabase() at the same time.
     */
    public final Lock openLock = new ReentrantLock();

    /** The last row count value */
    public long rowCount = -1;

    /**
     * A lock only used when inserting and deleting rows.
     */
    public final Lock rowLock = new ReentrantLock();

    /**
     *
     * The constructor calls the super class constructor with the DB name and
     * version.
     */
    public ApkSubmissionDatabase(Context context) {
        // A null cursor factory makes queries use the default cursor.
        super(context, DB_NAME, null, DATABASE_VERSION);
    }

    /**
     *
     * Count rows in database.
     *
     * @return Number of rows in database. -1 if the count could not be read.
     */
    public static long countRows(SQLiteDatabase database) {
        // Stays -1 when the query returns no row, which callers treat as an unknown count.
        long retval = -1;

        Cursor cursor = null;

        try {
            cursor = database.rawQuery("SELECT COUNT(*) FROM SubmittedApks", null);

            if (cursor.moveToFirst()) {
                retval = cursor.getLong(0);
            }
        } finally {
            // Runs even if rawQuery throws, so a cursor is never left open.
            closeCursor(cursor);
        }

        return retval;
    }

    /**
     *
     * Open the database for read/write access if not already opened.
     *
     * @return The opened database object. The same object will be returned when
     *         the database is already opened. Returns null in case of any
     *         error.
     */
    private SQLiteDatabase openDatabase() {
        try {
            openLock.lock();

            // If the DB is open, call getWritableDatabase() only once.
            if (openCount == 0) {
                // Get writable DB - will create a new DB if necessary
                database = getWritableDatabase();
            }

            // Each non-null return must be matched by one closeDatabase() call. When
            // getWritableDatabase throws, the count is not raised and null is returned.
            openCount++;

            return database;
        } catch (SQLException e) {
            Logxx.e("APK submission database open failed.", e);
        } finally {
            openLock.unlock();
        }

        return null;
    }

    /**
     *
     * Singleton instance.
     *
     * @return Singleton instance of this class. Without a context the existing
     *         instance, which may be null, is returned.
     */
    public static synchronized ApkSubmissionDatabase getInstance(Context context) {
        // A null context never creates an instance; it only returns the current one.
        if (context != null) {
            if (instance != null) {
                // instance already initialized, do nothing
            } else if (context.getApplicationContext() != null) {
                // The application context is preferred so the singleton does not hold on to a
                // short-lived component context.
                instance = new ApkSubmissionDatabase(context.getApplicationContext());
            } else {
                instance = new ApkSubmissionDatabase(context);
            }
        }

        return instance;
    }

    /**
     *
     * Close a cursor unless it is null.
     *
     * @param cursor
     *            Cursor to close/release.
     */
    public static void closeCursor(Cursor cursor) {
        if (cursor != null) {
            cursor.close();
        }
    }

    /**
     *
     * Insert a new row into the SubmittedApks table.
     *
     * @param database
     *            Database to insert new row into.
     *
     * @param values
     *            New row data.
     *
     * @return True if row was added, false otherwise.
     */
    private boolean insertRow(SQLiteDatabase database, ContentValues values) {
        boolean retval = false;
        try {
            // Only allow one thread to change the row count.
            rowLock.lock();

            // The cached count is only read from the table while it is negative. If it still
            // cannot be read, the row is not inserted, so the cache is never raised from an
            // unknown base.
            if (rowCount >= 0 || (rowCount = countRows(database)) >= 0) {
                // fileSha2 is a case-insensitive primary key, so a duplicate hash makes
                // insertOrThrow throw. The lock is still released, and insertHash logs the error
                // and returns false.
                if (database.insertOrThrow("SubmittedApks", null, values) != -1) {
                    // Keeps the cached count in step without counting the table again.
                    rowCount++;
                    retval = true;
                }
            }

        } finally {
            rowLock.unlock();
        }

        return retval;
    }

    /**
     *
     * Delete a row from the SubmittedApks table.
     *
     * @param database
     * @param fileHash
     * @return True if row was deleted, false otherwise.
     */
    private boolean deleteRow(SQLiteDatabase database, String fileHash) {
        boolean retval = false;

        try {
            // Only allow one thread to change the row count.
            rowLock.lock();

            if (rowCount >= 0 || (rowCount = countRows(database)) >= 0) {
                int rows = database.delete("SubmittedApks", "fileSha2 = ?", new String[] {
                    fileHash
                });
                if (rows != 0) {
                    // Subtracts the rows actually removed, which is zero or one because fileSha2
                    // is the key.
                    rowCount -= rows;
                    retval = true;
                }
            }

        } finally {
            rowLock.unlock();
        }

        return retval;
    }

    /**
     *
     * Close database if open count reaches zero.
     */
    private void closeDatabase() {
        try {
            openLock.lock();

            if (openCount > 0) {
                // The underlying database is only closed by the last holder. A call while the
                // count is already zero does nothing.
                if (openCount == 1) {
                    database.close();
                    database = null;
                }
                openCount--;
            }
        } finally {
            openLock.unlock();
        }
    }

    /**
     *
     * Prune records in database if rowCount is larger than specified threshold,
     * to avoid DB size grows indefinitely.
     *
     * @param maxRows
     *            Maximum number of rows to keep in database.
     */
    public void prune(long maxRows) {

        // Make sure maxRows is not negative.
        maxRows = Math.max(maxRows, 0);

        SQLiteDatabase database = null;

        try {

            // Only allow one thread to change the row count.
            rowLock.lock();

            // if rowCount is not available, open database and get the count.
            if (rowCount < 0) {

                // rowLock is held for the whole prune, so inserts and deletes cannot change
                // rowCount between counting and deleting.
                database = openDatabase();

                if (null == database) {
                    // Returning here still runs the finally block, which unlocks rowLock.
                    return;
                }

                rowCount = countRows(database);

                if (rowCount < 0) {
                    // The database is open at this point, so finally also closes it.
                    return;
                }
            }

            // Nothing to prune below the threshold.
            if (rowCount < maxRows) {
                return;
            }

            // Prune down to half of maxRows to avoid a high-frequency of
            // small deletes.
            final long rowsToDelete = rowCount - (long) Math.floor(maxRows / 2.0);

            // Happens when both rowCount and maxRows are 0 or 1.
            if (rowsToDelete <= 0) {
                return;
            }

            // Open database if not already opened.
            if (null == database) {

                database = openDatabase();

                if (null == database) {
                    return;
                }

            }

            // Delete the oldest rows.
            final String sqlwho = "DELETE FROM SubmittedApks WHERE fileSha2 IN "
                    + "(SELECT fileSha2 FROM SubmittedApks ORDER BY timestamp LIMIT " + rowsToDelete
                    + ")";
            // Removes the rows with the smallest timestamps, i.e. the earliest inserted.
            database.execSQL(sqlwho);

            // The cache is lowered by the requested amount, not by a count read back from the
            // table.
            rowCount -= rowsToDelete;

        } catch (SQLException e) {
            Logxx.e("APK submission database pruning failed.", e);
        } finally {

            // Close the database if it is opened.
            if (null != database) {
                closeDatabase();
            }

            rowLock.unlock();
        }
    }

    /**
     *
     * Insert a file SHA2 into the submission database.
     *
     * @param fileHash
     *            File SHA2 to insert
     *
     * @return True if SHA2 was inserted, false if not or in case of error.
     */
    public boolean insertHash(String fileHash) {
        boolean retval = false;

        ContentValues values = new ContentValues();
        values.put("fileSha2", fileHash);
        values.put("timestamp", System.currentTimeMillis());

        SQLiteDatabase database = null;

        try {
            // Open database if not already opened.
            database = openDatabase();

            if (null == database) {
                // No close is needed here because the open failed and openCount was not raised.
                return retval;
            }

            retval = insertRow(database, values);
        } catch (SQLException e) {
            Logxx.w("APK submission database insertion failed.", e);
        } finally {

            // Close the database if it is opened.
            if (null != database) {
                closeDatabase();
            }
        }

        return retval;
    }

    /**
     *
     * Insert a file SHA2 into the submission database.
     *
     * @param fileHash
     *            File SHA2 to insert
     *
     * @return True if SHA2 was inserted, false if not or in case of error.
     */
    public boolean insertHash(byte[] fileHash) {
        // Both overloads store the CommonUtils.bytes2Hex form, and the column compares
        // case-insensitively.
        return insertHash(CommonUtils.bytes2Hex(fileHash));
    }

    /**
     *
     * Delete a file SHA2 from the submission database.
     *
     * @param fileHash
     *            File SHA2 to delete
     *
     * @return True if SHA2 was deleted, false otherwise.
     */
    public boolean deleteHash(String fileHash) {
        boolean retval = false;

        SQLiteDatabase database = null;

        try {
            // Open database if not already opened.
            database = openDatabase();

            if (null == database) {
                return retval;
            }

            retval = deleteRow(database, fileHash);
        } catch (SQLException e) {
            Logxx.e("APK submission database deletion failed.", e);
        } finally {

            // Close the database if it is opened.
            if (null != database) {
                closeDatabase();
            }
        }

        return retval;
    }

    /**
     *
     * Delete a file SHA2 from the submission database.
     *
     * @param fileHash
     *            File SHA2 to delete
     *
     * @return True if SHA2 was deleted, false otherwise.
     */
    public boolean deleteHash(byte[] fileHash) {
        return deleteHash(CommonUtils.bytes2Hex(fileHash));
    }

    /**
     * Called when the database is created for the first time. Creates the
     * working tables.
     *
     * @param db
     *            The database.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        // Only fileSha2 and an insertion time in milliseconds are kept. The primary key rejects a
        // second row for the same hash.
        db.execSQL("CREATE TABLE IF NOT EXISTS SubmittedApks("
                + "fileSha2 TEXT PRIMARY KEY NOT NULL COLLATE NOCASE, "
                + "timestamp INT8 NOT NULL" + ");");
        // A freshly created table has no rows.
        try {
            rowLock.lock();
            // Also runs after onDowngrade drops the table, so the cached count is reset along with
            // the data.
            rowCount = 0;
        } finally {
            rowLock.unlock();
        }

        Logxx.d("Created tables done");
    }

    /**
     * Downgrade the database. Drops the tables and creates them again.
     *
     * @param db
     *            The database.
     */
    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        Logxx.d("Downgrading database from version %d to %d", oldVersion, newVersion);
        Logxx.d("Drop and recreate all tables needed");
        db.execSQL("DROP TABLE IF EXISTS SubmittedApks");
        // All stored hashes are discarded before the table is recreated.
        onCreate(db);
    }

    /**
     * Upgrade the database. Falls back to a downgrade when the old version is
     * not lower than the new one.
     *
     * @param db
     *            The database.
     * @param oldVersion
     *            The previous version of the database.
     * @param newVersion
     *            The new version of the database.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        Logxx.d("Upgrading database from version %d to %d", oldVersion, newVersion);
        // A real upgrade, where the old version is lower, leaves the table unchanged.
        if (oldVersion >= newVersion) {
            onDowngrade(db, oldVersion, newVersion);
        }

    }

}
