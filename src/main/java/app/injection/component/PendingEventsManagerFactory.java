package app.injection.component;

import com.galrovio.galrovio.events_management.PendingEventsManager;
import com.galrovio.galrovio.util.SSLCertificateFetcher;

import app.config.RemoteConfig;
import app.detection.SessionStore;
import app.network.probe.EventSender;
import app.network.probe.ExternalIpProbe;
import app.network.probe.GeoLocationFetcher;
import app.network.probe.PendingEventDao;
import app.network.probe.PendingEventsFlusher;
import app.protection.VpnHelper;
import app.srp.SrpController;
import common.util.AppContext;

/**
 * Builds a new PendingEventsManager on every get(); nothing is cached here, so any sharing must
 * come from whatever wraps this factory.
 */
public final class PendingEventsManagerFactory implements l.a.a {
    /**
     * Field names do not match what they hold: clockProvider yields a GeoLocationFetcher,
     * settingsProvider a PendingEventsFlusher, and so on. Go by the declared types.
     */
    public final l.a.a<GeoLocationFetcher> clockProvider;
    public final l.a.a<PendingEventsFlusher> settingsProvider;
    public final l.a.a<EventSender> sessionProvider;
    public final l.a.a<ExternalIpProbe> storageProvider;
    public final l.a.a<SrpController> networkProvider;
    public final l.a.a<VpnHelper> deviceProvider;
    public final l.a.a<RemoteConfig> scanProvider;
    public final l.a.a<SSLCertificateFetcher> sslCertificateFetcherProvider;
    public final l.a.a<SessionStore> sessionStoreProvider;

    public PendingEventsManagerFactory(l.a.a<GeoLocationFetcher> clockProvider, l.a.a<PendingEventsFlusher> settingsProvider,
                                       l.a.a<EventSender> sessionProvider, l.a.a<ExternalIpProbe> storageProvider,
                                       l.a.a<SrpController> networkProvider, l.a.a<VpnHelper> deviceProvider,
                                       l.a.a<RemoteConfig> scanProvider, l.a.a<SSLCertificateFetcher> sslCertificateFetcherProvider,
                                       l.a.a<SessionStore> sessionStoreProvider) {
        this.clockProvider = clockProvider;
        this.settingsProvider = settingsProvider;
        this.sessionProvider = sessionProvider;
        this.storageProvider = storageProvider;
        this.networkProvider = networkProvider;
        this.deviceProvider = deviceProvider;
        this.scanProvider = scanProvider;
        this.sslCertificateFetcherProvider = sslCertificateFetcherProvider;
        this.sessionStoreProvider = sessionStoreProvider;
    }

    @Override
    public Object get() {
        GeoLocationFetcher clock = clockProvider.get();
        // These five are handed to j.c.b.a instead of being resolved with get(), and the
        // constructor receives them in that form.
        j.a settings = j.c.b.a(settingsProvider);
        j.a session = j.c.b.a(sessionProvider);
        j.a storage = j.c.b.a(storageProvider);
        j.a network = j.c.b.a(networkProvider);
        j.a device = j.c.b.a(deviceProvider);
        RemoteConfig scan = scanProvider.get();
        SessionStore sessionStore = sessionStoreProvider.get();
        // Arguments follow the PendingEventsManager constructor order, not the fetch order.
        // sslCertificateFetcherProvider goes in unresolved, and every call builds a fresh
        // PendingEventDao from AppContext.get().
        PendingEventsManager instance = new PendingEventsManager(session, storage, network, device, scan,
                sslCertificateFetcherProvider, clock, settings, new PendingEventDao(AppContext.get()), sessionStore);
        AppContext.checkNotNull(instance);
        return instance;
    }
}
