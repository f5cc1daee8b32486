/*
 * Base for wizard steps that ask for the runtime permissions returned by getRequiredPermissions. A
 * step is needed while any of those permissions is missing, and mandatory when a missing one is
 * also enabled in the remote config. The first button press requests the permissions directly and
 * sets rationaleShown. After that, if the rationale checker returns false for any still-missing
 * permission, the step opens the app's settings screen instead, and getSummary lists the missing
 * permissions by group label.
 */
package app.setup.security;

import com.google.common.collect.Collections2;
import com.google.common.collect.Lists;
import app.common.AppContext;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.galrovio.galrovio.R;


import app.config.RemoteConfig;
import app.detection.DeviceAdminChecker;
import app.detection.SharedVarsCache;
import app.detection.download.PermissionHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;

public abstract class PermissionStep extends BaseWizardStep {
    public PermissionHelper stringFormatter;
    public DeviceAdminChecker permissionInfo;
    /**
     * False until the first in-app request; while it is false, shouldShowRationale returns false,
     * so the first press always uses the system dialog.
     */
    public boolean rationaleShown = false;

    public abstract String[] getRequiredPermissions();

    public PermissionStep(RemoteConfig settings, SharedVarsCache account, DeviceAdminChecker permissionInfo, PermissionHelper permissionStringFormatter) {
        super(settings, account);
        this.permissionInfo = permissionInfo;
        this.stringFormatter = permissionStringFormatter;
    }

    @Override
    public boolean isMandatory() {
        Context context = AppContext.getContext();

        for (String p : getRequiredPermissions()) {
            // A permission counts only if it is missing and the remote config enables it under its
            // own name as key.
            if (ContextCompat.checkSelfPermission(context, p) != PackageManager.PERMISSION_GRANTED && settings.isEnabledByKey(p)) {
                return true;
            }
        }

        return false;
    }

    @Override
    public String getSummary() {
        if (!shouldShowRationale()) {
            return null;
        }

        String text = buildPermissionList();
        DeviceAdminChecker pi = permissionInfo;
        // Enrolled or profile-owner devices wrap the list in a longer message that takes the list
        // as its argument.
        if (pi.isDeviceEnrolled() || pi.deviceInfo.isProfileOwnerInstalled()) {
            return AppContext.getContext().getString(R.string.sdk26_permission_afw_additional_data, text);
        }

        return text;
    }

    @Override
    public boolean isNeeded() {
        return !getMissingPermissions().isEmpty();
    }

    public void performAction(Fragment fragment) {
        String[] permissions = getRequiredPermissions();

        // When a permission was permanently denied, shouldShowRequestPermissionRationale returns false,
        // so the user is sent to the app settings screen instead

        if (shouldShowRationale()) {
            // Show the system settings screen so the user can grant the permissions manually
            Intent permissionsIntent;
            permissionsIntent = new Intent();
            permissionsIntent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);

            // Points the settings screen at this app's own package.
            Uri uri = Uri.fromParts("package", fragment.getActivity().getPackageName(), null);

            permissionsIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            permissionsIntent.setData(uri);

            fragment.startActivity(permissionsIntent);
        } else {
            // remember that the permissions were requested once
            rationaleShown = true;

            // Request code 222 is the one PermissionsWizard.onRequestPermissionsResult checks.
            fragment.requestPermissions(permissions, 222);
        }
    }

    public String buildPermissionList() {
        String permissionListFormat = AppContext.getContext().getString(R.string.sdk26_permission_additional_data_prefix);

        // Quote each permission name
        ArrayList<String> permissionsToDisplay = new ArrayList<>(getMissingPermissions());
        // Permissions are shown by group label, so two permissions in one group give the same
        // quoted text; the HashSet keeps a single copy, and its iteration order sets the order
        // shown.
        List<String> quotedNames = Lists.transform(permissionsToDisplay, this::quotePermission);

        HashSet<String> permissionsSet = new HashSet<>(quotedNames);
        List<String> permissionNames = new ArrayList<>(permissionsSet);

        String permissionLst = "";

        // Construct the permission list
        int numPermissions = permissionNames.size();
        // For example, two distinct labels give 'A' and 'B', and three give 'A', 'B' and 'C'.
        switch (numPermissions) {
            case 1:
                // List the single permission name
                permissionLst = permissionNames.get(0);
                break;
            default:
                // Join the permission names with commas, up to the last. For 3 permissions, we should have
                // "'perm1', 'perm2' and 'perm3'".
                String lastPermission = permissionNames.get(numPermissions - 1);
                String firstPermissions = TextUtils.join(", ", permissionNames.subList(0, numPermissions - 1));
                permissionLst = String.format("%s and %s", firstPermissions, lastPermission);
        }

        return String.format("%s %s", permissionListFormat, permissionLst);
    }

    public final String quotePermission(String perm) {
        return String.format("'%s'", stringFormatter.getPermissionGroupLabel(perm));
    }

    /**
     * Guava's filter returns a live view, so each iteration rechecks the grant state through the
     * current context.
     */
    public final Collection<String> getMissingPermissions() {
        final Context context = AppContext.getContext();
        return Collections2.filter(Arrays.asList(getRequiredPermissions()), s -> ContextCompat.checkSelfPermission(context, s) != PackageManager.PERMISSION_GRANTED);
    }

    /**
     * After the first request, returns true when at least one missing permission gets false from
     * rationaleChecker, which must be set before this is called.
     */
    public boolean shouldShowRationale() {
        if (!rationaleShown) {
            return false;
        }

        for (String permission : getMissingPermissions()) {
            if (!rationaleChecker.shouldShowRequestPermissionRationale(permission)) {
                return true;
            }
        }

        return false;
    }
}
