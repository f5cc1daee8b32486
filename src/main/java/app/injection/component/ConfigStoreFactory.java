package app.injection.component;

import app.config.RemoteConfig;
import app.core.AnalyticsTracker;
import app.core.DeviceDiagnostics;
import app.detection.SessionStore;

import i.d.c.i.a.k_2;

/**
 * Each get() returns a new SessionStore built from diagnostics, remote config and analytics, in
 * that order.
 */
public final class ConfigStoreFactory
    implements l.a.a {
    public final l.a.a<DeviceDiagnostics> provider;
    public final l.a.a<RemoteConfig> configProvider;
    public final l.a.a<AnalyticsTracker>
        trackerProvider;

    public ConfigStoreFactory(l.a.a<DeviceDiagnostics> providerPass,
                              l.a.a<RemoteConfig> configProviderPass,
                              l.a.a<AnalyticsTracker>
                                  trackerProviderPass) {
        provider = providerPass;
        configProvider = configProviderPass;
        trackerProvider = trackerProviderPass;
    }

    /**
     * A null source field throws NullPointerException before the SessionStore exists.
     */
    @Override
    public Object get() {
        DeviceDiagnostics prefsManager = provider.get();
        RemoteConfig configManager = configProvider.get();
        AnalyticsTracker record = trackerProvider.get();
        SessionStore store = new SessionStore(
                prefsManager,
                configManager,
                record);
        k_2.z(store);
        return store;
    }
}
