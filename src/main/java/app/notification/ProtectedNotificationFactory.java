/*
 * On every get call, builds a new ProtectedNotification around the SharedVarsCache that the
 * provider returns.
 */
package app.notification;

import app.detection.SharedVarsCache;
import javax.inject.Provider;

public final class ProtectedNotificationFactory implements Provider<ProtectedNotification> {
    public final Provider<SharedVarsCache> storageProvider;

    public ProtectedNotificationFactory(Provider<SharedVarsCache> storageProvider) {
        this.storageProvider = storageProvider;
    }

    @Override
    public ProtectedNotification get() {

        final SharedVarsCache storage = this.storageProvider.get();

        return new ProtectedNotification(storage);
    }
}
