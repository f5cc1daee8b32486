package agent.policy;

import app.detection.SessionStore;

import l.a.a;

public final class HotspotFetcherFactory implements a {
    public final a<SessionStore> appStateProvider;
    public final a<CdmAuthManager> clientProvider;

    public HotspotFetcherFactory(a<SessionStore> appStateProvider,
                                a<CdmAuthManager>clientProvider) {
        this.appStateProvider = appStateProvider;
        this.clientProvider = clientProvider;
    }

    /**
     * Builds a new HotspotFetcher on each call, passing the session store first and then the
     * client.
     */
    @Override
    public Object get() {
        return new HotspotFetcher(appStateProvider.get(),
                            clientProvider.get());
    }
}
