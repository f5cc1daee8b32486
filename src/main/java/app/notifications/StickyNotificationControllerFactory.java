package app.notifications;

import alert.management.AlertManager;
import app.notification.NotificationRouter;

/**
 * Each get() builds a new controller, and the constructor adds it as an AlertManager listener.
 * Every call therefore adds one more listener.
 */
public final class StickyNotificationControllerFactory implements l.a.a {
    public final l.a.a<NotificationChannels> channelsProvider;
    public final l.a.a<NotificationRouter> alertStatusProvider;
    public final l.a.a<AlertManager> alertSourceProvider;

    public StickyNotificationControllerFactory(l.a.a<NotificationChannels> channelsProvider,
            l.a.a<NotificationRouter> alertStatusProvider,
            l.a.a<AlertManager> alertSourceProvider) {
        this.channelsProvider = channelsProvider;
        this.alertStatusProvider = alertStatusProvider;
        this.alertSourceProvider = alertSourceProvider;
    }

    @Override
    public Object get() {
        NotificationChannels channels = channelsProvider.get();
        NotificationRouter alertStatus = alertStatusProvider.get();
        AlertManager alertSource = alertSourceProvider.get();

        return new StickyNotificationController(channels, alertStatus, alertSource);
    }
}
