package policy.checks;

/**
 * The compliance policy questions the device can evaluate itself. The constant names are the
 * question types in UPPER_UNDERSCORE form (e.g. SystemIntegrityPolicyQuestion is
 * SYSTEM_INTEGRITY_POLICY_QUESTION, as Guava's CaseFormat converts them, so UntrustedCAInstalled...
 * becomes UNTRUSTED_C_A_INSTALLED_...); alertClass is the check that answers the question.
 */
public enum PolicyQuestion {
    LOCK_SCREEN_POLICY_QUESTION(AlertChecks.LockScreenCheck.class),
    UNTRUSTED_C_A_INSTALLED_POLICY_QUESTION(AlertChecks.UntrustedCaCheck.class),
    HAS_SUSPICIOUS_APP_INSTALLED_POLICY_QUESTION(AlertChecks.SuspiciousAppCheck.class),
    ANDROID_ADB_ENABLED_POLICY_QUESTION(AlertChecks.AdbEnabledCheck.class),
    SYSTEM_INTEGRITY_POLICY_QUESTION(RootAlertCheck.class),
    DEVELOPER_MODE_ENABLED_POLICY_QUESTION(AlertChecks.DeveloperModeCheck.class),
    SAFETYNET_INCOMPATIBLE_POLICY_QUESTION(AlertChecks.SafetyNetIncompatibleCheck.class),
    ENCRYPTION_INACTIVE_POLICY_QUESTION(AlertChecks.EncryptionInactiveCheck.class),
    MODIFIED_EXECUTION_ENVIRONMENT_POLICY_QUESTION(AlertChecks.ModifiedEnvironmentCheck.class),
    WRITABLE_SYSTEM_PARTITION_POLICY_QUESTION(AlertChecks.WritableSystemPartitionCheck.class),
    SELINUX_DISABLED_POLICY_QUESTION(AlertChecks.SelinuxDisabledCheck.class),
    GOOGLE_PLAY_PROTECT_ENABLED_POLICY_QUESTION(AlertChecks.PlayProtectCheck.class),
    VERIFY_APPS_ENABLED_POLICY_QUESTION(AlertChecks.VerifyAppsCheck.class),
    ANDROID_DEVICE_ADMIN_POLICY_QUESTION(AlertChecks.DeviceAdminCheck.class),
    NON_MARKET_APPS_ALLOWED_POLICY_QUESTION(AlertChecks.NonMarketAppsCheck.class),
    INITIAL_SECURITY_ASSESSMENT_POLICY_QUESTION(AlertChecks.InitialSecurityAssessmentCheck.class);

    public final Class<? extends PolicyCheck> alertClass;

    PolicyQuestion(Class<? extends PolicyCheck> alertClass) {
        this.alertClass = alertClass;
    }
}
