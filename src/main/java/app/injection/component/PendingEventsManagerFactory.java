/*
 * Builds a new PendingEventsManager on every get() from several kinds of input: eagerly fetched
 * objects, providers wrapped so each resolves at most once, and one provider passed through
 * untouched. It also adds a PendingEventDao made directly from AppContext.getContext(). The
 * constructor stores nine providers and does nothing else, and all wiring happens in get().
 */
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
import app.common.AppContext;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class PendingEventsManagerFactory implements Provider {
    /**
     * get() reuses these names for locals of other types. The local clock holds the EventSender
     * from sessionProvider, and session wraps clockProvider, so match by type when editing.
     */
    public final Provider<GeoLocationFetcher> clockProvider;
    public final Provider<PendingEventsFlusher> settingsProvider;
    public final Provider<EventSender> sessionProvider;
    public final Provider<ExternalIpProbe> storageProvider;
    public final Provider<SrpController> networkProvider;
    public final Provider<VpnHelper> deviceProvider;
    public final Provider<RemoteConfig> scanProvider;
    public final Provider<SSLCertificateFetcher> sslCertificateFetcherProvider;
    public final Provider<SessionStore> sessionStoreProvider;

    /**
     * Only stores the nine providers; nothing is resolved until get().
     */
    public PendingEventsManagerFactory(Provider<GeoLocationFetcher> clockProvider, Provider<PendingEventsFlusher> settingsProvider,
                                       Provider<EventSender> sessionProvider, Provider<ExternalIpProbe> storageProvider,
                                       Provider<SrpController> networkProvider, Provider<VpnHelper> deviceProvider,
                                       Provider<RemoteConfig> scanProvider, Provider<SSLCertificateFetcher> sslCertificateFetcherProvider,
                                       Provider<SessionStore> sessionStoreProvider) {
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
        // The PendingEventsManager constructor takes the EventSender itself and the
        // GeoLocationFetcher as a memoizing Provider.
        EventSender clock = sessionProvider.get();
        // These five are wrapped in DoubleCheck.provider instead of being resolved with get(), and the
        // constructor receives them in that form.
        Provider<PendingEventsFlusher> settings = DoubleCheck.provider(settingsProvider);
        // Each DoubleCheck wrapper is new on every get(), so its memoization covers only the
        // manager being built. Inside one PendingEventsManager a wrapped provider is asked at most
        // once, but managers from separate get() calls each trigger their own resolution.
        Provider<GeoLocationFetcher> session = DoubleCheck.provider(clockProvider);
        Provider<ExternalIpProbe> storage = DoubleCheck.provider(storageProvider);
        Provider<SrpController> network = DoubleCheck.provider(networkProvider);
        Provider<VpnHelper> device = DoubleCheck.provider(deviceProvider);
        // RemoteConfig and SessionStore, like the EventSender, are resolved now, so their bindings
        // run while this manager is being built rather than when it first uses them.
        RemoteConfig scan = scanProvider.get();
        SessionStore sessionStore = sessionStoreProvider.get();
        // Arguments follow the PendingEventsManager constructor order, not the fetch order.
        // sslCertificateFetcherProvider goes in unresolved, and every call builds a fresh
        // PendingEventDao from AppContext.getContext().
        PendingEventsManager instance = new PendingEventsManager(session, storage, network, device, scan,
                sslCertificateFetcherProvider, clock, settings, new PendingEventDao(AppContext.getContext()), sessionStore);
        Preconditions.checkNotNull(instance);
        return instance;
    }
}
