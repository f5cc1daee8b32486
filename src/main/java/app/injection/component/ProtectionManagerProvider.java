/*
 * Builds a ProtectionManager from eight dependencies. Seven are resolved eagerly, and VpnHelper is
 * passed as a DoubleCheck Lazy handle. That Lazy does not call the VpnHelper provider until
 * ProtectionManager first asks, and later asks return the same cached instance. VpnHelperProvider
 * resolves ProtectionManager eagerly, so if this edge were eager too, building either object would
 * require the other to be finished first.
 */
package app.injection.component;

import app.compliance.ComplianceManager;
import app.config.RemoteConfig;
import app.detection.SessionStore;
import app.detection.SharedVarsCache;
import app.detection.download.DeviceInfo;
import app.protection.ProtectionManager;
import app.protection.VpnHelper;
import app.srp.SrpController;
import app.wss.WssManager;
import dagger.internal.DoubleCheck;
import javax.inject.Provider;
import dagger.internal.Preconditions;

public final class ProtectionManagerProvider implements Provider {

    public final Provider<SessionStore> sessionStoreProvider;

    public final Provider<SharedVarsCache> sharedVarsCacheProvider;

    public final Provider<VpnHelper> vpnHelperProvider;

    public final Provider<SrpController> srpControllerProvider;

    public final Provider<DeviceInfo> deviceInfoProvider;

    public final Provider<WssManager> wssManagerProvider;
    /**
     * sdProvider supplies the ComplianceManager, which is passed sixth to the constructor.
     */
    public final Provider<ComplianceManager> sdProvider;

    public final Provider<RemoteConfig> remoteConfigProvider;

    public ProtectionManagerProvider(Provider<SharedVarsCache> sharedVarsCacheProvider, Provider<VpnHelper> vpnHelperProvider, Provider<SrpController> srpControllerProvider, Provider<WssManager> wssManagerProvider, Provider<DeviceInfo> deviceInfoProvider, Provider<ComplianceManager> sdProvider, Provider<RemoteConfig> remoteConfigProvider, Provider<SessionStore> sessionStoreProvider) {
        this.sharedVarsCacheProvider = sharedVarsCacheProvider;
        this.vpnHelperProvider = vpnHelperProvider;
        this.srpControllerProvider = srpControllerProvider;
        this.wssManagerProvider = wssManagerProvider;
        this.deviceInfoProvider = deviceInfoProvider;
        this.sdProvider = sdProvider;
        this.remoteConfigProvider = remoteConfigProvider;
        this.sessionStoreProvider = sessionStoreProvider;
    }

    @Override
    public Object get() {
        // For example, on get() the SharedVarsCache resolves and the VpnHelper provider is only
        // wrapped. Then SrpController, WssManager, DeviceInfo, ComplianceManager, RemoteConfig and
        // SessionStore resolve in that order.
        ProtectionManager protectionManager = new ProtectionManager(this.sharedVarsCacheProvider.get(), DoubleCheck.lazy(this.vpnHelperProvider), this.srpControllerProvider.get(), this.wssManagerProvider.get(), this.deviceInfoProvider.get(), this.sdProvider.get(), this.remoteConfigProvider.get(), this.sessionStoreProvider.get());
        Preconditions.checkNotNullFromProvides(protectionManager);
        return protectionManager;
    }
}
