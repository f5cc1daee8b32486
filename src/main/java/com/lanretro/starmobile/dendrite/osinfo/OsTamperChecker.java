/*
 * Keeps a stored baseline of the OS release, kernel version string and security patch level, and
 * checks later readings against it. saveSystemInfo reads all three values and writes each
 * non-empty one as an OsProperty row with one shared timestamp. isTampered rereads them and
 * compares each with its stored row. Before any baseline is saved, a non-empty reading already
 * counts as a change. Both methods share one static OsTamperDbHelper, which the first constructed
 * instance creates.
 */
package com.lanretro.starmobile.dendrite.osinfo;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.lanretro.starmobile.common.Logxx;
import com.lanretro.starmobile.common.io.StreamUtils;
import com.lanretro.starmobile.dendrite.ostamper.database.OsTamperDbHelper;
import com.lanretro.starmobile.dendrite.ostamper.database.model.OsProperty;
import com.lanretro.starmobile.stapler.StaplerException;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.lang.reflect.Method;

public class OsTamperChecker {

    /**
     * Static, so every instance uses the helper built from the context of the first constructor
     * call; later contexts are ignored.
     */
    public static volatile OsTamperDbHelper dbHelper;

    public OsTamperChecker(Context context) throws Exception {
        if (dbHelper == null) {
            dbHelper = new OsTamperDbHelper(context);
        }

        if (dbHelper == null) {
            throw new StaplerException("Failed to initialize db helper.");
        }
    }

    private String readOsVersion() throws Exception {
        String osVersion = Build.VERSION.RELEASE;
        if (TextUtils.isEmpty(osVersion)) {
            throw new StaplerException("Cannot get correct OS version, version empty");
        }

        return osVersion;
    }

    /**
     * Joins the lines of /proc/version with no separator, so the lines "a" and "b" become "ab";
     * stored and fresh values are built the same way, so they still compare.
     */
    private String readKernelVersion() throws Exception {
        BufferedReader reader = null;
        StringBuilder builder = new StringBuilder();

        try {
            File versionFile = new File("/proc/version");
            reader = new BufferedReader(new FileReader(versionFile));
            String line;
            while ((line = reader.readLine()) != null) {
                builder.append(line);
            }
        } catch (FileNotFoundException e) {
            Logxx.e("version file not exist: ", e);
        } catch (IOException e) {
            Logxx.e("i/o error when reading file: ", e);
        } finally {
            StreamUtils.closeQuietly(reader);
        }

        // Whatever was read before a failure is still used; fall back to the system property otherwise.
        String kernelVersion = builder.toString();
        if (TextUtils.isEmpty(kernelVersion)) {
            kernelVersion = System.getProperty("os.version");
        }
        if (!TextUtils.isEmpty(kernelVersion)) {
            return kernelVersion;
        }
        else {
            throw new StaplerException("cannot get os version info, abort.");
        }
    }

    /**
     * Before API 23 Build.VERSION.SECURITY_PATCH is not read, and the value comes from the hidden
     * SystemProperties.get through reflection instead.
     */
    private String readSecurityPatch() throws Exception {
        String securityPatch = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            securityPatch = Build.VERSION.SECURITY_PATCH;
        }

        if (TextUtils.isEmpty(securityPatch)) {
            Class clz = Class.forName("android.os.SystemProperties");
            Method mtd = clz.getDeclaredMethod("get", String.class);
            Object objResult = mtd.invoke(null, "ro.build.version.security_patch");
            securityPatch = (String) objResult;
        }

        // Only API 23 and above treats an empty patch level as fatal; on API 22 or lower a null or
        // empty value is returned.
        if (TextUtils.isEmpty(securityPatch) && Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
            throw new StaplerException("cannot get security patch info, abort.");
        }

        return securityPatch;
    }

    /**
     * All three reads run before any write, so a read that throws leaves the stored rows
     * untouched.
     */
    public void saveSystemInfo() throws Exception {
        String osVersion = readOsVersion();
        String kernelVersion = readKernelVersion();
        String securityPatchVersion = readSecurityPatch();
        long timestamp = System.currentTimeMillis();

        if (!TextUtils.isEmpty(osVersion)) {
            OsProperty os = new OsProperty(OsPropertyKey.OS_VERSION.toString(), osVersion, timestamp);
            dbHelper.saveOsProperty(os);
        }

        if (!TextUtils.isEmpty(kernelVersion)) {
            OsProperty os = new OsProperty(OsPropertyKey.KERNEL_VERSION.toString(), kernelVersion, timestamp);
            dbHelper.saveOsProperty(os);
        }

        // The patch level can be empty here only on API 22 or lower; then no row is written, and a
        // later isTampered with an empty reading sees no stored row and reports no change.
        if (!TextUtils.isEmpty(securityPatchVersion)) {
            OsProperty os = new OsProperty(OsPropertyKey.SECURITY_PATCH_VERSION.toString(), securityPatchVersion, timestamp);
            dbHelper.saveOsProperty(os);
        }
    }

    /**
     * With no stored row, any non-empty value counts as a change. Otherwise the comparison is exact
     * and case-sensitive.
     */
    private boolean hasChanged(String key, String newValue ) throws Exception {
        OsProperty property = dbHelper.getOsProperty(key);

        Logxx.d("OSTamper property old: " + property);
        Logxx.d("OSTamper property new: " + newValue);

        // Example: stored "9" against new "9 " counts as a change, and so does no row against "9";
        // no row against "" does not.
        if ( property == null )   {
            return !TextUtils.isEmpty(newValue);
        } else {
            return !( property.value.equals(newValue) );
        }
    }

    /**
     * Checks run in order: OS release, kernel, then patch level. The first change returns true, so
     * the later values are not read at all.
     */
    public boolean isTampered() throws Exception {
        String osVersionNew = readOsVersion();
        try {
            if ( this.hasChanged(OsPropertyKey.OS_VERSION.toString(), osVersionNew) ) {
                return true;
            }
        } catch (StaplerException e) {
            throw e;
        }

        String kernelVersion = readKernelVersion();
        try {
            if ( this.hasChanged(OsPropertyKey.KERNEL_VERSION.toString(), kernelVersion) ) {
                return true;
            }
        } catch (StaplerException e) {
            throw e;
        }

        String securityPatchVersion = readSecurityPatch();
        try {
            if ( this.hasChanged(OsPropertyKey.SECURITY_PATCH_VERSION.toString(), securityPatchVersion) ) {
                return true;
            }
        } catch (StaplerException e) {
            throw e;
        }

        return false;
    }
}
