package app.injection.component;

import com.galrovio.galrovio.util.SSLCertificateFetcher;

import app.config.RemoteConfig;
import app.core.DeviceDiagnostics;

import i.d.c.i.a.k_2;

/**
 * Each get() builds a new SSLCertificateFetcher; config is read before diagnostics, matching the
 * constructor's parameter order.
 */
public final class SslCertificateFetcherFactory implements l.a.a {
    public final l.a.a<RemoteConfig> configProvider;
    public final l.a.a<DeviceDiagnostics> settingsProvider;

    public SslCertificateFetcherFactory(l.a.a<RemoteConfig> configProviderPass,
                                        l.a.a<DeviceDiagnostics> settingsProviderPass) {
        configProvider = configProviderPass;
        settingsProvider = settingsProviderPass;
    }

    /**
     * A null source field makes this throw NullPointerException before any fetcher is built.
     */
    @Override
    public Object get() {
        RemoteConfig configPrefsManager = configProvider.get();
        DeviceDiagnostics prefsManager = settingsProvider.get();
        SSLCertificateFetcher fetcher = new SSLCertificateFetcher(
                configPrefsManager, prefsManager);
        k_2.z(fetcher);
        return fetcher;
    }
}
