/*
 * Creates a new CellTowerCache from the resolved RemoteConfig on each get() call, throwing
 * NullPointerException rather than returning null.
 */
package app.injection.component;

import app.apkinfo.CellTowerCache;
import app.config.RemoteConfig;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ConnectionFactory implements Provider {
    public final Provider<RemoteConfig> provider;

    public ConnectionFactory(Provider<RemoteConfig> providerPass) {
        provider = providerPass;
    }

    @Override
    public Object get() {
        // RemoteConfig is the cache's only constructor input.
        RemoteConfig configuration = provider.get();
        CellTowerCache cache = new CellTowerCache(
                configuration);
        Preconditions.checkNotNullFromProvides(cache);
        return cache;
    }
}
