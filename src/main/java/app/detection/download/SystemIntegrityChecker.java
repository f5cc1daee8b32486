/*
 * Detects changes to device system files by comparing the live file system with a database cache
 * of file hashes, sizes and timestamps, plus stored OS, kernel and patch versions. verifyIntegrity
 * checks configured anchor files, then properties, then the changed-file table, and produces a
 * ScanResult2 that is reported as a pending event and saved in shared preferences. An empty cache
 * or changed anchors or properties start CacheInitTask, which rebuilds the cache in the
 * background. recordFileEvent keeps one changed-file row per path and raises alerts and events,
 * while closeIncident deletes rows and dismisses alerts once none remain.
 */
package app.detection.download;

import android.os.AsyncTask;

import com.google.common.base.Predicate;
import com.google.common.collect.Collections2;
import com.google.common.io.Files;
import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.SelectArg;
import com.j256.ormlite.table.TableUtils;
import com.galrovio.galrovio.alerts_management.alerts.SystemIntegrityAlert;
import com.galrovio.galrovio.alerts_management.alerts.base.AbstractAlert;
import com.galrovio.galrovio.alerts_management.alerts.base.Alert;
import com.galrovio.galrovio.database.raw_object.ChangedSystemFile;
import com.galrovio.galrovio.database.raw_object.PendingEventData;
import com.galrovio.galrovio.database.raw_object.SystemFile;
import com.galrovio.galrovio.database.raw_object.SystemProperty;
import com.galrovio.galrovio.database.util.DatabaseHelper;
import com.galrovio.galrovio.events_management.PendingEventsManager;
import com.galrovio.galrovio.mdm.mdm_commands.SecurityInfo;
import com.galrovio.galrovio.service.FolderObserverService;
import com.galrovio.galrovio.service.FolderObserverService.EventType;

