package agent.policy;

import app.detection.SessionStore;

import l.a.a;

public final class SpocRegistrarFactory implements a {
    public final a<SessionStore> appStateProvider;
    public final a<CdmAuthManager> clientProvider;
    public final a<RequestEnqueuer> requestQueueProvider;

    public SpocRegistrarFactory(a<SessionStore> appStateProvider,
                                   a<CdmAuthManager> clientProvider,
                                   a<RequestEnqueuer> requestQueueProvider) {
        this.appStateProvider = appStateProvider;
        this.clientProvider = clientProvider;
        this.requestQueueProvider = requestQueueProvider;
    }

    @Override
    public Object get() {
        // The client provider is still asked, even though SpocRegistrar does not keep the client.
        return new SpocRegistrar(appStateProvider.get(),
                            clientProvider.get(),
                            requestQueueProvider.get());
    }
}
