/*
 * Wizard step that asks for the all-files storage-management permission. On API level R and later,
 * unless complianceChecker.isWssOnly() is true, isNeeded checks
 * Environment.isExternalStorageManager() directly. On R and later, performAction always opens the
 * system settings screen for this app; below R it defers to PermissionStep. performAction stores
 * the page fragment and sets rationaleShown, and a later isNeeded call uses both to show an error
 * on the page if access is still missing.
 */
package app.setup.security;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;

import androidx.fragment.app.Fragment;

import com.galrovio.galrovio.R;

import app.config.RemoteConfig;
import app.detection.DeviceAdminChecker;
import app.detection.SharedVarsCache;
import app.detection.SessionStore;
import app.detection.download.PermissionHelper;
import app.ui.fragments.WizardPageFragment;
import app.common.AppContext;

public class AllFilesAccessStep extends PermissionStep  {
    /**
     * When isWssOnly() is true, isNeeded falls back to PermissionStep and getRequiredPermissions
     * returns an empty array.
     */
    public SessionStore complianceChecker;
    /**
     * Set by performAction and null until then, so isNeeded cannot show the error before the user
     * has been sent to settings once.
     */
    public Fragment fragment;

    public AllFilesAccessStep(RemoteConfig clientRepository, SharedVarsCache preferenceStore, DeviceAdminChecker policyStore, PermissionHelper setupState, SessionStore complianceChecker) {
        super(clientRepository, preferenceStore, policyStore, setupState);
        this.complianceChecker = complianceChecker;
    }

    @Override
    public String getSummary() {
        if (shouldShowRationale()) {
            return AppContext.getApplicationContext().getString(R.string.all_file_access_required);
        } else {
            return null;
        }
    }

    @Override
    public String getTitle() {
        return AppContext.getApplicationContext().getString(R.string.all_file_access_title);
    }

    @Override
    public boolean isNeeded() {
        boolean needed;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && !complianceChecker.isWssOnly()) {
            needed = !Environment.isExternalStorageManager();

            // The error appears only after performAction has opened settings (rationaleShown) and
            // stored the page; the cast requires that page to be a WizardPageFragment.
            if (needed && rationaleShown && fragment != null) {
                WizardPageFragment wpf = (WizardPageFragment) fragment;
                wpf.showError();
            }
        } else {
            needed = super.isNeeded();
        }

        return needed;
    }

    @Override
    public String getDescription() {
        return AppContext.getApplicationContext().getString(R.string.all_file_access_description);
    }

    @Override
    public void performAction(Fragment fragment) {
        this.fragment = fragment;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // Set before starting the activity, so the next isNeeded call, made when the user
            // comes back still without access, shows the error.
            rationaleShown = true;
            // The package URI makes the settings screen open on this app's own entry instead of
            // the full app list.
            Uri uri = Uri.parse("package:com.galrovio.galrovio");
            fragment.startActivity(new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, uri));
        } else {
            super.performAction(fragment);
        }
    }

    @Override
    public String getErrorMessage() {
        return null;
    }

    @Override
    public int getIconRes() {
        return R.drawable.storage_icon;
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
    public String getCancelMessage() {
        return AppContext.getApplicationContext().getString(R.string.all_file_access_required);
    }

    @Override
    public String[] getRequiredPermissions() {
        // For example, on R with isWssOnly() false the array holds the single storage permission;
        // on older releases or with isWssOnly() true it is empty.
        if (!complianceChecker.isWssOnly() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            return new String[] {Manifest.permission.MANAGE_EXTERNAL_STORAGE};
        }

        return new String[0];
    }
}
