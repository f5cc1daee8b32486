package lib.apk.common.pkg.util;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.lanretro.starmobile.common.utils.ApkException;
import com.lanretro.starmobile.common.utils.CommonUtils;
import com.lanretro.starmobile.common.utils.ZipFileHasher;
import com.lanretro.starmobile.common.utils.zip.ZipEntry;
import com.lanretro.starmobile.common.utils.zip.ZipFile;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Package and archive helpers of the APK property calculation.
 */
public final class AppContext {

    private static final int PACKAGE_INFO_FLAGS = PackageManager.GET_SIGNATURES | PackageManager.GET_PERMISSIONS;

    private AppContext() {
    }

    /**
     * @return the SHA-256 of the file
     */
    public static byte[] calculateFileSha2(String filePath) throws ApkException {
        try {
            return ZipFileHasher.getFileSha2(filePath);
        } catch (IOException e) {
            throw new ApkException("Failed to calculate file SHA-2: " + e.getMessage(), e);
        }
    }

    /**
     * Reads META-INF/MANIFEST.MF and returns, per entry name, the value of the given digest
     * attribute (for example "SHA1-Digest"). Entries without that attribute are left out.
     */
    public static Map<String, String> getManifestDigests(ZipFile zipFile, String digestName) throws ApkException {
        ZipEntry manifest = zipFile.getEntry("META-INF/MANIFEST.MF");
        if (manifest == null) {
            throw new ApkException("No META-INF/MANIFEST.MF in " + zipFile.getName());
        }
        Map<String, String> digests = new HashMap<>();
        InputStream in = null;
        try {
            in = zipFile.getInputStream(manifest);
            BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8));
            String name = null;
            String lastKey = null;
            StringBuilder value = null;
            String line;
            while (true) {
                line = reader.readLine();
                // A line starting with a space continues the previous attribute value.
                if (line != null && line.startsWith(" ") && value != null) {
                    value.append(line.substring(1));
                    continue;
                }
                if (lastKey != null) {
                    if (lastKey.equals("Name")) {
                        name = value.toString();
                    } else if (lastKey.equals(digestName) && name != null) {
                        digests.put(name, value.toString());
                    }
                    lastKey = null;
                    value = null;
                }
                if (line == null) {
                    break;
                }
                if (line.isEmpty()) {
                    // A blank line ends the section.
                    name = null;
                    continue;
                }
                int colon = line.indexOf(": ");
                if (colon > 0) {
                    lastKey = line.substring(0, colon);
                    value = new StringBuilder(line.substring(colon + 2));
                }
            }
        } catch (IOException | RuntimeException e) {
            throw new ApkException("Failed to read the manifest digests: " + e.getMessage(), e);
        } finally {
            CommonUtils.closeQuietly(in);
        }
        return digests;
    }

    /**
     * @return the path of the package's APK, or null when the PackageInfo has no application info
     */
    public static String getApkPath(PackageInfo packageInfo) {
        if (packageInfo == null || packageInfo.applicationInfo == null) {
            return null;
        }
        return packageInfo.applicationInfo.sourceDir;
    }

    /**
     * An installed package has a data directory; an archive read from a file has none.
     */
    public static boolean isInstalledApp(PackageInfo packageInfo) {
        return ZipFileHasher.hasDataDir(packageInfo);
    }

    public static boolean isSystemApp(PackageInfo packageInfo) {
        return packageInfo != null && packageInfo.applicationInfo != null
                && (packageInfo.applicationInfo.flags & (ApplicationInfo.FLAG_SYSTEM | ApplicationInfo.FLAG_UPDATED_SYSTEM_APP)) != 0;
    }

    /**
     * Collects the public keys of the certificates in the archive's signature blocks.
     *
     * @return true when the signer chain is inconsistent (a "fake ID": two certificates with the
     * same subject, or a certificate not signed by its issuer in the chain)
     */
    public static boolean verifySignerKeys(ZipFile zipFile, List<byte[]> signerKeys) throws ApkException {
        try {
            return ZipFileHasher.getCertPubKey(zipFile, signerKeys);
        } catch (Exception e) {
            throw new ApkException("Failed to get signer keys: " + e.getMessage(), e);
        }
    }

    public static PackageInfo getInstalledPackageInfo(PackageManager packageManager, String packageName) throws ApkException {
        try {
            PackageInfo packageInfo = packageManager.getPackageInfo(packageName, PACKAGE_INFO_FLAGS);
            if (packageInfo == null) {
                throw new ApkException("No package info for " + packageName);
            }
            return packageInfo;
        } catch (PackageManager.NameNotFoundException e) {
            throw new ApkException("Package not installed: " + packageName, e);
        } catch (RuntimeException e) {
            throw new ApkException("Failed to get package info for " + packageName + ": " + e.getMessage(), e);
        }
    }

    /**
     * Reads the PackageInfo of an archive; its application info points at the archive file.
     */
    public static PackageInfo getArchivePackageInfo(PackageManager packageManager, ZipFile zipFile) throws ApkException {
        String path = zipFile.getName();
        PackageInfo packageInfo;
        try {
            packageInfo = packageManager.getPackageArchiveInfo(path, PACKAGE_INFO_FLAGS);
        } catch (RuntimeException e) {
            throw new ApkException("Failed to read package archive " + path + ": " + e.getMessage(), e);
        }
        if (packageInfo == null) {
            throw new ApkException("Not a readable package archive: " + path);
        }
        if (packageInfo.applicationInfo != null) {
            packageInfo.applicationInfo.sourceDir = path;
            packageInfo.applicationInfo.publicSourceDir = path;
        }
        return packageInfo;
    }
}
