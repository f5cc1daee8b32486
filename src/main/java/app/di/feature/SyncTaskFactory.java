/*
 * Builds a new SupportContactSender on each get() call from an HTTP client factory, remote config,
 * the session store and diagnostics, resolved from their providers in that order.
 */
package app.di.feature;

import app.config.RemoteConfig;
import app.core.DeviceDiagnostics;
import app.core.HttpClientFactory;
import app.detection.SessionStore;
import app.detection.SupportContactSender;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class SyncTaskFactory
    implements Provider {
    /**
     * Field names do not follow the carried types: profileProvider yields HttpClientFactory,
     * clockProvider RemoteConfig and settingsProvider DeviceDiagnostics.
     */
    public final Provider<HttpClientFactory> profileProvider;
    public final Provider<RemoteConfig> clockProvider;
    public final Provider<SessionStore> sessionProvider;
    public final Provider<DeviceDiagnostics> settingsProvider;

    /**
     * Constructor arguments map positionally to the fields, so callers pass providers in HTTP,
     * config, session, diagnostics order.
     */
    public SyncTaskFactory(Provider<HttpClientFactory> profileProviderPass,
                           Provider<RemoteConfig> provider,
                           Provider<SessionStore> provider2,
                           Provider<DeviceDiagnostics> provider3) {
        profileProvider = profileProviderPass;
        clockProvider = provider;
        sessionProvider = provider2;
        settingsProvider = provider3;
    }

    @Override
    public Object get() {
        HttpClientFactory debug = profileProvider.get();
        RemoteConfig params = clockProvider.get();
        SessionStore session = sessionProvider.get();
        DeviceDiagnostics inter = settingsProvider.get();
        SupportContactSender sender = new SupportContactSender(debug, params, session, inter);
        Preconditions.checkNotNullFromProvides(sender);
        return sender;
    }
}
