package app.notification;

import app.detection.SharedVarsCache;

/**
 * Creates a new ProtectedNotification per get(), using the storage the provider returns at that
 * moment.
 */
public final class ProtectedNotificationFactory implements l.a.a<ProtectedNotification> {
    public final l.a.a<SharedVarsCache> storageProvider;

    public ProtectedNotificationFactory(l.a.a<SharedVarsCache> storageProvider) {
        this.storageProvider = storageProvider;
    }

    @Override
    public ProtectedNotification get() {

        final SharedVarsCache storage = this.storageProvider.get();

        return new ProtectedNotification(storage);
    }
}
