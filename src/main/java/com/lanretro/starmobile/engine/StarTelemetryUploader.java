/*
 * Uploads telemetry through TelemetryUploaderAbstract and takes its limits and its decision to
 * upload from MseConfig. getInstance creates one uploader per process, first stopping any running
 * HandlerThread whose name equals the one the constructor passes to the superclass. canDoUpload
 * needs ping upload enabled, a usable network and remaining daily quota. onUploadSuccess passes
 * the uploaded file count to MseConfig.
 */
package com.lanretro.starmobile.engine;

import android.content.Context;
import android.os.HandlerThread;
import android.os.Looper;

import com.lanretro.starmobile.common.Logxx;
import com.lanretro.starmobile.common.shasta.util.NetworkUtils;
import com.lanretro.starmobile.common.telemetry.TelemetryUploader;
import com.lanretro.starmobile.common.telemetry.TelemetryUploaderAbstract;

/**
 * STAR implementation of {@link TelemetryUploaderAbstract}.
 */
public class StarTelemetryUploader extends TelemetryUploaderAbstract {

    /**
     * Set once by getInstance under the class lock; context arguments to later calls are ignored.
     */
    public static TelemetryUploader instance;

    public Context context4;

    /**
     * Returns uploader singleton.
     */
    public synchronized static TelemetryUploader getInstance(Context context) {
        if (instance == null) {
            ensureUploadHandler();
            instance = new StarTelemetryUploader(context);
        }
        return instance;
    }

    // Stops any old uploader HandlerThread with the same name, so that only one uploader HandlerThread runs.
    public static void ensureUploadHandler() {
        int activeCount = Thread.activeCount();
        if (activeCount <= 0) {
            return;
        }

        // The 16 extra slots leave room for threads started between activeCount and enumerate,
        // which drops threads that do not fit in the array.
        Thread[] thisTimeT = new Thread[activeCount + 16];
        int enumed = Thread.enumerate(thisTimeT);
        for (int i = 0; i < enumed; i++) {
            Thread t = thisTimeT[i];
            if (t == null) {
                continue;
            }

            String name = t.getName();
            if (name == null) {
                continue;
            }

            if (name.equals("mse-4ec3d9f95bf5c4f3fade6c6dac22b921") && t instanceof HandlerThread) {
                Looper looper = ((HandlerThread) t).getLooper();
                // getLooper returns null for a HandlerThread that is not alive, so there is
                // nothing to stop.
                if (looper == null) {
                    continue;
                }

                Logxx.d("Found old uploader thread, will try to stop it gracefully...");
                // quit ends the old thread's loop, then join blocks the caller until it exits; if
                // interrupted, the wait is abandoned and the scan goes on.
                looper.quit();
                try {
                    t.join();
                    Logxx.d("Successfully stopped the old uploader thread.");
                } catch (InterruptedException ex) {
                    Logxx.d("While waiting for old uploader thread to exit, got InterruptedException.", ex);
                }

            }

        }
    }

    /**
     * Missing permissions fail first; Wi-Fi is enough, while mobile data counts only when enabled
     * in MseConfig, connected and not roaming.
     */
    private boolean hasUploadNetwork() {
        if (!NetworkUtils.checkInternetPermision(context4)) {
            Logxx.i("No Internet and/or access network state permission.");
            return false;
        }

        if (NetworkUtils.isWifiOn(context4)) {
            return true;
        }

        // use mobile network, check the configuration
        return MseConfig.getInstance(context4).isSubmitInMobileNetworkEnabled()
                && NetworkUtils.isNetworkConnected(context4) && !NetworkUtils.isRoaming(context4);
    }

    public StarTelemetryUploader(Context context) {
        super(context, "mse-4ec3d9f95bf5c4f3fade6c6dac22b921");
        context4 = context;
    }

    @Override
    public boolean canDoUpload() {
        // All three must hold: the config flag, a usable network and a daily quota above zero.
        return MseConfig.getInstance(context4).isPingUploadEnabled() && hasUploadNetwork()
                && MseConfig.getInstance(context4).getRemainingDailyUploadQuota() > 0;
    }

    @Override
    public int getCompressLevel() {
        return MseConfig.getInstance(context4).getPingZipfileCompressLevel();
    }

    @Override
    public long getMaxBytesPerSession() {
        return MseConfig.getInstance(context4).getMaxBytesPerSubmit();
    }

    @Override
    public int getRemainingUploadQuota() {
        return MseConfig.getInstance(context4).getRemainingDailyUploadQuota();
    }

    @Override
    public long getUploadDelayMs() {
        return MseConfig.getInstance(context4).getUploadDelayMs();
    }

    @Override
    public long getUploadThreadQuitDelayMs() {
        return MseConfig.getInstance(context4).getThreadQuitDelayMs();
    }

    @Override
    public void onUploadSuccess(int filesCount) {
        // Records the number of files just uploaded in MseConfig.
        MseConfig.getInstance(context4).incrementUploadCounter(filesCount);

    }
}
