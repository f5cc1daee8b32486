/*
 * Gathers thirteen dependencies into a new ScanDependencies each time get() is called. Eleven are
 * resolved on the spot. The AlertFactory is wrapped in a memoizing Lazy, and the PackageScanner
 * provider is forwarded as is, so ScanDependencies controls when those two are obtained. Whether
 * calls share the underlying objects depends on the providers passed in.
 */
package app.injection.component;

import app.apkinfo.ApplicationRepository;
import app.apkinfo.FileReputationStore;
import app.config.RemoteConfig;
import app.core.DeviceDiagnostics;
import app.core2.AlertFactory;
import app.core2.ApkFactory;
import app.detection.SharedVarsCache;
import app.detection.download.AppInfoHolder;
import app.detection.download.ApkFileDatabase;
import app.detection.download.DeviceInfo;
import app.detection.download.PackageScanner;
import app.detection.download.PermissionHelper;
import app.di.dependencies.ScanDependencies;
import alert.management.AlertManager;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class MainPresenterProvider implements Provider {
    public final Provider<ApkFactory> configProvider;
    public final Provider<RemoteConfig> clockProvider;
    public final Provider<AlertFactory> settingsProvider;
    public final Provider<DeviceDiagnostics> storageProvider;
    public final Provider<FileReputationStore> networkProvider;
    public final Provider<ApplicationRepository> authProvider;
    public final Provider<DeviceInfo> schedulerProvider;
    public final Provider<PackageScanner> sessionProvider;
    public final Provider<AlertManager> eventProvider;
    public final Provider<AppInfoHolder> logProvider;
    public final Provider<ApkFileDatabase> policyProvider;
    public final Provider<SharedVarsCache> cryptoProvider;
    public final Provider<PermissionHelper> deviceProvider;

    /**
     * All thirteen parameters map to fields by position; only configDependenciesProvider is
     * renamed, becoming configProvider.
     */
    public MainPresenterProvider(Provider<ApkFactory> configDependenciesProvider, Provider<RemoteConfig> clockProvider, Provider<AlertFactory> settingsProvider, Provider<DeviceDiagnostics> storageProvider, Provider<FileReputationStore> networkProvider, Provider<ApplicationRepository> authProvider, Provider<DeviceInfo> schedulerProvider, Provider<PackageScanner> sessionProvider, Provider<AlertManager> eventProvider, Provider<AppInfoHolder> logProvider, Provider<ApkFileDatabase> policyProvider, Provider<SharedVarsCache> cryptoProvider, Provider<PermissionHelper> deviceProvider) {
        this.configProvider = configDependenciesProvider;
        this.clockProvider = clockProvider;
        this.settingsProvider = settingsProvider;
        this.storageProvider = storageProvider;
        this.networkProvider = networkProvider;
        this.authProvider = authProvider;
        this.schedulerProvider = schedulerProvider;
        this.sessionProvider = sessionProvider;
        this.eventProvider = eventProvider;
        this.logProvider = logProvider;
        this.policyProvider = policyProvider;
        this.cryptoProvider = cryptoProvider;
        this.deviceProvider = deviceProvider;
    }

    /**
     * The Lazy calls settingsProvider.get() at most once, on its own first get(), and returns that
     * same AlertFactory afterwards. Each get() on the forwarded sessionProvider goes straight to
     * that provider, with no caching here.
     */
    @Override // Provider
    public Object get() {
        // Arguments are evaluated left to right, so the get() calls run in this order.
        // settingsProvider goes through DoubleCheck.lazy and sessionProvider is passed unresolved, so
        // neither is fetched by this call.
        return Preconditions.checkNotNullFromProvides(new ScanDependencies(this.configProvider.get(), this.clockProvider.get(), DoubleCheck.lazy(this.settingsProvider), this.storageProvider.get(), this.networkProvider.get(), this.authProvider.get(), this.schedulerProvider.get(), this.sessionProvider, this.eventProvider.get(), this.logProvider.get(), this.policyProvider.get(), this.cryptoProvider.get(), this.deviceProvider.get()));
    }
}
