/*
 * Keeps telemetry files as individually named files in a directory supplied by the subclass,
 * capped at a subclass-defined count. Every public method is synchronized and first calls
 * ensureStorageDirReady, which follows changes of directory, creates it when needed and rebuilds
 * the cached file count. store writes the payload to a fixed temp name and renames it to prefix +
 * UTC timestamp + suffix, adding one to the count. getFilesToUpload lists the files that match the
 * name filter, and onUploadSuccess deletes the uploaded files and lowers the count for each one
 * removed.
 */
package com.lanretro.starmobile.common.telemetry;

import com.lanretro.starmobile.common.Logxx;
import com.lanretro.starmobile.common.protobuf.ProtobufFileAbstract;
import com.lanretro.starmobile.common.utils.CommonUtils;

import java.io.File;
import java.io.FileFilter;
import java.io.IOException;
import java.sql.Date;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Abstract class for telemetry storage
 *
 */
public abstract class TelemetryStorageAbstract implements TelemetryStorage {
    /**
     * Does not match the name filter, so a leftover temp file is deleted by the next directory
     * recount and is never uploaded.
     */
    public static final String TEMP_FILE_NAME = "~tel0000.tmp";
    /**
     * The pattern yields 17 digits (4 year, 2 each for month, day, hour, minute and second, 3
     * millis), so names made within one millisecond collide.
     */
    public static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("yyyyMMddHHmmssSSS",
            Locale.ENGLISH);

    static {
        DATE_FORMAT.setTimeZone(TimeZone.getTimeZone("UTC"));
    }

    public final FileFilter fileFilter;
    public final String fileNamePrefix;
    public final String fileNameSuffix;

    public File storageDir;
    /**
     * -1 means the count is unknown and forces a recount of the directory on the next readiness
     * check.
     */
    public int storedCount = -1;

    /**
     * Create a new instance of TelemetryStorageAbstract with file name prefix and suffix
     *
     * @param fileNamePrefix, telemetry file prefix
     * @param fileNameSuffix, telemetry file suffix
     */
    public TelemetryStorageAbstract(String fileNamePrefix, String fileNameSuffix) {
        this.fileNamePrefix = fileNamePrefix;
        this.fileNameSuffix = fileNameSuffix;
        this.fileFilter = new FileNameFilter(fileNamePrefix, fileNameSuffix, true);
    }

    @Override
    public synchronized File store(ProtobufFileAbstract payload) {
        File tempFile = null;

        try {
            if (!ensureStorageDirReady()) {
                return null;
            }

            // With a limit of 100 and 100 files stored, nothing is written until an upload removes
            // files.
            if (storedCount >= getStorageLimit()) {
                return null;
            }

            tempFile = new File(storageDir, TEMP_FILE_NAME);
            // The previous temp file is removed first so a failed or partial write cannot leave
            // old bytes in the file to be renamed.
            if (tempFile.exists()) {
                CommonUtils.delete(tempFile);
            }

            payload.writeTo(tempFile);
            return moveToUniqueFile(tempFile);
        } catch (IOException e) {
            Logxx.i("Failed to store telemetry: " + e.getMessage());
        } finally {
            // On any failure this clears the temp file; after a successful rename the data already
            // lives under the new name.
            CommonUtils.deleteQuietly(tempFile);
        }
        return null;
    }

    @Override
    public synchronized List<File> getFilesToUpload() throws IOException {
        if (!ensureStorageDirReady()) {
            return Collections.emptyList();
        }

        File[] telemetryFileFiles = storageDir.listFiles(fileFilter);
        // listFiles returns null on an I/O error or when the path is not a directory; both cases
        // give an empty list.
        if (telemetryFileFiles == null) {
            return Collections.emptyList();
        } else {
            // Copied into a new ArrayList so callers get a list they can change.
            return new ArrayList<>(Arrays.asList(telemetryFileFiles));
        }
    }

