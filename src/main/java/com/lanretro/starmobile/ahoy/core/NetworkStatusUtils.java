/*
 * Static checks of the device's network state through Android system services. Each method reads
 * the state at call time and keeps nothing between calls.
 */
package com.lanretro.starmobile.ahoy.core;

import android.content.ContentResolver;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;

import com.lanretro.starmobile.common.Logxx;

import java.lang.reflect.Method;

public final class NetworkStatusUtils {

  // Get the status if WIFI is on.
  public static boolean isWifiOn(Context context) {
    ContentResolver resolver = context.getContentResolver();
    // Starts true, so a missing setting reports Wi-Fi as on; when the setting exists, only a
    // stored value of 1 counts as on.
    boolean enabled = true;

    try {
      enabled = Settings.Secure.getInt(resolver, Settings.Secure.WIFI_ON) == 1;
    } catch (Settings.SettingNotFoundException e) {
      Logxx.e("Fail to get WIFI status.", e);
    }

    return enabled;
  }

  // Get the status if mobile data is enabled.
  public static boolean isMobileDataEnabled(Context context) {
    ConnectivityManager mgr = (ConnectivityManager) context.getSystemService(
        Context.CONNECTIVITY_SERVICE);
    if (mgr != null) {
      try {
        // Reads the flag through a non-public ConnectivityManager method found by reflection. Any
        // failure in the lookup or the call reports data as enabled, while a missing service
        // reports false.
        Method m = mgr.getClass().getDeclaredMethod("getMobileDataEnabled");
        if (m != null) {
          return (Boolean) m.invoke(mgr);
        }
      } catch (Exception e) {
        Logxx.e("Fail to get mobile status.", e);
        return true;
      }
    }

    return false;
  }

  // Check the network of device.
  public static boolean isNetworkConnected(Context context) {
    ConnectivityManager mgr = (ConnectivityManager) context.getSystemService(
        Context.CONNECTIVITY_SERVICE);

    NetworkInfo network = mgr.getActiveNetworkInfo();
    // A network that is still connecting counts as connected; no active network gives false.
    if (network != null && network.isConnectedOrConnecting()) {
      return true;
    }
    return false;
  }

}
