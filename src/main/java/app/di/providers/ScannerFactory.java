/*
 * Acts as a javax.inject Provider whose get() assembles an MdmCommandHandler from 32 dependencies.
 * The constructor only stores providers, and all resolution happens in get(). get() fetches 27 of
 * them in the same order as the handler's argument list, wraps one in DoubleCheck.lazy and
 * forwards four unresolved. The handler's argument order mirrors this factory's constructor
 * parameter order, so edits to one list must be made to the other. With the raw Provider type,
 * callers receive Object and cast it.
 */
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
import app.core2.AlertFactory;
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
import app.network.probe.EventSender;
import app.detection.download.ApkFileDatabase;
import app.detection.download.DeviceInfo;
import app.detection.download.MalwareDumpStore;
import app.detection.download.MalwareScanner;
import app.detection.download.NetworkProbeStore;
import app.detection.download.PackageScanner;
import app.detection.download.SafetyNetHandler;
import app.detection.download.SystemIntegrityChecker;
import app.security.detection.VulnerabilitiesDetectionManager;
import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Builds a new MdmCommandHandler on each get(). Most dependencies are resolved here first. Four
 * are passed on as providers and one through DoubleCheck.lazy, so MdmCommandHandler controls when those are
 * obtained.
 */
public final class ScannerFactory implements Provider {
    /**
     * Every field is final and assigned only in the constructor. One factory can therefore be
     * called repeatedly and always reads the same providers.
     */
    public final Provider<ApkFactory> apkFactoryProvider;
    public final Provider<SyncMlSessionClient> syncMlClientProvider;
    public final Provider<UploadJobStore> uploadJobStoreProvider;
    public final Provider<NetworkProbeStore> networkProbeStoreProvider;
    public final Provider<AlertManager> alertManagerProvider;
    public final Provider<VulnerabilitiesDetectionManager> vulnerabilitiesProvider;
    public final Provider<SessionStore> sessionStoreProvider;
    public final Provider<DeviceDiagnostics> deviceDiagnosticsProvider;
    /**
     * ProcessDependencies carries its own RemoteConfig and SharedVarsCache. The handler also
     * receives those types through remoteConfigProvider and sharedVarsCacheProvider, and the two
     * paths yield the same objects only if the bindings make them so.
     */
    public final Provider<ProcessDependencies> processDependenciesProvider;
    public final Provider<ApkFileDatabase> apkFileDatabaseProvider;
    public final Provider<SharedVarsCache> sharedVarsCacheProvider;
    /**
     * Resolved eagerly in get(), so a TelephonyStateMonitor is obtained before the handler is
     * built. If the binding creates new monitors, each handler gets its own.
     */
    public final Provider<TelephonyStateMonitor> telephonyMonitorProvider;
    public final Provider<DeviceAdminChecker> deviceAdminCheckerProvider;
    public final Provider<PendingEventsManager> eventsManagerProvider;
    public final Provider<MalwareScanner> malwareScannerProvider;
    /**
     * Never resolved here. MdmCommandHandler receives this Provider as its first argument and
     * decides when to ask for an ApplicationListingTask.
     */
    public final Provider<ApplicationListingTask> itemProvider;
    public final Provider<PackageScanner> packageScannerProvider;
    /**
     * Supplies an EventSender. get() resolves it and passes it as the handler's third argument.
     */
    public final Provider<EventSender> geoLocationFetcherProvider;
    public final Provider<SystemIntegrityChecker> systemIntegrityCheckerProvider;
    /**
     * Passed unresolved as the fifth argument, so the handler, not this factory, decides when a
     * DeviceInfo is fetched.
     */
    public final Provider<DeviceInfo> deviceInfoProvider;

    public final Provider<UploadJobCreator> uploadJobCreatorProvider;
    public final Provider<ComplianceManager> complianceManagerProvider;
    public final Provider<PasswordPolicyApplier> passwordPolicyApplierProvider;
    public final Provider<DeviceIdentifier> deviceIdentifierProvider;
    public final Provider<HttpClientFactory> httpClientFactoryProvider;
    public final Provider<MalwareDumpStore> malwareDumpStoreProvider;
    public final Provider<AlertFactory> alertFactoryProvider;
    public final Provider<RemoteConfig> remoteConfigProvider;
    /**
     * Not resolved in this class. get() wraps it in DoubleCheck.lazy and passes that wrapper as
     * the nineteenth argument.
     */
    public final Provider<SamsungDeviceManager> samsungDeviceManagerProvider;
    /**
     * This and safetyNetHandlerProvider go to the handler unresolved, as its twentieth and
     * twenty-first arguments, right after the samsungDeviceManager wrapper.
     */
    public final Provider<SafetyNetGateway> safetyNetGatewayProvider;
    public final Provider<SafetyNetHandler> safetyNetHandlerProvider;
    /**
     * Last constructor parameter and last handler argument. When adding a dependency, check that
     * both lists still line up at this end.
     */
    public final Provider<ConfigurationUpdater> configurationUpdaterProvider;

