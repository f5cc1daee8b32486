/*
 * Produces a ConfigurationUpdater on each get() call. Ten of its eleven dependencies are resolved
 * at once, in field order, while the ConfigFetcher is handed over as its provider so the updater
 * obtains a fetcher only when it needs one. The constructor receives the arguments in the same
 * order they are resolved.
 */
package app.injection.component;

import app.core.HttpClientFactory;
import app.config.ConfigFetcher;
import app.config.ConfigurationUpdater;
import app.config.RemoteConfig;
import app.compliance.ComplianceManager;
import app.protection.ProtectionManager;
import app.security.detection.OsVulnerabilityManager;
import app.detection.SharedVarsCache;
import app.notifications.PermissionNotifier;
import app.detection.download.FileReputationChecker;
import app.detection.SessionStore;
import app.protection.VpnHelper;
import javax.inject.Provider;
import dagger.internal.Preconditions;

public final class ServiceFactory implements Provider {
    /**
     * The names describe other roles than the types supplied: sessionProvider gives ConfigFetcher,
     * settingsProvider RemoteConfig, loggerProvider ProtectionManager, deviceProvider
     * OsVulnerabilityManager, policyProvider HttpClientFactory, scanProvider SharedVarsCache,
     * reportProvider PermissionNotifier and notifierProvider VpnHelper.
     */
    public final Provider<ConfigFetcher> sessionProvider;
    public final Provider<RemoteConfig> settingsProvider;
    public final Provider<ComplianceManager> storageProvider;
    public final Provider<ProtectionManager> loggerProvider;
    public final Provider<OsVulnerabilityManager> deviceProvider;
    public final Provider<HttpClientFactory> policyProvider;
    public final Provider<SharedVarsCache> scanProvider;
    public final Provider<PermissionNotifier> reportProvider;
    public final Provider<FileReputationChecker> resultProvider;
    public final Provider<SessionStore> cacheProvider;
    public final Provider<VpnHelper> notifierProvider;

    /**
     * The constructor only stores references; no dependency is touched until get().
     */
    public ServiceFactory(Provider<ConfigFetcher> sessionProvider, Provider<RemoteConfig> settingsProvider, Provider<ComplianceManager> storageProvider, Provider<ProtectionManager> loggerProvider, Provider<OsVulnerabilityManager> deviceProvider, Provider<HttpClientFactory> policyProvider, Provider<SharedVarsCache> scanProvider, Provider<PermissionNotifier> reportProvider, Provider<FileReputationChecker> resultProvider, Provider<SessionStore> cacheProvider, Provider<VpnHelper> notifierProvider) {
        this.sessionProvider = sessionProvider;
        this.settingsProvider = settingsProvider;
        this.storageProvider = storageProvider;
        this.loggerProvider = loggerProvider;
        this.deviceProvider = deviceProvider;
        this.policyProvider = policyProvider;
        this.scanProvider = scanProvider;
        this.reportProvider = reportProvider;
        this.resultProvider = resultProvider;
        this.cacheProvider = cacheProvider;
        this.notifierProvider = notifierProvider;
    }

    @Override
    public Object get() {
        // There is no get() here: only the provider reference is taken, so ConfigFetcher stays
        // unresolved until the updater asks for it, possibly more than once.
        Provider<ConfigFetcher> configFetcherProvider = this.sessionProvider;
        // These ten calls run in sequence before construction. If one throws, the updater is never
        // built and the values already obtained are dropped.
        RemoteConfig remoteConfig = this.settingsProvider.get();
        ComplianceManager complianceManager = this.storageProvider.get();
        ProtectionManager protectionManager = this.loggerProvider.get();
        OsVulnerabilityManager osVulnerabilityManager = this.deviceProvider.get();
        HttpClientFactory httpClientFactory = this.policyProvider.get();
        SharedVarsCache sharedVarsCache = this.scanProvider.get();
        PermissionNotifier permissionNotifier = this.reportProvider.get();
        FileReputationChecker fileReputationChecker = this.resultProvider.get();
        SessionStore sessionStore = this.cacheProvider.get();
        VpnHelper vpnHelper = this.notifierProvider.get();
        ConfigurationUpdater configurationUpdater = new ConfigurationUpdater(configFetcherProvider, remoteConfig, complianceManager, protectionManager, osVulnerabilityManager, httpClientFactory, sharedVarsCache, permissionNotifier, fileReputationChecker, sessionStore, vpnHelper);
        Preconditions.checkNotNullFromProvides(configurationUpdater);
        return configurationUpdater;
    }
}
