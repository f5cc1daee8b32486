/*
 * Opens the app's SQLite database through OrmLite at schema version 50 and keeps every entity
 * table in DatabaseConfigUtil.classes in step with the current model. A brand-new database gets
 * its tables from onCreate; an older one goes through onUpgrade, which runs a rename first, then
 * calls onCreate to add any missing tables, then applies a long chain of version-gated raw SQL
 * blocks in source order. Each block has its own try, so a failed step is logged (and usually
 * reported to Crashlytics) and the later blocks still run. Callers then share DAOs through the
 * getDaoWithCache map, and clearTables empties the registered tables without dropping them.
 */
package com.galrovio.galrovio.database.util;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;
import com.galrovio.galrovio.R;
import com.galrovio.galrovio.database.raw_object.AlertData;
import com.galrovio.galrovio.database.raw_object.ApkFile;
import com.galrovio.galrovio.database.raw_object.Application;
import com.galrovio.galrovio.database.raw_object.CachedEventData;
import com.galrovio.galrovio.database.raw_object.CachedHotspotData;
import com.galrovio.galrovio.database.raw_object.FileReputation;
import com.galrovio.galrovio.database.raw_object.GooglePlayProtectHarmfulAppData;
import com.galrovio.galrovio.database.raw_object.Malware;
import com.galrovio.galrovio.database.raw_object.PendingEventData;
import com.galrovio.galrovio.database.raw_object.SystemFile;
import com.galrovio.galrovio.database.raw_object.UploadJobData;
import com.galrovio.galrovio.database.raw_object.WifiReputationData;

import app.common.AppContext;
import app.detection.SharedVarsCache;

import java.sql.SQLException;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Android's open helper machinery calls onCreate when no database file exists yet. It calls
 * onUpgrade when the stored schema version is lower than the version passed to the constructor.
 */
public class DatabaseHelper extends OrmLiteSqliteOpenHelper {
    public static final Logger logger = LoggerFactory.getLogger(DatabaseHelper.class);
    /**
     * Cache keyed by entity class and filled only by getDaoWithCache. Each value must be the Dao
     * for its key class, or the unchecked cast in that method hands back the wrong type.
     */
    public Map<Class, Dao<?, Integer>> daos = new HashMap<Class, Dao<?, Integer>>();
    /**
     * Kept for the version 41 migration, which builds a SharedVarsCache from it.
     */
    public Context context;

    public DatabaseHelper(Context context) {
        // The version here is what drives migrations: when it rises, installed copies with a lower
        // stored version get onUpgrade with that lower number as oldVersion. The raw
        // ormlite_config resource supplies table configurations, so OrmLite does not have to work
        // them out from annotations at runtime.
        super(context, "Galrovio.db", null, 50, R.raw.ormlite_config);
        this.context = context;
    }

    /**
     * Clear the tables of the DB
     */
    public void clearTables() {
        logger.info("About to reset tables");
        // Every registered class is cleared on its own. A table that fails is only logged, and the
        // loop goes on, so the caller gets no signal that some rows may remain.
        for (Class clazz : DatabaseConfigUtil.classes) {
            try {
                TableUtils.clearTable(connectionSource, clazz);
            } catch (SQLException e) {
                logger.error("Unable to clear table for " + clazz, e);
            }
        }
        logger.info("Tables have been reset");

    }

    /**
     * Returns the Dao stored for dataClass, creating and storing it via getDao on first use. The
     * unchecked cast holds as long as every entry maps a class to a Dao of that same class. A Dao
     * that cannot be created is reported as an IllegalStateException.
     */
    public <T> Dao<T, Integer> getDaoWithCache(Class<T> dataClass) {
        // For example, the first call with Malware.class misses, creates the DAO through getDao
        // and stores it. Every later call with Malware.class returns that same instance.
        Dao<T, Integer> dao = (Dao<T, Integer>) daos.get(dataClass);
        if (dao == null) {
            try {
                dao = getDao(dataClass);
            } catch (SQLException e) {
                throw new IllegalStateException("Couldn't create the DAO of " + dataClass.getName(), e);
            }
            daos.put(dataClass, dao);
        }
        return dao;
    }

    /**
     * Create the DB
     *
     * @param db               the SQLite db
     * @param connectionSource DB connection
     */
    @Override
    public void onCreate(SQLiteDatabase db, ConnectionSource connectionSource) {
        logger.info("Running DB onCreate for " + db);
        // createTableIfNotExists leaves existing tables and their columns untouched. That is why
        // onUpgrade can call this method to add tables introduced by later versions. A table that
        // fails to create is only logged.
        for (Class clazz : DatabaseConfigUtil.classes) {
            try {
                TableUtils.createTableIfNotExists(connectionSource, clazz);
            } catch (SQLException e) {
                logger.error("Unable to create table for " + clazz, e);
            }
        }
    }

