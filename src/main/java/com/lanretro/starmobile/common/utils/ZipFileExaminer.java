/*
 * Inspects entries of a ZipFile from the project's own zip package. isApk treats any archive that
 * contains AndroidManifest.xml as an APK. The readability checks open each named entry and skip
 * its first 4 bytes, and any read error surfaces as an exception rather than as false.
 */
package com.lanretro.starmobile.common.utils;

import com.lanretro.starmobile.common.utils.zip.ZipEntry;
import com.lanretro.starmobile.common.utils.zip.ZipFile;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.util.List;

public class ZipFileExaminer {

    public static BufferedInputStream openBufferedStream(ZipFile zipFile, ZipEntry zipEntry, int bufferSize)
            throws IOException {
        return new BufferedInputStream(zipFile.getInputStream(zipEntry), bufferSize);
    }

    public static boolean isApk(ZipFile zipFile) {
        if (zipFile == null)
            return false;
        ZipEntry manifestZipEntry = zipFile.getEntry("AndroidManifest.xml");
        return manifestZipEntry != null;
    }

    public static boolean isEntriesReadable(ZipFile zipFile, List<String> entriesNames) throws Exception {
        boolean isReadable = true;
        // The names are checked in order; after the first unreadable result, the loop keeps
        // running without opening further entries, and an empty list gives true.
        for (String entryName: entriesNames) {
            if (isReadable) {
                isReadable = isEntryReadable(zipFile, entryName);
            } else {
                isReadable = false;
            }
        }
        return isReadable;
    }

    public static Boolean isEntryReadable(ZipFile zipFile, String entryName) throws Exception {
        ZipEntry zipEntry = zipFile.getEntry(entryName);
        // entry not found: treat it as readable
        if (zipEntry == null) {
            // A name that is not in the archive does not count against readability.
            return true;
        }
        BufferedInputStream entryInputStream = null;
        try {
            // A 64-byte buffer is enough to read the 4 bytes that are skipped; the stream is
            // closed quietly whether or not the skip throws.
            entryInputStream = openBufferedStream(zipFile, zipEntry, 64);
                CommonUtils.skip(entryInputStream, 4L);
        } finally {
            CommonUtils.closeQuietly(entryInputStream);
        }
        return true;
    }
}
