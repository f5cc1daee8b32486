/*
 * Checks whether device-admin rights, a license acceptance tied to getKnoxLicenseKey, or VPN
 * permission are still missing. When the app is in the background and the matching remote setting
 * is on, it posts a notification that opens SplashActivity. Each request method reads current
 * state from the injected collaborators on every call and keeps nothing between calls. The three
 * methods are independent, and none relies on another having run first.
 */
package app.notifications;

import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Context;

import com.galrovio.galrovio.R;
import com.galrovio.galrovio.activities.SplashActivity;
import com.galrovio.galrovio.alerts_management.NotificationManager;

import app.core.ActivityLifecycleTracker;
import app.config.RemoteConfig;
import app.detection.SessionStore;
import app.detection.SharedVarsCache;
import app.protection.VpnPermission;
import app.detection.download.DeviceInfo;
import app.detection.download.KnoxManager;

import app.common.AppContext;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class PermissionNotifier {
    public static final Logger LOG = LoggerFactory.getLogger(PermissionNotifier.class);
    public DevicePolicyManager devicePolicyManager;
    public KnoxManager adminState;
    public SharedVarsCache vpnState;
    public RemoteConfig settingsStore;
    public NotificationManager notificationManager;
    public VpnPermission deviceState;
    public SessionStore licenseState;

    public PermissionNotifier(DevicePolicyManager devicePolicyManager,
            KnoxManager adminState, SharedVarsCache vpnState, RemoteConfig settingsStore,
            NotificationManager notificationManager, VpnPermission deviceState,
            SessionStore licenseState) {
        this.devicePolicyManager = devicePolicyManager;
        this.adminState = adminState;
        this.vpnState = vpnState;
        this.settingsStore = settingsStore;
        this.notificationManager = notificationManager;
        this.deviceState = deviceState;
        this.licenseState = licenseState;
    }

    /**
     * Returns true when the required level is not NONE, its receiver is not an active admin and
     * the mandatory flag is on, even if no notification is posted. Every other case returns false.
     * For example, a set level with an inactive admin and the flag on, while the app is visible,
     * gives true with no notification.
     */
    public boolean requestAdminPermission() {
        Context context = AppContext.getContext();
        RemoteConfig.AdminLevel reqAdmin = settingsStore.getRequiredAdminLevel();
        if (reqAdmin == RemoteConfig.AdminLevel.NONE) {
            return false;
        }

        // The receiver class comes from the required level itself, so a different level checks
        // activation against a different admin component.
        Class<?> adminReceiverClass = reqAdmin.receiverClass;
        ComponentName deviceAdmin = new ComponentName(context, (Class) adminReceiverClass);
        boolean shouldRequestAdmin = !devicePolicyManager.isAdminActive(deviceAdmin);

        if (shouldRequestAdmin && settingsStore.isEnabledByKey("mandatory_require_admin_permissions")) {
            // The notification is posted only from the background. In the foreground the caller
            // still gets true.
            if (ActivityLifecycleTracker.isInBackground()) {
                LOG.info("Asking user for Admin permissions via notification");
                notificationManager.showNotification(context,
                        context.getString(R.string.admin_notification_title),
                        context.getString(R.string.admin_notification_body),
                        SplashActivity.class,
                        3,
                        NotificationManager.adminNotificationClicked,
                        NotificationManager.clearAdminNotification,
                        "Admin",
                        false);
            }

            return true;
        }

        return false;
    }

    public void requestKnoxLicense() {
        // A null key means no license key is stored, and the && chain then stops before the admin,
        // eligibility and acceptance lookups run.
        String knoxKey = licenseState.getKnoxLicenseKey();
        boolean hasLicenseKey = (knoxKey != null);
        // All four must hold: a key exists, a device admin is active, adminState reports
        // eligibility, and vpnState has no accepted key.
        boolean shouldRequestKnoxLicense = hasLicenseKey && DeviceInfo.isDeviceAdminActive() && adminState.isKnoxEligible() && !vpnState.hasElmKeyAccepted();

        if (shouldRequestKnoxLicense) {
            // show notification
            if (ActivityLifecycleTracker.isInBackground() && settingsStore.isEnabledByKey("mandatory_knox_license_enabled")) {
                Context context = AppContext.getContext();
                notificationManager.showNotification(context,
                        context.getString(R.string.knox_notification_title),
                        context.getString(R.string.knox_notification_body),
                        SplashActivity.class,
                        4,
                        NotificationManager.knoxServicesNotificationClicked,
                        NotificationManager.clearKnoxServicesNotification,
                        "KNOX Services",
                        false);
            }
            // The status is sent whenever the license is needed, even when the notification was
            // skipped because the app is visible or the mandatory flag is off.
            adminState.sendLicenseStatus("ERROR_GALROVIO_REQUESTED_FROM_USER");
        }
    }

    public void requestVpnPermission() {
        boolean hasVpnSettings = deviceState.hasVpnPermission();
        // Permission is sought only once the email is verified. Before that, nothing is posted or
        // logged.
        boolean shouldRequestVpnPermissions = !hasVpnSettings && licenseState.isEmailVerified();

        if (shouldRequestVpnPermissions) {
            if (ActivityLifecycleTracker.isInBackground() && settingsStore.isEnabledByKey("mandatory_vpn")) {
                LOG.info("Asking user for VPN permissions via notification");
                Context context = AppContext.getContext();
                notificationManager.showNotification(context,
                        context.getString(R.string.protection_notification_title),
                        context.getString(R.string.protection_notification_body),
                        SplashActivity.class,
                        2,
                        NotificationManager.vpnNotificationClicked,
                        NotificationManager.clearVpnNotification,
                        "Vpn",
                        false);
            } else {
                // Reached when permission is missing but the app is in the foreground or the
                // mandatory_vpn flag is off.
                LOG.trace("Not in background / mandatory, not showing VPN notification");
            }
        }
    }
}
