/*
 * Provider that creates a fresh BackgroundRunStep on each get(), taking a shared vars cache, a
 * pending events manager and a remote config from their providers at call time.
 */
package app.setup.security;

import com.galrovio.galrovio.events_management.PendingEventsManager;

import app.config.RemoteConfig;
import app.detection.SharedVarsCache;

import javax.inject.Provider;

public final class BackgroundRunStepFactory implements Provider {
    public final Provider<SharedVarsCache> preferenceStoreProvider;
    public final Provider<PendingEventsManager> eventsManagerProvider;
    public final Provider<RemoteConfig> appContainerProvider;

    public BackgroundRunStepFactory(Provider<SharedVarsCache> preferenceStoreProvider, Provider<PendingEventsManager> eventsManagerProvider, Provider<RemoteConfig> appContainerProvider) {
        this.preferenceStoreProvider = preferenceStoreProvider;
        this.eventsManagerProvider = eventsManagerProvider;
        this.appContainerProvider = appContainerProvider;
    }

    @Override
    public Object get() {
        SharedVarsCache preferenceStore = this.preferenceStoreProvider.get();
        PendingEventsManager eventsManager = this.eventsManagerProvider.get();
        RemoteConfig appContainer = this.appContainerProvider.get();

        // The step's constructor takes the cache first and the remote config last, then passes
        // them on to the base class in the reverse order.
        return new BackgroundRunStep(preferenceStore, eventsManager, appContainer);
    }
}
