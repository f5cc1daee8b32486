/*
 * Scans system files for content changes and queues one event counting changed, new and deleted
 * files. doInBackground runs only when no scan date is stored or the configured interval has
 * passed. It hashes each listed file, compares the hash with the stored one, and takes stored
 * paths missing from the current listing as deleted. It then saves the scan date and sends an
 * event on the OsVuln queue only when a count is non-zero.
 */
package app.security.detection;

import com.google.common.collect.Lists;
import android.os.AsyncTask;

import com.galrovio.galrovio.events_management.PendingEventsManager;

import app.core.DeviceDiagnostics;
import app.config.RemoteConfig;
import app.detection.SharedVarsCache;
import app.network.probe.PendingEvent;
import app.detection.download.FileToPathFunction;
import app.detection.download.SystemFilePathFunction;
import app.detection.download.SystemIntegrityChecker;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SystemFileScanTask extends AsyncTask<Void, Void, Void> {
    public static final Logger logger = LoggerFactory.getLogger(SystemFileScanTask.class);

    public SystemIntegrityChecker fileCache;
    public SharedVarsCache preferences;
    public PendingEventsManager eventsManager;
    public RemoteConfig config;
    public DeviceDiagnostics hasher;

    public SystemFileScanTask(SystemIntegrityChecker fileCache,
                              SharedVarsCache preferences,
                              PendingEventsManager eventsManager,
                              RemoteConfig config,
                              DeviceDiagnostics hasher) {
        this.fileCache = fileCache;
        this.preferences = preferences;
        this.eventsManager = eventsManager;
        this.config = config;
        this.hasher = hasher;
    }

    @Override
    public Void doInBackground(Void... voids) {
        final Map<String, File> changedFiles = new HashMap<>();
        final Map<String, File> newFiles = new HashMap<>();

        int intervalInHours = config.getLongValueOrDefault("system_integrity_check_interval_hours", -1L).intValue();
        // The hours are widened to long before multiplying, so 24 hours gives 86,400,000 ms
        // without int overflow.
        long intervalInMillis = intervalInHours * 60L * 60L * 1000L;

        Date now = new Date();
        Date lastScan = preferences.getDate("system_file_scan_date");
        // Skips when a scan date exists and either the interval is below 1 ms, as with the default
        // of -1 hours, or the interval has not yet elapsed. With a 6-hour interval a scan 4 hours
        // old skips and one 7 hours old runs. With no stored date the scan always runs.
        if (lastScan != null && (intervalInMillis < 1 || lastScan.getTime() + intervalInMillis > now.getTime())) {
            logger.info("it is not time yet. last scan: {}; interval: {}", lastScan, intervalInMillis);
        } else {
            try {
                // Returning here leaves the scan date unchanged, so the next run checks again.
                if (!fileCache.hasSystemFiles()) {
                    logger.info("system file cache doesn't exist.");
                    return null;
                }
            } catch (SQLException exception) {
                logger.error("systemFileCacheExists raised an exception: {}", exception);
                return null;
            }
            logger.info("starting checkChangedFiles");
            final List<File> files = fileCache.listSystemFiles();
            for (final File file : files) {
                final String oldHash = fileCache.getStoredSha1(file.getPath());
                final String newHash;
                try {
                    newHash = hasher.sha1Of(file);
                } catch (IOException exception) {
                    logger.error("failed hashing file: {}. Skipping.", file.getPath());
                    // A file that cannot be hashed counts as neither new nor changed. Its path is
                    // still listed, so it is not counted as deleted either.
                    continue;
                }

                if (oldHash == null || oldHash.isEmpty()) {
                    logger.info("new file detected: {} hash: {}", file.getPath(), newHash);
                    // Both maps are keyed by the new hash, so files with identical contents share
                    // one entry and count once.
                    newFiles.put(newHash, file);
                } else if (!oldHash.equals(newHash)) {
                    logger.info("changed file detected: {} hash: {} oldHash: {}", file.getPath(), newHash, oldHash);
                    changedFiles.put(newHash, file);
                }
            }

            // Detect the file deletion events
            final List<String> filePaths = Lists.transform(files, new FileToPathFunction(fileCache));
            // The deleted paths are the distinct stored paths minus the current ones, with nulls
            // dropped from both lists first.
            List<String> deletedFiles;
            try {
                deletedFiles = Lists.transform(fileCache.getSystemFileDao().queryBuilder().selectColumns("path").distinct().query(),
                        new SystemFilePathFunction(fileCache));
                filePaths.removeAll(Collections.singleton(null));
                deletedFiles.removeAll(Collections.singleton(null));
                deletedFiles.removeAll(filePaths);
            } catch (SQLException exception) {
                SystemIntegrityChecker.LOGGER.error("couldn't acquire system file paths: {}", exception);
                // If the stored paths cannot be read, the deleted count is 0 and the scan still
                // finishes and saves its date.
                deletedFiles = new ArrayList<>();
            }

            // The date is saved on every completed scan, even one with no findings, so the next
            // interval counts from now.
            preferences.putDate("system_file_scan_date", now);

            logger.info("changed files: {}, new files: {}, deleted files: {}", changedFiles.size(), newFiles.size(), deletedFiles.size());

            if (changedFiles.size() > 0 || newFiles.size() > 0 || deletedFiles.size() > 0) {
                // The event carries only the three counts, not the file paths.
                final HashMap<String, Serializable> eventMap = eventsManager.buildEventMap("SYSTEM_PARTITION_BETA_THINGIE");
                eventMap.put("changed_files", changedFiles.size());
                eventMap.put("new_files", newFiles.size());
                eventMap.put("deleted_files", deletedFiles.size());
                final PendingEvent event = new PendingEvent(PendingEventsManager.Queues.OsVuln, eventMap);
                eventsManager.addEvent(event);
            }
        }

        return null;
    }
}
