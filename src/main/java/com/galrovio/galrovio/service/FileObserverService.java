/*
 * Watches the scan directories for file changes and runs periodic full scans of them through the
 * MalwareScanner. startObservingAll builds a PathObserver for each directory that
 * observeRecursively reaches, and only then starts them all. Each observer sends its events to
 * handleEvent, which scans files that were written or moved in, reports files that were removed,
 * and drops a directory's observer on event 8192. Periodic scans go through scanIfDue, which
 * compares the stored last scan date with the configured interval and runs scanFiles on a
 * background thread. scheduleNextScan then sets an alarm for the next check. observedPaths is
 * shared by the observer threads and the service, and handleEvent and startObservingAll lock on
 * the service instance when they change it.
 */
package com.galrovio.galrovio.service;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.FileObserver;
import android.os.IBinder;

import com.galrovio.galrovio.receiver.ScanForApksReceiver;

import app.config.RemoteConfig;
import app.detection.SharedVarsCache;
import app.detection.download.MalwareScanner;
import app.service.ForegroundService;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import io.reactivex.Completable;
import io.reactivex.schedulers.Schedulers;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class FileObserverService extends ForegroundService {

    /**
     * Binder that onBind hands to local clients, giving them this service instance.
     */
    public class ObserverBinder extends LocalBinder {
        @Override
        public ForegroundService getService() {
            return FileObserverService.this;
        }
    }

    /**
     * Watches one directory. Its events are forwarded to the enclosing service's handleEvent on
     * the FileObserver's own event thread, not the main thread.
     */
    public class PathObserver extends FileObserver {

        public String path; // watched path, used to build the full path of each event
        //Each FileObserver monitors a single path of a file or directory

        public PathObserver(String path, int mask) {
            super(path, mask);
            this.path = path;
        }

        @Override
        public void onEvent(int event, String filename) {
            // This is built before the null check, so for an event on the directory itself it ends
            // in "/null", but it is not used in that case.
            final String fullFilePath = path + "/" + filename;

            // check if event happened in directory or a file
            // if in file - name will not be null
            if (filename != null) {
                handleEvent(fullFilePath, event);
            } else { // no file name - the event concerns the watched directory itself
                // Only 8192 is passed on; any other event without a file name is dropped.
                if (event == 8192) {
                    // stop observing this directory
                    handleEvent(path, event);
                }

            }

        }

        @Override
        public synchronized void startWatching() {
            super.startWatching();
        }

    }

    /**
     * Matches the event value exactly and ignores any other value. That includes CREATE, which is
     * in the watch mask, so a new file is scanned when it is closed after writing or moved in, not
     * when it is created.
     */
    public void handleEvent(String filePath, int event) {
        switch (event) {
            case FileObserver.CLOSE_WRITE:
            case FileObserver.MOVED_TO:
                scanner.scanFile(filePath);
                break;
            case FileObserver.DELETE:
            case FileObserver.MOVED_FROM:
                scanner.handleDeletedFile(filePath);
                break;
            // event of the watched directory itself, see PathObserver.onEvent()
            case 8192:
                // Uses the same monitor that startObservingAll holds while it stops the old
                // observers.
                synchronized (this) {
                    LOGGER.info("Stop Watching");
                    // stop and drop the observer of this path
                    for (int i = observedPaths.size(); --i >= 0; ) {
                        PathObserver observer = observedPaths.get(i);
                        if (observer.path.equals(filePath)) {
                            observer.stopWatching();
                            observedPaths.remove(i);
                            // Only the first match counting from the end is removed. Breaking
                            // right after remove(i) also keeps the index from going stale.
                            break;
                        }
                    }
                }
                break;
        }
    }

    /**
     * Appends the standard downloads directory name to the external storage root, or to the data
     * directory when the storage state is null.
     */
    public static String getDownloadsPath() {
        if (android.os.Environment.getExternalStorageState() == null) {
            return android.os.Environment.getDataDirectory() + "/" + android.os.Environment.DIRECTORY_DOWNLOADS;
        } else {
            return android.os.Environment.getExternalStorageDirectory() + "/" + android.os.Environment.DIRECTORY_DOWNLOADS;
        }
    }

    /**
     * With SD card scanning on, this keeps the part of each external cache path before "Android".
     * For example, "/storage/emulated/0/Android/data/x/cache" gives "/storage/emulated/0/". Null
     * entries, which getExternalCacheDirs returns for unavailable volumes, are skipped. Otherwise
     * it returns only the downloads path.
     */
    public final ArrayList<String> getScanDirectories() {
        if (config.isScanSdCardEnabled()) {
            ArrayList<String> sdCardDirectories = new ArrayList<>();
            File[] directories = getBaseContext().getExternalCacheDirs();
            for (File dir : directories) {
                if (dir != null) {
                    String dirStr = dir.getPath();
                    int androidIndex = dirStr.indexOf("Android");
                    String sdCardAddress = dirStr.substring(0, androidIndex);
                    sdCardDirectories.add(sdCardAddress);
                }
            }
            return sdCardDirectories;
        } else {
            ArrayList<String> directories = new ArrayList<>();
            directories.add(getDownloadsPath());
            return directories;
        }
    }

    /**
     * The hour count is truncated to int, and zero or negative values fall back to 24. The default
     * gives 24 × 60 × 60 × 1000 = 86,400,000 ms.
     */
    public final long getScanIntervalMillis() {
        int scanPeriod = config.getLongValueOrDefault("periodic_apks_scan_interval_hours", 24L).intValue();
        scanPeriod = scanPeriod > 0 ? scanPeriod : 24;
        return scanPeriod * 60 * 60 * 1000;
    }

    //Scan for files
    public void scanFiles() {
        LOGGER.info("Files scan started.");
        // Counters are reset so the logged totals cover this run only.
        scanner.resetCounters();

        for (String scanDirectory : getScanDirectories()) {
            scanner.scanRecursively(scanDirectory);
        }
        LOGGER.info("number of directories scanned: " + scanner.directoryCount);
        LOGGER.info("number of APKs scanned: " + scanner.validApkCount);
        LOGGER.info("number of non APK files scanned: " + scanner.errorCount);
        LOGGER.info("Files scan ended.");

        // Records the finish time and schedules the next alarm from it. If the scan throws, this
        // is skipped and the error handler in scanIfDue schedules instead.
        prefs.setLastApksScan(new Date());
        scheduleNextScan();
    }

    // Outside user can call this recursively on the root directory, subsequent start watching are automatically done
    public void observeRecursively(File dir) {
        // A whitelisted directory is skipped together with everything below it, because the
        // recursion stops here.
        if (scanner.isWhitelisted(dir.getPath()))
            return;

        boolean disregard = false;

        try {
            // The observer is created but not started; startObservingAll starts them after the
            // whole tree is built. observedPaths must already be non-null, and startObservingAll
            // sets it before calling.
            PathObserver currListener = new PathObserver(dir.getPath(),
                    FileObserver.CLOSE_WRITE | FileObserver.MOVED_FROM | FileObserver.MOVED_TO | FileObserver.CREATE | FileObserver.DELETE);
            observedPaths.add(currListener);
        } catch (NullPointerException e) {
            LOGGER.error(String.format(Locale.US, "Error observing file or directory: %s", dir.getPath()), e);
            disregard = true;
        }

        // A directory whose observer could not be created is not descended into.
        if (disregard) return;

        // listFiles returns null for a path that is unreadable or not a directory, which ends the
        // walk there.
        File[] listFiles = dir.listFiles();
        if (listFiles != null) {
            for (File fileDir : listFiles) {
                if (fileDir.isDirectory()) {
                    observeRecursively(fileDir); //define observers on all subfolders
                }
            }
        }

    }

    /**
     * Scans if the interval since the last scan has passed or if forced, otherwise calls scheduleNextScan
     */
    public final synchronized void scanIfDue(boolean force) {
        Date lastScanTime;
        synchronized (prefs) {
            lastScanTime = prefs.getDate("last_apks_scan");
        }
        boolean shouldScan = true;
        final Date now = new Date();

        // With no stored date, a scan is always due. Example: a last scan at 10:00 yesterday with
        // a 24 h interval gives 10:00 today, so a call at 11:00 scans and a call at 09:00 does
        // not.
        if (lastScanTime != null) {
            Date nextScanTime = new Date(lastScanTime.getTime() + getScanIntervalMillis());
            shouldScan = nextScanTime.before(now);
            LOGGER.info("scanForFilesScheduler - shouldScan {}", shouldScan);
        }

        LOGGER.info("scanForFilesScheduler - if (shouldScan || force) {}, {}", shouldScan, force);
        if (shouldScan || force) {
            synchronized (prefs) {
                // The date is stored before the background scan starts. That way scheduleNextScan,
                // called later from scanFiles or from the error handler, finds a date, and another
                // call in the meantime sees no scan as due.
                prefs.putDate("last_apks_scan", new Date());
            }
            // This method returns at once while scanFiles runs on the io scheduler. On success
            // scanFiles schedules the next alarm itself; on failure the handler below does.
            Completable.fromAction(this::scanFiles)
                    .subscribeOn(Schedulers.io())
                    .subscribe(() -> { }, e -> {
                        LOGGER.error("Error while scanning files: ", e);
                        scheduleNextScan();
                    });
        } else {
            //Without scan
            scheduleNextScan();
        }
    }


    /**
     * Uses AlarmManager to set the next time that the app should scan for files.
     * The next scan is scheduled one scan interval after the last scan.
     */
    public synchronized void scheduleNextScan() {
        final long SCAN_INTERVAL_MILLIS = getScanIntervalMillis();
        Date lastScanTime;
        synchronized (prefs) {
            lastScanTime = prefs.getDate("last_apks_scan"); //lastScanTime should exist by now
        }
        // Measured from the stored last scan date, not from now. A time already in the past makes
        // the alarm fire right away.
        long nextScanTime = lastScanTime.getTime() + SCAN_INTERVAL_MILLIS;
        AlarmManager alarmMgr = (AlarmManager) this.getSystemService(Context.ALARM_SERVICE);
        //If there is already an AlarmManager set for a time, that AlarmManager will be cancelled if we create an AlarmManager with the same intent.
        Intent timerIntent = new Intent(FileObserverService.this, ScanForApksReceiver.class);
        timerIntent.setAction(SCAN_FOR_FILES_ACTION);
        // Request code 0 with this fixed action and receiver means every call builds the same
        // PendingIntent, so only one scan alarm is pending at a time.
        PendingIntent scheduledScanIntent = PendingIntent.getBroadcast(this, 0, timerIntent, PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        try {
            // RTC_WAKEUP treats nextScanTime as wall-clock time and wakes the device when it is
            // reached.
            alarmMgr.set(AlarmManager.RTC_WAKEUP, nextScanTime, scheduledScanIntent);
            LOGGER.info("Files scan schedule updated: " + new Date(nextScanTime));
        } catch (SecurityException e) {
            LOGGER.error("Unable to set timer due to security exception", e);
        }
    }

    public final IBinder binder = new ObserverBinder();

    /**
     * Action set on the alarm intent. onStartCommand treats an intent with this action as a scan
     * check only.
     */
    public static final String SCAN_FOR_FILES_ACTION = FileObserverService.class.getCanonicalName() + ".SCAN_FOR_FILES";

    public static final Logger LOGGER = LoggerFactory.getLogger(FileObserverService.class);

    public MalwareScanner scanner;

    public SharedVarsCache prefs;

    public RemoteConfig config;

    /**
     * Null until the first startObservingAll, which replaces it on each run; onDestroy empties it.
     */
    public List<PathObserver> observedPaths;

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }


    /* (non-Javadoc)
     * @see android.app.Service#onStartCommand(android.content.Intent, int, int)
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        super.onStartCommand(intent, flags, startId);
        boolean force = false;

        if (intent != null) {
            // The optional "force" extra makes scanIfDue scan even when the interval has not
            // passed.
            force = intent.getBooleanExtra("force", false);
        }

        // An intent with the scan action only checks for a due scan and leaves the current
        // observers in place.
        if (intent != null && intent.getAction() != null && intent.getAction().equals(SCAN_FOR_FILES_ACTION)) {
            scanIfDue(force);
            return Service.START_STICKY;
        }

        // Any other start rebuilds all observers on the single-thread scheduler, so rebuilds from
        // repeated starts run one after another. The empty error consumer keeps a failure from
        // reaching RxJava's global error handler once doOnError has logged it.
        Completable.fromAction(this::startObservingAll)
                .subscribeOn(Schedulers.single())
                .doOnError(e -> LOGGER.error("Error while scanning files: ", e))
                .subscribe(() -> { }, e -> { });

        scanIfDue(force);
        return Service.START_STICKY;
    }

    /**
     * Stops every existing observer, then builds a fresh list over all scan directories. Each
     * entry is started only after the whole walk is done.
     */
    public final void startObservingAll() {
        synchronized (this) {
            if (observedPaths != null) {
                for (int i = observedPaths.size(); --i >= 0; ) {
                    observedPaths.get(i).stopWatching();
                }
            }
        }
        observedPaths = new ArrayList<>();

        ArrayList<String> directories = getScanDirectories();

        for (String path : directories) {
            File dirFile = new File(path);
            observeRecursively(dirFile);
        }
        for (int i = observedPaths.size(); --i >= 0; ) {
            final PathObserver pathObserver = observedPaths.get(i);
            pathObserver.startWatching();
        }
    }

    @Override
    public void onDestroy() {
        LOGGER.info("Stop Watching");
        // Each observer is stopped so no events reach handleEvent after the service ends, and then
        // the list is emptied.
        if (observedPaths != null) {
            for (int i = observedPaths.size(); --i >= 0; ) {
                PathObserver pathObserver = observedPaths.get(i);
                pathObserver.stopWatching();
            }
            observedPaths.clear();
        }
    }

}
