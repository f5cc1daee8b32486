// Stand-in for Google Analytics for Android (com.google.android.gms:play-services-analytics-impl), which no registry
// serves. Only the members the app calls. Hits are written to the log; nothing is sent.
package com.google.android.gms.analytics;

import android.content.Context;

public class GoogleAnalytics {
    private static GoogleAnalytics instance;

    public static synchronized GoogleAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new GoogleAnalytics();
        }
        return instance;
    }

    /** A tracker; the stand-in reads no configuration. */
    public synchronized Tracker newTracker(int configResId) {
        return new Tracker();
    }
}
