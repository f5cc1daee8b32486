// Stand-in for Firebase Crashlytics (not served): the crash-report service is not rebuilt here. What
// the app reports goes to the app's own log instead of a server.
package com.google.firebase.crashlytics;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class FirebaseCrashlytics {
    private static final Logger logger = LoggerFactory.getLogger(FirebaseCrashlytics.class);
    private static final FirebaseCrashlytics instance = new FirebaseCrashlytics();
    private volatile boolean collectionEnabled;
    private volatile String userId;

    public static FirebaseCrashlytics getInstance() {
        return instance;
    }

    public void recordException(Throwable throwable) {
        if (collectionEnabled) {
            logger.warn("crash report for user {}", userId, throwable);
        }
    }

    public void log(String message) {
        if (collectionEnabled) {
            logger.info("crash log: {}", message);
        }
    }

    public void setCrashlyticsCollectionEnabled(boolean enabled) {
        collectionEnabled = enabled;
    }

    public void setUserId(String id) {
        userId = id;
    }
}
