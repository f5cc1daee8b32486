package app.injection.component;

import android.app.admin.DevicePolicyManager;
import android.content.Context;
import android.os.FileObserver;
import android.os.Handler;
import android.telephony.TelephonyManager;

import androidx.fragment.app.Fragment;
import androidx.work.WorkManager;

import agent.policy.AgentPolicyFactory;
import agent.policy.BootstrapChecker;
import agent.policy.BootstrapCheckerProvider;
import agent.policy.CdmAuthManager;
import agent.policy.CommandHandler;
import agent.policy.CommandHandlerProvider;
import agent.policy.EnrollmentFactory;
import agent.policy.HotspotFetcher;
import agent.policy.HotspotFetcherFactory;
import agent.policy.PolicyConfigBuilder;
import agent.policy.PolicyConfigBuilderFactory;
import agent.policy.PolicyManager;
import agent.policy.PolicyRefreshScheduler;
import agent.policy.PolicyRefreshSchedulerProvider;
import agent.policy.RequestEnqueuer;
import agent.policy.RequestEnqueuerFactory;
import agent.policy.ServiceContext;
import agent.policy.ServiceContextFactory;
import agent.policy.SpocRegistrar;
import agent.policy.SpocRegistrarFactory;
import alert.management.AlertManager;
import alert.management.AlertStore;
import app.apkinfo.ApkInfoDao;
import app.apkinfo.ApplicationRepository;
import app.apkinfo.CellTowerCache;
import app.apkinfo.FileReputationStore;
import app.apkinfo.NetworkCacheDao;
import app.apkinfo.NetworkCacheManager;
import app.apkinfo.NetworkConnectionDao;
import app.apkinfo.PendingUploadManager;
import app.apkinfo.UploadJobStore;
import app.apkinfo2.AppInfoCollector;
import app.apkinfo2.AppRemovalManager;
import app.compliance.ComplianceContext;
import app.compliance.ComplianceManager;
import app.config.ConfigFetcher;
import app.config.ConfigurationUpdater;
import app.config.RemoteConfig;
import app.core.AnalyticsTracker;
import app.core.DeviceDiagnostics;
import app.core.HttpClientFactory;
import app.core2.AlertFactory;
import app.core2.ApkFactory;
import app.core2.AppInfoFactory;
import app.core2.AppPackageInfoFactory;
import app.core2.ConfigHolder;
import app.core2.EmptyModule;
import app.core2.KillActionFactory;
import app.core2.NetworkSnapshotFactory;
import app.core2.NetworkTypeResolver;
import app.core2.PendingUploadConverter;
import app.core2.RequestFactory;
import app.core2.UploadJobCreator;
import app.core2.ViewModelFactory;
import app.detection.DetectionScheduler;
import app.detection.DeviceAdminChecker;
import app.detection.EventProcessor;
import app.detection.EventReporter;
import app.detection.InstallReferrerReader;
import app.detection.ManagedConfigLogin;
import app.detection.ManagedConfigLoginProvider;
import app.detection.ManualLogin;
import app.detection.MdmAutoLogin;
import app.detection.MdmAutoLoginProvider;
import app.detection.MdmUdidLogin;
import app.detection.SessionStore;
import app.detection.SharedVarsCache;
import app.detection.SupportContactSender;
import app.detection.UpdateChecker;
import app.firmware.update.OmaDmUpdateChecker;
import app.detection.WssCustomerLogin;
import app.detection.WssCustomerLoginProvider;
import app.detection.auth.ActiveDirectoryLogin;
import app.detection.download.ApkDownloadDetector;
import app.detection.download.ApkFileDatabase;
import app.detection.download.AppInfoHolder;
import app.detection.download.AppStatusUpdater;
import app.detection.download.DeviceInfo;
import app.detection.download.FakeCellTowerDetector;
import app.detection.download.FileReputationChecker;
import app.detection.download.HarmfulAppStore;
import app.detection.download.IncidentsMapFetcher;
import app.detection.download.KnoxManager;
import app.detection.download.LocationTracker;
import app.detection.download.LogShareHelper;
import app.detection.download.MalwareDumpStore;
import app.detection.download.MalwareScanner;
import app.detection.download.MemoryMapReader;
import app.detection.download.MmsStagefrightScanner;
import app.detection.download.NetworkConnectionReporter;
import app.detection.download.NetworkProbeStore;
import app.detection.download.NetworkTypeDetector;
import app.detection.download.PackageScanner;
import app.detection.download.PermissionConstants;
import app.detection.download.PermissionHelper;
import app.detection.download.PushRegistrationSync;
import app.detection.download.SafetyNetCheckTask;
import app.detection.download.SafetyNetHandler;
import app.detection.download.ScanLogRecorder;
import app.detection.download.SignatureMatcher;
import app.detection.download.SmsPhishingObserver;
import app.detection.download.SuspendedIncidentsChecker;
import app.detection.download.SystemIntegrityChecker;
import app.detection.download.TempFilesHelper;
import app.detection.download.WifiReputationManager;
import app.detection.download.WifiTrustChecker;
import app.device.DeviceIdentifier;
import app.device.DevicePolicyHelper;
import app.device.MdmCommandHandler;
import app.device.PasswordPolicyApplier;
import app.device.TelephonyStateMonitor;
import app.device.samsung.SamsungDeviceManager;
import app.device.server.CertificateHashUpdater;
import app.device.server.PkHashUpdater;
import app.device.server.ServerUrlUpdater;
import app.di.ComponentHolder;
import app.di.SyncEngineFactory;
import app.di.dependencies.ConfigDependencies;
import app.di.dependencies.NetworkDependencies;
import app.di.dependencies.ProcessDependencies;
import app.di.dependencies.ReportDependencies;
import app.di.dependencies.ScanDependencies;
import app.di.dependencies.SignatureDependencies;
import app.di.dependencies.ThreatDependencies;
import app.di.feature.FragmentHelperFactory;
import app.di.feature.JobSchedulerFactory;
import app.di.feature.NetworkStateFactory;
import app.di.feature.ReportFactory;
import app.di.feature.SyncTaskFactory;
import app.di.feature.TrackerFactory;
import app.di.providers.ConfigValueFactory;
import app.di.providers.ConstantFactory;
import app.di.providers.ManagerHandlerFactory;
import app.di.providers.PhoneStateMonitorFactory;
import app.di.providers.ScanTaskFactory;
import app.di.providers.ScannerFactory;
import app.di.providers.TelephonyManagerFactory;
import app.di.providers.WorkManagerFactory;
import app.firmware.update.LgUpgradeCheckTask;
import app.firmware.update.SyncMlSessionClient;
import app.inventory.task.AppClassesHashTask;
import app.inventory.task.ApplicationListingTask;
import app.inventory.task.IconHidingTask;
import app.network.probe.EventSender;
import app.network.probe.ExternalIpProbe;
import app.network.probe.GeoLocationFetcher;
import app.network.probe.PendingEventStorage;
import app.network.probe.PendingEventsFlusher;
import app.notification.AlertNotification;
import app.notification.AlertNotificationFactory;
import app.notification.NotificationRouter;
import app.notification.ProtectedNotification;
import app.notification.ProtectedNotificationFactory;
import app.notifications.NotificationChannels;
import app.notifications.PermissionNotifier;
import app.notifications.PermissionNotifierFactory;
import app.notifications.StickyNotificationController;
import app.notifications.StickyNotificationControllerFactory;
import app.opstate.OpstateManager;
import app.policy.PolicyEventReporter;
import app.popup.wss.WssHomeViewModel;
import app.protection.ProtectionDispatcher;
import app.protection.ProtectionManager;
import app.protection.VpnHelper;
import app.protection.VpnPermission;
import app.receiver.FileObserverReceiver;
import app.receiver.FileObserverReceiverFactory;
import app.receiver.InstallStatusReceiver;
import app.receiver.MdmConfigReceiver;
import app.receiver.PackageChangeReceiver;
import app.reputation.query.ReputationConfig;
import agent.policy.EventConverterFactory;
import agent.policy.EventReporterFactory;
import com.galrovio.galrovio.CDM.CDMEventConverter;
import garlalin.client.GarlaLinClient;
import garlalin.client.GarlaLinSettings;
import app.security.ArpSpoofDetector;
import app.security.detection.CheckSettings;
import app.security.detection.CustomAlertsDetectionManager;
import app.security.detection.HarmfulAppsSync;
import app.security.detection.MalwareDetectionManager;
import app.security.detection.NetworkChangeCheck;
import app.security.detection.NetworkProbeScheduler;
import app.security.detection.OsVulnerabilityManager;
import app.security.detection.PortScanningDetector;
import app.security.detection.SmsPhishingCheck2;
import app.security.detection.SystemFileScanTask;
import app.security.detection.VulnerabilitiesDetectionManager;
import app.service.ConfigChangeObserver;
import app.service.FolderObserverFactory;
import app.setup.security.AdminStep;
import app.setup.security.AdminStepFactory;
import app.setup.security.AllFilesAccessStep;
import app.setup.security.AllFilesAccessStepFactory;
import app.setup.security.BackgroundRunStep;
import app.setup.security.BackgroundRunStepFactory;
import app.setup.security.BatteryOptimizationStep;
import app.setup.security.BatteryOptimizationStepFactory;
import app.setup.security.HuaweiProtectedAppsStep;
import app.setup.security.HuaweiProtectedAppsStepFactory;
import app.setup.security.KnoxLicenseStep;
import app.setup.security.KnoxLicenseStepFactory;
import app.setup.security.LocationStep;
import app.setup.security.LocationStepFactory;
import app.setup.security.MergeDevicesStep;
import app.setup.security.MergeDevicesStepFactory;
import app.setup.security.PermissionsWizard;
import app.setup.security.RiskyContentStep;
import app.setup.security.RiskyContentStepFactory;
import app.setup.security.VpnStep;
import app.setup.security.VpnStepFactory;
import app.setup.security.WssCertificateStep;
import app.setup.security.WssCertificateStepFactory;
import app.srp.SrpController;
import app.stapler.scan.ScanController;
import app.ui.fragments.AlertsListFragment;
import app.ui.fragments.ApkInstallerResultsFragment;
import app.ui.fragments.ApkScanningFragment;
import app.ui.fragments.BadReputationFileFragment;
import app.ui.fragments.ComplianceFragment;
import app.ui.fragments.ComplianceFragment2;
import app.ui.fragments.ContentManipulationFragment;
import app.ui.fragments.CooldownFragment;
import app.ui.fragments.CustomAlertFragment;
import app.ui.fragments.DashboardFragment;
import app.ui.fragments.DevSettingsWizardPage;
import app.ui.fragments.MapFallbackFragment;
import app.ui.fragments.NetworkConnectionsFragment;
import app.ui.fragments.NetworkThreatFragment;
import app.ui.fragments.PolicyListFragment;
import app.ui.fragments.PreloginPermissionsFragment;
import app.ui.fragments.ProtectionFragment;
import app.ui.fragments.ReportFragment;
import app.ui.fragments.SecuritySettingsFragment;
import app.ui.fragments.ThreatAlertFragment;
import app.ui.fragments.TrustedCertificatesFragment;
import app.ui.fragments.WelcomeFragment;
import app.ui.fragments.WizardPageFragment;
import app.upload.worker.FileUploadWorkerFactory;
import app.upload.worker.FileUploader;
import app.wss.WssManager;
import com.galrovio.galrovio.CDM.CDMEnrollment;
import com.galrovio.galrovio.FcmService;
import com.galrovio.galrovio.GalrovioApp;
import com.galrovio.galrovio.activities.AboutGalrovioActivity;
import com.galrovio.galrovio.activities.AnalyzeUrlsActivity;
import com.galrovio.galrovio.activities.ApkInstallerActivity;
import com.galrovio.galrovio.activities.DashboardActivity;
import com.galrovio.galrovio.activities.ErrorActivity;
import com.galrovio.galrovio.activities.LoginActivity;
import com.galrovio.galrovio.activities.MonitorNetworkActivity;
import com.galrovio.galrovio.activities.OrganizationInfoActivity;
import com.galrovio.galrovio.activities.PreloginPermissionsActivity;
import com.galrovio.galrovio.activities.ReportsActivity;
import com.galrovio.galrovio.activities.SplashActivity;
import com.galrovio.galrovio.activities.SupportActivity;
import com.galrovio.galrovio.activities.WizardActivity;
import com.galrovio.galrovio.alerts_management.NotificationManager;
import com.galrovio.galrovio.database.util.DatabaseHelper;
import com.galrovio.galrovio.events_management.PendingEventsManager;
import com.galrovio.galrovio.fragments.AlertDetails;
import com.galrovio.galrovio.fragments.AnalyzeUrlsResultFragment;
import com.galrovio.galrovio.fragments.ContactSupportFragment;
import com.galrovio.galrovio.fragments.EmailVerificationFragment;
import com.galrovio.galrovio.fragments.EmailVerificationParentFragment;
import com.galrovio.galrovio.fragments.ManagedDeviceFragment;
import com.galrovio.galrovio.fragments.ReenterEmailFragment;
import com.galrovio.galrovio.fragments.ReportsFragment;
import com.galrovio.galrovio.fragments.SendLogsFragment;
import com.galrovio.galrovio.fragments.UninstallGalrovioFragment;
import com.galrovio.galrovio.receiver.ELMLicenseReceiver;
import com.galrovio.galrovio.receiver.GalrovioBroadcastReceiver;
import com.galrovio.galrovio.receiver.GalrovioDeviceAdminReceiver;
import com.galrovio.galrovio.receiver.GalrovioDeviceAdminReceiverNoWipe;
import com.galrovio.galrovio.receiver.MMSReceiver;
import com.galrovio.galrovio.receiver.NotificationActionsReceiver;
import com.galrovio.galrovio.receiver.PackageChangedReceiver;
import com.galrovio.galrovio.receiver.SMSReceiver;
import com.galrovio.galrovio.receiver.SepMobileMdmAdminReceiver;
import com.galrovio.galrovio.security_checks.NetworkDetectionManager;
import com.galrovio.galrovio.service.AirwatchDetectionService;
import com.galrovio.galrovio.service.ApkDownloadedContentObserverService;
import com.galrovio.galrovio.service.ApkDownloadedJobService;
import com.galrovio.galrovio.service.CellInfoObserverService;
import com.galrovio.galrovio.service.ClipboardWatcherService;
import com.galrovio.galrovio.service.FileObserverService;
import com.galrovio.galrovio.service.FolderObserverService;
import com.galrovio.galrovio.service.LocalService;
import com.galrovio.galrovio.service.MdmJobIntentService;
import com.galrovio.galrovio.service.StagefrightDetectionService;
import com.galrovio.galrovio.srp.SrpService;
import com.galrovio.galrovio.ui.wssabout.WssAboutFragment;
import com.galrovio.galrovio.ui.wsshome.WssHomeFragment;
import com.galrovio.galrovio.util.ProcessesUtils;
import com.galrovio.galrovio.util.SSLCertificateFetcher;
import com.galrovio.galrovio.util.SafetyNetGateway;
import com.galrovio.galrovio.widget.StatusWidget;
import com.galrovio.galrovio.worker.FileUploadWorker;
import com.galrovio.galrovio.worker.MalwareKillWorker;
import com.galrovio.galrovio.worker.NetworkDetectionWorker;
import com.galrovio.galrovio.worker.VulnerabilityDetectionWorker;
import dagger.android.AndroidInjector;
import dagger.android.DaggerApplication_MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;
import dagger.android.support.DaggerFragment;
import dagger.android.support.DaggerFragment_MembersInjector;
import dagger.internal.DelegateFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import inventory.sync.AppInventoryUploader;
import inventory.sync.AppInventoryUploaderFactory;
import inventory.sync.AssetUpdater;
import inventory.sync.AssetUpdaterFactory;
import inventory.sync.DeviceGroupSync;
import inventory.sync.DeviceGroupSyncFactory;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import javax.inject.Provider;

/**
 * The application's injection graph, written out by hand in the shape Dagger generates (the tree
 * keeps only Dagger's factories, not the component). It holds one provider per binding (app
 * singletons through DoubleCheck, tasks and per-use objects unscoped), the WorkManager worker
 * factories, and the dagger-android injector factories: activities get a subcomponent whose map
 * adds the fragments they host, and every injector assigns its target's public injected fields.
 * GalrovioApp builds it in applicationInjector(); DaggerApplication then calls inject(app).
 */
public final class AppComponent implements AndroidInjector<GalrovioApp> {
    public final AppComponent self = this;
    public final AppComponent appComponent = this;
    public final ComponentHolder componentHolder;
    public final GalrovioApp application;

