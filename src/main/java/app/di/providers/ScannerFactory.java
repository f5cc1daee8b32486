package app.di.providers;

import com.galrovio.galrovio.events_management.PendingEventsManager;
import com.galrovio.galrovio.util.SafetyNetGateway;

import app.core.DeviceDiagnostics;
import app.core.HttpClientFactory;
import alert.management.AlertManager;
import app.apkinfo.UploadJobStore;
import app.inventory.task.ApplicationListingTask;
import app.compliance.ComplianceManager;
import app.config.ConfigurationUpdater;
import app.config.RemoteConfig;
import app.core.AlertFactory;
import app.core2.ApkFactory;
import app.core2.UploadJobCreator;
import app.detection.DeviceAdminChecker;
import app.detection.SessionStore;
import app.detection.SharedVarsCache;
import app.firmware.update.SyncMlSessionClient;
import app.device.DeviceIdentifier;
import app.device.MdmCommandHandler;
import app.device.PasswordPolicyApplier;
import app.device.TelephonyStateMonitor;
import app.device.samsung.SamsungDeviceManager;
import app.di.dependencies.ProcessDependencies;
import app.network.probe.GeoLocationFetcher;
import app.detection.download.ApkFileDatabase;
import app.detection.download.DeviceInfo;
import app.detection.download.MalwareDumpStore;
import app.detection.download.MalwareScanner;
import app.detection.download.NetworkProbeStore;
import app.detection.download.PackageScanner;
import app.detection.download.SafetyNetHandler;
import app.detection.download.SystemIntegrityChecker;
import app.security.detection.VulnerabilitiesDetectionManager;
import common.util.AppContext;

/**
 * Builds a new MdmCommandHandler on each get(). Most dependencies are resolved here first. Four
 * are passed on as providers and one through j.c.b.a, so MdmCommandHandler controls when those are
 * obtained.
 */
public final class ScannerFactory implements l.a.a {
    public final l.a.a<ApkFactory> apkFactoryProvider;
    public final l.a.a<SyncMlSessionClient> syncMlClientProvider;
    public final l.a.a<UploadJobStore> uploadJobStoreProvider;
    public final l.a.a<NetworkProbeStore> networkProbeStoreProvider;
    public final l.a.a<AlertManager> alertManagerProvider;
    public final l.a.a<VulnerabilitiesDetectionManager> vulnerabilitiesProvider;
    public final l.a.a<SessionStore> sessionStoreProvider;
    public final l.a.a<DeviceDiagnostics> deviceDiagnosticsProvider;
    public final l.a.a<ProcessDependencies> processDependenciesProvider;
    public final l.a.a<ApkFileDatabase> apkFileDatabaseProvider;
    public final l.a.a<SharedVarsCache> sharedVarsCacheProvider;
    public final l.a.a<TelephonyStateMonitor> telephonyMonitorProvider;
    public final l.a.a<DeviceAdminChecker> deviceAdminCheckerProvider;
    public final l.a.a<PendingEventsManager> eventsManagerProvider;
    public final l.a.a<MalwareScanner> malwareScannerProvider;
    /**
     * itemProvider yields an ApplicationListingTask. It is never resolved in this class, only
     * passed on.
     */
    public final l.a.a<ApplicationListingTask> itemProvider;
    public final l.a.a<PackageScanner> packageScannerProvider;
    public final l.a.a<GeoLocationFetcher> geoLocationFetcherProvider;
    public final l.a.a<SystemIntegrityChecker> systemIntegrityCheckerProvider;
    public final l.a.a<DeviceInfo> deviceInfoProvider;

    public final l.a.a<UploadJobCreator> uploadJobCreatorProvider;
    public final l.a.a<ComplianceManager> complianceManagerProvider;
    public final l.a.a<PasswordPolicyApplier> passwordPolicyApplierProvider;
    public final l.a.a<DeviceIdentifier> deviceIdentifierProvider;
    public final l.a.a<HttpClientFactory> httpClientFactoryProvider;
    public final l.a.a<MalwareDumpStore> malwareDumpStoreProvider;
    public final l.a.a<AlertFactory> alertFactoryProvider;
    public final l.a.a<RemoteConfig> remoteConfigProvider;
    public final l.a.a<SamsungDeviceManager> samsungDeviceManagerProvider;
    public final l.a.a<SafetyNetGateway> safetyNetGatewayProvider;
    public final l.a.a<SafetyNetHandler> safetyNetHandlerProvider;
    public final l.a.a<ConfigurationUpdater> configurationUpdaterProvider;

