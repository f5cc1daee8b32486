package app.injection.component;

import app.notification.ProtectedNotification;
import app.notification.AlertNotification;
import app.notification.NotificationRouter;
import javax.inject.Provider;
import dagger.internal.Preconditions;

/**
 * Supplies a new NotificationRouter per call, built from a ProtectedNotification and an
 * AlertNotification.
 */
public final class SignatureMatcherFactory implements Provider {
    public final Provider<ProtectedNotification> signatureProvider;
    public final Provider<AlertNotification> cacheProvider;

    public SignatureMatcherFactory(Provider<ProtectedNotification> signatureProvider,
                                     Provider<AlertNotification> cacheProvider) {
        this.signatureProvider = signatureProvider;
        this.cacheProvider = cacheProvider;
    }

    @Override
    public Object get() {
        // Both providers are resolved left to right before the router is constructed.
        NotificationRouter router = new NotificationRouter(
                         signatureProvider.get(),
                        cacheProvider.get());
        Preconditions.checkNotNullFromProvides(router);
        return router;

    }

}
