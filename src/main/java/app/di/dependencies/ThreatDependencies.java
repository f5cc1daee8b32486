/*
 * Holds an ApkFactory and a RemoteConfig as ready objects, a NetworkProbeStore behind a dagger
 * Lazy, and an AppInfoCollector behind a Provider. All four sit in public fields assigned by the
 * constructor.
 */
package app.di.dependencies;

import app.apkinfo2.AppInfoCollector;
import app.config.RemoteConfig;
import app.core2.ApkFactory;
import app.detection.download.NetworkProbeStore;
import dagger.Lazy;
import javax.inject.Provider;

public class ThreatDependencies {
    public ApkFactory apkFactory;
    /**
     * A dagger Lazy: the first get() resolves the NetworkProbeStore, and later calls return that
     * same object.
     */
    public Lazy<NetworkProbeStore> networkProbeStoreProvider;
    public Provider<AppInfoCollector> appInfoCollectorProvider;
    public RemoteConfig remoteConfig;

    public ThreatDependencies(ApkFactory apkFactory, Lazy<NetworkProbeStore> networkProbeStoreProvider, Provider<AppInfoCollector> appInfoCollectorProvider, RemoteConfig remoteConfig) {
        this.apkFactory = apkFactory;
        this.networkProbeStoreProvider = networkProbeStoreProvider;
        this.appInfoCollectorProvider = appInfoCollectorProvider;
        this.remoteConfig = remoteConfig;
    }
}
