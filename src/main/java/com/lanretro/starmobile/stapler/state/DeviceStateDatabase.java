package com.lanretro.starmobile.stapler.state;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.lanretro.starmobile.common.Logxx;
import com.lanretro.starmobile.stapler.IDeviceState;

/**
 * Manages reading from and writing to Stapler tables in the database
 */
public class DeviceStateDatabase extends SQLiteOpenHelper implements IDeviceState {

    /**
     * Shared by every instance and read through isEnabled(); volatile so a change made on one
     * thread is seen by the others without locking.
     */
    public static volatile boolean enabled = false;
    public final SQLiteDatabase database;

    /**
     * Create the DeviceStateDatabase. getWritableDatabase instantiates the SQLiteDatabase object if not
     * already done and invokes onCreate if it hasn't been called before.
     * @param context Context for SQLiteOpenHelper
     */
    public DeviceStateDatabase(Context context) {
        // Database file "Stapler.db" at schema version 1. Raising or lowering this number makes
        // the helper call onUpgrade or onDowngrade, which drop tables and recreate them.
        super(context, "Stapler.db", null, 1);
        // Opening here runs onCreate (first use) and then onOpen before the constructor returns,
        // so foreign keys are already on for every later call.
        database = this.getWritableDatabase();
    }

    /**
     * Tables that reference other tables go first.
     */
    private void dropTables(SQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS BehaviorCatagories");
        db.execSQL("DROP TABLE IF EXISTS GreywareBehaviors");
        db.execSQL("DROP TABLE IF EXISTS Greywares");
        db.execSQL("DROP TABLE IF EXISTS MalwareThreats");
        db.execSQL("DROP TABLE IF EXISTS ApkResults");
        db.execSQL("DROP TABLE IF EXISTS JobResults");
        db.execSQL("DROP TABLE IF EXISTS JobIdentifier");
        Logxx.d("Dropped all the tables");
    }

    /**
     * @see IDeviceState#beginTransaction()
     */
    @Override
    public void beginTransaction() {
        // Each call must be paired with endTransaction(); the changes are committed only if
        // setTransactionSuccessful() was called in between.
        database.beginTransaction();
    }

    /**
     * @see IDeviceState#createJobIdentifier(String, String, String)
     */
    @Override
    public long createJobIdentifier(String jobType, String jobKey, String keyType) {
        ContentValues contentValue = new ContentValues(3);
        contentValue.put("JOB_TYPE", jobType);
        contentValue.put("JOB_KEY", jobKey);
        contentValue.put("KEY_TYPE", keyType);
        // Returns the new row ID, which is the ID column because ID is INTEGER PRIMARY KEY.
        // Returns -1 if the insert fails, for example when the same (JOB_TYPE, JOB_KEY, KEY_TYPE)
        // already exists.
        return database.insert("JobIdentifier", null, contentValue);
    }

    /**
     * @see IDeviceState#delete(String, String, String[])
     */
    @Override
    public int delete(String tableName, String whereClause, String[] whereArgs) {
        return database.delete(tableName, whereClause, whereArgs);
    }

    /**
     * Delete a Job Identifier from the JobIdentifier table and all the tables where this entry
     * is a foreign key, is bound to cascade delete because of the "ON DELETE CASCADE" appended
     * to all the foreign key references
     * @param jobType Type of the job
     * @param jobKey Key of the job
     * @param keyType Type of the key
     * @return The number of rows affected
     */
    @Override
    public int deleteJobIdentifier(String jobType, String jobKey, String keyType) {
        return delete("JobIdentifier", "JOB_TYPE = ? AND JOB_KEY = ? AND KEY_TYPE = ?", new String[]{jobType, jobKey, keyType});
    }

    /**
     * @see IDeviceState#endTransaction()
     */
    @Override
    public void endTransaction() {
        database.endTransaction();
    }

    /**
     * Closes the helper, and with it the shared database, when the object is collected; this runs
     * on the finalizer thread.
     */
    @Override
    public void finalize() throws Throwable {
        close();
        super.finalize();
    }

    /**
     * Returns the ID of the matching row, or -1 when there is none. The UNIQUE constraint allows
     * at most one match. The cursor is closed in finally, even on the early return.
     */
    @Override
    public long getJobIdentifier(String jobType, String jobKey, String keyType) {
        Cursor result = database.query("JobIdentifier",
                new String[]{"ID"},
                "JOB_TYPE=? AND JOB_KEY=? AND KEY_TYPE=?",
                new String[]{jobType, jobKey, keyType},
                null, null, null);
        try {
            if (result.moveToNext()) {
                return result.getLong(0);
            }
            return -1;
        } finally {
            result.close();
        }
    }

    /**
     * Lookup and insert are separate statements. If another caller inserts the same triple in
     * between, the insert hits the UNIQUE constraint and this returns -1.
     */
    @Override
    public long getOrCreateJobIdentifier(String jobType, String jobKey, String keyType) {
        long jobID = getJobIdentifier(jobType, jobKey, keyType);
        return (jobID == -1) ? createJobIdentifier(jobType, jobKey, keyType) : jobID;
    }

