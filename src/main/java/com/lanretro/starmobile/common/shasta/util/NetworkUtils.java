package com.lanretro.starmobile.common.shasta.util;

import android.content.ContentResolver;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;

import com.lanretro.starmobile.common.Logxx;

import java.lang.reflect.Method;

public final class NetworkUtils {

	/**
	 * Check whether the internet is connected by examining network status
	 *
	 * @param context context
	 * @return true if connected, otherwise false
	 */
	public static boolean checkNetworkAvailableByPermission(Context context) {
		ConnectivityManager connectivityState = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo networkInfo = connectivityState.getActiveNetworkInfo();
		// There is no active network info when nothing is active, and a connecting network counts
		// as available.
		return networkInfo != null && networkInfo.isConnectedOrConnecting();
	}


	/**
	 * Check whether there is mobile data available.
	 *
	 * @return true if it is on, otherwise false
	 */
	public static boolean isMobileDataOn(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		boolean mobileDataEnabled = false;

		// Without a ConnectivityManager the result is false, whereas a reflection failure below
		// reports true.
		if (cm != null) {
			try {
				Class cmClass = cm.getClass();
				// getDeclaredMethod looks only at the runtime class, not its superclasses. A
				// missing method throws and ends up reported as enabled.
				Method method = cmClass.getDeclaredMethod("getMobileDataEnabled");

				if (method != null) {
					mobileDataEnabled = (Boolean) method.invoke(cm);
				}
			} catch (Exception e) {
				// no relative API in current Android platform, assume it's enabled.
				Logxx.e("Fail to get mobile status.", e);
				return true;
			}
		}

		return mobileDataEnabled;
	}


	/**
	 * Check WIFI is on or not.
	 *
	 * @return true if it is on, otherwise false
	 */
	public static boolean isWifiOn(Context context) {
		ContentResolver contentResolver = context.getContentResolver();
		// assume WIFI is on when the setting cannot be read
		boolean wifiStatus = true;
		try {
			// Any value other than 1 counts as off. Only a missing setting keeps the default of
			// true.
			wifiStatus = android.provider.Settings.Secure.getInt(contentResolver, "wifi_on") == 1;
		} catch (Settings.SettingNotFoundException e) {
			Logxx.e("Fail to get WIFI status.", e);
		}

		return wifiStatus;
	}


	/**
	 * Check whether the app holds the INTERNET and ACCESS_NETWORK_STATE permissions.
	 *
	 * @return true if both are granted, otherwise false
	 */
	public static boolean checkInternetPermision(Context context) {
		return context.checkCallingOrSelfPermission(android.Manifest.permission.INTERNET) == PackageManager.PERMISSION_GRANTED
				&& context.checkCallingOrSelfPermission(android.Manifest.permission.ACCESS_NETWORK_STATE) == PackageManager.PERMISSION_GRANTED;
	}


	/**
	 * Check whether the active network is connected.
	 *
	 * @return true if connected, otherwise false
	 */
	public static boolean isNetworkConnected(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (cm == null) {
			return false;
		}
		NetworkInfo networkInfo = cm.getActiveNetworkInfo();
		return networkInfo != null && networkInfo.isConnected();
	}


	/**
	 * Check whether the active network is roaming.
	 *
	 * @return true if roaming, otherwise false
	 */
	public static boolean isRoaming(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (cm == null) {
			return false;
		}
		NetworkInfo networkInfo = cm.getActiveNetworkInfo();
		return networkInfo != null && networkInfo.isRoaming();
	}
}
