package app.common;

import android.content.Context;
import android.content.res.Resources;

/**
 * The application's Context for classes that have none at hand. GalrovioApp.onCreate keeps the
 * first application context here; every getter hands that one back.
 */
public final class AppContext {
    public static Context context;

    private AppContext() {
    }

    public static Context getContext() {
        return context;
    }

    public static Context getApplicationContext() {
        return context;
    }

    public static Context getAndroidApplicationContext() {
        return context;
    }

    public static Context getResourceContext() {
        return context;
    }

    public static Context getAppContext() {
        return context;
    }

    public static Context getInstance() {
        return context;
    }

    public static Resources getResources() {
        return context.getResources();
    }
}
