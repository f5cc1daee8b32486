package app.di.dependencies;

import app.apkinfo2.AppInfoCollector;
import app.config.RemoteConfig;
import app.core2.ApkFactory;
import app.detection.download.NetworkProbeStore;

/**
 * ApkFactory and RemoteConfig are held resolved. The network probe store and app info collector
 * are held unresolved, under two different wrapper types.
 */
public class ThreatDependencies {
    public ApkFactory apkFactory;
    public j.a<NetworkProbeStore> networkProbeStoreProvider;
    public l.a.a<AppInfoCollector> appInfoCollectorProvider;
    public RemoteConfig remoteConfig;

    public ThreatDependencies(ApkFactory apkFactory, j.a<NetworkProbeStore> networkProbeStoreProvider, l.a.a<AppInfoCollector> appInfoCollectorProvider, RemoteConfig remoteConfig) {
        this.apkFactory = apkFactory;
        this.networkProbeStoreProvider = networkProbeStoreProvider;
        this.appInfoCollectorProvider = appInfoCollectorProvider;
        this.remoteConfig = remoteConfig;
    }
}
