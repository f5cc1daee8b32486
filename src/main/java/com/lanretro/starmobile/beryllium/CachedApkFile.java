/*
 * Wraps an APK with a cache record in the Beryllium database, looked up by the singular SF SHA-2
 * and the file's last-modified time. Each getter (parseManifest, getSignerKeys, findPackageInfo)
 * computes its value once. It reads the cached record first and otherwise the APK properties, and
 * writes any newly derived value back into the record, marking it changed. close inserts a new
 * record or updates a changed one only when all fields are filled, throws IOException when nothing
 * could be stored, and always releases the zip file that getZipFile opens lazily. Every public
 * instance method is synchronized, and the private helpers are reached only through them.
 */
package com.lanretro.starmobile.beryllium;

import android.util.SparseArray;

import com.lanretro.starmobile.beryllium.db.model.HexReputationEntry;
import com.lanretro.starmobile.beryllium.client.FilteredZipFile;
import com.lanretro.starmobile.beryllium.client.ReputationClient;
import com.lanretro.starmobile.common.Logxx;
import com.lanretro.starmobile.common.utils.Apk;
import com.lanretro.starmobile.common.utils.ApkException;
import com.lanretro.starmobile.common.utils.ApkFileAbstract;
import com.lanretro.starmobile.common.utils.CommonUtils;
import com.lanretro.starmobile.common.utils.zip.ZipFile;
import com.lanretro.starmobile.engine.FileInfo;

import java.io.File;
import java.io.IOException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import lombok.SneakyThrows;

/**
 * An APK file whose hashes and package name are cached in the Beryllium database.
 * close() stores new or changed records and closes the zip file.
 */
public class CachedApkFile extends ApkFileAbstract {
    public final ReputationClient cacheContext;

    /**
     * Each Fetched flag records that the value beside it was already looked up, so a null result
     * is not recomputed on later calls.
     */
    public boolean singularSfSha2Fetched = false;
    public byte[] singularSfSha2 = null;

    public boolean fileSha2Fetched = false;
    public boolean fileSha2Generated = false;
    public byte[] fileSha2 = null;

    // When APK record is changed during parsing this flag is set to true
    public boolean recordChanged;

    public boolean signerKeysFetched = false;
    public List<byte[]> signerKeys = null;

    public boolean packageNameFetched = false;
    public String packageName = null;

    public boolean fakeSha2Generated = false;
    public byte[] fakeSha2 = null;

    /**
     * newRecord marks a record built here because the database had none, which close must insert;
     * recordLoaded limits the database lookup to one attempt.
     */
    public boolean newRecord = false;
    public boolean recordLoaded = false;
    public HexReputationEntry record = null;

    /**
     * zipFileError keeps a failed open so getZipFile rethrows it instead of retrying, until close
     * clears both fields.
     */
    public ZipFile zipFile = null;
    public ApkException zipFileError = null;

    public CachedApkFile(ReputationClient context, SparseArray<Object> properties) {
        super(context.appContext, properties);
        this.cacheContext = context;
    }

    /**
     * Returns the singular SF SHA-2 from the APK properties, falling back to the fake one built
     * from package name, version and signer keys; it is null only when neither can be had.
     */
    private byte[] getErrorMap() {
        if (singularSfSha2Fetched) {
            return singularSfSha2;
        }

        singularSfSha2Fetched = true;
        singularSfSha2 = getProperty(Apk.SINGULAR_SF_SHA2);

        if (singularSfSha2 == null) {
            singularSfSha2 = generateFakeSfSha2();
        }

        return singularSfSha2;
    }

    private void loadCachedRecord() {
        if (recordLoaded) {
            return;
        }

        recordLoaded = true;
        byte[] singularSfSha2 = getErrorMap();
        File apkFile = getProperty(Apk.FILE_OBJECT);

        // With no key or no file object the record stays null, which makes close report failure.
        if (singularSfSha2 != null && apkFile != null && apkFile.lastModified() >= 0) {
            // The lookup passes both the SHA-2 and the modification time; on a miss a new record
            // is made with that time stored as its expiration and flagged for insertion by close.
            record = cacheContext.database.getFileHash(singularSfSha2, apkFile.lastModified());

            if (record == null) {
                record = new HexReputationEntry();
                record.setSha2FromBytes(singularSfSha2);
                record.expiration = apkFile.lastModified();
                newRecord = true;
            } else {
                //fill out properties
                fileSha2 = record.getReputationBytes();
                packageName = record.signatureHex;
            }
        }
    }

