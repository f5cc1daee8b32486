/*
 * Caches per-file signature blobs in the TitanSignature table of a caller-supplied open database.
 * Records are looked up by hash, expiry and minimum format version. They are inserted with
 * replace-on-conflict semantics, and the table is capped by wiping it entirely once it grows
 * large. Every method catches and logs its own exceptions, so failures surface only as a null
 * lookup or a silent no-op.
 */
package com.lanretro.starmobile.titan.storage;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.lanretro.starmobile.common.Logxx;
import com.lanretro.starmobile.titan.storage.model.SignatureRecord;

/**
 * Repository implementation to query / update existing cached signature records
 * under the TitanSignature table.
 */
public final class SignatureDao {

    /**
     * Returns the first row whose hash matches under LIKE, whose expirationTime is later than now
     * and whose formatVersion is at least the requested one. formatVersion is bound as a string
     * argument. Returns null when nothing matches or the query fails.
     */
    public static SignatureRecord findSignature(SQLiteDatabase db, String fileSha2, String formatVersion) {
        String whereClause = "fileSha2 like ? AND expirationTime > ? AND formatVersion >= ?";
        Cursor cursor = null;
        try {
            // All columns are selected, so indexes 0 to 5 below follow the TitanSignature column
            // order declared in TitanDbHelper.onCreate.
            cursor = db.query("TitanSignature",
                    null, whereClause, new String[]{
                            fileSha2,
                            Long.toString(System.currentTimeMillis()),
                            formatVersion
                    },
                    null, null, null, "1");
            if (cursor != null && cursor.moveToFirst()) {
                SignatureRecord signature = new SignatureRecord();
                signature.fileSha2 = cursor.getString(0);
                signature.expirationTime = cursor.getLong(1);
                signature.formatVersion = cursor.getInt(2);
                signature.methodSignature = cursor.getBlob(3);
                signature.manifestSignature = cursor.getBlob(4);
                signature.resourceSignature = cursor.getBlob(5);
                Logxx.d("Cached signature found for %s, Signature: %s", fileSha2, signature);
                return signature;
            }
        } catch (Exception e) {
            Logxx.e("Exception while getting cached signature.", e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }

    /**
     * The cap clears the whole table rather than old rows alone: 499 rows are kept untouched,
     * while 500 or more are all deleted.
     */
    public static void truncateIfLarge(final SQLiteDatabase db) {
        try {
            String selectCountSql = "SELECT COUNT(*) FROM TitanSignature;";
            long rowCount = db.compileStatement(selectCountSql).simpleQueryForLong();
            if (rowCount >= 500) {
                Logxx.i("Signature table row count %d is above threshold. Truncating table.", rowCount);
                try {
                    // A null where clause deletes every row in the table.
                    db.delete("TitanSignature", null, null);
                } catch (Exception e) {
                    // The rethrown exception reaches the outer catch, so it is logged there and
                    // never leaves this method.
                    throw e;
                }
            } else {
                Logxx.d("Signature table row count %d is below threshold.", rowCount);
            }
        } catch (Exception e) {
            Logxx.e("Exception while defragmenting reputation table", e);
        }
    }

    public static void saveSignature(SQLiteDatabase db, SignatureRecord signature) {
        try {
            ContentValues values = new ContentValues();
            values.put("fileSha2", signature.fileSha2);
            values.put("expirationTime", signature.expirationTime);
            values.put("formatVersion", signature.formatVersion);
            values.put("methodSignature", signature.methodSignature);
            values.put("manifestSignature", signature.manifestSignature);
            values.put("resourceSignature", signature.resourceSignature);
            // Because fileSha2 is declared ON CONFLICT REPLACE, saving an existing hash,
            // case-insensitively, replaces the stored signatures.
            db.insertOrThrow("TitanSignature", null, values);
            Logxx.d("Successfully cached the signature: %s", signature);
        } catch (Exception e) {
            // The record is passed after the exception as the format argument for the message.
            Logxx.e("Exception while inserting signature: %s.", e, signature);
        }
    }
}
