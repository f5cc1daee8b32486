/*
 * Creates an AssetUpdater on each get() call by pulling one instance from each of seven providers.
 * Several field names differ from the constructor parameters they feed: the DeviceDiagnostics
 * provider is held as textSanitizerProvider, RemoteConfig as featureFlagsProvider and
 * DeviceIdentifier as assetNameProvider. Any change to AssetUpdater's constructor must keep the
 * argument order in get() matching it.
 */
package inventory.sync;

import app.detection.SessionStore;
import agent.policy.CdmAuthManager;
import app.core.DeviceDiagnostics;
import app.core2.NetworkSnapshotFactory;
import app.config.RemoteConfig;
import app.device.DeviceIdentifier;
import app.detection.download.DeviceInfo;

import javax.inject.Provider;

public final class AssetUpdaterFactory implements Provider {
    public final Provider<SessionStore> settingsProvider;
    public final Provider<DeviceInfo> deviceInfoProvider;
    public final Provider<CdmAuthManager> apiProvider;
    public final Provider<DeviceDiagnostics> textSanitizerProvider;
    public final Provider<RemoteConfig> featureFlagsProvider;
    public final Provider<NetworkSnapshotFactory> networkSnapshotProvider;
    public final Provider<DeviceIdentifier> assetNameProvider;


    public AssetUpdaterFactory(Provider<SessionStore> settingsProvider,
    Provider<DeviceInfo> deviceInfoProvider,
    Provider<CdmAuthManager> apiProvider,
    Provider<DeviceDiagnostics> textSanitizerProvider,
    Provider<RemoteConfig> featureFlagsProvider,
    Provider<NetworkSnapshotFactory> networkSnapshotProvider,
    Provider<DeviceIdentifier> assetNameProvider) {
        super();
        this.settingsProvider = settingsProvider;
        this.deviceInfoProvider = deviceInfoProvider;
        this.apiProvider = apiProvider;
        this.textSanitizerProvider = textSanitizerProvider;
        this.featureFlagsProvider = featureFlagsProvider;
        this.networkSnapshotProvider = networkSnapshotProvider;
        this.assetNameProvider = assetNameProvider;
    }

    @Override
    public Object get() {
        SessionStore settings = this.settingsProvider.get();
        DeviceInfo deviceInfo = this.deviceInfoProvider.get();
        CdmAuthManager api = this.apiProvider.get();
        DeviceDiagnostics textSanitizer = this.textSanitizerProvider.get();
        RemoteConfig featureFlags = this.featureFlagsProvider.get();
        NetworkSnapshotFactory snap = this.networkSnapshotProvider.get();
        DeviceIdentifier namer = this.assetNameProvider.get();

        // The argument order matches the AssetUpdater constructor: session store, device info,
        // auth manager, diagnostics, remote config, snapshot factory, identifier. The result is
        // returned as Object because the class implements the raw Provider type.
        return new AssetUpdater(settings, deviceInfo, api, textSanitizer, featureFlags, snap, namer);
    }

}