    // Bindings. Each slot is filled in initialize...() below, so a binding may be wired to one
    // that is declared later; cycles pass through Lazy or Provider arguments.
    public final Provider<Context> contextProvider;
    public final Provider<SharedVarsCache> dataStoreProvider = new DelegateFactory<>();
    public final Provider<DeviceDiagnostics> deviceDiagnosticsProvider = new DelegateFactory<>();
    public final Provider<AnalyticsTracker> analyticsTrackerProvider = new DelegateFactory<>();
    public final Provider<android.app.NotificationManager> appNotificationManagerProvider = new DelegateFactory<>();
    public final Provider<NotificationChannels> notificationChannelsProvider = new DelegateFactory<>();
    public final Provider<NotificationManager> notificationManagerProvider = new DelegateFactory<>();
    public final Provider<WorkManager> workManagerProvider = new DelegateFactory<>();
    public final Provider<UploadJobStore> uploadJobStoreProvider = new DelegateFactory<>();
    public final Provider<NetworkProbeStore> networkProbeStoreProvider = new DelegateFactory<>();
    public final Provider<ThreatDependencies> threatDependenciesProvider = new DelegateFactory<>();
    public final Provider<SessionStore> sessionStoreProvider = new DelegateFactory<>();
    public final Provider<UploadJobCreator> uploadJobCreatorProvider = new DelegateFactory<>();
    public final Provider<FileReputationStore> fileReputationStoreProvider = new DelegateFactory<>();
    public final Provider<ApplicationRepository> applicationRepositoryProvider = new DelegateFactory<>();
    public final Provider<ApkFileDatabase> apkFileDatabaseProvider = new DelegateFactory<>();
    public final Provider<PermissionHelper> permissionHelperProvider = new DelegateFactory<>();
    public final Provider<ScanDependencies> scanDependenciesProvider = new DelegateFactory<>();
    public final Provider<AlertFactory> alertFactoryProvider = new DelegateFactory<>();
    public final Provider<DatabaseHelper> databaseHelperProvider = new DelegateFactory<>();
    public final Provider<AlertStore> alertStoreProvider = new DelegateFactory<>();
    public final Provider<AlertManager> alertManagerProvider = new DelegateFactory<>();
    public final Provider<ConfigHolder> configHolderProvider = new DelegateFactory<>();
    public final Provider<HttpClientFactory> httpClientFactoryProvider = new DelegateFactory<>();
    public final Provider<AppClassesHashTask> appClassesHashTaskProvider = new DelegateFactory<>();
    public final Provider<PackageScanner> packageScannerProvider = new DelegateFactory<>();
    public final Provider<VpnPermission> vpnPermissionProvider = new DelegateFactory<>();
    public final Provider<SrpController> srpControllerProvider = new DelegateFactory<>();
    public final Provider<ProtectionDispatcher> protectionDispatcherProvider = new DelegateFactory<>();
    public final Provider<WssManager> wssManagerProvider = new DelegateFactory<>();
    public final Provider<ProcessDependencies> processDependenciesProvider = new DelegateFactory<>();
    public final Provider<EmptyModule> emptyModuleProvider = new DelegateFactory<>();
    public final Provider<ComplianceContext> complianceContextProvider = new DelegateFactory<>();
    public final Provider<ComplianceManager> complianceManagerProvider = new DelegateFactory<>();
    public final Provider<ProtectionManager> protectionManagerProvider = new DelegateFactory<>();
    public final Provider<DevicePolicyManager> devicePolicyManagerProvider = new DelegateFactory<>();
    public final Provider<KnoxManager> knoxManagerProvider = new DelegateFactory<>();
    public final Provider<PermissionNotifier> permissionNotifierProvider = new DelegateFactory<>();
    public final Provider<VpnHelper> vpnHelperProvider = new DelegateFactory<>();
    public final Provider<NetworkTypeDetector> networkTypeDetectorProvider = new DelegateFactory<>();
    public final Provider<NetworkTypeResolver> networkTypeResolverProvider = new DelegateFactory<>();
    public final Provider<DeviceInfo> deviceInfoProvider = new DelegateFactory<>();
    public final Provider<LocationTracker> locationTrackerProvider = new DelegateFactory<>();
    public final Provider<GeoLocationFetcher> geoLocationFetcherProvider = new DelegateFactory<>();
    public final Provider<EventReporter> eventReporter2Provider = new DelegateFactory<>();
    public final Provider<PendingEventStorage> pendingEventStorageProvider = new DelegateFactory<>();
    public final Provider<PendingEventsFlusher> pendingEventsFlusherProvider = new DelegateFactory<>();
    public final Provider<EventReporter> eventReporterProvider = new DelegateFactory<>();
    public final Provider<EventSender> eventSenderProvider = new DelegateFactory<>();
    public final Provider<NetworkSnapshotFactory> networkSnapshotFactoryProvider = new DelegateFactory<>();
    public final Provider<WifiReputationManager> wifiReputationManagerProvider = new DelegateFactory<>();
    public final Provider<NetworkConnectionDao> networkConnectionDaoProvider = new DelegateFactory<>();
    public final Provider<ExternalIpProbe> externalIpProbeProvider = new DelegateFactory<>();
    public final Provider<SSLCertificateFetcher> sslCertificateFetcherProvider = new DelegateFactory<>();
    public final Provider<PendingEventsManager> pendingEventsManagerProvider = new DelegateFactory<>();
    public final Provider<SafetyNetGateway> safetyNetGatewayProvider = new DelegateFactory<>();
    public final Provider<HarmfulAppStore> harmfulAppStoreProvider = new DelegateFactory<>();
    public final Provider<HarmfulAppsSync> harmfulAppsSyncProvider = new DelegateFactory<>();
    public final Provider<RemoteConfig> remoteConfigProvider = new DelegateFactory<>();
    public final Provider<AppInfoFactory> appInfoFactoryProvider = new DelegateFactory<>();
    public final Provider<DevicePolicyHelper> devicePolicyHelperProvider = new DelegateFactory<>();
    public final Provider<DeviceIdentifier> deviceIdentifierProvider = new DelegateFactory<>();
    public final Provider<SamsungDeviceManager> samsungDeviceManagerProvider = new DelegateFactory<>();
    public final Provider<PasswordPolicyApplier> passwordPolicyApplierProvider = new DelegateFactory<>();
    public final Provider<ApkInfoDao> apkInfoDaoProvider = new DelegateFactory<>();
    public final Provider<SuspendedIncidentsChecker> suspendedIncidentsCheckerProvider = new DelegateFactory<>();
    public final Provider<ApkDownloadDetector> apkDownloadDetectorProvider = new DelegateFactory<>();
    public final Provider<ApkFactory> apkFactoryProvider = new DelegateFactory<>();
    public final Provider<AppInfoCollector> appInfoCollectorProvider = new DelegateFactory<>();
    public final Provider<AppPackageInfoFactory> appPackageInfoFactoryProvider = new DelegateFactory<>();
    public final Provider<IconHidingTask> iconHidingTaskProvider = new DelegateFactory<>();
    public final Provider<ApplicationListingTask> applicationListingTaskProvider = new DelegateFactory<>();
    public final Provider<ProcessesUtils> processesUtilsProvider = new DelegateFactory<>();
    public final Provider<KillActionFactory> killActionFactoryProvider = new DelegateFactory<>();
    public final Provider<ConfigDependencies> configDependenciesProvider = new DelegateFactory<>();
    public final Provider<RequestEnqueuer> requestEnqueuerProvider = new DelegateFactory<>();
    public final Provider<CdmAuthManager> cdmAuthManagerProvider = new DelegateFactory<>();
    public final Provider<AppInventoryUploader> appInventoryUploaderProvider = new DelegateFactory<>();
    public final Provider<CheckSettings> checkSettingsProvider = new DelegateFactory<>();
    public final Provider<AppRemovalManager> appRemovalManagerProvider = new DelegateFactory<>();
    public final Provider<EventProcessor> eventProcessorProvider = new DelegateFactory<>();
    public final Provider<NetworkCacheDao> networkCacheDaoProvider = new DelegateFactory<>();
    public final Provider<NetworkCacheManager> networkCacheManagerProvider = new DelegateFactory<>();
    public final Provider<NetworkChangeCheck> networkChangeCheckProvider = new DelegateFactory<>();
    public final Provider<SmsPhishingCheck2.SmsPhishingTask> smsPhishingTaskProvider = new DelegateFactory<>();
    public final Provider<SmsPhishingCheck2> smsPhishingCheck2Provider = new DelegateFactory<>();
    public final Provider<MmsStagefrightScanner> mmsStagefrightScannerProvider = new DelegateFactory<>();
    public final Provider<SystemIntegrityChecker.CacheInitTask> cacheInitTaskProvider = new DelegateFactory<>();
    public final Provider<SystemIntegrityChecker> systemIntegrityCheckerProvider = new DelegateFactory<>();
    public final Provider<SignatureDependencies> signatureDependenciesProvider = new DelegateFactory<>();
    public final Provider<PendingUploadConverter> pendingUploadConverterProvider = new DelegateFactory<>();
    public final Provider<PendingUploadManager> pendingUploadManagerProvider = new DelegateFactory<>();
    public final Provider<SignatureMatcher> signatureMatcherProvider = new DelegateFactory<>();
    public final Provider<WifiTrustChecker> wifiTrustCheckerProvider = new DelegateFactory<>();
    public final Provider<MemoryMapReader> memoryMapReaderProvider = new DelegateFactory<>();
    public final Provider<ScanLogRecorder> scanLogRecorderProvider = new DelegateFactory<>();
    public final Provider<HotspotFetcher> hotspotFetcherProvider = new DelegateFactory<>();
    public final Provider<NetworkDependencies> networkDependenciesProvider = new DelegateFactory<>();
    public final Provider<NetworkConnectionReporter> networkConnectionReporterProvider = new DelegateFactory<>();
    public final Provider<OpstateManager> opstateManagerProvider = new DelegateFactory<>();
    public final Provider<NetworkDetectionManager> networkDetectionManagerProvider = new DelegateFactory<>();
    public final Provider<VulnerabilitiesDetectionManager> vulnerabilitiesDetectionManagerProvider = new DelegateFactory<>();
    public final Provider<FileUploadWorker.Factory> fileUploadWorker = new DelegateFactory<>();
    public final Provider<AdminStep> adminStepProvider = new DelegateFactory<>();
    public final Provider<AssetUpdater> assetUpdaterProvider = new DelegateFactory<>();
    public final Provider<CommandHandler> commandHandlerProvider = new DelegateFactory<>();
    public final Provider<BootstrapChecker> bootstrapCheckerProvider = new DelegateFactory<>();
    public final Provider<SpocRegistrar> spocRegistrarProvider = new DelegateFactory<>();
    public final Provider<CDMEnrollment> cdmEnrollmentProvider = new DelegateFactory<>();
    public final Provider<MdmAutoLogin> mdmAutoLoginProvider = new DelegateFactory<>();
    public final Provider<ManagedConfigLogin> managedConfigLoginProvider = new DelegateFactory<>();
    public final Provider<WssCustomerLogin> wssCustomerLoginProvider = new DelegateFactory<>();
    public final Provider<DeviceAdminChecker> deviceAdminCheckerProvider = new DelegateFactory<>();
    public final Provider<AllFilesAccessStep> allFilesAccessStepProvider = new DelegateFactory<>();
    public final Provider<BackgroundRunStep> backgroundRunStepProvider = new DelegateFactory<>();
    public final Provider<BatteryOptimizationStep> batteryOptimizationStepProvider = new DelegateFactory<>();
    public final Provider<HuaweiProtectedAppsStep> huaweiProtectedAppsStepProvider = new DelegateFactory<>();
    public final Provider<KnoxLicenseStep> knoxLicenseStepProvider = new DelegateFactory<>();
    public final Provider<LocationStep> locationStepProvider = new DelegateFactory<>();
    public final Provider<MergeDevicesStep> mergeDevicesStepProvider = new DelegateFactory<>();
    public final Provider<RiskyContentStep> riskyContentStepProvider = new DelegateFactory<>();
    public final Provider<VpnStep> vpnStepProvider = new DelegateFactory<>();
    public final Provider<WssCertificateStep> wssCertificateStepProvider = new DelegateFactory<>();
    public final Provider<PermissionsWizard> permissionsWizardProvider = new DelegateFactory<>();
    public final Provider<PolicyConfigBuilder> policyConfigBuilderProvider = new DelegateFactory<>();
    public final Provider<ServiceContext> serviceContextProvider = new DelegateFactory<>();
    public final Provider<DeviceGroupSync> deviceGroupSyncProvider = new DelegateFactory<>();
    public final Provider<PolicyManager> policyManagerProvider = new DelegateFactory<>();
    public final Provider<ConfigFetcher> configFetcherProvider = new DelegateFactory<>();
    public final Provider<ReputationConfig> reputationConfigProvider = new DelegateFactory<>();
    public final Provider<GarlaLinClient> garlaLinClientProvider = new DelegateFactory<>();
    public final Provider<GarlaLinSettings> garlaLinSettingsProvider = new DelegateFactory<>();
    public final Provider<CDMEventConverter> cdmEventConverterProvider = new DelegateFactory<>();
    public final Provider<agent.policy.EventReporter> policyEventClientProvider = new DelegateFactory<>();
    public final Provider<FileReputationChecker> fileReputationCheckerProvider = new DelegateFactory<>();
    public final Provider<ConfigurationUpdater> configurationUpdaterProvider = new DelegateFactory<>();
    public final Provider<PolicyRefreshScheduler> policyRefreshSchedulerProvider = new DelegateFactory<>();
    public final Provider<RequestFactory> requestFactoryProvider = new DelegateFactory<>();
    public final Provider<InstallReferrerReader> installReferrerReaderProvider = new DelegateFactory<>();
    public final Provider<PermissionConstants> permissionConstantsProvider = new DelegateFactory<>();
    public final Provider<ReportDependencies> reportDependenciesProvider = new DelegateFactory<>();
    public final Provider<SupportContactSender> supportContactSenderProvider = new DelegateFactory<>();
    public final Provider<String> siPathProvider = new DelegateFactory<>();
    public final Provider<ManualLogin> manualLoginProvider = new DelegateFactory<>();
    public final Provider<MdmUdidLogin> mdmUdidLoginProvider = new DelegateFactory<>();
    public final Provider<MdmConfigReceiver> mdmConfigReceiverProvider = new DelegateFactory<>();
    public final Provider<Integer> observerMaskProvider = new DelegateFactory<>();
    public final Provider<IncidentsMapFetcher> incidentsMapFetcherProvider = new DelegateFactory<>();
    public final Provider<CustomAlertsDetectionManager> customAlertsDetectionManagerProvider = new DelegateFactory<>();
    public final Provider<WssHomeViewModel> wssHomeViewModelProvider = new DelegateFactory<>();
    public final Provider<ProtectedNotification> protectedNotificationProvider = new DelegateFactory<>();
    public final Provider<AlertNotification> alertNotificationProvider = new DelegateFactory<>();
    public final Provider<NotificationRouter> notificationRouterProvider = new DelegateFactory<>();
    public final Provider<StickyNotificationController> stickyNotificationControllerProvider = new DelegateFactory<>();
    public final Provider<FileObserver> fileObserverProvider = new DelegateFactory<>();
    public final Provider<LgUpgradeCheckTask> lgUpgradeCheckTaskProvider = new DelegateFactory<>();
    public final Provider<SyncMlSessionClient> syncMlSessionClientProvider = new DelegateFactory<>();
    public final Provider<SafetyNetHandler> safetyNetHandlerProvider = new DelegateFactory<>();
    public final Provider<TelephonyManager> telephonyManagerProvider = new DelegateFactory<>();
    public final Provider<Handler> handlerProvider = new DelegateFactory<>();
    public final Provider<TelephonyStateMonitor> telephonyStateMonitorProvider = new DelegateFactory<>();
    public final Provider<MdmCommandHandler> mdmCommandHandlerProvider = new DelegateFactory<>();
    public final Provider<UpdateChecker> detectionUpdateCheckerProvider = new DelegateFactory<>();
    public final Provider<FileObserverReceiver> fileObserverReceiverProvider = new DelegateFactory<>();
    public final Provider<PackageChangeReceiver> packageChangeReceiverProvider = new DelegateFactory<>();
    public final Provider<NetworkProbeScheduler> networkProbeSchedulerProvider = new DelegateFactory<>();
    public final Provider<DetectionScheduler> detectionSchedulerProvider = new DelegateFactory<>();
    public final Provider<PortScanningDetector> portScanningDetectorProvider = new DelegateFactory<>();
    public final Provider<CellTowerCache> cellTowerCacheProvider = new DelegateFactory<>();
    public final Provider<FakeCellTowerDetector> fakeCellTowerDetectorProvider = new DelegateFactory<>();
    public final Provider<SystemFileScanTask> systemFileScanTaskProvider = new DelegateFactory<>();
    public final Provider<ConfigChangeObserver> configChangeObserverProvider = new DelegateFactory<>();
    public final Provider<CertificateHashUpdater> certificateHashUpdaterProvider = new DelegateFactory<>();
    public final Provider<PkHashUpdater> pkHashUpdaterProvider = new DelegateFactory<>();
    public final Provider<ServerUrlUpdater> serverUrlUpdaterProvider = new DelegateFactory<>();
    public final Provider<ActiveDirectoryLogin> activeDirectoryLoginProvider = new DelegateFactory<>();

    // Bindings of classes that are not in the tree yet (see initializeBindingsOfMissingClasses).
    public final Provider<MalwareDetectionManager> malwareDetectionManagerProvider = new DelegateFactory<>();
    public final Provider<AppInfoHolder> appInfoHolderProvider = new DelegateFactory<>();
    public final Provider<PolicyEventReporter> policyEventReporterProvider = new DelegateFactory<>();
    public final Provider<ScanController> scanControllerProvider = new DelegateFactory<>();
    public final Provider<TempFilesHelper> tempFilesHelperProvider = new DelegateFactory<>();
    public final Provider<AppStatusUpdater> appStatusUpdaterProvider = new DelegateFactory<>();
    public final Provider<MalwareDumpStore> malwareDumpStoreProvider = new DelegateFactory<>();
    public final Provider<OsVulnerabilityManager> osVulnerabilityManagerProvider = new DelegateFactory<>();
    public final Provider<SmsPhishingObserver> smsPhishingObserverProvider = new DelegateFactory<>();
    public final Provider<FileUploader> fileUploaderProvider = new DelegateFactory<>();
    public final Provider<LogShareHelper> logShareHelperProvider = new DelegateFactory<>();
    public final Provider<ViewModelFactory> viewModelFactoryProvider = new DelegateFactory<>();
    public final Provider<MalwareScanner> malwareScannerProvider = new DelegateFactory<>();
    public final Provider<app.firmware.update.UpdateChecker> updateCheckerProvider = new DelegateFactory<>();
    public final Provider<app.firmware.update.UpdateChecker> cingularUpdateCheckerProvider = new DelegateFactory<>();
    public final Provider<ArpSpoofDetector> arpSpoofDetectorProvider = new DelegateFactory<>();
    public final Provider<PushRegistrationSync> pushRegistrationSyncProvider = new DelegateFactory<>();
    public final Provider<SafetyNetCheckTask> safetyNetCheckTaskProvider = new DelegateFactory<>();

    // WorkManager worker factories, read by GalrovioApp.applicationInjector().
    public final Provider<MalwareKillWorker.Factory> malwareKillWorker = new DelegateFactory<>();
    public final Provider<NetworkDetectionWorker.Factory> networkDetectionWorker = new DelegateFactory<>();
    public final Provider<VulnerabilityDetectionWorker.Factory> vulnerabilityDetectionWorker = new DelegateFactory<>();

    // AndroidInjector factories of the activities, services, receivers and app-level fragments.
    public final Map<Class<?>, Provider<AndroidInjector.Factory<?>>> injectorFactories = new LinkedHashMap<>();

    public AppComponent(ComponentHolder componentHolder, GalrovioApp application, Object unused) {
        this.componentHolder = componentHolder;
        this.application = application;
        this.contextProvider = InstanceFactory.create((Context) application);
        initializeBindings();
        initializeBindingsOfMissingClasses();
        initializeWorkerFactories();
        initializeInjectorFactories();
        initializeInjectorFactoriesOfMissingTargets();
    }

    /** The injector DaggerApplication hands activities, services and receivers to. */
    public DispatchingAndroidInjector<Object> createDispatchingInjector() {
        return DispatchingAndroidInjector_Factory.newInstance(injectorFactories, Collections.emptyMap());
    }

    @Override
    public void inject(GalrovioApp instance) {
        DaggerApplication_MembersInjector.injectAndroidInjector(instance, createDispatchingInjector());
    }

