/*
 * Examines an opened apk for master key threats and appends a ThreatDescriptor for each one found
 * to the caller's list. examineApk drives the checks: it skips apks whose IS_VALID_APK property is
 * false, walks the zip entries until one has a duplicate with different content, checks the parse
 * errors the ZipFile recorded, and asks for the IS_FAKE_ID property only when none of these
 * matched. Each result is built by createResult. Checked exceptions from the helpers escape
 * through sneakyThrow without being declared.
 */
package com.lanretro.starmobile.engine;

import com.lanretro.starmobile.common.Logxx;
import com.lanretro.starmobile.common.utils.Apk;
import com.lanretro.starmobile.common.utils.ApkException;
import com.lanretro.starmobile.common.utils.CommonUtils;
import com.lanretro.starmobile.common.utils.ZipFileExaminer;
import com.lanretro.starmobile.common.utils.ZipFileHasher;
import com.lanretro.starmobile.common.utils.zip.ZipEntry;
import com.lanretro.starmobile.common.utils.zip.ZipFile;
import com.lanretro.starmobile.stapler.StaplerException;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.List;

/**
 * Detector for MasterKey threats.
 */
public final class MasterKeyDetector {

    public static void examineApk(final ApkFileImpl apk, final List<ThreatDescriptor> results)
            throws StaplerException, ApkException {
        try {
            try {
                // An apk that is not valid yields no threats and no exception.
                if (!apk.getPropertyOrThrow(Apk.IS_VALID_APK)) {
                    return;
                }

                boolean duplicated = false;

                // getZipFile opens the zip only once per apk and throws the same ApkException
                // again on later calls if opening failed.
                ZipFile zipFile = apk.getZipFile();
                Enumeration<? extends ZipEntry> entries = zipFile.entries();
                // The loop stops at the first entry whose duplicates differ, so at most one
                // Android.Masterkey result is added here.
                while (entries.hasMoreElements() && !duplicated) {
                    duplicated = checkDuplicateEntry(zipFile, entries.nextElement(), results);
                }

                // The manifest is always checked; FakeId is checked only when no other master key threat was found
                if (!(duplicated | checkManifest(zipFile, results))) {
                    checkFakeId(apk, results);
                }
            } catch (ApkException e) {
                // ApkException becomes StaplerException code 2 and IOException, including one
                // rethrown unchanged from checkDuplicateEntry, becomes code 4.
                throw new StaplerException(e.getMessage(), e, 2);
            } catch (IOException e) {
                throw new StaplerException(e.getMessage(), e, 4);
            }
        } catch (Exception e) {
            // Rethrows the StaplerExceptions above and any other exception as they are.
            throw sneakyThrow(e);
        }
    }

    // Reports a master key threat when an entry has a duplicate with different content.
    public static boolean checkDuplicateEntry(final ZipFile zipFile,
                                              final ZipEntry zipEntry, final List<ThreatDescriptor> threats) {
        try {
            ZipEntry duplicated = zipEntry.getDuplicatedEntry();
            if (duplicated == null) {
                return false;
            }

            MessageDigest messageDigest;
            try {
                messageDigest = MessageDigest.getInstance("SHA-256");
            } catch (NoSuchAlgorithmException e) {
                throw new StaplerException("Failed to create SHA-256 message digest", e, 2);
            }

            byte[] bytes = hashEntry(zipFile, zipEntry, messageDigest);
            // Each duplicate in the getDuplicatedEntry chain is compared with the first entry's
            // hash until the chain ends in null; two copies with equal SHA-256 hashes fall through
            // and return false.
            while (duplicated != null) {
                byte[] duplicatedBytes = hashEntry(zipFile, duplicated, messageDigest);

                if (!Arrays.equals(duplicatedBytes, bytes)) {
                    Logxx.d("Got duplicate entries with non-matching content named: " + zipEntry.getName());
                    threats.add(createMasterKey());
                    return true;
                }
                duplicated = duplicated.getDuplicatedEntry();
            }
            return false;
        } catch (Exception e) {
            // An IOException from hashEntry leaves here unchanged, although it is not declared.
            throw sneakyThrow(e);
        }
    }

