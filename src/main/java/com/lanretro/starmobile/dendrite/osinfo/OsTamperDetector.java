/*
 * Keeps a stored baseline of file metadata for monitored directories and compares it with a fresh
 * walk to report added, modified and removed files. refreshSnapshot must run first: it picks the
 * directory list and rebuilds the baseline when needed. The rebuild caps the walk at MAX_SNAP
 * files and records the kept and requested lists in shared preferences. detectChanges then rescans
 * the kept list with the scanner listener and diffs the results by path.
 */
package com.lanretro.starmobile.dendrite.osinfo;

import android.content.Context;
import android.content.SharedPreferences;

import app.scan.files.FileInfoCollector;
import app.scan.files.SystemRootList;

import com.lanretro.starmobile.common.Logxx;
import com.lanretro.starmobile.dendrite.FileModifiedInfo;
import com.lanretro.starmobile.dendrite.ostamper.database.model.FileMetaData;
import com.lanretro.starmobile.dendrite.filewalk.FileVisitListener;
import com.lanretro.starmobile.dendrite.filewalk.FileWalker;
import com.lanretro.starmobile.stapler.StaplerException;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

import lombok.SneakyThrows;

// Monitors the directories in the given list; when no list is configured,
// the default list or the whole system is scanned.
public class OsTamperDetector {

    /**
     * Upper bound on files per snapshot, used both to trim directories and to refuse detection.
     */
    private static final int MAX_SNAP = 8000;

    public Context context;

    public static String[] monitorDirs;

    public static void setMonitorDirs(String[] monitorDirs) {
        OsTamperDetector.monitorDirs = monitorDirs;
    }

    public static String[] getMonitorDirs() {
        return OsTamperDetector.monitorDirs;
    }

    static {
        setMonitorDirs(null);
    }

    public static final List<String> fullScanDirs = new SystemRootList();


    public OsTamperChecker fileCache;
    public FileSnapshotListener snapshotListener;
    /**
     * Walks for detectChanges, whose results are read from its in-memory snapshot;
     * snapshotListener builds the stored baseline instead.
     */
    public FileSnapshotListener scanner;
    public SharedPreferences prefs;

    /**
     * Lombok rethrows any checked exception raised in the constructor without declaring it.
     */
    @SneakyThrows
    public OsTamperDetector(Context context) {
        fileCache = new OsTamperChecker(context);
        this.context = context;
        prefs = context.getSharedPreferences("dendrite-preferences", Context.MODE_PRIVATE);
        // Both listeners use the static helper on OsTamperChecker, so baseline writes and
        // detection reads go through one database.
        snapshotListener = new FileSnapshotListener(OsTamperChecker.dbHelper);
        scanner = new FileInfoCollector(this, OsTamperChecker.dbHelper);
    }

    private long countFilesIn(String searchPath) {
        File file = new File(searchPath);
        // A missing path counts as zero, so limitBySize skips it.
        if (!file.exists()) {
            Logxx.d("empty directory/ or not exist file: " + searchPath);
            return 0;
        } else if (file.isFile()) {
            return 1;
        }

        long totalFiles = 0;
        // listFiles returns null for an unreadable directory, which then counts as zero.
        File[] files = file.listFiles();
        if (files != null && files.length > 0) {
            for (File f : files) {
                // Only non-directory entries are counted, so an empty subdirectory adds nothing.
                if (f.isDirectory()) {
                    String path = f.getPath();
                    totalFiles += countFilesIn(path);
                } else {
                    if(f.exists()) {
                        totalFiles += 1;
                    }
                }
            }
        }
        return totalFiles;
    }

    private List<String> getDefaultDirs() {
        return DefaultMonitorDirs.dirs;
    }

    private void takeSnapshot(Collection<String> dirList, FileVisitListener listener) throws Exception {
        if (dirList == null || dirList.size() == 0) {
            throw new StaplerException("invalid monitor dir list when doing snapshot");
        }
        for (String path : dirList) {
            File file = new File(path);
            FileWalker.findFile(file, listener, new AtomicBoolean(false), false);
        }
    }

    private void takeSnapshotAndSave(List<String> dirList, String message) throws Exception {
        Logxx.d(message);
        // The old baseline is cleared before validation, so a later failure here leaves no
        // baseline in place.
        OsTamperChecker.dbHelper.clearSnapshot();
        fileCache.saveSystemInfo();
        List<String> realDirs = limitBySize(dirList);
        if (realDirs == null || realDirs.size() == 0) {
            throw new StaplerException("invalid monitor dir, empty monitor dir size after the validation, this might caused by too large file list on the device");
        }
        // Rows written by the listener are committed only if the whole walk finishes; otherwise
        // endTransaction rolls them back.
        OsTamperChecker.dbHelper.beginTransaction();
        try {
            takeSnapshot(realDirs, snapshotListener);
            OsTamperChecker.dbHelper.setTransactionSuccessful();
        } catch (Exception e) {
            throw new StaplerException("unexpected error met when creating snapshot, abort.", e);
        } finally {
            OsTamperChecker.dbHelper.endTransaction();
        }

        // Only reached after a commit; the kept list drives detectChanges, while the requested
        // list is what refreshSnapshot compares against next time.
        SharedPreferences.Editor editor = prefs.edit();
        editor.putStringSet("os_tamper_real_dirs", new HashSet<>(realDirs));
        editor.putStringSet("os_tamper_monitor_dirs", new HashSet<>(dirList));
        editor.apply();
    }

