// Stand-in for Google Analytics for Android (com.google.android.gms:play-services-analytics), which no registry serves.
// Only the members the app calls. Hits are kept in memory and written to the log; nothing is sent.
package com.google.android.gms.analytics;

import android.content.Context;

public class GoogleAnalytics {
    private static GoogleAnalytics instance;

    private final Context context;

    private GoogleAnalytics(Context context) {
        this.context = context;
    }

    public static synchronized GoogleAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new GoogleAnalytics(context.getApplicationContext() != null ? context.getApplicationContext() : context);
        }
        return instance;
    }

    /** A tracker; the stand-in keeps the configuration resource id only. */
    public synchronized Tracker newTracker(int configResId) {
        return new Tracker(configResId);
    }
}
