package app.core;

import android.content.Context;

/**
 * Process-wide holder of the application context for the SDK services (XNDCService creates the
 * single instance on start).
 */
public class AppCore {
    public Context context;

    public static AppCore instance = null;

    public AppCore(Context context) {
        this.context = context;
    }
}
