package com.lanretro.starmobile.ahoy.reputation;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.lanretro.starmobile.common.Logxx;
import com.lanretro.starmobile.common.io.StreamUtils;

/**
 * Helper for the reputation table, which holds the following columns:
 * <ul>
 * <li> <i>id</i>: the record id</li>
 * <li> <i>expiration</i>: expiration time in milliseconds</li>
 * <li> <i>phoneNumberSha2</i>: the SHA2 hash value of the phone number string</li>
 * <li> <i>formatVersion</i>: format version</li>
 * <li> <i>classification</i>: classification of the number</li>
 * <li> <i>callerType</i>: what the number is</li>
 * <li> <i>topic</i>: topic of the number</li>
 * <li> <i>numberReports</i>: number of reports</li>
 * <li> <i>numberBlocks</i>: number of blocks</li>
 * <li> <i>numberMisses</i>: number of misses</li>
 * <li> <i>numberRejects</i>: number of rejects</li>
 * <li> <i>source</i>: source of the record</li>
 * </ul>
 */
public final class ReputationTable
{
    public static final String NAME = "CallReputation";

    private static final String ID = "_id";
    private static final String NUMBER_HASH = "phoneNumberSha2";
    private static final String CLASSIFICATION = "classification";
    private static final String CALLER_TYPE = "callerType";
    private static final String TOPIC = "topic";
    private static final String NUMBER_REPORTS = "numberReports";
    private static final String NUMBER_BLOCKS = "numberBlocks";
    private static final String NUMBER_MISSES = "numberMisses";
    private static final String NUMBER_REJECTS = "numberRejects";
    private static final String FORMAT_VERSION = "formatVersion";
    private static final String SOURCE = "source";
    private static final String EXPIRATION = "expiration";

    // Maximum number of records we want to keep
    private static final int MAX_RECORDS = 10000;

    public static final String CREATE_TABLE = "CREATE TABLE IF NOT EXISTS " +
            NAME + " (" +
            ID + " INTEGER PRIMARY KEY AUTOINCREMENT, " +
            NUMBER_HASH + " TEXT NOT NULL COLLATE NOCASE, " +
            EXPIRATION + " INT8 NOT NULL, " +
            FORMAT_VERSION + " INTEGER NOT NULL," +
            CLASSIFICATION + " TEXT, " +
            CALLER_TYPE + " TEXT, " +
            TOPIC + " TEXT, " +
            NUMBER_REPORTS + " INT8, " +
            NUMBER_BLOCKS + " INT8, " +
            NUMBER_MISSES + " INT8, " +
            NUMBER_REJECTS + " INT8, " +
            SOURCE + " TEXT, " +
            "UNIQUE ( " + ID + ", " + NUMBER_HASH + ") " +
            ");";

    /**
     * Translate a reputation record object to content values.
     * @param record reputation record
     * @return result content values
     */
    public static ContentValues toContentValues(final ReputationRecord record)
    {
        final ContentValues contentValues = new ContentValues();
        contentValues.put(NUMBER_HASH, record.getNumberHash());
        contentValues.put(EXPIRATION, record.getExpiration());
        contentValues.put(FORMAT_VERSION, record.getFormatVersion());
        contentValues.put(CLASSIFICATION, record.getClassification());
        contentValues.put(CALLER_TYPE, record.getCallerType());
        contentValues.put(TOPIC, record.getTopic());
        contentValues.put(NUMBER_REPORTS, record.getNumberReports());
        contentValues.put(NUMBER_BLOCKS, record.getNumberBlocks());
        contentValues.put(NUMBER_MISSES, record.getNumberMisses());
        contentValues.put(NUMBER_REJECTS, record.getNumberRejects());
        contentValues.put(SOURCE, record.getSource());
        return contentValues;
    }

    /**
     * Remove number records of a reputation record and insert the new one.
     *
     * @param database database to update
     * @param record a reputationRecord containing the number fields
     * @return row ID of the inserted row, -1 if failed.
     */
    public static long insertRecord(final SQLiteDatabase database, final ReputationRecord record)
    {
        try
        {
            deleteRecord(database, record);
            // A delete failure is logged inside deleteRecord and the insert still runs. A replaced
            // record gets a new, higher id, so it counts as newest when trimming.
            return database.insert(NAME, null, toContentValues(record));
        }
        catch (final SQLException e)
        {
            Logxx.e("Ahoy database error.", e);
        }
        return -1;
    }

