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

/**
 * Supplies a ReportDependencies from eight providers. Field names do not follow the types:
 * dataProvider yields the AlertManager, settingsProvider the AlertFactory and storeProvider the
 * PermissionConstants.
 */
public final class EventDispatcherProvider implements l.a.a {
    public final l.a.a<PermissionsWizard> eventsProvider;
    public final l.a.a<VpnHelper> analyticsProvider;
    public final l.a.a<PermissionConstants> storeProvider;
    public final l.a.a<AlertManager> dataProvider;
    public final l.a.a<AlertFactory> settingsProvider;
    public final l.a.a<RemoteConfig> clockProvider;
    public final l.a.a<SessionStore> prefsProvider;
    public final l.a.a<DeviceDiagnostics> storageProvider;

    /**
     * Parameters are stored by position: permissionsManagerProvider goes to eventsProvider and
     * incidentManagerProvider to dataProvider.
     */
    public EventDispatcherProvider(l.a.a<PermissionsWizard> permissionsManagerProvider, l.a.a<VpnHelper> monitorManagerProvider, l.a.a<PermissionConstants> predefinedChecksProvider, l.a.a<AlertManager> incidentManagerProvider, l.a.a<AlertFactory> platformDetectorProvider, l.a.a<RemoteConfig> clockProvider, l.a.a<SessionStore> prefsProvider, l.a.a<DeviceDiagnostics> storageProvider) {
        this.eventsProvider = permissionsManagerProvider;
        this.analyticsProvider = monitorManagerProvider;
        this.storeProvider = predefinedChecksProvider;
        this.dataProvider = incidentManagerProvider;
        this.settingsProvider = platformDetectorProvider;
        this.clockProvider = clockProvider;
        this.prefsProvider = prefsProvider;
        this.storageProvider = storageProvider;
    }

    @Override // l.a.a
    public Object get() {
        // All eight providers are resolved on each call, in argument order, which matches field
        // order.
        return i.d.c.i.a.k_2.z(new ReportDependencies(this.eventsProvider.get(), this.analyticsProvider.get(), this.storeProvider.get(), this.dataProvider.get(), this.settingsProvider.get(), this.clockProvider.get(), this.prefsProvider.get(), this.storageProvider.get()));
    }
}
