/*
 * Builds a new SessionStore on each get() call from DeviceDiagnostics, RemoteConfig and an
 * AnalyticsTracker, each resolved from its provider just before construction.
 */
package app.injection.component;

import app.config.RemoteConfig;
import app.core.AnalyticsTracker;
import app.core.DeviceDiagnostics;
import app.detection.SessionStore;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ConfigStoreFactory
    implements Provider {
    /**
     * The plainly named provider field carries DeviceDiagnostics, which becomes SessionStore's
     * first argument.
     */
    public final Provider<DeviceDiagnostics> provider;
    public final Provider<RemoteConfig> configProvider;
    public final Provider<AnalyticsTracker>
        trackerProvider;

    public ConfigStoreFactory(Provider<DeviceDiagnostics> providerPass,
                              Provider<RemoteConfig> configProviderPass,
                              Provider<AnalyticsTracker>
                                  trackerProviderPass) {
        provider = providerPass;
        configProvider = configProviderPass;
        trackerProvider = trackerProviderPass;
    }

    @Override
    public Object get() {
        // Resolution order follows the SessionStore constructor; the locals named prefsManager and
        // configManager are the diagnostics and remote config objects.
        DeviceDiagnostics prefsManager = provider.get();
        RemoteConfig configManager = configProvider.get();
        AnalyticsTracker record = trackerProvider.get();
        SessionStore store = new SessionStore(
                prefsManager,
                configManager,
                record);
        Preconditions.checkNotNullFromProvides(store);
        return store;
    }
}
