/*
 * Base for injected services that promote themselves to foreground with a notification from
 * notificationFactory. On Android O and later, onCreate does this when DeviceDiagnostics does not
 * report the service as already running. onStartCommand does it whenever the start intent carries
 * a true "foreground" extra. Both paths use notification id 6.
 */
package app.service;

import android.app.Notification;
import android.content.Intent;
import android.os.Binder;
import android.os.Build;

import app.core.DeviceDiagnostics;
import app.notification.NotificationSource;

import dagger.android.DaggerService;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class ForegroundService extends DaggerService {
    public static final Logger LOG =LoggerFactory.getLogger(ForegroundService.class);
    public NotificationSource notificationFactory;

    @Override
    public void onCreate() {
        super.onCreate();

        // Before O, onCreate never calls startForeground.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O &&
            !DeviceDiagnostics.isServiceRunning(getClass().getName(), true)) {
            LOG.info("Calling startForeground for: {}", getClass().getName());
            // A failure here is only logged and the service keeps running; the onStartCommand path
            // has no such catch, so its failures propagate.
            try {
                Notification notification = notificationFactory.createNotification(this);
                startForeground(6, notification);
            } catch (Exception e) {
                LOG.error("unable to start LocalService as a foreground service", e);
            }
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The base result is returned unchanged, so the restart behaviour comes from
        // DaggerService.
        int result = super.onStartCommand(intent, flags, startId);

        if ((intent != null) && intent.getBooleanExtra("foreground", false)) {
            LOG.info("Calling startForeground for: {}", getClass().getName());
            Notification notification = notificationFactory.createNotification(this);
            startForeground(6, notification);
        }

        return result;
    }

    public abstract class LocalBinder extends Binder {
        abstract public ForegroundService getService();
    }
}
