/*
 * Creates a new RiskyContentStep on each get call, fetching the config, account cache, admin
 * checker, permission helper and session store from their providers at that time. The permission
 * helper serves the step both for permission group labels and for grant checks.
 */
package app.setup.security;

import app.config.RemoteConfig;
import app.detection.DeviceAdminChecker;
import app.detection.SessionStore;
import app.detection.SharedVarsCache;
import app.detection.download.PermissionHelper;

import javax.inject.Provider;

/**
 * Factory class for RiskyContentStep.
 */
public final class RiskyContentStepFactory implements Provider<RiskyContentStep> {
    public final Provider<RemoteConfig> remoteConfigProvider;
    public final Provider<SharedVarsCache> sharedVarsCacheProvider;
    public final Provider<DeviceAdminChecker> deviceAdminCheckerProvider;
    public final Provider<PermissionHelper> permissionHelperProvider;
    public final Provider<SessionStore> sessionStoreProvider;

    public RiskyContentStepFactory(Provider<RemoteConfig> remoteConfigProvider, Provider<SharedVarsCache> sharedVarsCacheProvider, Provider<DeviceAdminChecker> deviceAdminCheckerProvider, Provider<PermissionHelper> permissionHelperProvider, Provider<SessionStore> sessionStoreProvider) {
        this.remoteConfigProvider = remoteConfigProvider;
        this.sharedVarsCacheProvider = sharedVarsCacheProvider;
        this.deviceAdminCheckerProvider = deviceAdminCheckerProvider;
        this.permissionHelperProvider = permissionHelperProvider;
        this.sessionStoreProvider = sessionStoreProvider;
    }

    @Override
    public RiskyContentStep get() {
        RemoteConfig remoteConfig = remoteConfigProvider.get();
        SharedVarsCache sharedVarsCache = sharedVarsCacheProvider.get();
        DeviceAdminChecker deviceAdminChecker = deviceAdminCheckerProvider.get();
        PermissionHelper permissionHelper = permissionHelperProvider.get();
        SessionStore sessionStore = sessionStoreProvider.get();
        // Order follows the RiskyContentStep constructor; the DeviceAdminChecker becomes
        // permissionInfo, which getSummary uses for its enrollment and profile-owner checks.
        return new RiskyContentStep(
                remoteConfig,
                sharedVarsCache,
                deviceAdminChecker,
                permissionHelper,
                sessionStore);
    }
}
