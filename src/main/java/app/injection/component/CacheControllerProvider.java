package app.injection.component;

import app.config.RemoteConfig;
import app.core.DeviceDiagnostics;
import app.core2.NetworkTypeResolver;
import app.detection.download.DeviceInfo;
import app.detection.download.PermissionHelper;

/**
 * Supplies a DeviceInfo. dataProvider yields the NetworkTypeResolver and storeProvider the
 * PermissionHelper.
 */
public final class CacheControllerProvider implements l.a.a {
    public final l.a.a<NetworkTypeResolver> dataProvider;
    public final l.a.a<RemoteConfig> clockProvider;
    public final l.a.a<DeviceDiagnostics> storageProvider;
    public final l.a.a<PermissionHelper> storeProvider;

    public CacheControllerProvider(l.a.a<NetworkTypeResolver> dischargeFetcherProvider, l.a.a<RemoteConfig> clockProvider, l.a.a<DeviceDiagnostics> storageProvider, l.a.a<PermissionHelper> storeProvider) {
        this.dataProvider = dischargeFetcherProvider;
        this.clockProvider = clockProvider;
        this.storageProvider = storageProvider;
        this.storeProvider = storeProvider;
    }

    @Override // l.a.a
    public Object get() {
        // dataProvider goes through j.c.b.a instead of get(), so this call fetches no
        // NetworkTypeResolver; the other three are fetched.
        return i.d.c.i.a.k_2.z(new DeviceInfo(j.c.b.a(this.dataProvider), this.clockProvider.get(), this.storageProvider.get(), this.storeProvider.get()));
    }
}