    @Override
    public synchronized void onUploadSuccess(List<File> uploadedFiles) throws IOException {
        if (!ensureStorageDirReady()) {
            return;
        }

        for (File file : uploadedFiles) {
            try {
                CommonUtils.delete(file);
                // The count drops only when deletion succeeds; a file that could not be deleted
                // stays counted and stays listed for upload.
                --storedCount;
            } catch (IOException e) {
                Logxx.w("Unable to delete telemetry file %s", e, file);
            }
        }
    }

    /**
     * Returns false when telemetry cannot run: no directory, a directory that cannot be created,
     * or one whose contents cannot be listed.
     */
    private boolean ensureStorageDirReady() throws IOException {
        File newStorageDir = getStorageDir();
        // Compared by reference, so any new File object, even for the same path, resets the count
        // and causes a recount.
        if (newStorageDir != storageDir) {
            storageDir = newStorageDir;
            storedCount = -1;
        }

        if (storageDir == null) {
            Logxx.i("Telemetry is disabled because no storage directory was specified.");
            return false;
        }

        // A plain file at the directory path is deleted first, because mkdirs cannot create a
        // directory over it.
        if (!storageDir.isDirectory()) {
            try {
                if (storageDir.exists()) {
                    CommonUtils.delete(storageDir);
                }

                if (!storageDir.mkdirs() || !storageDir.isDirectory()) {
                    Logxx.i("Failed to create telemetry directory.");
                    return false;
                }
            } catch (IOException e) {
                Logxx.i("Failed to delete invalid telemetry directory.");
                return false;
            }
        }

        // The recount deletes every entry the filter rejects, including stray files and
        // subdirectories, so the directory holds only telemetry files.
        if (storedCount < 0) {
            File[] children = storageDir.listFiles();
            if (children == null) {
                Logxx.i("Failed to enumerate telemetry directory.");
                return false;
            }

            storedCount = 0;
            for (File child : children) {
                if (fileFilter.accept(child)) {
                    ++storedCount;
                } else {
                    // Remove anything that is not a telemetry file
                    CommonUtils.deleteQuietly(child);
                }
            }
        }

        return true;
    }

    private File moveToUniqueFile(File file) throws IOException {
        File parentDir = file.getParentFile();
        File newFile = null;
        // Builds new names until one is free; a collision within the same millisecond resolves
        // once the clock moves on.
        while (newFile == null || newFile.exists()) {
            newFile = new File(parentDir,
                    fileNamePrefix + currentTimestamp() + fileNameSuffix);
        }

        if (!file.renameTo(newFile)) {
            throw new IOException("Failed to rename temp file " + file.getAbsolutePath()
                    + " to " + newFile.getAbsolutePath());
        }
        // Counted only after the rename succeeds, so a failed store leaves the count unchanged.
        ++storedCount;

        Logxx.d("Stored telemetry file as: " + newFile.getAbsolutePath());

        return newFile;
    }

    public static IOException unwrap(IOException e) {
        return e;
    }

    public static String currentTimestamp() {
        final long millis = System.currentTimeMillis();
        Logxx.d("current time is " + millis);
        return DATE_FORMAT.format(new Date(millis));
    }

    /**
     * Called on every public operation; returning a different File or null switches or disables
     * storage from the next call.
     */
    public abstract File getStorageDir();

    /**
     * The storage limit of how many telemetry files needs to be kept by each telemetry storage.
     *
     * @return Number of limited telemetry files.
     */
    public abstract int getStorageLimit();

    public static class FileNameFilter implements FileFilter {
        public final String prefix;
        public final String suffix;
        public final boolean fileOnly;

        public FileNameFilter(String prefix, String suffix, boolean fileOnly) {
            this.prefix = prefix;
            this.suffix = suffix;
            this.fileOnly = fileOnly;
        }

        @Override
        public boolean accept(File file) {
            // Only the file name is lowercased; the prefix and suffix are compared exactly as
            // given.
            String fileName = CommonUtils.toLowerCase(file.getName());
            if (fileName.startsWith(prefix) && fileName.endsWith(suffix)) {
                // With fileOnly true a matching directory is rejected; with false any matching
                // entry passes.
                return !fileOnly || file.isFile();
            }
            return false;
        }
    }
}
