/*
 * Plugs access point reputation scanning into the stapler framework as an IClassifier. initialize
 * creates the database helper, payload helper and settings holder and registers mob config
 * modules. Several setting keys and getTask depend on that state. shutdown closes the database and
 * clears settings, so initialize can run again. claim accepts only network reputation jobs.
 * getTask wraps a ScanTask in an OUI data task, a mob config task and a Wi-Fi scan task, each
 * built around the one before it. Settings are read and written by string key, and an unknown key
 * raises a StaplerException with code 1.
 */
package com.lanretro.starmobile.accesspoint.wifi;

import android.content.Context;

import com.lanretro.starmobile.accesspoint.network.ReputationPayloadHelper;
import com.lanretro.starmobile.accesspoint.reputation.ReputationDbExecutor;
import com.lanretro.starmobile.accesspoint.wifi.mobconfig.MobConfigModules;
import com.lanretro.starmobile.accesspoint.wifi.mobconfig.MobConfigTask;
import com.lanretro.starmobile.accesspoint.wifi.mobconfig.OuiDataTask;
import com.lanretro.starmobile.common.CommonException;
import com.lanretro.starmobile.common.Logxx;
import com.lanretro.starmobile.common.mobconfig.MobConfigFactory;
import com.lanretro.starmobile.common.shasta.database.BaseDbHelper;
import com.lanretro.starmobile.common.shasta.util.SettingsHolder;
import com.lanretro.starmobile.stapler.IClassification;
import com.lanretro.starmobile.stapler.IClassifier;
import com.lanretro.starmobile.stapler.IJob;
import com.lanretro.starmobile.stapler.ILiveUpdatePackage;
import com.lanretro.starmobile.stapler.ITaggable;
import com.lanretro.starmobile.stapler.ITask;
import com.lanretro.starmobile.stapler.StaplerException;

import java.io.File;
import java.util.List;

public class AccessPointClassifier implements IClassifier {
    /**
     * The accepted range is 1 to 70, enforced only by setSetting; the default of 30 lies inside
     * it.
     */
    public int cacheSize = 30;
    public long flags = 0L;
    /**
     * These fields are null until initialize runs; shutdown clears only settings and leaves the
     * other references in place.
     */
    public Context context;
    public SettingsHolder settings;
    public BaseDbHelper dbHelper;
    public ReputationPayloadHelper scanHelper;

    @Override
    public String name() {
        return "AccessPoint";
    }

    @Override
    public int version() {
        return 0;
    }

    @Override
    public List<String> runAfter()
    {
        return null;
    }

    /**
     * The server URL, minimum reputation version and client token come from settings, so those
     * keys need initialize to have run. Disabled always reads as false.
     */
    @Override
    public Object getSetting(final String key) {
        switch (key) {
            case "ServerUrl":
                return this.settings.mServerUrl;
            case "CacheSize":
                return this.cacheSize;
            case "LeastReputationVersion":
                return this.settings.mMinimumValidRepuVersion;
            case "Disabled":
                return Boolean.FALSE;
            case "Flags":
                return this.flags;
            case "ClientAuthenticationToken":
                return this.settings.getClientAuthToken();
            default:
                throw sneakyThrow(new StaplerException("Unknown setting", 1));
        }
    }

    @Override
    public void setSetting(final String key, final Object value) throws Exception {
        Logxx.i("ap#setSetting: Setting: %s, Value: %s", key, value);
        // A value of the wrong type fails its cast with ClassCastException, and a null value for
        // the int or long keys fails unboxing with NullPointerException. Both are
        // RuntimeExceptions, so they are rewrapped below as StaplerException code 1.
        try {
            switch (key) {
                case "ServerUrl":
                    this.settings.mServerUrl = (String) value;
                    break;
                case "CacheSize":
                    final int newCacheSize = (int) value;
                    // Example: 70 is stored, while 0 or 71 is rejected before cacheSize changes.
                    if (newCacheSize < 1 || newCacheSize > 70) {
                        throw new StaplerException(" Invalid cache size : " + newCacheSize, 1);
                    }
                    this.cacheSize = newCacheSize;
                    break;
                case "LeastReputationVersion":
                    this.settings.mMinimumValidRepuVersion = (int) value;
                    break;
                case "Flags":
                    this.flags = (long) value;
                    break;
                case "ClientAuthenticationToken":
                    this.settings.setClientAuthToken((byte[]) value);
                    break;
                case "Disabled":
                    // Disabled can be read through getSetting but never written.
                    throw new StaplerException("Read only setting", 3);
                default:
                    throw new StaplerException("Unknown setting", 1);
            }
        } catch (CommonException e) {
            throw new StaplerException(e, 1);
        } catch (RuntimeException e) {
            throw new StaplerException(e, 1);
        }
    }