    /**
     * @see IDeviceState#insert(String, String, android.content.ContentValues)
     */
    @Override
    public long insert(String tableName, String nullColumnHack, ContentValues values) {
        return database.insert(tableName, nullColumnHack, values);
    }

    /**
     * Should this table be in use?
     *
     * @return true if yes
     */
    @Override
    public boolean isEnabled() {
        return enabled;
    }

    /**
     * @see SQLiteOpenHelper#onCreate
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        //NOTE: JobIdentifier's column 'ID' is used as the foreign key reference
        //all the tables refer to it and corresponding column
        //so all the types are as 'INTEGER'(type of ID=='INTEGER PRIMARY KEY')
        final String CREATE_TABLE_JOB_IDENTIFIER = "CREATE TABLE IF NOT EXISTS JobIdentifier (ID INTEGER PRIMARY KEY, JOB_TYPE TEXT, JOB_KEY TEXT, KEY_TYPE TEXT, META_TEXT_1 TEXT, META_TEXT_2 TEXT, UNIQUE (JOB_TYPE, JOB_KEY, KEY_TYPE));";
        // INTEGER PRIMARY KEY makes ID an alias for the rowid, so insert() returns it directly.
        db.execSQL(CREATE_TABLE_JOB_IDENTIFIER);

        // MODIFIED_TIME defaults to Unix seconds at insert time. It is not refreshed by later
        // UPDATEs unless the caller sets it.
        final String CREATE_TABLE_JOB_RESULTS = "CREATE TABLE IF NOT EXISTS JobResults (ID INTEGER, MODIFIED_TIME LONG DEFAULT (strftime('%s', 'now')), IS_EXPIRED BOOLEAN DEFAULT 0, CLASSIFICATION_STATUS INTEGER, IS_ENRICHED BOOLEAN, CLASSIFICATION_CLASS TEXT, CLASSIFICATION_CONFIDENCE TEXT, CLASSIFICATION_COMMENT TEXT, FOREIGN KEY (ID) REFERENCES JobIdentifier(ID) ON DELETE CASCADE);";
        db.execSQL(CREATE_TABLE_JOB_RESULTS);

        final String CREATE_TABLE_APK_RESULTS = "CREATE TABLE IF NOT EXISTS ApkResults (ID INTEGER, MODIFIED_TIME LONG DEFAULT (strftime('%s', 'now')), IS_EXPIRED BOOLEAN DEFAULT 0, RESULT_CODE INTEGER, SECURITY_SCORE INTEGER, SECURITY_RATING INTEGER, DANGEROUS_BEHAVIOR_FLAG INTEGER, MALWARE_CLASS TEXT, MALWARE_SUMMARY TEXT, SIGNER_FIRST_SEEN INTEGER, SIGNER_PREVALENCE_BAND INTEGER, APP_FIRST_SEEN INTEGER, APP_PREVALENCE_BAND INTEGER, APP_CATEGORY_ID INTEGER, BATTERY_BACKGROUND INTEGER, BATTERY_FOREGROUND INTEGER, NETWORK_BACKGROUND INTEGER, NETWORK_BACKGROUND_MOBILE INTEGER, NETWORK_OVERALL INTEGER, NETWORK_OVERALL_MOBILE INTEGER, FOREIGN KEY (ID) REFERENCES JobIdentifier(ID) ON DELETE CASCADE);";
        db.execSQL(CREATE_TABLE_APK_RESULTS);

        final String CREATE_TABLE_MALWARE_THREATS = "CREATE TABLE IF NOT EXISTS MalwareThreats (ID INTEGER, MALWARE_TYPE TEXT, MALWARE_NAME TEXT, MALWARE_VID INTEGER, FOREIGN KEY (ID) REFERENCES JobIdentifier(ID) ON DELETE CASCADE);";
        db.execSQL(CREATE_TABLE_MALWARE_THREATS);

        // GREYWARE_BEHAVIORS_MAP is the primary key because GreywareBehaviors references it, and a
        // foreign key target must be unique.
        final String CREATE_TABLE_GREYWARES = "CREATE TABLE IF NOT EXISTS Greywares (ID INTEGER, GREYWARE_TYPE TEXT, GREYWARE_NAME TEXT, GREYWARE_VID INTEGER, GREYWARE_SEVERITY INTEGER, GREYWARE_BEHAVIORS_MAP INTEGER PRIMARY KEY, FOREIGN KEY (ID) REFERENCES JobIdentifier(ID) ON DELETE CASCADE);";
        db.execSQL(CREATE_TABLE_GREYWARES);

        // BEHAVIOR_CATEGORIES_MAP is the primary key for the same reason: BehaviorCatagories
        // references it.
        final String CREATE_TABLE_GREYWARE_BEHAVIORS = "CREATE TABLE IF NOT EXISTS GreywareBehaviors (ID INTEGER, GREYWARE_BEHAVIORS_MAP INTEGER, GREYWARE_BEHAVIOR_ID INTEGER, GREYWARE_BEHAVIOR_CONFIDENCE INTEGER, GREYWARE_BEHAVIOR_CONFIDENCE_RATING INTEGER, GREYWARE_BEHAVIOR_SEVERITY INTEGER, GREYWARE_BEHAVIOR_SEVERITY_RATING INTEGER, GREYWARE_BEHAVIOR_DESCRIPTION TEXT, PRIVACY_OBJECT_ID INTEGER, PRIVACY_LEAKTYPE_ID INTEGER, PRIVACY_DESTINATION_ADDRESS TEXT, PRIVACY_DESTINATION_CITY TEXT, PRIVACY_DESTINATION_COUNTRY TEXT, PRIVACY_DESTINATION_DOMAIN TEXT, PRIVACY_DESTINATION_LATITUDE REAL, PRIVACY_DESTINATION_LONGITUDE REAL, PRIVACY_DESTINATION_ORG TEXT, BEHAVIOR_CATEGORIES_MAP INTEGER PRIMARY KEY, FOREIGN KEY (ID) REFERENCES JobIdentifier(ID) ON DELETE CASCADE, FOREIGN KEY (GREYWARE_BEHAVIORS_MAP) REFERENCES Greywares(GREYWARE_BEHAVIORS_MAP) ON DELETE CASCADE);";
        db.execSQL(CREATE_TABLE_GREYWARE_BEHAVIORS);

        // Queries must use the table name exactly as spelled here. The declared type contains
        // "INT", so SQLite gives the column integer affinity.
        final String CREATE_TABLE_BEHAVIOR_CATEGORY = "CREATE TABLE IF NOT EXISTS BehaviorCatagories (ID INTEGER, BEHAVIOR_CATEGORIES_MAP INTEGER, GREYWARE_BEHAVIOR_CATEGORY INTERGER, FOREIGN KEY (ID) REFERENCES JobIdentifier(ID) ON DELETE CASCADE, FOREIGN KEY (BEHAVIOR_CATEGORIES_MAP) REFERENCES GreywareBehaviors(BEHAVIOR_CATEGORIES_MAP) ON DELETE CASCADE);";
        db.execSQL(CREATE_TABLE_BEHAVIOR_CATEGORY);

        Logxx.i("Created DeviceState tables");
    }

    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Without this override SQLiteOpenHelper throws on a downgrade. Here a downgrade drops and
        // recreates tables, and their data is lost.
        Logxx.i("OnDowngrade called on initial version. Will drop and recreate tables");
        dropTables(db);
        onCreate(db);
    }

    /**
     * Enables foreign key support each time the database is opened.
     *
     * @param db The database
     */
    @Override
    public void onOpen(SQLiteDatabase db) {
        // SQLite keeps foreign keys off by default and per connection, so this is set on every
        // open. onOpen runs after onCreate/onUpgrade, so those run with foreign keys off.
        db.execSQL("PRAGMA foreign_keys='ON';");
    }

