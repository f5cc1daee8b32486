/*
 * Builds a new AdminStep on each get call, fetching the pending events manager, remote config and
 * shared vars cache from their providers at that moment rather than at construction. Each step
 * therefore gets whatever instances the providers hand out at that time.
 */
package app.setup.security;

import com.galrovio.galrovio.events_management.PendingEventsManager;

import app.config.RemoteConfig;
import app.detection.SharedVarsCache;

import javax.inject.Provider;

/**
 * Factory class for AdminStep.
 */
public final class AdminStepFactory implements Provider<AdminStep> {
    public final Provider<PendingEventsManager> pendingEventsManagerProvider;
    public final Provider<RemoteConfig> remoteConfigProvider;
    public final Provider<SharedVarsCache> sharedVarsCacheProvider;

    public AdminStepFactory(Provider<PendingEventsManager> pendingEventsManagerProvider, Provider<RemoteConfig> remoteConfigProvider, Provider<SharedVarsCache> sharedVarsCacheProvider) {
        this.pendingEventsManagerProvider = pendingEventsManagerProvider;
        this.remoteConfigProvider = remoteConfigProvider;
        this.sharedVarsCacheProvider = sharedVarsCacheProvider;
    }

    @Override
    public AdminStep get() {
        PendingEventsManager pendingEventsManager = pendingEventsManagerProvider.get();
        RemoteConfig remoteConfig = remoteConfigProvider.get();
        SharedVarsCache sharedVarsCache = sharedVarsCacheProvider.get();
        // Argument order matches the AdminStep constructor: events manager, config, then cache.
        return new AdminStep(
                pendingEventsManager,
                remoteConfig,
                sharedVarsCache);
    }
}