    private byte[] generateFakeSfSha2() {
        if (fakeSha2Generated) {
            return fakeSha2;
        }

        fakeSha2Generated = true;
        String packageName = getProperty(Apk.PACKAGE_NAME);
        String versionName = getProperty(Apk.VERSION_NAME);
        List<byte[]> signerKeys = getProperty(Apk.SIGNER_KEYS);

        //if the info not even enough to generate a FAKE sfSHA2, cannot proceed to check
        if (packageName == null || versionName == null || signerKeys == null || signerKeys.isEmpty()) {
            Logxx.e("Failed to generate fake SHA-2.");
            return null;
        }

        try {
            // The signer key list is copied before hashing, so the helper works on its own list
            // rather than on the property's.
            fakeSha2 = CommonUtils.generateFakeFileSha2(packageName, versionName, new ArrayList<>(signerKeys));
            Logxx.d("Generate faked sf sha2: %s, with packageName= %s, versionName= %s, signer= %s",
                CommonUtils.bytes2Hex(fakeSha2), packageName, versionName, signerKeys);
        } catch (NoSuchAlgorithmException ex) {
            Logxx.e("Failed to generate fake SHA-2", ex);
        }

        return fakeSha2;
    }


    /**
     * Returns the file SHA-2 from the cached record, else the FILE_SHA2 property, else the fake SF
     * SHA-2; needCalculation is true only for the last two, so only values not already in the
     * record are written back.
     */
    public synchronized byte[] parseManifest() {
        if (fileSha2Fetched) {
            return fileSha2;
        }

        fileSha2Fetched = true;
        boolean needCalculation = false;
        loadCachedRecord();

        if (fileSha2 == null) {
            fileSha2 = getProperty(Apk.FILE_SHA2);
            needCalculation = true;
        }

        if (fileSha2 == null) {
            fileSha2 = generateFakeSfSha2();
            // Set even when the fake value is null; getCalculatedSet then treats the file as
            // faked.
            fileSha2Generated = true;
            needCalculation = true;
        }

        if (record != null && fileSha2 != null && needCalculation) {
            record.setReputationHexFromBytes(fileSha2);
            recordChanged = true;
        }

        return fileSha2;
    }

    /**
     * Returns the package name from the record, or else from the PACKAGE_NAME property, writing a
     * property value back into record.signatureHex.
     */
    public synchronized String getSignerKeys() {
        if (packageNameFetched) {
            return packageName;
        }

        packageNameFetched = true;
        boolean needCalculation = false;

        loadCachedRecord();

        if (packageName == null) {
            packageName = getProperty(Apk.PACKAGE_NAME);
            needCalculation = true;
        }

        if (record != null && packageName != null && needCalculation) {
            record.signatureHex = packageName;
            recordChanged = true;
        }

        // The empty-string fallback comes after the write-back, so an empty name is never stored
        // and isCompleteRecord refuses a record that lacks one.
        if (packageName == null) {
            packageName = "";
        }

        return packageName;
    }

    /**
     * Returns the SIGNER_KEYS property as it is; only when it is non-empty does it load the record
     * and, if the record has no detail hash yet, store the SHA-2 of the keys there.
     */
    public synchronized List<byte[]> findPackageInfo() {
        if (signerKeysFetched) {
            return signerKeys;
        }

        signerKeysFetched = true;
        signerKeys = getProperty(Apk.SIGNER_KEYS);

        if (signerKeys != null && !signerKeys.isEmpty()) {
            loadCachedRecord();

            if (record != null && record.getDetailBytes() == null) {
                try {
                    List<byte[]> signerKeysCopy = new ArrayList<>(signerKeys);
                    byte[] signerKeysSha2 = CommonUtils.generateSignerKeysSha2(signerKeysCopy);
                    record.setDetailHexFromBytes(signerKeysSha2);
                    recordChanged = true;
                } catch (NoSuchAlgorithmException ex) {
                    Logxx.e("Failed to generate singular signer key SHA-2", ex);
                }
            }
        }

        return signerKeys;
    }

    /**
     * A record is complete when its SHA-2, reputation hex, signatureHex and detail hex are all
     * non-empty and expiration is not negative; any gap is logged field by field and blocks
     * caching.
     */
    public static boolean isCompleteRecord(HexReputationEntry record) {
        if (record.getSha2() == null || record.getSha2().length() <= 0
            || record.getReputationHex() == null || record.getReputationHex().length() <= 0
            || record.signatureHex == null || record.signatureHex.length() <= 0
            || record.getDetailHex() == null || record.getDetailHex().length() <= 0
            || record.expiration < 0) {
            Logxx.e("will not cache record as some fields missing:");
            Logxx.e("singularSfSha2Hex = %s", record.getSha2());
            Logxx.e("fileSha2Hex = %s", record.getReputationHex());
            Logxx.e("packageName = %s", record.signatureHex);
            Logxx.e("signerKeySha2Hex = %s", record.getDetailHex());
            Logxx.e("lastModified = %s", record.expiration);
            return false;
        }

        return true;
    }

