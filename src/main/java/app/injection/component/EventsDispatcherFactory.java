/*
 * Factory that assembles a FakeCellTowerDetector from shared variables, the pending-events
 * manager, the cell-tower cache, remote config, the alert manager and the alert factory. get()
 * resolves all six providers on every call, in the same order as the detector's constructor
 * parameters, then null-checks and returns the new detector as Object. Whether the collaborators
 * are shared between detectors depends on how their own bindings are scoped.
 */
package app.injection.component;

import com.galrovio.galrovio.events_management.PendingEventsManager;

import alert.management.AlertManager;

import app.apkinfo.CellTowerCache;
import app.config.RemoteConfig;
import app.core2.AlertFactory;
import app.detection.SharedVarsCache;
import app.detection.download.FakeCellTowerDetector;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class EventsDispatcherFactory
    implements Provider {
    public final Provider<SharedVarsCache> configProvider;
    public final Provider<PendingEventsManager> eventsManagerProvider;
    /**
     * receiverProvider supplies the CellTowerCache and settingsProvider the RemoteConfig;
     * notifierProvider yields the AlertManager and certificateProvider the AlertFactory.
     */
    public final Provider<CellTowerCache> receiverProvider;
    public final Provider<RemoteConfig> settingsProvider;
    public final Provider<AlertManager> notifierProvider;
    public final Provider<AlertFactory> certificateProvider;

    public EventsDispatcherFactory(Provider<SharedVarsCache> configProviderPass,
                                   Provider<PendingEventsManager> eventsManagerProviderPass,
                                   Provider<CellTowerCache> receiverProviderPass,
                                   Provider<RemoteConfig> settingsProviderPass,
                                   Provider<AlertManager> notifierProviderPass,
                                   Provider<AlertFactory> certificateProviderPass) {
        configProvider = configProviderPass;
        eventsManagerProvider = eventsManagerProviderPass;
        receiverProvider = receiverProviderPass;
        settingsProvider = settingsProviderPass;
        notifierProvider = notifierProviderPass;
        certificateProvider = certificateProviderPass;
    }

    @Override
    public Object get() {
        // Every provider is resolved before construction, so a failure in any of them stops the
        // build with no detector created.
        SharedVarsCache config = configProvider.get();
        PendingEventsManager eventsManager = eventsManagerProvider.get();
        CellTowerCache network = receiverProvider.get();
        RemoteConfig configManager = settingsProvider.get();
        AlertManager notifier = notifierProvider.get();
        AlertFactory certificate = certificateProvider.get();
        FakeCellTowerDetector detector = new FakeCellTowerDetector(
                config,
                eventsManager,
                network,
                configManager,
                notifier,
                certificate);
        // Rejects a null result with NullPointerException.
        Preconditions.checkNotNullFromProvides(detector);
        return detector;
    }
}
