package app.injection.component;

import com.galrovio.galrovio.events_management.PendingEventsManager;
import app.config.RemoteConfig;
import app.detection.download.DeviceInfo;
import app.detection.SessionStore;
import app.detection.download.KnoxManager;
import javax.inject.Provider;
import dagger.internal.Preconditions;

/**
 * Supplies a new KnoxManager on each get() call. The field names do not follow the types they
 * hold.
 */
public final class EventDispatcherFactory implements Provider {
    public final Provider<PendingEventsManager> pendingEventsManagerProvider;
    public final Provider<RemoteConfig> storeProvider;
    public final Provider<DeviceInfo> cacheProvider;

    public final Provider<SessionStore> policyProvider;

    public EventDispatcherFactory(Provider<PendingEventsManager> pendingEventsManagerProvider,
                                   Provider<RemoteConfig> storeProvider,
                                   Provider<DeviceInfo> cacheProvider,
                                   Provider<SessionStore> policyProvider) {
        this.pendingEventsManagerProvider = pendingEventsManagerProvider;
        this.storeProvider = storeProvider;

        this.cacheProvider = cacheProvider;
        this.policyProvider = policyProvider;
    }

    @Override
    public Object get() {
        // Match arguments by their declared type, not by field name. The order must match the
        // KnoxManager constructor's parameter list.
        KnoxManager knoxManager = new KnoxManager(
                       pendingEventsManagerProvider.get(),
                       storeProvider.get(),

                       cacheProvider.get(),
                       policyProvider.get());
        Preconditions.checkNotNullFromProvides(knoxManager);
        return knoxManager;

    }

}