    /**
     * Greedy trim: each path is kept if it still fits under MAX_SNAP, and later paths are still
     * tried. With counts 5000, 4000 and 2000, the second would reach 9000 and is dropped, then the
     * third brings the total to 7000, keeping the first and third.
     */
    private List<String> limitBySize(List<String> dirList) {
        long totalFiles = 0;
        List<String> result = new ArrayList<>();
        for (String path : dirList) {
            long curFiles = countFilesIn(path);
            if (curFiles == 0) {
                continue;
            }
            totalFiles += curFiles;
            if (totalFiles > MAX_SNAP) {
                totalFiles -= curFiles;
            } else {
                result.add(path);
            }
        }
        return result;
    }

    /**
     * An empty argument falls back to the default list, and an empty default list falls back to
     * the system roots; it throws only when all are empty.
     */
    public void refreshSnapshot(List<String> dirs) throws Exception {
        if (dirs.size() == 0) {
            Logxx.d("Empty config files, using default list.");
            dirs = getDefaultDirs();
        }

        if (dirs.size() == 0) {
            Logxx.d("Neither mobconfig nor default list contains any directory, scan whole system dir.");
            dirs = fullScanDirs;
        }

        if (dirs.size() == 0) {
            throw new StaplerException("No directory/files to be monitored.");
        }

        // Compared as sets, so order and duplicates in the list do not force a new snapshot.
        Set<String> oldMonitorList = prefs.getStringSet("os_tamper_monitor_dirs", new HashSet<String>());
        Set<String> newMonitorList = new HashSet<>(dirs);
        Logxx.d("OSTamper old monitor dir list size " + oldMonitorList.size());
        Logxx.d("OSTamper new monitor dir list size " + newMonitorList.size());

        // Checked in order: no stored rows, then OS property tampering, then a changed list; the
        // first match rebuilds and later checks are skipped.
        if (OsTamperChecker.dbHelper.countSnapshots() == 0) {
            takeSnapshotAndSave(dirs, "OSTamper take snapshot as never having any snapshot before");
        } else if (fileCache.isTampered()) {
            takeSnapshotAndSave(dirs, "OSTamper take snapshot as OS property changed");
        } else if (!oldMonitorList.equals(newMonitorList)) {
            takeSnapshotAndSave(dirs, "OSTamper take snapshot as monitor directory list change");
        } else {
            Logxx.d("OSTamper no need to take snapshot");
        }
    }

    /**
     * Result lists go into slots 1, 2 and 3 of result, and the return is true when any difference
     * is found.
     */
    public synchronized boolean detectChanges(FileModifiedInfo result) throws Exception {
        // Uses the trimmed list saved after a successful snapshot, so detection walks the same
        // directories as the baseline.
        Set<String> dirs = prefs.getStringSet("os_tamper_real_dirs", null);
        if (dirs == null || dirs.size() == 0) {
            throw new StaplerException("invalid monitor dir list when fetching current files");
        }

        List<String> addedFileList = new ArrayList<>();
        List<String> removedFileList = new ArrayList<>();
        List<String> modifiedFileList = new ArrayList<>();

        // Clears any earlier call's results so they do not mix into this comparison.
        scanner.clearSnapshot();
        long totalFiles = OsTamperChecker.dbHelper.countSnapshots();
        if (totalFiles > MAX_SNAP) {
            throw new StaplerException("OSTamper too many files to be scanned.");
        }

        // Reads previous OS snapshot for comparison.
        Map<String, FileMetaData> previousFiles = OsTamperChecker.dbHelper.getFileMetaData(null);
        if (previousFiles.size() == 0) {
            throw new StaplerException("Empty previous file list, fatal error, we should have snapthot before doing this.");
        }

        // Takes current OS snapshot for comparison.
        takeSnapshot(dirs, scanner);
        Map<String, FileMetaData> currentFiles = scanner.getSnapshot();

        if(currentFiles.size() == 0) {
            throw new StaplerException("Empty current file list, fatal error, no permission to read system partition?");
        }

        // All files.
        HashSet<String> allFileNames = new HashSet<>();
        // The union of both key sets lets one pass find paths present on only one side.
        allFileNames.addAll(currentFiles.keySet());
        allFileNames.addAll(previousFiles.keySet());

        Logxx.d("OSTamper Current size: " + currentFiles.size());

        int detections = 0;
        boolean isBreak = false;
        for (String f : allFileNames) {
            // A path absent from the baseline counts as added, one absent from the current walk as
            // removed, and one on both sides as modified when isSameFile is false.
            if (!previousFiles.containsKey(f)) {
                addedFileList.add(f);
                detections++;
            } else if (!currentFiles.containsKey(f)) {
                removedFileList.add(f);
                detections++;
            } else if(!currentFiles.get(f).isSameFile(previousFiles.get(f))) {
                modifiedFileList.add(f);
                detections++;
            }
            // Stops at 100 differences; HashSet order is unspecified, so which paths reach the
            // lists then is unpredictable.
            if (detections >= 100) {
                isBreak = true;
                break;
            }
        }

        // 1: added, 2: modified, 3: deleted
        result.set(1, addedFileList);
        result.set(2, modifiedFileList);
        result.set(3, removedFileList);
        return (detections > 0 || isBreak);
    }
}
