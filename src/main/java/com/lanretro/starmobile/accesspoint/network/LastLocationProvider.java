package com.lanretro.starmobile.accesspoint.network;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;

import com.google.android.gms.common.ConnectionResult;
import com.lanretro.starmobile.common.Logxx;

import g.j.f.a;

import i.d.a.d.i.f.h0;

import java.util.concurrent.TimeUnit;

/**
 * Caches the last location for 30 seconds. getLastKnownLocation runs under the instance lock.
 */
public class LastLocationProvider {
    public Context context;
    public final i.d.a.d.f.j.c apiClient;
    public volatile long lastFetchTime = 0;
    public Location lastLocation = null;

    public LastLocationProvider(Context context) {
        this.context = context;
        i.d.a.d.f.j.c.a builder = new i.d.a.d.f.j.c.a(context);
        builder.a(i.d.a.d.j.c.a);
        this.apiClient = builder.d();
    }

    public Location getLastKnownLocation() {
        synchronized (this) {
            long nowMs = System.currentTimeMillis();
            // A fetched location is reused for 30 seconds
            if (nowMs < lastFetchTime + 30000L) {
                return lastLocation;
            }
            // Cleared first, so a denied permission or a failed connection returns null instead of
            // an old location.
            lastFetchTime = 0;
            lastLocation = null;
            // Either fine or coarse location permission is enough.
            if (a.a(context,
                    Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                    a.a(context,
                            Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                Logxx.e("Location permission is not granted. LastKnownLocation is null");
                return null;
            }
            ConnectionResult connectionResult = apiClient.d(3, TimeUnit.SECONDS);
            if (connectionResult.Y()) {
                try {
                    lastLocation = ((h0) i.d.a.d.j.c.b).a(apiClient);
                } finally {
                    apiClient.f();
                }
            } else {
                Logxx.e("GoogleApiClient connection failed: %s",
                        connectionResult.d);
            }
            // Only a non-null location starts the 30-second window, so a null result is retried on
            // the next call.
            if (lastLocation != null) {
                lastFetchTime = nowMs;
            }
            return lastLocation;
        }
    }
}
