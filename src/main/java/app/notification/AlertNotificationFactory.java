/*
 * Creates an AlertNotification by no-arg construction followed by field assignment. On every get
 * call it pulls an AlertManager and a SharedVarsCache from the providers, so whether instances are
 * shared depends on those providers.
 */
package app.notification;

import app.detection.SharedVarsCache;
import alert.management.AlertManager;
import javax.inject.Provider;

public final class AlertNotificationFactory implements Provider<AlertNotification> {
    public final Provider<AlertManager> centerProvider;
    public final Provider<SharedVarsCache> storageProvider;

    public AlertNotificationFactory(Provider<AlertManager> centerProvider, Provider<SharedVarsCache> storageProvider) {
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
