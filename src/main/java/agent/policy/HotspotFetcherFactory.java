/*
 * Builds a new HotspotFetcher on each get() call, resolving the session store and CdmAuthManager
 * from their providers only when get() runs.
 */
package agent.policy;

import app.detection.SessionStore;

import javax.inject.Provider;

public final class HotspotFetcherFactory implements Provider {
    public final Provider<SessionStore> appStateProvider;
    public final Provider<CdmAuthManager> clientProvider;

    public HotspotFetcherFactory(Provider<SessionStore> appStateProvider,
                                Provider<CdmAuthManager>clientProvider) {
        this.appStateProvider = appStateProvider;
        this.clientProvider = clientProvider;
    }

    @Override
    public Object get() {
        return new HotspotFetcher(appStateProvider.get(),
                            clientProvider.get());
    }
}
