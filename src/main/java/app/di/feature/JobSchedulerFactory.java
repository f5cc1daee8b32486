package app.di.feature;

import app.config.RemoteConfig;
import app.core.DeviceDiagnostics;
import app.core.HttpClientFactory;
import app.detection.SessionStore;
import app.detection.SharedVarsCache;
import app.detection.auth.ActiveDirectoryLogin;
import app.detection.download.DeviceInfo;

import i.d.c.i.a.k_2;

/**
 * Each get() returns a new ActiveDirectoryLogin; no instance is kept between calls.
 */
public final class JobSchedulerFactory
    implements l.a.a {
    /**
     * jobProvider yields the DeviceInfo, which becomes the first constructor argument.
     */
    public final l.a.a<DeviceInfo> jobProvider;
    public final l.a.a<HttpClientFactory> httpClientProvider;
    public final l.a.a<RemoteConfig> configProvider;
    public final l.a.a<SessionStore> sessionProvider;
    public final l.a.a<DeviceDiagnostics> diagnosticsProvider;
    public final l.a.a<SharedVarsCache> sharedVarsProvider;

    public JobSchedulerFactory(l.a.a<DeviceInfo> jobProviderPass,
                               l.a.a<HttpClientFactory> httpClientProviderPass,
                               l.a.a<RemoteConfig> configProviderPass,
                               l.a.a<SessionStore> sessionProviderPass,
                               l.a.a<DeviceDiagnostics> diagnosticsProviderPass,
                               l.a.a<SharedVarsCache> sharedVarsProviderPass) {
        jobProvider = jobProviderPass;
        httpClientProvider = httpClientProviderPass;
        configProvider = configProviderPass;
        sessionProvider = sessionProviderPass;
        diagnosticsProvider = diagnosticsProviderPass;
        sharedVarsProvider = sharedVarsProviderPass;
    }

    /**
     * All six sources are read in field order before construction; a null field or a throwing
     * get() ends the call before any ActiveDirectoryLogin exists.
     */
    @Override
    public Object get() {
        DeviceInfo job = jobProvider.get();
        HttpClientFactory debug = httpClientProvider.get();
        RemoteConfig params = configProvider.get();
        SessionStore session = sessionProvider.get();
        DeviceDiagnostics inter = diagnosticsProvider.get();
        SharedVarsCache config = sharedVarsProvider.get();
        ActiveDirectoryLogin login = new ActiveDirectoryLogin(job,
                                                              debug,
                                                              params,
                                                              session,
                                                              inter,
                                                              config);
        k_2.z(login);
        return login;
    }
}