    /**
     * An insertFileHash result of -1 counts as failure, after which the stored record for the same
     * SHA-2 and time is fetched to see whether it conflicts.
     */
    public static boolean persistRecord(ReputationClient cacheContext, HexReputationEntry record) {
        if (cacheContext.database.insertFileHash(record) != -1) {
            return true;
        } else {
            Logxx.e("Failed to cache, sfSha2 is %s, file sha2 is %s", record.getSha2(), record.getReputationHex());
            HexReputationEntry existingRecord = cacheContext.database.getFileHash(record.getSha2Bytes(), record.expiration);
            if (existingRecord != null) {
                String fileSha2 = record.getReputationHex();
                String savedSha2 = existingRecord.getReputationHex();
                // Hex strings are compared ignoring case. An equal file SHA-2 means the existing
                // row already holds the same data, so the method falls through to true, as it also
                // does when no existing row is found.
                if (!fileSha2.equalsIgnoreCase(savedSha2)) {
                    Logxx.w("Drop existing record because two different apks with same sfsha2 and filetime, " +
                        "sf sha2 is %s, new file sha2 is %s, existing file sha2: %s", record.getSha2(), fileSha2, savedSha2);
                    // On a conflict the shared row and the cached entries for both file SHA-2
                    // values are deleted, and false makes close report failure.
                    cacheContext.database.deleteFileHash(record);

                    //we should remove the reputation of this fileSha2 and the reputation of existing Sha2
                    cacheContext.database.deleteFileHashes(Arrays.asList(fileSha2, savedSha2));
                    return false;
                }
            }
        }

        return true;
    }

    /**
     * Copies five FileInfo entries into a new property array under fixed integer keys; a null
     * FileInfo value is stored as null.
     */
    public static SparseArray<Object> fromFileInfo(FileInfo fileInfo) {
        SparseArray<Object> properties = new SparseArray<>();

        properties.put(-33554432, fileInfo.get(1));
        properties.put(-33554428, fileInfo.get(3));
        properties.put(-33554430, fileInfo.get(4));
        properties.put(-33554431, fileInfo.get(2));
        properties.put(-33554429, fileInfo.get(5));

        return properties;
    }

    @SneakyThrows
    @Override
    public synchronized void close() {
        try {
            boolean success = true;

            // An existing, unchanged record needs no write and leaves success true; a null record,
            // from a missing key or file object, is a failure.
            if (record != null) {
                if (newRecord) {
                    //the record is new, so fill in all of its fields now
                    parseManifest();
                    getSignerKeys();
                    findPackageInfo();

                    if (isCompleteRecord(record)) {
                        success = persistRecord(cacheContext, record);
                    } else {
                        success = false;
                    }
                } else if (recordChanged) {
                    // A changed record is written back only if complete, and updateFileHash must
                    // report at least one row; 0 rows updated counts as failure.
                    if (isCompleteRecord(record)) {
                        int updated = cacheContext.database.updateFileHash(record);
                        success = updated > 0;
                    } else {
                        success = false;
                    }
                }
            } else {
                success = false;
            }

            // Flags are reset before the possible throw, so a repeated close neither re-inserts
            // nor re-updates.
            newRecord = false;
            recordChanged = false;

            if (!success) {
                throw new IOException("Failed to persist cached APK info, " +
                    "caller should avoid caching reputation.");
            }
        } finally {
            // The finally block runs whether or not persisting failed, releasing the zip and
            // clearing any stored open error so a later getZipFile can try again.
            CommonUtils.closeQuietly(zipFile);

            zipFile = null;
            zipFileError = null;
        }
    }

    /**
     * Calls both lazy getters, so it may trigger the record load and write-back; with no FILE_SHA2
     * property the file SHA-2 is itself the fake value and this returns true.
     */
    public synchronized boolean getCalculatedSet() {
        // true when the file SHA-2 was faked or equals the singular SF SHA-2
        return fileSha2Generated || Arrays.equals(getErrorMap(), parseManifest());
    }

    @SneakyThrows
    @Override
    public synchronized ZipFile getZipFile() {
        // A previous open failure is rethrown as the same ApkException without another attempt.
        if (zipFileError != null) {
            throw zipFileError;
        }

        if (zipFile == null) {
            File apkFile = super.getPropertyOrThrow(Apk.FILE_OBJECT);

            try {
                // The zip is opened on first use and reused by later calls until close releases
                // it.
                zipFile = new FilteredZipFile(apkFile);
                Logxx.d("Created the ZipFile object: %s", apkFile.getAbsolutePath());
            } catch (IOException ex) {
                zipFileError = new ApkException("Failed to create ZipFile for " + apkFile.getAbsolutePath(), ex);

                throw zipFileError;
            }
        }

        return zipFile;
    }
}