    /**
     * The parameter order here differs from the field declaration order. Callers pass arguments by
     * this list, and almost every parameter uses the same Provider wrapper, so any reorder must be
     * matched at every call site.
     */
    public ScannerFactory(Provider<ApplicationListingTask> itemProvider, Provider<PackageScanner> packageScannerProvider,
                          Provider<EventSender> geoLocationFetcherProvider, Provider<SystemIntegrityChecker> systemIntegrityCheckerProvider,
                          Provider<DeviceInfo> deviceInfoProvider, Provider<UploadJobCreator> uploadJobCreatorProvider,
                          Provider<ApkFactory> apkFactoryProvider, Provider<SyncMlSessionClient> syncMlClientProvider,
                          Provider<UploadJobStore> uploadJobStoreProvider, Provider<NetworkProbeStore> networkProbeStoreProvider,
                          Provider<AlertManager> alertManagerProvider, Provider<ComplianceManager> complianceManagerProvider,
                          Provider<PasswordPolicyApplier> passwordPolicyApplierProvider, Provider<DeviceIdentifier> deviceIdentifierProvider,
                          Provider<HttpClientFactory> httpClientFactoryProvider, Provider<MalwareDumpStore> malwareDumpStoreProvider,
                          Provider<AlertFactory> alertFactoryProvider, Provider<RemoteConfig> remoteConfigProvider,
                          Provider<SamsungDeviceManager> samsungDeviceManagerProvider, Provider<SafetyNetGateway> safetyNetGatewayProvider,
                          Provider<SafetyNetHandler> safetyNetHandlerProvider, Provider<VulnerabilitiesDetectionManager> vulnerabilitiesProvider,
                          Provider<SessionStore> sessionStoreProvider, Provider<DeviceDiagnostics> deviceDiagnosticsProvider,
                          Provider<ProcessDependencies> processDependenciesProvider, Provider<ApkFileDatabase> apkFileDatabaseProvider,
                          Provider<SharedVarsCache> sharedVarsCacheProvider, Provider<TelephonyStateMonitor> telephonyMonitorProvider,
                          Provider<DeviceAdminChecker> deviceAdminCheckerProvider, Provider<PendingEventsManager> eventsManagerProvider,
                          Provider<MalwareScanner> malwareScannerProvider,
                          Provider<ConfigurationUpdater> configurationUpdaterProvider) {
        // Only stores references, with no provider called and no argument null-checked. A null
        // provider fails with NullPointerException when get() resolves it, or reaches the handler
        // as null if it is one of the forwarded providers.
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
        // Every get() resolves each eager dependency again, so handlers share instances only where
        // a binding is scoped. The calls run in the handler's argument order, which also fixes the
        // order in which unscoped dependencies are constructed.
        PackageScanner packageScanner = packageScannerProvider.get();
        EventSender geoLocationFetcher = geoLocationFetcherProvider.get();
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
        // samsungDeviceManagerProvider is the only dependency passed through DoubleCheck.lazy. Its value is
        // not taken with get() here.
        Lazy samsungDeviceManager = DoubleCheck.lazy(samsungDeviceManagerProvider);
        // The DoubleCheck wrapper is created inside get(), so each handler holds its own Lazy.
        // Within one handler, samsungDeviceManagerProvider is asked at most once and later calls
        // return the cached value. Two handlers from two get() calls do not share that cache.
        VulnerabilitiesDetectionManager vulnerabilitiesDetectionManager = vulnerabilitiesProvider.get();
        SessionStore sessionStore = sessionStoreProvider.get();
        DeviceDiagnostics deviceDiagnostics = deviceDiagnosticsProvider.get();
        // Resolved as one object, so the handler receives the whole ProcessDependencies holder
        // rather than its four members separately.
        ProcessDependencies processDependencies = processDependenciesProvider.get();
        ApkFileDatabase apkFileDatabase = apkFileDatabaseProvider.get();
        SharedVarsCache sharedVarsCache = sharedVarsCacheProvider.get();
        TelephonyStateMonitor telephonyStateMonitor = telephonyMonitorProvider.get();
        DeviceAdminChecker deviceAdminChecker = deviceAdminCheckerProvider.get();
        PendingEventsManager pendingEventsManager = eventsManagerProvider.get();
        MalwareScanner malwareScanner = malwareScannerProvider.get();
        ConfigurationUpdater configurationUpdater = configurationUpdaterProvider.get();
        // The 32 arguments line up one to one with this factory's constructor parameters.
        // Positions 1, 5, 20 and 21 hold the raw providers itemProvider, deviceInfoProvider,
        // safetyNetGatewayProvider and safetyNetHandlerProvider. Position 19 holds the
        // samsungDeviceManager Lazy, and every other position holds a resolved object.
        MdmCommandHandler instance = new MdmCommandHandler(itemProvider,
                packageScanner, geoLocationFetcher, systemIntegrityChecker,
                deviceInfoProvider, uploadJobCreator, apkFactory, syncMlSessionClient, uploadJobStore,
                networkProbeStore, alertManager, complianceManager, passwordPolicyApplier, deviceIdentifier,
                httpClientFactory, malwareDumpStore, alertFactory, remoteConfig, samsungDeviceManager,
                safetyNetGatewayProvider, safetyNetHandlerProvider, vulnerabilitiesDetectionManager, sessionStore,
                deviceDiagnostics, processDependencies, apkFileDatabase, sharedVarsCache,
                telephonyStateMonitor, deviceAdminChecker, pendingEventsManager, malwareScanner,
                configurationUpdater);
        Preconditions.checkNotNull(instance);
        return instance;
    }
}
