/*
 * Queues APK files that were detected as malware by writing them into a submission directory named
 * in shared preferences, where they wait to be picked up. submit first calls canSubmit, which
 * checks the directory, the detection reports, that classes.dex is present, the size limit, the
 * daily quota, the directory capacity, free disk space and a history of recent hashes. When every
 * check passes, canSubmit charges the file size to the quota and to usedBytes. submit then writes
 * a zipped, XOR-encoded copy and a properties metadata file into temp files and renames them to a
 * .data/.meta pair. Any failure after canSubmit calls rollbackSubmission to undo those charges,
 * and the finally block deletes the temp files.
 */
package com.lanretro.starmobile.engine.ping;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.SystemClock;

import com.lanretro.starmobile.common.Logxx;
import com.lanretro.starmobile.common.utils.Apk;
import com.lanretro.starmobile.common.utils.CommonUtils;
import com.lanretro.starmobile.common.utils.SharedXorEncoder;
import com.lanretro.starmobile.engine.ApkFileImpl;
import com.lanretro.starmobile.engine.MseConfig;
import com.lanretro.starmobile.engine.ThreatDescriptor;


import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;
import java.util.Properties;

/**
 * Helper class that stores APKs for submission.
 */
public class ApkSubmitter {
    /**
     * Created lazily by the synchronized getInstance, so concurrent first calls share one object,
     * and the Context from the first call is the one kept.
     */
    public static ApkSubmitter instance = null;

    public final Context context;
    /**
     * canSubmit reads the "apk_submission_dir" key from this preferences file on every call, so a
     * changed value takes effect on the next submission.
     */
    public final SharedPreferences prefs;

    // Submission directory path and its storage usage
    public String dirPath = null;
    /**
     * usedBytes is the total size of .data files found by the last scan plus bytes charged since,
     * and lastRefreshTime (wall-clock ms) limits rescans to one every 10 minutes.
     */
    public File dir = null;
    public long usedBytes = 0;
    public long lastRefreshTime = 0;

    public ApkSubmitter(Context context) {
        this.context = context;
        this.prefs = context.getSharedPreferences("ncw_collector", Context.MODE_PRIVATE);
    }

    public static synchronized ApkSubmitter getInstance(Context context) {
        if (instance == null) {
            instance = new ApkSubmitter(context);
        }

        return instance;
    }

    /**
     * Submits given APK. Stores the compressed and encoded file with its metadata in the submission directory.
     *
     * @param apk objects representing the APK
     * @param reports list of reports for the APK
     * @return true if submission was successful
     */
    public boolean submit(ApkFileImpl apk, List<ThreatDescriptor> reports) {
        // Used only for the duration log on success.
        long startTime = SystemClock.elapsedRealtime();

        // canSubmit reserves the hash and charges quota before any file is written, so every
        // failure path below must call rollbackSubmission to undo that.
        if (!canSubmit(apk, reports)) {
            return false;
        }

        // Create temporary files that will be written locally
        File installation = null;
        File shareable = null;
        File xor = null;
        try {
            // The temp files are created inside the submission directory, so the final renameTo
            // calls only move files within that directory.
            installation = newTempFile(dir);
            xor = newTempFile(dir);
            shareable = newTempFile(dir);

            // If anything goes wrong here, we will just delete the files
            File origin = apk.getProperty(Apk.FILE_OBJECT);
            if (origin == null) {
                Logxx.w("APK submission aborted: failed to get file.");
                rollbackSubmission(apk);
                return false;
            }

            // Create compressed and encrypted files
            String encodedOriginalFileName = SharedXorEncoder.zipAndXor(origin, installation, xor, true);
            writeMetadata(this.context, apk, shareable);

            // Rename compressed and encrypted files to shared location
            boolean renamed = false;
            File xorShared = new File(dir, encodedOriginalFileName + ".data");
            File shareableShared = new File(dir, encodedOriginalFileName + ".meta");
            // The .meta rename is tried only after the .data rename succeeds. If a file of either
            // name already exists, the submission fails instead of replacing it.
            if (!xorShared.exists() && xor.renameTo(xorShared)) {
                renamed = !shareableShared.exists() && shareable.renameTo(shareableShared);
            } else {
                Logxx.w("APK submission aborted: failed to rename temp file xor %s to %s", xor.getAbsolutePath(),
                        xorShared.getAbsolutePath());
                rollbackSubmission(apk);
                return false;
            }
            if (!renamed) {
                Logxx.w("APK submission aborted: failed to rename temp file meta %s to %s", shareable.getAbsolutePath(),
                        shareableShared.getAbsolutePath());
                // Removes the already moved data file so that no .data file is left without its
                // .meta partner.
                CommonUtils.deleteQuietly(xorShared);
                rollbackSubmission(apk);
                return false;
            }

            // Ready for submission
            Logxx.d("APK submission completed in %d ms.", SystemClock.elapsedRealtime() - startTime);
            return true;
        } catch (IOException e) {
            Logxx.w("APK submission aborted.", e);
            rollbackSubmission(apk);
            return false;
        } catch (RuntimeException | Error e) {
            rollbackSubmission(apk);
            throw e;
        } finally {
            // Can safely delete temporary files now
            CommonUtils.deleteQuietly(installation);
            CommonUtils.deleteQuietly(shareable);
            CommonUtils.deleteQuietly(xor);
        }
    }

