package app.di.feature;

import app.config.RemoteConfig;
import app.core.DeviceDiagnostics;
import app.core.HttpClientFactory;
import app.detection.MdmUdidLogin;
import app.detection.SessionStore;
import app.detection.download.DeviceInfo;
import app.device.DeviceIdentifier;

import i.d.c.i.a.k_2;

/**
 * Each get() returns a new MdmUdidLogin; the class keeps only its six sources.
 */
public final class NetworkStateFactory
    implements l.a.a {
    /**
     * stateProvider supplies the DeviceInfo and settingsProvider the DeviceIdentifier.
     */
    public final l.a.a<DeviceInfo> stateProvider;
    public final l.a.a<DeviceIdentifier> settingsProvider;
    public final l.a.a<HttpClientFactory> httpClientProvider;
    public final l.a.a<RemoteConfig> configProvider;
    public final l.a.a<SessionStore> sessionProvider;
    public final l.a.a<DeviceDiagnostics> diagnosticsProvider;

    public NetworkStateFactory(l.a.a<DeviceInfo> stateProviderPass,
                               l.a.a<DeviceIdentifier> settingsProviderPass,
                               l.a.a<HttpClientFactory> httpClientProviderPass,
                               l.a.a<RemoteConfig> configProviderPass,
                               l.a.a<SessionStore> sessionProviderPass,
                               l.a.a<DeviceDiagnostics> diagnosticsProviderPass) {
        stateProvider = stateProviderPass;
        settingsProvider = settingsProviderPass;
        httpClientProvider = httpClientProviderPass;
        configProvider = configProviderPass;
        sessionProvider = sessionProviderPass;
        diagnosticsProvider = diagnosticsProviderPass;
    }

    /**
     * Sources are read in field order and passed in the same order; if one is null or its get()
     * throws, the later ones are not read and nothing is built.
     */
    @Override
    public Object get() {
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
        k_2.z(login);
        return login;
    }
}