    /**
     * Query a number record from the ReputationTable
     * @param database database to query
     * @param numberHashSha2 the number hash in string
     * @return the first matching record, null if no number found or on a database error
     */
    public static ReputationRecord queryRecord(final SQLiteDatabase database, final String numberHashSha2)
    {
        Cursor cursor = null;

        try
        {
            final StringBuilder queryBuilder = new StringBuilder();
            queryBuilder
                    .append(" SELECT * FROM ")
                    .append(NAME)
                    .append(" WHERE ")
                    .append(NUMBER_HASH)
                    .append(" = ?");

            final String query = queryBuilder.toString();
            Logxx.d("query: " + query);
            // the hash is bound as an argument; null is bound as the text "null"
            cursor = database.rawQuery(query, new String[] { String.valueOf(numberHashSha2) });

            // Only the first matching row is read. NULL integer columns come back as 0.
            if (cursor != null && cursor.moveToFirst())
            {
                final ReputationRecord record = new ReputationRecord();
                // A stored hash that is not valid hex makes setNumberHash throw
                // IllegalArgumentException, which this method does not catch.
                record.setNumberHash(cursor.getString(cursor.getColumnIndex(NUMBER_HASH)));
                record.setClassification(cursor.getString(cursor.getColumnIndex(CLASSIFICATION)));
                record.setCallerType(cursor.getString(cursor.getColumnIndex(CALLER_TYPE)));
                record.setTopic(cursor.getString(cursor.getColumnIndex(TOPIC)));
                record.setNumberReports(cursor.getInt(cursor.getColumnIndex(NUMBER_REPORTS)));
                record.setNumberBlocks(cursor.getInt(cursor.getColumnIndex(NUMBER_BLOCKS)));
                record.setNumberMisses(cursor.getInt(cursor.getColumnIndex(NUMBER_MISSES)));
                record.setNumberRejects(cursor.getInt(cursor.getColumnIndex(NUMBER_REJECTS)));
                record.setSource(cursor.getString(cursor.getColumnIndex(SOURCE)));
                record.setExpiration(cursor.getLong(cursor.getColumnIndex(EXPIRATION)));
                record.setFormatVersion(cursor.getInt(cursor.getColumnIndex(FORMAT_VERSION)));
                return record;
            }
        }
        catch (final SQLException e)
        {
            Logxx.e("Ahoy database error. ", e);
        }
        finally
        {
            if (cursor != null)
            {
                StreamUtils.closeQuietly(cursor);
            }
        }

        return null;
    }

    /**
     * Clean up records in reputation table to keep the database manageable.
     * 1. Remove expired ones. 2. If still too many rows then remove oldest ones.
     *
     * @param database database to clean up
     */
    public static void cleanup(final SQLiteDatabase database)
    {
        // Expired rows go first, so the size limit is applied only to rows that are still valid.
        deleteExpired(database);
        trimExcess(database);
    }

    /**
     * Remove expired number records from ReputationTable.
     *
     * @param database  database to update
     */
    public static void deleteExpired(final SQLiteDatabase database)
    {
        try
        {
            // delete records which are expired
            final int rowsDeleted = database.delete(NAME,
                    EXPIRATION + " < ?",
                    new String[] { Long.toString(System.currentTimeMillis()) });
            Logxx.i("Cleaned up %d rows from reputation table. ", rowsDeleted);
        }
        catch (final SQLException e)
        {
            Logxx.e("Exception while defragmenting reputation table.", e);
        }
    }

    /**
     * Delete a number record with a specific number hash
     *
     * @param database the database to update
     * @param numberHash the number hash
     *
     * @return the number of rows affected
     */
    public static int deleteByNumberHash(final SQLiteDatabase database, final String numberHash)
    {
        // SQLException is not caught here and reaches the caller; deleteRecord is the catching
        // wrapper.
        return database.delete(NAME,
                NUMBER_HASH + " = ?",
                new String[] { numberHash });
    }

    /**
     * Delete a reputation record
     *
     * @param database to delete from
     * @param reputationRecord a reputation record that should be deleted
     *
     * @return the number of rows affected, 0 on a database error.
     */
    public static int deleteRecord(final SQLiteDatabase database, final ReputationRecord reputationRecord)
    {
        try
        {
            return deleteByNumberHash(database, reputationRecord.getNumberHash());
        }
        catch (final SQLException e)
        {
            Logxx.e("Ahoy database error.", e);
        }

        return 0;
    }


    /**
     * Remove excess records if there are too many rows.
     *
     * @param database database to clean up
     */
    public static void trimExcess(final SQLiteDatabase database)
    {
        // if there are too many rows, delete from the oldest (with lowest id)
        final long rowCount = queryCount(database, " SELECT count(*) FROM " + NAME);
        // count(*) always returns one row, so rowCount is -1 only after a query error, which never
        // triggers trimming.
        if (rowCount > MAX_RECORDS)
        {
            // The table is non-empty at this point, so min(_id) is a real id.
            final long firstID = queryCount(database, " SELECT min(" + ID + ") FROM " + NAME);
            // Example: 10050 rows with ids starting at 1 give lastID = 10050 - 10000 + 1 = 10051 -
            // 10000 = 51, and ids 1 to 50 are deleted. When ids are contiguous, exactly the 50
            // excess rows go.
            final long lastID = rowCount - MAX_RECORDS + firstID;

            Logxx.d("cleaning up records with id from " + firstID + " to " + lastID);

            try
            {
                final int rowsDeleted = deleteIdRange(database, firstID, lastID);
                Logxx.i("Cleaned up %d rows from reputation table. ", rowsDeleted);
            }
            catch (final SQLException e)
            {
                Logxx.e("Exception while defragmenting reputation table.", e);
            }
        }
    }

    /**
     * Deletes the half-open id range [minID, maxID); maxID itself is kept. Both bounds are longs
     * written straight into the SQL.
     */
    public static int deleteIdRange(final SQLiteDatabase database, final long minID, final long maxID)
    {
        return database.delete(NAME, ID + " >= " + minID + " and " + ID + " < " + maxID, null);
    }

    // returns the first column of the first row of a query as a long, -1 if there is none
    public static long queryCount(final SQLiteDatabase database, final String query)
    {
        // -1 is returned when the query fails or yields no row; a NULL in the first column reads
        // as 0.
        long result = -1;
        Cursor cursor = null;

        try
        {
            cursor = database.rawQuery(query, null);
            if (cursor != null && cursor.moveToFirst())
            {
                result = cursor.getLong(0);
            }
        }
        catch (final SQLException e)
        {
            Logxx.e("Ahoy database error. ", e);
        }
        finally
        {
            if (cursor != null)
            {
                StreamUtils.closeQuietly(cursor);
            }
        }

        return result;
    }
}
