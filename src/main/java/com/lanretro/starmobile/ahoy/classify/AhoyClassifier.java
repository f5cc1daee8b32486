/*
 * Plugs call reputation scanning into the stapler classifier contract. It claims only jobs tagged
 * as call reputation scans. The initialize method builds the shared ReputationSession and
 * ReputationClient, and getTask hands both to a new ReputationScanTask, so initialize must run
 * before getTask or before engine-backed settings are used. shutdown closes the cache and drops
 * both objects, which lets initialize run again. Settings are read and written by name, some held
 * here and some forwarded to the engine.
 */
package com.lanretro.starmobile.ahoy.classify;

import android.content.Context;

import com.lanretro.starmobile.ahoy.query.ReputationClient;
import com.lanretro.starmobile.ahoy.core.ReputationSession;
import com.lanretro.starmobile.common.Logxx;
import com.lanretro.starmobile.stapler.IClassification;
import com.lanretro.starmobile.stapler.IClassifier;
import com.lanretro.starmobile.stapler.IJob;
import com.lanretro.starmobile.stapler.ILiveUpdatePackage;
import com.lanretro.starmobile.stapler.ITaggable;
import com.lanretro.starmobile.stapler.ITask;
import com.lanretro.starmobile.stapler.StaplerException;

import java.io.File;
import java.util.List;

import lombok.SneakyThrows;

public class AhoyClassifier implements IClassifier {
    /**
     * Null until initialize and again after shutdown; initialize uses a non-null value to reject a
     * second call.
     */
    public ReputationSession engine;
    public ReputationClient reputationStore;
    /**
     * setSetting limits this to 1..70.
     */
    public int cacheSize = 30;
    public long flags = 0;

    /**
     * Constructor for this class
     */
    public AhoyClassifier() {
        super();
    }

    @Override
    public String name() {
        return "Ahoy";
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
    public void onLiveUpdate(ILiveUpdatePackage ilup, File homeFolder) throws StaplerException {
        throw new StaplerException("Unsupported Live Update package: " + ilup, 1);
    }

    /**
     * Both tags must be present, and scan is matched by substring, so type "call" with scan
     * "quick,reputation" is claimed, while type "call" with no scan tag is not.
     */
    @Override
    public boolean claim(IJob job) {
        ITaggable spec = job.getSpecs();

        String scanType = spec.tag("type");
        String scanTag = spec.tag("scan");

        if (scanType == null || scanTag == null || !scanTag.contains("reputation")) {
            return false;
        }
        return scanType.equals("call");
    }

    /**
     * Always declines, whatever classifications other jobs produced.
     */
    @Override
    public boolean confirmRun(IJob job, List<IClassification> allJobsClassifications) {
        return false;
    }

    @Override
    @SneakyThrows
    public void initialize(Context context, File home) {
        // Rejecting a second initialize keeps the existing cache from being replaced while still
        // open.
        if (this.engine != null) {
            throw new StaplerException("Ahoy already initialized", 1);
        }

        if (context == null || home == null || !home.isDirectory()) {
            throw new StaplerException("Invalid arguments provided", 1);
        }
        Logxx.d("Ahoy Classifier Initializing");
        this.engine = new ReputationSession(context);
        // Requests a writable database here, so a cache that cannot be opened fails during
        // initialize instead of during the first scan.
        this.engine.cache.getWritableDatabase();
        this.reputationStore = new ReputationClient(context, engine);
    }

    @Override
    public List<IClassification> digest(IJob job, List<IClassification> rawList) {
        // Returned without changes for Ahoy.
        return rawList;
    }

    @Override
    public ITask getTask() {
        // Each call creates a new task over the same engine and store; before initialize both are
        // null.
        return new ReputationScanTask(engine, reputationStore);
    }

    @Override
    public void shutdown() {
        // Clearing engine lets a later initialize pass its already-initialized check.
        if (engine != null) {
            Logxx.d(" Shutting down Ahoy.");
            engine.cache.close();
            engine = null;
            reputationStore = null;
        } else {
            Logxx.e("Ahoy not running.");
        }
    }

    @Override
    @SneakyThrows
    public Object getSetting(String setting) {
        // ServerUrl, LeastReputationVersion and ClientAuthenticationToken are read from the engine
        // and need initialize first; Disabled always reads false.
        switch (setting) {
            case "CacheSize":
                return this.cacheSize;
            case "Flags":
                return this.flags;
            case "Disabled":
                return false;
            case "ServerUrl":
                return this.engine.endpointUrl;
            case "LeastReputationVersion":
                return this.engine.minVersion;
            case "ClientAuthenticationToken":
                return this.engine.getClientAuthToken();
            default:
                throw new StaplerException("Unknown setting", 1);
        }
    }

    /**
     * @param setting the setting in string form
     * @param value   the value to be set...
     */
    @Override
    @SneakyThrows
    public void setSetting(String setting, Object value) {
        Logxx.i("Ahoy#setSetting: Setting: %s, Value: %s", setting, value);
        try {
            // Values are cast to the exact boxed type, so passing an Integer for Flags throws
            // ClassCastException, which the catch below rewraps as StaplerException code 1.
            switch (setting) {
                case "CacheSize":
                    int c = (Integer) value;
                    // Range check, e.g. 0 or 71 is rejected and cacheSize keeps its previous
                    // value.
                    if (c < 1 || c > 70) {
                        throw new StaplerException(" Invalid cache size : " + c, 1);
                    }
                    this.cacheSize = c;
                    break;
                case "Flags":
                    flags = (Long) value;
                    break;
                case "Disabled":
                    // Disabled is read-only, reported with code 3 instead of the usual 1.
                    throw new StaplerException("Read only setting", 3);
                case "ServerUrl":
                    this.engine.endpointUrl = (String) value;
                    break;
                case "LeastReputationVersion":
                    this.engine.minVersion = (Integer) value;
                    break;
                case "ClientAuthenticationToken":
                    this.engine.setClientAuthToken((byte[]) value);
                    break;
                default:
                    throw new StaplerException("Unknown setting", 1);
            }
        } catch (RuntimeException e) {
            throw new StaplerException(e, 1);
        }
    }
}