    /**
     * Blocks are chosen by oldVersion alone, and every block whose threshold is above it runs, top
     * to bottom. For example, upgrading from 40 runs the <41, <42, <43, <45, <46, <47, <48, <49
     * and <50 blocks. Errors inside a block stop only the rest of that block.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, ConnectionSource connectionSource, int oldVersion, int newVersion) {
        logger.info("Running DB onUpdate for " + db + " from " + oldVersion + " to " + newVersion);

        // Runs ahead of onCreate so the old pendingeventdata table already has the name
        // pending_events when createTableIfNotExists checks for it.
        if (oldVersion < 7) {
            try {
                Dao<CachedEventData, Integer> cachedEventDatadao = getDao(CachedEventData.class);

                // Adds the column that links a cached event to its pending event, then indexes it.
                // All three statements share one try, so an error in the first skips the rename as
                // well.
                cachedEventDatadao.executeRaw("ALTER TABLE cached_events ADD COLUMN `pending_event_id` INTEGER");
                cachedEventDatadao.executeRaw("CREATE INDEX `cached_events_pending_event_id_idx` ON `cached_events` (`pending_event_id`)");

                Dao<PendingEventData, Integer> pendingEventDatadao = getDao(PendingEventData.class);
                pendingEventDatadao.executeRaw("ALTER TABLE pendingeventdata RENAME TO `pending_events`");

            } catch (SQLException e) {
                logger.error("Unable to migrate to version 7", e);
                FirebaseCrashlytics.getInstance().recordException(e);
            }
        }

        // Adds tables that the old schema lacks, already built with their current columns. The
        // ALTER TABLE blocks below may then fail on such fresh tables because the column exists;
        // those failures are caught and logged per block.
        onCreate(db, connectionSource);
        // Removes the detection_times key from the background service preferences. It reads them
        // through AppContext rather than the helper's own context field.
        if (oldVersion < 8) {
            // Clear the stored detection times
            Context appContext = AppContext.getContext();
            SharedPreferences sp = appContext.getSharedPreferences(appContext.getString(R.string.background_service_preferences), Context.MODE_PRIVATE);
            sp.edit().remove("detection_times").apply();
        }

        // Runs only when upgrading from exactly 5. The <5 block, which also creates this index, is
        // skipped in that case. If the index already exists, the failure is logged and reported,
        // and the migration carries on.
        if (oldVersion == 5) { // version 5 may have been generated with this index as a part of it
            try {
                Dao<Application, Integer> dao = getDao(Application.class);
                dao.executeRaw("CREATE INDEX applications_sent_to_server_at_idx ON applications ('sent_to_server_at')");
            } catch (SQLException e) {
                logger.error("Failed to recreate index, probably version 5 generated with it", e);
                FirebaseCrashlytics.getInstance().recordException(e);
            }
        }

        // The inner checks split this range. From 0 neither inner step runs. From 1 only the three
        // alerts columns are added. From 2, 3 or 4 both steps run. Both share one try, so an
        // alerts failure also skips the applications step.
        if (oldVersion < 5) {
            try {
                if (oldVersion >= 1) {
                    Dao<AlertData, Integer> dao = getDao(AlertData.class);
                    dao.executeRaw("ALTER TABLE alerts ADD COLUMN package_name STRING");
                    dao.executeRaw("ALTER TABLE alerts ADD COLUMN reason_text STRING");
                    dao.executeRaw("ALTER TABLE alerts ADD COLUMN risk_score STRING");
                }
                if (oldVersion >= 2) {
                    Dao<Application, Integer> dao = getDao(Application.class);
                    // The statements after this add the index and backfill the new column from the
                    // old sent_to_server flag. A row with sent_to_server 1 ends up with the
                    // current epoch milliseconds. A row with 0 or NULL keeps NULL. The two WHERE
                    // clauses cover every row between them.
                    dao.executeRaw("ALTER TABLE applications ADD COLUMN sent_to_server_at BIGINT");
                    // add index for faster lookups of applications to send
                    dao.executeRaw("CREATE INDEX applications_sent_to_server_at_idx ON applications ('sent_to_server_at')");
                    // Move all non-sent-to-server apps to be null
                    dao.executeRaw("UPDATE applications SET sent_to_server_at = NULL WHERE sent_to_server != 1 OR sent_to_server IS NULL");
                    // Move all sent-to-server apps to be "now"
                    dao.executeRaw(String.format("UPDATE applications SET sent_to_server_at = %d WHERE sent_to_server = 1", new Date().getTime()));
                }
            } catch (SQLException e) {
                logger.error("Unable to migrate to version 5", e);
                FirebaseCrashlytics.getInstance().recordException(e);
            }
        }

        // Only databases that were at versions 2 through 5 get these columns and the package_name
        // index. A database from 0 or 1 skips this block.
        if (oldVersion >= 2 && oldVersion < 6) {
            try {
                Dao<Application, Integer> dao = getDao(Application.class);
                dao.executeRaw("ALTER TABLE applications ADD COLUMN package_name STRING");
                dao.executeRaw("ALTER TABLE applications ADD COLUMN apk_hash STRING");

                // add index for lookups in the applications table by package name
                dao.executeRaw("CREATE INDEX applications_package_name_idx ON applications ('package_name')");
            } catch (SQLException e) {
                logger.error("Unable to migrate to version 6", e);
                FirebaseCrashlytics.getInstance().recordException(e);
            }
        }

        // Also runs when the alerts table was just built by onCreate. In that case the ALTER fails
        // if the column is already present, and the error is logged and reported.
        if (oldVersion < 9) { // Added the data field to the alerts
            try {
                Dao<AlertData, Integer> pendingUploadDao = getDao(AlertData.class);
                pendingUploadDao.executeRaw("ALTER TABLE alerts ADD COLUMN data STRING");
            } catch (SQLException e) {
                logger.error("Unable to migrate to version 9", e);
                FirebaseCrashlytics.getInstance().recordException(e);
            }
        }

        if (oldVersion < 10) { // added the path field to the upload_jobs table
            try {
                Dao<UploadJobData, Integer> pendingUploadDao = getDao(UploadJobData.class);
                pendingUploadDao.executeRaw("ALTER TABLE upload_jobs ADD COLUMN path STRING");
            } catch (SQLException e) {
                logger.error("Unable to migrate to version 10", e);
                FirebaseCrashlytics.getInstance().recordException(e);
            }
        }

        // Existing rows get an empty-string queue rather than NULL. The later indexed lookups by
        // queue can then match them. Both tables are altered through one DAO, because executeRaw
        // runs whatever SQL it is given on the shared connection.
        if (oldVersion < 12) { // Add the queue field to pending_events and cached_events
            try {
                Dao<PendingEventData, Integer> pendingEventDao = getDao(PendingEventData.class);
                pendingEventDao.executeRaw("ALTER TABLE pending_events ADD COLUMN queue STRING");
                pendingEventDao.executeRaw("UPDATE pending_events SET queue = ''");
                pendingEventDao.executeRaw("ALTER TABLE cached_events ADD COLUMN queue STRING");
                pendingEventDao.executeRaw("UPDATE cached_events SET queue = ''");
                pendingEventDao.executeRaw("CREATE INDEX `pending_events_queue_idx` ON `pending_events` (`queue`)");
                pendingEventDao.executeRaw("CREATE INDEX `cached_events_queue_idx` ON `cached_events` (`queue`)");
            } catch (SQLException e) {
                logger.error("Unable to migrate to version 12", e);
                FirebaseCrashlytics.getInstance().recordException(e);
            }
        }
        // Goes through the PendingEventData DAO even though the table altered is network_caches.
        if (oldVersion < 13) { // add the arp_table column to network_caches
            try {
                Dao<PendingEventData, Integer> pendingEventDao = getDao(PendingEventData.class);
                pendingEventDao.executeRaw("ALTER TABLE network_caches ADD COLUMN arp_table BLOB");
            } catch (SQLException e) {
                logger.error("Unable to migrate to version 13", e);
                FirebaseCrashlytics.getInstance().recordException(e);
            }
        }

        // Adds path and property indexes for three tables through a single DAO. One failed index
        // skips the ones after it.
        if (oldVersion < 14) {
            try {
                Dao<SystemFile, Integer> dao = getDao(SystemFile.class);
                dao.executeRaw("CREATE INDEX system_files_paths_idx ON system_files ('path')");
                dao.executeRaw("CREATE INDEX changed_system_files_paths_idx ON changed_system_files ('path')");
                dao.executeRaw("CREATE INDEX system_properties_property_idx ON system_properties ('property')");
            } catch (SQLException e) {
                logger.error("Unable to migrate to version 14", e);
                FirebaseCrashlytics.getInstance().recordException(e);
            }
        }

        if (oldVersion < 15) {
            try {
                Dao<ApkFile, Integer> dao = getDao(ApkFile.class);
                dao.executeRaw("CREATE INDEX apk_files_package_name_idx ON apk_files ('package_name')");
            } catch (SQLException e) {
                logger.error("Unable to migrate to version 15", e);
                FirebaseCrashlytics.getInstance().recordException(e);
            }
        }

        // App_name and file_name are added in separate tries, so one existing column does not
        // block the other. Only a failure on app_name is reported to Crashlytics.
        if (oldVersion < 18) {
            try {
                Dao<AlertData, Integer> alertsDao = getDao(AlertData.class);
                alertsDao.executeRaw("ALTER TABLE alerts ADD COLUMN app_name VARCHAR");
            } catch (SQLException e) {
                logger.error("Unable to migrate to version 16/17 (maybe 'app_name' column already exists)", e);
                FirebaseCrashlytics.getInstance().recordException(e);
            }
            try {
                Dao<AlertData, Integer> alertsDao = getDao(AlertData.class);
                alertsDao.executeRaw("ALTER TABLE alerts ADD COLUMN file_name VARCHAR");
            } catch (SQLException e) {
                logger.error("Unable to migrate to version 16/17 (maybe 'file_name' column already exists)", e);
            }
        }
        if (oldVersion < 19) {
            try {
                Dao<AlertData, Integer> alertsDao = getDao(AlertData.class);
                alertsDao.executeRaw("ALTER TABLE alerts ADD COLUMN target_os_version VARCHAR");
                alertsDao.executeRaw("ALTER TABLE alerts ADD COLUMN target_security_patch VARCHAR");
            } catch (SQLException e) {
                logger.error("Unable to migrate to version 19 (maybe 'target_os_version' or 'target_security_patch' column already exists)", e);
                FirebaseCrashlytics.getInstance().recordException(e);
            }
        }
        // The log text for a failure here names version 19, although this block is gated on
        // version 20.
        if (oldVersion < 20) {
            try {
                Dao<Malware, Integer> dao = getDao(Malware.class);
                dao.executeRaw("CREATE INDEX malware_apk_hash_idx ON malwares ('apk_hash')");
                dao.executeRaw("CREATE INDEX malware_classes_dex_hash_idx ON malwares ('classes_dex_hash')");
            } catch (SQLException e) {
                logger.error("Unable to migrate to version 19", e);
                FirebaseCrashlytics.getInstance().recordException(e);
            }
        }
        // Adds the files column, then renames the stored alert class for
        // apk-downloaded-not-removed alerts. Together with the <27 block, such a row ends up as
        // MalwareAlert.
        if (oldVersion < 21) {
            try {
                Dao<AlertData, Integer> dao = getDao(AlertData.class);
                dao.executeRaw("ALTER TABLE alerts ADD COLUMN files BLOB");
                dao.executeRaw("UPDATE alerts SET object_type = 'com.galrovio.galrovio.alerts_management.alerts.SuspiciousAppAlert' WHERE object_type = 'com.galrovio.galrovio.alerts_management.alerts.SuspiciousApkDownloadedNotRemovedAlert'");
            } catch (SQLException e) {
                logger.error("Unable to migrate to version 21", e);
                FirebaseCrashlytics.getInstance().recordException(e);
            }
        }
        if (oldVersion < 22) {
            try {
                Dao<Application, Integer> applicationDao = getDao(Application.class);
                applicationDao.executeRaw("ALTER TABLE applications ADD COLUMN sent_to_server_as_icon_hiding_at BIGINT");
                applicationDao.executeRaw("UPDATE applications SET sent_to_server_as_icon_hiding_at = NULL");
            } catch (SQLException e) {
                logger.error("Unable to migrate to version 22", e);
                FirebaseCrashlytics.getInstance().recordException(e);
            }
        }
        if (oldVersion < 23) {
            try {
                // Adds the force_display column to alerts in a single statement.
                getDao(AlertData.class).executeRaw("ALTER TABLE alerts ADD COLUMN force_display TINYINT");
            } catch (SQLException e) {
                logger.error("Unable to migrate to version 23", e);
                FirebaseCrashlytics.getInstance().recordException(e);
            }
        }
        if (oldVersion < 24) {
            try {
                getDao(UploadJobData.class).executeRaw("ALTER TABLE upload_jobs ADD COLUMN apk_path VARCHAR");
            } catch (SQLException e) {
                logger.error("Unable to migrate to version 24", e);
                FirebaseCrashlytics.getInstance().recordException(e);
            }
        }
        // 768000 bytes is 750 × 1024. Oversized rows are removed from both event tables, and a
        // failure on the first DELETE skips the second.
        if (oldVersion < 25) {
            try {
                // delete pending and cached events whose data is larger than 768000 (750KB)
                getDao(PendingEventData.class).executeRaw("DELETE FROM pending_events where LENGTH(data) > 768000");
                getDao(CachedEventData.class).executeRaw("DELETE FROM cached_events where LENGTH(data) > 768000");
            } catch (SQLException e) {
                logger.error("Unable to migrate to version 25", e);
                FirebaseCrashlytics.getInstance().recordException(e);
            }
        }
        // Also reruns for a database at exactly 30, where the column may already exist. In that
        // case the failure is logged but not sent to Crashlytics. From 26, for example, the column
        // is added and any error is reported.
        if (oldVersion < 27 || oldVersion == 30) {
            try {
                Dao<Application, Integer> applicationDao = getDao(Application.class);
                applicationDao.executeRaw("ALTER TABLE applications ADD COLUMN auto_removed TINYINT");
            } catch (SQLException e) {
                logger.error("Unable to add the auto_removed column, oldVer: " + oldVersion, e);
                if (oldVersion != 30) {
                    FirebaseCrashlytics.getInstance().recordException(e);
                }
            }
        }
        // Order matters. First, MalwareApkDownloadedRemovedAlert rows become
        // SuspiciousApkDownloadedRemovedAlert. Next, SuspiciousAppAlert rows become MalwareAlert.
        // Last, every MalwareAlert uid is rebuilt. With package_name p the uid becomes the full
        // class name followed by [p]. A NULL package_name yields a NULL uid, because SQLite's ||
        // propagates NULL.
        if (oldVersion < 27) {
            try {
                Dao<AlertData, Integer> dao = getDao(AlertData.class);
                dao.executeRaw("UPDATE alerts SET object_type = 'com.galrovio.galrovio.alerts_management.alerts.SuspiciousApkDownloadedRemovedAlert' where object_type = 'com.galrovio.galrovio.alerts_management.alerts.MalwareApkDownloadedRemovedAlert'");
                dao.executeRaw("UPDATE alerts SET object_type = 'com.galrovio.galrovio.alerts_management.alerts.MalwareAlert' where object_type = 'com.galrovio.galrovio.alerts_management.alerts.SuspiciousAppAlert'");
                dao.executeRaw("UPDATE alerts SET uid = object_type || '[' || package_name || ']' WHERE object_type = 'com.galrovio.galrovio.alerts_management.alerts.MalwareAlert'");
            } catch (SQLException e) {
                logger.error("Unable to migrate to version 27");
                FirebaseCrashlytics.getInstance().recordException(e);
            }
        }
        if (oldVersion < 28) {
            try {
                Dao<AlertData, Integer> dao = getDao(AlertData.class);
                dao.executeRaw("ALTER TABLE alerts ADD COLUMN classifications BLOB");
            } catch (SQLException e) {
                logger.error("Unable to migrate to version 28", e);
                FirebaseCrashlytics.getInstance().recordException(e);
            }
        }
        // Only databases from 26 through 29 run this. There is no WHERE clause, so every
        // pending_uploads row gets the same type name.
        if (oldVersion < 30 && oldVersion >= 26) {
            try {
                Dao<Application, Integer> dao = getDao(Application.class);
                dao.executeRaw("UPDATE pending_uploads SET type = 'com.galrovio.galrovio.database.model.PendingContentManipulationUpload'");
            } catch (SQLException e) {
                logger.error("Unable to migrate to version 30", e);
                FirebaseCrashlytics.getInstance().recordException(e);
            }
        }
        if (oldVersion < 32) {
            try {
                Dao<AlertData, Integer> dao = getDao(AlertData.class);
                // Replaces the long class-name prefix that the <27 block wrote. With package_name
                // p the uid is now MalwareAlert[p], so rows for the same package share one uid
                // before the duplicate cleanup below.
                dao.executeRaw("UPDATE alerts SET uid = 'MalwareAlert' || '[' || package_name || ']' WHERE object_type = 'com.galrovio.galrovio.alerts_management.alerts.MalwareAlert'");
                // A MalwareAlert row survives only if its rowid is the smallest among MalwareAlert rows
                // sharing its package_name. Rows of other types are never deleted here.
                dao.executeRaw("DELETE FROM alerts WHERE rowid NOT IN (SELECT MIN(rowid) FROM alerts WHERE object_type = 'com.galrovio.galrovio.alerts_management.alerts.MalwareAlert' GROUP BY package_name) AND object_type = 'com.galrovio.galrovio.alerts_management.alerts.MalwareAlert'");
            } catch (SQLException e) {
                logger.error("Unable to migrate to version 32");
                FirebaseCrashlytics.getInstance().recordException(e);
            }
        }
        // Existing apk_files rows are all marked as sent. Only rows inserted after the migration
        // start at the column default of 0.
        if(oldVersion < 33){
            try {
                Dao<ApkFile, Integer> dao = getDao(ApkFile.class);
                dao.executeRaw("ALTER TABLE apk_files ADD COLUMN sent_to_server INTEGER DEFAULT 0");
                dao.executeRaw("UPDATE apk_files SET sent_to_server = 1");
            } catch (SQLException e) {
                logger.error("Unable to migrate to version 33");
                FirebaseCrashlytics.getInstance().recordException(e);
            }
        }
        // This block and the <35, <36, <37 and <39 blocks only log their failures. They do not
        // report them to Crashlytics.
        if(oldVersion < 34){
            try{
                Dao<WifiReputationData, Integer> dao = getDao(WifiReputationData.class);
                dao.executeRaw("CREATE INDEX wifi_reputation_ssid_idx ON wifi_reputations ('ssid')");
                dao.executeRaw("CREATE INDEX wifi_reputation_bssid_idx ON wifi_reputations ('bssid')");
            }catch (SQLException ex){
                logger.error("Unable to migrate to version 34", ex);
            }
        }
        // Every existing apk_files row is stamped with the moment this migration ran, in epoch
        // milliseconds.
        if(oldVersion < 35){
            try{
                Dao<ApkFile, Integer> dao = getDao(ApkFile.class);
                dao.executeRaw("ALTER TABLE apk_files ADD COLUMN sent_to_server_at BIGINT");
                dao.executeRaw(String.format("UPDATE apk_files SET sent_to_server_at = %d", new Date().getTime()));
            }catch(SQLException ex){
                logger.error("Unable to migrate to version 35", ex);
            }
        }
        if(oldVersion < 36){
            try{
                Dao<CachedHotspotData, Integer> dao = getDao(CachedHotspotData.class);
                dao.executeRaw("CREATE INDEX cached_hotspot_data_ssid_idx ON cached_hotspot_data ('ssid')");
                dao.executeRaw("CREATE INDEX cached_hotspot_data_bssid_idx ON cached_hotspot_data ('bssid')");
                dao.executeRaw("CREATE INDEX cached_hotspot_data_ssid_bssid_idx ON cached_hotspot_data ('ssid', 'bssid')");
            }catch(SQLException ex){
                logger.error("Unable to migrate to version 36", ex);
            }
        }
        // Uses the CachedHotspotData DAO only for its connection. The indexes go on
        // network_connection_data.
        if(oldVersion < 37){
            try{
                Dao<CachedHotspotData, Integer> dao = getDao(CachedHotspotData.class);
                dao.executeRaw("CREATE INDEX network_connection_data_ssid_idx ON network_connection_data ('ssid')");
                dao.executeRaw("CREATE INDEX network_connection_data_bssid_idx ON network_connection_data ('bssid')");
                dao.executeRaw("CREATE INDEX network_connection_data_ssid_bssid_idx ON network_connection_data ('ssid', 'bssid')");
            }catch(SQLException ex){
                logger.error("Unable to migrate to version 37", ex);
            }
        }
        if(oldVersion < 38){
            try{
                Dao<AlertData, Integer> dao = getDao(AlertData.class);
                dao.executeRaw("ALTER TABLE alerts ADD COLUMN sender STRING");
                dao.executeRaw("ALTER TABLE alerts ADD COLUMN message_type STRING");
            }catch(SQLException ex){
                logger.error("Unable to migrate to version 38", ex);
                FirebaseCrashlytics.getInstance().recordException(ex);
            }
        }

        // All six columns share one try. A failure on any applications column skips the rest,
        // including every apk_files column.
        if (oldVersion < 39) {
            try {
                {
                    Dao<Application, Integer> applicationDao = getDao(Application.class);
                    applicationDao.executeRaw("ALTER TABLE applications ADD COLUMN stapler_analyzed_at BIGINT");
                    applicationDao.executeRaw("ALTER TABLE applications ADD COLUMN stapler_result BLOB");
                    applicationDao.executeRaw("ALTER TABLE applications ADD COLUMN stapler_suspicious TINYINT");

                    Dao<ApkFile, Integer> apkFileDao = getDao(ApkFile.class);
                    apkFileDao.executeRaw("ALTER TABLE apk_files ADD COLUMN stapler_analyzed_at BIGINT");
                    apkFileDao.executeRaw("ALTER TABLE apk_files ADD COLUMN stapler_result BLOB");
                    apkFileDao.executeRaw("ALTER TABLE apk_files ADD COLUMN stapler_suspicious TINYINT");
                }
            } catch (SQLException e) {
                logger.error("Unable to migrate to version 39", e);
            }
        }

        if(oldVersion < 40){
            try{
                Dao<GooglePlayProtectHarmfulAppData, Integer> gppDao = getDao(GooglePlayProtectHarmfulAppData.class);
                gppDao.executeRaw("CREATE INDEX google_play_protect_harmful_app_sha_256 ON  google_play_protect_harmful_app ('apk_sha256')");
                gppDao.executeRaw("CREATE INDEX google_play_protect_harmful_app_sha_1 ON  google_play_protect_harmful_app ('apk_sha1')");
            }catch(SQLException ex){
                logger.error("Unable to migrate to version 40", ex);
                FirebaseCrashlytics.getInstance().recordException(ex);
            }
        }

        // The migration time is stored only if the ALTER succeeds, because the SharedVarsCache
        // call comes after it inside the same try.
        if(oldVersion < 41){
            try{
                Dao<WifiReputationData, Integer> wifiReputationDataDao = getDao(WifiReputationData.class);
                wifiReputationDataDao.executeRaw("ALTER TABLE wifi_reputations ADD COLUMN timestamp LONG");
                SharedVarsCache sharedVarsCache = new SharedVarsCache(context);
                sharedVarsCache.setWifiReputationTimestampAdded(System.currentTimeMillis());
            }catch (SQLException ex){
                logger.error("Unable to migrate to version 41", ex);
                FirebaseCrashlytics.getInstance().recordException(ex);
            }
        }

        // Adds custom text and publish/dismiss dates to alerts, then admin and accessibility
        // status columns to applications. A failure in the alerts part skips the applications
        // part.
        if(oldVersion < 42){
            try{
                Dao<AlertData, Integer> alertDao = getDao(AlertData.class);
                alertDao.executeRaw("ALTER TABLE alerts ADD COLUMN custom_title STRING");
                alertDao.executeRaw("ALTER TABLE alerts ADD COLUMN custom_subtitle STRING");
                alertDao.executeRaw("ALTER TABLE alerts ADD COLUMN custom_body STRING");
                alertDao.executeRaw("ALTER TABLE alerts ADD COLUMN publish_date BIGINT");
                alertDao.executeRaw("ALTER TABLE alerts ADD COLUMN dismiss_date BIGINT");
                Dao<Application, Integer> dao = getDao(Application.class);
                dao.executeRaw("ALTER TABLE applications ADD COLUMN admin_status TINYINT");
                dao.executeRaw("ALTER TABLE applications ADD COLUMN permitted_accessibility_status TINYINT");
                dao.executeRaw("ALTER TABLE applications ADD COLUMN admin_reported_at BIGINT");
                dao.executeRaw("ALTER TABLE applications ADD COLUMN permitted_accessibility_reported_at BIGINT");
            } catch (SQLException ex) {
                logger.error("Unable to migrate to version 42", ex);
                FirebaseCrashlytics.getInstance().recordException(ex);
            }
        }

        // Adds the type column, then walks every cached event and copies its data map's "type"
        // entry into the new column, saving each changed row with update. Rows whose data has no
        // "type" key keep NULL.
        if (oldVersion < 43) {
            try {

                {
                    // Add the new column
                    Dao<CachedEventData, Integer> cachedEventDao = getDao(CachedEventData.class);
                    cachedEventDao.executeRaw("ALTER TABLE cached_events ADD COLUMN type STRING");

                    // fill the type column from each event's data
                    Iterator<CachedEventData> cachedEventsIterator = cachedEventDao.iterator();
                    while (cachedEventsIterator.hasNext()) {
                        CachedEventData cachedEventData = cachedEventsIterator.next();
                        if (cachedEventData.getData().containsKey("type")) {
                            cachedEventData.setType((String) cachedEventData.getData().get("type"));
                            cachedEventDao.update(cachedEventData);
                        }
                    }
                }
            } catch (SQLException ex) {
                logger.error("Unable to migrate to version 43", ex);
                FirebaseCrashlytics.getInstance().recordException(ex);
            }
        }

        // Copies rows from file_reputation_data into file_reputation, keeping their ids, then
        // drops the old table and adds two alerts columns. If the copy fails, for example because
        // the old table does not exist, the drop and both ALTERs are skipped. The <46 block covers
        // those columns.
        if (oldVersion < 45) {
            try {
                Dao<FileReputation, Integer> dao = getDao(FileReputation.class);
                Dao<AlertData, Integer> alertDao = getDao(AlertData.class);
                dao.executeRaw("INSERT INTO file_reputation (id, sha256, filename, evaluated, evaluated_at, sent_to_mc, reputation, prevalence) " +
                        "SELECT id, sha256, filename, evaluated, evaluated_at, sent_to_mc, reputation, prevalence " +
                        "FROM file_reputation_data");
                dao.executeRaw("DROP TABLE file_reputation_data");
                alertDao.executeRaw("ALTER TABLE alerts ADD COLUMN reputation_level STRING");
                alertDao.executeRaw("ALTER TABLE alerts ADD COLUMN cid STRING");
            } catch (SQLException ex) {
                logger.error("Unable to migrate to version 45", ex);
                FirebaseCrashlytics.getInstance().recordException(ex);
            }
        }

        // Each column is probed with a query. Only a failing SELECT leads to the matching ALTER,
        // so the block can run whether or not the <45 block added the columns.
        if (oldVersion < 46) {
            try {
                Dao<AlertData, Integer> alertDao = getDao(AlertData.class);

                // add each column only if querying it fails
                try {
                    alertDao.queryRaw("SELECT cid FROM alerts");
                } catch (SQLException ex) {
                    alertDao.executeRaw("ALTER TABLE alerts ADD COLUMN cid STRING");
                }

                try {
                    alertDao.queryRaw("SELECT reputation_level FROM alerts");
                } catch (SQLException ex) {
                    alertDao.executeRaw("ALTER TABLE alerts ADD COLUMN reputation_level STRING");
                }
            } catch (SQLException ex) {
                logger.error("Unable to migrate to version 46", ex);
                FirebaseCrashlytics.getInstance().recordException(ex);
            }
        }

        // Adds the notify flag to upload_jobs.
        if(oldVersion < 47)
        {
            try {
                Dao<UploadJobData, Integer> dao = getDao(UploadJobData.class);
                dao.executeRaw("ALTER TABLE upload_jobs ADD COLUMN notify TINYINT");
            } catch (SQLException ex) {
                logger.error("Unable to migrate to version 47", ex);
                FirebaseCrashlytics.getInstance().recordException(ex);
            }
        }

        // Rows whose sent_to_server_at is NULL get the current epoch milliseconds. Every other row
        // keeps the column default of 0.
        if(oldVersion < 48)
        {
            try {
                Dao<Application, Integer> applicationDao = getDao(Application.class);
                applicationDao.executeRaw("ALTER TABLE applications ADD COLUMN reported_to_server_at BIGINT DEFAULT 0");
                applicationDao.executeRaw(String.format("UPDATE applications SET reported_to_server_at = %d WHERE sent_to_server_at IS NULL", new Date().getTime()));
            } catch (SQLException ex) {
                logger.error("Unable to migrate to version 48", ex);
                FirebaseCrashlytics.getInstance().recordException(ex);
            }
        }

        // Adds the version string that the alerts table records for alerts resolved by an update.
        if(oldVersion < 49)
        {
            try{
                Dao<AlertData, Integer> alertDao = getDao(AlertData.class);
                alertDao.executeRaw("ALTER TABLE alerts ADD COLUMN resolve_by_update_to_version STRING");
            } catch (SQLException ex){
                logger.error("Unable to migrate to version 49", ex);
                FirebaseCrashlytics.getInstance().recordException(ex);
            }
        }

        // Adds url, resourceType and categoryName to the alerts table, running the SQL through the
        // CachedEventData DAO's connection. A failure on one column skips the ones after it.
        if(oldVersion < 50){
            try {
                Dao<CachedEventData, Integer> cachedEventDao = getDao(CachedEventData.class);
                cachedEventDao.executeRaw("ALTER TABLE alerts ADD COLUMN url STRING");
                cachedEventDao.executeRaw("ALTER TABLE alerts ADD COLUMN resourceType STRING");
                cachedEventDao.executeRaw("ALTER TABLE alerts ADD COLUMN categoryName STRING");
            } catch (SQLException ex) {
                logger.error("Unable to migrate to version 50", ex);
                FirebaseCrashlytics.getInstance().recordException(ex);
            }
        }
    }
}
