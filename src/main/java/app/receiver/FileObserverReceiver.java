package app.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.galrovio.galrovio.service.FileObserverService;
import com.galrovio.galrovio.service.LocalService;

import app.config.RemoteConfig;

/**
 * Object for receiving an scan request for the sdcard
 */
public class FileObserverReceiver extends BroadcastReceiver {

    /**
     * Read on every broadcast, so a settings change applies without re-registering the receiver.
     */
    public RemoteConfig settings;

    public FileObserverReceiver(RemoteConfig settings) {
        this.settings = settings;
    }

    /**
     * When a broadcast is received and SD card scanning is enabled, {@link FileObserverService} is started
     * through an intent that forces a scan.
     */
    @Override
    public void onReceive(Context context, Intent intent) {

        //Create and send intent to service
        if (settings.isScanSdCardEnabled()) {
            Intent scan = new Intent(context, FileObserverService.class);
            // Only when SD card scanning is enabled. Otherwise the broadcast is dropped with no
            // log.
            scan.putExtra("force", true);
            LocalService.startServiceSafely(context, scan);
        }
    }
}
