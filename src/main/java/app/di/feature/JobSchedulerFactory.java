/*
 * Dependency-injection factory whose get() assembles a new ActiveDirectoryLogin from six injected
 * dependencies: device info, an HTTP client factory, remote config, the session store, diagnostics
 * and shared variables. Each dependency is pulled from its provider in the same order as the
 * constructor parameters and passed straight through, so the instances it receives are whatever
 * the binding graph scopes them to. Because Provider is used as a raw type, get() returns Object
 * and the caller must cast.
 */
package app.di.feature;

import app.config.RemoteConfig;
import app.core.DeviceDiagnostics;
import app.core.HttpClientFactory;
import app.detection.SessionStore;
import app.detection.SharedVarsCache;
import app.detection.auth.ActiveDirectoryLogin;
import app.detection.download.DeviceInfo;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class JobSchedulerFactory
    implements Provider {
    public final Provider<DeviceInfo> jobProvider;
    public final Provider<HttpClientFactory> httpClientProvider;
    public final Provider<RemoteConfig> configProvider;
    public final Provider<SessionStore> sessionProvider;
    public final Provider<DeviceDiagnostics> diagnosticsProvider;
    public final Provider<SharedVarsCache> sharedVarsProvider;

    public JobSchedulerFactory(Provider<DeviceInfo> jobProviderPass,
                               Provider<HttpClientFactory> httpClientProviderPass,
                               Provider<RemoteConfig> configProviderPass,
                               Provider<SessionStore> sessionProviderPass,
                               Provider<DeviceDiagnostics> diagnosticsProviderPass,
                               Provider<SharedVarsCache> sharedVarsProviderPass) {
        jobProvider = jobProviderPass;
        httpClientProvider = httpClientProviderPass;
        configProvider = configProviderPass;
        sessionProvider = sessionProviderPass;
        diagnosticsProvider = diagnosticsProviderPass;
        sharedVarsProvider = sharedVarsProviderPass;
    }

    @Override
    public Object get() {
        // Each provider's get() runs on every call here, so an unscoped binding yields a new
        // dependency instance for each login built.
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
        // Rejects a null result with a NullPointerException instead of returning it.
        Preconditions.checkNotNullFromProvides(login);
        return login;
    }
}
