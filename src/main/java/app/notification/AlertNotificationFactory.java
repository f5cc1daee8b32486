package app.notification;

import app.detection.SharedVarsCache;
import alert.management.AlertManager;

/**
 * Builds a new AlertNotification on every get(), filling both fields from whatever the providers
 * return at that moment.
 */
public final class AlertNotificationFactory implements l.a.a<AlertNotification> {
    public final l.a.a<AlertManager> centerProvider;
    public final l.a.a<SharedVarsCache> storageProvider;

    public AlertNotificationFactory(l.a.a<AlertManager> centerProvider, l.a.a<SharedVarsCache> storageProvider) {
        this.centerProvider = centerProvider;
        this.storageProvider = storageProvider;
    }

    @Override
    public AlertNotification get() {
        final AlertNotification auto = new AlertNotification();

        auto.notificationCenter = this.centerProvider.get();
        auto.storage = this.storageProvider.get();

        return auto;
    }
}
