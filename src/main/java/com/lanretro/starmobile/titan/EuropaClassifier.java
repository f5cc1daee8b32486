/*
 * Plugs a classifier named Europa into the stapler framework: claim accepts a job only when its
 * "type" tag is "apk" and its "scan" tag contains "security", confirmRun declines when any earlier
 * report is enriched, and getTask hands out a ScanTask built from the stored context and
 * directory. initialize must succeed once before shutdown. It opens the Titan database, runs the
 * reputation and signature maintenance calls and loads the native library. shutdown closes the
 * database and clears that state so initialize can run again. Settings are read and written by
 * name, and three of them live in static ServiceConfig fields shared beyond this instance.
 */
package com.lanretro.starmobile.titan;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.lanretro.starmobile.common.Logxx;
import com.lanretro.starmobile.stapler.IClassification;
import com.lanretro.starmobile.stapler.IClassifier;
import com.lanretro.starmobile.stapler.IJob;
import com.lanretro.starmobile.stapler.ILiveUpdatePackage;
import com.lanretro.starmobile.stapler.ITaggable;
import com.lanretro.starmobile.stapler.ITask;
import com.lanretro.starmobile.stapler.StaplerException;
import com.lanretro.starmobile.titan.cache.ServiceConfig;
import com.lanretro.starmobile.titan.storage.ReputationDao;
import com.lanretro.starmobile.titan.storage.SignatureDao;
import com.lanretro.starmobile.titan.storage.TitanDbHelper;

import java.io.File;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import lombok.SneakyThrows;

/*
 * Entry of the "Europa" classifier. It claims APK jobs that are tagged for a security scan.
 */
public class EuropaClassifier implements IClassifier {

    /**
     * Names of classifiers this one is ordered after, returned unchanged by runAfter.
     */
    public static final List<String> runAfterNames = Arrays.asList("MSE", "Beryllium");

    /**
     * Changed only through setSetting("CacheSize"), which keeps it within 1 to 70.
     */
    public int cacheSize = 30;
    /**
     * Stored and returned for the "Flags" setting; nothing else in this class reads it.
     */
    public long flags;
    /**
     * Set only at the end of a successful initialize and cleared by shutdown; it blocks a second
     * initialize and gates shutdown.
     */
    public boolean initialized = false;
    public Context context;
    public SQLiteDatabase database;
    public File storageDir;

    public static void loadNativeLibrary() {
        System.loadLibrary("TitanEngine");
    }

    @Override
    public ITask getTask() {
        // Each call builds a new ScanTask from the context and directory saved by initialize.
        return new ScanTask(context, storageDir);
    }

    @Override
    @SneakyThrows
    public void initialize(final Context context, final File storageDir) {
        // A second call without a shutdown in between is rejected instead of reopening the
        // database.
        if (initialized) {
            Logxx.i("Initialized already.");
            throw new StaplerException("Europa has been initialized already.", 1);
        }

        // A null or non-directory path fails before any field is assigned, so the classifier stays
        // uninitialized.
        if (storageDir == null || !storageDir.isDirectory()) {
            Logxx.e("Failed to initialize for illegal directory.");
            throw new StaplerException("Storage directory is not a directory.", 1);
        }
        this.context = context;
        this.storageDir = storageDir;

        // The helper is initialized before getDatabase is asked for the database, and both
        // maintenance calls run before any scan can use the tables.
        TitanDbHelper.initialize(context);
        database = TitanDbHelper.getDatabase();
        ReputationDao.cleanupExpired(database);
        SignatureDao.truncateIfLarge(database);

        // The flag is set last, so if loading the library throws, initialized stays false while
        // the database is already open.
        loadNativeLibrary();
        initialized = true;
    }

    @Override
    public String name() {
        return "Europa";
    }

    @Override
    public int version() {
        return 0;
    }

    @Override
    public void shutdown() {
        // Throws IllegalStateException when not initialized, so a second shutdown fails before
        // close is called on a null database.
        checkInitialized();
        database.close();
        database = null;
        context = null;
        storageDir = null;
        initialized = false;
    }

    @Override
    public List<String> runAfter() {
        return runAfterNames;
    }

