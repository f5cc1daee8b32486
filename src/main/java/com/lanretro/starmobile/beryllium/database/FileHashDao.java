/*
 * Static helpers that read and write rows of the FileHash SQLite table through a given database
 * handle. Each row maps a short hash plus a modification time to a full-file hash, a package name
 * and a signer hash. Rows are looked up by that pair, by signer, or by package and signer. Most
 * helpers catch SQLException, log it and return -1, 0, null or an empty list, so callers see a
 * failure only as a missing or zero result.
 */
package com.lanretro.starmobile.beryllium.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.lanretro.starmobile.beryllium.db.model.HexReputationEntry;
import com.lanretro.starmobile.common.Logxx;
import com.lanretro.starmobile.common.io.StreamUtils;
import com.lanretro.starmobile.common.utils.CommonUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class FileHashDao {

    /**
     * The row count at which truncateIfLarge empties the table.
     */
    private static final int TABLE_MAX_ROW = 500;

    public static long insertFileHash(SQLiteDatabase database, HexReputationEntry hashEntry) {
        try {
            // Returns the new row ID. The Android insert method itself also returns -1 on failure,
            // and a clash on the unique pair of sfSha2 and lastModifiedTime is one such case.
            return database.insert("FileHash", null, toContentValues(hashEntry));
        } catch (SQLException e) {
            Logxx.e("Beryllium database error.", e);
            return -1;
        }
    }

    /**
     * Field and column names differ: expiration fills lastModifiedTime, the reputation hex fills
     * fullFileSha2, signatureHex fills packageName and the detail hex fills signerKeySha2.
     * queryFileHash reads them back along the same mapping.
     */
    public static ContentValues toContentValues(HexReputationEntry hashEntry) {
        ContentValues contentValues = new ContentValues();
        contentValues.put("sfSha2", hashEntry.getSha2());
        contentValues.put("lastModifiedTime", hashEntry.expiration);
        contentValues.put("fullFileSha2", hashEntry.getReputationHex());
        contentValues.put("packageName", hashEntry.signatureHex);
        contentValues.put("signerKeySha2", hashEntry.getDetailHex());
        return contentValues;
    }

    public static HexReputationEntry queryFileHash(SQLiteDatabase database, byte[] sfSha2, long lastModifiedTime) {
        // The hash is hex-encoded into the SQL text and the time is appended as a number. The
        // column's NOCASE collation makes the case of the hex irrelevant.
        String selection = "sfSha2 = '" + CommonUtils.bytes2Hex(sfSha2) + "' AND "
                + "lastModifiedTime = " + lastModifiedTime;
        if (database == null) {
            return null;
        }
        Cursor cursor = null;
        try {
            cursor = database.rawQuery("SELECT * FROM FileHash WHERE " + selection, null);
            // The table is unique on sfSha2 plus lastModifiedTime, so at most one row can match
            // and only the first is read.
            if (cursor != null && cursor.moveToFirst()) {
                HexReputationEntry hashEntry = new HexReputationEntry();
                int index = cursor.getColumnIndex("sfSha2");
                // Each column is read only if present, leaving the entry's default for any column
                // that is missing.
                if (index != -1) {
                    hashEntry.setSha2(cursor.getString(index));
                }

                index = cursor.getColumnIndex("fullFileSha2");
                if (index != -1) {
                    hashEntry.setReputationHex(cursor.getString(index));
                }

                index = cursor.getColumnIndex("packageName");
                if (index != -1) {
                    hashEntry.signatureHex = cursor.getString(index);
                }

                index = cursor.getColumnIndex("signerKeySha2");
                if (index != -1) {
                    hashEntry.setDetailHex(cursor.getString(index));
                }

                index = cursor.getColumnIndex("lastModifiedTime");
                if (index != -1) {
                    hashEntry.expiration = cursor.getLong(index);
                }
                return hashEntry;
            }
        } catch (SQLException e) {
            Logxx.e("Beryllium database error.", e);
        } finally {
            StreamUtils.closeQuietly(cursor);
        }
        // Reached on a null database, when no row matches, or after a logged SQL error.
        return null;
    }

    /**
     * Does not close the cursor; callers close it in their finally blocks. Returns an empty list
     * for a null cursor or when the fullFileSha2 column is absent. Otherwise it returns one string
     * per row, duplicates included.
     */
    public static List<String> readFullFileSha2s(Cursor cursor) {
        List<String> fileHashes = new ArrayList<>();
        if (cursor == null) {
            return fileHashes;
        }
        int index = cursor.getColumnIndex("fullFileSha2");
        if (index == -1) {
            return fileHashes;
        }
        try {
            if (cursor.moveToFirst()) {
                do {
                    fileHashes.add(cursor.getString(index));
                } while (cursor.moveToNext());
            }
        } catch (SQLException e) {
            throw e;
        }
        return fileHashes;
    }

    public static List<String> queryBySigner(SQLiteDatabase database, String signerKeySha2) {
        String selection = "signerKeySha2 = ?";
        if (database == null) {
            return Collections.emptyList();
        }
        Cursor cursor = null;
        try {
            // String.valueOf turns a null signer into the text "null", so that text is what gets
            // compared and it never matches SQL NULL.
            cursor = database.rawQuery("SELECT * FROM FileHash WHERE " + selection,
                    new String[] { String.valueOf(signerKeySha2) });
            return readFullFileSha2s(cursor);
        } catch (SQLException e) {
            Logxx.e("Beryllium database error.", e);
        } finally {
            StreamUtils.closeQuietly(cursor);
        }
        // Returned after a logged error. Collections.emptyList is immutable, so callers cannot add
        // to it.
        return Collections.emptyList();
    }

    public static List<String> queryByPackageAndSigner(SQLiteDatabase database, String packageName,
            String signerKeySha2) {
        // Both values are bound as parameters, and a null is turned into the text "null" as in
        // queryBySigner.
        String selection = "packageName = ? AND signerKeySha2 = ?";
        Cursor cursor = null;
        try {
            cursor = database.rawQuery("SELECT * FROM FileHash WHERE " + selection,
                    new String[] { String.valueOf(packageName), String.valueOf(signerKeySha2) });
            return readFullFileSha2s(cursor);
        } catch (SQLException e) {
            Logxx.e("Beryllium database error.", e);
        } finally {
            StreamUtils.closeQuietly(cursor);
        }
        return Collections.emptyList();
    }

    /**
     * Empties the table once its row count reaches {@link #TABLE_MAX_ROW}.
     * @param database database instance
     */
    public static void truncateIfLarge(SQLiteDatabase database) {
        try {
            long count = database.compileStatement("SELECT COUNT(*) FROM FileHash;")
                    .simpleQueryForLong();
            // For example, 499 rows are kept, while 500 or more cause every row to be deleted, not
            // just the oldest. Errors are logged and never thrown.
            if (count >= TABLE_MAX_ROW) {
                Logxx.i("Signature table row count %d is above threshold. Truncating table.", count);
                database.delete("FileHash", null, null);
            } else {
                Logxx.d("Signature table row count %d is below threshold.", count);
            }
        } catch (Exception e) {
            Logxx.e("Exception while defragmenting reputation table", e);
        }
    }

    public static int updateFileHash(SQLiteDatabase database, HexReputationEntry hashEntry) {
        try {
            // Matches on the entry's own sfSha2 and expiration, so only the other three columns
            // can change. Returns the number of rows updated, or 0 on error.
            String whereClause = "sfSha2 = ? AND lastModifiedTime = ?";
            String[] whereArgs = { hashEntry.getSha2(), Long.toString(hashEntry.expiration) };
            return database.update("FileHash", toContentValues(hashEntry), whereClause, whereArgs);
        } catch (SQLException e) {
            Logxx.e("Beryllium database error.", e);
        }
        return 0;
    }

    public static int deleteFileHash(SQLiteDatabase database, HexReputationEntry hashEntry) {
        try {
            // Matches on sfSha2 alone, so rows for every lastModifiedTime of that hash are
            // removed. Returns the count deleted.
            return database.delete("FileHash", "sfSha2 = ?",
                    new String[] { hashEntry.getSha2() });
        } catch (SQLException e) {
            Logxx.e("Beryllium database error.", e);
        }
        return 0;
    }
}
