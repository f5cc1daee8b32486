/*
 * Supplies one shared storage object for ping telemetry files, whose directory is an mse subfolder
 * of the configured telemetry directory and whose file limit is the configured maximum cached file
 * count. Both values are read from MseConfig on each call, so configuration changes take effect
 * without recreating the storage.
 */
package com.lanretro.starmobile.engine.ping;

import android.content.Context;

import com.lanretro.starmobile.common.telemetry.TelemetryStorage;
import com.lanretro.starmobile.common.telemetry.TelemetryStorageAbstract;
import com.lanretro.starmobile.engine.MseConfig;

import java.io.File;

/**
 * Storage for ping telemetry files.
 *
 */
public class PingStorage extends TelemetryStorageAbstract {

    public static TelemetryStorage instance = null;

    public File storageDir2 = null;

    public Context context = null;

    public PingStorage(final Context context) {
        super("starmobile_ping_", ".ping");
        this.context = context;
    }

    /**
     * Only the first call's context is stored; later calls return the same instance whatever
     * context they pass.
     */
    public static synchronized TelemetryStorage getInstance(Context context) {
        if (instance == null) {
            instance = new PingStorage(context);
        }
        return instance;
    }

    @Override
    public File getStorageDir() {
        File dir = MseConfig.getInstance(context).getTelemetryStorageDir();
        if (dir == null) {
            return null;
        }
        // The subfolder is cached and rebuilt only when the configured directory differs from the
        // cached folder's parent; a null configured directory returns null and leaves the cache
        // unchanged.
        if (storageDir2 == null || !storageDir2.getParentFile().equals(dir)) {
            storageDir2 = new File(dir, "mse");
        }
        return storageDir2;
    }

    @Override
    public int getStorageLimit() {
        return MseConfig.getInstance(context).getMaxCachedFileCount();
    }
}
