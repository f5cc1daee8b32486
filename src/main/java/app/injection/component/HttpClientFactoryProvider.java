/*
 * Creates a new HttpClientFactory on each get() from a ConfigHolder, a RemoteConfig and a
 * DeviceDiagnostics. They are fetched from providers in the same order the constructor takes them.
 */
package app.injection.component;

import app.core.DeviceDiagnostics;
import app.core.HttpClientFactory;
import app.config.RemoteConfig;
import app.core2.ConfigHolder;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class HttpClientFactoryProvider implements Provider {
    public final Provider<ConfigHolder> tokenProvider;
    public final Provider<RemoteConfig> scopeProvider;
    public final Provider<DeviceDiagnostics> helperProvider;

    public HttpClientFactoryProvider(Provider<ConfigHolder> tokenProvider, Provider<RemoteConfig> scopeProvider,
                                     Provider<DeviceDiagnostics> helperProvider) {
        this.tokenProvider = tokenProvider;
        this.scopeProvider = scopeProvider;
        this.helperProvider = helperProvider;
    }

    @Override
    public Object get() {
        // Nothing is cached between calls. Two get() invocations yield two HttpClientFactory
        // objects even when the three dependencies are the same instances.
        ConfigHolder token = tokenProvider.get();
        RemoteConfig scope = scopeProvider.get();
        DeviceDiagnostics helper = helperProvider.get();
        HttpClientFactory instance = new HttpClientFactory(token, scope,
                helper);
        Preconditions.checkNotNull(instance);
        return instance;
    }
}
