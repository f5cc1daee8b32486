/*
 * Drives the device-administrator step of the setup wizard. The step reads the required admin
 * level from RemoteConfig and counts as needed while that level's receiver is not an active admin.
 * On the button press it disables every other admin component, enables only the matching receiver
 * and asks the system to activate it. The system's answer comes back through onActivityResult,
 * which either queues a cancellation event and shows the error view, or cleans up the other admins
 * and finishes the wizard. The rationaleChecker inherited from the base class is cast to
 * WizardPageFragment here, so it must be that fragment before any result arrives.
 */
package app.setup.security;

import app.common.AppContext;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import android.app.Activity;
import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import androidx.fragment.app.Fragment;

import com.galrovio.galrovio.R;
import com.galrovio.galrovio.events_management.PendingEventsManager;

import app.config.RemoteConfig;
import app.detection.SharedVarsCache;
import app.detection.download.DeviceInfo;
import app.receiver.DeviceAdminBase;
import app.ui.fragments.WizardPageFragment;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class AdminStep extends BaseWizardStep {

    public static final Logger LOGGER = LoggerFactory.getLogger(AdminStep.class);
    /**
     * Queue that receives the CANCELED status events built in onActivityResult.
     */
    public PendingEventsManager pendingEvents;

    public AdminStep(PendingEventsManager pendingEvents, RemoteConfig settings, SharedVarsCache account) {
        super(settings, account);
        this.pendingEvents = pendingEvents;
    }

    @Override
    public int getIconRes() {
        return R.drawable.admin;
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
    public boolean isMandatory() {
        // Mandatory only when some admin level is required and the remote flag is on; with level
        // NONE the flag does not matter.
        return settings.getRequiredAdminLevel() != RemoteConfig.AdminLevel.NONE && settings.isEnabledByKey("mandatory_require_admin_permissions");
    }

    /**
     * Receives the result of the activation request started in performAction; request codes 17, 18
     * and 19 each map to the admin level whose cancellation is reported, and result codes other
     * than cancelled or OK do nothing.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (Activity.RESULT_CANCELED == resultCode) {
            // report the canceled activation for the requested admin type
            switch (requestCode) {
                case 17:
                    pendingEvents.addEvent(DeviceAdminBase.buildStatusEvent("CANCELED", RemoteConfig.AdminLevel.ADMIN_WITH_WIPE));
                    ((WizardPageFragment) rationaleChecker).showErrorView();
                    break;
                case 18:
                    pendingEvents.addEvent(DeviceAdminBase.buildStatusEvent("CANCELED", RemoteConfig.AdminLevel.ADMIN_ONLY));
                    ((WizardPageFragment) rationaleChecker).showErrorView();
                    break;
                case 19:
                    pendingEvents.addEvent(DeviceAdminBase.buildStatusEvent("CANCELED", RemoteConfig.AdminLevel.SEP_MDM_ADMIN));
                    ((WizardPageFragment) rationaleChecker).showErrorView();
                    break;
                // A cancelled result with any other request code is neither reported nor shown as
                // an error.
                default:
                    break;
            }
        } else if (Activity.RESULT_OK == resultCode) {
            // On success the non-required admins are removed again before the wizard is closed.
            disableDeactivatedAdmins();
            ((WizardPageFragment) rationaleChecker).finishWizard();
        }
    }

    @Override
    public String getTitle() {
        return AppContext.getContext().getString(R.string.admin_title);
    }

    @Override
    public String getErrorMessage() {
        return AppContext.getContext().getString(R.string.admin_mandatory_error);
    }

    @Override
    public boolean isNeeded() {
        Context context = AppContext.getContext();
        // Level NONE means no admin is wanted, so the step is skipped without touching any
        // component.
        if (settings.getRequiredAdminLevel() == RemoteConfig.AdminLevel.NONE) {
            return false;
        }

        RemoteConfig.AdminLevel requiredAdmin = settings.getRequiredAdminLevel();
        boolean needsDeviceAdminConfiguration = false;

        // The step stays needed until the receiver class for the required level is active as an
        // admin.
        needsDeviceAdminConfiguration = !DeviceAdminBase.isAdminActive2(requiredAdmin.receiverClass, context);

        LOGGER.info("Required admin type: {}, needs configuration: {}", requiredAdmin, needsDeviceAdminConfiguration);

        // When the required admin is already active, this check also removes the other admin
        // components, so calling isNeeded has a side effect.
        if (!needsDeviceAdminConfiguration) {
            disableDeactivatedAdmins();
        }

        return needsDeviceAdminConfiguration;
    }

    @Override
    public String getDescription() {
        return AppContext.getContext().getString(R.string.admin_main_text);
    }

    /**
     * Order matters: other admins are disabled first, then the required receiver is enabled, and
     * only then is activation requested, with the level's own request code so that
     * onActivityResult can tell which level was cancelled.
     */
    public void performAction(Fragment fragment) {
        RemoteConfig.AdminLevel requiredAdmin = settings.getRequiredAdminLevel();
        LOGGER.info("Button clicked - requesting permissions of type {}", requiredAdmin);

        Class requiredAdminClass = requiredAdmin.receiverClass;
        int requestCode = requiredAdmin.requestCode;

        // remove the other admins before requesting activation
        disableDeactivatedAdmins();
        enableRequiredAdmin(requiredAdminClass);
        DeviceAdminBase.requestActivation(fragment, requiredAdminClass, requestCode);
    }

    @Override
    public String getCancelMessage() {
        return AppContext.getContext().getString(R.string.admin_enable_cancel_error);
    }

    /**
     * Walks the admin components from DeviceInfo. Each one whose class name differs from the
     * required level's receiver is removed as an active admin and then disabled; the matching one
     * is left untouched.
     */
    public final void disableDeactivatedAdmins() {
        RemoteConfig.AdminLevel requiredAdmin = settings.getRequiredAdminLevel();
        Class adminClass = requiredAdmin.receiverClass;
        LOGGER.info("disableDeactivatedAdmins - Required admin class: {}", adminClass.getName());

        PackageManager pm = AppContext.getContext().getPackageManager();
        DevicePolicyManager devicePolicyManager = (DevicePolicyManager)AppContext.getContext().getSystemService(Context.DEVICE_POLICY_SERVICE);

        for (ComponentName m : DeviceInfo.getAdminComponents()) {
            LOGGER.info("Checking admin: {}", m.getClassName());
            if (!adminClass.getName().equals(m.getClassName())) {
                try {
                    LOGGER.info("Removing admin {}", m.getClassName());
                    devicePolicyManager.removeActiveAdmin(m);
                } catch (Exception e) {
                    // removal may fail; the component is disabled anyway
                    LOGGER.warn("Failed remove admin: " + m.getClassName());
                    FirebaseCrashlytics.getInstance().recordException(e);
                }

                // DONT_KILL_APP lets the component be disabled without stopping the running
                // process.
                pm.setComponentEnabledSetting(m, PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);
            }
        }
    }

    /**
     * Enables only the first component whose class name equals the required receiver and stops
     * there; if none matches, nothing changes.
     */
    private void enableRequiredAdmin(Class adminClass) {
        PackageManager packageManager = AppContext.getContext().getPackageManager();
        LOGGER.info("enableRequiredAdmin - required admin class: {}", adminClass.getName());

        for (ComponentName componentName : DeviceInfo.getAdminComponents()) {
            LOGGER.info("Checking admin: {}", componentName.getClassName());
            if (adminClass.getName().equals(componentName.getClassName())) {
                LOGGER.info("Enabling admin {}", componentName.getClassName());
                packageManager.setComponentEnabledSetting(componentName, PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
                break;
            }
        }
    }
}
