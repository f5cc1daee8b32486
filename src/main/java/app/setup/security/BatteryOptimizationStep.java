/*
 * Wizard step that asks the user to exempt the app from battery optimization. On API level M and
 * later, isNeeded, performAction and shouldShowRationale query
 * PowerManager.isIgnoringBatteryOptimizations for the app's package directly. Below M, isNeeded
 * and performAction defer to PermissionStep and shouldShowRationale returns false. performAction
 * stores the page fragment and sets rationaleShown once the system request screen is opened, and a
 * later isNeeded call uses both to show an error. The isRequireBatteryOptimizationOptout setting
 * decides both whether the step is mandatory and whether it applies on M and later.
 */
package app.setup.security;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.PowerManager;
import android.provider.Settings;

import androidx.fragment.app.Fragment;

import com.galrovio.galrovio.R;

import app.config.RemoteConfig;
import app.detection.DeviceAdminChecker;
import app.detection.SharedVarsCache;
import app.detection.download.DeviceInfo;
import app.detection.download.PermissionHelper;
import app.ui.fragments.WizardPageFragment;
import app.common.AppContext;

public class BatteryOptimizationStep extends PermissionStep {
    /**
     * Read only in isNeeded, through isProfileOwnerInstalled().
     */
    public DeviceInfo deviceStatus;
    /**
     * Stored by performAction on M and later; isNeeded shows its error only once this is set.
     */
    public Fragment fragment;

    public BatteryOptimizationStep(RemoteConfig clientRepository, SharedVarsCache preferenceStore, DeviceAdminChecker policyStore, PermissionHelper setupState, DeviceInfo deviceStatus) {
        super(clientRepository, preferenceStore, policyStore, setupState);
        this.deviceStatus = deviceStatus;
    }

    @Override
    public boolean isMandatory() {
        // Uses the same setting that gates isNeeded, so a step that is not required is also never
        // mandatory.
        return settings.isRequireBatteryOptimizationOptout();
    }

    @Override
    public String getSummary() {
        if (shouldShowRationale()) {
            return AppContext.getApplicationContext().getString(R.string.battery_opt_required);
        } else {
            return null;
        }
    }

    @Override
    public String getTitle() {
        return AppContext.getApplicationContext().getString(R.string.battery_opt_title);
    }

    @Override
    public boolean isNeeded() {
        boolean ans = false;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // For example, with the opt-out setting true, no profile owner and a non-null key from
            // getKnoxElmKey(), the step is not needed even when optimizations still apply to the
            // app.
            if ((settings.isRequireBatteryOptimizationOptout() && (deviceStatus.isProfileOwnerInstalled() || settings.getKnoxElmKey() == null))) {
                PowerManager pm = (PowerManager) AppContext.getAndroidApplicationContext().getSystemService(Context.POWER_SERVICE);
                if (!pm.isIgnoringBatteryOptimizations("com.galrovio.galrovio")) {
                    ans = true;
                    // The error shows only after the request screen has been opened once and the
                    // user came back without granting the exemption.
                    if (rationaleShown && fragment != null) {
                        WizardPageFragment wpf = (WizardPageFragment) fragment;
                        wpf.showError();
                    }
                }
            }
            return ans;
        } else {
            return super.isNeeded();
        }
    }

    @Override
    public String getDescription() {
        return AppContext.getApplicationContext().getString(R.string.battery_opt_description);
    }

    @Override
    public void performAction(Fragment fragment) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            this.fragment = fragment;
            PowerManager pm = (PowerManager) AppContext.getAndroidApplicationContext().getSystemService(Context.POWER_SERVICE);
            // If the app is already exempt, nothing is opened and rationaleShown keeps its value,
            // though the fragment is still stored.
            if (!pm.isIgnoringBatteryOptimizations("com.galrovio.galrovio")) {
                Intent intent = new Intent();
                intent.setAction(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS);
                intent.setData(Uri.parse("package:com.galrovio.galrovio"));
                fragment.startActivity(intent);
                // Set after startActivity, so if starting the screen throws, the flag stays
                // unchanged.
                rationaleShown = true;
            }
        } else {
            super.performAction(fragment);
        }
    }

    @Override
    public String[] getRequiredPermissions() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return new String[] {Manifest.permission.REQUEST_IGNORE_BATTERY_OPTIMIZATIONS};
        }
        return new String[0];
    }

    @Override
    public boolean shouldShowRationale() {
        // True only after the request screen has been opened and the app is still not exempt;
        // getSummary shows its required text only in that case.
        if (!rationaleShown) {
            return false;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            PowerManager pm = (PowerManager) AppContext.getAndroidApplicationContext().getSystemService(Context.POWER_SERVICE);
            if (!pm.isIgnoringBatteryOptimizations("com.galrovio.galrovio")) {
                return true;
            }
        }
        return false;
    }

    @Override
    public String getErrorMessage() {
        return "really to do";
    }

    @Override
    public String getCancelMessage() {
        return null;
    }

    @Override
    public int getIconRes() {
        return R.drawable.battery_no_sleep;
    }

    @Override
    public int getIconColor() {
        return 0;
    }

    @Override
    public String getIcon() {
        return null;
    }
}
