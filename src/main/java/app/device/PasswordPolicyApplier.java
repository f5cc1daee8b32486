/*
 * Reads and writes the device password policy, camera and storage-encryption settings through
 * Android's DevicePolicyManager, mostly on behalf of the admin component named by RemoteConfig's
 * required admin level. Each accessor looks up the service and the admin component again on every
 * call. Failures are logged and swallowed, so setters return silently and getters fall back to 0,
 * false or a fixed constant. Password quality travels as a local index 0..7: parseQuality turns
 * text into it, setQuality and getQuality convert it to and from the platform constants, and
 * qualityToName labels it. restorePolicies writes back the original values held in a PolicyState,
 * then removes the Wi-Fi networks, Exchange accounts and passcode policy alerts that state
 * records.
 */
package app.device;

import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Context;
import android.net.wifi.WifiManager;
import android.provider.Settings;

import com.galrovio.galrovio.alerts_management.alerts.PasscodePolicyViolationAlert;
import com.galrovio.galrovio.alerts_management.alerts.base.Alert;
import com.galrovio.galrovio.mdm.samsung.AccountNotFound;
import com.galrovio.galrovio.mdm.samsung.FailedToDeleteAccount;

import app.core.DeviceDiagnostics;
import alert.management.AlertManager;
import app.compliance.EnforcementAction;
import app.config.RemoteConfig;
import app.detection.SessionStore;
import app.detection.SharedVarsCache;
import app.device.samsung.SamsungDeviceManager;
import app.device.samsung.SamsungExchangeManager;

import app.common.AppContext;

