package app.di.feature;

import app.config.RemoteConfig;
import app.core.DeviceDiagnostics;
import app.core.HttpClientFactory;
import app.detection.SessionStore;
import app.detection.SupportContactSender;

import i.d.c.i.a.k_2;

/**
 * Builds a new SupportContactSender from four sources on every get(); nothing is cached here.
 */
public final class SyncTaskFactory
    implements l.a.a {
    public final l.a.a<HttpClientFactory> profileProvider;
    public final l.a.a<RemoteConfig> clockProvider;
    public final l.a.a<SessionStore> sessionProvider;
    public final l.a.a<DeviceDiagnostics> settingsProvider;

    public SyncTaskFactory(l.a.a<HttpClientFactory> profileProviderPass,
                           l.a.a<RemoteConfig> provider,
                           l.a.a<SessionStore> provider2,
                           l.a.a<DeviceDiagnostics> provider3) {
        profileProvider = profileProviderPass;
        clockProvider = provider;
        sessionProvider = provider2;
        settingsProvider = provider3;
    }

    /**
     * Sources are read in field order; if one get() throws, the later ones are not read and no
     * sender is built.
     */
    @Override
    public Object get() {
        HttpClientFactory debug = profileProvider.get();
        RemoteConfig params = clockProvider.get();
        SessionStore session = sessionProvider.get();
        DeviceDiagnostics inter = settingsProvider.get();
        SupportContactSender sender = new SupportContactSender(debug, params, session, inter);
        k_2.z(sender);
        return sender;
    }
}
