/*
 * Wizard step that asks for location permission. isNeeded first reads the configuration: it
 * returns false when the enable_significant_location_change entry is false and GPS collection is
 * off, and a missing entry counts as true. Otherwise the step is needed when background location
 * is missing on API level Q and later, or when both fine and coarse location are missing. On Q and
 * later, the requested permissions include background location and the constructor sets
 * rationaleShown from the start. getDescription picks its main text by whether GPS coordinates are
 * collected.
 */
package app.setup.security;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.content.ContextCompat;

import com.galrovio.galrovio.R;

import app.config.RemoteConfig;
import app.detection.DeviceAdminChecker;
import app.detection.SharedVarsCache;
import app.detection.download.PermissionHelper;
import app.common.AppContext;

public class LocationStep extends PermissionStep {

    public LocationStep(RemoteConfig clientRepository, SharedVarsCache preferenceStore, DeviceAdminChecker policyStore, PermissionHelper setupState) {
        super(clientRepository, preferenceStore, policyStore, setupState);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // On Q and later rationaleShown starts true, which affects the shouldShowRationale()
            // result that getDescription uses to decide on the extra Q paragraph.
            rationaleShown = true;
        }
    }

    @Override
    public boolean isMandatory() {
        // Mandatory only when the mandatory_enable_significant_location_change key is enabled in
        // settings.
        return settings.isEnabledByKey("mandatory_enable_significant_location_change");

    }

    @Override
    public String getTitle() {
        return AppContext.getApplicationContext().getString(R.string.enable_location_title);
    }

    @Override
    public String getErrorMessage() {
        return AppContext.getApplicationContext().getString(R.string.enable_location_mandatory_error);
    }

    @Override
    public boolean isNeeded() {

        // The entry must be a Boolean or absent. For example, absent with GPS collection off still
        // continues (monitoring is true), and false with GPS collection on also continues.
        Boolean override = (Boolean) settings.getConfigurationMap().get("enable_significant_location_change");
        boolean monitoring = override != null ? override : true;
        if (!monitoring && !settings.isCollectGpsCoordinates()) {
            return false;
        }

        boolean ans = false;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // On Q and later a missing background permission alone makes the step needed, even
            // when fine location is granted.
            ans = isPermissionMissing(Manifest.permission.ACCESS_BACKGROUND_LOCATION);
        }

        // needed only when neither fine nor coarse location is granted
        if (!ans && isPermissionMissing(Manifest.permission.ACCESS_FINE_LOCATION) && isPermissionMissing(Manifest.permission.ACCESS_COARSE_LOCATION)) {
            ans = true;
        }

        return ans;
    }

    public final boolean isPermissionMissing(String permissionId) {
        // Checks against the application context, so the result reflects the app-wide grant state.
        return ContextCompat.checkSelfPermission(AppContext.getAndroidApplicationContext(), permissionId)
                != PackageManager.PERMISSION_GRANTED;

    }

    @Override
    public String getDescription() {
        String description;

        if (settings.isCollectGpsCoordinates()) {
            description = AppContext.getApplicationContext().getString(R.string.enable_location_main_text);
        } else {
            description = AppContext.getApplicationContext().getString(R.string.enable_location_no_sending_main_text);
        }

        // Appends the extra text after a blank line.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && !shouldShowRationale()) {
            description = new StringBuilder().append(description).append("\n\n")
                    .append(AppContext.getApplicationContext().getString(R.string.enable_location_android_q_additional_text)).toString();
        }

        return description;
    }

    @Override
    public String getCancelMessage() {
        return AppContext.getApplicationContext().getString(R.string.enable_location_enable_cancel_error);
    }

    @Override
    public int getIconRes() {
        return R.drawable.marker;
    }

    @Override
    public int getIconColor() {
        return 0;
    }

    @Override
    public String getIcon() {
        return null;
    }

    @Override
    public String buildPermissionList() {
        // Returns one fixed string resource in place of a list built from the requested
        // permissions.
        return AppContext.getApplicationContext().getString(R.string.android_q_location_permission_additional_data);
    }

    @Override
    public String[] getRequiredPermissions() {
        // On Q and later, background location sits between fine and coarse in the request.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            return new String[] {Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_BACKGROUND_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION};
        } else {
            return new String[] {Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION};
        }
    }
}
