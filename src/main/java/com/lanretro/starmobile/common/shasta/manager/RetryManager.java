package com.lanretro.starmobile.common.shasta.manager;

import android.content.Context;

import com.lanretro.starmobile.common.Logxx;
import com.lanretro.starmobile.common.shasta.util.NetworkUtils;
import com.lanretro.starmobile.common.shasta.util.SettingsHolder;

import java.net.MalformedURLException;
import java.net.SocketException;

/**
 * Manager to help handle retry
 */
public final class RetryManager {

    /**
     * Once false, queries stay blocked until resetFailureCount or allowNextQuery is called.
     */
    public boolean queryAllowed = true;
    public int consecutiveFailures = 0;

    public SettingsHolder settings;

    public RetryManager(SettingsHolder settings) {
        this.settings = settings;
    }

    public synchronized void resetFailureCount() {
        Logxx.d("Reset consecutive failure count");
        queryAllowed = true;
        consecutiveFailures = 0;
    }

    /**
     * The failure count is left unchanged. The next failure therefore blocks queries again at
     * once, because the count is already at or above the limit.
     */
    public synchronized void allowNextQuery() {
        Logxx.d("Allow next query regardless of consecutive failure count");
        queryAllowed = true;
    }

    public synchronized boolean isQueryAllowed() {
        return queryAllowed;
    }

    /**
     * Check if network is available
     *
     * @param context
     * @return true if network is available
     */
    public boolean isNetworkAvailable(Context context) {
        boolean available = false;
        try {
            available = NetworkUtils.checkNetworkAvailableByPermission(context);
        } catch (SecurityException e) {//NO permission to do network checking, thus just check both mobile data and wifi
            Logxx.e("Seems no permission to check network", e);
            // Fallback when checking by permission throws SecurityException.
            available = NetworkUtils.isMobileDataOn(context) || NetworkUtils.isWifiOn(context);
        }

        return available;
    }

    /**
     * Check if retry for currently failed reputation query is needed
     *
     * @param e Exception thrown.
     * @return true if it's ok to retry as soon as possible
     */
    public boolean shouldRetry(Exception e) {

        boolean retry = true;

        synchronized (this) {
            consecutiveFailures++;

            Logxx.i("Failed %d time(s) in a row", consecutiveFailures);

            if (consecutiveFailures >= settings.getMaxFailRetryCount()) {
                queryAllowed = false;
                Logxx.w("Will not retry and shortcut all pending query as continuously failed too many times(%d)", consecutiveFailures);

                retry = false;
            }
        }

        if (retry) {
            // Neither a denied network permission nor a malformed URL changes on retry, so neither
            // is retried.
            if (e instanceof SocketException
                    && e.getMessage() != null
                    && e.getMessage().contains("Permission denied")) {

                retry = false;

            } else if (e instanceof MalformedURLException) {
                retry = false;
            }
        }

        return retry;
    }
}
