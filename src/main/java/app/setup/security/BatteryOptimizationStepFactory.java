/*
 * Provider that builds a new BatteryOptimizationStep on each get(). It takes the four
 * PermissionStep dependencies plus a DeviceInfo from their providers at call time and passes them
 * in constructor order.
 */
package app.setup.security;

import app.config.RemoteConfig;
import app.detection.DeviceAdminChecker;
import app.detection.SharedVarsCache;
import app.detection.download.DeviceInfo;
import app.detection.download.PermissionHelper;

import javax.inject.Provider;

public final class BatteryOptimizationStepFactory implements Provider {
    public final Provider<RemoteConfig> clientProvider;
    public final Provider<SharedVarsCache> preferenceStoreProvider;
    public final Provider<DeviceAdminChecker> policyStoreProvider;
    public final Provider<PermissionHelper> setupStateProvider;
    public final Provider<DeviceInfo> deviceStatusProvider;

    public BatteryOptimizationStepFactory(Provider<RemoteConfig> clientProvider, Provider<SharedVarsCache> preferenceStoreProvider, Provider<DeviceAdminChecker> policyStoreProvider, Provider<PermissionHelper> setupStateProvider, Provider<DeviceInfo> deviceStatusProvider) {
        this.clientProvider = clientProvider;
        this.preferenceStoreProvider = preferenceStoreProvider;
        this.policyStoreProvider = policyStoreProvider;
        this.setupStateProvider = setupStateProvider;
        this.deviceStatusProvider = deviceStatusProvider;
    }

    @Override
    public Object get() {
        RemoteConfig clientRepository = this.clientProvider.get();
        SharedVarsCache preferenceStore = this.preferenceStoreProvider.get();
        DeviceAdminChecker policyStore = this.policyStoreProvider.get();
        PermissionHelper setupState = this.setupStateProvider.get();

        // The DeviceInfo goes last; the step reads isProfileOwnerInstalled() from it when deciding
        // whether the exemption is needed.
        DeviceInfo deviceStatus = this.deviceStatusProvider.get();

        return new BatteryOptimizationStep(clientRepository, preferenceStore, policyStore, setupState, deviceStatus);
    }
}