import dagger.Lazy;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class PasswordPolicyApplier
{
    public static final Logger LOG = LoggerFactory.getLogger(PasswordPolicyApplier.class);

    /**
     * Static and publicly writable, so it is shared by every instance; getEnforcementLevel returns
     * it when remote config has no level for the alert asked about.
     */
    public static EnforcementAction defaultLevel = EnforcementAction.Confirm;

    public Context context;
    public DevicePolicyHelper policyScope;
    public AlertManager alertRepository;
    public RemoteConfig appSettings;
    public DeviceIdentifier settingsParser;
    /**
     * Because dagger's Lazy defers creation until get(), the Samsung manager is only built when
     * restorePolicies has Exchange accounts to delete.
     */
    public Lazy<SamsungDeviceManager> emailAccountSource;
    /**
     * Only isEnterprise() is read, to decide whether getEnforcementLevel consults remote config at
     * all.
     */
    public SessionStore featureGate;
    public DeviceDiagnostics textCodec;
    /**
     * Supplies the PolicyState that restorePolicies restores from.
     */
    public SharedVarsCache policyRepository;

    public PasswordPolicyApplier(Context context, DevicePolicyHelper policyScope, AlertManager alertRepository, RemoteConfig appSettings, DeviceIdentifier settingsParser, Lazy<SamsungDeviceManager> emailAccountSource, SessionStore featureGate, DeviceDiagnostics textCodec, SharedVarsCache policyRepository)
    {
        this.context = context;
        this.policyScope = policyScope;
        this.alertRepository = alertRepository;
        this.appSettings = appSettings;
        this.settingsParser = settingsParser;
        this.emailAccountSource = emailAccountSource;
        this.featureGate = featureGate;
        this.textCodec = textCodec;
        this.policyRepository = policyRepository;
    }

    // Parses a quality name or its number into the quality index 0..7 used by setQuality.
    public static int parseQuality(String str) {
        // A null input is treated like blank text, so both yield 0 (unspecified) instead of
        // failing.
        if (str == null)
            str = "";
        str = str.trim();
        if (str.length() == 0)
            return 0;
        if (str.equalsIgnoreCase("UNSPECIFIED") || str.equals("0"))
            return 0;
        if (str.equalsIgnoreCase("SOMETHING") || str.equals("1"))
            return 1;
        if (str.equalsIgnoreCase("NUMERIC") || str.equals("2"))
            return 2;
        if (str.equalsIgnoreCase("ALPHABETIC") || str.equals("3"))
            return 3;
        if (str.equalsIgnoreCase("ALPHANUMERIC") || str.equals("4"))
            return 4;
        if (str.equalsIgnoreCase("COMPLEX") || str.equals("5"))
            return 5;
        if (str.equalsIgnoreCase("BIOMETRIC_WEAK") || str.equals("6"))
            return 6;
        if (str.equalsIgnoreCase("NUMERIC_COMPLEX") || str.equals("7"))
            return 7;
        // Any other text, such as "8" or "PIN", is rejected; callers must catch this, because
        // unlike the setters nothing here is logged.
        throw new IllegalArgumentException();
    }

    /**
     * Labels a quality index from parseQuality; 0 and any value outside 1..7 (for example -1 or 9)
     * fall to "Unspecified".
     */
    public static String qualityToName(int quality)
    {
        switch (quality)
        {
            case 6:
                return "Biometric weak";
            case 3:
                return "Alphabetic";
            case 5:
                return "Complex";
            case 4:
                return "Alphanumeric";
            case 2:
                return "Numeric";
            case 7:
                return "Numeric complex";
            case 1:
                return "Something";
            default:
                return "Unspecified";
        }
    }

    /**
     * Like the other setters, this passes the admin component from getAdminComponent and logs any
     * exception, so a caller cannot tell whether the value was applied.
     */
    public void setMinimumLetters(int length)
    {
        try
        {
            getDevicePolicyManager().setPasswordMinimumLetters(getAdminComponent(context), length);
        } catch (Exception e)
        {
            LOG.error("Error calling setPasswordMinimumLetters", e);
        }
    }

    public void setMinimumLowerCase(int length)
    {
        try
        {
            getDevicePolicyManager().setPasswordMinimumLowerCase(getAdminComponent(context), length);
        } catch (Exception e)
        {
            LOG.error("Error calling setPasswordMinimumLowerCase", e);
        }
    }

    public void setMinimumNumeric(int length)
    {
        try
        {
            getDevicePolicyManager().setPasswordMinimumNumeric(getAdminComponent(context), length);
        } catch (Exception e)
        {
            LOG.error("Error calling setMinimumPasswordNumbers", e);
        }
    }

    // Takes a quality index (see parseQuality); if complex is rejected, falls back to alphanumeric.
    public void setQuality(int quality)
    {
        // An index outside 0..7 matches no case and leaves this at UNSPECIFIED, so setQuality(9)
        // clears the quality requirement.
        int qualityInt = DevicePolicyManager.PASSWORD_QUALITY_UNSPECIFIED;
        switch (quality)
        {
            case 0:
                qualityInt = DevicePolicyManager.PASSWORD_QUALITY_UNSPECIFIED;
                break;
            case 1:
                qualityInt = DevicePolicyManager.PASSWORD_QUALITY_SOMETHING;
                break;
            case 2:
                qualityInt = DevicePolicyManager.PASSWORD_QUALITY_NUMERIC;
                break;
            case 3:
                qualityInt = DevicePolicyManager.PASSWORD_QUALITY_ALPHABETIC;
                break;
            case 4:
                qualityInt = DevicePolicyManager.PASSWORD_QUALITY_ALPHANUMERIC;
                break;
            case 5:
                qualityInt = DevicePolicyManager.PASSWORD_QUALITY_COMPLEX;
                break;
            case 6:
                qualityInt = DevicePolicyManager.PASSWORD_QUALITY_BIOMETRIC_WEAK;
                break;
            case 7:
                qualityInt = DevicePolicyManager.PASSWORD_QUALITY_NUMERIC_COMPLEX;
                break;
        }
        try
        {
            getDevicePolicyManager().setPasswordQuality(getAdminComponent(context), qualityInt);
        } catch (Exception ex)
        {
            // Only a rejected COMPLEX request whose cause is an IllegalArgumentException is
            // retried, as index 4 (ALPHANUMERIC); the retry cannot loop because 4 never maps to
            // COMPLEX. Every other failure here is dropped without being logged.
            if (ex.getCause() instanceof IllegalArgumentException && qualityInt == DevicePolicyManager.PASSWORD_QUALITY_COMPLEX)
            {
                setQuality(4);
            }
        }
    }

    public void setMinimumSymbols(int length)
    {
        try
        {
            getDevicePolicyManager().setPasswordMinimumSymbols(getAdminComponent(context), length);
        } catch (Exception e)
        {
            LOG.error("Error calling setPasswordMinimumSymbols", e);
        }
    }

    public void setMinimumUpperCase(int length)
    {
        try
        {
            getDevicePolicyManager().setPasswordMinimumUpperCase(getAdminComponent(context), length);
        } catch (Exception e)
        {
            LOG.error("Error calling setPasswrodMinimumUpperCase", e);
        }
    }

    public void setHistoryLength(int historyLength)
    {
        try
        {
            getDevicePolicyManager().setPasswordHistoryLength(getAdminComponent(context), historyLength);
        } catch (Exception e)
        {
            LOG.error("Error calling setPasswordHistoryLength", e);
        }
    }

    public void setStorageEncryption2(boolean encryption)
    {
        try
        {
            getDevicePolicyManager().setStorageEncryption(getAdminComponent(context), encryption);
        } catch (Exception e)
        {
            LOG.error("Error calling setStorageEncryption:", e);
        }
    }

    /**
     * Restores settings in a fixed order: scalar policy values first, then Wi-Fi and account
     * removal, and the passcode alerts last. A null original field means the value was never
     * captured, so that setting is left untouched.
     */
    public void restorePolicies() {
        PolicyState policyState = policyRepository.getSepMdmRequestedConfig();

        //Restore simple values
        if (policyState.originalMinimumPasswordQuality != null) {
            // The stored Integer is unboxed to a quality index, so it must have been saved in
            // parseQuality's 0..7 form, not as a platform constant.
            setQuality(policyState.originalMinimumPasswordQuality);
        }
        if (policyState.originalMinimumPasswordLength != null) {
            setMinimumLength(policyState.originalMinimumPasswordLength);
        }
        if (policyState.originalMaximumInactivityTime != null) {
            setMaximumTimeToLock2(policyState.originalMaximumInactivityTime);
        }
        if (policyState.originalMaximumFailedPasswords != null) {
            setMaximumFailedPasswordsForWipe2(policyState.originalMaximumFailedPasswords);
        }
        if (policyState.originalMaximumPasswordAge != null) {
            setPasswordExpirationTimeout2(policyState.originalMaximumPasswordAge);
        }
        if (policyState.originalPasswordHistoryLength != null) {
            setHistoryLength(policyState.originalPasswordHistoryLength);
        }
        if (policyState.originalStorageEncryptionLevel != null) {
            setStorageEncryption2(policyState.originalStorageEncryptionLevel);
        }
        if (policyState.originalMinimumPasswordLetters != null) {
            setMinimumLetters(policyState.originalMinimumPasswordLetters);
        }
        if (policyState.originalMinimumPasswordNumbers != null) {
            setMinimumNumeric(policyState.originalMinimumPasswordNumbers);
        }
        if (policyState.originalMinimumPasswordSymbols != null) {
            setMinimumSymbols(policyState.originalMinimumPasswordSymbols);
        }
        if (policyState.originalMinimumPasswordNonLetters != null) {
            // No setter wraps setPasswordMinimumNonLetter, so the platform call is made here
            // directly with the same log-and-continue handling.
            int nonLetters = policyState.originalMinimumPasswordNonLetters;
            try {
                getDevicePolicyManager().setPasswordMinimumNonLetter(getAdminComponent(context), nonLetters);
            } catch (Exception e) {
                LOG.error("Error calling setPasswordMinimumNonLetter", e);
            }
        }
        if (policyState.originalMinimumPasswordUpperCase != null) {
            setMinimumUpperCase(policyState.originalMinimumPasswordUpperCase);
        }
        if (policyState.originalMinimumPasswordLowerCase != null) {
            setMinimumLowerCase(policyState.originalMinimumPasswordLowerCase);
        }
        if (policyState.originalDeviceCamerasDisabled != null) {
            setCameraDisabled2(policyState.originalDeviceCamerasDisabled);
        }


        //Remove installed wifi networks
        if (policyState.addedWifiNetworks != null) {
            // The WifiManager comes from AppContext's application context, not from this
            // instance's context field.
            WifiManager wiFiManager = (WifiManager) AppContext.getInstance().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            // Each map value is passed to removeNetwork as a network id; the keys are not used.
            policyState.addedWifiNetworks.values().forEach(wiFiManager::removeNetwork);
        }

        //Delete installed emails
        if (policyState.createdEmailAccounts != null && policyState.createdEmailAccounts.containsKey("Exchange")) {
            SamsungExchangeManager exchangeManager = emailAccountSource.get().getExchangeManager();
            for (String email : policyState.createdEmailAccounts.get("Exchange").values()) {
                try {
                    LOG.info("Attempting to delete account {}", email);
                    // Each address is tried on its own: a missing or undeletable account is logged
                    // at info level and the loop moves on to the next one.
                    exchangeManager.removeAccount(email);
                    LOG.info("Account {} deleted", email);
                } catch (AccountNotFound accountNotFound) {
                    LOG.info("Account {} not found", email);
                } catch (FailedToDeleteAccount failedToDeleteAccount) {
                    LOG.info("Failed to delete account {}", email);
                }
            }
        }

        //Delete password policy alerts
        List<PasscodePolicyViolationAlert> list = alertRepository.getAlertsOfType(PasscodePolicyViolationAlert.class);
        // Every PasscodePolicyViolationAlert is deleted, whatever raised it, because the restored
        // policy no longer backs those violations.
        for (Alert alert: list
             ) {
            alertRepository.deleteAlert(alert);
        }
    }

    public void setCameraDisabled2(boolean rc)
    {
        try
        {
            getDevicePolicyManager().setCameraDisabled(getAdminComponent(context), rc);
        } catch (Exception e)
        {
            LOG.error("Error calling setCameraDisabled:", e);
        }
    }

    public void setMaximumFailedPasswordsForWipe2(int num)
    {
        try
        {
            getDevicePolicyManager().setMaximumFailedPasswordsForWipe(getAdminComponent(context), num);
        } catch (Exception e)
        {
            LOG.error("Error calling setMaximumFailedPasswordsForWipe", e);
        }
    }

    public void setMaximumTimeToLock2(long inactivityTime)
    {
        try
        {
            getDevicePolicyManager().setMaximumTimeToLock(getAdminComponent(context), inactivityTime);
        } catch (Exception e)
        {
            LOG.error("Error calling setMaximumTimeToLock:", e);
        }
    }

    public void setPasswordExpirationTimeout2(long timeout)
    {
        try
        {
            getDevicePolicyManager().setPasswordExpirationTimeout(getAdminComponent(context), timeout);
        } catch (Exception e)
        {
            LOG.error("Error calling setPasswordExpirationTimeout:", e);
        }
    }

    public void setMinimumLength(int length)
    {
        try
        {
            getDevicePolicyManager().setPasswordMinimumLength(getAdminComponent(context), length);
        } catch (Exception e)
        {
            LOG.error("Error calling setMinimumPasswordLength:", e);
        }
    }

    /**
     * Returns the boolean as 1 or 0; a failed lookup reports 0, which reads the same as "cameras
     * enabled".
     */
    public int getCameraDisabled2()
    {
        boolean res = false;
        try
        {
            res = getDevicePolicyManager().getCameraDisabled(getAdminComponent(context));
        } catch (Exception e)
        {
            LOG.error("Error calling getDeviceCamerasDisabled:", e);
        }
        return (res ? 1 : 0);
    }

    public final DevicePolicyManager getDevicePolicyManager()
    {
        return (DevicePolicyManager) context.getSystemService(Context.DEVICE_POLICY_SERVICE);
    }

    /**
     * Any value the parser cannot read falls back to true, and so does any exception thrown while
     * reading the setting.
     */
    public boolean getGlobalSettingBoolean(String key)
    {
        boolean default1 = true;
        try
        {
            String value = Settings.Global.getString(context.getContentResolver(), key);
            return settingsParser.parseBooleanSafe(value, default1);
        } catch (Exception ex)
        {
            LOG.error(ex.getMessage(), ex);
            return default1;
        }
    }
    /**
     * Like the getters below, this returns 0 when the platform call fails, which reads the same as
     * "no limit set".
     */
    public int getMaximumFailedPasswordsForWipe2()
    {
        int passwords = 0;
        try
        {
            passwords = getDevicePolicyManager().getMaximumFailedPasswordsForWipe(getAdminComponent(context));
        } catch (Exception e)
        {
            LOG.error("Error calling getMaximumFailedPasswords:", e);
        }
        return passwords;
    }

    public long getMaximumTimeToLock2()
    {
        long timeToLock = 0;
        try
        {
            timeToLock = getDevicePolicyManager().getMaximumTimeToLock(getAdminComponent(context));
        } catch (Exception e)
        {
            LOG.error("Error calling getMaximumInactivityTime:", e);
        }
        return timeToLock;
    }

    public long getPasswordExpirationTimeout2()
    {
        long timeout = 0;
        try
        {
            timeout = getDevicePolicyManager().getPasswordExpirationTimeout(getAdminComponent(context));
        } catch (Exception e)
        {
            LOG.error("Error calling getPasswordExpirationTimeout:", e);
        }
        return timeout;
    }

    public int getMinimumLength()
    {
        int length = 0;
        try
        {
            length = getDevicePolicyManager().getPasswordMinimumLength(getAdminComponent(context));
        } catch (Exception e)
        {
            LOG.error("Error calling getMinimumPasswordLength:", e);
        }
        return length;
    }

    public int getMinimumLetters()
    {
        int length = 0;
        try
        {
            length = getDevicePolicyManager().getPasswordMinimumLetters(getAdminComponent(context));
        } catch (Exception e)
        {
            LOG.error("Error calling getMinimumPasswordLetters:", e);
        }
        return length;
    }

    public int getMinimumLowerCase()
    {
        int length = 0;
        try
        {
            length = getDevicePolicyManager().getPasswordMinimumLowerCase(getAdminComponent(context));
        } catch (Exception e)
        {
            LOG.error("Error calling getMinimumPasswordLowerCase:", e);
        }
        return length;
    }

    public int getMinimumNumeric()
    {
        int length = 0;
        try
        {
            length = getDevicePolicyManager().getPasswordMinimumNumeric(getAdminComponent(context));
        } catch (Exception e)
        {
            LOG.error("Error calling getMinimumPasswordNumbers:", e);
        }
        return length;
    }

    // Maps the DevicePolicyManager quality back to the quality index; unknown values are returned as is.
    public int getQuality()
    {
        // If the lookup fails, quality stays UNSPECIFIED and the method returns 0.
        int quality = DevicePolicyManager.PASSWORD_QUALITY_UNSPECIFIED;
        try
        {
            quality = getDevicePolicyManager().getPasswordQuality(getAdminComponent(context));
        } catch (Exception e)
        {
            LOG.error("Error calling getMinimumPasswordQuality:", e);
        }

        int qualityInt = 0;
        switch (quality)
        {
            case DevicePolicyManager.PASSWORD_QUALITY_SOMETHING:
                qualityInt = 1;
                break;
            case DevicePolicyManager.PASSWORD_QUALITY_NUMERIC:
                qualityInt = 2;
                break;
            case DevicePolicyManager.PASSWORD_QUALITY_ALPHABETIC:
                qualityInt = 3;
                break;
            case DevicePolicyManager.PASSWORD_QUALITY_ALPHANUMERIC:
                qualityInt = 4;
                break;
            case DevicePolicyManager.PASSWORD_QUALITY_COMPLEX:
                qualityInt = 5;
                break;
            case DevicePolicyManager.PASSWORD_QUALITY_BIOMETRIC_WEAK:
                qualityInt = 6;
                break;
            case DevicePolicyManager.PASSWORD_QUALITY_NUMERIC_COMPLEX:
                qualityInt = 7;
                break;
            case DevicePolicyManager.PASSWORD_QUALITY_UNSPECIFIED:
                qualityInt = 0;
                break;
            default:
                qualityInt = quality;
                break;
        }
        return qualityInt;
    }

    public int getMinimumSymbols()
    {
        int length = 0;
        try
        {
            length = getDevicePolicyManager().getPasswordMinimumSymbols(getAdminComponent(context));
        } catch (Exception e)
        {
            LOG.error("Error calling getMinimumPasswordSymbols:", e);
        }
        return length;
    }

    public int getMinimumUpperCase()
    {
        int length = 0;
        try
        {
            length = getDevicePolicyManager().getPasswordMinimumUpperCase(getAdminComponent(context));
        } catch (Exception e)
        {
            LOG.error("Error calling getMinimumPasswordUpperCase:", e);
        }
        return length;
    }

    /**
     * Returns Warn for every non-enterprise session without reading config. Otherwise the
     * configured string, passed through textCodec.capitalize, must exactly match an
     * EnforcementAction constant name, or Enum.valueOf throws IllegalArgumentException.
     */
    public EnforcementAction getEnforcementLevel(String targetAlert)
    {
        if (!featureGate.isEnterprise())
        {
            return EnforcementAction.Warn;
        }

        String levelString = appSettings.getMalwareInstallPolicy(targetAlert);
        if (levelString == null)
        {
            return defaultLevel;
        }
        return EnforcementAction.valueOf(textCodec.capitalize(levelString));
    }

    public int getHistoryLength()
    {
        int length = 0;
        try
        {
            length = getDevicePolicyManager().getPasswordHistoryLength(getAdminComponent(context));
        } catch (Exception e)
        {
            LOG.error("Error calling getPasswordHistoryLength:", e);
        }
        return length;
    }

    /**
     * Unlike the other getters, this calls the platform without an admin component, and reports
     * ENCRYPTION_STATUS_UNSUPPORTED when the call fails.
     */
    public int getStorageEncryptionStatus2()
    {
        int status = DevicePolicyManager.ENCRYPTION_STATUS_UNSUPPORTED;
        try
        {
            status = getDevicePolicyManager().getStorageEncryptionStatus();
        } catch (Exception e)
        {
            LOG.error("Error calling getStorageEncryptionStatus:", e);
        }
        return status;
    }

    /**
     * Builds the component from the Context passed in, not from the field, so callers choose which
     * context names the package. Returns null when the required admin level has no receiver class.
     */
    public ComponentName getAdminComponent(Context applicationContext)
    {
        Class<?> receiverClass = this.appSettings.getRequiredAdminLevel().receiverClass;
        if (receiverClass == null)
        {
            return null;
        }
        return new ComponentName(applicationContext, receiverClass.getName());
    }

    /**
     * Returns false both when the admin is inactive and when the check itself fails.
     */
    public boolean isAdminActive3()
    {
        boolean active = false;
        try
        {
            active = getDevicePolicyManager().isAdminActive(getAdminComponent(context));
        } catch (Exception e)
        {
            LOG.error("Error calling isAdminActive:", e);
        }
        return active;
    }

    public boolean isActivePasswordSufficient2()
    {
        boolean activePasswordSufficient = false;
        try
        {
            activePasswordSufficient = getDevicePolicyManager().isActivePasswordSufficient();
        } catch (Exception e)
        {
            LOG.error("Error calling isPasswordSufficient:", e);
            // A failure whose message mentions "No active admin" is rethrown, so callers can tell
            // a missing admin apart from an insufficient password; any other failure returns
            // false.
            if (e.getMessage().contains("No active admin"))
            {
                throw e;
            }
        }
        return activePasswordSufficient;
    }

}
