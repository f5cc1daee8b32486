/*
 * Builds a new ApplicationListingTask on each get() call from thirteen dependencies, all resolved
 * eagerly in field order. EventProcessorFactory receives ApplicationListingTask only as a
 * provider, but this factory fetches an AppRemovalManager right away. A task therefore never
 * exists without its AppRemovalManager already resolved.
 */
package app.injection.component;

import app.apkinfo2.AppRemovalManager;
import app.detection.download.PackageScanner;
import app.core2.AppInfoFactory;
import app.core2.AppPackageInfoFactory;
import app.stapler.scan.ScanController;
import app.detection.download.AppStatusUpdater;
import app.compliance.ComplianceManager;
import app.config.RemoteConfig;
import app.detection.SessionStore;
import app.apkinfo.ApplicationRepository;
import app.detection.download.ApkFileDatabase;
import app.detection.SharedVarsCache;
import app.inventory.task.ApplicationListingTask;
import app.security.detection.MalwareDetectionManager;
import javax.inject.Provider;
import dagger.internal.Preconditions;

public final class ScanEngineFactory2 implements Provider {
    /**
     * Field names do not follow their types: dbProvider yields MalwareDetectionManager,
     * clientProvider AppInfoFactory, cacheProvider AppStatusUpdater, policyProvider SessionStore,
     * notifierProvider ApplicationRepository, keyProvider SharedVarsCache and dataProvider
     * AppPackageInfoFactory.
     */
    public final Provider<AppRemovalManager> sourceProvider;
    public final Provider<MalwareDetectionManager> dbProvider;
    public final Provider<PackageScanner> settingsProvider;
    public final Provider<AppInfoFactory> clientProvider;
    public final Provider<ScanController> scanProvider;
    public final Provider<AppStatusUpdater> cacheProvider;
    public final Provider<ComplianceManager> storageProvider;
    public final Provider<RemoteConfig> clockProvider;
    public final Provider<SessionStore> policyProvider;
    public final Provider<ApplicationRepository> notifierProvider;
    public final Provider<ApkFileDatabase> resultProvider;
    public final Provider<SharedVarsCache> keyProvider;
    public final Provider<AppPackageInfoFactory> dataProvider;

    /**
     * The constructor only stores providers. Resolution happens on every get(), so each task gets
     * whatever instances the providers return at that moment.
     */
    public ScanEngineFactory2(Provider<AppRemovalManager> sourceProvider, Provider<MalwareDetectionManager> dbProvider, Provider<PackageScanner> settingsProvider, Provider<AppInfoFactory> clientProvider, Provider<ScanController> scanProvider, Provider<AppStatusUpdater> cacheProvider, Provider<ComplianceManager> storageProvider, Provider<RemoteConfig> clockProvider, Provider<SessionStore> policyProvider, Provider<ApplicationRepository> notifierProvider, Provider<ApkFileDatabase> resultProvider, Provider<SharedVarsCache> keyProvider, Provider<AppPackageInfoFactory> dataProvider) {
        this.sourceProvider = sourceProvider;
        this.dbProvider = dbProvider;
        this.settingsProvider = settingsProvider;
        this.clientProvider = clientProvider;
        this.scanProvider = scanProvider;
        this.cacheProvider = cacheProvider;
        this.storageProvider = storageProvider;
        this.clockProvider = clockProvider;
        this.policyProvider = policyProvider;
        this.notifierProvider = notifierProvider;
        this.resultProvider = resultProvider;
        this.keyProvider = keyProvider;
        this.dataProvider = dataProvider;
    }

    @Override
    public Object get() {
        // All thirteen get() calls run before construction, in declaration order. If one provider
        // fails, the call aborts with no task built and the values already fetched are dropped.
        AppRemovalManager appRemovalManager = this.sourceProvider.get();
        MalwareDetectionManager malwareDetectionManager = this.dbProvider.get();
        PackageScanner packageScanner = this.settingsProvider.get();
        AppInfoFactory appInfoFactory = this.clientProvider.get();
        ScanController scanController = this.scanProvider.get();
        AppStatusUpdater appStatusUpdater = this.cacheProvider.get();
        ComplianceManager complianceManager = this.storageProvider.get();
        RemoteConfig remoteConfig = this.clockProvider.get();
        SessionStore sessionStore = this.policyProvider.get();
        ApplicationRepository applicationRepository = this.notifierProvider.get();
        ApkFileDatabase apkFileDatabase = this.resultProvider.get();
        SharedVarsCache sharedVarsCache = this.keyProvider.get();
        AppPackageInfoFactory appPackageInfoFactory = this.dataProvider.get();
        // The constructor order differs from the resolution order. appPackageInfoFactory, fetched
        // last from dataProvider, goes fifth, right after appInfoFactory, and every other argument
        // keeps its fetch order.
        ApplicationListingTask applicationListingTask = new ApplicationListingTask(appRemovalManager, malwareDetectionManager, packageScanner, appInfoFactory, appPackageInfoFactory, scanController, appStatusUpdater, complianceManager, remoteConfig, sessionStore, applicationRepository, apkFileDatabase, sharedVarsCache);
        Preconditions.checkNotNullFromProvides(applicationListingTask);
        return applicationListingTask;
    }
}
