/*
 * Makes a new NetworkCacheDao per get() call, using the Context supplied by the injected provider.
 */
package app.injection.component;

import android.content.Context;
import app.apkinfo.NetworkCacheDao;
import javax.inject.Provider;
import dagger.internal.Preconditions;

public final class NetworkCacheDaoProvider implements Provider {

    public final Provider<Context> contextProvider;

    public NetworkCacheDaoProvider(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public Object get() {
        // The Context is resolved on each call, so every DAO gets whatever Context that provider
        // hands out at that moment.
        NetworkCacheDao networkCacheDao = new NetworkCacheDao(this.contextProvider.get());
        Preconditions.checkNotNullFromProvides(networkCacheDao);
        return networkCacheDao;
    }
}
