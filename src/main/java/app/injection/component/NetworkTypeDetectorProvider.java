/*
 * Builds a NetworkTypeDetector from device diagnostics, a VpnHelper, an SrpController, a
 * WssManager and DeviceInfo. All five resolve eagerly in get(), with none behind a Lazy. Resolving
 * VpnHelper can in turn build a ProtectionManager and an SrpController through their own
 * providers. A single get() here can therefore ask for SrpController more than once, and whether
 * those are the same instance depends on the providers supplied.
 */
package app.injection.component;

import app.core.DeviceDiagnostics;
import app.detection.download.DeviceInfo;
import app.detection.download.NetworkTypeDetector;
import app.protection.VpnHelper;
import app.srp.SrpController;
import app.wss.WssManager;
import javax.inject.Provider;
import dagger.internal.Preconditions;

public final class NetworkTypeDetectorProvider implements Provider {

    public final Provider<VpnHelper> vpnHelperProvider;

    public final Provider<SrpController> srpControllerProvider;

    public final Provider<DeviceInfo> deviceInfoProvider;

    public final Provider<DeviceDiagnostics> deviceDiagnosticsProvider;

    public final Provider<WssManager> wssManagerProvider;

    public NetworkTypeDetectorProvider(Provider<DeviceDiagnostics> deviceDiagnosticsProvider, Provider<VpnHelper> vpnHelperProvider, Provider<SrpController> srpControllerProvider, Provider<WssManager> wssManagerProvider, Provider<DeviceInfo> deviceInfoProvider) {
        this.deviceDiagnosticsProvider = deviceDiagnosticsProvider;
        this.vpnHelperProvider = vpnHelperProvider;
        this.srpControllerProvider = srpControllerProvider;
        this.wssManagerProvider = wssManagerProvider;
        this.deviceInfoProvider = deviceInfoProvider;
    }

    @Override
    public Object get() {
        // Left-to-right order means diagnostics come first and DeviceInfo last. An exception from
        // any provider aborts the call before a detector exists.
        NetworkTypeDetector networkTypeDetector = new NetworkTypeDetector(this.deviceDiagnosticsProvider.get(), this.vpnHelperProvider.get(), this.srpControllerProvider.get(), this.wssManagerProvider.get(), this.deviceInfoProvider.get());
        Preconditions.checkNotNullFromProvides(networkTypeDetector);
        return networkTypeDetector;
    }
}
