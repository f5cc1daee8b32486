/*
 * Keeps a SQLite cache of access point reputation responses in one table. Each row holds an apId,
 * ssid, bssid, an expiration time in milliseconds, a format version and the encoded response
 * bytes. insert removes any row with the same apId before adding the new one. getByPrimaryKey
 * returns only rows whose expiration is still in the future, decoding the blob through a lazily
 * created ReputationPayloadHelper and copying the column values back onto the result.
 * defragmentDatabase first deletes expired rows and then trims the oldest rows by _id until at
 * most 10000 remain, and most methods log SQLException and return -1, 0 or null instead of
 * throwing.
 */
package com.lanretro.starmobile.accesspoint.reputation;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.lanretro.starmobile.accesspoint.messages.AccessPointProto;
import com.lanretro.starmobile.accesspoint.network.ReputationPayloadHelper;
import com.lanretro.starmobile.accesspoint.wifi.ReputationResponse;
import com.lanretro.starmobile.common.Logxx;
import com.lanretro.starmobile.common.shasta.IQueryInfo;
import com.lanretro.starmobile.common.shasta.database.BaseDbHelper;

/**
 * Executor which manages records in the ap reputation cache
 */
public final class ReputationDbExecutor implements BaseDbHelper.IDbExecutor<ReputationResponse, String> {
    private static final String DB_TABLE = "ApReputation";

    /**
     * Column holding the reputation's apId, which insert, delete and lookups use as the record
     * key; the SQLite primary key is the autoincrement _id column.
     */
    static final String PRIMARY_KEY = "apId";
    private static final String WIFI_SSID = "ssid";
    private static final String WIFI_BSSID = "bssid";

    /**
     * Milliseconds since the epoch, compared against System.currentTimeMillis() in deleteExpired
     * and getByPrimaryKey.
     */
    private static final String EXPIRATION = "expiration";
    /**
     * Holds the encoded response that getByPrimaryKey hands to store.fromCache.
     */
    private static final String BYTE_ARRAY = "byteArray";
    private static final String FORMAT_VERSION = "formatVersion";

    public static AccessPointProto[] rules;

    /**
     * Decoder for the cached blob; getByPrimaryKey creates it on first use while it is still null.
     */
    public ReputationPayloadHelper store;

    static {
        if (getRules() != null) {
            setRules(new AccessPointProto[3]);
        }
    }

    /**
     * Removes the rows with the smallest _id values so that roughly 10000 rows remain.
     */
    public static void trimOverflow(SQLiteDatabase db) {
        // queryLong returns -1 on error or on an empty result, which is never above the limit, so
        // a failed count skips trimming.
        long count = queryLong(db, " SELECT count(*) FROM "  + DB_TABLE);
        long maxRECORD = 10000;
        if (count > maxRECORD) {
            long minId = queryLong(db, " SELECT min(_id) FROM " + DB_TABLE);
            long upperId = minId;
            // With 10250 rows and a smallest _id of 40, upperId becomes 290 and ids 40 through 289
            // are deleted; because the range is by id, fewer rows go when some ids in it are
            // absent.
            long deleteRecords = count - maxRECORD;
            upperId += deleteRecords;
            Logxx.d("cleaning up records with id from " + minId + " to " + upperId);
            try {
                int deletedRows = deleteIdRange(db, minId, upperId);
                Logxx.i("Cleaned up %d rows from reputation table. ", deletedRows);
            } catch (SQLException e) {
                Logxx.e("Exception while defragmenting reputation table.", e);
            }
        }
    }

    /**
     * Deletes data from table which is out of date.
     *
     * @param db A database to clean up.
     */
    public static void deleteExpired(SQLiteDatabase db) {
        try {
            long now = System.currentTimeMillis();
            // A row whose expiration equals now is kept here, but getByPrimaryKey's strictly
            // greater test already treats it as a miss.
            int deleted = db.delete(DB_TABLE,
                    EXPIRATION + " < ?",
                    new String[]{Long.toString(now)});
            Logxx.i("Cleaned up %d rows from reputation table. ", deleted);
        } catch (SQLException e) {
            Logxx.e("Exception while defragmenting reputation table.", e);
        }
    }

    public static int deleteIdRange(SQLiteDatabase db,
            long lowerId, long upperId) {
        // The upper bound is exclusive, so the range covers upperId - lowerId ids; SQLException is
        // not caught here and goes to the caller.
        String where = "_id >= " + lowerId
                + " and _id < " + upperId;
        return db.delete(DB_TABLE, where, null);
    }

