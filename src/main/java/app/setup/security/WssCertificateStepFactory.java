/*
 * Builds a new WssCertificateStep on each get() call from five injected providers, calling get()
 * on each one at that moment and passing the results to the constructor by position.
 */
package app.setup.security;

import app.config.RemoteConfig;
import app.core.DeviceDiagnostics;
import app.detection.SessionStore;
import app.detection.SharedVarsCache;
import app.protection.ProtectionManager;
import javax.inject.Provider;

public final class WssCertificateStepFactory implements Provider {
    public final Provider<RemoteConfig> setupContextProvider;
    public final Provider<SharedVarsCache> settingsProvider;
    public final Provider<DeviceDiagnostics> verifierProvider;
    public final Provider<SessionStore> appSettingsProvider;
    public final Provider<ProtectionManager> vpnControllerProvider;

    public WssCertificateStepFactory(Provider<RemoteConfig> setupContextProvider, Provider<SharedVarsCache> settingsProvider, Provider<DeviceDiagnostics> verifierProvider, Provider<SessionStore> appSettingsProvider, Provider<ProtectionManager> vpnControllerProvider) {

        this.setupContextProvider = setupContextProvider;
        this.settingsProvider = settingsProvider;
        this.verifierProvider = verifierProvider;
        this.appSettingsProvider = appSettingsProvider;
        this.vpnControllerProvider = vpnControllerProvider;
    }

    @Override
    public Object get() {
        // The argument order matches the constructor: setupContextProvider feeds the RemoteConfig,
        // settingsProvider the SharedVarsCache account, verifierProvider the DeviceDiagnostics,
        // appSettingsProvider the SessionStore and vpnControllerProvider the ProtectionManager.
        return new WssCertificateStep(this.setupContextProvider.get(), this.settingsProvider.get(), this.verifierProvider.get(), this.appSettingsProvider.get(), vpnControllerProvider.get());
    }
}
