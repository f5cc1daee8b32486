package com.galrovio.galrovio.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import app.common.AppContext;

/**
 * Tells AirWatch that the threat state of the device changed, so it reads the current detections
 * again. ConfigurationUpdater sends it whenever AirWatch reporting is switched on or off.
 */
public class AirwatchDetectionService extends Service {
    public static final String ACTION_THREAT_DETECTED = "com.galrovio.galrovio.THREAT_DETECTED";
    public static final String AIRWATCH_AGENT_PACKAGE = "com.airwatch.androidagent";

    /**
     * A start request sends the broadcast as well.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        broadcastThreatDetected();
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public static void broadcastThreatDetected() {
        Intent intent = new Intent(ACTION_THREAT_DETECTED);
        intent.setPackage(AIRWATCH_AGENT_PACKAGE);
        intent.putExtra("package_name", AppContext.getContext().getPackageName());
        AppContext.getContext().sendBroadcast(intent);
    }
}
