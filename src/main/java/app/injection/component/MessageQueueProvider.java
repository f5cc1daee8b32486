package app.injection.component;

import app.config.RemoteConfig;
import app.core.DeviceDiagnostics;
import app.core2.AlertFactory;
import app.detection.SharedVarsCache;
import app.detection.download.SystemIntegrityChecker;
import alert.management.AlertManager;
import com.galrovio.galrovio.events_management.PendingEventsManager;

/**
 * Supplies a SystemIntegrityChecker from seven providers. contextProvider yields the
 * SharedVarsCache and dataProvider the AlertManager.
 */
public final class MessageQueueProvider implements l.a.a {
    public final l.a.a<SystemIntegrityChecker.CacheInitTask> factoryProvider;
    public final l.a.a<PendingEventsManager> pendingEventsProvider;
    public final l.a.a<AlertManager> dataProvider;
    public final l.a.a<SharedVarsCache> contextProvider;
    public final l.a.a<AlertFactory> settingsProvider;
    public final l.a.a<RemoteConfig> clockProvider;
    public final l.a.a<DeviceDiagnostics> storageProvider;

    public MessageQueueProvider(l.a.a<SystemIntegrityChecker.CacheInitTask> factoryProvider, l.a.a<PendingEventsManager> pendingEventsProvider, l.a.a<AlertManager> dataProvider, l.a.a<SharedVarsCache> contextProvider, l.a.a<AlertFactory> settingsProvider, l.a.a<RemoteConfig> clockProvider, l.a.a<DeviceDiagnostics> storageProvider) {
        this.factoryProvider = factoryProvider;
        this.pendingEventsProvider = pendingEventsProvider;
        this.dataProvider = dataProvider;
        this.contextProvider = contextProvider;
        this.settingsProvider = settingsProvider;
        this.clockProvider = clockProvider;
        this.storageProvider = storageProvider;
    }

    @Override // l.a.a
    public Object get() {
        // Providers are queried in field order, the cache before the settings
        PendingEventsManager pendingEventsManager = this.pendingEventsProvider.get();
        AlertManager alertManager = this.dataProvider.get();
        SharedVarsCache sharedVarsCache = this.contextProvider.get();
        // factoryProvider is passed as the provider itself, so no CacheInitTask is created here.
        // The SharedVarsCache is the checker's last argument but is fetched third; inlining it
        // would move its get() after the storage lookup.
        return i.d.c.i.a.k_2.z(new SystemIntegrityChecker(this.factoryProvider, pendingEventsManager, alertManager, this.settingsProvider.get(), this.clockProvider.get(), this.storageProvider.get(), sharedVarsCache));
    }
}
