/*
 * Keeps a persistent status notification in step with the number of active alerts. It caches the
 * alert count and subscribes to the AlertManager at construction. On every alert event it
 * recounts, and only when the count differs from the cached value does it rebuild the notification
 * through NotificationRouter. It then posts it under id 6 through the manager held by
 * NotificationChannels.
 */
package app.notifications;

import android.app.Notification;
import android.content.Context;
import android.os.Build;

import com.galrovio.galrovio.alerts_management.alerts.base.Alert;

import alert.management.AlertManager;
import app.notification.NotificationRouter;
import app.notification.NotificationSource;

import app.common.AppContext;

public class StickyNotificationController implements NotificationSource, AlertManager.AlertListener {
    public NotificationChannels channels;
    public NotificationRouter alertStatus;
    public AlertManager alertSource;
    public long lastAlertCount;
    public Context context;

    public StickyNotificationController(NotificationChannels channels,
            NotificationRouter alertStatus, AlertManager alertSource) {
        this.channels = channels;
        this.alertStatus = alertStatus;
        this.alertSource = alertSource;
        context = AppContext.getContext();
        // Seeding the count here means the first event reposts only if the count has moved from
        // this starting value.
        lastAlertCount = alertSource.countActiveAlerts();
        // Registering inside the constructor means alert callbacks can arrive as soon as this line
        // runs.
        this.alertSource.addListener(this);
    }

    @Override
    public Notification createNotification(Context context) {
        String notificationStatus;
        // Any nonzero count, such as 1 or 5, gives "ALERTS". Only zero gives "PROTECTED".
        if (lastAlertCount != 0) {
            notificationStatus = "ALERTS";
        } else {
            notificationStatus = "PROTECTED";
        }

        return alertStatus.create(notificationStatus, context);
    }

    public final void updateIfChanged() {
        long alertCount = alertSource.countActiveAlerts();
        // Events that leave the count unchanged post nothing. A change from 2 to 3 reposts even
        // though the status stays "ALERTS".
        if (lastAlertCount != alertCount) {
            lastAlertCount = alertCount;

            // Below API 26 the new count is still cached, but nothing is posted from here.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                postNotification();
            }
        }
    }

    @Override
    public void onAlertDismissed(Alert alert) {
        updateIfChanged();
    }

    public void postNotification() {
        NotificationChannels channels = this.channels;
        Notification notification = createNotification(context);
        // 6 is the sticky notification's id
        channels.manager.notify(6, notification);
    }

    @Override
    public void onAlertAdded(Alert alert) {
        updateIfChanged();
    }

    @Override
    public void onAlertDeleted(Alert alert) {
        updateIfChanged();
    }

    @Override
    public void onAlertUpdated(Alert alert) {
        updateIfChanged();
    }
}
