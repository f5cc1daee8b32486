/*
 * Builds a new CdmAuthManager on every get() call. The session store, request enqueuer and
 * password policy applier are each taken from their providers at that moment, not when the factory
 * is created.
 */
package agent.policy;

import app.detection.SessionStore;
import app.device.PasswordPolicyApplier;

import javax.inject.Provider;

public final class ClientFactory implements Provider {
    public final Provider<SessionStore> appStateProvider;
    public final Provider<RequestEnqueuer> configProvider;
    public final Provider<PasswordPolicyApplier> metaProvider;

    public ClientFactory(Provider<SessionStore> appStateProvider,
                             Provider<RequestEnqueuer>configProvider,
                             Provider<PasswordPolicyApplier> metaProvider) {

        this.appStateProvider = appStateProvider;
        this.configProvider = configProvider;
        this.metaProvider = metaProvider;
    }

    @Override
    public Object get() {
        // Arguments must stay in the order of the CdmAuthManager constructor.
        return new CdmAuthManager(appStateProvider.get(),
                    configProvider.get(),
                    metaProvider.get());
    }
}
