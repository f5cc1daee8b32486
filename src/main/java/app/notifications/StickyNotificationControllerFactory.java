/*
 * Creates a StickyNotificationController from three providers, resolving them only when get() is
 * called. Each call builds a new controller, and that constructor registers itself with the
 * AlertManager, so every call adds another alert listener.
 */
package app.notifications;

import alert.management.AlertManager;
import app.notification.NotificationRouter;
import javax.inject.Provider;

/**
 * Raw Provider, so get() returns Object and callers cast the result to
 * StickyNotificationController.
 */
public final class StickyNotificationControllerFactory implements Provider {
    public final Provider<NotificationChannels> channelsProvider;
    public final Provider<NotificationRouter> alertStatusProvider;
    public final Provider<AlertManager> alertSourceProvider;

    public StickyNotificationControllerFactory(Provider<NotificationChannels> channelsProvider,
            Provider<NotificationRouter> alertStatusProvider,
            Provider<AlertManager> alertSourceProvider) {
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
