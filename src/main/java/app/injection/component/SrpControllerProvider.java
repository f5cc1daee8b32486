/*
 * Builds an SrpController from nine providers: shared-vars cache, package scanner, VPN permission,
 * alert manager, HTTP client factory, remote configuration, session store, device diagnostics and
 * application repository. Every one is resolved eagerly on each get(), none through a Lazy.
 * NetworkTypeDetectorProvider, ProtectionManagerProvider and VpnHelperProvider each resolve an
 * SrpController eagerly, so when they are wired to this provider, this whole set of dependencies
 * is resolved on their behalf. VpnPermission as VpnPermissionProvider builds it needs only the
 * cache, device info and configuration, so that branch does not lead back here.
 */
package app.injection.component;

import app.core.DeviceDiagnostics;
import app.core.HttpClientFactory;
import app.apkinfo.ApplicationRepository;
import app.config.RemoteConfig;
import app.detection.SessionStore;
import app.detection.SharedVarsCache;
import app.detection.download.PackageScanner;
import alert.management.AlertManager;
import app.protection.VpnPermission;
import app.srp.SrpController;
import javax.inject.Provider;
import dagger.internal.Preconditions;

public final class SrpControllerProvider implements Provider {

    public final Provider<SessionStore> sessionStoreProvider;

    public final Provider<SharedVarsCache> sharedVarsCacheProvider;

    public final Provider<VpnPermission> vpnPermissionProvider;

    public final Provider<AlertManager> alertManagerProvider;

    public final Provider<DeviceDiagnostics> deviceDiagnosticsProvider;

    public final Provider<ApplicationRepository> applicationRepositoryProvider;

    public final Provider<HttpClientFactory> httpClientFactoryProvider;

    public final Provider<PackageScanner> packageScannerProvider;

    public final Provider<RemoteConfig> remoteConfigProvider;

    /**
     * Providers arrive in the constructor-call order, while the fields are declared in a different
     * order. Match them by name, not by position.
     */
    public SrpControllerProvider(Provider<SharedVarsCache> sharedVarsCacheProvider, Provider<PackageScanner> packageScannerProvider, Provider<VpnPermission> vpnPermissionProvider, Provider<AlertManager> alertManagerProvider, Provider<HttpClientFactory> httpClientFactoryProvider, Provider<RemoteConfig> remoteConfigProvider, Provider<SessionStore> sessionStoreProvider, Provider<DeviceDiagnostics> deviceDiagnosticsProvider, Provider<ApplicationRepository> applicationRepositoryProvider) {
        this.sharedVarsCacheProvider = sharedVarsCacheProvider;
        this.packageScannerProvider = packageScannerProvider;
        this.vpnPermissionProvider = vpnPermissionProvider;
        this.alertManagerProvider = alertManagerProvider;
        this.httpClientFactoryProvider = httpClientFactoryProvider;
        this.remoteConfigProvider = remoteConfigProvider;
        this.sessionStoreProvider = sessionStoreProvider;
        this.deviceDiagnosticsProvider = deviceDiagnosticsProvider;
        this.applicationRepositoryProvider = applicationRepositoryProvider;
    }

    @Override
    public Object get() {
        // Resolution runs left to right from the cache to the application repository. If any of
        // the nine providers throws, no controller is created and later providers are not called.
        SrpController srpController = new SrpController(this.sharedVarsCacheProvider.get(), this.packageScannerProvider.get(), this.vpnPermissionProvider.get(), this.alertManagerProvider.get(), this.httpClientFactoryProvider.get(), this.remoteConfigProvider.get(), this.sessionStoreProvider.get(), this.deviceDiagnosticsProvider.get(), this.applicationRepositoryProvider.get());
        Preconditions.checkNotNullFromProvides(srpController);
        return srpController;
    }
}
