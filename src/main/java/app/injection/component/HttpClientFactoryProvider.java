package app.injection.component;

import app.core.DeviceDiagnostics;
import app.core.HttpClientFactory;
import app.config.RemoteConfig;
import app.core2.ConfigHolder;
import common.util.AppContext;

/**
 * Builds a new HttpClientFactory per get(). tokenProvider yields a ConfigHolder, scopeProvider a
 * RemoteConfig and helperProvider a DeviceDiagnostics, whatever the names suggest.
 */
public final class HttpClientFactoryProvider implements l.a.a {
    public final l.a.a<ConfigHolder> tokenProvider;
    public final l.a.a<RemoteConfig> scopeProvider;
    public final l.a.a<DeviceDiagnostics> helperProvider;

    public HttpClientFactoryProvider(l.a.a<ConfigHolder> tokenProvider, l.a.a<RemoteConfig> scopeProvider,
                                     l.a.a<DeviceDiagnostics> helperProvider) {
        this.tokenProvider = tokenProvider;
        this.scopeProvider = scopeProvider;
        this.helperProvider = helperProvider;
    }

    @Override
    public Object get() {
        ConfigHolder token = tokenProvider.get();
        RemoteConfig scope = scopeProvider.get();
        DeviceDiagnostics helper = helperProvider.get();
        HttpClientFactory instance = new HttpClientFactory(token, scope,
                helper);
        AppContext.checkNotNull(instance);
        return instance;
    }
}
