/*
 * Keeps static, process-wide state that lets reputation queries stop after repeated network
 * failures. shouldRetry clears isEnabled on the third failure in a row. resetFailures restores
 * both the flag and the count, while allowNextQuery restores only the flag.
 */
package com.lanretro.starmobile.beryllium.query;

import android.content.Context;

import com.lanretro.starmobile.beryllium.client.NetworkStateUtils;
import com.lanretro.starmobile.common.Logxx;

import java.net.MalformedURLException;
import java.net.SocketException;

/**
 * Tracks consecutive network failures and decides whether queries may proceed.
 */

public final class NetworkGate {

  public static boolean isEnabled = true;
  /**
   * allowNextQuery leaves this count as it is. With a count of 3, one more failure makes 4 and
   * disables the gate again at once.
   */
  public static int conseqFailures;

  public static synchronized boolean isEnabled() {
    return isEnabled;
  }

  /**
   * Without permission to read the connection state, falls back to whether mobile data or Wi-Fi is
   * switched on.
   */
  public static boolean hasNetworkAccess(Context context) {
    try {
      boolean hasNetworkAccess = NetworkStateUtils.isNetworkConnected(context);
      return hasNetworkAccess;
    } catch (SecurityException e) {
      Logxx.e("Seems no permission to check network", e, new Object[0]);
      return NetworkStateUtils.isMobileDataEnabled(context) ||
             NetworkStateUtils.isWifiOn(context);
    }
  }

  /**
   * The failure is counted before the exception type is checked, so errors that are not retried
   * still add to the count.
   */
  public static boolean shouldRetry(Exception e) {
    synchronized (NetworkGate.class) {
      conseqFailures++;
      Logxx.i("Failed %d time(s) in a row", conseqFailures);
      if (conseqFailures >= 3) { // 3 continuous failures.
        isEnabled = false;
        Logxx.w("Will not retry and shortcut all "
          + "pending query as continuously failed too many times");
        return false;
      }
    }
    // A socket error mentioning "Permission denied" and a malformed URL are never retried.
    if (e instanceof SocketException) {
      String message = e.getMessage();
      if ((message != null) && message.contains("Permission denied")) {
        return false;
      }
    } else if (e instanceof MalformedURLException) {
      return false;
    }
    return true;
  }

  public static synchronized void resetFailures() {
    Logxx.d("Reset consecutive failure count");
    isEnabled = true;
    conseqFailures = 0;
  }

  public static synchronized void allowNextQuery() {
    Logxx.d("Allow next query regardless of consecutive failure count");
    isEnabled = true;
  }
}
