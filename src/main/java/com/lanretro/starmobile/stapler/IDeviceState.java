package com.lanretro.starmobile.stapler;

import android.content.ContentValues;
import android.database.Cursor;

/**
 * Device state store of the stapler: job identifiers and the result tables the classifiers write.
 */
public interface IDeviceState {

    void beginTransaction();

    void setTransactionSuccessful();

    void endTransaction();

    long createJobIdentifier(String jobType, String jobKey, String keyType);

    long getJobIdentifier(String jobType, String jobKey, String keyType);

    long getOrCreateJobIdentifier(String jobType, String jobKey, String keyType);

    int deleteJobIdentifier(String jobType, String jobKey, String keyType);

    long insert(String tableName, String nullColumnHack, ContentValues values);

    int update(String table, ContentValues values, String whereClause, String[] whereArgs);

    int delete(String tableName, String whereClause, String[] whereArgs);

    Cursor query(String tableName, String[] projections, String filterSelectStatement, String[] filterArgs,
                 String tableGroupBy, String tableHavingStatement, String tableOrder);

    Cursor query(boolean distinct, String tableName, String[] projections, String filterSelectStatement,
                 String[] filterArgs, String tableGroupBy, String tableHavingStatement, String tableOrder,
                 String limit);

    Cursor rawQuery(String query, String[] selectionArgs);

    boolean isEnabled();

    void close();
}
