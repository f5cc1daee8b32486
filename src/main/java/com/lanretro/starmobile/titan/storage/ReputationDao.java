/*
 * Reads, writes and purges cached reputation rows in the TitanReputation table of a
 * caller-supplied open database. Every method catches and logs its own exceptions. Callers
 * therefore get null from a failed lookup, and a failed save or cleanup returns normally. A row
 * stops being returned by findReputation once its expirationTime is not in the future, and
 * cleanupExpired later deletes it.
 */
package com.lanretro.starmobile.titan.storage;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.lanretro.starmobile.common.Logxx;
import com.lanretro.starmobile.titan.storage.model.ReputationRecord;

/**
 * Repository implementation to query / update existing cached reputation under
 * the TitanReputation table.
 */
public final class ReputationDao {

    /**
     * Matches the hash with LIKE, needs an expiration after now and a formatVersion at least the
     * requested one, and returns null on no match or any error.
     */
    public static ReputationRecord findReputation(SQLiteDatabase db, String fileSha2, String formatVersion) {
        String whereClause = "fileSha2 like ? AND expirationTime > ? AND formatVersion >= ?";
        Cursor cursor = null;
        try {
            // Null columns selects all columns, so the indexes 0 to 3 read below depend on the
            // column order in TitanDbHelper.onCreate; the limit "1" yields at most one row.
            cursor = db.query(
                    "TitanReputation",
                    null,
                    whereClause,
                    new String[]{fileSha2, Long.toString(System.currentTimeMillis()), formatVersion},
                    null, null, null, "1");
            if (cursor != null && cursor.moveToFirst()) {
                ReputationRecord reputation = new ReputationRecord();
                reputation.fileSha2 = cursor.getString(0);
                reputation.expirationTime = cursor.getLong(1);
                reputation.formatVersion = cursor.getInt(2);
                reputation.reputationPayload = cursor.getBlob(3);
                Logxx.d("Cached reputation found for %s, Reputation: %s", fileSha2, reputation);
                return reputation;
            }
        } catch (Exception e) {
            Logxx.e("Exception while getting cached reputation.", e);
        } finally {
            // Runs on the return path as well, so the cursor is closed whether a record, null or
            // an exception results.
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }

    public static void cleanupExpired(final SQLiteDatabase db) {
        try {
            // A row expiring exactly now is kept here, though findReputation's strict greater-than
            // already hides it.
            String whereClause = "expirationTime < ?";
            String[] whereArgs = {Long.toString(System.currentTimeMillis())};
            int cleaned = db.delete("TitanReputation", whereClause, whereArgs);
            Logxx.i("Cleaned up %d rows from reputation table.", cleaned);
        } catch (Exception e) {
            Logxx.e("Exception while defragmenting reputation table", e);
        }
    }

    public static void saveReputation(SQLiteDatabase db, ReputationRecord reputation) {
        try {
            ContentValues values = new ContentValues();
            values.put("fileSha2", reputation.fileSha2);
            values.put("expirationTime", reputation.expirationTime);
            values.put("formatVersion", reputation.formatVersion);
            values.put("reputationPayload", reputation.reputationPayload);
            // The key is declared ON CONFLICT REPLACE, so saving a hash already present, in any
            // letter case, overwrites that row instead of throwing.
            db.insertOrThrow("TitanReputation", null, values);
            Logxx.d("Successfully cached the reputation: %s", reputation);
        } catch (Exception e) {
            Logxx.e("Exception while inserting reputation information.", e);
        }
    }
}
