/*
 * Answers three connectivity questions from an Android Context through static methods that share
 * no state. Wi-Fi is read from a secure setting, mobile data through a reflective call on the
 * connectivity service, and the connection state from the active network info. When their lookup
 * fails, the two enabled checks report enabled.
 */
package com.lanretro.starmobile.beryllium.client;

import android.content.ContentResolver;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;

import com.lanretro.starmobile.common.Logxx;

import java.lang.reflect.Method;

/**
 * Used for get network connection state.
 */
public final class NetworkStateUtils {
    /**
     *   Check if wifi enabled.
     */
    public static boolean isWifiOn(Context ctx) {
        ContentResolver cr = ctx.getContentResolver();
        try {
            int wifiState = Settings.Secure.getInt(cr, "wifi_on");
            return (wifiState == 1);
        } catch (Settings.SettingNotFoundException e) {
            Logxx.e("Fail to get WIFI status.", e);
            // A missing setting is reported as Wi-Fi on, so callers treat an unknown state as
            // enabled.
            return true;
        }
    }

    /**
     *   Check if Mobile data enabled.
     */
    public static boolean isMobileDataEnabled(Context ctx) {
        ConnectivityManager cm = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
        if(cm != null){
            try {
                // The method is looked up by name on the runtime class; any failure, including the
                // method not existing, lands in the catch and yields true.
                Method method = cm.getClass().getDeclaredMethod("getMobileDataEnabled");
                if(method != null){
                    return (Boolean)method.invoke(cm);
                }
            } catch (Exception e) {
                Logxx.e("Fail to get mobile status.", e);
                return true;
            }
        }
        // Reached when no connectivity service is available.
        return false;
    }

    /**
     *   Check if network of any type is available.
     */
    public static boolean isNetworkConnected(Context ctx) {
        ConnectivityManager cm = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        // A network that is still connecting counts as connected; no active network gives false.
        return (activeNetwork != null && activeNetwork.isConnectedOrConnecting());
    }
}