    /**
     * Synchronized so that checking and charging quota, usedBytes and hash history happen as one
     * step across concurrent submissions. The first failed check returns false, and an IOException
     * from the calls below also yields false.
     */
    private synchronized boolean canSubmit(ApkFileImpl apk, List<ThreatDescriptor> reports) {
        try {
            // Get target directory
            String newDirPath = this.prefs.getString("apk_submission_dir", null);
            // With no directory set, submission is disabled and the cached state is cleared, so
            // setting it again forces a fresh scan.
            if (newDirPath == null) {
                dirPath = null;
                dir = null;
                usedBytes = 0;
                lastRefreshTime = 0;
                Logxx.w("APK submission aborted: NCW is disabled.");
                return false;
            }
            long currentTime = System.currentTimeMillis();
            // A new or changed path triggers a scan with cleanup on, which also deletes stray
            // files such as leftover .tmp files. A result of -1 means listFiles failed, and the
            // state is reset.
            if (!newDirPath.equals(dirPath)) {
                dirPath = newDirPath;
                dir = new File(dirPath);
                usedBytes = computeStorageUsed(dir, true);
                lastRefreshTime = currentTime;
                if (usedBytes < 0) {
                    dirPath = null;
                    dir = null;
                    usedBytes = 0;
                    lastRefreshTime = 0;
                    Logxx.w("APK submission aborted: invalid NCW directory %s", newDirPath);
                    return false;
                } else {
                    Logxx.d("APK submission storage initialized: %s (%d bytes used).", dirPath, usedBytes);
                }
            }

            // Get file size
            File file = apk.getProperty(Apk.FILE_OBJECT);
            if (file == null) {
                Logxx.w("APK submission aborted: failed to get file.");
                return false;
            }
            long fileSize = file.length();
            Logxx.d("APK submission processing file: %s (size: %d bytes).", file.getName(), fileSize);

            // Has malware
            if (!containsMalware(reports)) {
                Logxx.w("APK submission aborted: file does not contain malware.");
                return false;
            }

            // Has classes.dex
            Boolean hasCLassesDexFile = apk.getProperty(Apk.HAS_CLASSES_DEX);
            // A null property counts as no classes.dex.
            if (hasCLassesDexFile == null || !hasCLassesDexFile) {
                Logxx.w("APK submission aborted: file does not contain classes.dex.");
                return false;
            }

            // Size is not over limit
            long maxFileSize = MseConfig.getInstance(this.context).getApkSubmissionMaxFileSizeBytes();
            if (fileSize > maxFileSize) {
                Logxx.w("APK submission aborted: file is too big.");
                return false;
            }

            // Daily quota is not used up
            long remainingQuota = MseConfig.getInstance(this.context).getRemainingApkSubmissionQuotaBytes();
            if (fileSize > remainingQuota) {
                Logxx.w("APK submission aborted: daily quota is almost used up.");
                return false;
            }

            // Storage capacity is not exceeded
            long capacityBytes = MseConfig.getInstance(this.context).getApkSubmissionStorageCapacityBytes();
            // When the cached usage would exceed capacity, the directory is rescanned without
            // cleanup, at most once per 600000 ms, to pick up files removed since the last scan.
            // Example: capacity 100 MB, cached 95 MB, file 10 MB. Four minutes after the last
            // refresh the file is rejected without a scan. After eleven minutes a rescan that
            // finds 60 MB lets it through.
            if (usedBytes + fileSize > capacityBytes) {
                if (currentTime - lastRefreshTime > 10 * 60 * 1000) {
                    usedBytes = computeStorageUsed(dir, false);
                    lastRefreshTime = currentTime;
                    Logxx.d("APK submission storage refreshed: %s (%d bytes used).", dirPath, usedBytes);
                    if (usedBytes + fileSize > capacityBytes) {
                        Logxx.w("APK submission aborted: storage is almost full.");
                        return false;
                    }
                } else {
                    Logxx.w("APK submission aborted: storage is almost full.");
                    return false;
                }
            }

            // Disk capacity is not near limit
            CommonUtils.DiskSpaceInfo diskSpace = CommonUtils.getDiskSpaceInfo(dir.getAbsolutePath());
            long remainingDiskSpaceBytes = diskSpace.freeDiskSpace - fileSize;
            // The reserve is the smaller of 20% of the disk and 500 MiB, and it must stay free
            // after adding the file. Example: an 8 GiB disk gives min(about 1638 MiB, 500 MiB) =
            // 500 MiB. With 700 MiB free, a 250 MiB file fails (450 < 500) and a 150 MiB file
            // passes (550 ≥ 500).
            long safeLimitBytes = Math.min(diskSpace.totalDiskSpace * 20L / 100L, 500L * 1024 * 1024);
            if (remainingDiskSpaceBytes < safeLimitBytes) {
                Logxx.w("APK submission aborted: disk is almost full.");
                return false;
            }

            // Not submitted recently
            long maxHistoryRecords = MseConfig.getInstance(this.context).getApkSubmissionMaxHistoryRecords();
            // Pruning to the configured record count always runs, but with a limit of zero or less
            // no hash is checked or recorded. A false result from insertHash is treated as a
            // recent duplicate; otherwise the hash stays recorded for this submission.
            ApkSubmissionDatabase.getInstance(this.context).prune(maxHistoryRecords);
            if (maxHistoryRecords > 0) {
                byte[] hashBytes = apk.getProperty(Apk.FILE_SHA2);
                if (hashBytes == null) {
                    Logxx.w("APK submission aborted: failed to get file hash.");
                    return false;
                }
                if (!ApkSubmissionDatabase.getInstance(this.context).insertHash(hashBytes)) {
                    Logxx.w("APK submission aborted: same file was submitted recently.");
                    return false;
                }
            }

            // Passed all criteria
            MseConfig.getInstance(this.context).addApkSubmissionBytes(fileSize);
            this.usedBytes += fileSize;
            Logxx.d("APK submission ready to submit.");
            return true;
        } catch (IOException e) {
            Logxx.w("APK submission aborted.", e);
            return false;
        }
    }

