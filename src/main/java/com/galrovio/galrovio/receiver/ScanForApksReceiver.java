package com.galrovio.galrovio.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.galrovio.galrovio.service.FileObserverService;
import com.galrovio.galrovio.service.LocalService;

/**
 * Receives the periodic APK scan alarm (FileObserverService.SCAN_FOR_FILES_ACTION) and hands it
 * to FileObserverService, which runs the scan when it is due.
 */
public class ScanForApksReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null || !FileObserverService.SCAN_FOR_FILES_ACTION.equals(intent.getAction())) {
            return;
        }
        Intent serviceIntent = new Intent(context, FileObserverService.class);
        serviceIntent.setAction(FileObserverService.SCAN_FOR_FILES_ACTION);
        LocalService.startServiceSafely(context, serviceIntent);
    }
}
