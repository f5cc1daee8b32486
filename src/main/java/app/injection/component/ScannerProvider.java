package app.injection.component;

import app.config.RemoteConfig;
import app.core.DeviceDiagnostics;
import app.core2.AlertFactory;
import app.detection.download.MalwareDumpStore;
import app.di.dependencies.ConfigDependencies;

/**
 * Supplies a ConfigDependencies. malwareDumpStoreProvider is filled from
 * deviceConfigurationStateProvider, and contextProvider yields the AlertFactory.
 */
public final class ScannerProvider implements l.a.a {
    public final l.a.a<MalwareDumpStore> malwareDumpStoreProvider;
    public final l.a.a<AlertFactory> contextProvider;
    public final l.a.a<RemoteConfig> clockProvider;
    public final l.a.a<DeviceDiagnostics> storageProvider;

    public ScannerProvider(l.a.a<MalwareDumpStore> deviceConfigurationStateProvider, l.a.a<AlertFactory> platformDetectorProvider, l.a.a<RemoteConfig> clockProvider, l.a.a<DeviceDiagnostics> storageProvider) {
        this.malwareDumpStoreProvider = deviceConfigurationStateProvider;
        this.contextProvider = platformDetectorProvider;
        this.clockProvider = clockProvider;
        this.storageProvider = storageProvider;
    }

    @Override // l.a.a
    public Object get() {
        // All four providers are resolved on each call, in field order.
        return i.d.c.i.a.k_2.z(new ConfigDependencies(this.malwareDumpStoreProvider.get(), this.contextProvider.get(), this.clockProvider.get(), this.storageProvider.get()));
    }
}
