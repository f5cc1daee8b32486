/*
 * Wizard step that sends the user once to a vendor system-manager screen for protected apps. It
 * runs only on devices whose Build.MANUFACTURER matches the checked name, ignoring case, and that
 * run below API level N. isRequiredNow returns true only if zero-touch activation is off, the
 * rationale has not been shown, the one-time flag in account is unset, and that screen's activity
 * resolves on this device. performAction sets the flag before opening the screen, so the step is
 * not offered again, and any result finishes the wizard page.
 */
package app.setup.security;

import android.content.Intent;
import android.os.Build;

import androidx.fragment.app.Fragment;

import com.galrovio.galrovio.R;

import app.config.RemoteConfig;
import app.detection.SharedVarsCache;
import app.ui.fragments.WizardPageFragment;
import app.common.AppContext;

public class HuaweiProtectedAppsStep extends BaseWizardStep {
    public HuaweiProtectedAppsStep(SharedVarsCache preferenceStore, RemoteConfig clientRepository) {
        super(clientRepository, preferenceStore);
    }

    @Override
    public boolean isRequiredNow(boolean rationaleShown) {
        // Any one of these ends the check; for example, a matching device on API level N (24) or
        // later returns false.
        if (settings.isZeroTouchActivation() ||
            rationaleShown || Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ||
            !"huawei".equalsIgnoreCase(Build.MANUFACTURER)) {

            return false;
        }

        synchronized (account) {
            // Flag written by performAction; once true, the step is not offered again, even if the
            // user left the screen without changing anything.
            if (account.getBoolean("huawei_protected_apps_popped", false)) {
                return false;
            }
        }

        Intent intent = new Intent();
        intent.setClassName("com.huawei.systemmanager", "com.huawei.systemmanager.optimize.process.ProtectActivity");

        // resolveActivity returns null when no activity matches the component, so the step is
        // skipped instead of failing later in startActivity.
        return intent.resolveActivity(AppContext.getAndroidApplicationContext().getPackageManager()) != null;
    }

    @Override
    public boolean isNeeded() {
        return false;
    }

    @Override
    public void performAction(Fragment fragment) {
        synchronized (account) {
            // The flag is written before startActivity, so it stays set even if opening the screen
            // throws.
            account.putBoolean2("huawei_protected_apps_popped", true);
        }

        Intent intent = new Intent();
        intent.setClassName("com.huawei.systemmanager", "com.huawei.systemmanager.optimize.process.ProtectActivity");
        fragment.startActivity(intent);
    }

    @Override
    public void onActivityResult(int actionId, int resultCode, Intent intent) {
        // Any result finishes the wizard; rationaleChecker must be the hosting WizardPageFragment,
        // or the cast throws.
        WizardPageFragment wpf = (WizardPageFragment)rationaleChecker;
        wpf.finishWizard();
    }

    @Override
    public boolean isMandatory() {
        return true;
    }

    @Override
    public String getSummary() {
        return AppContext.getApplicationContext().getString(R.string.enable_huawei_protected_app_additional_data);
    }

    @Override
    public String getTitle() {
        return AppContext.getApplicationContext().getString(R.string.enable_huawei_protected_app_title);
    }

    @Override
    public String getErrorMessage() {
        return AppContext.getApplicationContext().getString(R.string.enable_huawei_protected_app_mandatory_error);
    }

    @Override
    public int getIconRes() {
        return 0;
    }

    @Override
    public String getCancelMessage() {
        return "";
    }

    @Override
    public int getIconColor() {
        return R.color.galrovio_brown;
    }

    @Override
    public String getIcon() {
        return AppContext.getAndroidApplicationContext().getString(R.string.knox_security_icon);
    }

    @Override
    public String getDescription() {
        return AppContext.getApplicationContext().getString(R.string.enable_huawei_protected_app_main_text);
    }

}
