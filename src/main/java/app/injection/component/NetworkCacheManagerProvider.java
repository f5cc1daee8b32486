/*
 * Wraps a NetworkCacheDao in a new NetworkCacheManager on each get() call.
 */
package app.injection.component;

import app.apkinfo.NetworkCacheDao;
import app.apkinfo.NetworkCacheManager;
import javax.inject.Provider;
import dagger.internal.Preconditions;

public final class NetworkCacheManagerProvider implements Provider {

    public final Provider<NetworkCacheDao> networkCacheDaoProvider;

    public NetworkCacheManagerProvider(Provider<NetworkCacheDao> networkCacheDaoProvider) {
        this.networkCacheDaoProvider = networkCacheDaoProvider;
    }

    @Override
    public Object get() {
        // The DAO is fetched from its provider at this point. If that provider builds anew each
        // time, as NetworkCacheDaoProvider does, every manager gets its own DAO.
        NetworkCacheManager networkCacheManager = new NetworkCacheManager(this.networkCacheDaoProvider.get());
        Preconditions.checkNotNullFromProvides(networkCacheManager);
        return networkCacheManager;
    }
}
