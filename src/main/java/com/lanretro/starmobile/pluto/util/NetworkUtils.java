/*
 * Reports whether mobile data and Wi-Fi are switched on. The mobile data flag is read by
 * reflection on ConnectivityManager, and the Wi-Fi flag is read from a secure setting.
 */
package com.lanretro.starmobile.pluto.util;

import android.content.ContentResolver;
import android.content.Context;
import android.net.ConnectivityManager;
import android.provider.Settings;

import com.lanretro.starmobile.common.Logxx;

import java.lang.reflect.Method;

/**
 * NetworkUtils is some utilities about network
 */
public final class NetworkUtils {

    /**
     * get mobile data status
     * @return the mobile data status; true on a reflection exception; false when there is no ConnectivityManager
     */
    public static boolean isMobileDataOn(Context context) {
        // Starts as true, so a failed reflective lookup or call still reports mobile data as on.
        boolean result = true;
        Method dataMtd = null;
        ConnectivityManager cm = (ConnectivityManager)  context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm != null) {
            try {
                dataMtd = cm.getClass().getDeclaredMethod("getMobileDataEnabled");
                if (dataMtd != null) {
                    // Unboxing the returned Boolean; a null result would throw inside the try and
                    // leave the answer true.
                    result = (Boolean) dataMtd.invoke(cm);
                } else {
                    result = false;
                }
            } catch (Exception e) {
                Logxx.e("Fail to get mobile status.", e);
            }
        } else {
            result = false;
        }
        return result;
    }

    /**
     * get WIFI status
     */
    public static boolean isWifiOn(Context context) {
        // Stays true when the setting does not exist.
        boolean result = true;
        ContentResolver cr = context.getContentResolver();
        try {
            // Only the value 1 counts as on; any other stored number gives false.
            result = android.provider.Settings.Secure.getInt(cr, "wifi_on") == 1;
        } catch (android.provider.Settings.SettingNotFoundException e) {
            Logxx.e("Fail to get WIFI status.", e);
        }
        return result;
    }



}
