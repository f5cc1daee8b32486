/*
 * Provider that builds a new AllFilesAccessStep on each get() call. It pulls each of the five
 * dependencies from its own Provider at that moment and passes them to the constructor in this
 * order: remote config, shared vars cache, device admin checker, permission helper, session store.
 * Because Provider is used raw, get() returns Object and callers must cast the result.
 */
package app.setup.security;

import app.config.RemoteConfig;
import app.detection.DeviceAdminChecker;
import app.detection.SessionStore;
import app.detection.SharedVarsCache;
import app.detection.download.PermissionHelper;

import javax.inject.Provider;

public final class AllFilesAccessStepFactory implements Provider {
    public final Provider<RemoteConfig> appContainerProvider;
    public final Provider<SharedVarsCache> preferenceStoreProvider;
    public final Provider<DeviceAdminChecker> policyStoreProvider;
    public final Provider<PermissionHelper> setupStateProvider;
    public final Provider<SessionStore> complianceCheckerProvider;

    public AllFilesAccessStepFactory(Provider<RemoteConfig> appContainerProvider, Provider<SharedVarsCache> preferenceStoreProvider, Provider<DeviceAdminChecker> policyStoreProvider, Provider<PermissionHelper> setupStateProvider, Provider<SessionStore> complianceCheckerProvider) {
        this.appContainerProvider = appContainerProvider;
        this.preferenceStoreProvider = preferenceStoreProvider;
        this.policyStoreProvider = policyStoreProvider;
        this.setupStateProvider = setupStateProvider;
        this.complianceCheckerProvider = complianceCheckerProvider;
    }

    @Override
    public Object get() {
        // Each provider is asked again on every get(), so whether steps share instances depends on
        // how those providers are bound.
        RemoteConfig clientRepository = this.appContainerProvider.get();
        SharedVarsCache preferenceStore = this.preferenceStoreProvider.get();
        DeviceAdminChecker policyStore = this.policyStoreProvider.get();
        PermissionHelper setupState = this.setupStateProvider.get();
        SessionStore complianceChecker = this.complianceCheckerProvider.get();

        // The session store goes last; the step reads its isWssOnly() to decide whether to ask for
        // storage access at all.
        return new AllFilesAccessStep(clientRepository, preferenceStore, policyStore, setupState, complianceChecker);
    }
}
