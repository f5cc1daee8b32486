/*
 * Provides static helpers for the SQLite FileReputation table, with rows addressed by the
 * fullFileSha2 column. Callers pass in an open SQLiteDatabase. insertEntry deletes any row with
 * the same hash before inserting, so each insert through it replaces the earlier row for that
 * hash. queryByHash maps the first matching row back into a ReputationEntry. Database errors are
 * logged and turned into fallback return values (null, -1 or 0) instead of being thrown. The one
 * exception is deleteByHash, which has no handler of its own.
 */
package com.lanretro.starmobile.beryllium.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.lanretro.starmobile.beryllium.db.model.ReputationEntry;
import com.lanretro.starmobile.common.Logxx;
import com.lanretro.starmobile.common.io.StreamUtils;

import java.util.List;

public final class ReputationDao
{
    /**
     * The keys must match the table's column names exactly, because insertEntry passes these
     * values straight to db.insert.
     */
    public static ContentValues toContentValues(ReputationEntry reputationEntry)
    {
        ContentValues contentValues = new ContentValues();
        contentValues.put("fullFileSha2", reputationEntry.getFullFileSha2());
        contentValues.put("expiration", reputationEntry.getExpiration());
        contentValues.put("reputation", reputationEntry.getReputation());
        contentValues.put("formatVersion", reputationEntry.getFormatVersion());
        return contentValues;
    }

    public static int deleteByHash(SQLiteDatabase db, String fullFileSha2)
    {
        // Returns the number of rows removed. An SQLException propagates to the caller, which is
        // why each public caller wraps this call.
        return db.delete("FileReputation", "fullFileSha2 = ?", new String[]{fullFileSha2});
    }

    public static ReputationEntry queryByHash(SQLiteDatabase db, String fullFileSha2)
    {
        String selectQuery = "SELECT  * FROM FileReputation WHERE fullFileSha2 = ?";

        Cursor cursor = null;
        try
        {
            // The hash is bound as an argument; a null hash is looked up as "null".
            cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(fullFileSha2)});
            // moveToFirst returns false when no row matches, which falls through to the null
            // return. If several rows match, only the first is read.
            if ((cursor != null) && (cursor.moveToFirst()))
            {
                ReputationEntry rep = new ReputationEntry();
                rep.setFullFileSha2(cursor.getString(cursor.getColumnIndex("fullFileSha2")));
                rep.setReputation(cursor.getBlob(cursor.getColumnIndex("reputation")));
                rep.setExpiration(cursor.getLong(cursor.getColumnIndex("expiration")));
                rep.setFormatVersion(cursor.getInt(cursor.getColumnIndex("formatVersion")));
                return rep;
            }
        }
        catch (SQLException e)
        {
            Logxx.e("Beryllium database error.", e, new Object[0]);
        }
        finally
        {
            // Runs on every path, including the early return of rep, so the cursor is always
            // released.
            StreamUtils.closeQuietly(cursor);
        }
        return null;
    }

    public static long insertEntry(SQLiteDatabase db, ReputationEntry reputationEntry)
    {
        try
        {
            // Deleting first makes the insert act as a replace for this hash. db.insert returns
            // the new row id, or -1 if the insert fails.
            deleteByHash(db, reputationEntry.getFullFileSha2());
            return db.insert("FileReputation", null,
                    toContentValues(reputationEntry));
        }
        catch (SQLException e)
        {
            Logxx.e("Beryllium database error.", e, new Object[0]);
        }
        return -1L;
    }

    public static int deleteEntry(SQLiteDatabase db, ReputationEntry reputationEntry)
    {
        try
        {
            return deleteByHash(db, reputationEntry.getFullFileSha2());
        }
        catch (SQLException e)
        {
            Logxx.e("Beryllium database error.", e, new Object[0]);
        }
        return 0;
    }

    public static int deleteHashes(SQLiteDatabase db, List<String> hashes)
    {
        try
        {
            int numRows = 0;
            // Sums the per-hash counts. If an exception occurs partway through, 0 is returned, but
            // the rows deleted before the failure stay deleted.
            for (String hash : hashes)
            {
                numRows += deleteByHash(db, hash);
            }
            return numRows;
        }
        catch (SQLException e)
        {
            Logxx.e("Beryllium database error.", e, new Object[0]);
        }
        return 0;
    }

    public static int deleteAll(SQLiteDatabase db)
    {
        try
        {
            return db.delete("FileReputation", null, null);
        }
        catch (SQLException e)
        {
            Logxx.e("Beryllium database error.", e, new Object[0]);
        }
        return 0;
    }

    public static void deleteExpired(SQLiteDatabase db)
    {
        try
        {
            // Uses a strict comparison, so a row whose expiration equals the current time in
            // milliseconds is kept. For example, with now = 2000, a row with expiration 1999 is
            // removed and one with 2000 stays.
            int numRows = db.delete("FileReputation", "expiration < ?",
                    new String[]{Long.toString(System.currentTimeMillis())});
            Logxx.i("Cleaned up %d rows from reputation table.", Integer.valueOf(numRows));
        }
        catch (Exception e)
        {
            // Catches any Exception, not only SQLException, so a failed cleanup never reaches the
            // caller.
            Logxx.e("Exception while defragmenting reputation table", e, new Object[0]);
        }
    }
}
