/*
 * Lazily computes and caches facts about one APK file: hashes, signer keys, the icon's name and
 * hashes, manifest contents and package metadata. Callers go through getProperty or
 * getPropertyOrThrow, which lock the shared properties array and route to lookupProperty.
 * lookupProperty returns a cached value or a cached error, or else runs calculate for single
 * properties and calculateGroup for ids whose top byte marks a PackageInfo or manifest group.
 * Values, the set of computed ids (key -1) and per-id error messages (key -2) all live in the
 * passed-in SparseArray, so every instance built on the same array sees the same results and
 * failures.
 */
package com.lanretro.starmobile.common.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.content.res.Resources;
import android.util.SparseArray;

import com.lanretro.starmobile.common.Logxx;
import com.lanretro.starmobile.common.utils.xmlparser.AndroidManifest;
import com.lanretro.starmobile.common.utils.xmlparser.XmlParseException;
import com.lanretro.starmobile.common.utils.zip.ZipEntry;
import com.lanretro.starmobile.common.utils.zip.ZipEntryNameLenConflict;
import com.lanretro.starmobile.common.utils.zip.ZipFile;
import com.lanretro.starmobile.common.utils.zip.ZipNegativeShortValue;

import lib.apk.common.pkg.util.AppContext;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Android Package (APK) file base class. It can provide most of the shallow properties of an APK file through a given
 * {@link android.content.Context}.
 */
public abstract class ApkFileAbstract implements Apk {
    /**
     * Used both to read an APK file as an archive and to look up installed packages by name.
     */
    public final PackageManager packageManager;
    /**
     * Shared cache and seed store; all reads and writes are meant to happen while holding this
     * object's monitor.
     */
    public final SparseArray<Object> properties;

    /**
     * Required by the end of construction; it may come from the seed array or from a seeded
     * PackageInfo.
     */
    public String filePath = null;

    // ApkFile only stores the signatures if from the package info.
    public Signature[] signatures = null;

    /**
     * Written as a side effect of getSignerKeys, so it only means something after SIGNER_KEYS has
     * been computed.
     */
    public boolean verified = false;

    /**
     * Seeds the cache from fixed negative keys the caller may have filled, without overwriting any
     * property already marked as computed in a reused array.
     */
    public ApkFileAbstract(final Context context, final SparseArray<Object> properties) {
        packageManager = context.getPackageManager();
        this.properties = properties;

        synchronized (properties) {
            // A path given directly wins over the one applyPackageInfo could derive, because
            // applyPackageInfo only fills filePath when it is still null.
            final String filePath = (String) properties.get(-33554432);
            if (filePath != null) {
                this.filePath = filePath;
            }

            final byte[] fileSha2 = (byte[]) properties.get(-33554431);
            if (fileSha2 != null && !isPropertySet(FILE_SHA2)) {
                setProperty(FILE_SHA2, fileSha2);
            }

            final String packageName = (String) properties.get(-33554430);
            if (packageName != null && !isPropertySet(PACKAGE_NAME)) {
                setProperty(PACKAGE_NAME, packageName);
            }

            final List<byte[]> signerKeys = (List<byte[]>) properties.get(-33554429);
            if (signerKeys != null && !isPropertySet(SIGNER_KEYS)) {
                setProperty(SIGNER_KEYS, signerKeys);
            }

            // The PackageInfo is applied before the null-path check, since it can provide the path
            // when none was seeded.
            final PackageInfo packageInfo = (PackageInfo) properties.get(-33554428);
            if (packageInfo != null) {
                applyPackageInfo(packageInfo);
            }

            // When there is no filePath, there is no ZipFile or File as well. Throw exception.
            if (this.filePath == null) {
                throw new IllegalArgumentException("No file path provided.");
            }

            // The File object is derived from the final path, so it reflects a path taken from
            // PackageInfo as well.
            if (!isPropertySet(FILE_OBJECT)) {
                setProperty(FILE_OBJECT, new File(this.filePath));
            }
        }
    }

