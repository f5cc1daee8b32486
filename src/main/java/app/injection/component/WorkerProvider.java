package app.injection.component;

import app.apkinfo.NetworkConnectionDao;
import app.config.RemoteConfig;
import app.core.HttpClientFactory;
import app.detection.download.DeviceInfo;
import app.detection.download.WifiReputationManager;
import app.network.probe.ExternalIpProbe;
import app.network.probe.ProbeContext;

/**
 * Supplies an ExternalIpProbe. cacheProvider yields the DeviceInfo, settingsProvider the
 * WifiReputationManager and storageProvider the HttpClientFactory.
 */
public final class WorkerProvider implements l.a.a {
    public final l.a.a<ProbeContext> probeContextProvider;
    public final l.a.a<DeviceInfo> cacheProvider;
    public final l.a.a<WifiReputationManager> settingsProvider;
    public final l.a.a<HttpClientFactory> storageProvider;
    public final l.a.a<RemoteConfig> clockProvider;
    public final l.a.a<NetworkConnectionDao> uploadProvider;

    public WorkerProvider(l.a.a<ProbeContext> dataSourceProvider, l.a.a<DeviceInfo> cacheProvider, l.a.a<WifiReputationManager> settingsProvider, l.a.a<HttpClientFactory> storageProvider, l.a.a<RemoteConfig> clockProvider, l.a.a<NetworkConnectionDao> uploadCacheProvider) {
        this.probeContextProvider = dataSourceProvider;
        this.cacheProvider = cacheProvider;
        this.settingsProvider = settingsProvider;
        this.storageProvider = storageProvider;
        this.clockProvider = clockProvider;
        this.uploadProvider = uploadCacheProvider;
    }

    @Override // l.a.a
    public Object get() {
        // settingsProvider goes through j.c.b.a instead of get(), so the WifiReputationManager is
        // not fetched here; the other five are fetched left to right.
        return i.d.c.i.a.k_2.z(new ExternalIpProbe(this.probeContextProvider.get(), this.cacheProvider.get(), j.c.b.a(this.settingsProvider), this.storageProvider.get(), this.clockProvider.get(), this.uploadProvider.get()));
    }
}
