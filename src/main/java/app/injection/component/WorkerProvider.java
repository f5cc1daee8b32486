/*
 * Builds an ExternalIpProbe from six dependencies on each get() call. Five are resolved
 * immediately. The WifiReputationManager is wrapped in a memoizing Lazy, so the probe obtains it
 * only when it first asks for it and reuses that instance after. Whether separate probes share the
 * other five objects depends on the providers passed in.
 */
package app.injection.component;

import app.apkinfo.NetworkConnectionDao;
import app.config.RemoteConfig;
import app.core.HttpClientFactory;
import app.detection.download.DeviceInfo;
import app.detection.download.WifiReputationManager;
import app.network.probe.ExternalIpProbe;
import app.network.probe.ProbeContext;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class WorkerProvider implements Provider {
    public final Provider<ProbeContext> probeContextProvider;
    public final Provider<DeviceInfo> cacheProvider;
    public final Provider<WifiReputationManager> settingsProvider;
    public final Provider<HttpClientFactory> storageProvider;
    public final Provider<RemoteConfig> clockProvider;
    public final Provider<NetworkConnectionDao> uploadProvider;

    /**
     * Parameters are stored by position: dataSourceProvider becomes probeContextProvider and
     * uploadCacheProvider becomes uploadProvider. The others keep their names.
     */
    public WorkerProvider(Provider<ProbeContext> dataSourceProvider, Provider<DeviceInfo> cacheProvider, Provider<WifiReputationManager> settingsProvider, Provider<HttpClientFactory> storageProvider, Provider<RemoteConfig> clockProvider, Provider<NetworkConnectionDao> uploadCacheProvider) {
        this.probeContextProvider = dataSourceProvider;
        this.cacheProvider = cacheProvider;
        this.settingsProvider = settingsProvider;
        this.storageProvider = storageProvider;
        this.clockProvider = clockProvider;
        this.uploadProvider = uploadCacheProvider;
    }

    @Override // Provider
    public Object get() {
        // settingsProvider goes through DoubleCheck.lazy instead of get(), so the WifiReputationManager is
        // not fetched here; the other five are fetched left to right.
        return Preconditions.checkNotNullFromProvides(new ExternalIpProbe(this.probeContextProvider.get(), this.cacheProvider.get(), DoubleCheck.lazy(this.settingsProvider), this.storageProvider.get(), this.clockProvider.get(), this.uploadProvider.get()));
    }
}
