// Stand-in for Google Analytics for Android (com.google.android.gms:play-services-analytics-impl), which no registry
// serves. Only the members the app calls. Hits are written to the log; nothing is sent.
package com.google.android.gms.analytics;

import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public class Tracker {
    private static final String TAG = "GAv4";

    private final Map<String, String> params = new HashMap<>();

    Tracker() {
    }

    /** Sets a parameter sent with every following hit (e.g. "&cd" for the screen name). */
    public void set(String key, String value) {
        if (value == null) {
            params.remove(key);
        } else {
            params.put(key, value);
        }
    }

    /** Logs a hit: the tracker parameters plus the hit's own. */
    public void send(Map<String, String> hit) {
        Map<String, String> merged = new HashMap<>(params);
        if (hit != null) {
            merged.putAll(hit);
        }
        Log.d(TAG, "hit " + merged);
    }
}
