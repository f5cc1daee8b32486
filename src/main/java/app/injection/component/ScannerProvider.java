/*
 * Creates a ConfigDependencies from a MalwareDumpStore, an AlertFactory, the remote configuration
 * and DeviceDiagnostics. All four are resolved in that order on every get() call.
 */
package app.injection.component;

import app.config.RemoteConfig;
import app.core.DeviceDiagnostics;
import app.core2.AlertFactory;
import app.detection.download.MalwareDumpStore;
import app.di.dependencies.ConfigDependencies;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ScannerProvider implements Provider {
    public final Provider<MalwareDumpStore> malwareDumpStoreProvider;
    public final Provider<AlertFactory> contextProvider;
    public final Provider<RemoteConfig> clockProvider;
    public final Provider<DeviceDiagnostics> storageProvider;

    /**
     * Stored by position: deviceConfigurationStateProvider becomes malwareDumpStoreProvider and
     * platformDetectorProvider becomes contextProvider. Neither parameter name matches the type it
     * supplies.
     */
    public ScannerProvider(Provider<MalwareDumpStore> deviceConfigurationStateProvider, Provider<AlertFactory> platformDetectorProvider, Provider<RemoteConfig> clockProvider, Provider<DeviceDiagnostics> storageProvider) {
        this.malwareDumpStoreProvider = deviceConfigurationStateProvider;
        this.contextProvider = platformDetectorProvider;
        this.clockProvider = clockProvider;
        this.storageProvider = storageProvider;
    }

    @Override // Provider
    public Object get() {
        return Preconditions.checkNotNullFromProvides(new ConfigDependencies(this.malwareDumpStoreProvider.get(), this.contextProvider.get(), this.clockProvider.get(), this.storageProvider.get()));
    }
}