    @Override
    public void initialize(final Context paramContext, final File moduleFolder) {
        // A non-null settings marks a running instance, so a second initialize without shutdown
        // fails.
        if (this.settings != null) {
            throw sneakyThrow(new StaplerException("Ap already initialized", 1));
        }
        if (paramContext == null || moduleFolder == null || !moduleFolder.isDirectory()) {
            throw sneakyThrow(new StaplerException("Invalid arguments provided", 1));
        }

        int moduleVersion = 0;
        Logxx.d("Ap Version: ", moduleVersion);
        // Opens ap.db at schema version 3 with ReputationDbExecutor and defragments it before any
        // scan uses it.
        this.dbHelper = new BaseDbHelper(paramContext, "ap.db", null, 3, new ReputationDbExecutor());
        dbHelper.defragmentDatabase();
        this.scanHelper = new ReputationPayloadHelper();
        // The settings holder gets the payload helper and a default server URL, which a ServerUrl
        // setting can later override.
        this.settings = new SettingsHolder(paramContext, "AccessPoint", this.scanHelper, "https://ap-reputation.example/ap");
        settings.setModuleVersion(moduleVersion);
        this.context = paramContext;
        MobConfigModules.registerModules(MobConfigFactory.createMobConfig(paramContext));
    }

    @Override
    public void shutdown() {
        // Only a running instance closes its database; a second shutdown just logs an error.
        if (this.settings != null) {
            Logxx.d(" Shutting down Ap.");
            this.dbHelper.close();
            this.settings = null;
        } else {
            Logxx.e("Ap not running.");
        }
    }

    @Override
    public void onLiveUpdate(final ILiveUpdatePackage ilup, final File moduleFolder) throws StaplerException {
        // Every live update package is rejected with code 1.
        throw new StaplerException("Unsupported Live Update package: " + ilup, 1);
    }

    @Override
    public boolean claim(final IJob iJob) {
        final ITaggable specs = iJob.getSpecs();
        // Example: type network with scan full_reputation is claimed; a missing tag, or type wifi,
        // is not.
        final String type = specs.tag("type");
        final String scan = specs.tag("scan");
        if (type == null || scan == null)
        {
            return false;
        }
        return scan.contains("reputation") && type.equals("network");
    }

    @Override
    public boolean confirmRun(final IJob iJob, final List<IClassification> list) {
        // This classifier never asks for a rerun, and digest passes classifications through
        // unchanged.
        return false;
    }

    @Override
    public List<IClassification> digest(final IJob iJob, final List<IClassification> list) {
        return list;
    }

    @Override
    public ITask getTask() {
        // A fresh chain is built on every call around the shared settings and database helper.
        // Each wrapper is given the task built just before it, so ScanTask sits innermost and
        // WifiScanTask outermost.
        final ScanTask task = new ScanTask(settings, dbHelper);
        final OuiDataTask ouiDataTask;
        final MobConfigTask mobTask;

        ouiDataTask = new OuiDataTask(this.context, task, "AccessPoint");
        mobTask = new MobConfigTask(this.context, ouiDataTask, "AccessPoint");
        return new WifiScanTask(this.context, mobTask);
    }

    /**
     * Throws the given exception without declaring it.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original exception is thrown unchanged.
        // The RuntimeException return type lets callers write throw sneakyThrow(...), so the
        // compiler sees the statement end the method.
        throw (T) thrown;
    }
}
