/*
 * Creates a VpnHelper from nine eagerly resolved providers, among them ProtectionManager,
 * SrpController, VpnPermission, the pending-events manager, WssManager and a PermissionNotifier.
 * ProtectionManagerProvider hands its ProtectionManager only a Lazy VpnHelper. That is what lets
 * this provider resolve ProtectionManager eagerly while the two objects still refer to each other.
 * ProtectionManager also resolves SrpController eagerly, so one get() here may ask the
 * SrpController provider twice. Whether that yields one instance or two depends on that provider.
 */
package app.injection.component;

import app.config.RemoteConfig;
import app.detection.SharedVarsCache;
import app.detection.download.DeviceInfo;
import app.notifications.PermissionNotifier;
import app.protection.ProtectionManager;
import app.protection.VpnHelper;
import app.protection.VpnPermission;
import app.srp.SrpController;
import app.wss.WssManager;
import com.galrovio.galrovio.events_management.PendingEventsManager;
import javax.inject.Provider;
import dagger.internal.Preconditions;

public final class VpnHelperProvider implements Provider {

    public final Provider<SharedVarsCache> sharedVarsCacheProvider;

    public final Provider<ProtectionManager> protectionManagerProvider;

    public final Provider<VpnPermission> vpnPermissionProvider;
    public final Provider<PendingEventsManager> eventsManagerProvider;

    public final Provider<SrpController> srpControllerProvider;

    public final Provider<DeviceInfo> deviceInfoProvider;

    public final Provider<WssManager> wssManagerProvider;

    public final Provider<PermissionNotifier> permissionNotifierProvider;

    public final Provider<RemoteConfig> remoteConfigProvider;

    /**
     * Parameters follow the VpnHelper constructor's order, which differs from the field order, so
     * new dependencies must be added at matching positions in both the signature and the get()
     * call.
     */
    public VpnHelperProvider(Provider<SharedVarsCache> sharedVarsCacheProvider, Provider<ProtectionManager> protectionManagerProvider, Provider<SrpController> srpControllerProvider, Provider<PendingEventsManager> eventsManagerProvider, Provider<VpnPermission> vpnPermissionProvider, Provider<DeviceInfo> deviceInfoProvider, Provider<RemoteConfig> remoteConfigProvider, Provider<PermissionNotifier> permissionNotifierProvider, Provider<WssManager> wssManagerProvider) {
        this.sharedVarsCacheProvider = sharedVarsCacheProvider;
        this.protectionManagerProvider = protectionManagerProvider;
        this.srpControllerProvider = srpControllerProvider;
        this.eventsManagerProvider = eventsManagerProvider;
        this.vpnPermissionProvider = vpnPermissionProvider;
        this.deviceInfoProvider = deviceInfoProvider;
        this.remoteConfigProvider = remoteConfigProvider;
        this.permissionNotifierProvider = permissionNotifierProvider;
        this.wssManagerProvider = wssManagerProvider;
    }

    @Override
    public Object get() {
        // Resolution is left to right: the cache first, then the whole ProtectionManager chain,
        // then SrpController and the remaining six. An exception from any provider leaves no
        // VpnHelper built.
        VpnHelper vpnHelper = new VpnHelper(this.sharedVarsCacheProvider.get(), this.protectionManagerProvider.get(), this.srpControllerProvider.get(), this.eventsManagerProvider.get(), this.vpnPermissionProvider.get(), this.deviceInfoProvider.get(), this.remoteConfigProvider.get(), this.permissionNotifierProvider.get(), this.wssManagerProvider.get());
        Preconditions.checkNotNullFromProvides(vpnHelper);
        return vpnHelper;
    }
}
