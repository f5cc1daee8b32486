package app.injection.component;

import app.apkinfo.ApkInfoDao;
import app.apkinfo2.AppRemovalManager;
import app.core2.AlertFactory;
import app.core2.ApkFactory;
import app.core2.AppInfoFactory;
import app.core2.AppPackageInfoFactory;
import app.config.RemoteConfig;
import app.device.PasswordPolicyApplier;
import app.detection.SessionStore;
import app.detection.download.ApkDownloadDetector;
import app.detection.download.ApkFileDatabase;
import app.detection.download.NetworkTypeDetector;
import app.detection.download.PackageScanner;
import app.detection.download.SuspendedIncidentsChecker;
import app.detection.download.TempFilesHelper;
import alert.management.AlertManager;
import app.stapler.scan.ScanController;

/**
 * Supplies an ApkDownloadDetector from sixteen providers. Field names do not follow the types:
 * contextProvider yields the PackageScanner, cacheProvider the PasswordPolicyApplier and
 * mailProvider the SessionStore.
 */
public final class ReportBuilderProvider implements l.a.a {
    public final l.a.a<AlertManager> gatewayProvider;
    public final l.a.a<AppRemovalManager> userProvider;
    public final l.a.a<PackageScanner> contextProvider;
    public final l.a.a<ApkFactory> configProvider;
    public final l.a.a<AppPackageInfoFactory> fileProvider;
    public final l.a.a<AppInfoFactory> jsonProvider;
    public final l.a.a<ScanController> dataProvider;
    public final l.a.a<AlertFactory> settingsProvider;
    public final l.a.a<PasswordPolicyApplier> cacheProvider;
    public final l.a.a<RemoteConfig> clockProvider;
    public final l.a.a<ApkFileDatabase> policyProvider;
    public final l.a.a<ApkInfoDao> uploadProvider;
    public final l.a.a<TempFilesHelper> loggerProvider;
    public final l.a.a<NetworkTypeDetector> eventProvider;
    public final l.a.a<SuspendedIncidentsChecker> alertProvider;
    public final l.a.a<SessionStore> mailProvider;

    /**
     * Parameters are stored by position, not by similar name; for example,
     * sessionRepositoryProvider goes to contextProvider.
     */
    public ReportBuilderProvider(l.a.a<AlertManager> systemRemovalDetectionGatewayProvider, l.a.a<AppRemovalManager> detectionsEngineProvider, l.a.a<PackageScanner> sessionRepositoryProvider, l.a.a<ApkFactory> serverRepositoryProvider, l.a.a<AppPackageInfoFactory> fileRepositoryProvider, l.a.a<AppInfoFactory> jsonRepositoryProvider, l.a.a<ScanController> appsInfoCacheKeepProvider, l.a.a<AlertFactory> appsInfoCacheResetProvider, l.a.a<PasswordPolicyApplier> appsInfoCacheProvider, l.a.a<RemoteConfig> clockProvider, l.a.a<ApkFileDatabase> policyProvider, l.a.a<ApkInfoDao> uploadCacheProvider, l.a.a<TempFilesHelper> unauthorizedAccessLoggerProvider, l.a.a<NetworkTypeDetector> unauthorizedIncidentManagerProvider, l.a.a<SuspendedIncidentsChecker> unauthorizedPeriodicTaskScheduleProvider, l.a.a<SessionStore> sharedPreferencesProvider) {
        this.gatewayProvider = systemRemovalDetectionGatewayProvider;
        this.userProvider = detectionsEngineProvider;
        this.contextProvider = sessionRepositoryProvider;
        this.configProvider = serverRepositoryProvider;
        this.fileProvider = fileRepositoryProvider;
        this.jsonProvider = jsonRepositoryProvider;
        this.dataProvider = appsInfoCacheKeepProvider;
        this.settingsProvider = appsInfoCacheResetProvider;
        this.cacheProvider = appsInfoCacheProvider;
        this.clockProvider = clockProvider;
        this.policyProvider = policyProvider;
        this.uploadProvider = uploadCacheProvider;
        this.loggerProvider = unauthorizedAccessLoggerProvider;
        this.eventProvider = unauthorizedIncidentManagerProvider;
        this.alertProvider = unauthorizedPeriodicTaskScheduleProvider;
        this.mailProvider = sharedPreferencesProvider;
    }

    @Override // l.a.a
    public Object get() {
        // Providers are queried in field order, before the constructor's first argument
        AlertManager alertManager = this.gatewayProvider.get();
        PackageScanner packageScanner = this.contextProvider.get();
        ApkFactory apkFactory = this.configProvider.get();
        AppPackageInfoFactory appPackageInfoFactory = this.fileProvider.get();
        // The AppInfoFactory is the detector's first argument, yet jsonProvider is fetched fifth,
        // after the four hoisted locals. userProvider is passed as the provider itself, so no
        // AppRemovalManager is fetched here. Moving a get() into or out of the locals changes the
        // order of the get() calls.
        return i.d.c.i.a.k_2.z(new ApkDownloadDetector(this.jsonProvider.get(), alertManager, this.userProvider, packageScanner, apkFactory, appPackageInfoFactory, this.dataProvider.get(), this.settingsProvider.get(), this.cacheProvider.get(), this.clockProvider.get(), this.policyProvider.get(), this.uploadProvider.get(), this.loggerProvider.get(), this.eventProvider.get(), this.alertProvider.get(), this.mailProvider.get()));
    }
}
