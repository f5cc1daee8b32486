package agent.policy;

import app.detection.SessionStore;

import l.a.a;

/**
 * Each get() builds a new ServiceContext from the two providers.
 */
public final class ServiceContextFactory implements a {
    public final a<SessionStore> appStateProvider;
    public final a<CdmAuthManager> clientProvider;

    public ServiceContextFactory(a<SessionStore> appStateProvider,
                                    a<CdmAuthManager>clientProvider) {
        this.appStateProvider = appStateProvider;
        this.clientProvider = clientProvider;
    }

    @Override
    public Object get() {
        // The providers are asked in ServiceContext constructor order: session store first, then
        // client.
        return new ServiceContext(appStateProvider.get(),
                            clientProvider.get());
    }
}
