/*
 * Reads and writes cached per-file metadata rows in the fileMetaData SQLite table through static
 * helpers that each take an open database. Rows are written one at a time and read back in bulk as
 * a map keyed by path, optionally filtered to a list of paths. Read, clear and count failures are
 * logged and turned into a null map or a -1 count, while insert failures reach the caller.
 */
package com.lanretro.starmobile.dendrite.cache.sqlite;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.lanretro.starmobile.common.Logxx;
import com.lanretro.starmobile.dendrite.ostamper.database.model.FileMetaData;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class FileMetaDataCache {

    public static Map<String, FileMetaData> loadFileMetaData(SQLiteDatabase db, List<String> paths) throws Exception {
        Map<String, FileMetaData> metaDataMap = new HashMap<>();
        Cursor c = null;
        try {
            if(paths != null && paths.size() > 0) {
                // One placeholder is built per path, so three paths give "path IN (?,?,?)" with
                // the paths bound as arguments; a null or empty list reads every row instead.
                c = db.query("fileMetaData", null, "path IN (" + TextUtils.join(",", Collections.nCopies(paths.size(), "?")) + ")",
                        paths.toArray(new String[0]), null, null, null);
            }else{
                c = db.query("fileMetaData", null, null,
                        null, null, null, null);
            }

            while (c != null && c.moveToNext()) {
                FileMetaData fileMetaData = new FileMetaData();
                // Columns are read by position, so this mapping (0 path, 1 name, 2 last modified,
                // 3 to 5 permission flags, 6 size, 7 md5, 8 timestamp) must match the table's
                // column order.
                fileMetaData.name = c.getString(1);
                fileMetaData.path = c.getString(0);
                fileMetaData.lastModified = c.getLong(2);
                // Flags are stored as integers, so any positive value reads as true.
                fileMetaData.readable = c.getInt(3) > 0;
                fileMetaData.writable = c.getInt(4) > 0;
                fileMetaData.executable = c.getInt(5) > 0;
                fileMetaData.size = c.getLong(6);
                fileMetaData.md5 = c.getString(7);
                fileMetaData.timestamp = c.getLong(8);
                Logxx.d("Fetch Cached fileMetaData %s, metaData: %s", fileMetaData.path, fileMetaData);
                // Keyed by path, so if two rows share a path the later one wins.
                metaDataMap.put(fileMetaData.path, fileMetaData);
            }
        } catch (Exception e) {
            Logxx.e("Exception while getting cached signature.", e);
            // Any failure yields null rather than a partial or empty map, so callers must check
            // for null.
            return null;
        } finally {
            if (c != null) {
                c.close();
            }
        }
        return metaDataMap;
    }

    public static void clearFileMetaData(SQLiteDatabase db) {
        try {
            db.delete("fileMetaData", null, null);
        } catch (Exception e) {
            Logxx.e("Exception while clearing fileMetaData table", e);
        }
    }

    public static void insertFileMetaData(SQLiteDatabase db, FileMetaData fileMetaData) {
        ContentValues contentValues = new ContentValues();
        contentValues.put("name", fileMetaData.name);
        contentValues.put("path", fileMetaData.path);
        contentValues.put("last_modified", fileMetaData.lastModified);
        contentValues.put("readable", fileMetaData.readable);
        contentValues.put("writable", fileMetaData.writable);
        contentValues.put("executable", fileMetaData.executable);
        contentValues.put("size", fileMetaData.size);
        contentValues.put("md5", fileMetaData.md5);
        contentValues.put("timestamp", fileMetaData.timestamp);
        // insertOrThrow raises an SQLException on a failed insert, and it is not caught here.
        db.insertOrThrow("fileMetaData", null, contentValues);
        Logxx.d("Successfully cached the fileMetaData: %s", fileMetaData);
    }

    public static long countFileMetaData(SQLiteDatabase db) {
        // Stays -1 when the count query fails, so callers can tell an error from an empty table.
        long c = -1;
        try {
            c = db.compileStatement("select count(*) from fileMetaData;")
                    .simpleQueryForLong();
        } catch (Exception e) {
            Logxx.e("Exception while count fileMetaData table", e);
        }
        return c;
    }
}
