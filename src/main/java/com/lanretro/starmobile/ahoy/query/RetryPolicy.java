package com.lanretro.starmobile.ahoy.query;

import android.content.Context;

import com.lanretro.starmobile.ahoy.core.NetworkStatusUtils;
import com.lanretro.starmobile.common.Logxx;

import java.net.MalformedURLException;
import java.net.SocketException;

/**
 * A global retry policy to allow cancellation from any thread for all in-progress query.
 *
 */
public final class RetryPolicy {

    /**
     * Process-wide state shared by all clients. The methods here change it under the class lock.
     */
    public static boolean allowed = true;

    public static int consecutiveFailures;

    /**
     * Synchronized so a change made on another thread is seen here.
     */
    public static synchronized boolean isAllowed() {
        return allowed;
    }

    /**
     * If a missing permission blocks the connectivity check, the network counts as present when
     * mobile data or Wi-Fi is on.
     */
    public static boolean hasNetwork(Context context) {
        try {
            return NetworkStatusUtils.isNetworkConnected(context);
        } catch (SecurityException se) {
            Logxx.e("Seems no permission to check network", se);
            boolean mobileDataState = NetworkStatusUtils.isMobileDataEnabled(context);
            return mobileDataState || NetworkStatusUtils.isWifiOn(context);
        }
    }

    /**
     * Judge if should retry. A few consecutive failures will disable next queries. A recent succeed query will reset
     * failure count, so later retries are allowed.
     *
     * @param exception exception from last query
     * @return true if should retry.
     */
    public static boolean shouldRetry(Exception exception) {
        synchronized (RetryPolicy.class) {
            // Every call counts as a failure, including calls that then return false below.
            ++consecutiveFailures;
            Logxx.i("Failed %d time(s) in a row", consecutiveFailures);

            // After two failures the next call makes three, which stops retries and blocks queries
            // until resetFailures or allowNextQuery runs.
            if (consecutiveFailures >= 3) {
                allowed = false;
                Logxx.w("Will not retry and shortcut all pending query as continuously failed too many times");
                return false;
            }
        }

        // These checks read only the exception, so they run outside the lock.
        if (exception instanceof SocketException) {
            // should not retry if there is permission issue

            SocketException socketException = (SocketException) exception;
            String message = socketException.getMessage();

            if (message != null && message.contains("Permission denied")) {
                return false;
            }
        } else if (exception instanceof MalformedURLException) {
            return false;
        }

        // Any other IOException is retried.
        return true;
    }

    /**
     * Reset consecutive failure to 0 and mark itself allows next query.
     */
    public static synchronized void resetFailures() {
        Logxx.d("Reset consecutive failure count");
        allowed = true;
        consecutiveFailures = 0;
    }

    /**
     * Do not care failed count. Simply enable next query.
     */
    public static synchronized void allowNextQuery() {
        Logxx.d("Allow next query regardless of consecutive failure count");
        // The count is kept, so with three failures already counted, the next failure disables
        // queries again at once.
        allowed = true;
    }

}
