package app.injection.component;

import com.galrovio.galrovio.events_management.PendingEventsManager;

import alert.management.AlertManager;

import app.apkinfo.CellTowerCache;
import app.config.RemoteConfig;
import app.core2.AlertFactory;
import app.detection.SharedVarsCache;
import app.detection.download.FakeCellTowerDetector;

import i.d.c.i.a.k_2;

/**
 * Each get() returns a new FakeCellTowerDetector; only the six sources are kept between calls.
 */
public final class EventsDispatcherFactory
    implements l.a.a {
    /**
     * configProvider supplies SharedVarsCache, receiverProvider the CellTowerCache and
     * settingsProvider the RemoteConfig.
     */
    public final l.a.a<SharedVarsCache> configProvider;
    public final l.a.a<PendingEventsManager> eventsManagerProvider;
    public final l.a.a<CellTowerCache> receiverProvider;
    public final l.a.a<RemoteConfig> settingsProvider;
    public final l.a.a<AlertManager> notifierProvider;
    public final l.a.a<AlertFactory> certificateProvider;

    public EventsDispatcherFactory(l.a.a<SharedVarsCache> configProviderPass,
                                   l.a.a<PendingEventsManager> eventsManagerProviderPass,
                                   l.a.a<CellTowerCache> receiverProviderPass,
                                   l.a.a<RemoteConfig> settingsProviderPass,
                                   l.a.a<AlertManager> notifierProviderPass,
                                   l.a.a<AlertFactory> certificateProviderPass) {
        configProvider = configProviderPass;
        eventsManagerProvider = eventsManagerProviderPass;
        receiverProvider = receiverProviderPass;
        settingsProvider = settingsProviderPass;
        notifierProvider = notifierProviderPass;
        certificateProvider = certificateProviderPass;
    }

    /**
     * All six sources are read in field order and passed in that order; a null field or a throwing
     * get() ends the call before the detector exists.
     */
    @Override
    public Object get() {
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
        k_2.z(detector);
        return detector;
    }
}
