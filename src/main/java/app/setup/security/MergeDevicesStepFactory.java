/*
 * Creates a fresh MergeDevicesStep on each get call, fetching the account cache, HTTP client
 * factory, remote config, session store and diagnostics from their providers every time. The
 * constructor takes the providers in the same order as the step's constructor, even though the
 * fields are declared in a different order. Only the argument order in get affects how the step is
 * wired.
 */
package app.setup.security;

import app.core.DeviceDiagnostics;
import app.core.HttpClientFactory;
import app.config.RemoteConfig;
import app.detection.SessionStore;
import app.detection.SharedVarsCache;

import javax.inject.Provider;

/**
 * Factory class for MergeDevicesStep.
 */
public final class MergeDevicesStepFactory implements Provider<MergeDevicesStep> {
    public final Provider<DeviceDiagnostics> deviceDiagnosticsProvider;
    public final Provider<RemoteConfig> remoteConfigProvider;
    public final Provider<SharedVarsCache> accountProvider;
    public final Provider<HttpClientFactory> httpClientFactoryProvider;
    public final Provider<SessionStore> sessionStoreProvider;

    public MergeDevicesStepFactory(Provider<SharedVarsCache> accountProvider, Provider<HttpClientFactory> httpClientFactoryProvider, Provider<RemoteConfig> remoteConfigProvider, Provider<SessionStore> sessionStoreProvider, Provider<DeviceDiagnostics> deviceDiagnosticsProvider) {
        this.accountProvider = accountProvider;
        this.httpClientFactoryProvider = httpClientFactoryProvider;
        this.remoteConfigProvider = remoteConfigProvider;
        this.sessionStoreProvider = sessionStoreProvider;
        this.deviceDiagnosticsProvider = deviceDiagnosticsProvider;
    }

    @Override
    public MergeDevicesStep get() {
        SharedVarsCache account = accountProvider.get();
        HttpClientFactory httpClientFactory = httpClientFactoryProvider.get();
        RemoteConfig remoteConfig = remoteConfigProvider.get();
        SessionStore sessionStore = sessionStoreProvider.get();
        DeviceDiagnostics deviceDiagnostics = deviceDiagnosticsProvider.get();
        // Argument order follows the MergeDevicesStep constructor: account, client factory,
        // config, session store, diagnostics; each type appears once, so a swap would not compile.
        return new MergeDevicesStep(
                account,
                httpClientFactory,
                remoteConfig,
                sessionStore,
                deviceDiagnostics);
    }
}
