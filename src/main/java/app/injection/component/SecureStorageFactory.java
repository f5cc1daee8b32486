package app.injection.component;

import g.g0.w;

import app.apkinfo.UploadJobStore;
import app.config.RemoteConfig;
import app.di.dependencies.ThreatDependencies;

import i.d.c.i.a.k_2;

/**
 * Each get() returns a new UploadJobStore; no store is kept by this factory.
 */
public final class SecureStorageFactory implements l.a.a {

    public final l.a.a<ThreatDependencies> storageProvider;
    public final l.a.a<RemoteConfig> configProvider;
    public final l.a.a<w> contextProvider;

    public SecureStorageFactory(l.a.a<ThreatDependencies> storageProviderPass,
                                l.a.a<RemoteConfig> configProviderPass,
                                l.a.a<w> contextProviderPass) {
        storageProvider = storageProviderPass;
        configProvider = configProviderPass;
        contextProvider = contextProviderPass;
    }

    @Override
    public Object get() {
        ThreatDependencies tracker = storageProvider.get();
        RemoteConfig configManager = configProvider.get();
        // contextProvider is passed unread, unlike the other two, so no w value is obtained while
        // building the store.
        l.a.a<w> contextProvider = this.contextProvider;
        UploadJobStore store = new UploadJobStore(tracker,
                                                  configManager,
                                                  contextProvider);
        k_2.z(store);
        return store;
    }
}