    @Override
    public boolean claim(final IJob job) {
        // Both tags are required. For example, type "apk" with scan "full,security" is claimed,
        // while type "APK" is not, because equals is case-sensitive.
        ITaggable tags = job.getSpecs();
        String type = tags.tag("type");
        String scan = tags.tag("scan");
        if (type == null || scan == null) {
            return false;
        }

        if (!scan.contains("security")) {
            return false;
        }

        return type.equals("apk");
    }

    @Override
    public boolean confirmRun(final IJob job,
            final List<IClassification> reports) {
        // Any enriched report makes Europa decline; an empty list gives true.
        for (IClassification report : reports) {
            if (report.enriched()) {
                return false;
            }
        }
        return true;
    }

    @Override
    public List<IClassification> digest(final IJob job,
            final List<IClassification> reports) {
        // Reports pass through unchanged.
        return reports;
    }

    @Override
    @SneakyThrows
    public Object getSetting(final String setting) {
        // A null name throws NullPointerException from the string switch before any case is
        // reached.
        switch (setting) {
            case "LiveUpdatePackages":
                return Collections.emptyList();
            case "Disabled":
                // Reported as true regardless of state; setSetting refuses to change it.
                return Boolean.TRUE;
            case "CacheSize":
                return cacheSize;
            case "Flags":
                return flags;
            case "ServerURL":
                // These three values are static, so they are shared with every other reader of
                // ServiceConfig.
                return ServiceConfig.serverUrl;
            case "AllowNetworkTraffic":
                return ServiceConfig.enabled;
            case "LeastReputationByteVersion":
                return ServiceConfig.serverVersion;
            default:
                Logxx.e("Setting is not supported: %s", setting);
                throw new StaplerException("Unknown setting" + setting, 1);
        }
    }

    @Override
    public void setSetting(final String setting, final Object value) throws StaplerException {
        // The value is logged before validation, so rejected values also appear in the log.
        Logxx.i("Europa#setSetting: Setting: %s, Value: %s", setting, value);
        switch (setting) {
            case "LiveUpdatePackages":
                throw new StaplerException("Read only setting", 3);
            case "Disabled":
                throw new StaplerException("Read only setting", 3);
            case "CacheSize":
                // A non-Integer value fails with ClassCastException and a null one with
                // NullPointerException on unboxing. Both bounds are inclusive: 1 and 70 are
                // accepted, 0 and 71 are rejected.
                final Integer newSize = (Integer) value;
                if (newSize < 1
                        || newSize > 70) {
                    throw new StaplerException("Invalid cache size", 1);
                }
                cacheSize = newSize;
                break;
            case "Flags":
                // The cast requires a Long; an Integer such as 5 fails with ClassCastException
                // instead of widening.
                flags = (Long) value;
                break;
            case "ServerURL":
                ServiceConfig.serverUrl = (String) value;
                break;
            case "AllowNetworkTraffic":
                ServiceConfig.enabled = (Boolean) value;
                break;
            case "LeastReputationByteVersion":
                ServiceConfig.serverVersion = (String) value;
                break;
            default:
                throw new StaplerException(
                        "Setting is not supported: " + setting + ". Value: "
                                + value, 1);
        }
    }

    /**
     * Check if Europa is initialized or not.
     *
     * @throws IllegalStateException if it is not initialized yet, or shutdown already.
     */
    private void checkInitialized() {
        if (!initialized) {
            Logxx.e("Not initialized yet.");
            throw new IllegalStateException("Europa is not initialized or has been shutdown.");
        }
    }

    /**
     * Any exception, including the StaplerException that rejectLiveUpdate always throws, is
     * wrapped in a new StaplerException.
     */
    @Override
    public void onLiveUpdate(final ILiveUpdatePackage liveUpdate,
    final File answerFile) throws StaplerException {
        try {
            rejectLiveUpdate(liveUpdate, answerFile);
        } catch (Exception e) {
            throw new StaplerException(e);
        }
    }

    /**
     * Rejects every live update package, none is supported.
     *
     * @param lup        live update package
     * @param answerFile answer file
     * @throws StaplerException always
     */
    private void rejectLiveUpdate(final ILiveUpdatePackage lup, final File answerFile)
            throws StaplerException {
        // A null package makes getProduct throw NullPointerException here, which onLiveUpdate then
        // wraps.
        final String message = "Unsupported Live Update package: " + lup.getProduct();
        throw new StaplerException(message, 2);
    }

}