import alert.management.AlertManager;
import app.core.DeviceDiagnostics;
import app.core2.AlertFactory;
import app.config.RemoteConfig;
import app.detection.SharedVarsCache;
import app.network.probe.PendingEvent;
import app.common.AppContext;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.nio.charset.Charset;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SystemIntegrityChecker {

    /**
     * Outcome of one verifyIntegrity run. Each string value equals its constant name, so the
     * stored toString value can be turned back into a constant with valueOf in reportScanResult.
     */
    public enum ScanResult2 {
        FIRMWARE_CHANGED("FIRMWARE_CHANGED"),
        SYSTEM_PROPERTY_CHANGED("SYSTEM_PROPERTY_CHANGED"),
        MISSING_ANCHOR_FILES("MISSING_ANCHOR_FILES"),
        SYSTEM_RESTORED("SYSTEM_RESTORED"),
        NEW_STATE_FILES("NEW_STATE_FILES"),
        DONE_WITHOUT_CHANGED("DONE_WITHOUT_CHANGED"),
        CACHE_CREATED("CACHE_CREATED"),
        RESET_BY_MDM_COMMAND("RESET_BY_MDM_COMMAND"),
        ALL_OK("ALL_OK");

        public String value;

        ScanResult2(String value) {
            this.value = value;
        }

        @Override
        public String toString() {
            return value;
        }
    }

    /**
     * Keys for the property column of the SystemProperty table, used both when saving a property
     * and when comparing it.
     */
    public enum SystemPropertyKey {
        OS_VERSION("OS_VERSION"),
        KERNEL_VERSION("KERNEL_VERSION"),
        SECURITY_PATCH_VERSION("SECURITY_PATCH_VERSION");

        public String value;

        SystemPropertyKey(String value) {
            this.value = value;
        }

        @Override
        public String toString() {
            return value;
        }
    }

    /**
     * Rebuilds the integrity cache from scratch. It dismisses integrity alerts, empties the
     * property, changed-file and file tables, then records current properties and file state, in
     * that order.
     */
    public static class CacheInitTask extends BaseAsyncTask<Void, Void, Void> {

        public SystemIntegrityChecker integrityChecker;

        public CacheInitTask(SystemIntegrityChecker systemIntegrityChecker) {
            super();
            integrityChecker = systemIntegrityChecker;
        }

        @Override
        protected Void doInBackground(Void... voids) {
            // Any exception stops the remaining steps, so a failure after the tables are cleared
            // can leave the cache partly empty; verifyIntegrity then sees no file rows and starts
            // this task again.
            try {
                integrityChecker.removeIntegrityAlerts();
                TableUtils.clearTable(integrityChecker.getSystemPropertyDao().getConnectionSource(),
                        SystemProperty.class);
                TableUtils.clearTable(integrityChecker.getChangedFileDao().getConnectionSource(),
                        ChangedSystemFile.class);
                TableUtils.clearTable(integrityChecker.getSystemFileDao().getConnectionSource(), SystemFile.class);
                integrityChecker.saveSystemProperties();
                integrityChecker.saveSystemFileState();
            } catch (Exception e) {
                LOGGER.error("Failed to init cache", e);
                FirebaseCrashlytics.getInstance().recordException(e);
            }
            return null;
        }
    }

    public static final Logger LOGGER = LoggerFactory.getLogger(SystemIntegrityChecker.class);

    /**
     * Obtained from OpenHelperManager in the constructor and used for every DAO lookup in this
     * class.
     */
    public DatabaseHelper databaseHelper;
    /**
     * Also used as the lock for reading and writing last_boot_scan_result.
     */
    public final SharedVarsCache preferences;

    public DeviceDiagnostics fileUtils;
    public RemoteConfig settingsManager;
    public PendingEventsManager eventsManager;
    public AlertManager alertsManager;
    public AlertFactory injectorProvider;
    public javax.inject.Provider<CacheInitTask> cacheTaskProvider;
    /**
     * Anchor file paths from remote config. verifyIntegrity may replace entries with their
     * alternative locations, so the resolved paths stay in use for later calls on this instance.
     */
    public List<String> anchorFiles;

    public SystemIntegrityChecker(
            javax.inject.Provider<CacheInitTask> cacheTaskProvider,
            PendingEventsManager eventsManager,
            AlertManager alertsManager,
            AlertFactory injectorProvider,
            RemoteConfig settingsManager,
            DeviceDiagnostics fileUtils,
            SharedVarsCache preferences) {
        this.cacheTaskProvider = cacheTaskProvider;
        this.eventsManager = eventsManager;
        this.alertsManager = alertsManager;
        this.injectorProvider = injectorProvider;
        this.settingsManager = settingsManager;
        this.fileUtils = fileUtils;
        this.preferences = preferences;
        this.databaseHelper = OpenHelperManager.getHelper(AppContext.getContext(), DatabaseHelper.class);
        // An unchecked cast of the config value; a missing key gives an empty list, which makes
        // every anchor check pass trivially.
        anchorFiles = (List<String>) settingsManager.getConfigurationMap().get("si_anchor_files");
        if (anchorFiles == null) {
            anchorFiles = new ArrayList<>();
        }
    }

    /**
     * @return true if the system state cache contains any system files records.
     */
    public boolean hasSystemFiles() throws SQLException {
        Dao<SystemFile, ?> fileDao = getSystemFileDao();
        // Counts rows instead of loading them; CacheInitTask fills this table, so zero means the
        // cache was never built or was just cleared.
        return fileDao.queryBuilder().countOf() != 0;
    }

    /**
     * @return true if the changed system files table contains any records.
     */
    public final boolean hasChangedFiles() throws SQLException {
        Dao<ChangedSystemFile, ?> fileDao = getChangedFileDao();
        return fileDao.queryBuilder().countOf() != 0;
    }

    /**
     * Verifies system integrity by checking anchor files and then comparing system file state cache with the current
     * device state.
     *
     * @return the scan result.
     */
    public ScanResult2 verifyIntegrity() throws SQLException {
        // Only the first matching stage sets the result. Missing anchors come first, then an empty
        // cache, changed anchor files, changed properties, and finally the changed-file rows.
        ScanResult2 result;

        boolean allAnchorExist = true;

        // Replace a missing anchor path with its alternative location when that one exists
        List<String> updatedAnchorPaths = new ArrayList<>(anchorFiles);
        for (String path : anchorFiles) {
            File file = new File(path);

            boolean anchorFileExists = file.exists();
            // A missing anchor is looked for one level deeper, in a folder named after the file's
            // base name. For example, /system/a/b.jar becomes /system/a/b/b.jar.
            if (!anchorFileExists) { // Generate alternative file path for anchor file
                String[] tokens = path.split("/");

                String fileName = tokens [tokens.length - 1];
                String fileNameBase = fileName.split("\\.") [0];

                String altPath = path.replaceAll(fileName, fileNameBase + "/" + fileName);
                File altFile = new File(altPath);

                anchorFileExists = altFile.exists();

                if (anchorFileExists) {
                    // The resolved path replaces the original at the end of the list, so the hash
                    // check below and later scans use the path that exists.
                    updatedAnchorPaths.remove(path);
                    updatedAnchorPaths.add(altPath);
                }
            }

            allAnchorExist &= anchorFileExists;
        }
        anchorFiles = updatedAnchorPaths;

        // A missing anchor ends the scan without rebuilding the cache, unlike the other mismatch
        // cases.
        if (!allAnchorExist) {
            result = ScanResult2.MISSING_ANCHOR_FILES;
        } else if (!hasSystemFiles()) {
            // The rebuild runs asynchronously, so CACHE_CREATED is returned before the cache
            // actually holds any rows.
            startCacheInit();
            result = ScanResult2.CACHE_CREATED;
        } else {
            // Check if anchor files changed
            Dao<SystemFile, ?> fileDao = getSystemFileDao();

            boolean anchorFilesChanged = false;
            for (String filename : anchorFiles) {
                File file = new File(filename);

                // An unreadable anchor keeps an empty hash, which differs from any stored
                // non-empty sha1 and so counts as a modification.
                String hash = "";
                try {
                    hash = fileUtils.sha1Of(file);
                } catch (IOException e) {
                    //we'll handle it this hash is ""
                }

                SystemFile systemFile = findSystemFile(fileDao, file.getPath());

                // Any difference in cached modification time, sha1 or size, or no cached row at
                // all, counts as an anchor change. The loop stops at the first one.
                if (systemFile == null || systemFile.lastModified.getTime() != file.lastModified()
                        || !systemFile.sha1.equals(hash) || systemFile.size != file.length()) {

                    LOGGER.info(
                            String.format(Locale.US, "Anchor file modification: %s, modified: %d, hash: %s, length: %d",
                                    filename, file.lastModified(), hash, file.length()));
                    if (systemFile != null) {
                        LOGGER.info(String.format(Locale.US, "Previous file: modified: %d, hash: %s, length: %d",
                                systemFile.lastModified.getTime(), systemFile.sha1, systemFile.size));
                    }

                    anchorFilesChanged = true;
                    break;
                }
            }

            if (anchorFilesChanged) {
                startCacheInit();
                result = ScanResult2.FIRMWARE_CHANGED;
            } else {
                // Check if system properties changed (os version/patch, kernel version, etc.)
                Dao<SystemProperty, ?> systemPropertyDAO = getSystemPropertyDao();
                // The OS version is always compared. Kernel and patch versions are compared only
                // when they can be read, so a null value never counts as a change.
                boolean propertyChanged = isPropertyChanged(systemPropertyDAO, SystemPropertyKey.OS_VERSION.toString(),
                        android.os.Build.VERSION.RELEASE);

                String kernelVersion = SecurityInfo.getKernelVersion(new ArrayList<String>());
                if (kernelVersion != null && isPropertyChanged(systemPropertyDAO,
                        SystemPropertyKey.KERNEL_VERSION.toString(), kernelVersion)) {
                    propertyChanged = true;
                }

                String securityPatch = DeviceInfo.getSecurityPatch();
                if (securityPatch != null && isPropertyChanged(systemPropertyDAO,
                        SystemPropertyKey.SECURITY_PATCH_VERSION.toString(), securityPatch)) {
                    propertyChanged = true;
                }

                if (propertyChanged) {
                    startCacheInit();
                    result = ScanResult2.SYSTEM_PROPERTY_CHANGED;
                } else {
                    boolean changed = false;
                    EventType created = EventType.CREATED;
                    EventType deleted = EventType.DELETED;
                    Dao<SystemFile, ?> systemFileDao = getSystemFileDao();
                    Dao<ChangedSystemFile, ?> changedSystemFileDao = getChangedFileDao();

                    // Get all changed files
                    List<ChangedSystemFile> changedSystemFileList = changedSystemFileDao.queryForAll();

                    // With no changed-file rows there is nothing to re-examine, and the result is
                    // ALL_OK without touching any file.
                    if (changedSystemFileList.isEmpty()) {
                        // There aren't any state changed files, everything is bueno
                        result = ScanResult2.ALL_OK;
                    } else {
                        // Handle changed files
                        for (ChangedSystemFile changedSystemFile : changedSystemFileList) {
                            // File was deleted
                            File file = new File(changedSystemFile.path);
                            // A row's path that no longer exists is recorded as DELETED, unless
                            // the row's closing event already equals DELETED.prev's code, in which
                            // case it is skipped and does not set changed.
                            if (!file.exists()) {
                                // Mark file as deleted only if it's not already closed with a deleted event
                                if (changedSystemFile.closingEvent != deleted.prev().code) {
                                    recordFileEvent(file, deleted, null);
                                } else {
                                    continue;
                                }
                            } else {
                                // The existing file is looked up in the baseline cache to tell a
                                // newly created file from a modified one.
                                SystemFile systemFile = findSystemFile(systemFileDao, file.getPath());

                                String hash = "";
                                try {
                                    hash = fileUtils.sha1Of(file);
                                } catch (IOException e) {
                                    //we'll handle it this hash is ""
                                }

                                // File was not in cache before
                                if (systemFile == null) {
                                    // A file with no baseline row is reported as CREATED, unless
                                    // its row's closing event is already CREATED.prev's code.
                                    if (changedSystemFile.closingEvent != created.prev().code) {
                                        // Mark file as created only if it's not already closed with a created event
                                        recordFileEvent(file, created, hash);
                                    } else {
                                        continue;
                                    }
                                } else {
                                    // File was modified - sha1/size mismatch
                                    if (!hash.equals(changedSystemFile.sha1) || file.length() != changedSystemFile.size) {

                                        recordFileEvent(file, EventType.MODIFIED, hash);
                                    } else {
                                        // Else - file was modified and restored to it's original content
                                        continue;
                                    }
                                }
                            }
                            // Something changed
                            changed = true;
                        }

                        // hasChangedFiles is checked again because recordFileEvent may have closed
                        // incidents and deleted rows. Rows that remain mean NEW_STATE_FILES; an
                        // emptied table means SYSTEM_RESTORED.
                        if (changed) {
                            if (hasChangedFiles()) {
                                // We have changed files, something changed
                                result = ScanResult2.NEW_STATE_FILES;
                            } else {
                                // otherwise we need to close the incidents for everything
                                result = ScanResult2.SYSTEM_RESTORED;
                            }
                        } else {
                            result = ScanResult2.DONE_WITHOUT_CHANGED;
                        }
                    }
                }
            }
        }

        // Reporting must come before the save below, because reportScanResult compares against the
        // result stored by the previous scan.
        reportScanResult(result);

        synchronized (preferences) {
            preferences.putString2("last_boot_scan_result", result.toString());
        }

        return result;
    }

    /**
     * Sends a close-incident event carrying the status unless the result repeats a quiet outcome.
     * For example, ALL_OK after ALL_OK sends nothing, while MISSING_ANCHOR_FILES is sent on every
     * scan.
     */
    public void reportScanResult(ScanResult2 result) {
        ScanResult2 prevResult = null;
        synchronized (preferences) {
            String prevResultString = preferences.getStringOrNull("last_boot_scan_result");
            if (prevResultString != null) {
                // valueOf throws IllegalArgumentException if the stored string is not a
                // ScanResult2 constant name.
                prevResult = ScanResult2.valueOf(prevResultString);
            }
        }

        if (result != prevResult || (result != ScanResult2.ALL_OK && result != ScanResult2.DONE_WITHOUT_CHANGED)) {
            HashMap<String, Serializable> eventMap = eventsManager.buildEventMap(
                    "SYSTEM_INTEGRITY_CLOSE_INCIDENT");
            eventMap.put("status", result.toString());
            PendingEvent event = new PendingEvent(eventMap);
            eventsManager.addEvent(event);
        }
    }

    public void startCacheInit() {
        CacheInitTask initTask = cacheTaskProvider.get();
        // Runs on the shared thread pool, so it does not wait behind other tasks on the default
        // serial executor.
        initTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Returns the cached baseline sha1 for a path, or an empty string when no row exists or on any
     * error, so callers never receive null.
     */
    public String getStoredSha1(String path) {
        try {
            Dao<SystemFile, ?> systemFileDao = getSystemFileDao();
            SystemFile systemFile = findSystemFile(systemFileDao, path);
            return (systemFile != null) ? systemFile.sha1 : "";
        } catch (SQLException e) {
            LOGGER.error(String.format(Locale.US, "Failed to get sha of file %s", path, e));
            return "";
        } catch (Throwable e) {
            return "";
        }
    }

    public final Dao<SystemFile, ?> getSystemFileDao() {
        return databaseHelper.getDaoWithCache(SystemFile.class);
    }

    public final Dao<ChangedSystemFile, ?> getChangedFileDao() {
        return databaseHelper.getDaoWithCache(ChangedSystemFile.class);
    }

    public final Dao<SystemProperty, ?> getSystemPropertyDao() {
        return databaseHelper.getDaoWithCache(SystemProperty.class);
    }

    /**
     * Stores a new changed-file record for the given file and event.
     */
    public final void addChangedFile(File changedFile, EventType eventType, String sha1) throws SQLException {
        // The row stores the code of the event's prev value as its closing event, with the file's
        // modification time, the current time as observation time, the current length and the
        // given sha1.
        ChangedSystemFile systemFile = new ChangedSystemFile(
                changedFile.getPath(),
                new Date(changedFile.lastModified()),
                new Date(),
                changedFile.length(),
                sha1,
                eventType.prev().code);

        // Save new file
        Dao<ChangedSystemFile, ?> dao = getChangedFileDao();
        dao.create(systemFile);
    }

    /**
     * Find SystemFile record that matches the given path.
     */
    public final SystemFile findSystemFile(Dao<SystemFile, ?> systemFileDao, String path) throws SQLException {
        // SelectArg binds the path as a query parameter. The first matching row is returned, or
        // null when none matches.
        SelectArg pathArg = new SelectArg(path);
        SystemFile file = systemFileDao.queryBuilder().where().eq("path", pathArg).queryForFirst();
        return file;
    }

    /**
     * Find ChangedSystemFile record that matches the given path.
     */
    private ChangedSystemFile findChangedSystemFile(Dao<ChangedSystemFile, ?> changedSystemFileDao, String path)
            throws SQLException {
        SelectArg pathArg = new SelectArg(path);
        ChangedSystemFile file =
                changedSystemFileDao.queryBuilder().where().eq("path", pathArg).queryForFirst();
        return file;
    }

    /**
     * Overwrites the five tracked fields on the given row object and writes it back through the
     * DAO. The caller's object is changed in place.
     */
    public final void updateChangedFile(ChangedSystemFile changedSystemFile,
            Date newObservedTime,
            int newClosingEvent,
            String newSha1,
            long newSize,
            Date newLastModified) throws SQLException {

        // Observe and modify
        changedSystemFile.observedAt = newObservedTime;
        changedSystemFile.closingEvent = newClosingEvent;
        changedSystemFile.sha1 = newSha1;
        changedSystemFile.size = newSize;
        changedSystemFile.lastModified = newLastModified;

        // Save
        Dao<ChangedSystemFile, ?> changedSystemFileDao = getChangedFileDao();
        changedSystemFileDao.update(changedSystemFile);
    }

    /**
     * Updates the changed-file row for one file event, then raises a SystemIntegrityAlert and an
     * update event unless that event closed the incident.
     */
    public void recordFileEvent(File file, EventType eventType, String sha1) {
        boolean closedIncident = false;
        EventType created = EventType.CREATED;
        EventType modified = EventType.MODIFIED;
        EventType deleted = EventType.DELETED;

        try {
            Dao<ChangedSystemFile, ?> changedSystemFileDao = getChangedFileDao();

            ChangedSystemFile changedSystemFile = findChangedSystemFile(changedSystemFileDao, file.getPath());

            String path = file.getPath();

            Dao<SystemFile, ?> systemFileDao = getSystemFileDao();
            SystemFile systemFile = findSystemFile(systemFileDao, path);

            // Without a row, the event is stored only when it disagrees with the baseline: CREATED
            // for an uncached file, or MODIFIED/DELETED for a cached one.
            if (changedSystemFile == null) {
                boolean isInCache = systemFile != null;

                /* Don't mark event in two conditions:
                   1) File is created if it is in cache already
                   2) File is not created if it isn't in cache
                */
                if (!(eventType == created && isInCache || eventType != created && !isInCache)) {
                    addChangedFile(file, eventType, sha1);
                }
            } else if (changedSystemFile.closingEvent == eventType.code) {
                if (eventType == created || eventType == modified) {
                    if (sha1.equals(systemFile.sha1) && file.length() == systemFile.size) {
                        closeIncident(changedSystemFile);
                        closedIncident = true;
                    } else {
                        // Save new modification date and mark the file with the previous event
                        updateChangedFile(changedSystemFile, new Date(), eventType.prev().code, sha1, file.length(),
                                new Date(file.lastModified()));
                    }
                } else if (eventType == deleted) {
                    closeIncident(changedSystemFile);
                    closedIncident = true;
                }
            } else {
                // The stored closing code is turned back into an EventType to handle cross-event
                // transitions.
                EventType oldEvent = FolderObserverService.EventType.fromInotifyMask(changedSystemFile.closingEvent);

                // MODIFIED after DELETED keeps the deleted closing event and only refreshes
                // observation time, hash, size and modification time.
                if (eventType == modified && oldEvent == deleted) {
                    // Record last detection time
                    updateChangedFile(changedSystemFile, new Date(), changedSystemFile.closingEvent, sha1, file.length(),
                            new Date(file.lastModified()));
                } else {
                    // DELETED after MODIFIED switches the row to DELETED's prev code. Any other
                    // pair leaves the row unchanged.
                    if (eventType == deleted && oldEvent == modified) {
                        // Save last modification time of file
                        updateChangedFile(changedSystemFile, new Date(), eventType.prev().code, sha1, file.length(),
                                new Date(file.lastModified()));
                    }
                }
            }
        } catch (SQLException e) {
            LOGGER.error(String.format(Locale.US, "Failed to change event for %s", file.getPath()), e);
            FirebaseCrashlytics.getInstance().recordException(e);
        }

        // The event map is built before the alert is added, so an IOException from reading
        // /proc/mounts skips both the alert and the event.
        if (!closedIncident) {

            try {
                HashMap<String, Serializable> eventMap = buildEventData(file, eventType, sha1);

                AbstractAlert alert = new SystemIntegrityAlert();
                alert.setInjector(injectorProvider.injector);
                alertsManager.addAlert(alert);

                // Add event
                PendingEvent event = new PendingEvent(eventMap);
                // The event is flagged to carry geolocation as an extra field.
                event.addExtraField(PendingEventData.ExtraFieldType.GeoLocation);

                eventsManager.addEvent(event);
            } catch (Exception e) {
                LOGGER.error("buildResultMap failed: {}", e);
            }
        }
    }

    /**
     * Builds a SYSTEM_INTEGRITY_UPDATE event with the path, event label, modification time,
     * permission flags and the first /proc/mounts line.
     */
    public final HashMap<String, Serializable> buildEventData(File file, EventType eventType, String sha1)
            throws IOException {
        HashMap<String, Serializable> eventMap = eventsManager.buildEventMap(
                "SYSTEM_INTEGRITY_UPDATE");
        eventMap.put("path", file.getPath());
        eventMap.put("event", eventType.label);
        eventMap.put("modified", file.lastModified());
        eventMap.put("read", file.canRead());
        eventMap.put("write", file.canWrite());
        eventMap.put("execute", file.canExecute());
        eventMap.put("mount_list", getMountList());

        // When no hash was supplied and the file was not deleted, the current size and sha1 (empty
        // on read failure), the cached old sha1 and an ls -l listing are added.
        if (sha1 == null && eventType != EventType.DELETED) {
            eventMap.put("size", file.length());
            try {
                eventMap.put("sha1", fileUtils.sha1Of(file));
            } catch (IOException e) {
                eventMap.put("sha1", "");
            }

            eventMap.put("old_sha1", getStoredSha1(file.getPath()));
            DeviceDiagnostics.ShellResult shellResult = fileUtils.runCommand(file, "ls", "-l");
            // A non-zero exit code leaves out the ls field and only logs the output.
            if (shellResult.exitCode == 0) {
                eventMap.put("ls", shellResult.output);
            } else {
                LOGGER.error("Error while running ls -l: {} (retval: {})", shellResult.output, shellResult.exitCode);
            }
        }

        return eventMap;
    }

    /**
     * With a stored row, a differing value means changed. With no row, any non-null value counts
     * as changed, so a first scan after an empty property table reports a change.
     */
    public final boolean isPropertyChanged(Dao<SystemProperty, ?> systemPropertyDao, String property, String newValue)
            throws SQLException {
        SystemProperty axProperty = systemPropertyDao.queryBuilder()
                .where().eq("property", new SelectArg(property)).queryForFirst();
        if (axProperty != null) {
            return !axProperty.value.equals(newValue);
        } else {
            return newValue != null;
        }
    }

    /**
     * Stores one row per file under the configured root and reuses rows looked up by path. All
     * rows share the same observation time.
     */
    private void saveSystemFileState() {
        List<File> files = listSystemFiles();
        Date now = new Date();

        for (File file : files) {
            try {
                Dao<SystemFile, ?> systemFileDao = getSystemFileDao();
                SystemFile sysFile = findSystemFile(systemFileDao, file.getPath());
                if (sysFile == null) {
                    // Create a new SystemFile
                    sysFile = new SystemFile();
                    sysFile.path = file.getPath();
                }
                sysFile.observedAt = now;
                sysFile.lastModified = new Date(file.lastModified());
                sysFile.readPermission = file.canRead();
                sysFile.writePermission = file.canWrite();
                sysFile.executePermission = file.canExecute();
                sysFile.size = file.length();

                // An unreadable file is stored with an empty sha1, so verifyIntegrity compares its
                // hash of "" against that.
                try {
                    sysFile.sha1 = fileUtils.sha1Of(file);
                } catch (IOException e) {
                    sysFile.sha1 = "";
                }

                systemFileDao.createOrUpdate(sysFile);
            } catch (SQLException e) {
                LOGGER.error(String.format(Locale.US, "Failed to save file %s", file.getPath()), e);
                FirebaseCrashlytics.getInstance().recordException(e);
            }
        }

        // Written after the loop, with a new timestamp later than the observation time stored on
        // the rows.
        preferences.putDate("system_file_scan_date", new Date());
    }

    private void saveSystemProperties() throws SQLException {
        Dao<SystemProperty, ?> systemPropertyDAO = getSystemPropertyDao();
        // One timestamp is shared by all properties. Kernel and patch rows are written only when
        // readable, so earlier rows are not replaced with null.
        Date now = new Date(System.currentTimeMillis());

        systemPropertyDAO.createOrUpdate(
                new SystemProperty(SystemPropertyKey.OS_VERSION.toString(), android.os.Build.VERSION.RELEASE, now));

        String kernelVersion = SecurityInfo.getKernelVersion(new ArrayList<String>());
        if (kernelVersion != null) {
            systemPropertyDAO.createOrUpdate(
                    new SystemProperty(SystemPropertyKey.KERNEL_VERSION.toString(), kernelVersion, now));
        }

        String securityPatch = DeviceInfo.getSecurityPatch();
        if (securityPatch != null) {
            systemPropertyDAO.createOrUpdate(
                    new SystemProperty(SystemPropertyKey.SECURITY_PATCH_VERSION.toString(), securityPatch, now));
        }
    }

    /**
     * Only the first line of /proc/mounts is returned, not the full mount table.
     */
    public String getMountList() throws IOException {
        return com.google.common.io.Files.readFirstLine(
                new File("/proc/mounts"), Charset.defaultCharset());
    }

    /**
     * Returns the first /proc/mounts line whose device field starts with /system, or null when
     * there is none.
     */
    public String getSystemMountPath() throws IOException {
        for (String line : Files.readLines(new File("/proc/mounts"), Charset.defaultCharset())) {
            if (line.startsWith("/system")) {
                return line;
            }
        }

        return null;
    }

    /**
     * Clears all the SystemIntegrityAlert from the AlertManager.
     */
    public final void removeIntegrityAlerts() {
        // Collections2.filter gives a filtered view of the manager's alerts that keeps only
        // SystemIntegrityAlert instances, and each one is dismissed.
        Collection<Alert> alertsCollection =
                Collections2.filter(alertsManager.getAllAlerts(), new Predicate<Alert>() {
                    @Override
                    public boolean apply(Alert alert) {
                        return alert instanceof SystemIntegrityAlert;
                    }
                });

        if (alertsCollection.isEmpty()) {
            return;
        }

        for (Alert alert : alertsCollection) {
            alertsManager.dismissAlert(alert);
        }
    }

    /**
     * Deletes the changed-file row. Only when the table becomes empty are all integrity alerts
     * dismissed and a close-incident event submitted asynchronously, without the status field that
     * reportScanResult adds.
     */
    public final void closeIncident(ChangedSystemFile system) throws SQLException {
        // Close incident and remove record from changed files table.
        Dao<ChangedSystemFile, ?> dao = getChangedFileDao();
        dao.delete(system);

        if (!hasChangedFiles()) {
            removeIntegrityAlerts();

            HashMap<String, Serializable> eventMap = eventsManager.buildEventMap(
                    "SYSTEM_INTEGRITY_CLOSE_INCIDENT");
            PendingEvent event = new PendingEvent(eventMap);
            eventsManager.submitAsync(event);
        }
    }

    /**
     * @return List of system files
     */
    public List<File> listSystemFiles() {
        // Breadth-first walk from the configured root that collects every non-directory entry. An
        // empty root path gives an empty list.
        ArrayList<File> list = new ArrayList<>();

        String path = settingsManager.getSiPath();
        if (path.isEmpty()) {
            LOGGER.warn("System integrity path is null/empty");
            return list;
        }

        File root = new File(path);

        // Push each subdirectory to the queue
        LinkedList<File> queue = new LinkedList<>(Arrays.asList(root.listFiles()));

        File file;
        File files[];

        while ((file = queue.poll()) != null) {
            // If path is a directory -> list it's contents
            if (file.isDirectory()) {
                files = file.listFiles();
                // Directories whose listing is null or empty add nothing, so unreadable folders
                // are skipped silently.
                if (files != null && files.length > 0) {
                    Collections.addAll(queue, files);
                }
            } else {
                // If path is file -> add it to files list
                list.add(file);
            }
        }

        return list;
    }
}
