/*
 * Creates a new SSLCertificateFetcher from RemoteConfig and DeviceDiagnostics, resolving both
 * providers on every get() call.
 */
package app.injection.component;

import com.galrovio.galrovio.util.SSLCertificateFetcher;

import app.config.RemoteConfig;
import app.core.DeviceDiagnostics;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class SslCertificateFetcherFactory implements Provider {
    public final Provider<RemoteConfig> configProvider;
    /**
     * settingsProvider carries DeviceDiagnostics, which the fetcher takes as its second argument
     * after the RemoteConfig.
     */
    public final Provider<DeviceDiagnostics> settingsProvider;

    public SslCertificateFetcherFactory(Provider<RemoteConfig> configProviderPass,
                                        Provider<DeviceDiagnostics> settingsProviderPass) {
        configProvider = configProviderPass;
        settingsProvider = settingsProviderPass;
    }

    @Override
    public Object get() {
        RemoteConfig configPrefsManager = configProvider.get();
        DeviceDiagnostics prefsManager = settingsProvider.get();
        SSLCertificateFetcher fetcher = new SSLCertificateFetcher(
                configPrefsManager, prefsManager);
        // Null results are rejected with NullPointerException, so callers receive a fetcher or an
        // exception.
        Preconditions.checkNotNullFromProvides(fetcher);
        return fetcher;
    }
}
