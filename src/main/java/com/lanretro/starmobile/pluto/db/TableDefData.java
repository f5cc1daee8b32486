/*
 * Maps DefData chunks to rows of the DefData table, keyed by chunkId, through the IDbExecutor
 * interface. insert first deletes any rows with the same chunkId and then adds a new one, so each
 * chunkId normally has a single row; getByPrimaryKey reads the first matching row back into a
 * DefData. Apart from deleteByPrimaryKey, the read and write methods log SQLException and return
 * null, 0 or -1 instead of throwing.
 */
package com.lanretro.starmobile.pluto.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.lanretro.starmobile.common.Logxx;
import com.lanretro.starmobile.common.io.StreamUtils;
import com.lanretro.starmobile.common.shasta.IQueryInfo;
import com.lanretro.starmobile.common.shasta.database.BaseDbHelper;

public final class TableDefData implements BaseDbHelper.IDbExecutor<DefData, String> {

    public static final String TABLE_NAME = "DefData";
    public static final String COL_ID = "_id";
    public static final String COL_CHUNK_ID = "chunkId";
    public static final String COL_CHUNK_INDEX = "chunkIndex";
    public static final String COL_DATA = "data";

    /**
     * chunkId is compared case-insensitively, so "Abc" and "abc" name the same chunk. The UNIQUE
     * pair includes the autoincrement _id, so the schema itself does not stop two rows sharing a
     * chunkId; that is why insert deletes first.
     */
    public static final String CREATE_TABLE_SQL = "CREATE TABLE IF NOT EXISTS " + TableDefData.TABLE_NAME
            + " (" + TableDefData.COL_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
            + TableDefData.COL_CHUNK_ID + " TEXT NOT NULL COLLATE NOCASE, "
            + TableDefData.COL_CHUNK_INDEX + " INTEGER NOT NULL, "
            + TableDefData.COL_DATA + " BLOB NOT NULL, "
            + "UNIQUE ( " + TableDefData.COL_ID + ", " + TableDefData.COL_CHUNK_ID + ") );";

    @Override
    public String getTableName() {
        return TableDefData.TABLE_NAME;
    }

    @Override
    public String getCreateTableSql() {
        return CREATE_TABLE_SQL;
    }

    @Override
    public DefData getByQueryInfo(SQLiteDatabase db, IQueryInfo info) {
        // Always returns null; lookups go through getByPrimaryKey instead.
        return null;
    }

    @Override
    public DefData getByPrimaryKey(SQLiteDatabase db, String primaryKey) {
        final String sql = "SELECT * FROM " + TableDefData.TABLE_NAME + " WHERE " +
                TableDefData.COL_CHUNK_ID + " = ?";
        Logxx.d("   query: %s", sql);
        Cursor cursor = null;
        try {
            // A null key is bound as the text "null" so the query still runs
            cursor = db.rawQuery(sql, new String[]{String.valueOf(primaryKey)});
            // Only the first matching row is used. An empty result falls through to return null,
            // as do logged errors, after the cursor is closed in finally.
            if (cursor != null && cursor.moveToFirst()) {
                DefData defData = new DefData();
                defData.setChunkId(cursor.getString(cursor.getColumnIndex(COL_CHUNK_ID)));
                defData.setChunkIndex(cursor.getInt(cursor.getColumnIndex(COL_CHUNK_INDEX)));
                defData.setData(cursor.getBlob(cursor.getColumnIndex(COL_DATA)));

                Logxx.i("PlutoImpl query db: " + defData.getChunkId() + "," + defData.getChunkIndex());

                return defData;
            }
        } catch (final SQLException e) {
            Logxx.e("DefData has an error.", e);
        } catch (final IllegalStateException e) {
            Logxx.e("DefData has an error.", e);
        } finally {
            StreamUtils.closeQuietly(cursor);
        }

        return null;
    }

    @Override
    public long insert(SQLiteDatabase db, DefData defData) {
        try {
            // Removes earlier rows for this chunkId so the new row takes their place. A delete
            // failure is logged inside delete, and the insert still runs.
            delete(db, defData);
            final ContentValues values = toContentValues(defData);
            // db.insert returns the new row id, or -1 when the row can't be written, for example
            // when a null data array breaks the NOT NULL constraint.
            long rowId = db.insert(TableDefData.TABLE_NAME, null, values);
            return rowId;
        } catch (final SQLException e) {
            Logxx.e("DefData has an error.", e);
            return -1;
        }
    }

    @Override
    public int delete(SQLiteDatabase db, DefData defData) {
        try {
            return deleteByPrimaryKey(db, defData.getChunkId());
        } catch (final SQLException e) {
            Logxx.e("DefData has an error.", e);
            return 0;
        }
    }

    @Override
    public int deleteByPrimaryKey(SQLiteDatabase db, String primaryKey) {
        final String whereClause = TableDefData.COL_CHUNK_ID + " = ?";
        // SQLException is not caught here, so callers other than delete see it.
        final String[] whereArgs = {primaryKey};

        return db.delete(TableDefData.TABLE_NAME, whereClause, whereArgs);
    }

    @Override
    public int deleteAllRecords(SQLiteDatabase db) {
        try {
            // A null where clause deletes every row, and the return value is the number of rows
            // removed.
            return db.delete(TableDefData.TABLE_NAME, null, null);
        } catch (final SQLException e) {
            Logxx.e("DefData has an error.", e);
            return 0;
        }
    }

    @Override
    public void defragmentDatabase(SQLiteDatabase db) {

    }

    /**
     * Convert a DefData object into a ContentValues.
     */
    private ContentValues toContentValues(DefData defData) {
        // _id is left out so SQLite assigns the next autoincrement value.
        ContentValues values = new ContentValues();
        values.put(TableDefData.COL_CHUNK_ID, defData.getChunkId());
        values.put(TableDefData.COL_CHUNK_INDEX, defData.getChunkIndex());
        values.put(TableDefData.COL_DATA, defData.getData());

        return values;
    }
}
