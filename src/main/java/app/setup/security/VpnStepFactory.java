/*
 * Provider that builds a new VpnStep on each get(), fetching its six dependencies from their
 * providers at call time. The step's constructor takes the VPN helper and SRP controller first,
 * then the remote config and shared vars cache, then the protection manager and session store, and
 * get() passes them in that order.
 */
package app.setup.security;

import app.config.RemoteConfig;
import app.detection.SessionStore;
import app.detection.SharedVarsCache;
import app.protection.ProtectionManager;
import app.protection.VpnHelper;
import app.srp.SrpController;

import javax.inject.Provider;

public final class VpnStepFactory implements Provider {
    public final Provider<VpnHelper> connectionManagerProvider;
    public final Provider<SrpController> vpnStatusCheckerProvider;
    public final Provider<RemoteConfig> appContainerProvider;
    public final Provider<SharedVarsCache> preferenceStoreProvider;
    /**
     * Supplies the ProtectionManager that the step stores as permissionsHelper and uses to start
     * protection.
     */
    public final Provider<ProtectionManager> vpnPermissionsHelperProvider;
    public final Provider<SessionStore> complianceCheckerProvider;

    public VpnStepFactory(Provider<VpnHelper> connectionManagerProvider, Provider<SrpController> vpnStatusCheckerProvider, Provider<RemoteConfig> appContainerProvider, Provider<SharedVarsCache> preferenceStoreProvider, Provider<ProtectionManager> vpnPermissionsHelperProvider, Provider<SessionStore> complianceCheckerProvider) {
        this.connectionManagerProvider = connectionManagerProvider;
        this.vpnStatusCheckerProvider = vpnStatusCheckerProvider;
        this.appContainerProvider = appContainerProvider;
        this.preferenceStoreProvider = preferenceStoreProvider;
        this.vpnPermissionsHelperProvider = vpnPermissionsHelperProvider;
        this.complianceCheckerProvider = complianceCheckerProvider;
    }

    @Override
    public Object get() {
        VpnHelper connectionManager = this.connectionManagerProvider.get();
        SrpController vpnStatusChecker = this.vpnStatusCheckerProvider.get();
        RemoteConfig appContainer = this.appContainerProvider.get();
        SharedVarsCache preferenceStore = this.preferenceStoreProvider.get();
        ProtectionManager permissionsHelper = this.vpnPermissionsHelperProvider.get();
        SessionStore complianceChecker = complianceCheckerProvider.get();

        // A swap of same-typed arguments would not be caught here, but every parameter has a
        // distinct type, so the compiler enforces the order.
        return new VpnStep(connectionManager, vpnStatusChecker, appContainer, preferenceStore, permissionsHelper, complianceChecker);
    }
}
