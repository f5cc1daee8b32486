/*
 * Forwards broadcasts to LocalService: every non-null action other than an airplane-mode change is
 * re-sent to the service as an intent with the same action and the original extras. Airplane-mode
 * changes go to the cell-tower handler instead, and the heartbeat action first restarts the
 * service if it is not running.
 */
package com.galrovio.galrovio.receiver;

import dagger.android.AndroidInjection;

import android.content.Context;
import android.content.Intent;

import com.galrovio.galrovio.service.LocalService;

import app.detection.ServiceLauncher;
import app.detection.download.FakeCellTowerDetector;
import app.core.DeviceDiagnostics;

import dagger.android.DaggerBroadcastReceiver;

import java.util.Collections;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class GalrovioBroadcastReceiver extends DaggerBroadcastReceiver {
    public static final Logger logger = LoggerFactory.getLogger(GalrovioBroadcastReceiver.class);

    public DeviceDiagnostics serviceManager;
    public FakeCellTowerDetector airplaneModeHandler;

    /**
     * Only logging skips these actions; they are still forwarded to the service.
     */
    public static final List<String> ignoredActions = Collections.singletonList("android.net.wifi.STATE_CHANGE");

    @Override
    public void onReceive(Context context, Intent intent) {
        AndroidInjection.inject(this, context);

        String action = intent.getAction();
        // A null action is not in the list, so it is logged before the return below.
        if (!ignoredActions.contains(action)) {
            DeviceDiagnostics.LOG.debug("Got broadcast: " + action);
            logger.info("Received a {} event", action);
        }
        if (action == null)
            return;

        Intent i = null;
        if (Intent.ACTION_AIRPLANE_MODE_CHANGED.equals(action)) {
            logger.info("Airplane mode toggled");
            // Returning here means this action never reaches LocalService.
            airplaneModeHandler.onCellTowerChange(-1, -1);
            return;
        }
        if (LocalService.heartbeatAction.equals(action)) {
            //check if foreground service is running
            logger.info("Checking to see if foreground service is running");
            if (!DeviceDiagnostics.isServiceRunning(LocalService.class.getName(), true)) {
                logger.info("Foreground service is NOT Running: Sam");
                // restart foreground service
                i = new Intent(context, LocalService.class);
                // The restart intent carries no action or extras; the heartbeat is still forwarded
                // with its action by the start at the end of the method.
                ServiceLauncher.startService(context, i, false);
            } else {
                logger.info("Foreground service is Running: Sam");
            }
        }

        // an intent to run the service
        i = new Intent(context, LocalService.class);
        i.setAction(action);
        i.putExtras(intent);
        ServiceLauncher.startService(context, i, false);
    }
}
