/*
 * Assembles an AppRemovalManager from nineteen dependencies. get() forwards seventeen resolved
 * instances to the static createEventProcessor, plus two unresolved providers for IconHidingTask
 * and ApplicationListingTask, and that method reorders them for the AppRemovalManager constructor.
 * Passing those two as providers lets the manager obtain the tasks later. ScanEngineFactory2
 * builds an ApplicationListingTask that itself needs an AppRemovalManager, so resolving the task
 * eagerly here could loop back when both factories are wired together.
 */
package app.injection.component;

import com.galrovio.galrovio.events_management.PendingEventsManager;
import app.core.DeviceDiagnostics;
import app.inventory.task.IconHidingTask;
import app.inventory.task.ApplicationListingTask;
import app.detection.download.PackageScanner;
import alert.management.AlertManager;
import app.core2.ApkFactory;
import app.core2.KillActionFactory;
import app.di.dependencies.ConfigDependencies;
import app.config.RemoteConfig;
import app.detection.SessionStore;
import app.apkinfo.ApplicationRepository;
import app.detection.download.ApkFileDatabase;
import app.apkinfo.ApkInfoDao;
import app.detection.SharedVarsCache;
import app.device.samsung.SamsungDeviceManager;
import inventory.sync.AppInventoryUploader;
import app.protection.ProtectionManager;
import app.security.detection.CheckSettings;
import app.apkinfo2.AppRemovalManager;
import javax.inject.Provider;
import dagger.internal.Preconditions;

public final class EventProcessorFactory implements Provider {
    /**
     * Field names do not follow their types: scanProvider supplies IconHidingTask, engineProvider
     * ApplicationListingTask, sessionProvider SharedVarsCache, notifierProvider DeviceDiagnostics
     * and policyProvider ProtectionManager.
     */
    public final Provider<IconHidingTask> scanProvider;
    public final Provider<ApplicationListingTask> engineProvider;
    public final Provider<PackageScanner> settingsProvider;
    public final Provider<AlertManager> scannerProvider;
    public final Provider<PendingEventsManager> pendingEventsProvider;
    public final Provider<ApkFactory> trackerProvider;
    public final Provider<KillActionFactory> enumeratorProvider;
    public final Provider<ConfigDependencies> reportProvider;
    public final Provider<RemoteConfig> clockProvider;
    public final Provider<SessionStore> cacheProvider;
    public final Provider<ApplicationRepository> dataProvider;
    public final Provider<ApkFileDatabase> resultProvider;
    public final Provider<ApkInfoDao> handlerProvider;
    public final Provider<SharedVarsCache> sessionProvider;
    public final Provider<DeviceDiagnostics> notifierProvider;
    public final Provider<SamsungDeviceManager> storageProvider;
    public final Provider<AppInventoryUploader> logProvider;
    public final Provider<CheckSettings> configProvider;
    public final Provider<ProtectionManager> policyProvider;

    /**
     * The constructor takes policyProvider right after notifierProvider, while the fields declare
     * it last. The assignments go by name, so the declaration order has no effect.
     */
    public EventProcessorFactory(Provider<IconHidingTask> scanProvider, Provider<ApplicationListingTask> engineProvider, Provider<PackageScanner> settingsProvider, Provider<AlertManager> scannerProvider, Provider<PendingEventsManager> pendingEventsProvider, Provider<ApkFactory> trackerProvider, Provider<KillActionFactory> enumeratorProvider, Provider<ConfigDependencies> reportProvider, Provider<RemoteConfig> clockProvider, Provider<SessionStore> cacheProvider, Provider<ApplicationRepository> dataProvider, Provider<ApkFileDatabase> resultProvider, Provider<ApkInfoDao> handlerProvider, Provider<SharedVarsCache> sessionProvider, Provider<DeviceDiagnostics> notifierProvider, Provider<ProtectionManager> policyProvider, Provider<SamsungDeviceManager> storageProvider, Provider<AppInventoryUploader> logProvider, Provider<CheckSettings> configProvider) {
        this.scanProvider = scanProvider;
        this.engineProvider = engineProvider;
        this.settingsProvider = settingsProvider;
        this.scannerProvider = scannerProvider;
        this.pendingEventsProvider = pendingEventsProvider;
        this.trackerProvider = trackerProvider;
        this.enumeratorProvider = enumeratorProvider;
        this.reportProvider = reportProvider;
        this.clockProvider = clockProvider;
        this.cacheProvider = cacheProvider;
        this.dataProvider = dataProvider;
        this.resultProvider = resultProvider;
        this.handlerProvider = handlerProvider;
        this.sessionProvider = sessionProvider;
        this.notifierProvider = notifierProvider;
        this.storageProvider = storageProvider;
        this.logProvider = logProvider;
        this.configProvider = configProvider;
        this.policyProvider = policyProvider;
    }

    /**
     * Parameters follow the provider order used in get(), but the AppRemovalManager constructor
     * wants configDependencies first. Every other argument keeps its relative order, from the two
     * task providers through checkSettings.
     */
    public static AppRemovalManager createEventProcessor(Provider<IconHidingTask> iconHidingTaskProvider, Provider<ApplicationListingTask> applicationListingTaskProvider, PackageScanner packageScanner, AlertManager alertManager, PendingEventsManager pendingEventsManager, ApkFactory apkFactory, KillActionFactory killActionFactory, ConfigDependencies configDependencies, RemoteConfig remoteConfig, SessionStore sessionStore, ApplicationRepository applicationRepository, ApkFileDatabase apkFileDatabase, ApkInfoDao apkInfoDao, SharedVarsCache sharedVarsCache, DeviceDiagnostics deviceDiagnostics, ProtectionManager protectionManager, SamsungDeviceManager samsungDeviceManager, AppInventoryUploader appInventoryUploader, CheckSettings checkSettings) {
        AppRemovalManager appRemovalManager = new AppRemovalManager(configDependencies, iconHidingTaskProvider, applicationListingTaskProvider, packageScanner, alertManager, pendingEventsManager, apkFactory, killActionFactory, remoteConfig, sessionStore, applicationRepository, apkFileDatabase, apkInfoDao, sharedVarsCache, deviceDiagnostics, protectionManager, samsungDeviceManager, appInventoryUploader, checkSettings);
        // Each call returns a distinct AppRemovalManager; whether its dependencies are shared
        // depends on how their providers are scoped.
        Preconditions.checkNotNullFromProvides(appRemovalManager);
        return appRemovalManager;
    }

    @Override
    public Object get() {
        // scanProvider and engineProvider are passed without get(), so neither task is created
        // here. The other seventeen providers are queried left to right in argument order, with
        // policyProvider queried before storageProvider, logProvider and configProvider to fill
        // the ProtectionManager slot. A throwing provider aborts the call before any manager
        // exists.
        return createEventProcessor(this.scanProvider, this.engineProvider, this.settingsProvider.get(), this.scannerProvider.get(), this.pendingEventsProvider.get(), this.trackerProvider.get(), this.enumeratorProvider.get(), this.reportProvider.get(), this.clockProvider.get(), this.cacheProvider.get(), this.dataProvider.get(), this.resultProvider.get(), this.handlerProvider.get(), this.sessionProvider.get(), this.notifierProvider.get(), this.policyProvider.get(), this.storageProvider.get(), this.logProvider.get(), this.configProvider.get());
    }
}
