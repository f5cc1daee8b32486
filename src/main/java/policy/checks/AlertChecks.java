package policy.checks;

import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Context;

import com.galrovio.galrovio.alerts_management.alerts.CADetectionAlert;
import com.galrovio.galrovio.alerts_management.alerts.DeveloperModeAlert;
import com.galrovio.galrovio.alerts_management.alerts.EncryptionInactiveAlert;
import com.galrovio.galrovio.alerts_management.alerts.GooglePlayProtectDisabledAlert;
import com.galrovio.galrovio.alerts_management.alerts.MalwareAlert;
import com.galrovio.galrovio.alerts_management.alerts.ModifiedExecutionEnvironmentAlert;
import com.galrovio.galrovio.alerts_management.alerts.PasscodeNotSetAlert;
import com.galrovio.galrovio.alerts_management.alerts.PasscodePolicyViolationAlert;
import com.galrovio.galrovio.alerts_management.alerts.SELinuxAlert;
import com.galrovio.galrovio.alerts_management.alerts.SafetyNetIncompatibleAlert;
import com.galrovio.galrovio.alerts_management.alerts.SuspiciousAppAlert;
import com.galrovio.galrovio.alerts_management.alerts.UnknownSourcesAlert;
import com.galrovio.galrovio.alerts_management.alerts.UsbDebuggingAlert;
import com.galrovio.galrovio.alerts_management.alerts.VerifyAppDisabledAlert;
import com.galrovio.galrovio.alerts_management.alerts.WritableSystemPartitionAlert;

import app.common.AppContext;

import java.util.List;

/**
 * The local checks of the policy questions (see PolicyQuestion). Each has a public no-argument
 * constructor, as ComplianceManager creates them by reflection.
 */
public final class AlertChecks {
    private AlertChecks() {
    }

    public static class LockScreenCheck extends AlertCheck {
        public LockScreenCheck() {
            super(PasscodeNotSetAlert.class, PasscodePolicyViolationAlert.class);
        }
    }

    public static class UntrustedCaCheck extends AlertCheck {
        public UntrustedCaCheck() {
            super(CADetectionAlert.class);
        }
    }

    public static class SuspiciousAppCheck extends AlertCheck {
        public SuspiciousAppCheck() {
            super(MalwareAlert.class, SuspiciousAppAlert.class);
        }
    }

    public static class AdbEnabledCheck extends AlertCheck {
        public AdbEnabledCheck() {
            super(UsbDebuggingAlert.class);
        }
    }

    public static class DeveloperModeCheck extends AlertCheck {
        public DeveloperModeCheck() {
            super(DeveloperModeAlert.class);
        }
    }

    public static class SafetyNetIncompatibleCheck extends AlertCheck {
        public SafetyNetIncompatibleCheck() {
            super(SafetyNetIncompatibleAlert.class);
        }
    }

    public static class EncryptionInactiveCheck extends AlertCheck {
        public EncryptionInactiveCheck() {
            super(EncryptionInactiveAlert.class);
        }
    }

    public static class ModifiedEnvironmentCheck extends AlertCheck {
        public ModifiedEnvironmentCheck() {
            super(ModifiedExecutionEnvironmentAlert.class);
        }
    }

    public static class WritableSystemPartitionCheck extends AlertCheck {
        public WritableSystemPartitionCheck() {
            super(WritableSystemPartitionAlert.class);
        }
    }

    public static class SelinuxDisabledCheck extends AlertCheck {
        public SelinuxDisabledCheck() {
            super(SELinuxAlert.class);
        }
    }

    public static class PlayProtectCheck extends AlertCheck {
        public PlayProtectCheck() {
            super(GooglePlayProtectDisabledAlert.class);
        }
    }

    public static class VerifyAppsCheck extends AlertCheck {
        public VerifyAppsCheck() {
            super(VerifyAppDisabledAlert.class);
        }
    }

    public static class NonMarketAppsCheck extends AlertCheck {
        public NonMarketAppsCheck() {
            super(UnknownSourcesAlert.class);
        }
    }

    /**
     * Violated while the app is not an active device administrator.
     */
    public static class DeviceAdminCheck extends PolicyCheck {
        @Override
        public boolean evaluate() {
            Context context = AppContext.getContext();
            DevicePolicyManager manager = (DevicePolicyManager) context.getSystemService(Context.DEVICE_POLICY_SERVICE);
            List<ComponentName> admins = manager == null ? null : manager.getActiveAdmins();
            if (admins != null) {
                for (ComponentName admin : admins) {
                    if (context.getPackageName().equals(admin.getPackageName())) {
                        return false;
                    }
                }
            }
            return true;
        }
    }

    /**
     * Violated until the first network tests and malware detection have completed on the device.
     */
    public static class InitialSecurityAssessmentCheck extends PolicyCheck {
        @Override
        public boolean evaluate() {
            synchronized (policyContext.sharedVarsCache) {
                return policyContext.sharedVarsCache.getDate("last_network_tests_time") == null
                        || policyContext.sharedVarsCache.getDate("last_malware_detection_time") == null;
            }
        }
    }
}
