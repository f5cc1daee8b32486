/*
 * Reports whether the device lacks a secure lock screen and, when management requires it, keeps a
 * passcode-policy alert in step with the current password. bindInitiator binds the reporter, then
 * asks LockPatternUtils through reflection below API 23 or KeyguardManager from API 23 on. It then
 * runs the policy branch and finally reports the result under "passcode_present".
 */
package app.security.detection;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.common.collect.Lists;
import app.common.AppContext;
import android.app.KeyguardManager;
import android.content.Context;
import android.os.Build;

import com.galrovio.galrovio.alerts_management.alerts.PasscodePolicyViolationAlert;
import com.galrovio.galrovio.alerts_management.alerts.VulnerabilityAlert;
import com.galrovio.galrovio.alerts_management.alerts.base.AbstractThreatAlert;

import app.config.RemoteConfig;
import app.core2.AlertFactory;
import app.device.PolicyState;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class PasscodeCheck extends StateCheck {

    public static final Logger logger = LoggerFactory.getLogger(PasscodeCheck.class);

    @Override
    public VulnerabilityAlert getAlert() {
        return this.context.alertFactory.createPasscodeNotSetAlert();
    }

    @Override
    public String getCheckName() {
        return "passcode_present";
    }

    @Override
    public List<AbstractThreatAlert> getAlerts() {
        // Lists both alerts this check can raise, while getAlert returns only the passcode-not-set
        // one.
        AlertFactory alertFactory = this.context.alertFactory;
        return Lists.newArrayList(new AbstractThreatAlert[]{alertFactory.createPasscodeNotSetAlert(), alertFactory.createPasscodePolicyViolationAlert()});
    }

    @Override
    public void bindInitiator(DetectionContext detection) {
        setReporter(detection);
        boolean passcodeSet = false;
        logger.info("Start checking if the device passcode is not set");
        Context context = AppContext.getContext();
        // Stays null when the lookup throws, since the catch below is empty.
        Boolean isDeviceSet = null;
        try {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                Class<?> lockPatternClass = Class.forName("com.android.internal.widget.LockPatternUtils");
                //LockPatternUtils with instance
                Constructor<?> lockPatternConstructor = lockPatternClass.getConstructor(Context.class);
                lockPatternConstructor.setAccessible(true);
                Object lockPatternInstance = lockPatternConstructor.newInstance(context);
                //for older APIs
                Method method = lockPatternClass.getMethod("isSecure");
                isDeviceSet = (Boolean) method.invoke(lockPatternInstance);
            } else {
/***  From API 23 we need to access over KeyGuardManager  ***/
                KeyguardManager keyguardManager = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
                if (keyguardManager == null) {
                    isDeviceSet = false;
                } else {
                    isDeviceSet = keyguardManager.isDeviceSecure();
                }
            }
        } catch (Exception e) {
        }
        // The reported value is true when the device is not secure or its state is unknown:
        // isDeviceSet true gives false, while false or null gives true.
        passcodeSet = isDeviceSet == null || Boolean.FALSE.equals(isDeviceSet);

        // Runs only for the SEP_MDM_ADMIN level with a requested quality or length, adding the
        // alert when the password falls short and dismissing the same alert when it complies.
        if(this.context.remoteConfig.getRequiredAdminLevel() == RemoteConfig.AdminLevel.SEP_MDM_ADMIN && hasPasscodePolicy(this.context.sharedVarsCache.getSepMdmRequestedConfig())) {
            PasscodePolicyViolationAlert alert = this.context.alertFactory.createPasscodePolicyViolationAlert();
            try {
                if (this.context.passwordPolicyApplier.isActivePasswordSufficient2()) {
                    logger.info("Passcode is compliant with policy");
                    this.context.alertManager.dismissAlert(alert);
                } else {
                    logger.info("Passcode policy violation detected");
                    this.context.alertManager.addAlert(alert);
                }
            }catch (Exception e) {
                // A failed policy check is logged and recorded, leaves the alert as it was, and
                // does not stop the report below.
                logger.warn("Failed checking password policy", e);
                FirebaseCrashlytics.getInstance().recordException(e);
            }
        }

        reportResult(passcodeSet,
                createEventData("passcode_present", passcodeSet));
    }

    /**
     * A passcode policy exists when the management asked for a minimum password quality or
     * length.
     */
    public static boolean hasPasscodePolicy(PolicyState policy) {
        // Zero counts the same as null. For example, quality 0 with length 6 gives true, while
        // both null, both 0, or a null policy give false.
        return policy != null && ((policy.requestedMinimumPasswordQuality != null && policy.requestedMinimumPasswordQuality != 0)
                || (policy.requestedMinimumPasswordLength != null && policy.requestedMinimumPasswordLength != 0));
    }
}
