package app.injection.component;

import app.config.RemoteConfig;
import app.detection.SessionStore;
import app.detection.download.LogShareHelper;
import javax.inject.Provider;
import dagger.internal.Preconditions;

/**
 * Builds a new LogShareHelper per call. SessionStore comes before RemoteConfig here, the reverse
 * of several sibling factories.
 */
public final class NetworkMonitorFactory implements Provider {
    public final Provider<SessionStore> cacheProvider;
    public final Provider<RemoteConfig> storeProvider;

    public NetworkMonitorFactory(Provider<SessionStore> cacheProvider,
                                  Provider<RemoteConfig> storeProvider) {
        this.cacheProvider = cacheProvider;
        this.storeProvider = storeProvider;
    }

    @Override
    public Object get() {
        LogShareHelper helper = new LogShareHelper(
                       cacheProvider.get(),
                        storeProvider.get());
        Preconditions.checkNotNullFromProvides(helper);
        return helper;

    }

}
