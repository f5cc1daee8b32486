package com.lanretro.starmobile.dendrite.checks.integrity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.util.Base64;

import com.lanretro.starmobile.common.Logxx;

import java.io.FileInputStream;
import java.io.InputStream;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;

/**
 * Digests of the running app in the form SafetyNet reports them: Base64 (no wrap) of SHA-256.
 */
public final class ApkDigest {

    private ApkDigest() {
    }

    /**
     * @return the SHA-256 digests of the signing certificates of the package, in signature order;
     * empty if the package cannot be read
     */
    @SuppressLint("PackageManagerGetSignatures")
    public static List<String> getCertificateDigests(Context context, String packageName) {
        List<String> digests = new ArrayList<>();
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
            if (info.signatures != null) {
                for (Signature signature : info.signatures) {
                    byte[] sha256 = MessageDigest.getInstance("SHA-256").digest(signature.toByteArray());
                    digests.add(Base64.encodeToString(sha256, Base64.NO_WRAP));
                }
            }
        } catch (Exception e) {
            Logxx.e("Failed to read the signing certificates of %s", e, packageName);
        }
        return digests;
    }

    /**
     * @return the SHA-256 digest of the app's APK file, or "" if it cannot be read
     */
    public static String getApkDigest(Context context) {
        InputStream in = null;
        try {
            MessageDigest md = MessageDigest.getInstance("SHA-256");
            in = new FileInputStream(context.getPackageCodePath());
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                md.update(buffer, 0, read);
            }
            return Base64.encodeToString(md.digest(), Base64.NO_WRAP);
        } catch (Exception e) {
            Logxx.e("Failed to compute the APK digest.", e);
            return "";
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (Exception ignored) {
                }
            }
        }
    }
}
