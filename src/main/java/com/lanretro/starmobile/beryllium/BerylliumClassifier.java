/*
 * Plugs an APK reputation classifier into the Stapler framework: claim accepts jobs tagged as APK
 * scans, initialize builds the shared ReputationClient and ReputationQuery, and getTask hands both
 * to a new BerylliumScanTask. Settings are read and written by name. Cache size and flags are kept
 * here, while the server URL, minimum version and client token are forwarded to the client.
 * shutdown closes the client's database and clears both fields, so initialize must run before
 * getTask or any client-backed setting, and it can run again after shutdown.
 */
package com.lanretro.starmobile.beryllium;

import android.content.Context;

import com.lanretro.starmobile.beryllium.client.ReputationClient;
import com.lanretro.starmobile.beryllium.query.ReputationQuery;
import com.lanretro.starmobile.common.Logxx;
import com.lanretro.starmobile.stapler.IClassification;
import com.lanretro.starmobile.stapler.IClassifier;
import com.lanretro.starmobile.stapler.IJob;
import com.lanretro.starmobile.stapler.ILiveUpdatePackage;
import com.lanretro.starmobile.stapler.ITaggable;
import com.lanretro.starmobile.stapler.ITask;
import com.lanretro.starmobile.stapler.StaplerException;

import java.io.File;
import java.util.Collections;
import java.util.List;

import lombok.SneakyThrows;

/**
 * Stapler classifier for the Beryllium reputation engine.
 */
public class BerylliumClassifier implements IClassifier {
    /**
     * Null until initialize runs and again after shutdown; its non-null state is what marks the
     * classifier as running.
     */
    public ReputationClient environment;
    public ReputationQuery resources;

    /**
     * Only values from 1 to 70 are accepted through setSetting; 30 is the value until one is set.
     */
    public int cacheSize = 30;
    public long flags = 0L;

    public BerylliumClassifier() {
    }

    @Override
    public String name() {
        return "Beryllium";
    }

    @Override
    public int version() {
        return 0;
    }

    @Override
    public List<String> runAfter() {
        return null;
    }

    @Override
    public boolean claim(IJob job) {
        // Both tags are required; a job missing either is refused before any other check.
        final ITaggable meta = job.getSpecs();
        final String type = meta.tag("type");
        final String scan = meta.tag("scan");

        if (type == null || scan == null)
            return false;

        // Matching is by substring, so scan "security,performance" with type "apk" is claimed,
        // while type "APK" is not, since equals is case sensitive.
        if (!scan.contains("security") &&
            !scan.contains("greyware") &&
            !scan.contains("performance"))
            return false;

        return type.equals("apk");
    }

    @SneakyThrows
    @Override
    public void setSetting(String name, Object value) {
        Logxx.i("Beryllium#setSetting: Setting: %s, Value: %s", name, value);

        // Values are cast to the exact boxed type of each setting, so passing a Long for CacheSize
        // throws ClassCastException, which the catch below turns into a StaplerException with code
        // 1.
        try {
            switch (name) {
                case "CacheSize":
                    int size = (int) value;
                    // Example: 0 or 71 is refused, while 70 is stored.
                    if (size < 1 || size > 70) {
                        throw new StaplerException("Invalid cache size", 1);
                    }
                    cacheSize = size;
                    break;

                case "Flags":
                    flags = (long) value;
                    break;

                // These two are fixed reports in getSetting, so writes are refused with code 3
                // rather than the code 1 used elsewhere.
                case "Disabled":
                case "LiveUpdatePackages":
                    throw new StaplerException("Read only setting", 3);

                // This case and the two below write into environment, so before initialize they
                // throw a NullPointerException, which the catch rewraps as a StaplerException.
                case "ServerURL":
                    String url = (String) value;
                    environment.endpointUrl = url;
                    break;

                case "LeastReputationByteVersion":
                    int minVersion = (int) value;
                    environment.minVersion = minVersion;
                    break;

                case "ClientAuthenticationToken":
                    byte[] token = (byte[]) value;
                    environment.setClientAuthToken(token);
                    break;

                default:
                    throw new StaplerException("Unknown setting", 1);
            }
        } catch (RuntimeException wtf) {
            throw new StaplerException(wtf, 1);
        }
    }

    @SneakyThrows
    @Override
    public Object getSetting(String name) {
        switch(name) {
            case "CacheSize":
                return (int)cacheSize;
            case "Flags":
                return (long)flags;
            case "Disabled":
                return false;
            case "LiveUpdatePackages":
                return Collections.emptyList();
            case "ServerURL":
                return environment.endpointUrl;
            case "LeastReputationByteVersion":
                return environment.minVersion;
            case "ClientAuthenticationToken":
                return environment.getClientAuthToken();
            default:
                throw new StaplerException("Unknown setting", 1);
        }
    }

    @SneakyThrows
    @Override
    public void initialize(Context context, File home) {
        // Refuses a second initialize unless shutdown has cleared environment in between.
        if (environment != null)
            throw new StaplerException("Beryllium already initialized", 1);

        if (context == null || home == null || !home.isDirectory())
            throw new StaplerException("Invalid arguments provided", 1);

        Logxx.i("Beryllium Classifier Initializing");

        // The client is created and its database requested as writable before the query object,
        // which takes the client as an argument, is built.
        environment = new ReputationClient(context);
        environment.database.getWritableDatabase();
        resources = new ReputationQuery(context, environment);
    }

    @Override
    public ITask getTask() {
        // Each call creates a new task sharing the same client and query; both are null if
        // initialize has not run.
        return new BerylliumScanTask(environment, resources);
    }

    @Override
    public void shutdown() {
        if (environment == null) {
            Logxx.e("Beryllium not running");
            return;
        }

        Logxx.d("Shutting down Beryllium");
        // The database is closed before the references are dropped, so the next initialize starts
        // from a fresh client.
        environment.database.close();

        environment = null;
        resources = null;
    }

    @Override
    public void onLiveUpdate(ILiveUpdatePackage updatePackage, File root) throws StaplerException {
        throw new StaplerException("Unsupported Live Update package: " + updatePackage, 1);
    }

    @Override
    public List<IClassification> digest(IJob job, List<IClassification> classifications) {
        return classifications;
    }

    @Override
    public boolean confirmRun(IJob job, List<IClassification> classifications) {
        return false;
    }
}
