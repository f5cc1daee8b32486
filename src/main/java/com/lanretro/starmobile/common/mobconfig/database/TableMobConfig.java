/*
 * Stores MobConfigInfo records in the MobConfig SQLite table, one row per module name, as the
 * table executor for the shared database helper. Writing maps the record to column values and
 * packs the three boolean flags into the throttling column; reading unpacks the same bits. insert
 * first deletes any row with the same module name, so it acts as a replace. Most SQL errors are
 * logged and turned into null, 0 or -1 results rather than thrown.
 */
package com.lanretro.starmobile.common.mobconfig.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.lanretro.starmobile.common.Logxx;
import com.lanretro.starmobile.common.io.StreamUtils;
import com.lanretro.starmobile.common.shasta.IQueryInfo;
import com.lanretro.starmobile.common.shasta.database.BaseDbHelper;

public final class TableMobConfig implements BaseDbHelper.IDbExecutor<MobConfigInfo, String> {
    public static final String TABLE_NAME = "MobConfig";
    public static final String DATABASE_NAME = "MobConfig.db";
    public static final int DATABASE_VERSION = 2;


    /**
     * Flags are packed as bit 0 show result, bit 1 telemetry, bit 2 scan; for example, show result
     * and scan set with telemetry clear gives 0x01 | 0x04 = 5.
     */
    private ContentValues toContentValues(MobConfigInfo info) {
        ContentValues content = new ContentValues();
        content.put("moduleName", info.getModuleName());
        content.put("moduleStatus", info.getModuleStatus());
        content.put("extraDataVersion", info.getExtraDataVersion());
        content.put("extraDataBytes", info.getExtraDataBytes());
        content.put("expiration", info.getExpiration());
        // Bit 0: show result, bit 1: collect telemetry, bit 2: scan.
        int value = 0;
        value |= info.getShouldShowResult() ? 0x01 : 0x00;
        value |= (info.getShouldCollectTelemetry() ? 0x01 : 0x00) << 1;
        value |= (info.getShouldScan() ? 0x01 : 0x00) << 2;
        content.put("throttling", value);
        content.put("opsStatus", info.getOpsStatus());
        return content;
    }

    @Override
    public String getTableName() {
        return TABLE_NAME;
    }

    @Override
    public String getCreateTableSql() {
        // The NOCASE collation makes moduleName comparisons ignore case. UNIQUE on (_id,
        // moduleName) lets several rows share a module name because _id always differs, so insert
        // removes old rows itself.
        return "CREATE TABLE IF NOT EXISTS MobConfig (_id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                "moduleName TEXT NOT NULL COLLATE NOCASE, moduleStatus INTEGER NOT NULL, extraDataVersion INTEGER NOT NULL," +
                "expiration INT8 NOT NULL, extraDataBytes BLOB, throttling INTEGER NOT NULL, opsStatus TEXT, " +
                "UNIQUE ( _id, moduleName) );";
    }

    @Override
    public MobConfigInfo getByPrimaryKey(SQLiteDatabase db, String moduleName) {
        String sql = "SELECT * FROM " + TABLE_NAME + " WHERE moduleName = ?";
        Logxx.d("   query: %s", sql);
        Cursor cur = null;
        try {
            // String.valueOf turns a null module name into the text "null", so the query then
            // looks for that literal name.
            cur = db.rawQuery(sql, new String[]{String.valueOf(moduleName)});

            // Only the first matching row is read; no row, a null cursor or a caught error all
            // fall through to return null.
            if (cur != null && cur.moveToFirst()) {
                MobConfigInfo info = new MobConfigInfo();
                info.setModuleName(cur.getString(cur.getColumnIndex("moduleName")));
                info.setModuleStatus(cur.getInt(cur.getColumnIndex("moduleStatus")));
                info.setExtraDataVersion(cur.getInt(cur.getColumnIndex("extraDataVersion")));
                info.setExtraDataBytes(cur.getBlob(cur.getColumnIndex("extraDataBytes")));
                info.setExpiration(cur.getLong(cur.getColumnIndex("expiration")));
                // Reverses the packing in toContentValues; for example, a flag of 6 yields show
                // result false, telemetry true and scan true.
                int flag = cur.getInt(cur.getColumnIndex("throttling"));
                boolean visible = ((flag & 0x01) != 0);
                info.setShouldShowResult(visible);
                boolean telemetry = ((flag & 0x02) != 0);
                info.setShouldCollectTelemetry(telemetry);
                boolean scan = ((flag & 0x04) != 0);
                info.setShouldScan(scan);
                info.setOpsStatus(cur.getString(cur.getColumnIndex("opsStatus")));
                Logxx.i("MobConfig query db: " + info.getModuleName() + "," + info.getShouldShowResult() + ","
                        + info.getShouldCollectTelemetry() + "," + info.getShouldScan());
                return info;
            }
        } catch (SQLException e) {
            Logxx.e("MobConfig has an error.", e);
        } catch (IllegalStateException i) {
            Logxx.e("MobConfig has an error.", i);
        } finally {
            // Runs on every path, so the cursor is closed whether a record was returned or not.
            StreamUtils.closeQuietly(cur);
        }

        return null;
    }

    @Override
    public int deleteByPrimaryKey(SQLiteDatabase db, String moduleName) {
        // SQLException is not caught here; delete catches it, while direct callers receive it.
        return db.delete(TABLE_NAME, "moduleName = ?", new String[]{moduleName});
    }

    @Override
    public int deleteAllRecords(SQLiteDatabase db) {
        int count = 0;
        try {
            // A null where clause deletes every row; the count stays 0 if the delete throws.
            count = db.delete(TABLE_NAME, null, null);
        } catch (SQLException se) {
            Logxx.e("MobConfig has an error.", se);
        }
        return count;
    }

    @Override
    public void defragmentDatabase(SQLiteDatabase db) {
    }


    @Override
    public MobConfigInfo getByQueryInfo(SQLiteDatabase db, IQueryInfo queryInfo) {
        // Takes the module name from property index 1 of the query info; a value there that is not
        // a String fails the cast.
        return getByPrimaryKey(db, (String) queryInfo.get(1));
    }

    @Override
    public long insert(SQLiteDatabase db, MobConfigInfo info) {
        long id = -1;
        try {
            // Removing the existing row for this module first makes insert replace rather than add
            // a second row with the same name.
            delete(db, info);
            // Returns the new row id; -1 means the insert failed, whether it was reported by
            // SQLite or caught below.
            id = db.insert(TABLE_NAME, null, toContentValues(info));
        } catch (SQLException se) {
            Logxx.e("MobConfig has an error.", se);
        }
        return id;
    }

    @Override
    public int delete(SQLiteDatabase db, MobConfigInfo info) {
        try {
            // Deletes every row whose moduleName matches, and returns how many were removed, or 0
            // on a logged SQL error.
            return deleteByPrimaryKey(db, info.getModuleName());
        } catch (SQLException e) {
            Logxx.e("MobConfig has an error.", e);
            return 0;
        }
    }
}
