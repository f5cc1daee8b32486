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

/**
 * Supplies a ScanDependencies built from thirteen providers. Field names do not follow the types
 * they hold: clockProvider yields the RemoteConfig and configProvider the ApkFactory.
 */
public final class MainPresenterProvider implements l.a.a {
    public final l.a.a<ApkFactory> configProvider;
    public final l.a.a<RemoteConfig> clockProvider;
    public final l.a.a<AlertFactory> settingsProvider;
    public final l.a.a<DeviceDiagnostics> storageProvider;
    public final l.a.a<FileReputationStore> networkProvider;
    public final l.a.a<ApplicationRepository> authProvider;
    public final l.a.a<DeviceInfo> schedulerProvider;
    public final l.a.a<PackageScanner> sessionProvider;
    public final l.a.a<AlertManager> eventProvider;
    public final l.a.a<AppInfoHolder> logProvider;
    public final l.a.a<ApkFileDatabase> policyProvider;
    public final l.a.a<SharedVarsCache> cryptoProvider;
    public final l.a.a<PermissionHelper> deviceProvider;

    /**
     * The first parameter is stored in configProvider; every other parameter goes to the field of
     * the same name.
     */
    public MainPresenterProvider(l.a.a<ApkFactory> configDependenciesProvider, l.a.a<RemoteConfig> clockProvider, l.a.a<AlertFactory> settingsProvider, l.a.a<DeviceDiagnostics> storageProvider, l.a.a<FileReputationStore> networkProvider, l.a.a<ApplicationRepository> authProvider, l.a.a<DeviceInfo> schedulerProvider, l.a.a<PackageScanner> sessionProvider, l.a.a<AlertManager> eventProvider, l.a.a<AppInfoHolder> logProvider, l.a.a<ApkFileDatabase> policyProvider, l.a.a<SharedVarsCache> cryptoProvider, l.a.a<PermissionHelper> deviceProvider) {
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

    @Override // l.a.a
    public Object get() {
        // Arguments are evaluated left to right, so the get() calls run in this order.
        // settingsProvider goes through j.c.b.a and sessionProvider is passed unresolved, so
        // neither is fetched by this call.
        return i.d.c.i.a.k_2.z(new ScanDependencies(this.configProvider.get(), this.clockProvider.get(), j.c.b.a(this.settingsProvider), this.storageProvider.get(), this.networkProvider.get(), this.authProvider.get(), this.schedulerProvider.get(), this.sessionProvider, this.eventProvider.get(), this.logProvider.get(), this.policyProvider.get(), this.cryptoProvider.get(), this.deviceProvider.get()));
    }
}