    public void initializeBindings() {
        scoped(dataStoreProvider, new EventStoreFactory(contextProvider));
        scoped(deviceDiagnosticsProvider, () -> new DeviceDiagnostics(remoteConfigProvider.get()));
        scoped(analyticsTrackerProvider, () -> new AnalyticsTracker(deviceInfoProvider.get()));
        scoped(appNotificationManagerProvider, () -> (android.app.NotificationManager) contextProvider.get().getSystemService(Context.NOTIFICATION_SERVICE));
        scoped(notificationChannelsProvider, new NotificationsFactory(appNotificationManagerProvider));
        scoped(notificationManagerProvider, new NotificationManagerFactory2(pendingEventsManagerProvider, remoteConfigProvider, analyticsTrackerProvider, notificationChannelsProvider));
        unscoped(workManagerProvider, new WorkManagerFactory(contextProvider));
        scoped(uploadJobStoreProvider, new SecureStorageFactory(threatDependenciesProvider, remoteConfigProvider, workManagerProvider));
        scoped(networkProbeStoreProvider, new ActivityTrackerFactory2(uploadJobCreatorProvider, uploadJobStoreProvider));
        unscoped(threatDependenciesProvider, new ServiceBinderFactory(apkFactoryProvider, networkProbeStoreProvider, appInfoCollectorProvider, remoteConfigProvider));
        scoped(sessionStoreProvider, new ConfigStoreFactory(deviceDiagnosticsProvider, remoteConfigProvider, analyticsTrackerProvider));
        scoped(uploadJobCreatorProvider, new ReporterFactory(threatDependenciesProvider, uploadJobStoreProvider, sessionStoreProvider));
        scoped(fileReputationStoreProvider, new EventHandlerFactory(uploadJobCreatorProvider, dataStoreProvider));
        scoped(applicationRepositoryProvider, ActivityTrackerFactory.InstanceHolder.instance);
        scoped(apkFileDatabaseProvider, ApkFileDatabaseProvider.InstanceHolder.INSTANCE);
        scoped(permissionHelperProvider, new PermissionHelperProvider(contextProvider));
        unscoped(scanDependenciesProvider, new MainPresenterProvider(apkFactoryProvider, remoteConfigProvider, alertFactoryProvider, deviceDiagnosticsProvider, fileReputationStoreProvider, applicationRepositoryProvider, deviceInfoProvider, packageScannerProvider, alertManagerProvider, appInfoHolderProvider, apkFileDatabaseProvider, dataStoreProvider, permissionHelperProvider));
        scoped(alertFactoryProvider, new CertificateCheckerFactory(scanDependenciesProvider));
        unscoped(databaseHelperProvider, new DatabaseHelperFactory(contextProvider));
        scoped(alertStoreProvider, new CacheManagerFactory(alertFactoryProvider, databaseHelperProvider));
        scoped(alertManagerProvider, new NotificationFactory(appRemovalManagerProvider, notificationManagerProvider, alertStoreProvider));
        scoped(configHolderProvider, new ConfigHolderProvider(deviceInfoProvider));
        scoped(httpClientFactoryProvider, new HttpClientFactoryProvider(configHolderProvider, remoteConfigProvider, deviceDiagnosticsProvider));
        unscoped(appClassesHashTaskProvider, new DeviceStateFactory2(appRemovalManagerProvider, malwareDetectionManagerProvider, packageScannerProvider, pendingEventsManagerProvider, appInfoFactoryProvider, alertManagerProvider, httpClientFactoryProvider, remoteConfigProvider, sessionStoreProvider, deviceDiagnosticsProvider));
        scoped(packageScannerProvider, () -> new PackageScanner(appClassesHashTaskProvider));
        scoped(vpnPermissionProvider, new VpnPermissionProvider(dataStoreProvider, deviceInfoProvider, remoteConfigProvider));
        scoped(srpControllerProvider, new SrpControllerProvider(dataStoreProvider, packageScannerProvider, vpnPermissionProvider, alertManagerProvider, httpClientFactoryProvider, remoteConfigProvider, sessionStoreProvider, deviceDiagnosticsProvider, applicationRepositoryProvider));
        scoped(protectionDispatcherProvider, () -> new ProtectionDispatcher());
        scoped(wssManagerProvider, new EventNotifierFactory(remoteConfigProvider, sessionStoreProvider, contextProvider, protectionDispatcherProvider, dataStoreProvider));
        unscoped(processDependenciesProvider, () -> new ProcessDependencies(alertManagerProvider.get(), appRemovalManagerProvider.get(), remoteConfigProvider.get(), dataStoreProvider.get()));
        scoped(emptyModuleProvider, SimpleObjectProvider.InstanceHolder.INSTANCE);
        scoped(complianceContextProvider, new FlowProvider(processDependenciesProvider, complianceManagerProvider, emptyModuleProvider, sessionStoreProvider));
        scoped(complianceManagerProvider, () -> new ComplianceManager(dataStoreProvider.get(), complianceContextProvider, emptyModuleProvider.get(), deviceDiagnosticsProvider.get()));
        scoped(protectionManagerProvider, new ProtectionManagerProvider(dataStoreProvider, vpnHelperProvider, srpControllerProvider, wssManagerProvider, deviceInfoProvider, complianceManagerProvider, remoteConfigProvider, sessionStoreProvider));
        unscoped(devicePolicyManagerProvider, new DevicePolicyManagerProvider(contextProvider));
        scoped(knoxManagerProvider, new EventDispatcherFactory(pendingEventsManagerProvider, remoteConfigProvider, deviceInfoProvider, sessionStoreProvider));
        scoped(permissionNotifierProvider, new PermissionNotifierFactory(devicePolicyManagerProvider, knoxManagerProvider, dataStoreProvider, remoteConfigProvider, notificationManagerProvider, vpnPermissionProvider, sessionStoreProvider));
        scoped(vpnHelperProvider, new VpnHelperProvider(dataStoreProvider, protectionManagerProvider, srpControllerProvider, pendingEventsManagerProvider, vpnPermissionProvider, deviceInfoProvider, remoteConfigProvider, permissionNotifierProvider, wssManagerProvider));
        scoped(networkTypeDetectorProvider, new NetworkTypeDetectorProvider(deviceDiagnosticsProvider, vpnHelperProvider, srpControllerProvider, wssManagerProvider, deviceInfoProvider));
        scoped(networkTypeResolverProvider, new EventQueueFactory(pendingEventsManagerProvider, networkTypeDetectorProvider, protectionManagerProvider));
        scoped(deviceInfoProvider, new CacheControllerProvider(networkTypeResolverProvider, remoteConfigProvider, deviceDiagnosticsProvider, permissionHelperProvider));
        scoped(locationTrackerProvider, new ChannelFactory(deviceInfoProvider, remoteConfigProvider, deviceDiagnosticsProvider, sessionStoreProvider));
        scoped(geoLocationFetcherProvider, () -> new GeoLocationFetcher(pendingEventsManagerProvider.get(), locationTrackerProvider.get()));
        scoped(eventReporter2Provider, new AlertDispatcherFactory(pendingEventsFlusherProvider, appRemovalManagerProvider, httpClientFactoryProvider, remoteConfigProvider, sessionStoreProvider, deviceDiagnosticsProvider, notificationManagerProvider, policyEventReporterProvider));
        scoped(pendingEventStorageProvider, new PendingEventStorageProvider(remoteConfigProvider, dataStoreProvider));
        scoped(pendingEventsFlusherProvider, new PendingEventsFlusherProvider(eventReporter2Provider, dataStoreProvider, pendingEventsManagerProvider, remoteConfigProvider, pendingEventStorageProvider));
        scoped(eventReporterProvider, new EventReporterProvider(eventSenderProvider, appRemovalManagerProvider, httpClientFactoryProvider, remoteConfigProvider, sessionStoreProvider, deviceDiagnosticsProvider, notificationManagerProvider, policyEventReporterProvider));
        scoped(eventSenderProvider, new EventSenderProvider(pendingEventsFlusherProvider, pendingEventsManagerProvider, eventReporterProvider, remoteConfigProvider));
        scoped(networkSnapshotFactoryProvider, new NetworkSnapshotFactoryProvider(deviceInfoProvider));
        scoped(wifiReputationManagerProvider, () -> new WifiReputationManager(externalIpProbeProvider.get(), dataStoreProvider.get(), networkSnapshotFactoryProvider.get(), uploadJobCreatorProvider.get()));
        scoped(networkConnectionDaoProvider, NetworkConnectionDaoProvider.InstanceHolder.INSTANCE);
        scoped(externalIpProbeProvider, new WorkerProvider((Provider) pendingEventsManagerProvider, deviceInfoProvider, wifiReputationManagerProvider, httpClientFactoryProvider, remoteConfigProvider, networkConnectionDaoProvider));
        scoped(sslCertificateFetcherProvider, new SslCertificateFetcherFactory(remoteConfigProvider, deviceDiagnosticsProvider));
        scoped(pendingEventsManagerProvider, new PendingEventsManagerFactory(geoLocationFetcherProvider, pendingEventsFlusherProvider, eventSenderProvider, externalIpProbeProvider, srpControllerProvider, vpnHelperProvider, remoteConfigProvider, sslCertificateFetcherProvider, sessionStoreProvider));
        scoped(safetyNetGatewayProvider, new SafetyNetGatewayFactory(remoteConfigProvider, deviceInfoProvider, dataStoreProvider));
        scoped(harmfulAppStoreProvider, JobQueueProvider.InstanceHolder.INSTANCE);
        scoped(harmfulAppsSyncProvider, new EventHandlerProvider(pendingEventsManagerProvider, apkFactoryProvider, safetyNetGatewayProvider, harmfulAppStoreProvider));
        scoped(remoteConfigProvider, new ClientFactory(harmfulAppsSyncProvider, dataStoreProvider));
        scoped(appInfoFactoryProvider, () -> new AppInfoFactory(DoubleCheck.lazy(apkFactoryProvider), remoteConfigProvider.get()));
        scoped(devicePolicyHelperProvider, new SecureStorageProvider(devicePolicyManagerProvider, contextProvider));
        scoped(deviceIdentifierProvider, () -> new DeviceIdentifier(deviceInfoProvider.get(), deviceDiagnosticsProvider.get(), dataStoreProvider.get()));
        scoped(samsungDeviceManagerProvider, new PolicyEngineFactory(passwordPolicyApplierProvider));
        scoped(passwordPolicyApplierProvider, () -> new PasswordPolicyApplier(contextProvider.get(), devicePolicyHelperProvider.get(), alertManagerProvider.get(), remoteConfigProvider.get(), deviceIdentifierProvider.get(), DoubleCheck.lazy(samsungDeviceManagerProvider), sessionStoreProvider.get(), deviceDiagnosticsProvider.get(), dataStoreProvider.get()));
        scoped(apkInfoDaoProvider, () -> new ApkInfoDao());
        scoped(suspendedIncidentsCheckerProvider, new ProfileHolderFactory(deviceDiagnosticsProvider, dataStoreProvider, remoteConfigProvider, httpClientFactoryProvider, sessionStoreProvider));
        scoped(apkDownloadDetectorProvider, new ReportBuilderProvider(alertManagerProvider, appRemovalManagerProvider, packageScannerProvider, apkFactoryProvider, appPackageInfoFactoryProvider, appInfoFactoryProvider, scanControllerProvider, alertFactoryProvider, passwordPolicyApplierProvider, remoteConfigProvider, apkFileDatabaseProvider, apkInfoDaoProvider, tempFilesHelperProvider, networkTypeDetectorProvider, suspendedIncidentsCheckerProvider, sessionStoreProvider));
        scoped(apkFactoryProvider, new ModelProvider(appInfoFactoryProvider, apkDownloadDetectorProvider, deviceDiagnosticsProvider, apkInfoDaoProvider));
        unscoped(appInfoCollectorProvider, new BackendFactory(apkFactoryProvider, appInfoFactoryProvider, remoteConfigProvider, deviceDiagnosticsProvider, packageScannerProvider, sessionStoreProvider));
        scoped(appPackageInfoFactoryProvider, new FeedFactory(appInfoCollectorProvider, apkFactoryProvider));
        unscoped(iconHidingTaskProvider, new LocationTrackerFactory(appRemovalManagerProvider, malwareDetectionManagerProvider, appPackageInfoFactoryProvider, pendingEventsManagerProvider, sessionStoreProvider, applicationRepositoryProvider));
        unscoped(applicationListingTaskProvider, new ScanEngineFactory2(appRemovalManagerProvider, malwareDetectionManagerProvider, packageScannerProvider, appInfoFactoryProvider, scanControllerProvider, appStatusUpdaterProvider, complianceManagerProvider, remoteConfigProvider, sessionStoreProvider, applicationRepositoryProvider, apkFileDatabaseProvider, dataStoreProvider, appPackageInfoFactoryProvider));
        scoped(processesUtilsProvider, () -> new ProcessesUtils(deviceDiagnosticsProvider.get(), deviceInfoProvider.get()));
        scoped(killActionFactoryProvider, new ProcessMonitorFactory(dataStoreProvider, pendingEventsManagerProvider, alertManagerProvider, remoteConfigProvider, processesUtilsProvider, networkTypeDetectorProvider));
        unscoped(configDependenciesProvider, new ScannerProvider(malwareDumpStoreProvider, alertFactoryProvider, remoteConfigProvider, deviceDiagnosticsProvider));
        scoped(requestEnqueuerProvider, RequestEnqueuerFactory.RequestEnqueuerHolder.instance);
        scoped(cdmAuthManagerProvider, new agent.policy.ClientFactory(sessionStoreProvider, requestEnqueuerProvider, passwordPolicyApplierProvider));
        unscoped(cdmEventConverterProvider, new EventConverterFactory(deviceInfoProvider, deviceIdentifierProvider, sessionStoreProvider, apkInfoDaoProvider));
        unscoped(policyEventClientProvider, new EventReporterFactory(sessionStoreProvider, cdmAuthManagerProvider, cdmEventConverterProvider));
        scoped(appInventoryUploaderProvider, new AppInventoryUploaderFactory(cdmAuthManagerProvider, sessionStoreProvider, applicationRepositoryProvider, apkInfoDaoProvider, dataStoreProvider));
        scoped(checkSettingsProvider, () -> new CheckSettings(sessionStoreProvider.get()));
        scoped(appRemovalManagerProvider, new EventProcessorFactory(iconHidingTaskProvider, applicationListingTaskProvider, packageScannerProvider, alertManagerProvider, pendingEventsManagerProvider, apkFactoryProvider, killActionFactoryProvider, configDependenciesProvider, remoteConfigProvider, sessionStoreProvider, applicationRepositoryProvider, apkFileDatabaseProvider, apkInfoDaoProvider, dataStoreProvider, deviceDiagnosticsProvider, protectionManagerProvider, samsungDeviceManagerProvider, appInventoryUploaderProvider, checkSettingsProvider));
        scoped(eventProcessorProvider, new EventRouterFactory(pendingEventsManagerProvider, alertManagerProvider, alertStoreProvider, remoteConfigProvider, deviceDiagnosticsProvider));
        scoped(networkCacheDaoProvider, new NetworkCacheDaoProvider(contextProvider));
        scoped(networkCacheManagerProvider, new NetworkCacheManagerProvider(networkCacheDaoProvider));
        scoped(networkChangeCheckProvider, new NetworkChangeCheckProvider(networkSnapshotFactoryProvider, dataStoreProvider, networkCacheManagerProvider));
        unscoped(smsPhishingTaskProvider, () -> new SmsPhishingCheck2.SmsPhishingTask(pendingEventsManagerProvider.get(), alertManagerProvider.get(), httpClientFactoryProvider.get(), alertFactoryProvider.get(), remoteConfigProvider.get()));
        scoped(smsPhishingCheck2Provider, new ScanResultFactory2(smsPhishingTaskProvider, remoteConfigProvider));
        scoped(mmsStagefrightScannerProvider, new NetworkCheckProvider(pendingEventsManagerProvider, networkDetectionManagerProvider, smsPhishingCheck2Provider, alertManagerProvider, alertFactoryProvider, suspendedIncidentsCheckerProvider));
        unscoped(cacheInitTaskProvider, new StoreWrapperFactory(systemIntegrityCheckerProvider));
        scoped(systemIntegrityCheckerProvider, new MessageQueueProvider(cacheInitTaskProvider, pendingEventsManagerProvider, alertManagerProvider, dataStoreProvider, alertFactoryProvider, remoteConfigProvider, deviceDiagnosticsProvider));
        unscoped(signatureDependenciesProvider, () -> new SignatureDependencies(uploadJobCreatorProvider.get()));
        scoped(pendingUploadConverterProvider, new ProfileHelperFactory(signatureDependenciesProvider));
        scoped(pendingUploadManagerProvider, new DatabaseRepositoryFactory(uploadJobStoreProvider, httpClientFactoryProvider, sessionStoreProvider, deviceDiagnosticsProvider, databaseHelperProvider, pendingUploadConverterProvider));
        scoped(signatureMatcherProvider, new KeyStoreFactory(remoteConfigProvider));
        scoped(wifiTrustCheckerProvider, new PairModelProvider(remoteConfigProvider, sessionStoreProvider));
        scoped(memoryMapReaderProvider, DefaultClockFactory.InstanceHolder.instance);
        scoped(scanLogRecorderProvider, LazyInstanceFactory.SingletonHolder.INSTANCE);
        scoped(hotspotFetcherProvider, new HotspotFetcherFactory(sessionStoreProvider, cdmAuthManagerProvider));
        unscoped(networkDependenciesProvider, new EngineFactory(eventProcessorProvider, dataStoreProvider, srpControllerProvider, pendingEventsManagerProvider, alertManagerProvider, osVulnerabilityManagerProvider, deviceInfoProvider, wifiReputationManagerProvider, networkSnapshotFactoryProvider, networkChangeCheckProvider, mmsStagefrightScannerProvider, smsPhishingObserverProvider, networkDetectionManagerProvider, systemIntegrityCheckerProvider, pendingUploadManagerProvider, passwordPolicyApplierProvider, httpClientFactoryProvider, remoteConfigProvider, alertFactoryProvider, signatureMatcherProvider, wifiTrustCheckerProvider, safetyNetGatewayProvider, sslCertificateFetcherProvider, sessionStoreProvider, deviceDiagnosticsProvider, memoryMapReaderProvider, scanLogRecorderProvider, processesUtilsProvider, networkCacheManagerProvider, pendingUploadConverterProvider, networkTypeDetectorProvider, cdmAuthManagerProvider, hotspotFetcherProvider, scanControllerProvider));
        scoped(networkConnectionReporterProvider, new EventSyncFactory(externalIpProbeProvider, networkSnapshotFactoryProvider, uploadJobCreatorProvider, networkConnectionDaoProvider, dataStoreProvider));
        scoped(opstateManagerProvider, () -> new OpstateManager(sessionStoreProvider.get(), remoteConfigProvider.get(), alertManagerProvider.get(), cdmAuthManagerProvider.get()));
        scoped(networkDetectionManagerProvider, () -> new NetworkDetectionManager(dataStoreProvider.get(), alertManagerProvider.get(), protectionManagerProvider.get(), pendingEventsManagerProvider.get(), eventProcessorProvider.get(), networkDependenciesProvider.get(), deviceInfoProvider.get(), networkConnectionReporterProvider.get(), networkSnapshotFactoryProvider.get(), complianceManagerProvider.get(), remoteConfigProvider.get(), deviceDiagnosticsProvider.get(), scanLogRecorderProvider.get(), wssManagerProvider.get(), suspendedIncidentsCheckerProvider.get(), opstateManagerProvider.get(), sessionStoreProvider.get(), checkSettingsProvider.get()));
        scoped(vulnerabilitiesDetectionManagerProvider, new DeviceInfoServiceFactory(dataStoreProvider, pendingEventsManagerProvider, networkDependenciesProvider, alertManagerProvider, complianceManagerProvider, remoteConfigProvider, sessionStoreProvider, deviceDiagnosticsProvider, suspendedIncidentsCheckerProvider, opstateManagerProvider, checkSettingsProvider));
        unscoped(fileUploadWorker, new FileUploadWorkerFactory(fileUploaderProvider));
        scoped(adminStepProvider, new AdminStepFactory(pendingEventsManagerProvider, remoteConfigProvider, dataStoreProvider));
        scoped(assetUpdaterProvider, new AssetUpdaterFactory(sessionStoreProvider, deviceInfoProvider, cdmAuthManagerProvider, deviceDiagnosticsProvider, remoteConfigProvider, networkSnapshotFactoryProvider, deviceIdentifierProvider));
        unscoped(commandHandlerProvider, new CommandHandlerProvider(sessionStoreProvider, cdmAuthManagerProvider, passwordPolicyApplierProvider));
        scoped(bootstrapCheckerProvider, new BootstrapCheckerProvider(sessionStoreProvider, cdmAuthManagerProvider));
        scoped(spocRegistrarProvider, new SpocRegistrarFactory(sessionStoreProvider, cdmAuthManagerProvider, requestEnqueuerProvider));
        scoped(cdmEnrollmentProvider, new EnrollmentFactory(cdmAuthManagerProvider, deviceDiagnosticsProvider, requestEnqueuerProvider, deviceIdentifierProvider, deviceInfoProvider, sessionStoreProvider, assetUpdaterProvider, commandHandlerProvider, bootstrapCheckerProvider, spocRegistrarProvider));
        unscoped(mdmAutoLoginProvider, new MdmAutoLoginProvider(deviceInfoProvider, deviceIdentifierProvider, httpClientFactoryProvider, remoteConfigProvider, sessionStoreProvider, deviceDiagnosticsProvider, cdmEnrollmentProvider));
        unscoped(managedConfigLoginProvider, new ManagedConfigLoginProvider((Provider) mdmAutoLoginProvider, sessionStoreProvider, contextProvider, cdmEnrollmentProvider));
        unscoped(wssCustomerLoginProvider, new WssCustomerLoginProvider(contextProvider, httpClientFactoryProvider, sessionStoreProvider, remoteConfigProvider));
        scoped(deviceAdminCheckerProvider, () -> new DeviceAdminChecker(devicePolicyManagerProvider.get(), packageScannerProvider, managedConfigLoginProvider.get(), dataStoreProvider.get(), deviceInfoProvider.get(), wssCustomerLoginProvider.get()));
        scoped(allFilesAccessStepProvider, new AllFilesAccessStepFactory(remoteConfigProvider, dataStoreProvider, deviceAdminCheckerProvider, permissionHelperProvider, sessionStoreProvider));
        scoped(backgroundRunStepProvider, new BackgroundRunStepFactory(dataStoreProvider, pendingEventsManagerProvider, remoteConfigProvider));
        scoped(batteryOptimizationStepProvider, new BatteryOptimizationStepFactory(remoteConfigProvider, dataStoreProvider, deviceAdminCheckerProvider, permissionHelperProvider, deviceInfoProvider));
        scoped(huaweiProtectedAppsStepProvider, new HuaweiProtectedAppsStepFactory(dataStoreProvider, remoteConfigProvider));
        scoped(knoxLicenseStepProvider, new KnoxLicenseStepFactory(dataStoreProvider, knoxManagerProvider, remoteConfigProvider, sessionStoreProvider));
        scoped(locationStepProvider, new LocationStepFactory(remoteConfigProvider, dataStoreProvider, deviceAdminCheckerProvider, permissionHelperProvider));
        scoped(mergeDevicesStepProvider, new MergeDevicesStepFactory(dataStoreProvider, httpClientFactoryProvider, remoteConfigProvider, sessionStoreProvider, deviceDiagnosticsProvider));
        scoped(riskyContentStepProvider, new RiskyContentStepFactory(remoteConfigProvider, dataStoreProvider, deviceAdminCheckerProvider, permissionHelperProvider, sessionStoreProvider));
        scoped(vpnStepProvider, new VpnStepFactory(vpnHelperProvider, srpControllerProvider, remoteConfigProvider, dataStoreProvider, protectionManagerProvider, sessionStoreProvider));
        scoped(wssCertificateStepProvider, new WssCertificateStepFactory(remoteConfigProvider, dataStoreProvider, deviceDiagnosticsProvider, sessionStoreProvider, protectionManagerProvider));
        scoped(permissionsWizardProvider, new PipelineFactory((Provider) adminStepProvider, (Provider) allFilesAccessStepProvider, (Provider) backgroundRunStepProvider, (Provider) batteryOptimizationStepProvider, (Provider) huaweiProtectedAppsStepProvider, (Provider) knoxLicenseStepProvider, (Provider) locationStepProvider, (Provider) mergeDevicesStepProvider, (Provider) riskyContentStepProvider, (Provider) vpnStepProvider, (Provider) wssCertificateStepProvider, permissionHelperProvider));
        scoped(policyConfigBuilderProvider, PolicyConfigBuilderFactory.PolicyConfigBuilderHolder.instance);
        scoped(serviceContextProvider, new ServiceContextFactory(sessionStoreProvider, cdmAuthManagerProvider));
        scoped(deviceGroupSyncProvider, new DeviceGroupSyncFactory(cdmAuthManagerProvider, sessionStoreProvider));
        scoped(policyManagerProvider, new AgentPolicyFactory(cdmAuthManagerProvider, sessionStoreProvider, policyConfigBuilderProvider, remoteConfigProvider, opstateManagerProvider, (Provider) serviceContextProvider, malwareDetectionManagerProvider, deviceGroupSyncProvider));
        scoped(configFetcherProvider, new SessionManagerFactory2(httpClientFactoryProvider, remoteConfigProvider, sessionStoreProvider, deviceDiagnosticsProvider, policyManagerProvider));
        scoped(reputationConfigProvider, () -> new ReputationConfig());
        scoped(garlaLinClientProvider, () -> new GarlaLinClient(httpClientFactoryProvider.get()));
        scoped(garlaLinSettingsProvider, () -> new GarlaLinSettings(garlaLinClientProvider));
        scoped(fileReputationCheckerProvider, () -> new FileReputationChecker(garlaLinSettingsProvider.get(), pendingEventsManagerProvider.get(), fileReputationStoreProvider.get(), tempFilesHelperProvider.get(), remoteConfigProvider.get(), deviceDiagnosticsProvider.get(), alertManagerProvider.get(), alertFactoryProvider.get(), suspendedIncidentsCheckerProvider.get(), opstateManagerProvider.get()));
        scoped(configurationUpdaterProvider, new ServiceFactory(configFetcherProvider, remoteConfigProvider, complianceManagerProvider, protectionManagerProvider, osVulnerabilityManagerProvider, httpClientFactoryProvider, dataStoreProvider, permissionNotifierProvider, fileReputationCheckerProvider, sessionStoreProvider, vpnHelperProvider));
        scoped(policyRefreshSchedulerProvider, new PolicyRefreshSchedulerProvider(assetUpdaterProvider, bootstrapCheckerProvider, sessionStoreProvider, configurationUpdaterProvider, opstateManagerProvider, commandHandlerProvider, spocRegistrarProvider));
        scoped(requestFactoryProvider, () -> new RequestFactory(dataStoreProvider, wifiReputationManagerProvider, networkConnectionReporterProvider, knoxManagerProvider, fileReputationStoreProvider, alertManagerProvider, complianceManagerProvider, passwordPolicyApplierProvider, deviceInfoProvider, httpClientFactoryProvider, alertFactoryProvider, remoteConfigProvider, sessionStoreProvider, deviceDiagnosticsProvider, permissionHelperProvider, configurationUpdaterProvider, policyRefreshSchedulerProvider, pendingEventsManagerProvider));
        scoped(installReferrerReaderProvider, () -> new InstallReferrerReader(dataStoreProvider.get()));
        scoped(permissionConstantsProvider, PermissionConstantsProvider.InstanceHolder.INSTANCE);
        unscoped(reportDependenciesProvider, new EventDispatcherProvider(permissionsWizardProvider, vpnHelperProvider, permissionConstantsProvider, alertManagerProvider, alertFactoryProvider, remoteConfigProvider, sessionStoreProvider, deviceDiagnosticsProvider));
        unscoped(supportContactSenderProvider, new SyncTaskFactory(httpClientFactoryProvider, remoteConfigProvider, sessionStoreProvider, deviceDiagnosticsProvider));
        unscoped(siPathProvider, new ConfigValueFactory(remoteConfigProvider));
        unscoped(manualLoginProvider, new ReportFactory(knoxManagerProvider, deviceInfoProvider, deviceIdentifierProvider, httpClientFactoryProvider, remoteConfigProvider, sessionStoreProvider, deviceDiagnosticsProvider, cdmEnrollmentProvider));
        unscoped(mdmUdidLoginProvider, new NetworkStateFactory(deviceInfoProvider, deviceIdentifierProvider, httpClientFactoryProvider, remoteConfigProvider, sessionStoreProvider, deviceDiagnosticsProvider));
        unscoped(mdmConfigReceiverProvider, new TrackerFactory(mdmAutoLoginProvider, sessionStoreProvider));
        unscoped(observerMaskProvider, ConstantFactory.InstanceHolder.instance);
        scoped(incidentsMapFetcherProvider, new IncidentsMapFetcherProvider(httpClientFactoryProvider, remoteConfigProvider, sessionStoreProvider, deviceDiagnosticsProvider, hotspotFetcherProvider));
        scoped(customAlertsDetectionManagerProvider, () -> new CustomAlertsDetectionManager(alertManagerProvider.get(), httpClientFactoryProvider.get(), alertFactoryProvider.get(), remoteConfigProvider.get(), sessionStoreProvider.get(), deviceDiagnosticsProvider.get(), dataStoreProvider.get(), suspendedIncidentsCheckerProvider.get()));
        unscoped(wssHomeViewModelProvider, new SyncEngineFactory(componentHolder, wssManagerProvider, dataStoreProvider));
        scoped(protectedNotificationProvider, new ProtectedNotificationFactory(dataStoreProvider));
        scoped(alertNotificationProvider, new AlertNotificationFactory(alertManagerProvider, dataStoreProvider));
        scoped(notificationRouterProvider, new SignatureMatcherFactory(protectedNotificationProvider, alertNotificationProvider));
        scoped(stickyNotificationControllerProvider, new StickyNotificationControllerFactory(notificationChannelsProvider, notificationRouterProvider, alertManagerProvider));
        unscoped(fileObserverProvider, new FolderObserverFactory((Provider) siPathProvider, (Provider) observerMaskProvider, systemIntegrityCheckerProvider, networkDependenciesProvider, remoteConfigProvider, vulnerabilitiesDetectionManagerProvider, deviceDiagnosticsProvider));
        unscoped(lgUpgradeCheckTaskProvider, new ThreatDetectorFactory(syncMlSessionClientProvider, pendingEventsManagerProvider, remoteConfigProvider, deviceInfoProvider, dataStoreProvider));
        scoped(syncMlSessionClientProvider, new ThreatResolverFactory(updateCheckerProvider, cingularUpdateCheckerProvider, lgUpgradeCheckTaskProvider, dataStoreProvider, remoteConfigProvider));
        unscoped(safetyNetHandlerProvider, new SafetyNetHandlerFactory(safetyNetGatewayProvider, remoteConfigProvider));
        unscoped(telephonyManagerProvider, new TelephonyManagerFactory(contextProvider));
        unscoped(handlerProvider, MainHandlerFactory.MainHandlerHolder.instance);
        scoped(telephonyStateMonitorProvider, new PhoneStateMonitorFactory(telephonyManagerProvider, handlerProvider));
        scoped(mdmCommandHandlerProvider, new ScannerFactory(applicationListingTaskProvider, packageScannerProvider, eventSenderProvider, systemIntegrityCheckerProvider, deviceInfoProvider, uploadJobCreatorProvider, apkFactoryProvider, syncMlSessionClientProvider, uploadJobStoreProvider, networkProbeStoreProvider, alertManagerProvider, complianceManagerProvider, passwordPolicyApplierProvider, deviceIdentifierProvider, httpClientFactoryProvider, malwareDumpStoreProvider, alertFactoryProvider, remoteConfigProvider, samsungDeviceManagerProvider, safetyNetGatewayProvider, safetyNetHandlerProvider, vulnerabilitiesDetectionManagerProvider, sessionStoreProvider, deviceDiagnosticsProvider, processDependenciesProvider, apkFileDatabaseProvider, dataStoreProvider, telephonyStateMonitorProvider, deviceAdminCheckerProvider, pendingEventsManagerProvider, malwareScannerProvider, configurationUpdaterProvider));
        scoped(detectionUpdateCheckerProvider, () -> new UpdateChecker(dataStoreProvider.get(), stickyNotificationControllerProvider.get()));
        unscoped(fileObserverReceiverProvider, new FileObserverReceiverFactory(remoteConfigProvider));
        unscoped(packageChangeReceiverProvider, () -> new PackageChangeReceiver(appRemovalManagerProvider, applicationListingTaskProvider, malwareDetectionManagerProvider, harmfulAppsSyncProvider, vulnerabilitiesDetectionManagerProvider.get(), sessionStoreProvider.get(), deviceDiagnosticsProvider.get()));
        scoped(networkProbeSchedulerProvider, () -> new NetworkProbeScheduler(deviceInfoProvider.get(), networkProbeStoreProvider.get(), pendingEventsManagerProvider.get(), httpClientFactoryProvider.get(), remoteConfigProvider.get(), sslCertificateFetcherProvider));
        scoped(detectionSchedulerProvider, new ClientAggregateFactory(remoteConfigProvider, dataStoreProvider, networkCacheManagerProvider));
        scoped(portScanningDetectorProvider, () -> new PortScanningDetector(pendingEventsManagerProvider.get(), deviceInfoProvider.get(), networkSnapshotFactoryProvider.get(), pendingEventsManagerProvider.get(), alertManagerProvider.get(), alertFactoryProvider.get(), remoteConfigProvider.get(), networkTypeDetectorProvider.get(), dataStoreProvider.get()));
        scoped(cellTowerCacheProvider, new ConnectionFactory(remoteConfigProvider));
        scoped(fakeCellTowerDetectorProvider, new EventsDispatcherFactory(dataStoreProvider, pendingEventsManagerProvider, cellTowerCacheProvider, remoteConfigProvider, alertManagerProvider, alertFactoryProvider));
        unscoped(systemFileScanTaskProvider, new ScanTaskFactory(systemIntegrityCheckerProvider, dataStoreProvider, pendingEventsManagerProvider, remoteConfigProvider, deviceDiagnosticsProvider));
        scoped(configChangeObserverProvider, () -> new ConfigChangeObserver(handlerProvider.get(), vulnerabilitiesDetectionManagerProvider.get()));
        scoped(certificateHashUpdaterProvider, () -> new CertificateHashUpdater(dataStoreProvider.get()));
        scoped(pkHashUpdaterProvider, () -> new PkHashUpdater(dataStoreProvider.get()));
        scoped(serverUrlUpdaterProvider, () -> new ServerUrlUpdater(sessionStoreProvider.get()));
        unscoped(activeDirectoryLoginProvider, new JobSchedulerFactory(deviceInfoProvider, httpClientFactoryProvider, remoteConfigProvider, sessionStoreProvider, deviceDiagnosticsProvider, dataStoreProvider));
    }