    /**
     * The parameter order here differs from the field declaration order. Callers pass arguments by
     * this list, and almost every parameter uses the same l.a.a wrapper, so any reorder must be
     * matched at every call site.
     */
    public ScannerFactory(l.a.a<ApplicationListingTask> itemProvider, l.a.a<PackageScanner> packageScannerProvider,
                          l.a.a<GeoLocationFetcher> geoLocationFetcherProvider, l.a.a<SystemIntegrityChecker> systemIntegrityCheckerProvider,
                          l.a.a<DeviceInfo> deviceInfoProvider, l.a.a<UploadJobCreator> uploadJobCreatorProvider,
                          l.a.a<ApkFactory> apkFactoryProvider, l.a.a<SyncMlSessionClient> syncMlClientProvider,
                          l.a.a<UploadJobStore> uploadJobStoreProvider, l.a.a<NetworkProbeStore> networkProbeStoreProvider,
                          l.a.a<AlertManager> alertManagerProvider, l.a.a<ComplianceManager> complianceManagerProvider,
                          l.a.a<PasswordPolicyApplier> passwordPolicyApplierProvider, l.a.a<DeviceIdentifier> deviceIdentifierProvider,
                          l.a.a<HttpClientFactory> httpClientFactoryProvider, l.a.a<MalwareDumpStore> malwareDumpStoreProvider,
                          l.a.a<AlertFactory> alertFactoryProvider, l.a.a<RemoteConfig> remoteConfigProvider,
                          l.a.a<SamsungDeviceManager> samsungDeviceManagerProvider, l.a.a<SafetyNetGateway> safetyNetGatewayProvider,
                          l.a.a<SafetyNetHandler> safetyNetHandlerProvider, l.a.a<VulnerabilitiesDetectionManager> vulnerabilitiesProvider,
                          l.a.a<SessionStore> sessionStoreProvider, l.a.a<DeviceDiagnostics> deviceDiagnosticsProvider,
                          l.a.a<ProcessDependencies> processDependenciesProvider, l.a.a<ApkFileDatabase> apkFileDatabaseProvider,
                          l.a.a<SharedVarsCache> sharedVarsCacheProvider, l.a.a<TelephonyStateMonitor> telephonyMonitorProvider,
                          l.a.a<DeviceAdminChecker> deviceAdminCheckerProvider, l.a.a<PendingEventsManager> eventsManagerProvider,
                          l.a.a<MalwareScanner> malwareScannerProvider,
                          l.a.a<ConfigurationUpdater> configurationUpdaterProvider) {
        this.itemProvider = itemProvider;
        this.packageScannerProvider = packageScannerProvider;
        this.geoLocationFetcherProvider = geoLocationFetcherProvider;
        this.systemIntegrityCheckerProvider = systemIntegrityCheckerProvider;
        this.deviceInfoProvider = deviceInfoProvider;
        this.uploadJobCreatorProvider = uploadJobCreatorProvider;
        this.apkFactoryProvider = apkFactoryProvider;
        this.syncMlClientProvider = syncMlClientProvider;
        this.uploadJobStoreProvider = uploadJobStoreProvider;
        this.networkProbeStoreProvider = networkProbeStoreProvider;
        this.alertManagerProvider = alertManagerProvider;
        this.complianceManagerProvider = complianceManagerProvider;
        this.passwordPolicyApplierProvider = passwordPolicyApplierProvider;
        this.deviceIdentifierProvider = deviceIdentifierProvider;
        this.httpClientFactoryProvider = httpClientFactoryProvider;
        this.malwareDumpStoreProvider = malwareDumpStoreProvider;
        this.alertFactoryProvider = alertFactoryProvider;
        this.remoteConfigProvider = remoteConfigProvider;
        this.samsungDeviceManagerProvider = samsungDeviceManagerProvider;
        this.safetyNetGatewayProvider = safetyNetGatewayProvider;
        this.safetyNetHandlerProvider = safetyNetHandlerProvider;
        this.vulnerabilitiesProvider = vulnerabilitiesProvider;
        this.sessionStoreProvider = sessionStoreProvider;
        this.deviceDiagnosticsProvider = deviceDiagnosticsProvider;
        this.processDependenciesProvider = processDependenciesProvider;
        this.apkFileDatabaseProvider = apkFileDatabaseProvider;
        this.sharedVarsCacheProvider = sharedVarsCacheProvider;
        this.telephonyMonitorProvider = telephonyMonitorProvider;
        this.deviceAdminCheckerProvider = deviceAdminCheckerProvider;
        this.eventsManagerProvider = eventsManagerProvider;
        this.malwareScannerProvider = malwareScannerProvider;
        this.configurationUpdaterProvider = configurationUpdaterProvider;
    }