    // Entries required to detect a threat in manifest
    public static final String[] requiredEntries = new String[] {"AndroidManifest.xml", "resources.arsc"};

    /**
     * Adds Android.Masterkey.C for a recorded name-length exception and Android.Masterkey.B for a
     * recorded negative short value exception; both can be added in one call, and the result is
     * true if either was.
     */
    public static boolean checkManifest(final ZipFile zipFile, final List<ThreatDescriptor> threats) throws Exception {

        boolean hasManifest = false;

        try {
            // Both AndroidManifest.xml and resources.arsc must be readable for this check to run;
            // an IOException counts as not readable.
            hasManifest = ZipFileExaminer.isEntriesReadable(zipFile, Arrays.asList(requiredEntries));
        } catch (IOException e) {
            // Ignore, just not detecting here.
        }

        if (!hasManifest) {
            return false;
        }

        boolean matched = false;
        if (zipFile.getNameLenException() != null) {
            Logxx.d("Detection of master key #9950697: " + zipFile.getNameLenException().getMessage());
            threats.add(masterKeyC());
            matched = true;
        }
        if (zipFile.getNegativeShortValueException() != null) {
            Logxx.d("Detection of master key #9695860: " + zipFile.getNegativeShortValueException().getMessage());
            threats.add(masterKeyB());
            matched = true;
        }
        return matched;
    }

    /**
     * Streams the entry's content through the digest and returns the hash bytes; both streams are
     * closed even when reading or hashing fails.
     */
    public static byte[] hashEntry(ZipFile zipFile, ZipEntry zipEntry, MessageDigest messageDigest) throws IOException {
        BufferedInputStream bufferedInputStream = null;
        InputStream inputStream = null;

        try {
            inputStream = zipFile.getInputStream(zipEntry);
            bufferedInputStream = new BufferedInputStream(inputStream);

            return ZipFileHasher.getStreamHash(bufferedInputStream, messageDigest);
        } finally {
            CommonUtils.closeQuietly(bufferedInputStream);
            CommonUtils.closeQuietly(inputStream);
        }
    }

    /**
     * The FakeId result is the only one created as alertable.
     */
    public static ThreatDescriptor masterKeyFakeId() {
        return createResult(-59202, "Android.Masterkey.FI", "Virus", true);
    }

    public static ThreatDescriptor createMasterKey() {
        return createResult(-59214, "Android.Masterkey", "Virus", false);
    }

    public static ThreatDescriptor masterKeyB() {
        return createResult(-59213, "Android.Masterkey.B", "Virus", false);
    }

    public static ThreatDescriptor masterKeyC() {
        return createResult(-59212, "Android.Masterkey.C", "Virus", false);
    }

    /**
     * Adds Android.Masterkey.FI when the apk's IS_FAKE_ID property is true; any exception from
     * reading the property escapes through sneakyThrow.
     */
    public static void checkFakeId(final ApkFileImpl apk, final List<ThreatDescriptor> threats) {
        try {
            if (apk.getPropertyOrThrow(Apk.IS_FAKE_ID)) {
                threats.add(masterKeyFakeId());
            }
        } catch (Exception e) {
            throw sneakyThrow(e);
        }
    }

    /**
     * Every result is marked removable and persistent; only alertable varies by caller.
     */
    public static ThreatDescriptor createResult(final int threatId, final String name, final String category,
                final boolean alertable) {
        ThreatDescriptor result = new ThreatDescriptor(threatId, name, category);
        result.setRemovable(true);
        result.setPersistent(true);
        result.setAlertable(alertable);

        return result;
    }

    // Rethrows any exception unchanged without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original throwable is thrown as it is; the
        // RuntimeException return type only lets callers write throw sneakyThrow(e).
        throw (T) thrown;
    }
}
