package app.core2;

import agent.policy.PolicyRefreshScheduler;
import alert.management.AlertManager;
import app.apkinfo.FileReputationStore;
import app.compliance.ComplianceManager;
import app.config.ConfigurationUpdater;
import app.config.RemoteConfig;
import app.core.DeviceDiagnostics;
import app.core.HttpClientFactory;
import app.detection.AuthCheck;
import app.detection.SessionStore;
import app.detection.SharedVarsCache;
import app.detection.download.DeviceInfo;
import app.detection.download.KnoxManager;
import app.detection.download.NetworkConnectionReporter;
import app.detection.download.PermissionHelper;
import app.detection.download.WifiReputationManager;
import app.device.PasswordPolicyApplier;
import com.galrovio.galrovio.events_management.PendingEventsManager;

import javax.inject.Provider;

/**
 * Creates verification requests (AuthCheck) for a listener, with the current dependencies.
 */
public class RequestFactory {
    public final Provider<SharedVarsCache> preferencesProvider;
    public final Provider<WifiReputationManager> wifiReputationManagerProvider;
    public final Provider<NetworkConnectionReporter> networkConnectionReporterProvider;
    public final Provider<KnoxManager> knoxManagerProvider;
    public final Provider<FileReputationStore> fileReputationStoreProvider;
    public final Provider<AlertManager> alertManagerProvider;
    public final Provider<ComplianceManager> complianceManagerProvider;
    public final Provider<PasswordPolicyApplier> passwordPolicyApplierProvider;
    public final Provider<DeviceInfo> deviceInfoProvider;
    public final Provider<HttpClientFactory> httpClientFactoryProvider;
    public final Provider<AlertFactory> alertFactoryProvider;
    public final Provider<RemoteConfig> remoteConfigProvider;
    public final Provider<SessionStore> sessionStoreProvider;
    public final Provider<DeviceDiagnostics> deviceDiagnosticsProvider;
    public final Provider<PermissionHelper> permissionHelperProvider;
    public final Provider<ConfigurationUpdater> configurationUpdaterProvider;
    public final Provider<PolicyRefreshScheduler> policyRefreshSchedulerProvider;
    public final Provider<PendingEventsManager> pendingEventsManagerProvider;

    public RequestFactory(Provider<SharedVarsCache> preferencesProvider,
                          Provider<WifiReputationManager> wifiReputationManagerProvider,
                          Provider<NetworkConnectionReporter> networkConnectionReporterProvider,
                          Provider<KnoxManager> knoxManagerProvider,
                          Provider<FileReputationStore> fileReputationStoreProvider,
                          Provider<AlertManager> alertManagerProvider,
                          Provider<ComplianceManager> complianceManagerProvider,
                          Provider<PasswordPolicyApplier> passwordPolicyApplierProvider,
                          Provider<DeviceInfo> deviceInfoProvider,
                          Provider<HttpClientFactory> httpClientFactoryProvider,
                          Provider<AlertFactory> alertFactoryProvider,
                          Provider<RemoteConfig> remoteConfigProvider,
                          Provider<SessionStore> sessionStoreProvider,
                          Provider<DeviceDiagnostics> deviceDiagnosticsProvider,
                          Provider<PermissionHelper> permissionHelperProvider,
                          Provider<ConfigurationUpdater> configurationUpdaterProvider,
                          Provider<PolicyRefreshScheduler> policyRefreshSchedulerProvider,
                          Provider<PendingEventsManager> pendingEventsManagerProvider) {
        this.preferencesProvider = preferencesProvider;
        this.wifiReputationManagerProvider = wifiReputationManagerProvider;
        this.networkConnectionReporterProvider = networkConnectionReporterProvider;
        this.knoxManagerProvider = knoxManagerProvider;
        this.fileReputationStoreProvider = fileReputationStoreProvider;
        this.alertManagerProvider = alertManagerProvider;
        this.complianceManagerProvider = complianceManagerProvider;
        this.passwordPolicyApplierProvider = passwordPolicyApplierProvider;
        this.deviceInfoProvider = deviceInfoProvider;
        this.httpClientFactoryProvider = httpClientFactoryProvider;
        this.alertFactoryProvider = alertFactoryProvider;
        this.remoteConfigProvider = remoteConfigProvider;
        this.sessionStoreProvider = sessionStoreProvider;
        this.deviceDiagnosticsProvider = deviceDiagnosticsProvider;
        this.permissionHelperProvider = permissionHelperProvider;
        this.configurationUpdaterProvider = configurationUpdaterProvider;
        this.policyRefreshSchedulerProvider = policyRefreshSchedulerProvider;
        this.pendingEventsManagerProvider = pendingEventsManagerProvider;
    }

    /**
     * A new verification request that reports to the listener. Once a configuration was fetched, a
     * changed configuration hash in the response starts a configuration update in the background;
     * the listener is told the result of the verification itself.
     */
    public AuthCheck createRequest(AuthCheck.AuthListener listener) {
        // Until a configuration was fetched once, the verification fetches it and tells the listener after it is
        // applied (a new user is logged in only with one).
        return new AuthCheck(listener, preferencesProvider.get(), !remoteConfigProvider.get().hasFetchedConfigurationOnce(),
                wifiReputationManagerProvider.get(),
                networkConnectionReporterProvider.get(), knoxManagerProvider.get(), fileReputationStoreProvider.get(),
                alertManagerProvider.get(), complianceManagerProvider.get(), passwordPolicyApplierProvider.get(),
                deviceInfoProvider.get(), httpClientFactoryProvider.get(), alertFactoryProvider.get(),
                remoteConfigProvider.get(), sessionStoreProvider.get(), deviceDiagnosticsProvider.get(),
                permissionHelperProvider.get(), configurationUpdaterProvider.get(), policyRefreshSchedulerProvider.get(),
                pendingEventsManagerProvider.get());
    }
}
