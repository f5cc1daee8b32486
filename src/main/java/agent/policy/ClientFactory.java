package agent.policy;

import app.detection.SessionStore;
import app.device.PasswordPolicyApplier;

import l.a.a;

/**
 * Factory for CdmAuthManager. Nothing is built until get() is called.
 */
public final class ClientFactory implements a {
    public final a<SessionStore> appStateProvider;
    public final a<RequestEnqueuer> configProvider;
    public final a<PasswordPolicyApplier> metaProvider;

    public ClientFactory(a<SessionStore> appStateProvider,
                             a<RequestEnqueuer>configProvider,
                             a<PasswordPolicyApplier> metaProvider) {

        this.appStateProvider = appStateProvider;
        this.configProvider = configProvider;
        this.metaProvider = metaProvider;
    }

    @Override
    public Object get() {
        // The providers are asked in CdmAuthManager constructor order: session store, request
        // enqueuer, password policy applier.
        return new CdmAuthManager(appStateProvider.get(),
                    configProvider.get(),
                    metaProvider.get());
    }
}