    /**
     * @see SQLiteOpenHelper#onUpgrade
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        Logxx.i("OnUpgrade called on initial version. Will drop and recreate tables");
        dropTables(db);
        onCreate(db);
    }

    /**
     * @see IDeviceState#query(String, String[], String, String[], String, String, String)
     */
    @Override
    public Cursor query(
            String tableName,
            String[] projections,
            String filterSelectStatement,
            String[] filterArgs,
            String tableGroupBy,
            String tableHavingStatement,
            String tableOrder) {
        return database.query(tableName, projections, filterSelectStatement, filterArgs, tableGroupBy, tableHavingStatement, tableOrder);
    }

    /**
     * @see IDeviceState#query(boolean, String, String[], String, String[], String, String, String, String)
     */
    @Override
    public Cursor query(
            boolean distinct,
            String tableName,
            String[] projections,
            String filterSelectStatement,
            String[] filterArgs,
            String tableGroupBy,
            String tableHavingStatement,
            String tableOrder,
            String limit) {
        return database.query(distinct, tableName, projections, filterSelectStatement, filterArgs, tableGroupBy, tableHavingStatement, tableOrder, limit);
    }

    /**
     * @see IDeviceState#rawQuery(String, String[])
     */
    @Override
    public Cursor rawQuery(String query, String[] selectionArgs) {
        return database.rawQuery(query, selectionArgs);
    }

    /**
     * @see IDeviceState#setTransactionSuccessful()
     */
    @Override
    public void setTransactionSuccessful() {
        database.setTransactionSuccessful();
    }

    /**
     * @see IDeviceState#update(String, android.content.ContentValues, String, String[])
     */
    @Override
    public int update(String table, ContentValues values, String whereClause, String[] whereArgs) {
        return database.update(table, values, whereClause, whereArgs);
    }
}
