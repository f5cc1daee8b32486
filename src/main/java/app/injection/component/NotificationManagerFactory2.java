package app.injection.component;

import com.galrovio.galrovio.alerts_management.NotificationManager;
import com.galrovio.galrovio.events_management.PendingEventsManager;
import app.core.AnalyticsTracker;
import app.config.RemoteConfig;
import app.notifications.NotificationChannels;
import javax.inject.Provider;
import dagger.internal.Preconditions;

/**
 * Builds a new NotificationManager on every get() call, and nothing is cached in this class.
 * Because it implements the raw Provider type, callers receive Object and must cast.
 */
public final class NotificationManagerFactory2 implements Provider {
    public final Provider<PendingEventsManager> pendingEventsManagerProvider;
    public final Provider<RemoteConfig> storeProvider;
    public final Provider<AnalyticsTracker> connectorProvider;

    public final Provider<NotificationChannels> tokenProvider;

    public NotificationManagerFactory2(Provider<PendingEventsManager> pendingEventsManagerProvider,
                                      Provider<RemoteConfig> storeProvider,
                                      Provider<AnalyticsTracker> connectorProvider,
                                      Provider<NotificationChannels> tokenProvider) {
        this.pendingEventsManagerProvider = pendingEventsManagerProvider;
        this.storeProvider = storeProvider;

        this.connectorProvider = connectorProvider;
        this.tokenProvider = tokenProvider;
    }

    @Override
    public Object get() {
        // The providers are resolved left to right before the constructor runs. If one throws, no
        // manager is built and checkNotNullFromProvides is never reached.
        NotificationManager notificationManager = new NotificationManager(
                        pendingEventsManagerProvider.get(),
                        storeProvider.get(),


                      connectorProvider.get(),
                      tokenProvider.get());
        Preconditions.checkNotNullFromProvides(notificationManager);
        return notificationManager;

    }

}
