/*
 * Builds a NetworkChangeCheck from a network snapshot factory, the shared-vars cache and the
 * network cache manager. All three are resolved eagerly on each get() call, and a new check object
 * is returned every time. Through NetworkCacheManagerProvider and NetworkCacheDaoProvider, a
 * Context-backed DAO can sit underneath the manager.
 */
package app.injection.component;

import app.apkinfo.NetworkCacheManager;
import app.core2.NetworkSnapshotFactory;
import app.detection.SharedVarsCache;
import app.security.detection.NetworkChangeCheck;
import javax.inject.Provider;
import dagger.internal.Preconditions;

public final class NetworkChangeCheckProvider implements Provider {

    public final Provider<SharedVarsCache> sharedVarsCacheProvider;

    public final Provider<NetworkSnapshotFactory> networkSnapshotFactoryProvider;

    public final Provider<NetworkCacheManager> networkCacheManagerProvider;

    public NetworkChangeCheckProvider(Provider<NetworkSnapshotFactory> networkSnapshotFactoryProvider, Provider<SharedVarsCache> sharedVarsCacheProvider, Provider<NetworkCacheManager> networkCacheManagerProvider) {
        this.networkSnapshotFactoryProvider = networkSnapshotFactoryProvider;
        this.sharedVarsCacheProvider = sharedVarsCacheProvider;
        this.networkCacheManagerProvider = networkCacheManagerProvider;
    }

    @Override
    public Object get() {
        // Arguments follow the NetworkChangeCheck constructor's order, which differs from the
        // field order, and they resolve left to right.
        NetworkChangeCheck networkChangeCheck = new NetworkChangeCheck(this.networkSnapshotFactoryProvider.get(), this.sharedVarsCacheProvider.get(), this.networkCacheManagerProvider.get());
        Preconditions.checkNotNullFromProvides(networkChangeCheck);
        return networkChangeCheck;
    }
}
