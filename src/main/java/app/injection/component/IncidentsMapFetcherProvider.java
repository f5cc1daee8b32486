/*
 * Creates an IncidentsMapFetcher from five providers: HTTP client factory, remote configuration,
 * session store, device diagnostics and a HotspotFetcher. Each get() resolves all five eagerly and
 * returns a new fetcher. This class keeps no instance of its own.
 */
package app.injection.component;

import app.core.DeviceDiagnostics;
import app.core.HttpClientFactory;
import app.config.RemoteConfig;
import app.detection.SessionStore;
import app.detection.download.IncidentsMapFetcher;
import agent.policy.HotspotFetcher;
import javax.inject.Provider;
import dagger.internal.Preconditions;

public final class IncidentsMapFetcherProvider implements Provider {

    public final Provider<HotspotFetcher> hotspotFetcherProvider;

    public final Provider<DeviceDiagnostics> deviceDiagnosticsProvider;

    public final Provider<HttpClientFactory> httpClientFactoryProvider;

    public final Provider<SessionStore> sessionStoreProvider;

    public final Provider<RemoteConfig> remoteConfigProvider;

    /**
     * Parameters come in the fetcher's constructor order, not the field order. A new dependency
     * has to go into both this signature and the get() call at matching positions.
     */
    public IncidentsMapFetcherProvider(Provider<HttpClientFactory> httpClientFactoryProvider, Provider<RemoteConfig> remoteConfigProvider, Provider<SessionStore> sessionStoreProvider, Provider<DeviceDiagnostics> deviceDiagnosticsProvider, Provider<HotspotFetcher> hotspotFetcherProvider) {
        this.httpClientFactoryProvider = httpClientFactoryProvider;
        this.remoteConfigProvider = remoteConfigProvider;
        this.sessionStoreProvider = sessionStoreProvider;
        this.deviceDiagnosticsProvider = deviceDiagnosticsProvider;
        this.hotspotFetcherProvider = hotspotFetcherProvider;
    }

    @Override
    public Object get() {
        // Resolution runs left to right, so an exception from one provider stops the later
        // providers from being asked at all.
        IncidentsMapFetcher incidentsMapFetcher = new IncidentsMapFetcher(this.httpClientFactoryProvider.get(), this.remoteConfigProvider.get(), this.sessionStoreProvider.get(), this.deviceDiagnosticsProvider.get(), this.hotspotFetcherProvider.get());
        Preconditions.checkNotNullFromProvides(incidentsMapFetcher);
        return incidentsMapFetcher;
    }
}
