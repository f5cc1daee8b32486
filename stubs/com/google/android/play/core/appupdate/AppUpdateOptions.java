// Stand-in for Google Play Core in-app updates (com.google.android.play:core), which no registry serves.
// Only the members the app calls. The stand-in has no store behind it: it always reports that no update is available.
package com.google.android.play.core.appupdate;

public class AppUpdateOptions {
    private AppUpdateOptions() {
    }

    public static AppUpdateOptions defaultOptions(int appUpdateType) {
        return new AppUpdateOptions();
    }
}
