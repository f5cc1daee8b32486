/*
 * Builds a new KnoxLicenseStep on each get() call from four injected providers. Each provider is
 * resolved at that moment, and the results are passed to the constructor in the order account,
 * Knox manager, remote config, session store.
 */
package app.setup.security;

import app.config.RemoteConfig;
import app.detection.SharedVarsCache;
import app.detection.SessionStore;
import app.detection.download.KnoxManager;
import javax.inject.Provider;

public final class KnoxLicenseStepFactory implements Provider {
    public final Provider<SharedVarsCache> setupContextProvider;
    public final Provider<KnoxManager> licenseManagerProvider;
    public final Provider<RemoteConfig> applicationContextProvider;
    public final Provider<SessionStore> appSettingsProvider;

    public KnoxLicenseStepFactory(Provider<SharedVarsCache> setupContextProvider, Provider<KnoxManager> licenseManagerProvider, Provider<RemoteConfig> applicationContextProvider, Provider<SessionStore> appSettingsProvider) {

        this.setupContextProvider = setupContextProvider;
        this.licenseManagerProvider = licenseManagerProvider;
        this.applicationContextProvider = applicationContextProvider;
        this.appSettingsProvider = appSettingsProvider;
    }

    @Override
    public Object get() {
        // setupContextProvider feeds the SharedVarsCache parameter and applicationContextProvider
        // the RemoteConfig parameter, matching the constructor's argument order.
        return new KnoxLicenseStep(this.setupContextProvider.get(), this.licenseManagerProvider.get(), this.applicationContextProvider.get(), this.appSettingsProvider.get());
    }
}
