/*
 * Provider that creates a new LocationStep on each get(). It pulls the four PermissionStep
 * dependencies, namely remote config, shared vars cache, device admin checker and permission
 * helper, from their providers when called.
 */
package app.setup.security;

import app.config.RemoteConfig;
import app.detection.DeviceAdminChecker;
import app.detection.SharedVarsCache;
import app.detection.download.PermissionHelper;

import javax.inject.Provider;

public final class LocationStepFactory implements Provider {
    public final Provider<RemoteConfig> appContainerProvider;
    public final Provider<SharedVarsCache> preferenceStoreProvider;
    public final Provider<DeviceAdminChecker> policyStoreProvider;
    public final Provider<PermissionHelper> setupStateProvider;

    public LocationStepFactory(Provider<RemoteConfig> appContainerProvider, Provider<SharedVarsCache> preferenceStoreProvider, Provider<DeviceAdminChecker> policyStoreProvider, Provider<PermissionHelper> setupStateProvider) {
        this.appContainerProvider = appContainerProvider;
        this.preferenceStoreProvider = preferenceStoreProvider;
        this.policyStoreProvider = policyStoreProvider;
        this.setupStateProvider = setupStateProvider;
    }

    @Override
    public Object get() {
        RemoteConfig appContainer = this.appContainerProvider.get();
        SharedVarsCache preferenceStore = this.preferenceStoreProvider.get();
        DeviceAdminChecker policyStore = this.policyStoreProvider.get();
        PermissionHelper setupState = this.setupStateProvider.get();

        // On API level Q and later every step built here starts with rationaleShown already true,
        // because its constructor sets it.
        return new LocationStep(appContainer, preferenceStore, policyStore, setupState);
    }
}
