/*
 * Creates a PendingEventStorage from remote configuration and the shared-vars cache, and resolves
 * both each time get() is called.
 */
package app.injection.component;

import app.config.RemoteConfig;
import app.detection.SharedVarsCache;
import app.network.probe.PendingEventStorage;
import javax.inject.Provider;
import dagger.internal.Preconditions;

public final class PendingEventStorageProvider implements Provider {

    public final Provider<SharedVarsCache> sharedVarsCacheProvider;

    public final Provider<RemoteConfig> remoteConfigProvider;

    public PendingEventStorageProvider(Provider<RemoteConfig> remoteConfigProvider, Provider<SharedVarsCache> sharedVarsCacheProvider) {
        this.remoteConfigProvider = remoteConfigProvider;
        this.sharedVarsCacheProvider = sharedVarsCacheProvider;
    }

    @Override
    public Object get() {
        // Configuration is resolved before the cache, in the constructor's order.
        // PendingEventsFlusherProvider resolves this storage eagerly when it builds a flusher.
        PendingEventStorage pendingEventStorage = new PendingEventStorage(this.remoteConfigProvider.get(), this.sharedVarsCacheProvider.get());
        Preconditions.checkNotNullFromProvides(pendingEventStorage);
        return pendingEventStorage;
    }
}