    /**
     * Returns the first column of the first row as a long, or -1 when there is no row or the query
     * fails; the cursor is closed in every case.
     */
    public static long queryLong(SQLiteDatabase db, String queryString)  {
        long result = -1;
        Cursor cursor = null;
        try {
            cursor = db.rawQuery(queryString, null);
            if (cursor != null && cursor.moveToFirst()) {
                result = cursor.getLong(0);
            }
        } catch (SQLException e) {
            Logxx.e("ap database error. ", e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return result;
    }

    public static SQLException passThrough(SQLException e) {
        return e;
    }

    public static void setRules(AccessPointProto[] rules) {
        ReputationDbExecutor.rules = rules;
    }

    public static AccessPointProto[] getRules() {
        return rules;
    }

    /**
     * Deletes any cached row with the same apId (key 106) first, so repeated inserts keep one row
     * per apId. Returns the new row id, or -1 when the insert throws SQLException.
     */
    @Override
    public long insert(SQLiteDatabase db, ReputationResponse response) {
        long rowId = -1;
        try {
            delete(db, response);
            Logxx.d("Start to cache ap reputation: %s, %s, %s",
                    response.get(1), response.get(2), response.get(106));
            ContentValues values = new ContentValues();
            values.put(WIFI_SSID, (String) response.get(1));
            values.put(WIFI_BSSID, (String) response.get(2));
            values.put(PRIMARY_KEY, (String) response.get(106));
            // The unboxing casts throw NullPointerException or ClassCastException, not
            // SQLException, when these values are missing or of another type, and those escape
            // this method.
            values.put(EXPIRATION, ((Long) response.get(107)).longValue());
            values.put(BYTE_ARRAY, (byte[]) response.get(115));
            values.put(FORMAT_VERSION, ((Integer) response.get(108)).intValue());

            rowId = db.insertOrThrow(DB_TABLE, null, values);
            if (rowId > -1) {
                Logxx.d("Successfully cached the ap reputation, rowId=" + rowId);
            }
        } catch (SQLException ex) {
            Logxx.e("ap database error.", ex);
        }
        return rowId;
    }

    /**
     * Reads the apId from key 106 of the query info and delegates to getByPrimaryKey.
     */
    @Override
    public ReputationResponse getByQueryInfo(SQLiteDatabase db, IQueryInfo queryInfo) {
        String primaryKey = (String) queryInfo.get(106);
        return getByPrimaryKey(db, primaryKey);
    }

    /**
     * Returns null when no unexpired row exists, when the blob cannot be decoded, or when the
     * query fails.
     */
    @Override
    public ReputationResponse getByPrimaryKey(SQLiteDatabase db, String primaryKey) {
        Cursor cursor = null;
        ReputationResponse response = null;
        try {
            if (store == null) {
                store = new ReputationPayloadHelper();
            }

            long now = System.currentTimeMillis();
            // The limit of "1" and the strictly greater expiration test yield at most one
            // unexpired row; an expired row counts as a miss even before deleteExpired removes it.
            cursor = db.query(DB_TABLE,
                    null,
                    String.format("%s = ? AND %s > ? ", PRIMARY_KEY, EXPIRATION),
                    new String[] {primaryKey, Long.toString(now)}, null, null, null, "1");
            Logxx.d(String.format("Going to query %s from cache table %s", primaryKey, DB_TABLE));

            if (cursor != null && cursor.moveToFirst()) {
                byte[] dbItem = cursor.getBlob(cursor
                        .getColumnIndex(BYTE_ARRAY));
                // fromCache may return null, in which case no column values are copied and null is
                // returned.
                response = store.fromCache(dbItem);
                if (response != null) {
                    // Key 21 is set to 0, and the identifying fields, expiration and format
                    // version are taken from the row's columns rather than from the decoded bytes.
                    response.set(21, 0);
                    response.set(1,
                            cursor.getString(cursor.getColumnIndex(WIFI_SSID)));
                    response.set(2,
                            cursor.getString(cursor.getColumnIndex(WIFI_BSSID)));
                    response.set(106,
                            cursor.getString(cursor.getColumnIndex(PRIMARY_KEY)));
                    response.set(107,
                            cursor.getLong(cursor.getColumnIndex(EXPIRATION)));
                    response.set(108,
                            cursor.getInt(cursor.getColumnIndex(FORMAT_VERSION)));

                    Logxx.d("Successfully read the cached ap reputation");
                }
            }
        } catch (SQLException e) {
            Logxx.e("ap database error. ", e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return response;
    }

    @Override
    public int delete(SQLiteDatabase db, ReputationResponse response) {
        int rowNumDeleted = 0;
        try {
            // Rows are selected by the apId under key 106; returns 0 when the delete throws.
            rowNumDeleted = deleteByPrimaryKey(db, (String) response.get(106));
        } catch (SQLException e) {
            Logxx.e("ap database error.", e);
        }
        return rowNumDeleted;
    }

    @Override
    public int deleteByPrimaryKey(SQLiteDatabase db, String primaryKey) {
        // Removes every row with this apId; unlike delete, this lets SQLException propagate.
        return db.delete(DB_TABLE, PRIMARY_KEY + " = ?", new String[] {primaryKey});
    }

    /**
     * Expired rows are removed first, so the 10000-row cap in trimOverflow counts only unexpired
     * rows.
     */
    @Override
    public void defragmentDatabase(SQLiteDatabase db) {
        deleteExpired(db);
        trimOverflow(db);
    }

    @Override
    public int deleteAllRecords(SQLiteDatabase db) {
        int rowNumDeleted = 0;
        try {
            // A null where clause deletes every row, and the return value is the number removed.
            rowNumDeleted = db.delete(DB_TABLE, null, null);
        } catch (SQLException e) {
            Logxx.e("ap database error.", e);
        }
        return rowNumDeleted;
    }

    @Override
    public String getCreateTableSql() {
        // _id is unique on its own, so the UNIQUE pair does not stop two rows sharing an apId; the
        // delete at the start of insert is what keeps one row per apId.
        return "CREATE TABLE IF NOT EXISTS " + DB_TABLE + " ("
                + "_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                + PRIMARY_KEY + " TEXT NOT NULL, "
                + WIFI_SSID + " TEXT NOT NULL, "
                + WIFI_BSSID + " TEXT NOT NULL, "
                + EXPIRATION + " INT8 NOT NULL, "
                + BYTE_ARRAY + " BLOB NOT NULL, "
                + FORMAT_VERSION + " INTEGER NOT NULL, "
                + " UNIQUE ( _id, " + PRIMARY_KEY + ") )";
    }

    @Override
    public String getTableName() {
        return DB_TABLE;
    }
}