    /**
     * Bindings of classes other parts still have to write. A class with a factory in the tree is
     * built by it; the others are built here with the constructor arguments given.
     */
    public void initializeBindingsOfMissingClasses() {
        scoped(malwareDetectionManagerProvider, () -> new MalwareDetectionManager(appRemovalManagerProvider.get(), checkSettingsProvider.get(), appPackageInfoFactoryProvider.get(), applicationRepositoryProvider.get(), alertManagerProvider.get(), remoteConfigProvider.get(), dataStoreProvider.get(), deviceDiagnosticsProvider.get(), suspendedIncidentsCheckerProvider.get()));
        scoped(appInfoHolderProvider, () -> new AppInfoHolder());
        scoped(policyEventReporterProvider, () -> new PolicyEventReporter(sessionStoreProvider.get(), policyEventClientProvider.get()));
        scoped(scanControllerProvider, () -> new ScanController(appPackageInfoFactoryProvider.get(), applicationRepositoryProvider.get(), appRemovalManagerProvider.get(), dataStoreProvider.get(), pendingEventsManagerProvider.get(), apkFileDatabaseProvider.get()));
        scoped(tempFilesHelperProvider, new TempFilesHelperProvider(remoteConfigProvider));
        scoped(appStatusUpdaterProvider, new AppStatusUpdaterProvider(pendingEventsManagerProvider, remoteConfigProvider, applicationRepositoryProvider));
        scoped(malwareDumpStoreProvider, new SettingsFactory(httpClientFactoryProvider, dataStoreProvider));
        scoped(osVulnerabilityManagerProvider, new SessionServiceFactory(networkDependenciesProvider, dataStoreProvider, alertManagerProvider, complianceManagerProvider, remoteConfigProvider, sessionStoreProvider, deviceDiagnosticsProvider, suspendedIncidentsCheckerProvider, checkSettingsProvider));
        scoped(smsPhishingObserverProvider, new ScanCoordinatorFactory(smsPhishingCheck2Provider, suspendedIncidentsCheckerProvider));
        unscoped(fileUploaderProvider, new ManagerHandlerFactory(deviceInfoProvider, pendingEventsManagerProvider, uploadJobStoreProvider));
        scoped(logShareHelperProvider, new NetworkMonitorFactory(sessionStoreProvider, remoteConfigProvider));
        scoped(viewModelFactoryProvider, () -> new ViewModelFactory(wssHomeViewModelProvider));
        scoped(malwareScannerProvider, new app.injection.component.ScannerFactory(fileReputationCheckerProvider, apkDownloadDetectorProvider, remoteConfigProvider, apkFactoryProvider));
        // The OMA-DM upgradability checkers of SyncMlSessionClient: LG DMS (updateCheckerProvider) and Cingular/AT&T;
        // the code names one OMA-DM server setting (lg_att_server_address), used by both.
        unscoped(updateCheckerProvider, () -> new OmaDmUpdateChecker("LG-DMS", () -> remoteConfigProvider.get().getLgAttServerAddress(), syncMlSessionClientProvider, deviceInfoProvider.get(), dataStoreProvider.get()));
        unscoped(cingularUpdateCheckerProvider, () -> new OmaDmUpdateChecker("Cingular", () -> remoteConfigProvider.get().getLgAttServerAddress(), syncMlSessionClientProvider, deviceInfoProvider.get(), dataStoreProvider.get()));
        scoped(arpSpoofDetectorProvider, () -> new ArpSpoofDetector());
        scoped(pushRegistrationSyncProvider, () -> new PushRegistrationSync(sessionStoreProvider.get(), httpClientFactoryProvider.get(), deviceDiagnosticsProvider.get(), remoteConfigProvider.get(), spocRegistrarProvider.get()));
        unscoped(safetyNetCheckTaskProvider, new SafetyNetCheckFactory(safetyNetGatewayProvider, vulnerabilitiesDetectionManagerProvider));
    }

    public void initializeWorkerFactories() {
        scoped(malwareKillWorker, () -> new MalwareKillWorker.Factory(appRemovalManagerProvider));
        scoped(networkDetectionWorker, () -> new NetworkDetectionWorker.Factory(networkDetectionManagerProvider));
        scoped(vulnerabilityDetectionWorker, () -> new VulnerabilityDetectionWorker.Factory(vulnerabilitiesDetectionManagerProvider));
    }

    public void initializeInjectorFactories() {
        put(injectorFactories, SplashActivity.class, new ClientEventFactory(this));
        put(injectorFactories, WizardActivity.class, new ClientInfoFactory(this));
        put(injectorFactories, SupportActivity.class, new EventDetailsFactoryProvider(this));
        put(injectorFactories, AboutGalrovioActivity.class, new AuditLogFactory(this));
        put(injectorFactories, ApkInstallerActivity.class, new ProfileStoreFactory(this));
        put(injectorFactories, DashboardActivity.class, new ReportStoreFactory(this));
        put(injectorFactories, ErrorActivity.class, new ErrorActivitySubcomponentFactoryProvider(this));
        put(injectorFactories, LoginActivity.class, new LoginActivitySubcomponentFactoryProvider(this));
        put(injectorFactories, MonitorNetworkActivity.class, new MonitorNetworkActivityInjectorProvider(this));
        put(injectorFactories, OrganizationInfoActivity.class, new OrganizationActivityFactoryProvider(this));
        put(injectorFactories, PreloginPermissionsActivity.class, new PreloginPermissionsInjectorProvider(this));
        put(injectorFactories, ReportsActivity.class, new ReportsActivityInjectorProvider(this));
        put(injectorFactories, WssHomeFragment.class, new WssHomeSubcomponentFactoryProvider(this));
        put(injectorFactories, WssAboutFragment.class, new UploadQueueFactory(this));
        put(injectorFactories, FileObserverService.class, new FileObserverServiceSubcomponentFactoryProvider(this));
        put(injectorFactories, FolderObserverService.class, new FolderObserverSubcomponentFactoryProvider(this));
        put(injectorFactories, StagefrightDetectionService.class, new StagefrightServiceSubcomponentFactoryProvider(this));
        put(injectorFactories, SrpService.class, new SrpServiceSubcomponentFactoryProvider(this));
        put(injectorFactories, MdmJobIntentService.class, new HostAdapterFactory(this));
        put(injectorFactories, NotificationManager.NotificationJobIntentService.class, new HostLinkFactory(this));
        put(injectorFactories, LocalService.class, (Provider<Object>) () -> new LocalServiceSubcomponentFactory(this));
        put(injectorFactories, FcmService.class, (Provider<Object>) () -> new FcmServiceSubcomponentFactory(this));
        put(injectorFactories, GalrovioBroadcastReceiver.class, new ReportSyncFactory(this));
        put(injectorFactories, ELMLicenseReceiver.class, new HostBridgeFactory(this));
        put(injectorFactories, MMSReceiver.class, new HostSinkFactory(this));
        put(injectorFactories, SMSReceiver.class, new HostRouterFactory(this));
        put(injectorFactories, NotificationActionsReceiver.class, new NotificationActionsReceiverFactoryProvider(this));
        put(injectorFactories, NotificationManager.NotificationBroadcastReceiver.class, new NotificationBroadcastReceiverFactoryProvider(this));
        put(injectorFactories, PackageChangedReceiver.class, new UploadWorkerFactory(this));
        put(injectorFactories, SepMobileMdmAdminReceiver.class, new SepMobileMdmAdminReceiverFactoryProvider(this));
        put(injectorFactories, StatusWidget.class, new ProfileSyncFactory(this));
        put(injectorFactories, GalrovioDeviceAdminReceiver.class, (Provider<Object>) () -> new GalrovioDeviceAdminReceiverFactory(this));
        put(injectorFactories, GalrovioDeviceAdminReceiverNoWipe.class, (Provider<Object>) () -> new GalrovioDeviceAdminReceiverNoWipeFactory(this));
        put(injectorFactories, InstallStatusReceiver.class, (Provider<Object>) () -> new InstallStatusReceiverFactory(this));
    }

    /** Activities, services and receivers that are not in the tree yet, or whose base classes are not. */
    public void initializeInjectorFactoriesOfMissingTargets() {
        put(injectorFactories, AnalyzeUrlsActivity.class, new DeviceStateFactory(this));
        put(injectorFactories, AirwatchDetectionService.class, new AuditSyncFactory(this));
        put(injectorFactories, ApkDownloadedContentObserverService.class, new ApkContentObserverSubcomponentFactoryProvider(this));
        put(injectorFactories, CellInfoObserverService.class, new CellInfoServiceSubcomponentFactoryProvider(this));
        put(injectorFactories, ClipboardWatcherService.class, new ClipboardServiceSubcomponentFactoryProvider(this));
        put(injectorFactories, ApkDownloadedJobService.class, new HostRelayFactory(this));
    }

    @SuppressWarnings("unchecked")
    public static <T> void scoped(Provider<T> binding, Provider<? extends T> provider) {
        DelegateFactory.setDelegate(binding, DoubleCheck.provider((Provider<T>) provider));
    }

    @SuppressWarnings("unchecked")
    public static <T> void unscoped(Provider<T> binding, Provider<? extends T> provider) {
        DelegateFactory.setDelegate(binding, (Provider<T>) provider);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void put(Map<Class<?>, Provider<AndroidInjector.Factory<?>>> map, Class<?> key, Provider provider) {
        map.put(key, provider);
    }

    /** Injector factory of SplashActivity (created by ClientEventFactory). */
    public static final class SplashActivitySubcomponentFactory implements AndroidInjector.Factory<SplashActivity> {
        public final AppComponent component;
        public final AppComponent appComponent;

        public SplashActivitySubcomponentFactory(AppComponent component, Object unused) {
            this.component = component;
            this.appComponent = component;
        }

        @Override
        public AndroidInjector<SplashActivity> create(SplashActivity instance) {
            Preconditions.checkNotNull(instance);
            return new SplashSubcomponentInjector(component, instance);
        }
    }

    /** Subcomponent of one SplashActivity: its injector map adds the fragments it hosts to the app-level map. */
    public static final class SplashSubcomponentInjector implements AndroidInjector<SplashActivity> {
        public final AppComponent component;
        public final AppComponent appComponent;
        public final SplashSubcomponentInjector self = this;
        public final SplashSubcomponentInjector subcomponentImpl = this;
        public final SplashSubcomponentInjector injector = this;
        public final Map<Class<?>, Provider<AndroidInjector.Factory<?>>> injectorFactories;

        public SplashSubcomponentInjector(AppComponent component, SplashActivity instance) {
            this.component = component;
            this.appComponent = component;
            this.injectorFactories = new LinkedHashMap<>(component.injectorFactories);
            put(injectorFactories, SplashActivity.SplashFragment.class, new BackoffPolicyFactory(this));
        }

        @Override
        public void inject(SplashActivity instance) {
            DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, DispatchingAndroidInjector_Factory.newInstance(injectorFactories, Collections.emptyMap()));
            instance.notificationManager = component.notificationManagerProvider.get();
            instance.appTracker = component.analyticsTrackerProvider.get();
            instance.settings = component.dataStoreProvider.get();
            instance.deviceState = component.permissionsWizardProvider.get();
            instance.mdmState = component.appRemovalManagerProvider.get();
            instance.activationManager = component.deviceDiagnosticsProvider.get();
            instance.sessionManager = component.sessionStoreProvider.get();
            instance.loginHelper = component.requestFactoryProvider.get();
            instance.referrerHelper = component.installReferrerReaderProvider.get();
            instance.packageChecker = component.deviceAdminCheckerProvider.get();
        }
    }

    /** Injector factory of WizardActivity (created by ClientInfoFactory). */
    public static final class SettingsActivitySubcomponentFactory implements AndroidInjector.Factory<WizardActivity> {
        public final AppComponent component;
        public final AppComponent appComponent;

        public SettingsActivitySubcomponentFactory(AppComponent component, Object unused) {
            this.component = component;
            this.appComponent = component;
        }

        @Override
        public AndroidInjector<WizardActivity> create(WizardActivity instance) {
            Preconditions.checkNotNull(instance);
            return new WizardActivityComponent(component, instance);
        }
    }

    /** Subcomponent of one WizardActivity: its injector map adds the fragments it hosts to the app-level map. */
    public static final class WizardActivityComponent implements AndroidInjector<WizardActivity> {
        public final AppComponent component;
        public final AppComponent appComponent;
        public final WizardActivityComponent self = this;
        public final WizardActivityComponent subcomponentImpl = this;
        public final WizardActivityComponent injector = this;
        public final Map<Class<?>, Provider<AndroidInjector.Factory<?>>> injectorFactories;

        public WizardActivityComponent(AppComponent component, WizardActivity instance) {
            this.component = component;
            this.appComponent = component;
            this.injectorFactories = new LinkedHashMap<>(component.injectorFactories);
            put(injectorFactories, WizardPageFragment.class, new WizardStepFactoryProvider(this));
        }

