/*
 * Builds an UploadJobStore from resolved ThreatDependencies and RemoteConfig and an unresolved
 * provider of WorkManager, producing a new store per get() call.
 */
package app.injection.component;

import androidx.work.WorkManager;

import app.apkinfo.UploadJobStore;
import app.config.RemoteConfig;
import app.di.dependencies.ThreatDependencies;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class SecureStorageFactory implements Provider {

    /**
     * Field names do not follow the types: storageProvider yields ThreatDependencies and
     * contextProvider yields WorkManager.
     */
    public final Provider<ThreatDependencies> storageProvider;
    public final Provider<RemoteConfig> configProvider;
    public final Provider<WorkManager> contextProvider;

    public SecureStorageFactory(Provider<ThreatDependencies> storageProviderPass,
                                Provider<RemoteConfig> configProviderPass,
                                Provider<WorkManager> contextProviderPass) {
        storageProvider = storageProviderPass;
        configProvider = configProviderPass;
        contextProvider = contextProviderPass;
    }

    @Override
    public Object get() {
        // The local named tracker is the ThreatDependencies instance and configManager the
        // RemoteConfig; both are resolved per call unless their bindings are scoped.
        ThreatDependencies tracker = storageProvider.get();
        RemoteConfig configManager = configProvider.get();
        // contextProvider is passed unread, unlike the other two, so no WorkManager value is obtained while
        // building the store.
        Provider<WorkManager> contextProvider = this.contextProvider;
        UploadJobStore store = new UploadJobStore(tracker,
                                                  configManager,
                                                  contextProvider);
        // Throws NullPointerException instead of returning a null store.
        Preconditions.checkNotNullFromProvides(store);
        return store;
    }
}
