/*
 * Creates a DeviceGroupSync from the auth manager and session store providers on each get() call,
 * returned as Object through the raw Provider interface.
 */
package inventory.sync;

import app.detection.SessionStore;
import agent.policy.CdmAuthManager;

import javax.inject.Provider;

public final class DeviceGroupSyncFactory implements Provider {
    public final Provider<CdmAuthManager> apiProvider;
    public final Provider<SessionStore> settingsProvider;

    public DeviceGroupSyncFactory(Provider<CdmAuthManager> apiProvider, Provider<SessionStore> settingsProvider) {
        super();
        this.apiProvider = apiProvider;
        this.settingsProvider = settingsProvider;
    }

    @Override
    public Object get() {
        CdmAuthManager cdmAuthManager = this.apiProvider.get();
        SessionStore settings = this.settingsProvider.get();

        return new DeviceGroupSync(cdmAuthManager, settings);
    }

}
