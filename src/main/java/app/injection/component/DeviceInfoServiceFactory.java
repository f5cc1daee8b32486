/*
 * Builds a VulnerabilitiesDetectionManager from eleven dependencies. get() resolves every provider
 * and forwards the results to the static createDeviceInfoService, which also lets code that
 * already holds instances build the manager without providers. A new manager is returned per call.
 * Field names do not match the types they supply: eventProvider yields NetworkDependencies and
 * policyProvider yields SuspendedIncidentsChecker.
 */
package app.injection.component;

import com.galrovio.galrovio.events_management.PendingEventsManager;
import app.core.DeviceDiagnostics;
import app.detection.SharedVarsCache;
import app.di.dependencies.NetworkDependencies;
import alert.management.AlertManager;
import app.compliance.ComplianceManager;
import app.config.RemoteConfig;
import app.detection.SessionStore;
import app.detection.download.SuspendedIncidentsChecker;
import app.opstate.OpstateManager;
import app.security.detection.CheckSettings;
import app.security.detection.VulnerabilitiesDetectionManager;
import javax.inject.Provider;
import dagger.internal.Preconditions;

public final class DeviceInfoServiceFactory implements Provider {
    /**
     * Fields are assigned in the same order as the constructor parameters, and get() passes them
     * to createDeviceInfoService in that order too.
     */
    public final Provider<SharedVarsCache> settingsProvider;
    public final Provider<PendingEventsManager> pendingEventsProvider;
    public final Provider<NetworkDependencies> eventProvider;
    public final Provider<AlertManager> scannerProvider;
    public final Provider<ComplianceManager> storageProvider;
    public final Provider<RemoteConfig> clockProvider;
    public final Provider<SessionStore> cacheProvider;
    public final Provider<DeviceDiagnostics> scanProvider;
    public final Provider<SuspendedIncidentsChecker> policyProvider;
    public final Provider<OpstateManager> configProvider;
    public final Provider<CheckSettings> resultProvider;

    public DeviceInfoServiceFactory(Provider<SharedVarsCache> settingsProvider, Provider<PendingEventsManager> pendingEventsProvider, Provider<NetworkDependencies> eventProvider, Provider<AlertManager> scannerProvider, Provider<ComplianceManager> storageProvider, Provider<RemoteConfig> clockProvider, Provider<SessionStore> cacheProvider, Provider<DeviceDiagnostics> scanProvider, Provider<SuspendedIncidentsChecker> policyProvider, Provider<OpstateManager> configProvider, Provider<CheckSettings> resultProvider) {
        this.settingsProvider = settingsProvider;
        this.pendingEventsProvider = pendingEventsProvider;
        this.eventProvider = eventProvider;
        this.scannerProvider = scannerProvider;
        this.storageProvider = storageProvider;
        this.clockProvider = clockProvider;
        this.cacheProvider = cacheProvider;
        this.scanProvider = scanProvider;
        this.policyProvider = policyProvider;
        this.configProvider = configProvider;
        this.resultProvider = resultProvider;
    }

    /**
     * The parameter order here differs from the manager's constructor. networkDependencies and
     * alertManager move to the front, ahead of sharedVarsCache and pendingEventsManager, and the
     * last seven keep their places.
     */
    public static VulnerabilitiesDetectionManager createDeviceInfoService(SharedVarsCache sharedVarsCache, PendingEventsManager pendingEventsManager, NetworkDependencies networkDependencies, AlertManager alertManager, ComplianceManager complianceManager, RemoteConfig remoteConfig, SessionStore sessionStore, DeviceDiagnostics deviceDiagnostics, SuspendedIncidentsChecker suspendedIncidentsChecker, OpstateManager opstateManager, CheckSettings checkSettings) {
        VulnerabilitiesDetectionManager vulnerabilitiesDetectionManager = new VulnerabilitiesDetectionManager(networkDependencies, alertManager, sharedVarsCache, pendingEventsManager, complianceManager, remoteConfig, sessionStore, deviceDiagnostics, suspendedIncidentsChecker, opstateManager, checkSettings);
        // checkNotNullFromProvides throws a NullPointerException when given null and otherwise
        // returns without effect.
        Preconditions.checkNotNullFromProvides(vulnerabilitiesDetectionManager);
        return vulnerabilitiesDetectionManager;
    }

    @Override
    public Object get() {
        // Java evaluates arguments left to right, so the eleven providers are queried in field
        // order before the manager is constructed. A provider that throws ends the call with
        // nothing built.
        return createDeviceInfoService(this.settingsProvider.get(), this.pendingEventsProvider.get(), this.eventProvider.get(), this.scannerProvider.get(), this.storageProvider.get(), this.clockProvider.get(), this.cacheProvider.get(), this.scanProvider.get(), this.policyProvider.get(), this.configProvider.get(), this.resultProvider.get());
    }
}
