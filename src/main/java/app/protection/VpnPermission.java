/*
 * Answers whether the app holds Android VPN consent. It calls VpnService.prepare only when a check
 * is forced or due, and otherwise returns the answer cached in preferences. Each real check stores
 * its result and time. isPermissionCheckDue combines that time, the wizard state and the remote
 * vpn_permission_check_interval, counted in minutes, to decide when to ask again.
 */
package app.protection;

import app.common.AppContext;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import android.annotation.TargetApi;
import android.content.Context;
import android.net.VpnService;
import android.os.Build;

import app.config.RemoteConfig;
import app.detection.SharedVarsCache;
import app.detection.download.DeviceInfo;

import java.util.Date;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class VpnPermission  {

    public SharedVarsCache preferences;
    /**
     * Taken from AppContext when the object is created, and fetched again in updateVpnPermission
     * if it is null.
     */
    public Context context = AppContext.getContext();
    public DeviceInfo networkMonitor;
    public RemoteConfig devicePolicy;

    public static final Logger LOGGER = LoggerFactory.getLogger(VpnPermission.class);

    public VpnPermission(SharedVarsCache sharedVarsCache,
                         DeviceInfo deviceInfo,
                         RemoteConfig remoteConfig) {
        this.preferences = sharedVarsCache;
        this.networkMonitor = deviceInfo;
        this.devicePolicy = remoteConfig;
    }

    /**
     * Returns whether VPN permission is granted, checking it again only when a check is due.
     */
    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    public boolean hasVpnPermission() {
        return updateVpnPermission(false);
    }

    /**
     * Checks whether we have permissions to do VPN. To do this, we ask the VPN code
     * to see if we have permissions currently, or use the last known state when no check is due.
     */
    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    public boolean updateVpnPermission(boolean checkImmediately) {
        try {
            if (context == null) {
                FirebaseCrashlytics.getInstance().log("context is NULL");
                context = AppContext.getContext();
            }

            // prepare returning null means consent is held; the result and the check time are
            // saved for later cached answers.
            boolean havePermission = true;
            if (checkImmediately || isPermissionCheckDue()) {
                havePermission = VpnService.prepare(context) == null;
                synchronized (preferences) {
                    preferences.putBoolean2("vpn_permission_last_known_state", havePermission);
                }
                synchronized (preferences) {
                    preferences.putDate("vpn_permission_timestamp", new Date());
                }
            } else {
                synchronized (preferences) {
                    // With no saved state, the cached answer defaults to true.
                    havePermission = preferences.getBoolean("vpn_permission_last_known_state", true);
                }
            }
            return havePermission;
        } catch (NullPointerException e) {
            LOGGER.error("Error running VPNService prepare method");
            FirebaseCrashlytics.getInstance().recordException(e);
            return false;
        }
    }

    public final boolean isPermissionCheckDue() {
        // A check is due while the wizard is incomplete, when no check time is stored, or when
        // policy gives no interval.
        if (!preferences.isWizardComplete()) {
            return true;
        }

        Date lastPermissionCheck;
        synchronized (preferences) {
            lastPermissionCheck = preferences.getDate("vpn_permission_timestamp");
        }
        if (lastPermissionCheck == null) {
            return true;
        }

        Double checkInterval = (Double)devicePolicy.getConfigurationMap().get("vpn_permission_check_interval");
        if (checkInterval == null) {
            return true;
        }

        DeviceInfo.NetworkDetails currentNetwork = networkMonitor.getActiveNetwork();
        // While the active network is a VPN, no new check is made and the cached state is used.
        if (currentNetwork.networkType == DeviceInfo.NetworkType.Vpn) {
            LOGGER.info("Skipping VPN permission check: Currently connected 3rd party VPN");
            return false;
        }

        long currentTime = (new Date()).getTime();
        // Elapsed time is cut to whole minutes and compared with the interval. For example, 89
        // seconds gives 1 minute, which is below an interval of 60.0, so the check is skipped.
        long difference = (currentTime - lastPermissionCheck.getTime()) / 1000 / 60;
        if (difference < checkInterval) {
            LOGGER.info("Skipping VPN permission check: Last permission check {}, Min required interval {}", lastPermissionCheck, checkInterval);
            return false;
        }

        return true;
    }
}