        @Override
        public void inject(WizardActivity instance) {
            DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, DispatchingAndroidInjector_Factory.newInstance(injectorFactories, Collections.emptyMap()));
            instance.notificationManager = component.notificationManagerProvider.get();
            instance.appTracker = component.analyticsTrackerProvider.get();
            instance.settingsStore = component.remoteConfigProvider.get();
            instance.menuSource = component.reportDependenciesProvider.get();
            instance.wizardSteps = component.permissionsWizardProvider.get();
            instance.preferences = component.dataStoreProvider.get();
            instance.pendingEvents = component.pendingEventsManagerProvider.get();
            instance.sessionManager = component.sessionStoreProvider.get();
        }
    }

    /** Injector factory of SupportActivity (created by EventDetailsFactoryProvider). */
    public static final class EventDetailsFactory implements AndroidInjector.Factory<SupportActivity> {
        public final AppComponent component;
        public final AppComponent appComponent;

        public EventDetailsFactory(AppComponent component, Object unused) {
            this.component = component;
            this.appComponent = component;
        }

        @Override
        public AndroidInjector<SupportActivity> create(SupportActivity instance) {
            Preconditions.checkNotNull(instance);
            return new SupportActivityComponent(component, instance);
        }
    }

    /** Subcomponent of one SupportActivity: its injector map adds the fragments it hosts to the app-level map. */
    public static final class SupportActivityComponent implements AndroidInjector<SupportActivity> {
        public final AppComponent component;
        public final AppComponent appComponent;
        public final SupportActivityComponent self = this;
        public final SupportActivityComponent subcomponentImpl = this;
        public final SupportActivityComponent injector = this;
        public final Map<Class<?>, Provider<AndroidInjector.Factory<?>>> injectorFactories;

        public SupportActivityComponent(AppComponent component, SupportActivity instance) {
            this.component = component;
            this.appComponent = component;
            this.injectorFactories = new LinkedHashMap<>(component.injectorFactories);
            put(injectorFactories, ContactSupportFragment.class, new ContactSupportFragmentSubcomponentFactoryProvider(this));
            put(injectorFactories, SendLogsFragment.class, new SendLogsFragmentSubcomponentFactoryProvider(this));
            put(injectorFactories, UninstallGalrovioFragment.class, new UninstallFragmentSubcomponentFactoryProvider(this));
            put(injectorFactories, SupportActivity.SupportFragment.class, new SupportFragmentSubcomponentFactoryProvider(this));
            putFactoriesOfMissingFragments();
        }

        /** Fragments whose classes (or base classes) other parts still have to write. */
        public void putFactoriesOfMissingFragments() {
            put(injectorFactories, PolicyListFragment.class, new ThreatIndicatorFactoryProvider(this));
        }

        @Override
        public void inject(SupportActivity instance) {
            DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, DispatchingAndroidInjector_Factory.newInstance(injectorFactories, Collections.emptyMap()));
            instance.notificationManager = component.notificationManagerProvider.get();
            instance.appTracker = component.analyticsTrackerProvider.get();
            instance.config = component.remoteConfigProvider.get();
            instance.sessionManager = component.sessionStoreProvider.get();
            instance.logIntentFactory = component.logShareHelperProvider.get();
        }
    }

    /** Injector factory of AboutGalrovioActivity (created by AuditLogFactory). */
    public static final class AboutSubcomponentBuilder implements AndroidInjector.Factory<AboutGalrovioActivity> {
        public final AppComponent component;
        public final AppComponent appComponent;

        public AboutSubcomponentBuilder(AppComponent component) {
            this.component = component;
            this.appComponent = component;
        }

        @Override
        public AndroidInjector<AboutGalrovioActivity> create(AboutGalrovioActivity instance) {
            Preconditions.checkNotNull(instance);
            return new AboutGalrovioSubcomponent(component, instance);
        }
    }

    /** Subcomponent of one AboutGalrovioActivity: its injector map adds the fragments it hosts to the app-level map. */
    public static final class AboutGalrovioSubcomponent implements AndroidInjector<AboutGalrovioActivity> {
        public final AppComponent component;
        public final AppComponent appComponent;
        public final AboutGalrovioSubcomponent self = this;
        public final AboutGalrovioSubcomponent subcomponentImpl = this;
        public final AboutGalrovioSubcomponent injector = this;
        public final Map<Class<?>, Provider<AndroidInjector.Factory<?>>> injectorFactories;

        public AboutGalrovioSubcomponent(AppComponent component, AboutGalrovioActivity instance) {
            this.component = component;
            this.appComponent = component;
            this.injectorFactories = new LinkedHashMap<>(component.injectorFactories);
            put(injectorFactories, AboutGalrovioActivity.AboutFragment.class, new DeviceInfoFactory(this));
        }

        @Override
        public void inject(AboutGalrovioActivity instance) {
            DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, DispatchingAndroidInjector_Factory.newInstance(injectorFactories, Collections.emptyMap()));
            instance.notificationManager = component.notificationManagerProvider.get();
            instance.appTracker = component.analyticsTrackerProvider.get();
            instance.remoteConfig = component.remoteConfigProvider.get();
        }
    }

    /** Injector factory of ApkInstallerActivity (created by ProfileStoreFactory). */
    public static final class ApkInstallerActivityFactory implements AndroidInjector.Factory<ApkInstallerActivity> {
        public final AppComponent component;
        public final AppComponent appComponent;

        public ApkInstallerActivityFactory(AppComponent component) {
            this.component = component;
            this.appComponent = component;
        }

        @Override
        public AndroidInjector<ApkInstallerActivity> create(ApkInstallerActivity instance) {
            Preconditions.checkNotNull(instance);
            return new ApkInstallerActivitySubcomponent(component, instance);
        }
    }

    /** Subcomponent of one ApkInstallerActivity: its injector map adds the fragments it hosts to the app-level map. */
    public static final class ApkInstallerActivitySubcomponent implements AndroidInjector<ApkInstallerActivity> {
        public final AppComponent component;
        public final AppComponent appComponent;
        public final ApkInstallerActivitySubcomponent self = this;
        public final ApkInstallerActivitySubcomponent subcomponentImpl = this;
        public final ApkInstallerActivitySubcomponent injector = this;
        public final Map<Class<?>, Provider<AndroidInjector.Factory<?>>> injectorFactories;

        public ApkInstallerActivitySubcomponent(AppComponent component, ApkInstallerActivity instance) {
            this.component = component;
            this.appComponent = component;
            this.injectorFactories = new LinkedHashMap<>(component.injectorFactories);
            put(injectorFactories, ApkInstallerResultsFragment.class, new ApkInstallerChildSubcomponentFactoryProvider(this));
            AndroidInjector<ApkScanningFragment> scanningInjector = fragment -> {
                DaggerFragment_MembersInjector.injectAndroidInjector(fragment, DispatchingAndroidInjector_Factory.newInstance(injectorFactories, Collections.emptyMap()));
                fragment.appTracker = component.analyticsTrackerProvider.get();
            };
            put(injectorFactories, ApkScanningFragment.class, (Provider<AndroidInjector.Factory<ApkScanningFragment>>) () -> fragment -> scanningInjector);
        }

        @Override
        public void inject(ApkInstallerActivity instance) {
            DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, DispatchingAndroidInjector_Factory.newInstance(injectorFactories, Collections.emptyMap()));
            instance.apkParser = component.apkFactoryProvider.get();
            instance.loginManager = component.sessionStoreProvider.get();
            instance.scanManager = component.deviceDiagnosticsProvider.get();
            instance.pendingEventsManager = component.pendingEventsManagerProvider.get();
            instance.remoteConfig = component.remoteConfigProvider.get();
            instance.alertEvaluator = component.apkDownloadDetectorProvider.get();
            instance.riskPolicy = component.passwordPolicyApplierProvider.get();
            instance.installTracker = component.vulnerabilitiesDetectionManagerProvider.get();
            instance.networkService = component.httpClientFactoryProvider.get();
            instance.prohibitedAppsStore = component.appRemovalManagerProvider;
            instance.allowlistRepository = component.apkFileDatabaseProvider.get();
        }
    }

    /** Injector factory of DashboardActivity (created by ReportStoreFactory). */
    public static final class DashboardSubcomponentFactory implements AndroidInjector.Factory<DashboardActivity> {
        public final AppComponent component;
        public final AppComponent appComponent;

        public DashboardSubcomponentFactory(AppComponent component) {
            this.component = component;
            this.appComponent = component;
        }

        @Override
        public AndroidInjector<DashboardActivity> create(DashboardActivity instance) {
            Preconditions.checkNotNull(instance);
            return new DashboardSubcomponent(component, instance);
        }
    }

    /** Subcomponent of one DashboardActivity: its injector map adds the fragments it hosts to the app-level map. */
    public static final class DashboardSubcomponent implements AndroidInjector<DashboardActivity> {
        public final AppComponent component;
        public final AppComponent appComponent;
        public final DashboardSubcomponent self = this;
        public final DashboardSubcomponent subcomponentImpl = this;
        public final DashboardSubcomponent injector = this;
        public final Map<Class<?>, Provider<AndroidInjector.Factory<?>>> injectorFactories;

        public DashboardSubcomponent(AppComponent component, DashboardActivity instance) {
            this.component = component;
            this.appComponent = component;
            this.injectorFactories = new LinkedHashMap<>(component.injectorFactories);
            put(injectorFactories, DashboardFragment.class, new PolicyLoaderFactory(this));
            put(injectorFactories, NetworkThreatFragment.class, new RetryPolicyFactory(this));
            put(injectorFactories, ProtectionFragment.class, new HandleAdapterFactory(this));
            put(injectorFactories, ReportFragment.class, new HandleRelayFactory(this));
            put(injectorFactories, ComplianceFragment2.class, new ConfigLoaderFactory(this));
            put(injectorFactories, CooldownFragment.class, new SessionSubcomponentFactoryProvider(this));
            putFactoriesOfMissingFragments();
        }

        /** Fragments whose classes (or base classes) other parts still have to write. */
        public void putFactoriesOfMissingFragments() {
            put(injectorFactories, ComplianceFragment.class, new ReminderLoaderFactory(this));
            // NoncomplianceFragment, which the compliance card opens, is ComplianceFragment2 (entered above with the
            // fields it reads); IdentitySubcomponentFactoryProvider stays unentered.
            put(injectorFactories, MapFallbackFragment.class, new HandleLinkFactory(this));
        }

        @Override
        public void inject(DashboardActivity instance) {
            DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, DispatchingAndroidInjector_Factory.newInstance(injectorFactories, Collections.emptyMap()));
            instance.notificationManager = component.notificationManagerProvider.get();
            instance.appTracker = component.analyticsTrackerProvider.get();
            instance.settingsStore = component.remoteConfigProvider.get();
            instance.menuSource = component.reportDependenciesProvider.get();
        }
    }

    /** Injector factory of ErrorActivity (created by ErrorActivitySubcomponentFactoryProvider). */
    public static final class ErrorActivitySubcomponentFactory implements AndroidInjector.Factory<ErrorActivity> {
        public final AppComponent component;
        public final AppComponent appComponent;

        public ErrorActivitySubcomponentFactory(AppComponent component, Object unused) {
            this.component = component;
            this.appComponent = component;
        }

        @Override
        public AndroidInjector<ErrorActivity> create(ErrorActivity instance) {
            Preconditions.checkNotNull(instance);
            return new ErrorActivityComponent(component, instance);
        }
    }

    /** Subcomponent of one ErrorActivity: its injector map adds the fragments it hosts to the app-level map. */
    public static final class ErrorActivityComponent implements AndroidInjector<ErrorActivity> {
        public final AppComponent component;
        public final AppComponent appComponent;
        public final ErrorActivityComponent self = this;
        public final ErrorActivityComponent subcomponentImpl = this;
        public final ErrorActivityComponent injector = this;
        public final Map<Class<?>, Provider<AndroidInjector.Factory<?>>> injectorFactories;

        public ErrorActivityComponent(AppComponent component, ErrorActivity instance) {
            this.component = component;
            this.appComponent = component;
            this.injectorFactories = new LinkedHashMap<>(component.injectorFactories);
        }

        @Override
        public void inject(ErrorActivity instance) {
            DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, DispatchingAndroidInjector_Factory.newInstance(injectorFactories, Collections.emptyMap()));
            instance.notificationManager = component.notificationManagerProvider.get();
            instance.appTracker = component.analyticsTrackerProvider.get();
        }
    }

    /** Injector factory of LoginActivity (created by LoginActivitySubcomponentFactoryProvider). */
    public static final class LoginActivitySubcomponentFactory implements AndroidInjector.Factory<LoginActivity> {
        public final AppComponent component;
        public final AppComponent appComponent;

        public LoginActivitySubcomponentFactory(AppComponent component, Object unused) {
            this.component = component;
            this.appComponent = component;
        }

        @Override
        public AndroidInjector<LoginActivity> create(LoginActivity instance) {
            Preconditions.checkNotNull(instance);
            return new LoginActivityComponent(component, instance);
        }
    }

    /** Subcomponent of one LoginActivity: its injector map adds the fragments it hosts to the app-level map. */
    public static final class LoginActivityComponent implements AndroidInjector<LoginActivity> {
        public final AppComponent component;
        public final AppComponent appComponent;
        public final LoginActivityComponent self = this;
        public final LoginActivityComponent subcomponentImpl = this;
        public final LoginActivityComponent injector = this;
        public final Map<Class<?>, Provider<AndroidInjector.Factory<?>>> injectorFactories;

        public LoginActivityComponent(AppComponent component, LoginActivity instance) {
            this.component = component;
            this.appComponent = component;
            this.injectorFactories = new LinkedHashMap<>(component.injectorFactories);
            put(injectorFactories, WelcomeFragment.class, new ReenterEmailSubcomponentFactoryProvider(this));
            put(injectorFactories, PreloginPermissionsFragment.class, new SettingsSubcomponentFactory2Provider(this));
            putFactoriesOfMissingFragments();
        }

        /** Fragments whose classes (or base classes) other parts still have to write. */
        public void putFactoriesOfMissingFragments() {
            put(injectorFactories, EmailVerificationFragment.class, new EmailVerificationFragmentInjectorProvider(this));
            put(injectorFactories, EmailVerificationParentFragment.class, new EmailVerificationSubcomponentFactoryProvider(this));
            put(injectorFactories, ReenterEmailFragment.class, new ReenterEmailFragmentInjectorProvider(this));
            put(injectorFactories, ManagedDeviceFragment.class, new ReportsSubcomponentFactoryImplProvider(this));
        }

        @Override
        public void inject(LoginActivity instance) {
            DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, DispatchingAndroidInjector_Factory.newInstance(injectorFactories, Collections.emptyMap()));
            instance.notificationManager = component.notificationManagerProvider.get();
            instance.appTracker = component.analyticsTrackerProvider.get();
            instance.settingsStore = component.remoteConfigProvider.get();
            instance.menuSource = component.reportDependenciesProvider.get();
            instance.session = component.sessionStoreProvider.get();
        }
    }

    /** Injector factory of MonitorNetworkActivity (created by MonitorNetworkActivityInjectorProvider). */
    public static final class MonitorNetworkActivityInjector implements AndroidInjector.Factory<MonitorNetworkActivity> {
        public final AppComponent component;
        public final AppComponent appComponent;

        public MonitorNetworkActivityInjector(AppComponent component, Object unused) {
            this.component = component;
            this.appComponent = component;
        }

        @Override
        public AndroidInjector<MonitorNetworkActivity> create(MonitorNetworkActivity instance) {
            Preconditions.checkNotNull(instance);
            return new MonitorNetworkActivityInjector2(component, instance);
        }
    }

    /** Subcomponent of one MonitorNetworkActivity: its injector map adds the fragments it hosts to the app-level map. */
    public static final class MonitorNetworkActivityInjector2 implements AndroidInjector<MonitorNetworkActivity> {
        public final AppComponent component;
        public final AppComponent appComponent;
        public final MonitorNetworkActivityInjector2 self = this;
        public final MonitorNetworkActivityInjector2 subcomponentImpl = this;
        public final MonitorNetworkActivityInjector2 injector = this;
        public final Map<Class<?>, Provider<AndroidInjector.Factory<?>>> injectorFactories;

        public MonitorNetworkActivityInjector2(AppComponent component, MonitorNetworkActivity instance) {
            this.component = component;
            this.appComponent = component;
            this.injectorFactories = new LinkedHashMap<>(component.injectorFactories);
            put(injectorFactories, NetworkConnectionsFragment.class, new MonitorNetworkSubcomponentFactoryProvider(this));
        }

        @Override
        public void inject(MonitorNetworkActivity instance) {
            DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, DispatchingAndroidInjector_Factory.newInstance(injectorFactories, Collections.emptyMap()));
            instance.notificationManager = component.notificationManagerProvider.get();
            instance.appTracker = component.analyticsTrackerProvider.get();
            instance.settingsStore = component.remoteConfigProvider.get();
            instance.menuSource = component.reportDependenciesProvider.get();
        }
    }

    /** Injector factory of OrganizationInfoActivity (created by OrganizationActivityFactoryProvider). */
    public static final class OrganizationActivityFactory implements AndroidInjector.Factory<OrganizationInfoActivity> {
        public final AppComponent component;
        public final AppComponent appComponent;

        public OrganizationActivityFactory(AppComponent component, Object unused) {
            this.component = component;
            this.appComponent = component;
        }

        @Override
        public AndroidInjector<OrganizationInfoActivity> create(OrganizationInfoActivity instance) {
            Preconditions.checkNotNull(instance);
            return new OrganizationInfoActivityInjector(component, instance);
        }
    }

    /** Subcomponent of one OrganizationInfoActivity: its injector map adds the fragments it hosts to the app-level map. */
    public static final class OrganizationInfoActivityInjector implements AndroidInjector<OrganizationInfoActivity> {
        public final AppComponent component;
        public final AppComponent appComponent;
        public final OrganizationInfoActivityInjector self = this;
        public final OrganizationInfoActivityInjector subcomponentImpl = this;
        public final OrganizationInfoActivityInjector injector = this;
        public final Map<Class<?>, Provider<AndroidInjector.Factory<?>>> injectorFactories;

        public OrganizationInfoActivityInjector(AppComponent component, OrganizationInfoActivity instance) {
            this.component = component;
            this.appComponent = component;
            this.injectorFactories = new LinkedHashMap<>(component.injectorFactories);
        }

        @Override
        public void inject(OrganizationInfoActivity instance) {
            DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, DispatchingAndroidInjector_Factory.newInstance(injectorFactories, Collections.emptyMap()));
            instance.notificationManager = component.notificationManagerProvider.get();
            instance.appTracker = component.analyticsTrackerProvider.get();
            instance.settingsStore = component.remoteConfigProvider.get();
            instance.menuSource = component.reportDependenciesProvider.get();
        }
    }

    /** Injector factory of PreloginPermissionsActivity (created by PreloginPermissionsInjectorProvider). */
    public static final class PreloginPermissionsInjector implements AndroidInjector.Factory<PreloginPermissionsActivity> {
        public final AppComponent component;
        public final AppComponent appComponent;

        public PreloginPermissionsInjector(AppComponent component, Object unused) {
            this.component = component;
            this.appComponent = component;
        }

        @Override
        public AndroidInjector<PreloginPermissionsActivity> create(PreloginPermissionsActivity instance) {
            Preconditions.checkNotNull(instance);
            return new PreloginPermissionsActivityInjector(component, instance);
        }
    }

    /** Subcomponent of one PreloginPermissionsActivity: its injector map adds the fragments it hosts to the app-level map. */
    public static final class PreloginPermissionsActivityInjector implements AndroidInjector<PreloginPermissionsActivity> {
        public final AppComponent component;
        public final AppComponent appComponent;
        public final PreloginPermissionsActivityInjector self = this;
        public final PreloginPermissionsActivityInjector subcomponentImpl = this;
        public final PreloginPermissionsActivityInjector injector = this;
        public final Map<Class<?>, Provider<AndroidInjector.Factory<?>>> injectorFactories;

        public PreloginPermissionsActivityInjector(AppComponent component, PreloginPermissionsActivity instance) {
            this.component = component;
            this.appComponent = component;
            this.injectorFactories = new LinkedHashMap<>(component.injectorFactories);
            put(injectorFactories, PreloginPermissionsFragment.class, new EventRecordFactory(this));
        }

        @Override
        public void inject(PreloginPermissionsActivity instance) {
            DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, DispatchingAndroidInjector_Factory.newInstance(injectorFactories, Collections.emptyMap()));
            instance.notificationManager = component.notificationManagerProvider.get();
            instance.appTracker = component.analyticsTrackerProvider.get();
        }
    }

    /** Injector factory of ReportsActivity (created by ReportsActivityInjectorProvider). */
    public static final class ReportsActivityInjector implements AndroidInjector.Factory<ReportsActivity> {
        public final AppComponent component;
        public final AppComponent appComponent;

        public ReportsActivityInjector(AppComponent component, Object unused) {
            this.component = component;
            this.appComponent = component;
        }

        @Override
        public AndroidInjector<ReportsActivity> create(ReportsActivity instance) {
            Preconditions.checkNotNull(instance);
            return new ReportsActivityInjector2(component, instance);
        }
    }

    /** Subcomponent of one ReportsActivity: its injector map adds the fragments it hosts to the app-level map. */
    public static final class ReportsActivityInjector2 implements AndroidInjector<ReportsActivity> {
        public final AppComponent component;
        public final AppComponent appComponent;
        public final ReportsActivityInjector2 self = this;
        public final ReportsActivityInjector2 subcomponentImpl = this;
        public final ReportsActivityInjector2 injector = this;
        public final Map<Class<?>, Provider<AndroidInjector.Factory<?>>> injectorFactories;

        public ReportsActivityInjector2(AppComponent component, ReportsActivity instance) {
            this.component = component;
            this.appComponent = component;
            this.injectorFactories = new LinkedHashMap<>(component.injectorFactories);
            put(injectorFactories, AlertDetails.class, new AlertDetailsInjectorProvider(this));
            put(injectorFactories, AlertsListFragment.class, new ReminderCacheFactory(this));
            put(injectorFactories, ReportsFragment.class, new SettingsSubcomponentFactoryProvider(this));
            put(injectorFactories, ThreatAlertFragment.class, new ConfigCacheFactory(this));
            put(injectorFactories, ContentManipulationFragment.class, new HandleBridgeFactory(this));
            put(injectorFactories, CustomAlertFragment.class, new ProfileSubcomponentFactoryProvider(this));
            putFactoriesOfMissingFragments();
        }

        /** Fragments whose classes (or base classes) other parts still have to write. */
        public void putFactoriesOfMissingFragments() {
            put(injectorFactories, BadReputationFileFragment.class, new HandleRouterFactory(this));
            put(injectorFactories, TrustedCertificatesFragment.class, new HandleSinkFactory(this));
            put(injectorFactories, SecuritySettingsFragment.class, new NetworkSubcomponentFactoryProvider(this));
            put(injectorFactories, DevSettingsWizardPage.class, new PolicyCacheFactory(this));
        }

        @Override
        public void inject(ReportsActivity instance) {
            DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, DispatchingAndroidInjector_Factory.newInstance(injectorFactories, Collections.emptyMap()));
            instance.notificationManager = component.notificationManagerProvider.get();
            instance.appTracker = component.analyticsTrackerProvider.get();
            instance.settingsStore = component.remoteConfigProvider.get();
            instance.menuSource = component.reportDependenciesProvider.get();
        }
    }

    /** Injector factory of SplashFragment (created by BackoffPolicyFactory). */
    public static final class SplashFragmentSubcomponentFactory implements AndroidInjector.Factory<SplashActivity.SplashFragment>, AndroidInjector<SplashActivity.SplashFragment> {
        public final AppComponent component;
        public final AppComponent appComponent;
        public final SplashSubcomponentInjector parent;

        public SplashFragmentSubcomponentFactory(AppComponent component, SplashSubcomponentInjector parent) {
            this.component = component;
            this.appComponent = component;
            this.parent = parent;
        }

        @Override
        public AndroidInjector<SplashActivity.SplashFragment> create(SplashActivity.SplashFragment instance) {
            Preconditions.checkNotNull(instance);
            return this;
        }

        @Override
        public void inject(SplashActivity.SplashFragment instance) {
            DaggerFragment_MembersInjector.injectAndroidInjector(instance, DispatchingAndroidInjector_Factory.newInstance(parent.injectorFactories, Collections.emptyMap()));
        }
    }

    /** Injector factory of WizardPageFragment (created by WizardStepFactoryProvider). */
    public static final class WizardStepFactory implements AndroidInjector.Factory<WizardPageFragment>, AndroidInjector<WizardPageFragment> {
        public final AppComponent component;
        public final AppComponent appComponent;
        public final WizardActivityComponent parent;

        public WizardStepFactory(AppComponent component, WizardActivityComponent parent, Object unused) {
            this.component = component;
            this.appComponent = component;
            this.parent = parent;
        }

        @Override
        public AndroidInjector<WizardPageFragment> create(WizardPageFragment instance) {
            Preconditions.checkNotNull(instance);
            return this;
        }

        @Override
        public void inject(WizardPageFragment instance) {
            DaggerFragment_MembersInjector.injectAndroidInjector(instance, DispatchingAndroidInjector_Factory.newInstance(parent.injectorFactories, Collections.emptyMap()));
            instance.wizardManager = component.permissionsWizardProvider.get();
        }
    }

    /** Injector factory of ContactSupportFragment (created by ContactSupportFragmentSubcomponentFactoryProvider). */
    public static final class ContactSupportFragmentSubcomponentFactory implements AndroidInjector.Factory<ContactSupportFragment>, AndroidInjector<ContactSupportFragment> {
        public final AppComponent component;
        public final AppComponent appComponent;
        public final SupportActivityComponent parent;

        public ContactSupportFragmentSubcomponentFactory(AppComponent component, SupportActivityComponent parent, Object unused) {
            this.component = component;
            this.appComponent = component;
            this.parent = parent;
        }

        @Override
        public AndroidInjector<ContactSupportFragment> create(ContactSupportFragment instance) {
            Preconditions.checkNotNull(instance);
            return this;
        }

        @Override
        public void inject(ContactSupportFragment instance) {
            DaggerFragment_MembersInjector.injectAndroidInjector(instance, DispatchingAndroidInjector_Factory.newInstance(parent.injectorFactories, Collections.emptyMap()));
            instance.appTracker = component.analyticsTrackerProvider.get();
            instance.supportRequestProvider = component.supportContactSenderProvider;
        }
    }

    /** Injector factory of SendLogsFragment (created by SendLogsFragmentSubcomponentFactoryProvider). */
    public static final class SendLogsFragmentSubcomponentFactory implements AndroidInjector.Factory<SendLogsFragment>, AndroidInjector<SendLogsFragment> {
        public final AppComponent component;
        public final AppComponent appComponent;
        public final SupportActivityComponent parent;

        public SendLogsFragmentSubcomponentFactory(AppComponent component, SupportActivityComponent parent, Object unused) {
            this.component = component;
            this.appComponent = component;
            this.parent = parent;
        }

        @Override
        public AndroidInjector<SendLogsFragment> create(SendLogsFragment instance) {
            Preconditions.checkNotNull(instance);
            return this;
        }

        @Override
        public void inject(SendLogsFragment instance) {
            DaggerFragment_MembersInjector.injectAndroidInjector(instance, DispatchingAndroidInjector_Factory.newInstance(parent.injectorFactories, Collections.emptyMap()));
            instance.appTracker = component.analyticsTrackerProvider.get();
            instance.requestQueueProvider = component.httpClientFactoryProvider.get();
            instance.appUtils = component.deviceDiagnosticsProvider.get();
            instance.deviceInfo = component.sessionStoreProvider.get();
            instance.logExtraProvider = component.logShareHelperProvider.get();
            instance.remoteConfig = component.remoteConfigProvider.get();
            instance.networkConfig = component.deviceInfoProvider.get();
        }
    }

    /** Injector factory of UninstallGalrovioFragment (created by UninstallFragmentSubcomponentFactoryProvider). */
    public static final class UninstallFragmentSubcomponentFactory implements AndroidInjector.Factory<UninstallGalrovioFragment>, AndroidInjector<UninstallGalrovioFragment> {
        public final AppComponent component;
        public final AppComponent appComponent;
        public final SupportActivityComponent parent;

        public UninstallFragmentSubcomponentFactory(AppComponent component, SupportActivityComponent parent, Object unused) {
            this.component = component;
            this.appComponent = component;
            this.parent = parent;
        }

        @Override
        public AndroidInjector<UninstallGalrovioFragment> create(UninstallGalrovioFragment instance) {
            Preconditions.checkNotNull(instance);
            return this;
        }

        @Override
        public void inject(UninstallGalrovioFragment instance) {
            DaggerFragment_MembersInjector.injectAndroidInjector(instance, DispatchingAndroidInjector_Factory.newInstance(parent.injectorFactories, Collections.emptyMap()));
            instance.appTracker = component.analyticsTrackerProvider.get();
            instance.uninstallManager = component.appRemovalManagerProvider.get();
        }
    }

    /** Injector factory of SupportFragment (created by SupportFragmentSubcomponentFactoryProvider). */
    public static final class SupportFragmentSubcomponentFactory implements AndroidInjector.Factory<SupportActivity.SupportFragment>, AndroidInjector<SupportActivity.SupportFragment> {
        public final AppComponent component;
        public final AppComponent appComponent;
        public final SupportActivityComponent parent;

        public SupportFragmentSubcomponentFactory(AppComponent component, SupportActivityComponent parent, Object unused) {
            this.component = component;
            this.appComponent = component;
            this.parent = parent;
        }

        @Override
        public AndroidInjector<SupportActivity.SupportFragment> create(SupportActivity.SupportFragment instance) {
            Preconditions.checkNotNull(instance);
            return this;
        }

        @Override
        public void inject(SupportActivity.SupportFragment instance) {
            DaggerFragment_MembersInjector.injectAndroidInjector(instance, DispatchingAndroidInjector_Factory.newInstance(parent.injectorFactories, Collections.emptyMap()));
            instance.appTracker = component.analyticsTrackerProvider.get();
            instance.config = component.remoteConfigProvider.get();
            instance.sessionManager = component.sessionStoreProvider.get();
        }
    }

    /** Injector factory of AboutFragment (created by DeviceInfoFactory). */
    public static final class AboutGalrovioInnerSubcomponentFactory implements AndroidInjector.Factory<AboutGalrovioActivity.AboutFragment>, AndroidInjector<AboutGalrovioActivity.AboutFragment> {
        public final AppComponent component;
        public final AppComponent appComponent;
        public final AboutGalrovioSubcomponent parent;

        public AboutGalrovioInnerSubcomponentFactory(AppComponent component, AboutGalrovioSubcomponent parent, Object unused) {
            this.component = component;
            this.appComponent = component;
            this.parent = parent;
        }

        @Override
        public AndroidInjector<AboutGalrovioActivity.AboutFragment> create(AboutGalrovioActivity.AboutFragment instance) {
            Preconditions.checkNotNull(instance);
            return this;
        }

        @Override
        public void inject(AboutGalrovioActivity.AboutFragment instance) {
            DaggerFragment_MembersInjector.injectAndroidInjector(instance, DispatchingAndroidInjector_Factory.newInstance(parent.injectorFactories, Collections.emptyMap()));
        }
    }

    /** Injector factory of ApkInstallerResultsFragment (created by ApkInstallerChildSubcomponentFactoryProvider). */
    public static final class ApkInstallerChildSubcomponentFactory implements AndroidInjector.Factory<ApkInstallerResultsFragment>, AndroidInjector<ApkInstallerResultsFragment> {
        public final AppComponent component;
        public final AppComponent appComponent;
        public final ApkInstallerActivitySubcomponent parent;

        public ApkInstallerChildSubcomponentFactory(AppComponent component, ApkInstallerActivitySubcomponent parent, Object unused) {
            this.component = component;
            this.appComponent = component;
            this.parent = parent;
        }

        @Override
        public AndroidInjector<ApkInstallerResultsFragment> create(ApkInstallerResultsFragment instance) {
            Preconditions.checkNotNull(instance);
            return this;
        }

        @Override
        public void inject(ApkInstallerResultsFragment instance) {
            DaggerFragment_MembersInjector.injectAndroidInjector(instance, DispatchingAndroidInjector_Factory.newInstance(parent.injectorFactories, Collections.emptyMap()));
        }
    }

    /** Injector factory of PreloginPermissionsFragment (created by EventRecordFactory). */
    public static final class PreloginSubcomponentFactory implements AndroidInjector.Factory<PreloginPermissionsFragment>, AndroidInjector<PreloginPermissionsFragment> {
        public final AppComponent component;
        public final AppComponent appComponent;
        public final PreloginPermissionsActivityInjector parent;

        public PreloginSubcomponentFactory(AppComponent component, PreloginPermissionsActivityInjector parent, Object unused) {
            this.component = component;
            this.appComponent = component;
            this.parent = parent;
        }

        @Override
        public AndroidInjector<PreloginPermissionsFragment> create(PreloginPermissionsFragment instance) {
            Preconditions.checkNotNull(instance);
            return this;
        }

        @Override
        public void inject(PreloginPermissionsFragment instance) {
            DaggerFragment_MembersInjector.injectAndroidInjector(instance, DispatchingAndroidInjector_Factory.newInstance(parent.injectorFactories, Collections.emptyMap()));
            instance.prefs = component.dataStoreProvider.get();
        }
    }

    /** Injector factory of NetworkConnectionsFragment (created by MonitorNetworkSubcomponentFactoryProvider). */
    public static final class MonitorNetworkSubcomponentFactory implements AndroidInjector.Factory<NetworkConnectionsFragment>, AndroidInjector<NetworkConnectionsFragment> {
        public final AppComponent component;
        public final AppComponent appComponent;
        public final MonitorNetworkActivityInjector2 parent;

        public MonitorNetworkSubcomponentFactory(AppComponent component, MonitorNetworkActivityInjector2 parent, Object unused) {
            this.component = component;
            this.appComponent = component;
            this.parent = parent;
        }

        @Override
        public AndroidInjector<NetworkConnectionsFragment> create(NetworkConnectionsFragment instance) {
            Preconditions.checkNotNull(instance);
            return this;
        }

        @Override
        public void inject(NetworkConnectionsFragment instance) {
            DaggerFragment_MembersInjector.injectAndroidInjector(instance, DispatchingAndroidInjector_Factory.newInstance(parent.injectorFactories, Collections.emptyMap()));
            instance.connectionsManager = component.networkTypeDetectorProvider.get();
        }
    }

    /** Injector factory for a fragment of OrganizationInfoActivityInjector: its class is not in the tree, so the factory only sets the fragment's dispatching injector and is not entered in the map yet. */
    public static final class OrganizationInfoFactory implements AndroidInjector.Factory<DaggerFragment>, AndroidInjector<DaggerFragment> {
        public final AppComponent component;
        public final AppComponent appComponent;
        public final OrganizationInfoActivityInjector parent;

        public OrganizationInfoFactory(AppComponent component, OrganizationInfoActivityInjector parent, Object unused) {
            this.component = component;
            this.appComponent = component;
            this.parent = parent;
        }

        @Override
        public AndroidInjector<DaggerFragment> create(DaggerFragment instance) {
            Preconditions.checkNotNull(instance);
            return this;
        }

        @Override
        public void inject(DaggerFragment instance) {
            DaggerFragment_MembersInjector.injectAndroidInjector(instance, DispatchingAndroidInjector_Factory.newInstance(parent.injectorFactories, Collections.emptyMap()));
        }
    }

    /** Injector factory for a fragment of ErrorActivityComponent: its class is not in the tree, so the factory only sets the fragment's dispatching injector and is not entered in the map yet. */
    public static final class ErrorActivityInnerSubcomponentFactory implements AndroidInjector.Factory<DaggerFragment>, AndroidInjector<DaggerFragment> {
        public final AppComponent component;
        public final AppComponent appComponent;
        public final ErrorActivityComponent parent;

        public ErrorActivityInnerSubcomponentFactory(AppComponent component, ErrorActivityComponent parent, Object unused) {
            this.component = component;
            this.appComponent = component;
            this.parent = parent;
        }

        @Override
        public AndroidInjector<DaggerFragment> create(DaggerFragment instance) {
            Preconditions.checkNotNull(instance);
            return this;
        }

        @Override
        public void inject(DaggerFragment instance) {
            DaggerFragment_MembersInjector.injectAndroidInjector(instance, DispatchingAndroidInjector_Factory.newInstance(parent.injectorFactories, Collections.emptyMap()));
        }
    }

    /** Injector factory of WelcomeFragment (created by ReenterEmailSubcomponentFactoryProvider). */
    public static final class ReenterEmailSubcomponentFactory implements AndroidInjector.Factory<WelcomeFragment>, AndroidInjector<WelcomeFragment> {
        public final AppComponent component;
        public final AppComponent appComponent;
        public final LoginActivityComponent parent;

        public ReenterEmailSubcomponentFactory(AppComponent component, LoginActivityComponent parent, Object unused) {
            this.component = component;
            this.appComponent = component;
            this.parent = parent;
        }

        @Override
        public AndroidInjector<WelcomeFragment> create(WelcomeFragment instance) {
            Preconditions.checkNotNull(instance);
            return this;
        }

        @Override
        public void inject(WelcomeFragment instance) {
            DaggerFragment_MembersInjector.injectAndroidInjector(instance, DispatchingAndroidInjector_Factory.newInstance(parent.injectorFactories, Collections.emptyMap()));
            instance.loginLog = component.deviceDiagnosticsProvider.get();
            instance.mdmState = component.deviceAdminCheckerProvider.get();
            instance.settings = component.dataStoreProvider.get();
            instance.loginHelper = component.requestFactoryProvider.get();
            instance.deviceState = component.sessionStoreProvider.get();
            instance.autoLoginProvider = new FragmentHelperFactory(InstanceFactory.create((Fragment) instance), component.dataStoreProvider, component.activeDirectoryLoginProvider);
            instance.xenmobileLoginProvider = component.mdmAutoLoginProvider;
            instance.udidLoginProvider = component.mdmUdidLoginProvider;
            instance.airwatchLoginProvider = component.managedConfigLoginProvider;
            instance.managedConfigProvider = component.mdmConfigReceiverProvider;
        }
    }

    /** Injector factory of PreloginPermissionsFragment (created by SettingsSubcomponentFactory2Provider). */
    public static final class SettingsSubcomponentFactory2 implements AndroidInjector.Factory<PreloginPermissionsFragment>, AndroidInjector<PreloginPermissionsFragment> {
        public final AppComponent component;
        public final AppComponent appComponent;
        public final LoginActivityComponent parent;

        public SettingsSubcomponentFactory2(AppComponent component, LoginActivityComponent parent, Object unused) {
            this.component = component;
            this.appComponent = component;
            this.parent = parent;
        }

        @Override
        public AndroidInjector<PreloginPermissionsFragment> create(PreloginPermissionsFragment instance) {
            Preconditions.checkNotNull(instance);
            return this;
        }

        @Override
        public void inject(PreloginPermissionsFragment instance) {
            DaggerFragment_MembersInjector.injectAndroidInjector(instance, DispatchingAndroidInjector_Factory.newInstance(parent.injectorFactories, Collections.emptyMap()));
            instance.prefs = component.dataStoreProvider.get();
        }
    }

    /** Injector factory of AlertDetails (created by AlertDetailsInjectorProvider). */
    public static final class AlertDetailsInjector implements AndroidInjector.Factory<AlertDetails>, AndroidInjector<AlertDetails> {
        public final AppComponent component;
        public final AppComponent appComponent;
        public final ReportsActivityInjector2 parent;

        public AlertDetailsInjector(AppComponent component, ReportsActivityInjector2 parent, Object unused) {
            this.component = component;
            this.appComponent = component;
            this.parent = parent;
        }

        @Override
        public AndroidInjector<AlertDetails> create(AlertDetails instance) {
            Preconditions.checkNotNull(instance);
            return this;
        }

        @Override
        public void inject(AlertDetails instance) {
            DaggerFragment_MembersInjector.injectAndroidInjector(instance, DispatchingAndroidInjector_Factory.newInstance(parent.injectorFactories, Collections.emptyMap()));
            instance.appTracker = component.analyticsTrackerProvider.get();
            instance.malwareRemover = component.killActionFactoryProvider.get();
            instance.alertRepository = component.alertManagerProvider.get();
            instance.trackerProvider = component.analyticsTrackerProvider.get();
            instance.notificationManager = component.notificationManagerProvider.get();
        }
    }

    /** Injector factory of AlertsListFragment (created by ReminderCacheFactory). */
    public static final class AlertSubcomponentFactory implements AndroidInjector.Factory<AlertsListFragment>, AndroidInjector<AlertsListFragment> {
        public final AppComponent component;
        public final AppComponent appComponent;
        public final ReportsActivityInjector2 parent;

        public AlertSubcomponentFactory(AppComponent component, ReportsActivityInjector2 parent) {
            this.component = component;
            this.appComponent = component;
            this.parent = parent;
        }

        @Override
        public AndroidInjector<AlertsListFragment> create(AlertsListFragment instance) {
            Preconditions.checkNotNull(instance);
            return this;
        }

        @Override
        public void inject(AlertsListFragment instance) {
            DaggerFragment_MembersInjector.injectAndroidInjector(instance, DispatchingAndroidInjector_Factory.newInstance(parent.injectorFactories, Collections.emptyMap()));
            instance.alertManager = component.alertManagerProvider.get();
        }
    }

    /** Injector factory of ReportsFragment (created by SettingsSubcomponentFactoryProvider). */
    public static final class SettingsSubcomponentFactory implements AndroidInjector.Factory<ReportsFragment>, AndroidInjector<ReportsFragment> {
        public final AppComponent component;
        public final AppComponent appComponent;
        public final ReportsActivityInjector2 parent;

        public SettingsSubcomponentFactory(AppComponent component, ReportsActivityInjector2 parent, Object unused) {
            this.component = component;
            this.appComponent = component;
            this.parent = parent;
        }

        @Override
        public AndroidInjector<ReportsFragment> create(ReportsFragment instance) {
            Preconditions.checkNotNull(instance);
            return this;
        }

        @Override
        public void inject(ReportsFragment instance) {
            DaggerFragment_MembersInjector.injectAndroidInjector(instance, DispatchingAndroidInjector_Factory.newInstance(parent.injectorFactories, Collections.emptyMap()));
            instance.appTracker = component.analyticsTrackerProvider.get();
            instance.alertManager = component.alertStoreProvider.get();
            instance.trackerProvider = component.analyticsTrackerProvider.get();
            instance.notificationManager = component.notificationManagerProvider.get();
        }
    }

    /** Injector factory of ThreatAlertFragment (created by ConfigCacheFactory). */
    public static final class AlertDetailsSubcomponentFactory implements AndroidInjector.Factory<ThreatAlertFragment>, AndroidInjector<ThreatAlertFragment> {
        public final AppComponent component;
        public final AppComponent appComponent;
        public final ReportsActivityInjector2 parent;

        public AlertDetailsSubcomponentFactory(AppComponent component, ReportsActivityInjector2 parent) {
            this.component = component;
            this.appComponent = component;
            this.parent = parent;
        }

        @Override
        public AndroidInjector<ThreatAlertFragment> create(ThreatAlertFragment instance) {
            Preconditions.checkNotNull(instance);
            return this;
        }

        @Override
        public void inject(ThreatAlertFragment instance) {
            DaggerFragment_MembersInjector.injectAndroidInjector(instance, DispatchingAndroidInjector_Factory.newInstance(parent.injectorFactories, Collections.emptyMap()));
        }
    }

    /** Injector factory of ContentManipulationFragment (created by HandleBridgeFactory). */
    public static final class ProfileFragmentSubcomponentFactory implements AndroidInjector.Factory<ContentManipulationFragment>, AndroidInjector<ContentManipulationFragment> {
        public final AppComponent component;
        public final AppComponent appComponent;
        public final ReportsActivityInjector2 parent;

        public ProfileFragmentSubcomponentFactory(AppComponent component, ReportsActivityInjector2 parent, Object unused) {
            this.component = component;
            this.appComponent = component;
            this.parent = parent;
        }

        @Override
        public AndroidInjector<ContentManipulationFragment> create(ContentManipulationFragment instance) {
            Preconditions.checkNotNull(instance);
            return this;
        }

        @Override
        public void inject(ContentManipulationFragment instance) {
            DaggerFragment_MembersInjector.injectAndroidInjector(instance, DispatchingAndroidInjector_Factory.newInstance(parent.injectorFactories, Collections.emptyMap()));
            instance.appTracker = component.analyticsTrackerProvider.get();
            instance.alertStore = component.alertManagerProvider.get();
        }
    }

    /** Injector factory of CustomAlertFragment (created by ProfileSubcomponentFactoryProvider). */
    public static final class ProfileSubcomponentFactory implements AndroidInjector.Factory<CustomAlertFragment>, AndroidInjector<CustomAlertFragment> {
        public final AppComponent component;
        public final AppComponent appComponent;
        public final ReportsActivityInjector2 parent;

        public ProfileSubcomponentFactory(AppComponent component, ReportsActivityInjector2 parent, Object unused) {
            this.component = component;
            this.appComponent = component;
            this.parent = parent;
        }

        @Override
        public AndroidInjector<CustomAlertFragment> create(CustomAlertFragment instance) {
            Preconditions.checkNotNull(instance);
            return this;
        }

        @Override
        public void inject(CustomAlertFragment instance) {
            DaggerFragment_MembersInjector.injectAndroidInjector(instance, DispatchingAndroidInjector_Factory.newInstance(parent.injectorFactories, Collections.emptyMap()));
            instance.appTracker = component.analyticsTrackerProvider.get();
            instance.alertStore = component.alertManagerProvider.get();
        }
    }

    /** Injector factory of DashboardFragment (created by PolicyLoaderFactory). */
    public static final class ScanSubcomponentFactory implements AndroidInjector.Factory<DashboardFragment>, AndroidInjector<DashboardFragment> {
        public final AppComponent component;
        public final AppComponent appComponent;
        public final DashboardSubcomponent parent;

        public ScanSubcomponentFactory(AppComponent component, DashboardSubcomponent parent) {
            this.component = component;
            this.appComponent = component;
            this.parent = parent;
        }

        @Override
        public AndroidInjector<DashboardFragment> create(DashboardFragment instance) {
            Preconditions.checkNotNull(instance);
            return this;
        }

        @Override
        public void inject(DashboardFragment instance) {
            DaggerFragment_MembersInjector.injectAndroidInjector(instance, DispatchingAndroidInjector_Factory.newInstance(parent.injectorFactories, Collections.emptyMap()));
            instance.appTracker = component.analyticsTrackerProvider.get();
            instance.locationPermissions = component.deviceInfoProvider.get();
            instance.connectivityMonitor = component.networkTypeDetectorProvider.get();
            instance.nearbyThreatsFetcher = component.incidentsMapFetcherProvider.get();
            instance.alertCountManager = component.alertManagerProvider.get();
            instance.malwareManager = component.malwareDetectionManagerProvider.get();
            instance.networkDetectionManager = component.networkDetectionManagerProvider.get();
            instance.analyticsProvider = component.analyticsTrackerProvider.get();
            instance.sharedVars = component.dataStoreProvider.get();
            instance.scanProvider = component.customAlertsDetectionManagerProvider;
            instance.remoteConfig = component.remoteConfigProvider.get();
            instance.complianceNotifier = component.complianceManagerProvider.get();
            instance.protectionStatusManager = component.srpControllerProvider.get();
            instance.vulnerabilityManager = component.vulnerabilitiesDetectionManagerProvider.get();
            instance.appsManager = component.vpnHelperProvider.get();
            instance.networkStatusManager = component.wssManagerProvider.get();
        }
    }

    /** Injector factory of NetworkThreatFragment (created by RetryPolicyFactory). */
    public static final class ConnectionSubcomponentFactory implements AndroidInjector.Factory<NetworkThreatFragment>, AndroidInjector<NetworkThreatFragment> {
        public final AppComponent component;
        public final AppComponent appComponent;
        public final DashboardSubcomponent parent;

        public ConnectionSubcomponentFactory(AppComponent component, DashboardSubcomponent parent) {
            this.component = component;
            this.appComponent = component;
            this.parent = parent;
        }

        @Override
        public AndroidInjector<NetworkThreatFragment> create(NetworkThreatFragment instance) {
            Preconditions.checkNotNull(instance);
            return this;
        }

        @Override
        public void inject(NetworkThreatFragment instance) {
            DaggerFragment_MembersInjector.injectAndroidInjector(instance, DispatchingAndroidInjector_Factory.newInstance(parent.injectorFactories, Collections.emptyMap()));
            instance.appTracker = component.analyticsTrackerProvider.get();
            instance.connectionMonitor = component.deviceInfoProvider.get();
            instance.snapshotProvider = component.networkSnapshotFactoryProvider.get();
            instance.detectionManager = component.networkDetectionManagerProvider.get();
            instance.scanStatistics = component.scanLogRecorderProvider.get();
            instance.alertManager = component.alertManagerProvider.get();
            instance.connectionLabel = component.siPathProvider.get();
            instance.connectivityNote = component.siPathProvider.get();
        }
    }

    /** Injector factory of ProtectionFragment (created by HandleAdapterFactory). */
    public static final class ServiceSubcomponent implements AndroidInjector.Factory<ProtectionFragment>, AndroidInjector<ProtectionFragment> {
        public final AppComponent component;
        public final AppComponent appComponent;
        public final DashboardSubcomponent parent;

        public ServiceSubcomponent(AppComponent component, DashboardSubcomponent parent, Object unused) {
            this.component = component;
            this.appComponent = component;
            this.parent = parent;
        }

        @Override
        public AndroidInjector<ProtectionFragment> create(ProtectionFragment instance) {
            Preconditions.checkNotNull(instance);
            return this;
        }

        @Override
        public void inject(ProtectionFragment instance) {
            DaggerFragment_MembersInjector.injectAndroidInjector(instance, DispatchingAndroidInjector_Factory.newInstance(parent.injectorFactories, Collections.emptyMap()));
            instance.appAlertStore = component.srpControllerProvider.get();
            instance.settingsManager = component.remoteConfigProvider.get();
            instance.policyState = component.vpnHelperProvider.get();
            instance.prefs = component.dataStoreProvider.get();
            instance.deviceState = component.wssManagerProvider.get();
            instance.tracingController = component.wssManagerProvider.get();
            instance.protectionState = component.packageScannerProvider.get();
        }
    }

    /** Injector factory of ReportFragment (created by HandleRelayFactory). */
    public static final class ReportSubcomponentFactory implements AndroidInjector.Factory<ReportFragment>, AndroidInjector<ReportFragment> {
        public final AppComponent component;
        public final AppComponent appComponent;
        public final DashboardSubcomponent parent;

        public ReportSubcomponentFactory(AppComponent component, DashboardSubcomponent parent, Object unused) {
            this.component = component;
            this.appComponent = component;
            this.parent = parent;
        }

        @Override
        public AndroidInjector<ReportFragment> create(ReportFragment instance) {
            Preconditions.checkNotNull(instance);
            return this;
        }

        @Override
        public void inject(ReportFragment instance) {
            DaggerFragment_MembersInjector.injectAndroidInjector(instance, DispatchingAndroidInjector_Factory.newInstance(parent.injectorFactories, Collections.emptyMap()));
            instance.locationLoader = component.incidentsMapFetcherProvider.get();
            instance.deviceInfo = component.deviceInfoProvider.get();
            instance.appConfig = component.analyticsTrackerProvider.get();
            instance.locationTracker = component.deviceDiagnosticsProvider.get();
        }
    }

    /** Injector factory of ComplianceFragment2 (created by ConfigLoaderFactory). */
    public static final class PolicySubcomponentFactory2 implements AndroidInjector.Factory<ComplianceFragment2>, AndroidInjector<ComplianceFragment2> {
        public final AppComponent component;
        public final AppComponent appComponent;
        public final DashboardSubcomponent parent;

        public PolicySubcomponentFactory2(AppComponent component, DashboardSubcomponent parent) {
            this.component = component;
            this.appComponent = component;
            this.parent = parent;
        }

        @Override
        public AndroidInjector<ComplianceFragment2> create(ComplianceFragment2 instance) {
            Preconditions.checkNotNull(instance);
            return this;
        }

        @Override
        public void inject(ComplianceFragment2 instance) {
            DaggerFragment_MembersInjector.injectAndroidInjector(instance, DispatchingAndroidInjector_Factory.newInstance(parent.injectorFactories, Collections.emptyMap()));
            instance.complianceModel = component.complianceManagerProvider.get();
            instance.policyInfo = component.remoteConfigProvider.get();
            instance.unreadAlertStore = component.alertStoreProvider.get();
        }
    }

    /** Injector factory of CooldownFragment (created by SessionSubcomponentFactoryProvider). */
    public static final class SessionSubcomponentFactory implements AndroidInjector.Factory<CooldownFragment>, AndroidInjector<CooldownFragment> {
        public final AppComponent component;
        public final AppComponent appComponent;
        public final DashboardSubcomponent parent;

        public SessionSubcomponentFactory(AppComponent component, DashboardSubcomponent parent, Object unused) {
            this.component = component;
            this.appComponent = component;
            this.parent = parent;
        }

        @Override
        public AndroidInjector<CooldownFragment> create(CooldownFragment instance) {
            Preconditions.checkNotNull(instance);
            return this;
        }

        @Override
        public void inject(CooldownFragment instance) {
            DaggerFragment_MembersInjector.injectAndroidInjector(instance, DispatchingAndroidInjector_Factory.newInstance(parent.injectorFactories, Collections.emptyMap()));
            instance.policy = component.complianceManagerProvider.get();
            instance.settings = component.remoteConfigProvider.get();
        }
    }

    /** Injector factory of WssHomeFragment (created by WssHomeSubcomponentFactoryProvider). */
    public static final class WssHomeSubcomponentFactory implements AndroidInjector.Factory<WssHomeFragment>, AndroidInjector<WssHomeFragment> {
        public final AppComponent component;
        public final AppComponent appComponent;

        public WssHomeSubcomponentFactory(AppComponent component, Object unused) {
            this.component = component;
            this.appComponent = component;
        }

        @Override
        public AndroidInjector<WssHomeFragment> create(WssHomeFragment instance) {
            Preconditions.checkNotNull(instance);
            return this;
        }

        @Override
        public void inject(WssHomeFragment instance) {
            DaggerFragment_MembersInjector.injectAndroidInjector(instance, DispatchingAndroidInjector_Factory.newInstance(component.injectorFactories, Collections.emptyMap()));
            instance.sessionStore = component.viewModelFactoryProvider.get();
            instance.viewModel = component.wssHomeViewModelProvider.get();
            instance.protectionState = component.logShareHelperProvider.get();
            instance.shell = component.deviceDiagnosticsProvider.get();
        }
    }

    /** Injector factory of WssAboutFragment (created by UploadQueueFactory). */
    public static final class WssAboutSubcomponentFactory implements AndroidInjector.Factory<WssAboutFragment>, AndroidInjector<WssAboutFragment> {
        public final AppComponent component;
        public final AppComponent appComponent;

        public WssAboutSubcomponentFactory(AppComponent component) {
            this.component = component;
            this.appComponent = component;
        }

        @Override
        public AndroidInjector<WssAboutFragment> create(WssAboutFragment instance) {
            Preconditions.checkNotNull(instance);
            return this;
        }

        @Override
        public void inject(WssAboutFragment instance) {
            DaggerFragment_MembersInjector.injectAndroidInjector(instance, DispatchingAndroidInjector_Factory.newInstance(component.injectorFactories, Collections.emptyMap()));
            instance.sessionStore = component.sessionStoreProvider.get();
            instance.appSettings = component.remoteConfigProvider.get();
        }
    }

    /** Injector factory of FileObserverService (created by FileObserverServiceSubcomponentFactoryProvider). */
    public static final class FileObserverServiceSubcomponentFactory implements AndroidInjector.Factory<FileObserverService>, AndroidInjector<FileObserverService> {
        public final AppComponent component;
        public final AppComponent appComponent;

        public FileObserverServiceSubcomponentFactory(AppComponent component, Object unused) {
            this.component = component;
            this.appComponent = component;
        }

        @Override
        public AndroidInjector<FileObserverService> create(FileObserverService instance) {
            Preconditions.checkNotNull(instance);
            return this;
        }

        @Override
        public void inject(FileObserverService instance) {
            instance.notificationFactory = component.stickyNotificationControllerProvider.get();
            instance.scanner = component.malwareScannerProvider.get();
            instance.prefs = component.dataStoreProvider.get();
            instance.config = component.remoteConfigProvider.get();
        }
    }

    /** Injector factory of FolderObserverService (created by FolderObserverSubcomponentFactoryProvider). */
    public static final class FolderObserverSubcomponentFactory implements AndroidInjector.Factory<FolderObserverService>, AndroidInjector<FolderObserverService> {
        public final AppComponent component;
        public final AppComponent appComponent;

        public FolderObserverSubcomponentFactory(AppComponent component, Object unused) {
            this.component = component;
            this.appComponent = component;
        }

        @Override
        public AndroidInjector<FolderObserverService> create(FolderObserverService instance) {
            Preconditions.checkNotNull(instance);
            return this;
        }

        @Override
        public void inject(FolderObserverService instance) {
            instance.notificationFactory = component.stickyNotificationControllerProvider.get();
            instance.observerProvider = component.fileObserverProvider;
            instance.config = component.remoteConfigProvider.get();
        }
    }

    /** Injector factory of StagefrightDetectionService (created by StagefrightServiceSubcomponentFactoryProvider). */
    public static final class StagefrightServiceSubcomponentFactory implements AndroidInjector.Factory<StagefrightDetectionService>, AndroidInjector<StagefrightDetectionService> {
        public final AppComponent component;
        public final AppComponent appComponent;

        public StagefrightServiceSubcomponentFactory(AppComponent component, Object unused) {
            this.component = component;
            this.appComponent = component;
        }

        @Override
        public AndroidInjector<StagefrightDetectionService> create(StagefrightDetectionService instance) {
            Preconditions.checkNotNull(instance);
            return this;
        }

        @Override
        public void inject(StagefrightDetectionService instance) {
            instance.notificationFactory = component.stickyNotificationControllerProvider.get();
            instance.settings = component.remoteConfigProvider.get();
            instance.preferences = component.dataStoreProvider.get();
            instance.processesUtils = component.processesUtilsProvider.get();
            instance.eventsManager = component.pendingEventsManagerProvider.get();
            instance.alertsManager = component.alertManagerProvider.get();
            instance.alertInjector = component.alertFactoryProvider.get();
            instance.reporter = component.vulnerabilitiesDetectionManagerProvider.get();
        }
    }

    /** Injector factory of SrpService (created by SrpServiceSubcomponentFactoryProvider). */
    public static final class SrpServiceSubcomponentFactory implements AndroidInjector.Factory<SrpService>, AndroidInjector<SrpService> {
        public final AppComponent component;
        public final AppComponent appComponent;

        public SrpServiceSubcomponentFactory(AppComponent component, Object unused) {
            this.component = component;
            this.appComponent = component;
        }

        @Override
        public AndroidInjector<SrpService> create(SrpService instance) {
            Preconditions.checkNotNull(instance);
            return this;
        }

        @Override
        public void inject(SrpService instance) {
            instance.notificationBuilder = component.stickyNotificationControllerProvider.get();
            instance.protectionStatus = component.srpControllerProvider.get();
            instance.eventsManager = component.pendingEventsManagerProvider.get();
            instance.preferences = component.dataStoreProvider.get();
            instance.serviceRestarter = component.protectionManagerProvider.get();
            instance.srpConnection = new app.srp.SrpService2(component.networkSnapshotFactoryProvider.get(), component.killActionFactoryProvider.get(), component.remoteConfigProvider.get(), component.networkTypeDetectorProvider.get(), instance, instance.preferences, instance.protectionStatus);
        }
    }

    /** Injector factory of MdmJobIntentService (created by HostAdapterFactory). */
    public static final class MdmJobServiceSubcomponentFactory implements AndroidInjector.Factory<MdmJobIntentService>, AndroidInjector<MdmJobIntentService> {
        public final AppComponent component;
        public final AppComponent appComponent;

        public MdmJobServiceSubcomponentFactory(AppComponent component, Object unused) {
            this.component = component;
            this.appComponent = component;
        }

        @Override
        public AndroidInjector<MdmJobIntentService> create(MdmJobIntentService instance) {
            Preconditions.checkNotNull(instance);
            return this;
        }

        @Override
        public void inject(MdmJobIntentService instance) {
            instance.commandState = component.mdmCommandHandlerProvider.get();
        }
    }

    /** Injector factory of NotificationJobIntentService (created by HostLinkFactory). */
    public static final class NotificationJobServiceSubcomponentFactory implements AndroidInjector.Factory<NotificationManager.NotificationJobIntentService>, AndroidInjector<NotificationManager.NotificationJobIntentService> {
        public final AppComponent component;
        public final AppComponent appComponent;

        public NotificationJobServiceSubcomponentFactory(AppComponent component, Object unused) {
            this.component = component;
            this.appComponent = component;
        }

        @Override
        public AndroidInjector<NotificationManager.NotificationJobIntentService> create(NotificationManager.NotificationJobIntentService instance) {
            Preconditions.checkNotNull(instance);
            return this;
        }

        @Override
        public void inject(NotificationManager.NotificationJobIntentService instance) {
            instance.notificationManager = component.notificationManagerProvider.get();
        }
    }

    /** Injector factory of LocalService. */
    public static final class LocalServiceSubcomponentFactory implements AndroidInjector.Factory<LocalService>, AndroidInjector<LocalService> {
        public final AppComponent component;
        public final AppComponent appComponent;

        public LocalServiceSubcomponentFactory(AppComponent component) {
            this.component = component;
            this.appComponent = component;
        }

        @Override
        public AndroidInjector<LocalService> create(LocalService instance) {
            Preconditions.checkNotNull(instance);
            return this;
        }

        @Override
        public void inject(LocalService instance) {
            instance.complianceMonitor = component.complianceManagerProvider.get();
            instance.verificationClient = component.requestFactoryProvider.get();
            instance.pendingEventsManager = component.pendingEventsManagerProvider.get();
            instance.networkCacheRepository = component.networkCacheManagerProvider.get();
            instance.deviceInfo = component.sessionStoreProvider.get();
            instance.permissionChecker = component.permissionHelperProvider.get();
            instance.appSettings = component.remoteConfigProvider.get();
            instance.vpnHelper = component.vpnHelperProvider.get();
            instance.networkInfoProvider = component.deviceInfoProvider.get();
            instance.loggingHelper = component.deviceDiagnosticsProvider.get();
            instance.deviceAdminHelper = component.knoxManagerProvider.get();
            instance.preferenceStore = component.dataStoreProvider.get();
            instance.alertManager = component.alertManagerProvider.get();
            instance.networkSnapshotProvider = component.networkSnapshotFactoryProvider.get();
            instance.alertFactory = component.alertFactoryProvider.get();
            instance.featureChecker = component.srpControllerProvider.get();
            instance.uploadQueue = component.pendingUploadManagerProvider.get();
            instance.rescanHelper = component.detectionUpdateCheckerProvider.get();
            instance.eventLogger = component.protectionManagerProvider.get();
            instance.featureFlags = component.checkSettingsProvider.get();
            instance.bootHelper = component.wifiReputationManagerProvider.get();
            instance.knoxPushHelper = component.permissionNotifierProvider.get();
            instance.mediaMountedReceiverProvider = (Provider) component.fileObserverReceiverProvider;
            instance.packageReceiver = component.packageChangeReceiverProvider.get();
            instance.arpSpoofDetectorProvider = component.arpSpoofDetectorProvider;
            instance.anchorStatusChecker = component.systemIntegrityCheckerProvider.get();
            instance.reachabilityManager = component.eventSenderProvider.get();
            instance.vpnConnection = component.networkProbeSchedulerProvider.get();
            instance.networkResolver = component.networkTypeResolverProvider.get();
            instance.commandRunner = component.networkTypeDetectorProvider.get();
            instance.wifiInfoHelper = component.wifiTrustCheckerProvider.get();
            instance.networkDetectionRunner = component.detectionSchedulerProvider.get();
            instance.dataSyncTaskProvider = component.harmfulAppsSyncProvider;
            instance.protectionTask = component.portScanningDetectorProvider.get();
            instance.cellTowerReporter = component.fakeCellTowerDetectorProvider.get();
            instance.pendingUploadFactory = component.pendingUploadConverterProvider.get();
            instance.executorProvider = component.systemFileScanTaskProvider;
            instance.detectionRunner = component.malwareDetectionManagerProvider.get();
            instance.cellInfoTaskProvider = component.lgUpgradeCheckTaskProvider;
            instance.dataCollectorProvider = component.osVulnerabilityManagerProvider;
            instance.procMapsReader = component.memoryMapReaderProvider.get();
            instance.detectionManagerProvider = component.customAlertsDetectionManagerProvider;
            instance.taskScheduler = component.appRemovalManagerProvider.get();
            instance.notifications = component.notificationManagerProvider.get();
            instance.foregroundNotifier = component.stickyNotificationControllerProvider.get();
            instance.settingsObserver = component.configChangeObserverProvider.get();
            instance.pushRegistrar = component.pushRegistrationSyncProvider.get();
        }
    }

    /** Injector factory of FcmService. */
    public static final class FcmServiceSubcomponentFactory implements AndroidInjector.Factory<FcmService>, AndroidInjector<FcmService> {
        public final AppComponent component;
        public final AppComponent appComponent;

        public FcmServiceSubcomponentFactory(AppComponent component) {
            this.component = component;
            this.appComponent = component;
        }

        @Override
        public AndroidInjector<FcmService> create(FcmService instance) {
            Preconditions.checkNotNull(instance);
            return this;
        }

        @Override
        public void inject(FcmService instance) {
            instance.settings = component.sessionStoreProvider.get();
            instance.registrationService = component.pushRegistrationSyncProvider.get();
            instance.notificationManager = component.notificationManagerProvider.get();
            instance.certificateUpdater = component.certificateHashUpdaterProvider.get();
            instance.pkFingerprintUpdater = component.pkHashUpdaterProvider.get();
            instance.serverUrlUpdater = component.serverUrlUpdaterProvider.get();
            instance.mdmManager = component.policyRefreshSchedulerProvider.get();
            instance.preferences = component.dataStoreProvider.get();
        }
    }

    /** Injector factory of GalrovioBroadcastReceiver (created by ReportSyncFactory). */
    public static final class BroadcastReceiverFactory implements AndroidInjector.Factory<GalrovioBroadcastReceiver>, AndroidInjector<GalrovioBroadcastReceiver> {
        public final AppComponent component;
        public final AppComponent appComponent;

        public BroadcastReceiverFactory(AppComponent component) {
            this.component = component;
            this.appComponent = component;
        }

        @Override
        public AndroidInjector<GalrovioBroadcastReceiver> create(GalrovioBroadcastReceiver instance) {
            Preconditions.checkNotNull(instance);
            return this;
        }

        @Override
        public void inject(GalrovioBroadcastReceiver instance) {
            instance.serviceManager = component.deviceDiagnosticsProvider.get();
            instance.airplaneModeHandler = component.fakeCellTowerDetectorProvider.get();
        }
    }

    /** Injector factory of ELMLicenseReceiver (created by HostBridgeFactory). */
    public static final class ElmLicenseReceiverFactory implements AndroidInjector.Factory<ELMLicenseReceiver>, AndroidInjector<ELMLicenseReceiver> {
        public final AppComponent component;
        public final AppComponent appComponent;

        public ElmLicenseReceiverFactory(AppComponent component, Object unused) {
            this.component = component;
            this.appComponent = component;
        }

        @Override
        public AndroidInjector<ELMLicenseReceiver> create(ELMLicenseReceiver instance) {
            Preconditions.checkNotNull(instance);
            return this;
        }

        @Override
        public void inject(ELMLicenseReceiver instance) {
            instance.settings = component.dataStoreProvider.get();
            instance.licenseManager = component.knoxManagerProvider.get();
        }
    }

    /** Injector factory of MMSReceiver (created by HostSinkFactory). */
    public static final class MMSReceiverFactory implements AndroidInjector.Factory<MMSReceiver>, AndroidInjector<MMSReceiver> {
        public final AppComponent component;
        public final AppComponent appComponent;

        public MMSReceiverFactory(AppComponent component, Object unused) {
            this.component = component;
            this.appComponent = component;
        }

        @Override
        public AndroidInjector<MMSReceiver> create(MMSReceiver instance) {
            Preconditions.checkNotNull(instance);
            return this;
        }

        @Override
        public void inject(MMSReceiver instance) {
            instance.config = component.sessionStoreProvider.get();
            instance.wapPushTask = component.mmsStagefrightScannerProvider.get();
        }
    }

    /** Injector factory of SMSReceiver (created by HostRouterFactory). */
    public static final class SmsReceiverFactory implements AndroidInjector.Factory<SMSReceiver>, AndroidInjector<SMSReceiver> {
        public final AppComponent component;
        public final AppComponent appComponent;

        public SmsReceiverFactory(AppComponent component, Object unused) {
            this.component = component;
            this.appComponent = component;
        }

        @Override
        public AndroidInjector<SMSReceiver> create(SMSReceiver instance) {
            Preconditions.checkNotNull(instance);
            return this;
        }

        @Override
        public void inject(SMSReceiver instance) {
            instance.smsTask = component.smsPhishingObserverProvider.get();
            instance.config = component.remoteConfigProvider.get();
        }
    }

    /** Injector factory of NotificationActionsReceiver (created by NotificationActionsReceiverFactoryProvider). */
    public static final class NotificationActionsReceiverFactory implements AndroidInjector.Factory<NotificationActionsReceiver>, AndroidInjector<NotificationActionsReceiver> {
        public final AppComponent component;
        public final AppComponent appComponent;

        public NotificationActionsReceiverFactory(AppComponent component, Object unused) {
            this.component = component;
            this.appComponent = component;
        }

        @Override
        public AndroidInjector<NotificationActionsReceiver> create(NotificationActionsReceiver instance) {
            Preconditions.checkNotNull(instance);
            return this;
        }

        @Override
        public void inject(NotificationActionsReceiver instance) {
            instance.alertManager = component.appRemovalManagerProvider.get();
            instance.notificationManager = component.notificationManagerProvider.get();
            instance.alertRepository = component.alertManagerProvider.get();
            instance.disablePolicyTask = component.safetyNetCheckTaskProvider;
            instance.packageInfoProvider = component.packageScannerProvider.get();
            instance.userSettings = component.apkFileDatabaseProvider.get();
            instance.tracker = component.analyticsTrackerProvider.get();
        }
    }

    /** Injector factory of NotificationBroadcastReceiver (created by NotificationBroadcastReceiverFactoryProvider). */
    public static final class NotificationBroadcastReceiverFactory implements AndroidInjector.Factory<NotificationManager.NotificationBroadcastReceiver>, AndroidInjector<NotificationManager.NotificationBroadcastReceiver> {
        public final AppComponent component;
        public final AppComponent appComponent;

        public NotificationBroadcastReceiverFactory(AppComponent component, Object unused) {
            this.component = component;
            this.appComponent = component;
        }

        @Override
        public AndroidInjector<NotificationManager.NotificationBroadcastReceiver> create(NotificationManager.NotificationBroadcastReceiver instance) {
            Preconditions.checkNotNull(instance);
            return this;
        }

        @Override
        public void inject(NotificationManager.NotificationBroadcastReceiver instance) {
            instance.notificationManager = component.notificationManagerProvider.get();
        }
    }

    /** Injector factory of PackageChangedReceiver (created by UploadWorkerFactory). */
    public static final class PackageChangedReceiverFactory implements AndroidInjector.Factory<PackageChangedReceiver>, AndroidInjector<PackageChangedReceiver> {
        public final AppComponent component;
        public final AppComponent appComponent;

        public PackageChangedReceiverFactory(AppComponent component) {
            this.component = component;
            this.appComponent = component;
        }

        @Override
        public AndroidInjector<PackageChangedReceiver> create(PackageChangedReceiver instance) {
            Preconditions.checkNotNull(instance);
            return this;
        }

        @Override
        public void inject(PackageChangedReceiver instance) {
            instance.serviceProvider = component.appRemovalManagerProvider;
        }
    }

    /** Injector factory of SepMobileMdmAdminReceiver (created by SepMobileMdmAdminReceiverFactoryProvider). */
    public static final class SepMobileMdmAdminReceiverFactory implements AndroidInjector.Factory<SepMobileMdmAdminReceiver>, AndroidInjector<SepMobileMdmAdminReceiver> {
        public final AppComponent component;
        public final AppComponent appComponent;

        public SepMobileMdmAdminReceiverFactory(AppComponent component, Object unused) {
            this.component = component;
            this.appComponent = component;
        }

        @Override
        public AndroidInjector<SepMobileMdmAdminReceiver> create(SepMobileMdmAdminReceiver instance) {
            Preconditions.checkNotNull(instance);
            return this;
        }

        @Override
        public void inject(SepMobileMdmAdminReceiver instance) {
            instance.pendingEvents = component.pendingEventsManagerProvider.get();
            instance.adminManager = component.passwordPolicyApplierProvider.get();
            instance.settings = component.dataStoreProvider.get();
        }
    }

    /** Injector factory of StatusWidget (created by ProfileSyncFactory). */
    public static final class StatusWidgetFactory implements AndroidInjector.Factory<StatusWidget>, AndroidInjector<StatusWidget> {
        public final AppComponent component;
        public final AppComponent appComponent;

        public StatusWidgetFactory(AppComponent component) {
            this.component = component;
            this.appComponent = component;
        }

        @Override
        public AndroidInjector<StatusWidget> create(StatusWidget instance) {
            Preconditions.checkNotNull(instance);
            return this;
        }

        @Override
        public void inject(StatusWidget instance) {
            instance.protectionChecker = component.vpnHelperProvider.get();
            instance.featureManager = component.srpControllerProvider.get();
            instance.complianceHelper = component.complianceManagerProvider.get();
            instance.preferences = component.dataStoreProvider.get();
            instance.sessionManager = component.sessionStoreProvider.get();
            instance.settings = component.remoteConfigProvider.get();
        }
    }

    /** Injector factory of GalrovioDeviceAdminReceiver. */
    public static final class GalrovioDeviceAdminReceiverFactory implements AndroidInjector.Factory<GalrovioDeviceAdminReceiver>, AndroidInjector<GalrovioDeviceAdminReceiver> {
        public final AppComponent component;
        public final AppComponent appComponent;

        public GalrovioDeviceAdminReceiverFactory(AppComponent component) {
            this.component = component;
            this.appComponent = component;
        }

        @Override
        public AndroidInjector<GalrovioDeviceAdminReceiver> create(GalrovioDeviceAdminReceiver instance) {
            Preconditions.checkNotNull(instance);
            return this;
        }

        @Override
        public void inject(GalrovioDeviceAdminReceiver instance) {
            instance.pendingEvents = component.pendingEventsManagerProvider.get();
        }
    }

    /** Injector factory of GalrovioDeviceAdminReceiverNoWipe. */
    public static final class GalrovioDeviceAdminReceiverNoWipeFactory implements AndroidInjector.Factory<GalrovioDeviceAdminReceiverNoWipe>, AndroidInjector<GalrovioDeviceAdminReceiverNoWipe> {
        public final AppComponent component;
        public final AppComponent appComponent;

        public GalrovioDeviceAdminReceiverNoWipeFactory(AppComponent component) {
            this.component = component;
            this.appComponent = component;
        }

        @Override
        public AndroidInjector<GalrovioDeviceAdminReceiverNoWipe> create(GalrovioDeviceAdminReceiverNoWipe instance) {
            Preconditions.checkNotNull(instance);
            return this;
        }

        @Override
        public void inject(GalrovioDeviceAdminReceiverNoWipe instance) {
            instance.pendingEvents = component.pendingEventsManagerProvider.get();
        }
    }

    /** Injector factory of InstallStatusReceiver. */
    public static final class InstallStatusReceiverFactory implements AndroidInjector.Factory<InstallStatusReceiver>, AndroidInjector<InstallStatusReceiver> {
        public final AppComponent component;
        public final AppComponent appComponent;

        public InstallStatusReceiverFactory(AppComponent component) {
            this.component = component;
            this.appComponent = component;
        }

        @Override
        public AndroidInjector<InstallStatusReceiver> create(InstallStatusReceiver instance) {
            Preconditions.checkNotNull(instance);
            return this;
        }

        @Override
        public void inject(InstallStatusReceiver instance) {
            instance.pendingEvents = component.pendingEventsManagerProvider.get();
            instance.apkRepository = component.apkFactoryProvider.get();
        }
    }

    // ---- Injectors of targets that other parts still have to write (the target class, its base
    // class or its activity is not in the tree yet).

    /** Injector factory of AnalyzeUrlsActivity (created by DeviceStateFactory). */
    public static final class AnalyzeUrlsActivitySubcomponentFactory implements AndroidInjector.Factory<AnalyzeUrlsActivity> {
        public final AppComponent component;
        public final AppComponent appComponent;

        public AnalyzeUrlsActivitySubcomponentFactory(AppComponent component, Object unused) {
            this.component = component;
            this.appComponent = component;
        }

        @Override
        public AndroidInjector<AnalyzeUrlsActivity> create(AnalyzeUrlsActivity instance) {
            Preconditions.checkNotNull(instance);
            return new AnalyzeUrlsSubcomponentInjector(component, instance);
        }
    }

    /** Subcomponent of one AnalyzeUrlsActivity: its injector map adds the fragments it hosts to the app-level map. */
    public static final class AnalyzeUrlsSubcomponentInjector implements AndroidInjector<AnalyzeUrlsActivity> {
        public final AppComponent component;
        public final AppComponent appComponent;
        public final AnalyzeUrlsSubcomponentInjector self = this;
        public final AnalyzeUrlsSubcomponentInjector subcomponentImpl = this;
        public final AnalyzeUrlsSubcomponentInjector injector = this;
        public final Map<Class<?>, Provider<AndroidInjector.Factory<?>>> injectorFactories;

        public AnalyzeUrlsSubcomponentInjector(AppComponent component, AnalyzeUrlsActivity instance) {
            this.component = component;
            this.appComponent = component;
            this.injectorFactories = new LinkedHashMap<>(component.injectorFactories);
            put(injectorFactories, AnalyzeUrlsActivity.AnalyzeUrlsFragment.class, new ScanResultFactory(this));
            put(injectorFactories, AnalyzeUrlsActivity.NoUrlFragment.class, new ScanResultFactory(this));
            put(injectorFactories, AnalyzeUrlsResultFragment.class, new TokenStoreFactory(this));
            // the verdict screen's detail part
            put(injectorFactories, ThreatAlertFragment.class, new ScanResultFactory(this));
        }

        @Override
        public void inject(AnalyzeUrlsActivity instance) {
            DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, DispatchingAndroidInjector_Factory.newInstance(injectorFactories, Collections.emptyMap()));
            instance.notificationManager = component.notificationManagerProvider.get();
            instance.appTracker = component.analyticsTrackerProvider.get();
            instance.settingsStore = component.remoteConfigProvider.get();
            instance.menuSource = component.reportDependenciesProvider.get();
            instance.sessionStore = component.sessionStoreProvider.get();
            instance.deviceDiagnostics = component.deviceDiagnosticsProvider.get();
            instance.urlAnalysisDependencies = new app.analyzeurl.AnalyzeUrlDependencies(component.httpClientFactoryProvider.get(),
                    component.sessionStoreProvider.get(), component.remoteConfigProvider.get(), component.deviceDiagnosticsProvider.get());
        }
    }

    /** Injector factory of PolicyListFragment (created by ThreatIndicatorFactoryProvider). */
    public static final class ThreatIndicatorFactory implements AndroidInjector.Factory<PolicyListFragment>, AndroidInjector<PolicyListFragment> {
        public final AppComponent component;
        public final AppComponent appComponent;
        public final SupportActivityComponent parent;

        public ThreatIndicatorFactory(AppComponent component, SupportActivityComponent parent, Object unused) {
            this.component = component;
            this.appComponent = component;
            this.parent = parent;
        }

        @Override
        public AndroidInjector<PolicyListFragment> create(PolicyListFragment instance) {
            Preconditions.checkNotNull(instance);
            return this;
        }

        @Override
        public void inject(PolicyListFragment instance) {
            DaggerFragment_MembersInjector.injectAndroidInjector(instance, DispatchingAndroidInjector_Factory.newInstance(parent.injectorFactories, Collections.emptyMap()));
        }
    }

    /** Injector factory of AnalyzeUrlsFragment and NoUrlFragment (created by ScanResultFactory). */
    public static final class AnalyzeUrlsSubcomponentFactory implements AndroidInjector.Factory<DaggerFragment>, AndroidInjector<DaggerFragment> {
        public final AppComponent component;
        public final AppComponent appComponent;
        public final AnalyzeUrlsSubcomponentInjector parent;

        public AnalyzeUrlsSubcomponentFactory(AppComponent component, AnalyzeUrlsSubcomponentInjector parent, Object unused) {
            this.component = component;
            this.appComponent = component;
            this.parent = parent;
        }

        @Override
        public AndroidInjector<DaggerFragment> create(DaggerFragment instance) {
            Preconditions.checkNotNull(instance);
            return this;
        }

        @Override
        public void inject(DaggerFragment instance) {
            DaggerFragment_MembersInjector.injectAndroidInjector(instance, DispatchingAndroidInjector_Factory.newInstance(parent.injectorFactories, Collections.emptyMap()));
        }
    }

    /** Injector factory of AnalyzeUrlsResultFragment (created by TokenStoreFactory). */
    public static final class AnalyzeUrlsResultSubcomponentFactoryImpl implements AndroidInjector.Factory<AnalyzeUrlsResultFragment>, AndroidInjector<AnalyzeUrlsResultFragment> {
        public final AppComponent component;
        public final AppComponent appComponent;
        public final AnalyzeUrlsSubcomponentInjector parent;

        public AnalyzeUrlsResultSubcomponentFactoryImpl(AppComponent component, AnalyzeUrlsSubcomponentInjector parent, Object unused) {
            this.component = component;
            this.appComponent = component;
            this.parent = parent;
        }

        @Override
        public AndroidInjector<AnalyzeUrlsResultFragment> create(AnalyzeUrlsResultFragment instance) {
            Preconditions.checkNotNull(instance);
            return this;
        }

        @Override
        public void inject(AnalyzeUrlsResultFragment instance) {
            DaggerFragment_MembersInjector.injectAndroidInjector(instance, DispatchingAndroidInjector_Factory.newInstance(parent.injectorFactories, Collections.emptyMap()));
            instance.appTracker = component.analyticsTrackerProvider.get();
            instance.severityResources = component.deviceDiagnosticsProvider.get();
        }
    }

    /** Injector factory of EmailVerificationFragment (created by EmailVerificationFragmentInjectorProvider). */
    public static final class EmailVerificationFragmentInjector implements AndroidInjector.Factory<EmailVerificationFragment>, AndroidInjector<EmailVerificationFragment> {
        public final AppComponent component;
        public final AppComponent appComponent;
        public final LoginActivityComponent parent;

        public EmailVerificationFragmentInjector(AppComponent component, LoginActivityComponent parent, Object unused) {
            this.component = component;
            this.appComponent = component;
            this.parent = parent;
        }

        @Override
        public AndroidInjector<EmailVerificationFragment> create(EmailVerificationFragment instance) {
            Preconditions.checkNotNull(instance);
            return this;
        }

        @Override
        public void inject(EmailVerificationFragment instance) {
            DaggerFragment_MembersInjector.injectAndroidInjector(instance, DispatchingAndroidInjector_Factory.newInstance(parent.injectorFactories, Collections.emptyMap()));
            instance.preferences = component.sessionStoreProvider.get();
            instance.requestQueue = component.httpClientFactoryProvider.get();
            instance.urlBuilder = component.deviceDiagnosticsProvider.get();
            instance.requestProvider = component.manualLoginProvider;
            instance.enrollmentService = component.requestFactoryProvider.get();
            instance.cdmEnrollment = component.cdmEnrollmentProvider.get();
            instance.config = component.remoteConfigProvider.get();
        }
    }

    /** Injector factory of EmailVerificationParentFragment (created by EmailVerificationSubcomponentFactoryProvider). */
    public static final class EmailVerificationSubcomponentFactory implements AndroidInjector.Factory<EmailVerificationParentFragment>, AndroidInjector<EmailVerificationParentFragment> {
        public final AppComponent component;
        public final AppComponent appComponent;
        public final LoginActivityComponent parent;

        public EmailVerificationSubcomponentFactory(AppComponent component, LoginActivityComponent parent, Object unused) {
            this.component = component;
            this.appComponent = component;
            this.parent = parent;
        }

        @Override
        public AndroidInjector<EmailVerificationParentFragment> create(EmailVerificationParentFragment instance) {
            Preconditions.checkNotNull(instance);
            return this;
        }

        @Override
        public void inject(EmailVerificationParentFragment instance) {
            DaggerFragment_MembersInjector.injectAndroidInjector(instance, DispatchingAndroidInjector_Factory.newInstance(parent.injectorFactories, Collections.emptyMap()));
            instance.preferences = component.sessionStoreProvider.get();
            instance.service = component.requestFactoryProvider.get();
            instance.sessionInfo = component.deviceAdminCheckerProvider.get();
        }
    }

    /** Injector factory of ReenterEmailFragment (created by ReenterEmailFragmentInjectorProvider). */
    public static final class ReenterEmailFragmentInjector implements AndroidInjector.Factory<ReenterEmailFragment>, AndroidInjector<ReenterEmailFragment> {
        public final AppComponent component;
        public final AppComponent appComponent;
        public final LoginActivityComponent parent;

        public ReenterEmailFragmentInjector(AppComponent component, LoginActivityComponent parent, Object unused) {
            this.component = component;
            this.appComponent = component;
            this.parent = parent;
        }

        @Override
        public AndroidInjector<ReenterEmailFragment> create(ReenterEmailFragment instance) {
            Preconditions.checkNotNull(instance);
            return this;
        }

        @Override
        public void inject(ReenterEmailFragment instance) {
            DaggerFragment_MembersInjector.injectAndroidInjector(instance, DispatchingAndroidInjector_Factory.newInstance(parent.injectorFactories, Collections.emptyMap()));
            instance.preferences = component.sessionStoreProvider.get();
            instance.requestProvider = component.manualLoginProvider;
            instance.config = component.remoteConfigProvider.get();
        }
    }

    /** Injector factory of ManagedDeviceFragment (created by ReportsSubcomponentFactoryImplProvider). */
    public static final class ReportsSubcomponentFactoryImpl implements AndroidInjector.Factory<ManagedDeviceFragment>, AndroidInjector<ManagedDeviceFragment> {
        public final AppComponent component;
        public final AppComponent appComponent;
        public final LoginActivityComponent parent;

        public ReportsSubcomponentFactoryImpl(AppComponent component, LoginActivityComponent parent, Object unused) {
            this.component = component;
            this.appComponent = component;
            this.parent = parent;
        }

        @Override
        public AndroidInjector<ManagedDeviceFragment> create(ManagedDeviceFragment instance) {
            Preconditions.checkNotNull(instance);
            return this;
        }

        @Override
        public void inject(ManagedDeviceFragment instance) {
            DaggerFragment_MembersInjector.injectAndroidInjector(instance, DispatchingAndroidInjector_Factory.newInstance(parent.injectorFactories, Collections.emptyMap()));
        }
    }

    /** Injector factory of BadReputationFileFragment (created by HandleRouterFactory). */
    public static final class SessionSubcomponentFactory2 implements AndroidInjector.Factory<BadReputationFileFragment>, AndroidInjector<BadReputationFileFragment> {
        public final AppComponent component;
        public final AppComponent appComponent;
        public final ReportsActivityInjector2 parent;

        public SessionSubcomponentFactory2(AppComponent component, ReportsActivityInjector2 parent, Object unused) {
            this.component = component;
            this.appComponent = component;
            this.parent = parent;
        }

        @Override
        public AndroidInjector<BadReputationFileFragment> create(BadReputationFileFragment instance) {
            Preconditions.checkNotNull(instance);
            return this;
        }

        @Override
        public void inject(BadReputationFileFragment instance) {
            DaggerFragment_MembersInjector.injectAndroidInjector(instance, DispatchingAndroidInjector_Factory.newInstance(parent.injectorFactories, Collections.emptyMap()));
            instance.alertStore = component.alertManagerProvider.get();
        }
    }

    /** Injector factory of TrustedCertificatesFragment (created by HandleSinkFactory). */
    public static final class LoginSubcomponentFactory implements AndroidInjector.Factory<TrustedCertificatesFragment>, AndroidInjector<TrustedCertificatesFragment> {
        public final AppComponent component;
        public final AppComponent appComponent;
        public final ReportsActivityInjector2 parent;

        public LoginSubcomponentFactory(AppComponent component, ReportsActivityInjector2 parent, Object unused) {
            this.component = component;
            this.appComponent = component;
            this.parent = parent;
        }

        @Override
        public AndroidInjector<TrustedCertificatesFragment> create(TrustedCertificatesFragment instance) {
            Preconditions.checkNotNull(instance);
            return this;
        }

        @Override
        public void inject(TrustedCertificatesFragment instance) {
            DaggerFragment_MembersInjector.injectAndroidInjector(instance, DispatchingAndroidInjector_Factory.newInstance(parent.injectorFactories, Collections.emptyMap()));
            instance.alertStore = component.alertManagerProvider.get();
        }
    }

    /** Injector factory of SecuritySettingsFragment (created by NetworkSubcomponentFactoryProvider). */
    public static final class NetworkSubcomponentFactory implements AndroidInjector.Factory<SecuritySettingsFragment>, AndroidInjector<SecuritySettingsFragment> {
        public final AppComponent component;
        public final AppComponent appComponent;
        public final ReportsActivityInjector2 parent;

        public NetworkSubcomponentFactory(AppComponent component, ReportsActivityInjector2 parent, Object unused) {
            this.component = component;
            this.appComponent = component;
            this.parent = parent;
        }

        @Override
        public AndroidInjector<SecuritySettingsFragment> create(SecuritySettingsFragment instance) {
            Preconditions.checkNotNull(instance);
            return this;
        }

        @Override
        public void inject(SecuritySettingsFragment instance) {
            DaggerFragment_MembersInjector.injectAndroidInjector(instance, DispatchingAndroidInjector_Factory.newInstance(parent.injectorFactories, Collections.emptyMap()));
            instance.alertStore = component.alertManagerProvider.get();
        }
    }

    /** Injector factory of DevSettingsWizardPage (created by PolicyCacheFactory). */
    public static final class ConfigDataFactory implements AndroidInjector.Factory<DevSettingsWizardPage>, AndroidInjector<DevSettingsWizardPage> {
        public final AppComponent component;
        public final AppComponent appComponent;
        public final ReportsActivityInjector2 parent;

        public ConfigDataFactory(AppComponent component, ReportsActivityInjector2 parent) {
            this.component = component;
            this.appComponent = component;
            this.parent = parent;
        }

        @Override
        public AndroidInjector<DevSettingsWizardPage> create(DevSettingsWizardPage instance) {
            Preconditions.checkNotNull(instance);
            return this;
        }

        @Override
        public void inject(DevSettingsWizardPage instance) {
            DaggerFragment_MembersInjector.injectAndroidInjector(instance, DispatchingAndroidInjector_Factory.newInstance(parent.injectorFactories, Collections.emptyMap()));
            instance.alertStore = component.alertManagerProvider.get();
        }
    }

    /** Injector factory of ComplianceFragment (created by ReminderLoaderFactory). */
    public static final class DeviceSubcomponentFactory implements AndroidInjector.Factory<ComplianceFragment>, AndroidInjector<ComplianceFragment> {
        public final AppComponent component;
        public final AppComponent appComponent;
        public final DashboardSubcomponent parent;

        public DeviceSubcomponentFactory(AppComponent component, DashboardSubcomponent parent) {
            this.component = component;
            this.appComponent = component;
            this.parent = parent;
        }

        @Override
        public AndroidInjector<ComplianceFragment> create(ComplianceFragment instance) {
            Preconditions.checkNotNull(instance);
            return this;
        }

        @Override
        public void inject(ComplianceFragment instance) {
            DaggerFragment_MembersInjector.injectAndroidInjector(instance, DispatchingAndroidInjector_Factory.newInstance(parent.injectorFactories, Collections.emptyMap()));
        }
    }

    /**
     * Injector factory of NoncomplianceFragment (created by IdentitySubcomponentFactoryProvider). That fragment is
     * ComplianceFragment2, which PolicySubcomponentFactory2 injects, so this one is not entered in the map.
     */
    public static final class IdentitySubcomponentFactory implements AndroidInjector.Factory<DaggerFragment>, AndroidInjector<DaggerFragment> {
        public final AppComponent component;
        public final AppComponent appComponent;
        public final DashboardSubcomponent parent;

        public IdentitySubcomponentFactory(AppComponent component, DashboardSubcomponent parent, Object unused) {
            this.component = component;
            this.appComponent = component;
            this.parent = parent;
        }

        @Override
        public AndroidInjector<DaggerFragment> create(DaggerFragment instance) {
            Preconditions.checkNotNull(instance);
            return this;
        }

        @Override
        public void inject(DaggerFragment instance) {
            DaggerFragment_MembersInjector.injectAndroidInjector(instance, DispatchingAndroidInjector_Factory.newInstance(parent.injectorFactories, Collections.emptyMap()));
        }
    }

    /** Injector factory of MapFallbackFragment (created by HandleLinkFactory). */
    public static final class SubcomponentFactoryForInjectorCreation implements AndroidInjector.Factory<MapFallbackFragment>, AndroidInjector<MapFallbackFragment> {
        public final AppComponent component;
        public final AppComponent appComponent;
        public final DashboardSubcomponent parent;

        public SubcomponentFactoryForInjectorCreation(AppComponent component, DashboardSubcomponent parent, Object unused) {
            this.component = component;
            this.appComponent = component;
            this.parent = parent;
        }

        @Override
        public AndroidInjector<MapFallbackFragment> create(MapFallbackFragment instance) {
            Preconditions.checkNotNull(instance);
            return this;
        }

        @Override
        public void inject(MapFallbackFragment instance) {
            DaggerFragment_MembersInjector.injectAndroidInjector(instance, DispatchingAndroidInjector_Factory.newInstance(parent.injectorFactories, Collections.emptyMap()));
        }
    }

    /** Injector factory of AirwatchDetectionService (created by AuditSyncFactory). */
    public static final class AirwatchServiceSubcomponentFactory implements AndroidInjector.Factory<AirwatchDetectionService>, AndroidInjector<AirwatchDetectionService> {
        public final AppComponent component;
        public final AppComponent appComponent;

        public AirwatchServiceSubcomponentFactory(AppComponent component) {
            this.component = component;
            this.appComponent = component;
        }

        @Override
        public AndroidInjector<AirwatchDetectionService> create(AirwatchDetectionService instance) {
            Preconditions.checkNotNull(instance);
            return this;
        }

        @Override
        public void inject(AirwatchDetectionService instance) {
        }
    }

    /** Injector factory of ApkDownloadedContentObserverService (created by ApkContentObserverSubcomponentFactoryProvider). */
    public static final class ApkContentObserverSubcomponentFactory implements AndroidInjector.Factory<ApkDownloadedContentObserverService>, AndroidInjector<ApkDownloadedContentObserverService> {
        public final AppComponent component;
        public final AppComponent appComponent;

        public ApkContentObserverSubcomponentFactory(AppComponent component, Object unused) {
            this.component = component;
            this.appComponent = component;
        }

        @Override
        public AndroidInjector<ApkDownloadedContentObserverService> create(ApkDownloadedContentObserverService instance) {
            Preconditions.checkNotNull(instance);
            return this;
        }

        @Override
        public void inject(ApkDownloadedContentObserverService instance) {
            instance.notificationFactory = component.stickyNotificationControllerProvider.get();
            instance.apkDownloadDetector = component.apkDownloadDetectorProvider.get();
        }
    }

    /** Injector factory of CellInfoObserverService (created by CellInfoServiceSubcomponentFactoryProvider). */
    public static final class CellInfoServiceSubcomponentFactory implements AndroidInjector.Factory<CellInfoObserverService>, AndroidInjector<CellInfoObserverService> {
        public final AppComponent component;
        public final AppComponent appComponent;

        public CellInfoServiceSubcomponentFactory(AppComponent component, Object unused) {
            this.component = component;
            this.appComponent = component;
        }

        @Override
        public AndroidInjector<CellInfoObserverService> create(CellInfoObserverService instance) {
            Preconditions.checkNotNull(instance);
            return this;
        }

        @Override
        public void inject(CellInfoObserverService instance) {
            instance.notificationFactory = component.stickyNotificationControllerProvider.get();
            instance.cellTowerDetector = component.fakeCellTowerDetectorProvider.get();
        }
    }

    /** Injector factory of ClipboardWatcherService (created by ClipboardServiceSubcomponentFactoryProvider). */
    public static final class ClipboardServiceSubcomponentFactory implements AndroidInjector.Factory<ClipboardWatcherService>, AndroidInjector<ClipboardWatcherService> {
        public final AppComponent component;
        public final AppComponent appComponent;

        public ClipboardServiceSubcomponentFactory(AppComponent component, Object unused) {
            this.component = component;
            this.appComponent = component;
        }

        @Override
        public AndroidInjector<ClipboardWatcherService> create(ClipboardWatcherService instance) {
            Preconditions.checkNotNull(instance);
            return this;
        }

        @Override
        public void inject(ClipboardWatcherService instance) {
            instance.notificationFactory = component.stickyNotificationControllerProvider.get();
        }
    }

    /** Injector factory of ApkDownloadedJobService (created by HostRelayFactory). */
    public static final class ApkJobServiceSubcomponentFactory implements AndroidInjector.Factory<ApkDownloadedJobService>, AndroidInjector<ApkDownloadedJobService> {
        public final AppComponent component;
        public final AppComponent appComponent;

        public ApkJobServiceSubcomponentFactory(AppComponent component, Object unused) {
            this.component = component;
            this.appComponent = component;
        }

        @Override
        public AndroidInjector<ApkDownloadedJobService> create(ApkDownloadedJobService instance) {
            Preconditions.checkNotNull(instance);
            return this;
        }

        @Override
        public void inject(ApkDownloadedJobService instance) {
            instance.apkDownloadDetector = component.apkDownloadDetectorProvider.get();
        }
    }
}
