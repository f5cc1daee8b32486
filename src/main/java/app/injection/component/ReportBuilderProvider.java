/*
 * Assembles an ApkDownloadDetector from sixteen injected dependencies on each get() call. Four are
 * fetched into locals first, and the AppInfoFactory is then resolved as the first constructor
 * argument. The remaining ten follow in argument order. The AppRemovalManager provider is passed
 * unresolved, so the detector decides when to fetch it. The detector also receives an ApkFactory,
 * which ModelProvider builds around a Lazy detector.
 */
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
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ReportBuilderProvider implements Provider {
    /**
     * Field names do not describe what they supply; go by each Provider's type argument when
     * tracing a dependency.
     */
    public final Provider<AlertManager> gatewayProvider;
    public final Provider<AppRemovalManager> userProvider;
    public final Provider<PackageScanner> contextProvider;
    public final Provider<ApkFactory> configProvider;
    public final Provider<AppPackageInfoFactory> fileProvider;
    public final Provider<AppInfoFactory> jsonProvider;
    public final Provider<ScanController> dataProvider;
    public final Provider<AlertFactory> settingsProvider;
    public final Provider<PasswordPolicyApplier> cacheProvider;
    public final Provider<RemoteConfig> clockProvider;
    public final Provider<ApkFileDatabase> policyProvider;
    public final Provider<ApkInfoDao> uploadProvider;
    public final Provider<TempFilesHelper> loggerProvider;
    public final Provider<NetworkTypeDetector> eventProvider;
    public final Provider<SuspendedIncidentsChecker> alertProvider;
    public final Provider<SessionStore> mailProvider;

    /**
     * Fields are filled by position, and most parameter names differ from the field names. For
     * example, systemRemovalDetectionGatewayProvider becomes gatewayProvider and
     * sharedPreferencesProvider becomes mailProvider. Keep the argument order in step with the
     * field list when rewiring.
     */
    public ReportBuilderProvider(Provider<AlertManager> systemRemovalDetectionGatewayProvider, Provider<AppRemovalManager> detectionsEngineProvider, Provider<PackageScanner> sessionRepositoryProvider, Provider<ApkFactory> serverRepositoryProvider, Provider<AppPackageInfoFactory> fileRepositoryProvider, Provider<AppInfoFactory> jsonRepositoryProvider, Provider<ScanController> appsInfoCacheKeepProvider, Provider<AlertFactory> appsInfoCacheResetProvider, Provider<PasswordPolicyApplier> appsInfoCacheProvider, Provider<RemoteConfig> clockProvider, Provider<ApkFileDatabase> policyProvider, Provider<ApkInfoDao> uploadCacheProvider, Provider<TempFilesHelper> unauthorizedAccessLoggerProvider, Provider<NetworkTypeDetector> unauthorizedIncidentManagerProvider, Provider<SuspendedIncidentsChecker> unauthorizedPeriodicTaskScheduleProvider, Provider<SessionStore> sharedPreferencesProvider) {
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

    @Override // Provider
    public Object get() {
        // Providers are queried in field order, before the constructor's first argument
        AlertManager alertManager = this.gatewayProvider.get();
        PackageScanner packageScanner = this.contextProvider.get();
        ApkFactory apkFactory = this.configProvider.get();
        AppPackageInfoFactory appPackageInfoFactory = this.fileProvider.get();
        // The argument order differs from the fetch order. jsonProvider's value comes first even
        // though it is resolved after the four locals, and the unresolved userProvider sits third.
        // If any get() throws, the providers after it are not queried and no detector is created.
        return Preconditions.checkNotNullFromProvides(new ApkDownloadDetector(this.jsonProvider.get(), alertManager, this.userProvider, packageScanner, apkFactory, appPackageInfoFactory, this.dataProvider.get(), this.settingsProvider.get(), this.cacheProvider.get(), this.clockProvider.get(), this.policyProvider.get(), this.uploadProvider.get(), this.loggerProvider.get(), this.eventProvider.get(), this.alertProvider.get(), this.mailProvider.get()));
    }
}
