/*
 * Builds a VpnPermission from the shared-vars cache, DeviceInfo and remote configuration, and
 * resolves all three on each get() call.
 */
package app.injection.component;

import app.config.RemoteConfig;
import app.detection.SharedVarsCache;
import app.detection.download.DeviceInfo;
import app.protection.VpnPermission;
import javax.inject.Provider;
import dagger.internal.Preconditions;

public final class VpnPermissionProvider implements Provider {

    public final Provider<SharedVarsCache> sharedVarsCacheProvider;

    public final Provider<DeviceInfo> deviceInfoProvider;

    public final Provider<RemoteConfig> remoteConfigProvider;

    public VpnPermissionProvider(Provider<SharedVarsCache> sharedVarsCacheProvider, Provider<DeviceInfo> deviceInfoProvider, Provider<RemoteConfig> remoteConfigProvider) {
        this.sharedVarsCacheProvider = sharedVarsCacheProvider;
        this.deviceInfoProvider = deviceInfoProvider;
        this.remoteConfigProvider = remoteConfigProvider;
    }

    @Override
    public Object get() {
        // It has no dependency on SrpController or VpnHelper. SrpControllerProvider can therefore
        // resolve it eagerly without risk of its own construction coming back around to
        // SrpController.
        VpnPermission vpnPermission = new VpnPermission(this.sharedVarsCacheProvider.get(), this.deviceInfoProvider.get(), this.remoteConfigProvider.get());
        Preconditions.checkNotNullFromProvides(vpnPermission);
        return vpnPermission;
    }
}
