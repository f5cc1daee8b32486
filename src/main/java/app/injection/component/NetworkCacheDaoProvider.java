package app.injection.component;

import android.content.Context;
import app.apkinfo.NetworkCacheDao;
import javax.inject.Provider;

public final class NetworkCacheDaoProvider implements Provider {

    public final Provider<Context> contextProvider;

    public NetworkCacheDaoProvider(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public Object get() {
        // A new NetworkCacheDao per call, built from whatever Context the provider supplies.
        NetworkCacheDao networkCacheDao = new NetworkCacheDao(this.contextProvider.get());
        i.d.c.i.a.k_2.z(networkCacheDao);
        return networkCacheDao;
    }
}
