/*
 * Factory that builds a new MdmUdidLogin on each get() call from device info, a device identifier,
 * an HTTP client factory, remote config, the session store and diagnostics. It keeps one Provider
 * per dependency, resolves all six in constructor-parameter order, and passes the resolved objects
 * straight to the MdmUdidLogin constructor. Its get() is untyped, so the caller casts the returned
 * Object.
 */
package app.di.feature;

import app.config.RemoteConfig;
import app.core.DeviceDiagnostics;
import app.core.HttpClientFactory;
import app.detection.MdmUdidLogin;
import app.detection.SessionStore;
import app.detection.download.DeviceInfo;
import app.device.DeviceIdentifier;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class NetworkStateFactory
    implements Provider {
    /**
     * The field named stateProvider supplies DeviceInfo and settingsProvider supplies
     * DeviceIdentifier; the names do not match the types they carry.
     */
    public final Provider<DeviceInfo> stateProvider;
    public final Provider<DeviceIdentifier> settingsProvider;
    public final Provider<HttpClientFactory> httpClientProvider;
    public final Provider<RemoteConfig> configProvider;
    public final Provider<SessionStore> sessionProvider;
    public final Provider<DeviceDiagnostics> diagnosticsProvider;

    public NetworkStateFactory(Provider<DeviceInfo> stateProviderPass,
                               Provider<DeviceIdentifier> settingsProviderPass,
                               Provider<HttpClientFactory> httpClientProviderPass,
                               Provider<RemoteConfig> configProviderPass,
                               Provider<SessionStore> sessionProviderPass,
                               Provider<DeviceDiagnostics> diagnosticsProviderPass) {
        stateProvider = stateProviderPass;
        settingsProvider = settingsProviderPass;
        httpClientProvider = httpClientProviderPass;
        configProvider = configProviderPass;
        sessionProvider = sessionProviderPass;
        diagnosticsProvider = diagnosticsProviderPass;
    }

    @Override
    public Object get() {
        // All providers are resolved eagerly before construction; a provider that throws stops the
        // build before any MdmUdidLogin exists.
        DeviceInfo info = stateProvider.get();
        DeviceIdentifier identifier = settingsProvider.get();
        HttpClientFactory debug = httpClientProvider.get();
        RemoteConfig params = configProvider.get();
        SessionStore session = sessionProvider.get();
        DeviceDiagnostics inter = diagnosticsProvider.get();
        MdmUdidLogin login = new MdmUdidLogin(info,
                                              identifier,
                                              debug,
                                              params,
                                              session,
                                              inter);
        // Null results are rejected with NullPointerException.
        Preconditions.checkNotNullFromProvides(login);
        return login;
    }
}