    @Override
    public Object get() {
        // Providers are resolved one by one from packageScannerProvider to
        // configurationUpdaterProvider. If any of them throws, construction stops before an
        // MdmCommandHandler exists, and the ones already fetched are discarded.
        PackageScanner packageScanner = packageScannerProvider.get();
        GeoLocationFetcher geoLocationFetcher = geoLocationFetcherProvider.get();
        SystemIntegrityChecker systemIntegrityChecker = systemIntegrityCheckerProvider.get();
        UploadJobCreator uploadJobCreator = uploadJobCreatorProvider.get();
        ApkFactory apkFactory = apkFactoryProvider.get();
        SyncMlSessionClient syncMlSessionClient = syncMlClientProvider.get();
        UploadJobStore uploadJobStore = uploadJobStoreProvider.get();
        NetworkProbeStore networkProbeStore = networkProbeStoreProvider.get();
        AlertManager alertManager = alertManagerProvider.get();
        ComplianceManager complianceManager = complianceManagerProvider.get();
        PasswordPolicyApplier passwordPolicyApplier = passwordPolicyApplierProvider.get();
        DeviceIdentifier deviceIdentifier = deviceIdentifierProvider.get();
        HttpClientFactory httpClientFactory = httpClientFactoryProvider.get();
        MalwareDumpStore malwareDumpStore = malwareDumpStoreProvider.get();
        AlertFactory alertFactory = alertFactoryProvider.get();
        RemoteConfig remoteConfig = remoteConfigProvider.get();
        // samsungDeviceManagerProvider is the only dependency passed through j.c.b.a. Its value is
        // not taken with get() here.
        j.a samsungDeviceManager = j.c.b.a(samsungDeviceManagerProvider);
        VulnerabilitiesDetectionManager vulnerabilitiesDetectionManager = vulnerabilitiesProvider.get();
        SessionStore sessionStore = sessionStoreProvider.get();
        DeviceDiagnostics deviceDiagnostics = deviceDiagnosticsProvider.get();
        ProcessDependencies processDependencies = processDependenciesProvider.get();
        ApkFileDatabase apkFileDatabase = apkFileDatabaseProvider.get();
        SharedVarsCache sharedVarsCache = sharedVarsCacheProvider.get();
        TelephonyStateMonitor telephonyStateMonitor = telephonyMonitorProvider.get();
        DeviceAdminChecker deviceAdminChecker = deviceAdminCheckerProvider.get();
        PendingEventsManager pendingEventsManager = eventsManagerProvider.get();
        MalwareScanner malwareScanner = malwareScannerProvider.get();
        ConfigurationUpdater configurationUpdater = configurationUpdaterProvider.get();
        // itemProvider, deviceInfoProvider, safetyNetGatewayProvider and safetyNetHandlerProvider
        // go in unresolved. Arguments follow the MdmCommandHandler constructor order, which
        // differs from both the field order and this factory's parameter order, so a change there
        // must be mirrored here argument by argument.
        MdmCommandHandler instance = new MdmCommandHandler(itemProvider,
                packageScanner, geoLocationFetcher, systemIntegrityChecker,
                deviceInfoProvider, uploadJobCreator, apkFactory, syncMlSessionClient, uploadJobStore,
                networkProbeStore, alertManager, complianceManager, passwordPolicyApplier, deviceIdentifier,
                httpClientFactory, malwareDumpStore, alertFactory, remoteConfig, samsungDeviceManager,
                safetyNetGatewayProvider, safetyNetHandlerProvider, vulnerabilitiesDetectionManager, sessionStore,
                deviceDiagnostics, processDependencies, apkFileDatabase, sharedVarsCache,
                telephonyStateMonitor, deviceAdminChecker, pendingEventsManager, malwareScanner,
                configurationUpdater);
        AppContext.checkNotNull(instance);
        return instance;
    }
}
