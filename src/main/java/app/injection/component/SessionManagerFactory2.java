package app.injection.component;

import app.core.HttpClientFactory;
import app.config.RemoteConfig;
import app.detection.SessionStore;
import app.core.DeviceDiagnostics;
import agent.policy.PolicyManager;
import app.config.ConfigFetcher;
import javax.inject.Provider;
import dagger.internal.Preconditions;

/**
 * Supplies a new ConfigFetcher on each get() call. Nothing is cached in this class.
 */
public final class SessionManagerFactory2 implements Provider {
    public final Provider<HttpClientFactory> sessionProvider;
    public final Provider<RemoteConfig> storeProvider;
    public final Provider<SessionStore> cacheProvider;
    public final Provider<DeviceDiagnostics> tokenProvider;

    public final Provider<PolicyManager> settingsProvider;

    public SessionManagerFactory2(Provider<HttpClientFactory> sessionProvider,
                                   Provider<RemoteConfig> storeProvider,
                                   Provider<SessionStore> cacheProvider,
                                   Provider<DeviceDiagnostics> tokenProvider,
                                   Provider<PolicyManager> settingsProvider) {
        this.sessionProvider = sessionProvider;
        this.storeProvider = storeProvider;
        this.cacheProvider = cacheProvider;
        this.tokenProvider = tokenProvider;

        this.settingsProvider = settingsProvider;
    }

    @Override
    public Object get() {
        // The five providers are resolved left to right, matching the constructor:
        // HttpClientFactory, RemoteConfig, SessionStore, DeviceDiagnostics, then PolicyManager.
        ConfigFetcher fetcher = new ConfigFetcher(
                       sessionProvider.get(),
                       storeProvider.get(),
                       cacheProvider.get(),
                       tokenProvider.get(),

                        settingsProvider.get());
        Preconditions.checkNotNullFromProvides(fetcher);
        return fetcher;

    }

}
