package app.notifications;

import android.app.admin.DevicePolicyManager;

import com.galrovio.galrovio.alerts_management.NotificationManager;

import app.config.RemoteConfig;
import app.detection.SessionStore;
import app.detection.SharedVarsCache;
import app.protection.VpnPermission;
import app.detection.download.KnoxManager;

/**
 * Each get() builds a new PermissionNotifier and pulls every dependency from its provider again.
 * Any reuse of instances depends on the providers. The raw interface makes get() return Object, so
 * callers cast.
 */
public final class PermissionNotifierFactory implements l.a.a {
    public final l.a.a<DevicePolicyManager> devicePolicyManagerProvider;
    public final l.a.a<KnoxManager> adminStateProvider;
    public final l.a.a<SharedVarsCache> vpnStateProvider;
    public final l.a.a<RemoteConfig> settingsStoreProvider;
    public final l.a.a<NotificationManager> notificationManagerProvider;
    public final l.a.a<VpnPermission> deviceStateProvider;
    public final l.a.a<SessionStore> licenseStateProvider;

    public PermissionNotifierFactory(l.a.a<DevicePolicyManager> devicePolicyManagerProvider,
                                     l.a.a<KnoxManager> adminStateProvider,
                                     l.a.a<SharedVarsCache> vpnStateProvider,
                                     l.a.a<RemoteConfig> settingsStoreProvider,
                                     l.a.a<NotificationManager> notificationManagerProvider,
                                     l.a.a<VpnPermission> deviceStateProvider,
                                     l.a.a<SessionStore> licenseStateProvider) {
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
        // Dependencies are pulled in the same order as the PermissionNotifier constructor
        // parameters.
        DevicePolicyManager devicePolicyManager = devicePolicyManagerProvider.get();
        KnoxManager adminState = adminStateProvider.get();
        SharedVarsCache vpnState = vpnStateProvider.get();
        RemoteConfig settingsStore = settingsStoreProvider.get();
        NotificationManager notificationManager = notificationManagerProvider.get();
        VpnPermission deviceState = deviceStateProvider.get();
        SessionStore licenseState = licenseStateProvider.get();

        return new PermissionNotifier(devicePolicyManager, adminState, vpnState, settingsStore,
                notificationManager, deviceState, licenseState);
    }
}
