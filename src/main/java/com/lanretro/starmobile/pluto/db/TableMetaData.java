/*
 * Maps MetaData records to rows of the MetaData table, keyed by defType, through the IDbExecutor
 * interface used by PlutoDbHelper. insert deletes any rows of the same type and then writes a new
 * one, so each type normally has one row. getByPrimaryKey and getByQueryInfo read the first
 * matching row back into a MetaData. Failures in reads, inserts, deletes by record and full clears
 * are logged and mapped to null, -1 or 0.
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

public final class TableMetaData implements BaseDbHelper.IDbExecutor<MetaData, String> {
    /**
     * These are the same name and version as PlutoDbHelper's constants; the helper's own values
     * are the ones passed to SQLiteOpenHelper.
     */
    public static final String DATABASE_NAME = "mobdef.db";
    public static final int DATABASE_VERSION = 2;
    public static final String TABLE_NAME = "MetaData";
    public static final String COL_ID = "_id";
    public static final String COL_DEF_TYPE = "defType";
    public static final String COL_DEF_VERSION = "defVersion";
    public static final String COL_DEF_REVISION = "def_revision";
    public static final String COL_TIMESTAMP = "timestamp";
    public static final String COL_TOTAL_SIZE = "totalSize";
    public static final String COL_NUM_OF_CHUNKS = "num_of_chunks";
    public static final String COL_CHUNK_SIZE = "chunk_size";
    public static final String COL_DEF_HASH = "def_hash";
    /**
     * defType uses NOCASE, so deleting or querying "abc" also matches a stored "ABC". Every data
     * column is NOT NULL, so a MetaData with a null type, version or hash can't be stored.
     */
    public static final String CREATE_TABLE_SQL = "CREATE TABLE IF NOT EXISTS " + TableMetaData.TABLE_NAME
            + " (" + TableMetaData.COL_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
            + TableMetaData.COL_DEF_TYPE + " TEXT NOT NULL COLLATE NOCASE, "
            + TableMetaData.COL_DEF_VERSION + " TEXT NOT NULL, "
            + TableMetaData.COL_DEF_REVISION + " INT8 NOT NULL, "
            + TableMetaData.COL_TIMESTAMP + " INT8 NOT NULL,"
            + TableMetaData.COL_TOTAL_SIZE + " INT8 NOT NULL, "
            + TableMetaData.COL_NUM_OF_CHUNKS + " INT4 NOT NULL, "
            + TableMetaData.COL_CHUNK_SIZE + " INT8 NOT NULL, "
            + TableMetaData.COL_DEF_HASH + " BLOB NOT NULL, "
            + "UNIQUE ( " + TableMetaData.COL_ID + ", " + TableMetaData.COL_DEF_TYPE + ") );";

    @Override
    public String getTableName() {
        return TableMetaData.TABLE_NAME;
    }

    @Override
    public String getCreateTableSql() {
        return CREATE_TABLE_SQL;
    }

    @Override
    public MetaData getByQueryInfo(SQLiteDatabase db, IQueryInfo info) {
        // The query info must carry the type as a String under key 2. Any other type there throws
        // ClassCastException, which is not caught.
        String defType = (String) info.get(2);
        return getByPrimaryKey(db, defType);
    }

    @Override
    public MetaData getByPrimaryKey(SQLiteDatabase db, String primaryKey) {
        final String sql = "SELECT * FROM " + TableMetaData.TABLE_NAME + " WHERE " +
                TableMetaData.COL_DEF_TYPE + " = ?";
        Logxx.d("   query: %s", sql);
        Cursor cursor = null;
        try {
            // A null key is bound as the text "null" so the query still runs
            cursor = db.rawQuery(sql, new String[]{String.valueOf(primaryKey)});
            // Only the first matching row is read. No match, or a logged SQLException or
            // IllegalStateException, returns null after the cursor is closed.
            if (cursor != null && cursor.moveToFirst()) {
                MetaData metaData = new MetaData();
                metaData.setDefType(cursor.getString(cursor.getColumnIndex(COL_DEF_TYPE)));
                metaData.setNumOfChunks(cursor.getInt(cursor.getColumnIndex(COL_NUM_OF_CHUNKS)));
                metaData.setChunkSize(cursor.getInt(cursor.getColumnIndex(COL_CHUNK_SIZE)));
                metaData.setDefVersion(cursor.getString(cursor.getColumnIndex(COL_DEF_VERSION)));
                metaData.setTimestamp(cursor.getLong(cursor.getColumnIndex(COL_TIMESTAMP)));
                metaData.setTotalSize(cursor.getLong(cursor.getColumnIndex(COL_TOTAL_SIZE)));
                metaData.setDefHash(cursor.getBlob(cursor.getColumnIndex(COL_DEF_HASH)));
                metaData.setDefRevision(cursor.getLong(cursor.getColumnIndex(COL_DEF_REVISION)));

                Logxx.i("PlutoImpl query db: " + metaData.getDefType() + "," + metaData.getDefRevision());

                return metaData;
            }
        } catch (final SQLException e) {
            Logxx.e("MetaData has an error.", e);
        } catch (final IllegalStateException e) {
            Logxx.e("MetaData has an error.", e);
        } finally {
            StreamUtils.closeQuietly(cursor);
        }

        return null;
    }

    @Override
    public long insert(SQLiteDatabase db, MetaData metaData) {
        try {
            // Deleting first means the replace below never collides with an old row of this type.
            // For example, storing "abc" when "ABC" exists leaves one row, "abc", with a new _id.
            delete(db, metaData);
            final ContentValues values = toContentValues(metaData);
            // replaceOrThrow throws on failure, such as a NOT NULL violation, and the catch below
            // turns that into -1. On success it returns the new row id.
            long rowId = db.replaceOrThrow(TableMetaData.TABLE_NAME, null, values);
            return rowId;
        } catch (final SQLException e) {
            Logxx.e("MetaData has an error.", e);
            return -1;
        }
    }

    @Override
    public int delete(SQLiteDatabase db, MetaData metaData) {
        try {
            return deleteByPrimaryKey(db, metaData.getDefType());
        } catch (final SQLException e) {
            Logxx.e("MetaData has an error.", e);
            return 0;
        }
    }

    @Override
    public int deleteByPrimaryKey(SQLiteDatabase db, String primaryKey) {
        final String whereClause = TableMetaData.COL_DEF_TYPE + " = ?";
        // This is not wrapped in a try, so an SQLException reaches the caller unless it comes
        // through delete.
        final String[] whereArgs = {primaryKey};

        return db.delete(TableMetaData.TABLE_NAME, whereClause, whereArgs);
    }

    @Override
    public int deleteAllRecords(SQLiteDatabase db) {
        try {
            // A null where clause removes every row, and the call returns how many were deleted.
            return db.delete(TableMetaData.TABLE_NAME, null, null);
        } catch (final SQLException e) {
            Logxx.e("MetaData has an error.", e);
            return 0;
        }
    }

    @Override
    public void defragmentDatabase(SQLiteDatabase db) {

    }

    /**
     * Convert a MetaData object into a ContentValues.
     */
    private ContentValues toContentValues(MetaData metaData) {
        // _id is not set, so each written row gets a fresh autoincrement id; all eight other
        // columns are filled.
        ContentValues values = new ContentValues();
        values.put(TableMetaData.COL_DEF_TYPE, metaData.getDefType());
        values.put(TableMetaData.COL_CHUNK_SIZE, metaData.getChunkSize());
        values.put(TableMetaData.COL_DEF_VERSION, metaData.getDefVersion());
        values.put(TableMetaData.COL_NUM_OF_CHUNKS, metaData.getNumOfChunks());
        values.put(TableMetaData.COL_TIMESTAMP, metaData.getTimestamp());
        values.put(TableMetaData.COL_TOTAL_SIZE, metaData.getTotalSize());
        values.put(TableMetaData.COL_DEF_HASH, metaData.getDefHash());
        values.put(TableMetaData.COL_DEF_REVISION, metaData.getDefRevision());

        return values;
    }

}
