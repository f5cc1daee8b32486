package app.injection.component;

import app.apkinfo.CellTowerCache;
import app.config.RemoteConfig;

import i.d.c.i.a.k_2;

/**
 * Each get() returns a new CellTowerCache built from the current RemoteConfig.
 */
public final class ConnectionFactory implements l.a.a {
    public final l.a.a<RemoteConfig> provider;

    public ConnectionFactory(l.a.a<RemoteConfig> providerPass) {
        provider = providerPass;
    }

    @Override
    public Object get() {
        RemoteConfig configuration = provider.get();
        CellTowerCache cache = new CellTowerCache(
                configuration);
        k_2.z(cache);
        return cache;
    }
}
