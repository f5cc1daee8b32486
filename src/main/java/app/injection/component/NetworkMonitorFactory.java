package app.injection.component;

import app.config.RemoteConfig;
import app.detection.SessionStore;
import app.detection.download.LogShareHelper;
import i.d.c.i.a.k_2;
import javax.inject.Provider;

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
        k_2.z(helper);
        return helper;

    }

}
