/*
 * Fetches the device's last known location through a Google Play services client and caches it for
 * 30 seconds. A single synchronized method checks the cache first, then the location permissions.
 * It then connects the client with a three second blocking timeout, reads the fused last location
 * and disconnects. The fields carry the cache state from one call to the next.
 */
package com.lanretro.starmobile.accesspoint.network;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationServices;
import com.lanretro.starmobile.common.Logxx;

import androidx.core.content.ContextCompat;

import java.util.concurrent.TimeUnit;

public class LastLocationProvider {
    public Context context;
    public final GoogleApiClient apiClient;
    public volatile long lastFetchTime = 0;
    public Location lastLocation = null;

    public LastLocationProvider(Context context) {
        this.context = context;
        GoogleApiClient.Builder builder = new GoogleApiClient.Builder(context);
        builder.addApi(LocationServices.API);
        this.apiClient = builder.build();
    }

    public Location getLastKnownLocation() {
        synchronized (this) {
            long nowMs = System.currentTimeMillis();
            // A fetched location is reused for 30 seconds
            if (nowMs < lastFetchTime + 30000L) {
                return lastLocation;
            }
            // The cache is cleared before fetching, so a failed permission check or a failed
            // connection returns null rather than an old location.
            lastFetchTime = 0;
            lastLocation = null;
            if (ContextCompat.checkSelfPermission(context,
                    Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                    ContextCompat.checkSelfPermission(context,
                            Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                Logxx.e("Location permission is not granted. LastKnownLocation is null");
                return null;
            }
            ConnectionResult connectionResult = apiClient.blockingConnect(3, TimeUnit.SECONDS);
            if (connectionResult.isSuccess()) {
                try {
                    lastLocation = LocationServices.FusedLocationApi.getLastLocation(apiClient);
                } finally {
                    // Disconnects even if getLastLocation throws, so each fetch opens and closes
                    // its own connection.
                    apiClient.disconnect();
                }
            } else {
                Logxx.e("GoogleApiClient connection failed: %s",
                        connectionResult.getErrorMessage());
            }
            // Only a non-null result starts the 30 second window; a null result leaves
            // lastFetchTime at 0, so the next call fetches again. Example: a fetch at t=1,000 ms
            // is reused by a call at 30,999 ms, and a call at 31,000 ms fetches again.
            if (lastLocation != null) {
                lastFetchTime = nowMs;
            }
            return lastLocation;
        }
    }
}
