/*
 * Builds a new SpocRegistrar on each get() call from the session store, CdmAuthManager and request
 * enqueuer providers, resolved only when get() runs.
 */
package agent.policy;

import app.detection.SessionStore;

import javax.inject.Provider;

public final class SpocRegistrarFactory implements Provider {
    public final Provider<SessionStore> appStateProvider;
    public final Provider<CdmAuthManager> clientProvider;
    public final Provider<RequestEnqueuer> requestQueueProvider;

    public SpocRegistrarFactory(Provider<SessionStore> appStateProvider,
                                   Provider<CdmAuthManager> clientProvider,
                                   Provider<RequestEnqueuer> requestQueueProvider) {
        this.appStateProvider = appStateProvider;
        this.clientProvider = clientProvider;
        this.requestQueueProvider = requestQueueProvider;
    }

    @Override
    public Object get() {
        // The client is still fetched on each call, though SpocRegistrar does not keep it.
        return new SpocRegistrar(appStateProvider.get(),
                            clientProvider.get(),
                            requestQueueProvider.get());
    }
}