    /**
     * Returns true if any report is removable and not hidden, and false for an empty list. This is
     * the same test that makes MobilePingBuilder report the full-file hash.
     */
    public static boolean containsMalware(List<ThreatDescriptor> reports) {
        for (ThreatDescriptor report : reports) {
            if (report.isRemovable() && !report.isHidden()) {
                return true;
            }
        }

        return false;
    }

    /**
     * Undoes canSubmit's effects: it deletes the reserved hash and subtracts the file length, read
     * again here, from both the daily quota and usedBytes.
     */
    private synchronized void rollbackSubmission(ApkFileImpl apk) {
        // Remove hash
        byte[] hashBytes = apk.getProperty(Apk.FILE_SHA2);
        if (hashBytes != null) {
            ApkSubmissionDatabase.getInstance(this.context).deleteHash(hashBytes);
        }

        // Remove bytes charged to daily quota
        File file = apk.getProperty(Apk.FILE_OBJECT);
        if (file != null) {
            long charged = file.length();
            MseConfig.getInstance(this.context).addApkSubmissionBytes(-charged);
            this.usedBytes -= charged;
        }
    }

    public static File newTempFile(File dir) throws IOException {
        // The ".tmp" suffix is neither .data nor .meta, so a cleanup scan in computeStorageUsed
        // deletes any leftovers.
        return File.createTempFile("~mse", ".tmp", dir);
    }

    /**
     * Writes a java.util.Properties text file holding the package name, the installer (only for
     * installed apps whose package and installer are known) and the file length, which is 0 when
     * no file object is present.
     */
    public static void writeMetadata(Context context, ApkFileImpl apk, File outputFile) throws IOException {
        Properties properties = new Properties();

        String packageName = apk.getProperty(Apk.PACKAGE_NAME);
        if (packageName != null) {
            properties.put("package_name", packageName);
        }

        Boolean installedApp = apk.getProperty(Apk.IS_INSTALLED_APP);
        if (installedApp != null && installedApp && packageName != null) {
            String installerPackage = context.getPackageManager().getInstallerPackageName(packageName);
            if (installerPackage != null) {
                properties.put("installer", installerPackage);
            }
        }

        File apkFile = apk.getProperty(Apk.FILE_OBJECT);
        properties.put("length", Long.toString(apkFile == null ? 0 : apkFile.length()));

        BufferedOutputStream output = null;
        try {
            output = new BufferedOutputStream(new FileOutputStream(outputFile));
            properties.store(output, null);
        } finally {
            // The stream is closed on every path; a write failure still reaches submit as an
            // IOException, which rolls back.
            CommonUtils.closeQuietly(output);
        }
    }

    // Sums the sizes of data files and, when cleanup is set, deletes everything that is neither a data nor a metadata file
    public static long computeStorageUsed(File dir, boolean cleanup) {
        // Only .data sizes are counted; .meta files are neither counted nor deleted.
        long usedBytes = 0;
        File[] files = dir.listFiles();
        if (files != null) {
            for (File file : files) {
                if (file.getName().endsWith(".data")) {
                    usedBytes += file.length();
                } else if (cleanup && !file.getName().endsWith(".meta")) {
                    CommonUtils.deleteQuietly(file);
                }
            }
        } else {
            // canSubmit treats -1 as an invalid directory.
            usedBytes = -1;
        }

        return usedBytes;
    }
}
