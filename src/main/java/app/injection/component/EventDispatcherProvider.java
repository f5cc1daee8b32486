/*
 * Builds a ReportDependencies from eight injected providers and resolves all of them on each get()
 * call. Arguments are evaluated left to right, so the PermissionsWizard is fetched first and
 * DeviceDiagnostics last. If any provider throws, the ones after it are not queried and nothing is
 * built. No instance is kept here, so whether repeated calls share objects depends on the
 * providers passed in.
 */
package app.injection.component;

import app.config.RemoteConfig;
import app.core.DeviceDiagnostics;
import app.core2.AlertFactory;
import app.detection.SessionStore;
import app.detection.download.PermissionConstants;
import app.di.dependencies.ReportDependencies;
import alert.management.AlertManager;
import app.protection.VpnHelper;
import app.setup.security.PermissionsWizard;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class EventDispatcherProvider implements Provider {
    public final Provider<PermissionsWizard> eventsProvider;
    public final Provider<VpnHelper> analyticsProvider;
    public final Provider<PermissionConstants> storeProvider;
    public final Provider<AlertManager> dataProvider;
    public final Provider<AlertFactory> settingsProvider;
    public final Provider<RemoteConfig> clockProvider;
    public final Provider<SessionStore> prefsProvider;
    public final Provider<DeviceDiagnostics> storageProvider;

    /**
     * Parameters are stored by position, and several are renamed on the way. For example,
     * permissionsManagerProvider becomes eventsProvider, predefinedChecksProvider becomes
     * storeProvider and incidentManagerProvider becomes dataProvider.
     */
    public EventDispatcherProvider(Provider<PermissionsWizard> permissionsManagerProvider, Provider<VpnHelper> monitorManagerProvider, Provider<PermissionConstants> predefinedChecksProvider, Provider<AlertManager> incidentManagerProvider, Provider<AlertFactory> platformDetectorProvider, Provider<RemoteConfig> clockProvider, Provider<SessionStore> prefsProvider, Provider<DeviceDiagnostics> storageProvider) {
        this.eventsProvider = permissionsManagerProvider;
        this.analyticsProvider = monitorManagerProvider;
        this.storeProvider = predefinedChecksProvider;
        this.dataProvider = incidentManagerProvider;
        this.settingsProvider = platformDetectorProvider;
        this.clockProvider = clockProvider;
        this.prefsProvider = prefsProvider;
        this.storageProvider = storageProvider;
    }

    @Override // Provider
    public Object get() {
        return Preconditions.checkNotNullFromProvides(new ReportDependencies(this.eventsProvider.get(), this.analyticsProvider.get(), this.storeProvider.get(), this.dataProvider.get(), this.settingsProvider.get(), this.clockProvider.get(), this.prefsProvider.get(), this.storageProvider.get()));
    }
}
