/*
 * Produces a SystemIntegrityChecker from seven providers on each get() call. Three values are read
 * into locals first, and the settings, clock and diagnostics are resolved inside the constructor
 * call. As a result, the fetch order differs from the constructor's parameter order. The
 * CacheInitTask provider is not resolved here; it is passed through so SystemIntegrityChecker
 * decides when to request one.
 */
package app.injection.component;

import app.config.RemoteConfig;
import app.core.DeviceDiagnostics;
import app.core2.AlertFactory;
import app.detection.SharedVarsCache;
import app.detection.download.SystemIntegrityChecker;
import alert.management.AlertManager;
import com.galrovio.galrovio.events_management.PendingEventsManager;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class MessageQueueProvider implements Provider {
    public final Provider<SystemIntegrityChecker.CacheInitTask> factoryProvider;
    public final Provider<PendingEventsManager> pendingEventsProvider;
    public final Provider<AlertManager> dataProvider;
    public final Provider<SharedVarsCache> contextProvider;
    public final Provider<AlertFactory> settingsProvider;
    public final Provider<RemoteConfig> clockProvider;
    public final Provider<DeviceDiagnostics> storageProvider;

    public MessageQueueProvider(Provider<SystemIntegrityChecker.CacheInitTask> factoryProvider, Provider<PendingEventsManager> pendingEventsProvider, Provider<AlertManager> dataProvider, Provider<SharedVarsCache> contextProvider, Provider<AlertFactory> settingsProvider, Provider<RemoteConfig> clockProvider, Provider<DeviceDiagnostics> storageProvider) {
        this.factoryProvider = factoryProvider;
        this.pendingEventsProvider = pendingEventsProvider;
        this.dataProvider = dataProvider;
        this.contextProvider = contextProvider;
        this.settingsProvider = settingsProvider;
        this.clockProvider = clockProvider;
        this.storageProvider = storageProvider;
    }

    @Override // Provider
    public Object get() {
        // Providers are queried in field order, the cache before the settings
        PendingEventsManager pendingEventsManager = this.pendingEventsProvider.get();
        AlertManager alertManager = this.dataProvider.get();
        SharedVarsCache sharedVarsCache = this.contextProvider.get();
        // SharedVarsCache is fetched third but passed last. Moving the local reads into the call
        // would change the order in which the providers run.
        return Preconditions.checkNotNullFromProvides(new SystemIntegrityChecker(this.factoryProvider, pendingEventsManager, alertManager, this.settingsProvider.get(), this.clockProvider.get(), this.storageProvider.get(), sharedVarsCache));
    }
}
