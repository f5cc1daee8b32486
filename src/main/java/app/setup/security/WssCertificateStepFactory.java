package app.setup.security;

import app.config.RemoteConfig;
import app.core.DeviceDiagnostics;
import app.detection.SessionStore;
import app.detection.SharedVarsCache;
import app.protection.ProtectionManager;

import l.a.a;

/**
 * Each get() builds a new WssCertificateStep from the current provider values.
 */
public final class WssCertificateStepFactory implements a {
    public final a<RemoteConfig> setupContextProvider;
    public final a<SharedVarsCache> settingsProvider;
    public final a<DeviceDiagnostics> verifierProvider;
    public final a<SessionStore> appSettingsProvider;
    public final a<ProtectionManager> vpnControllerProvider;

    public WssCertificateStepFactory(a<RemoteConfig> setupContextProvider, a<SharedVarsCache> settingsProvider, a<DeviceDiagnostics> verifierProvider, a<SessionStore> appSettingsProvider, a<ProtectionManager> vpnControllerProvider) {

        this.setupContextProvider = setupContextProvider;
        this.settingsProvider = settingsProvider;
        this.verifierProvider = verifierProvider;
        this.appSettingsProvider = appSettingsProvider;
        this.vpnControllerProvider = vpnControllerProvider;
    }

    @Override
    public Object get() {
        // Arguments follow the constructor's parameter types: config, account, verifier, session
        // store, controller. Match them by type, not by field name.
        return new WssCertificateStep(this.setupContextProvider.get(), this.settingsProvider.get(), this.verifierProvider.get(), this.appSettingsProvider.get(), vpnControllerProvider.get());
    }
}