    /**
     * Any ApkException, including a cached one, becomes null here, so callers cannot tell "not
     * available" from "failed"; use getPropertyOrThrow to keep the reason.
     */
    @Override
    @SuppressWarnings("unchecked")
    public <T> T getProperty(TypedProperty<T> typedProperty) {
        synchronized (properties) {
            try {
                return lookupProperty(typedProperty);
            } catch (ApkException e) {
                return null;
            }
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T> T getPropertyOrThrow(TypedProperty<T> typedProperty) throws ApkException {
        synchronized (properties) {
            return lookupProperty(typedProperty);
        }
    }

    // Default implementation. Subclasses of ApkFile should override this method for a better behavior.
    public Object calculate(int id) throws ApkException {
        // Each branch computes one property id; ids not listed fall through to
        // UnsupportedApkPropertyException at the end, which lookupProperty answers by trying
        // calculateGroup.
        if (id == FILE_SHA2.getId()) {
            return AppContext.calculateFileSha2(filePath);
        }
        if (id == IS_VALID_APK.getId()) {
            // A zip that cannot be opened counts as "not a valid APK" instead of as an error, so
            // this property never ends up in the error map.
            try {
                return ZipFileExaminer.isApk(getZipFile());
            } catch (ApkException e) {
                return Boolean.FALSE;
            }
        }
        if (id == IS_MASTER_KEY.getId()) {
            // False whenever the zip file cannot be examined.
            try {
                final ZipFile zipFile = getZipFile();

                // True if the zip reader recorded either a name-length conflict or a negative
                // short value while reading the archive.
                return (zipFile.getNameLenException() != null ||
                        zipFile.getNegativeShortValueException() != null);
            } catch (ApkException e) {
                return Boolean.FALSE;
            }
        }
        if (id == IS_FAKE_ID.getId()) {
            // ApkFile by default cannot derive the fake ID.
            // Triggering SIGNER_KEYS runs the derivation, which sets the verification result.
            try {
                // The lookup result is ignored; only its side effect on the verified field
                // matters, and caching means the signer-key work runs at most once.
                lookupProperty(SIGNER_KEYS);
                return verified;
            } catch (ApkException e) {
                return Boolean.FALSE;
            }
        }
        if (id == HAS_CLASSES_DEX.getId()) {
            try {
                final ZipFile zipFile = getZipFile();
                return (zipFile.getEntry("classes.dex") != null);
            } catch (ApkException e) {
                return Boolean.FALSE;
            }
        }
        // Both manifest digest maps use the same helper and differ only in the attribute name read
        // from the signing manifest.
        if (id == MANIFEST_SHA1S.getId()) {
            return AppContext.getManifestDigests(getZipFile(), "SHA1-Digest");
        }
        if (id == MANIFEST_SHA2S.getId()) {
            return AppContext.getManifestDigests(getZipFile(), "SHA-256-Digest");
        }
        if (id == SHA1_DIGEST_MANIFESTS.getId()) {
            final ZipFile zipFile = getZipFile();
            try {
                return ZipFileHasher.getSha1ManifestDigests(zipFile);
            } catch (IOException e) {
                throw new ApkException("Failed to get SHA-1 digest manifests: " + e.getMessage(), e);
            }
        }
        if (id == SF_SHA2S.getId()) {
            final ZipFile zipFile = getZipFile();
            try {
                return ZipFileHasher.getSfSha2s(zipFile);
            } catch (NoSuchAlgorithmException e) {
                throw new ApkException("Failed to get SF SHA-2's: " + e.getMessage(), e);
            } catch (IOException e) {
                throw new ApkException("Failed to get SF SHA-2's: " + e.getMessage(), e);
            }
        }
        // Built on top of the cached SF_SHA2S list, so a failure there is rethrown here from the
        // error map without hashing again.
        if (id == SINGULAR_SF_SHA2.getId()) {
            final List<byte[]> sfSha2s = lookupProperty(SF_SHA2S);
            try {
                return ZipFileHasher.getSingularSha2(sfSha2s);
            } catch (NoSuchAlgorithmException e) {
                throw new ApkException("Failed to get singular SF SHA-2: " + e.getMessage(), e);
            }
        }
        if (id == SIGNER_KEYS.getId()) {
            return getSignerKeys();
        }
        if (id == SIGNER_KEY_SHA2S.getId()) {
            final List<byte[]> signerKeys = lookupProperty(SIGNER_KEYS);
            final MessageDigest messageDigest;
            try {
                // A single MessageDigest is reused across keys; digest() resets it after each key,
                // so every hash covers exactly one key. For example, two signer keys give a list
                // of two 32-byte SHA-256 values in the same order.
                messageDigest = MessageDigest.getInstance("SHA-256");
            } catch (NoSuchAlgorithmException e) {
                throw new ApkException("Failed to get signer key SHA2's: " + e.getMessage(), e);
            }

            final List<byte[]> signerKeySha2s = new ArrayList<>();
            for (final byte[] signerKey : signerKeys) {
                messageDigest.update(signerKey);
                signerKeySha2s.add(messageDigest.digest());
            }

            return Collections.unmodifiableList(signerKeySha2s);
        }
        // A null icon name (no icon declared) gives a null CRC, which storeProperty records as
        // computed, while a named icon that is missing from the archive is an error.
        if (id == ICON_CRC.getId()) {
            final String iconName = lookupProperty(ICON_NAME);
            if (iconName == null) {
                return null;
            }

            final ZipFile zipFile = getZipFile();

            final ZipEntry iconEntry = zipFile.getEntry(iconName);
            if (iconEntry != null) {
                return iconEntry.getCrc();
            }

            throw new ApkException("Failed to get icon CRC.");
        }
        if (id == ICON_MANIFEST_SHA1.getId()) {
            final String iconName = lookupProperty(ICON_NAME);
            if (iconName == null) {
                return null;
            }

            // The icon's digest is taken from the manifest digest map keyed by entry name; an icon
            // without an entry in that map yields null.
            final Map<String, String> shaMap = lookupProperty(MANIFEST_SHA1S);
            return shaMap.get(iconName);
        }
        if (id == ICON_MANIFEST_SHA2.getId()) {
            final String iconName = lookupProperty(ICON_NAME);
            if (iconName == null) {
                return null;
            }

            final Map<String, String> shaMap = lookupProperty(MANIFEST_SHA2S);
            return shaMap.get(iconName);
        }
        // Installed or system apps count as verified right away; a failure to decide that is only
        // logged and the check falls back to asking PackageManager to parse the archive.
        if (id == IS_VERIFIED_SIGNER.getId()) {
            // Shortcut for installed/system APKs.
            try {
                if (lookupProperty(IS_INSTALLED_APP) || lookupProperty(IS_SYSTEM_APP)) {
                    return Boolean.TRUE;
                }
            } catch (ApkException e) {
                Logxx.e("Got exception while checking apk is installed/system app.");
            }

            final ZipFile zipFile = getZipFile();
            final PackageInfo packageInfo = packageManager.getPackageArchiveInfo(zipFile.getName(),
                    PackageManager.GET_SIGNATURES | PackageManager.GET_PERMISSIONS);
            // A non-null result from getPackageArchiveInfo with signature and permission flags is
            // treated as a verified signer.
            return packageInfo != null;
        }

        throw new UnsupportedApkPropertyException("Unsupported property: " + id);
    }

    // Group property calculation. Subclasses may override.
    public Object calculateGroup(int id) throws ApkException {
        // The top byte of the id picks the group: 0x01 ids are filled from a PackageInfo, 0x03 ids
        // from AndroidManifest.xml. For example, an id of 0x01000005 masks to 0x01000000 and takes
        // the PackageInfo path.
        if ((id & 0xFF000000) == 0x01000000) {
            // Load package info
            final PackageInfo pkgInfo = findPackageInfo();
            if (pkgInfo != null) {
                fillFromPackageInfo(pkgInfo);
            }
            // fillFromPackageInfo may have stored an error for this exact id, such as a null
            // package name, so that is checked before returning the value.
            if (hasError(id)) {
                throw new ApkException(getError(id));
            }
            // May still be null if the group load did not set this id; a failed PackageInfo load
            // has already filled the error map through markAllErrors.
            return properties.get(id);
        }
        if ((id & 0xFF000000) == 0x03000000) {
            // parseManifest stores every manifest property on success and throws after marking
            // them all as errors on failure.
            parseManifest();
            return properties.get(id);
        }

        throw new UnsupportedApkPropertyException("Unsupported property: " + id);
    }

    /**
     * Lookup order is cached value, then cached error, then fresh calculation; callers must
     * already hold the properties lock.
     */
    private <T> T lookupProperty(TypedProperty<T> typedProperty) throws ApkException {
        final int id = typedProperty.getId();
        // Membership in the computed set, not a non-null entry, decides a hit, so a stored null
        // result is served without recalculating.
        if (hasProperty(id)) {
            return (T) properties.get(id);
        }
        // Errors are sticky: once an id has failed, later lookups rethrow the same message instead
        // of retrying.
        if (hasError(id)) {
            throw new ApkException(getError(id));
        }

        try {
            // The unsupported case is caught ahead of the general ApkException handler so an
            // unknown single id falls through to calculateGroup instead of being stored as an
            // error; anything calculateGroup throws leaves this method directly.
            final Object value = calculate(id);
            storeProperty(id, value);
            return (T) value;
        } catch (UnsupportedApkPropertyException e) {
            // Not a single property: fall back to the group calculation.
            return (T) calculateGroup(id);
        } catch (ApkException e) {
            storeError(id, e.getMessage());
            throw e;
        }
    }

    /**
     * Overridable hook that builds the parsed manifest from the raw entry stream and its declared
     * size.
     */
    public AndroidManifest parseAndroidManifest(InputStream is, long entrySize)
            throws XmlParseException, IOException {
        return new AndroidManifest(is, entrySize);
    }

    private void parseManifest() throws ApkException {
        InputStream is = null;
        ApkException parseException = null;
        // All failures, including the missing-entry case thrown inside this block, are collected
        // into one ApkException so the stream is closed before errors are recorded.
        try {
            final ZipFile zipFile = getZipFile();
            final ZipEntry manifestEntry = zipFile.getEntry("AndroidManifest.xml");

            if (manifestEntry != null) {
                is = zipFile.getInputStream(manifestEntry);

                AndroidManifest androidManifest = parseAndroidManifest(is, manifestEntry.getSize());
                applyManifest(androidManifest);
            } else {
                // Thrown inside the try so the catch below records it in the same way as read and
                // parse failures.
                throw new ApkException("Failed to parse AndroidManifest.xml: Entry does not exist.");
            }

        } catch (ApkException e) {
            parseException = e;

        } catch (IOException e) {
            parseException = new ApkException("Failed to parse AndroidManifest.xml: " + e.getMessage(), e);

        } catch (XmlParseException e) {
            parseException = new ApkException("Failed to parse AndroidManifest.xml: " + e.getMessage(), e);

        } finally {
            // Closing happens before the error is recorded and rethrown, whether or not parsing
            // succeeded.
            CommonUtils.closeQuietly(is);
        }

        // Every manifest id gets the same message, so a later lookup of any of them fails fast
        // without parsing again.
        if (parseException != null) {
            // Mark every manifest property as failed before rethrowing.
            markManifestErrors(parseException.getMessage());
            throw parseException;
        }
    }

    /**
     * Used only during construction; unlike fillFromPackageInfo it leaves signatures null and
     * skips GRANTED_PERMISSIONS when the PackageInfo lacks them.
     */
    private void applyPackageInfo(PackageInfo packageInfo) {
        if (filePath == null) {
            filePath = AppContext.getApkPath(packageInfo);
        }
        if (signatures == null && packageInfo.signatures != null) {
            signatures = packageInfo.signatures;
        }

        // Each property is filled only if not already computed, so seeded or earlier values are
        // never overwritten.
        if (!isPropertySet(PACKAGE_NAME)) {
            final String packageName = packageInfo.packageName;
            if (packageName != null) {
                setProperty(PACKAGE_NAME, packageName);
            } else {
                setPropertyError(PACKAGE_NAME, "Null package name.");
            }
        }

        // Properties in PackageInfo
        if (!isPropertySet(VERSION_NAME)) {
            final String versionName = packageInfo.versionName;
            setProperty(VERSION_NAME, versionName);
        }
        if (!isPropertySet(VERSION_CODE)) {
            final int versionCode = packageInfo.versionCode;
            setProperty(VERSION_CODE, versionCode);
        }
        if (!isPropertySet(IS_INSTALLED_APP)) {
            final boolean isInstalled = AppContext.isInstalledApp(packageInfo);
            setProperty(IS_INSTALLED_APP, isInstalled);
        }
        if (!isPropertySet(IS_SYSTEM_APP)) {
            final boolean isSystemApp = AppContext.isSystemApp(packageInfo);
            setProperty(IS_SYSTEM_APP, isSystemApp);
        }
        if (!isPropertySet(ICON_NAME)) {
            try {
                final String iconName = getIconName(packageInfo);
                setProperty(ICON_NAME, iconName);
            } catch (ApkException e) {
                setPropertyError(ICON_NAME, e.getMessage());
            }
        }
        // With no requested permissions the property stays unset, leaving it to a later group load
        // to fill.
        if (!isPropertySet(GRANTED_PERMISSIONS) && packageInfo.requestedPermissions != null) {
            setProperty(GRANTED_PERMISSIONS, packageInfo.requestedPermissions);
        }
    }

    /**
     * Called only after a successful parse; it overwrites all twelve manifest ids without checking
     * whether they were set before.
     */
    private void applyManifest(AndroidManifest androidManifest) {
        // Properties in AndroidManifest.xml
        setProperty(ANDROID_MANIFEST_VERSION_CODE, androidManifest.getVersionCode());
        setProperty(ANDROID_MANIFEST_MIN_SDK_VERSION, androidManifest.getMinSdkVersion());
        setProperty(ANDROID_MANIFEST_ACTIONS, androidManifest.getActions());
        setProperty(ANDROID_MANIFEST_REQUESTED_PERMISSIONS, androidManifest.getRequestedPermissions());
        setProperty(ANDROID_MANIFEST_DECLARED_PERMISSIONS, androidManifest.getDeclaredPermissions());
        setProperty(ANDROID_MANIFEST_PERMISSION_COUNT, androidManifest.getPermissionCount());
        setProperty(ANDROID_MANIFEST_PERMISSION_SIG, androidManifest.getPermissionSig());
        setProperty(ANDROID_MANIFEST_ACTIVITIES, androidManifest.getActivities());
        setProperty(ANDROID_MANIFEST_PROVIDERS, androidManifest.getProviders());
        setProperty(ANDROID_MANIFEST_RECEIVERS, androidManifest.getReceivers());
        setProperty(ANDROID_MANIFEST_REQUESTED_FEATURES, androidManifest.getRequestedFeatures());
        setProperty(ANDROID_MANIFEST_SERVICES, androidManifest.getServices());
    }

    /**
     * Created lazily under key -1 of the shared array, so every instance on the same array shares
     * one computed set.
     */
    private Set<Integer> getCalculatedSet() {
        Set<Integer> calculated = (Set<Integer>) properties.get(-1);
        if (calculated == null) {
            calculated = new HashSet<>();
            properties.put(-1, calculated);
        }
        return calculated;
    }

    private boolean hasProperty(int id) {
        return getCalculatedSet().contains(id);
    }

    private boolean isPropertySet(TypedProperty<?> typedProperty) {
        return hasProperty(typedProperty.getId());
    }

    /**
     * Created lazily under key -2; a non-null message for an id means that id has failed.
     */
    private SparseArray<String> getErrorMap() {
        SparseArray<String> errorMap = (SparseArray<String>) properties.get(-2);
        if (errorMap == null) {
            errorMap = new SparseArray<>();
            properties.put(-2, errorMap);
        }
        return errorMap;
    }

    private boolean hasError(int id) throws ApkException {
        return getErrorMap().get(id) != null;
    }

    private String getError(int id) {
        return getErrorMap().get(id);
    }

    private void markCalculated(int id) {
        getCalculatedSet().add(id);
    }

    /**
     * Mirrors the ids written by applyManifest, so a failed parse leaves none of those ids
     * unanswered.
     */
    private void markManifestErrors(String error) {
        setPropertyError(ANDROID_MANIFEST_VERSION_CODE, error);
        setPropertyError(ANDROID_MANIFEST_MIN_SDK_VERSION, error);
        setPropertyError(ANDROID_MANIFEST_ACTIONS, error);
        setPropertyError(ANDROID_MANIFEST_REQUESTED_PERMISSIONS, error);
        setPropertyError(ANDROID_MANIFEST_DECLARED_PERMISSIONS, error);
        setPropertyError(ANDROID_MANIFEST_PERMISSION_COUNT, error);
        setPropertyError(ANDROID_MANIFEST_PERMISSION_SIG, error);
        setPropertyError(ANDROID_MANIFEST_ACTIVITIES, error);
        setPropertyError(ANDROID_MANIFEST_PROVIDERS, error);
        setPropertyError(ANDROID_MANIFEST_RECEIVERS, error);
        setPropertyError(ANDROID_MANIFEST_REQUESTED_FEATURES, error);
        setPropertyError(ANDROID_MANIFEST_SERVICES, error);
    }

    /**
     * Installed and system flags are stored as false values rather than errors, so the
     * IS_VERIFIED_SIGNER shortcut simply falls through when the archive cannot be read.
     */
    private void markAllErrors(String error) {
        setPropertyError(PACKAGE_NAME, error);
        setPropertyError(VERSION_NAME, error);
        setPropertyError(VERSION_CODE, error);
        setPropertyError(GRANTED_PERMISSIONS, error);
        setProperty(IS_INSTALLED_APP, Boolean.FALSE);
        setProperty(IS_SYSTEM_APP, Boolean.FALSE);
        setPropertyError(ICON_NAME, error);
    }

    private void storeProperty(int id, Object value) {
        // Null values are not put in the array, but the id is still marked computed so the null is
        // cached.
        if (value != null) {
            properties.put(id, value);
        }

        markCalculated(id);
    }

    private void storeError(int id, String error) {
        // A null message is replaced because hasError tests for a non-null entry; without it the
        // failure would look like no error at all.
        if (error == null) {
            error = "N/A";
        }
        getErrorMap().put(id, error);
    }

    private <T> void setProperty(TypedProperty<T> typedProperty, T value) {
        storeProperty(typedProperty.getId(), value);
    }

    private void setPropertyError(TypedProperty<?> typedProperty, String error) {
        storeError(typedProperty.getId(), error);
    }

    /**
     * Group loader for PackageInfo-based ids; unlike applyPackageInfo it always leaves signatures
     * non-null, an empty array if none, and always sets GRANTED_PERMISSIONS, an empty array if
     * none.
     */
    private void fillFromPackageInfo(PackageInfo packageInfo) throws ApkException {
        if (filePath == null) {
            filePath = AppContext.getApkPath(packageInfo);
        }
        // A non-null signatures value also tells getSignerKeys that the PackageInfo fallback has
        // already been tried.
        if (signatures == null) {
            if (packageInfo.signatures != null) {
                signatures = packageInfo.signatures;
            } else {
                signatures = new Signature[0];
            }
        }

        if (!isPropertySet(PACKAGE_NAME)) {
            final String packageName = packageInfo.packageName;
            if (packageName != null) {
                setProperty(PACKAGE_NAME, packageName);
            } else {
                setPropertyError(PACKAGE_NAME, "Null package name.");
            }
        }

        // Properties in PackageInfo
        if (!isPropertySet(VERSION_NAME)) {
            final String versionName = packageInfo.versionName;
            setProperty(VERSION_NAME, versionName);
        }
        if (!isPropertySet(VERSION_CODE)) {
            final int versionCode = packageInfo.versionCode;
            setProperty(VERSION_CODE, versionCode);
        }
        if (!isPropertySet(IS_INSTALLED_APP)) {
            final boolean isInstalled = AppContext.isInstalledApp(packageInfo);
            setProperty(IS_INSTALLED_APP, isInstalled);
        }
        if (!isPropertySet(IS_SYSTEM_APP)) {
            final boolean isSystemApp = AppContext.isSystemApp(packageInfo);
            setProperty(IS_SYSTEM_APP, isSystemApp);
        }
        if (!isPropertySet(ICON_NAME)) {
            try {
                final String iconName = getIconName(packageInfo);
                setProperty(ICON_NAME, iconName);
            } catch (ApkException e) {
                setPropertyError(ICON_NAME, e.getMessage());
            }
        }
        if (!isPropertySet(GRANTED_PERMISSIONS)) {
            final String[] requestedPermissions = packageInfo.requestedPermissions != null ?
                    packageInfo.requestedPermissions : new String[0];
            setProperty(GRANTED_PERMISSIONS, requestedPermissions);
        }
    }

    /**
     * First asks AppContext to verify the archive's signatures and fill the list, then falls back
     * to certificate keys from PackageInfo signatures when that yields nothing or fails.
     */
    private List<byte[]> getSignerKeys() throws ApkException {
        List<byte[]> signerKeys = new ArrayList<>();
        ApkException verificationException = null;
        try {
            // The return value sets verified even when the list comes back empty; if an exception
            // is thrown, verified keeps its previous value.
            verified = AppContext.verifySignerKeys(getZipFile(), signerKeys);
        } catch (ApkException e) {
            verificationException = e;
        }
        // Entered on either an empty result or a verification exception.
        if (signerKeys.isEmpty() || verificationException != null) {
            // Alternative way to derive signer keys if resolve from meta information failed
            // or resolved result is empty.
            if (signatures == null) {
                final PackageInfo packageInfo = findPackageInfo();
                if (packageInfo != null) {
                    fillFromPackageInfo(packageInfo);
                }
            }

            // Once set, a signatures array replaces whatever keys the archive check produced.
            if (signatures != null) {
                try {
                    signerKeys = ZipFileHasher.getCertPubKeyFromSignatures(signatures);
                } catch (CertificateException e) {
                    throw new ApkException("Failed to get signer keys from signatures: " + e.getMessage(), e);
                }
            }

            // The original verification error is rethrown only if the fallback also found no keys;
            // an empty list without an exception is returned as is.
            if (signerKeys.isEmpty() && verificationException != null) {
                throw verificationException;
            }
        }

        return Collections.unmodifiableList(signerKeys);
    }

    /**
     * Prefers the installed package's PackageInfo when its APK path matches filePath; otherwise it
     * parses the archive, and on failure it marks every PackageInfo property as failed and returns
     * null.
     */
    private PackageInfo findPackageInfo() {
        PackageInfo packageInfo = null;
        // Get package info via the known package name, if it points to the same file
        final String packageName = (String) properties.get(PACKAGE_NAME.getId());
        if (packageName != null) {
            try {
                packageInfo = AppContext.getInstalledPackageInfo(packageManager, packageName);
                // An installed package with the same name but a different APK path is rejected, so
                // data from another copy of the app is not used.
                if (!filePath.equals(AppContext.getApkPath(packageInfo))) {
                    packageInfo = null;
                }
            } catch (ApkException e) {
                // Never mind. Continue on trying to load PackageInfo via GET_SIGNATURES.
                packageInfo = null;
            }
        }

        // Try the ZipFile
        if (packageInfo == null) {
            try {
                final ZipFile zipFile = getZipFile();
                packageInfo = AppContext.getArchivePackageInfo(packageManager, zipFile);
            } catch (ApkException e) {
                // Marking all PackageInfo ids here is what lets calculateGroup throw a cached
                // error for them afterwards.
                markAllErrors(e.getMessage());
                return null;
            }
        }

        // No package name given: prefer the installed PackageInfo if it points to the same file
        if (packageName == null) {
            // Only reached with a PackageInfo from the archive; its package name is used to look
            // for an installed copy at the same path, which then takes its place.
            try {
                PackageInfo matchedInfo = AppContext.getInstalledPackageInfo(packageManager, packageInfo.packageName);
                if (filePath.equals(AppContext.getApkPath(matchedInfo))) {
                    packageInfo = matchedInfo;
                }
            } catch (ApkException e) {
                // Never mind. We are content on GET_SIGNATURES based PackageInfo.
            }
        }

        return packageInfo;
    }

    /**
     * Resolves the icon resource of the given PackageInfo through a Resources object loaded for
     * its ApplicationInfo, using filePath when the info lacks source paths.
     */
    public String getIconName(final PackageInfo info) throws ApkException {
        final PackageManager pm = packageManager;
        final String origFilePath = filePath;

        if (info == null) {
            throw new ApkException("Failed to get resources: Null PackageInfo.");
        }
        if (info.applicationInfo == null) {
            throw new ApkException("Failed to get resources: Null ApplicationInfo.");
        }

        // Temporarily fill in missing paths and package name so the resources can be loaded.
        final String packageName = info.applicationInfo.packageName;
        final String sourceDir = info.applicationInfo.sourceDir;
        final String publicSourceDir = info.applicationInfo.publicSourceDir;
        final Resources resources;
        try {
            // getResourcesForApplication needs source paths; when either is missing both are
            // pointed at this file, or the call fails with no path to use.
            if ((sourceDir == null || publicSourceDir == null)) {
                if (origFilePath != null) {
                    info.applicationInfo.sourceDir = origFilePath;
                    info.applicationInfo.publicSourceDir = origFilePath;
                } else {
                    throw new ApkException("Failed to get resources: Null file path.");
                }
            }
            // A missing package name is replaced with an empty string only for the duration of the
            // resource load.
            if (packageName == null) {
                info.applicationInfo.packageName = "";
            }
            // Runtime failures from the platform are wrapped too, so callers only ever get
            // ApkException.
            resources = pm.getResourcesForApplication(info.applicationInfo);
        } catch (PackageManager.NameNotFoundException e) {
            throw new ApkException("Failed to get resources: " + e.getMessage(), e);
        } catch (RuntimeException e) {
            throw new ApkException("Failed to get resources: " + e.getMessage(), e);
        } finally {
            // Restores the caller's original values even on failure, so the PackageInfo is left
            // unchanged after this method.
            info.applicationInfo.packageName = packageName;
            info.applicationInfo.sourceDir = sourceDir;
            info.applicationInfo.publicSourceDir = publicSourceDir;
        }

        if (info.applicationInfo == null) {
            throw new ApkException("Failed to get icon name: Null PackageInfo/ApplicationInfo.");
        }
        // An icon id of 0 means no icon is declared, so null is returned and no resources are
        // consulted.
        if (info.applicationInfo.icon == 0) {
            return null;
        }
        if (resources == null) {
            throw new ApkException("Failed to get icon name: Has icon ID but null resources.");
        }

        try {
            // The icon id is looked up with getString on the loaded resources; a missing resource
            // becomes an ApkException.
            final String iconName = resources.getString(info.applicationInfo.icon);
            if (iconName != null) {
                return iconName;
            }
        } catch (Resources.NotFoundException e) {
            throw new ApkException("Failed to get icon name: " + e.getMessage(), e);
        }

        // Reached only when the lookup returned null for a non-zero icon id.
        throw new ApkException("Failed to get icon name: Has icon ID but null icon name.");
    }
}
