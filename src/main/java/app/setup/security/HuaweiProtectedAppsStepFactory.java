/*
 * Provider that creates a new protected-apps wizard step on each get() from a shared vars cache
 * and a remote config, fetched from their providers at call time.
 */
package app.setup.security;

import app.config.RemoteConfig;
import app.detection.SharedVarsCache;

import javax.inject.Provider;

public final class HuaweiProtectedAppsStepFactory implements Provider {
    public final Provider<SharedVarsCache> preferenceStoreProvider;
    public final Provider<RemoteConfig> appContainerProvider;

    public HuaweiProtectedAppsStepFactory(Provider<SharedVarsCache> preferenceStoreProvider, Provider<RemoteConfig> appContainerProvider) {
        this.preferenceStoreProvider = preferenceStoreProvider;
        this.appContainerProvider = appContainerProvider;
    }

    @Override
    public Object get() {
        SharedVarsCache preferenceStore = this.preferenceStoreProvider.get();
        RemoteConfig appContainer = this.appContainerProvider.get();

        // The cache is passed first and the remote config second, matching the step's constructor.
        return new HuaweiProtectedAppsStep(preferenceStore, appContainer);
    }
}
