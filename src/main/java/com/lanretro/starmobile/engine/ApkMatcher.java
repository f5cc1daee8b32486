package com.lanretro.starmobile.engine;

import com.lanretro.starmobile.common.utils.Apk;
import com.lanretro.starmobile.common.utils.ApkException;
import com.lanretro.starmobile.common.utils.zip.ZipEntry;
import com.lanretro.starmobile.common.utils.zip.ZipFile;
import com.lanretro.starmobile.stapler.StaplerException;

import java.util.Enumeration;
import java.util.Map;

/**
 * Checks file rules against the ZIP entries of an APK.
 */
public class ApkMatcher {

    /**
     * Public and replaceable through setSource, so one matcher can be reused across APKs.
     */
    public ApkFileImpl source;

    public ApkMatcher(ApkFileImpl source) {
        this.source = source;
    }

    /**
     * Check if a zip entry matches the crc on the file rule.
     */
    private boolean crcMatches(long ruleCrc, ZipEntry zipEntry) {
        return ruleCrc == zipEntry.getCrc();
    }

    /**
     * Check if a zip entry matches the size on the file rule
     */
    private boolean sizeMatches(FileRule rule, ZipEntry zipEntry) {
        long sizeOfFile = zipEntry.getSize();
        return sizeOfFile == rule.getSize();
    }

    /**
     * Cheap checks on entry metadata run first, then the manifest digests, and finally the content
     * read, which is the most expensive step.
     */
    private boolean entryMatches(FileRule rule, ZipFile zipFile, ZipEntry zipEntry) throws StaplerException {
        if (rule.hasSize() && !sizeMatches(rule, zipEntry)) {
            return false;
        }

        // The range check applies only when both a minimum and a maximum are set; a lone bound is
        // ignored.
        if (rule.hasMinSize() && rule.hasMaxSize() && !sizeInRange(rule, zipEntry)) {
            return false;
        }

        if (rule.hasCrc() && !crcMatches(rule.getCrc(), zipEntry)) {
            return false;
        }

        // Errors are held back rather than thrown at once. A later check that clearly fails still
        // returns false and drops the error. Only the last error is thrown, and only if every
        // check passed or could not run.
        StaplerException exception = null;
        try {
            if (rule.hasManifestSha1() && !digestMatches(rule.getManifestSha1(), zipEntry,
                    source.getPropertyOrThrow(Apk.MANIFEST_SHA1S))) {
                return false;
            }
        } catch (ApkException e) {
            exception = new StaplerException(e.getMessage(), e, 2);
        }

        try {
            if (rule.hasManifestSha2() && !digestMatches(rule.getManifestSha2(), zipEntry,
                    source.getPropertyOrThrow(Apk.MANIFEST_SHA2S))) {
                return false;
            }
        } catch (ApkException e) {
            exception = new StaplerException(e.getMessage(), e, 2);
        }

        try {
            if (rule.hasContentMatcher() && !rule.matchesEntry(zipFile, zipEntry)) {
                return false;
            }
        } catch (StaplerException e) {
            exception = e;
        }

        if (exception != null) {
            throw exception;
        }

        return true;
    }

    private boolean digestMatches(String ruleSha, ZipEntry zipEntry, Map<String, String> digests) {
        // An entry with no digest in the manifest never matches a digest rule.
        String digestInEntry = digests.get(zipEntry.getName());
        if (digestInEntry != null) {
            return ruleSha.equals(digestInEntry);
        }
        return false;
    }

    private boolean sizeInRange(FileRule rule, ZipEntry entry) {
        // Both bounds are inclusive. For example, min 100 and max 200 match sizes 100 through 200.
        return rule.getMinSize() <= entry.getSize() && entry.getSize() <= rule.getMaxSize();
    }

    public void setSource(ApkFileImpl source) {
        this.source = source;
    }

    /**
     * Scans an APK for a file that matches the given rule.
     *
     * @param rule the rule to check
     * @return <code>true</code> if there was a match for this entry
     * @throws StaplerException if the APK or one of its entries cannot be read
     */
    public boolean scan(final FileRule rule) throws StaplerException {
        Enumeration<? extends ZipEntry> zipEntries;
        ZipFile zipFile;

        try {
            zipFile = source.getZipFile();
        } catch (ApkException e) {
            throw new StaplerException(e.getMessage(), e, 2);
        }
        // An exact name is looked up directly, so no other entry is ever checked.
        if (rule.usesNameFilter() && rule.isExactName()) {
            ZipEntry packageEntry = zipFile.getEntry(rule.getName());
            if (packageEntry != null) {
                return entryMatches(rule, zipFile, packageEntry);
            } else {
                return false;
            }
        } else if (rule.usesNameFilter()) {
            // Wildcard names only visit entries with the given prefix and suffix. Without a name
            // filter, every entry is tried.
            zipEntries = zipFile.getMatchingEntries(rule.getNamePrefix(), rule.getNameSuffix());
        } else {
            zipEntries = zipFile.entries();
        }

        while (zipEntries.hasMoreElements()) {
            ZipEntry ze = zipEntries.nextElement();

            // Defensive check for null entries
            if (ze == null) {
                // A null entry ends the scan and returns false.
                break;
            }

            // Check the rule on this entry
            if (entryMatches(rule, zipFile, ze)) {
                // Stops at the first matching entry; later entries are not read.
                return true;
            }

        }

        return false;
    }
}
