/*
 * Assembles a DeviceInfo from four injected dependencies each time get() is called. The
 * NetworkTypeResolver arrives as a memoizing Lazy, so DeviceInfo fetches it on its first use and
 * reuses it after that. The config, diagnostics and permission helper are resolved immediately, in
 * argument order.
 */
package app.injection.component;

import app.config.RemoteConfig;
import app.core.DeviceDiagnostics;
import app.core2.NetworkTypeResolver;
import app.detection.download.DeviceInfo;
import app.detection.download.PermissionHelper;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class CacheControllerProvider implements Provider {
    public final Provider<NetworkTypeResolver> dataProvider;
    public final Provider<RemoteConfig> clockProvider;
    public final Provider<DeviceDiagnostics> storageProvider;
    public final Provider<PermissionHelper> storeProvider;

    /**
     * Fields are filled by position, so dischargeFetcherProvider ends up in dataProvider. Keep the
     * argument order in step with the field list when rewiring.
     */
    public CacheControllerProvider(Provider<NetworkTypeResolver> dischargeFetcherProvider, Provider<RemoteConfig> clockProvider, Provider<DeviceDiagnostics> storageProvider, Provider<PermissionHelper> storeProvider) {
        this.dataProvider = dischargeFetcherProvider;
        this.clockProvider = clockProvider;
        this.storageProvider = storageProvider;
        this.storeProvider = storeProvider;
    }

    @Override // Provider
    public Object get() {
        // dataProvider goes through DoubleCheck.lazy instead of get(), so this call fetches no
        // NetworkTypeResolver; the other three are fetched.
        return Preconditions.checkNotNullFromProvides(new DeviceInfo(DoubleCheck.lazy(this.dataProvider), this.clockProvider.get(), this.storageProvider.get(), this.storeProvider.get()));
    }
}
