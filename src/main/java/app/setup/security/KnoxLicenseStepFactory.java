package app.setup.security;

import app.config.RemoteConfig;
import app.detection.SharedVarsCache;
import app.detection.SessionStore;
import app.detection.download.KnoxManager;

import l.a.a;

/**
 * Each get() builds a new KnoxLicenseStep from the current provider values.
 */
public final class KnoxLicenseStepFactory implements a {
    public final a<SharedVarsCache> setupContextProvider;
    public final a<KnoxManager> licenseManagerProvider;
    public final a<RemoteConfig> applicationContextProvider;
    public final a<SessionStore> appSettingsProvider;

    public KnoxLicenseStepFactory(a<SharedVarsCache> setupContextProvider, a<KnoxManager> licenseManagerProvider, a<RemoteConfig> applicationContextProvider, a<SessionStore> appSettingsProvider) {

        this.setupContextProvider = setupContextProvider;
        this.licenseManagerProvider = licenseManagerProvider;
        this.applicationContextProvider = applicationContextProvider;
        this.appSettingsProvider = appSettingsProvider;
    }

    @Override
    public Object get() {
        // Arguments follow the constructor's parameter types: account, Knox manager, config,
        // session store. Match them by type, not by field name.
        return new KnoxLicenseStep(this.setupContextProvider.get(), this.licenseManagerProvider.get(), this.applicationContextProvider.get(), this.appSettingsProvider.get());
    }
}
