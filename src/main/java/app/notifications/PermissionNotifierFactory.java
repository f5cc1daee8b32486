/*
 * Builds a PermissionNotifier from seven injected providers. The constructor only stores the
 * providers, so nothing is resolved until get() is called. Each get() call asks every provider
 * again and returns a new PermissionNotifier. Whether instances are shared depends on what the
 * providers themselves return.
 */
package app.notifications;

import android.app.admin.DevicePolicyManager;

import com.galrovio.galrovio.alerts_management.NotificationManager;

import app.config.RemoteConfig;
import app.detection.SessionStore;
import app.detection.SharedVarsCache;
import app.protection.VpnPermission;
import app.detection.download.KnoxManager;
import javax.inject.Provider;

/**
 * Implements the raw Provider type, so get() is typed as Object and callers must cast the result
 * to PermissionNotifier.
 */
public final class PermissionNotifierFactory implements Provider {
    public final Provider<DevicePolicyManager> devicePolicyManagerProvider;
    public final Provider<KnoxManager> adminStateProvider;
    public final Provider<SharedVarsCache> vpnStateProvider;
    public final Provider<RemoteConfig> settingsStoreProvider;
    public final Provider<NotificationManager> notificationManagerProvider;
    public final Provider<VpnPermission> deviceStateProvider;
    public final Provider<SessionStore> licenseStateProvider;

    public PermissionNotifierFactory(Provider<DevicePolicyManager> devicePolicyManagerProvider,
                                     Provider<KnoxManager> adminStateProvider,
                                     Provider<SharedVarsCache> vpnStateProvider,
                                     Provider<RemoteConfig> settingsStoreProvider,
                                     Provider<NotificationManager> notificationManagerProvider,
                                     Provider<VpnPermission> deviceStateProvider,
                                     Provider<SessionStore> licenseStateProvider) {
        this.devicePolicyManagerProvider = devicePolicyManagerProvider;
        this.adminStateProvider = adminStateProvider;
        this.vpnStateProvider = vpnStateProvider;
        this.settingsStoreProvider = settingsStoreProvider;
        this.notificationManagerProvider = notificationManagerProvider;
        this.deviceStateProvider = deviceStateProvider;
        this.licenseStateProvider = licenseStateProvider;
    }

    @Override
    public Object get() {
        // All seven providers are resolved before construction, in the same order as the
        // constructor parameters. A provider that throws stops the build, and no notifier is
        // created.
        DevicePolicyManager devicePolicyManager = devicePolicyManagerProvider.get();
        KnoxManager adminState = adminStateProvider.get();
        SharedVarsCache vpnState = vpnStateProvider.get();
        RemoteConfig settingsStore = settingsStoreProvider.get();
        NotificationManager notificationManager = notificationManagerProvider.get();
        VpnPermission deviceState = deviceStateProvider.get();
        SessionStore licenseState = licenseStateProvider.get();

        // The arguments are positional and must follow the PermissionNotifier constructor's
        // parameter order.
        return new PermissionNotifier(devicePolicyManager, adminState, vpnState, settingsStore,
                notificationManager, deviceState, licenseState);
    }
}
