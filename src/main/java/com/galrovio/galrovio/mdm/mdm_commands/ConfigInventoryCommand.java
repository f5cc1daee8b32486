/*
 * Builds a snapshot of the device's password rules, restrictions and admin status and returns it
 * under ConfigInventory. Most settings appear as a pair: an Effective value read live through the
 * PasswordPolicyApplier taken from the client's session, and a Requested value copied from the
 * PolicyState held in the client's configStore, so the server can compare what it asked for with
 * what the device enforces. Direct DevicePolicyManager queries are wrapped so that a failure is
 * logged and a fallback value is reported; the failed password attempts query can instead abort
 * the whole command.
 */
package com.galrovio.galrovio.mdm.mdm_commands;

import android.content.ComponentName;
import android.os.SystemClock;

import app.common.AppContext;
import app.device.DevicePolicyHelper;
import app.device.MdmCommandHandler;
import app.device.PasswordPolicyApplier;
import app.device.PolicyState;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ConfigInventoryCommand extends AbstractMdmCommand {

    public static final Logger logger = LoggerFactory.getLogger(ConfigInventoryCommand.class);

    /**
     * Taken from the client's session; it supplies the DevicePolicyManager, the admin component
     * and the policy getters used throughout the inventory.
     */
    public final PasswordPolicyApplier policyManager;

    public ConfigInventoryCommand(MdmCommandHandler mdmClient) {
        super(mdmClient);
        this.policyManager = mdmClient.session;
    }

    /**
     * Returns each active device admin as package/class, or an empty list when the query fails or
     * returns null. Class names inside this app's package are shortened: with package
     * com.example.app, the admin com.example.app.Admin becomes com.example.app/.Admin.
     */
    private List<String> getActiveAdmins() {
        List<ComponentName> ourAdmins = null;
        try {
            ourAdmins = policyManager.getDevicePolicyManager().getActiveAdmins();
        } catch (Exception e) {
            PasswordPolicyApplier.LOG.error("Error calling getActiveAdmins:", e);
        }
        List<String> ourAdminStrings = new ArrayList<>();

        if (ourAdmins != null) {
            String ourPackage = AppContext.getContext().getPackageName();
            for(ComponentName admin: ourAdmins) {
                String clsName = admin.getClassName();
                String pkgName = admin.getPackageName();
                // The prefix test uses this app's package name for every admin, including admins
                // that belong to other packages.
                if (clsName.startsWith(ourPackage)) {
                    clsName = clsName.substring(ourPackage.length());
                }
                ourAdminStrings.add(pkgName + "/" + clsName);
            }
        }

        return ourAdminStrings;
    }

    @Override
    public boolean getCommandResponse(HashMap<String, Object> responseData) {
        logger.info( "Handling ConfigInventoryCommand");

        // Values are collected in a nested map that is put into responseData only at the end, so
        // an exception partway through leaves ConfigInventory out of the response.
        HashMap<String, Object> configInventory = new HashMap<String, Object>();

        // Every Requested value below comes from this stored policy, not from the device.
        PolicyState policy = mdmClient.configStore.getSepMdmRequestedConfig();

        // Boot time is the wall clock now minus the time elapsed since boot; for example now at
        // 1,000,000 ms with 400,000 ms elapsed gives 600,000 ms. A change to the wall clock after
        // boot shifts the result.
        long rebootTime = System.currentTimeMillis() - SystemClock.elapsedRealtime();
        configInventory.put("LastRebootTime", new Date(rebootTime));

        int failedPasswordAttempts;
        try {
            failedPasswordAttempts = policyManager.getDevicePolicyManager().getCurrentFailedPasswordAttempts();
        } catch (Exception e) {
            PasswordPolicyApplier.LOG.error("Error calling getFailedPasswordAttempts:", e);
            // A No active admin failure is rethrown, so the whole inventory fails instead of
            // reporting zero attempts; any other failure reports 0.
            if (e.getMessage() != null && e.getMessage().contains("No active admin")) {
                throw e;
            }
            failedPasswordAttempts = 0;
        }
        configInventory.put("FailedPasswordAttempts", failedPasswordAttempts);

        long passwordExpiration;
        try {
            // Asks for the expiration set for this app's own admin component, in milliseconds
            // since the epoch.
            passwordExpiration = policyManager.getDevicePolicyManager()
                    .getPasswordExpiration(policyManager.getAdminComponent(policyManager.context));
        } catch (Exception e) {
            PasswordPolicyApplier.LOG.error("Error calling getPasswordExpirationTime:", e);
            // On failure 0 is used, which appears in the response as the epoch date.
            passwordExpiration = 0L;
        }
        configInventory.put("PasswordExpirationTime", new Date(passwordExpiration));
        // These policy getters are not wrapped here, so any exception they throw ends the command.
        configInventory.put("IsAdminActive", policyManager.isAdminActive3());
        configInventory.put("IsPasswordSufficient",policyManager.isActivePasswordSufficient2());

        // PasswordQuality
        configInventory.put("EffectiveMinimumPasswordQuality", policyManager.getQuality());
        configInventory.put("RequestedMinimumPasswordQuality", policy.requestedMinimumPasswordQuality);

        // MinimumLength
        configInventory.put("EffectiveMinimumPasswordLength", policyManager.getMinimumLength());
        configInventory.put("RequestedMinimumPasswordLength", policy.requestedMinimumPasswordLength);

        // MaximumTimeToLock
        configInventory.put("EffectiveMaximumInactivityTime", policyManager.getMaximumTimeToLock2());
        configInventory.put("RequestedMaximumInactivityTime", policy.requestedMaximumInactivityTime);

        // MaximumFailedPasswordsForWipe
        configInventory.put("EffectiveMaximumFailedPasswords", policyManager.getMaximumFailedPasswordsForWipe2());
        configInventory.put("RequestedMaximumFailedPasswords", policy.requestedMaximumFailedPasswords);

        // PasswordExpirationTimeout
        configInventory.put("EffectiveMaximumPasswordAge", policyManager.getPasswordExpirationTimeout2());
        configInventory.put("RequestedMaximumPasswordAge", policy.requestedMaximumPasswordAge);

        // PasswordHistoryLength
        configInventory.put("EffectivePasswordHistoryLength", policyManager.getHistoryLength());
        configInventory.put("RequestedPasswordHistoryLength", policy.requestedPasswordHistoryLength);

        // MinimumLetters
        configInventory.put("EffectiveMinimumPasswordLetters", policyManager.getMinimumLetters());
        configInventory.put("RequestedMinimumPasswordLetters", policy.requestedMinimumPasswordLetters);

        // MinimumNumeric
        configInventory.put("EffectiveMinimumPasswordNumbers", policyManager.getMinimumNumeric());
        configInventory.put("RequestedMinimumPasswordNumbers", policy.requestedMinimumPasswordNumbers);

        // MinimumSymbols
        configInventory.put("EffectiveMinimumPasswordSymbols", policyManager.getMinimumSymbols());
        configInventory.put("RequestedMinimumPasswordSymbols", policy.requestedMinimumPasswordSymbols);

        // MinimumNonLetter
        int minimumNonLetter;
        // Reported as 0 when the query fails.
        try {
            minimumNonLetter = policyManager.getDevicePolicyManager()
                    .getPasswordMinimumNonLetter(policyManager.getAdminComponent(policyManager.context));
        } catch (Exception e) {
            PasswordPolicyApplier.LOG.error("Error calling getMinimumPasswordNonLetter:", e);
            minimumNonLetter = 0;
        }
        configInventory.put("EffectiveMinimumPasswordNonLetter", minimumNonLetter);
        configInventory.put("RequestedMinimumPasswordNonLetter", policy.requestedMinimumPasswordNonLetter);

        // MinimumUpperCase
        configInventory.put("EffectiveMinimumPasswordUpperCase", policyManager.getMinimumUpperCase());
        configInventory.put("RequestedMinimumPasswordUpperCase", policy.requestedMinimumPasswordUpperCase);

        // MinimumLowerCase
        configInventory.put("EffectiveMinimumPasswordLowerCase", policyManager.getMinimumLowerCase());
        configInventory.put("RequestedMinimumPasswordLowerCase", policy.requestedMinimumPasswordLowerCase);

        // CameraDisabled
        configInventory.put("EffectiveDeviceCamerasDisabled", policyManager.getCameraDisabled2());
        configInventory.put("RequestedDeviceCamerasDisabled", policy.requestedDeviceCamerasDisabled);

        // StorageEncryption
        configInventory.put("EffectiveStorageEncryptionLevel", policyManager.getStorageEncryptionStatus2());
        configInventory.put("RequestedStorageEncryptionLevel", policy.requestedStorageEncryptionLevel);

        // ADB
        configInventory.put("EffectiveRestrictionADBEnabled", policyManager.getGlobalSettingBoolean("adb_enabled"));
        // In each restriction pair, the Effective value reads a global setting by name
        // (adb_enabled, bluetooth_on, data_roaming, usb_mass_storage_enabled, wifi_on,
        // development_settings_enabled) and the Requested value is the stored policy's flag.
        configInventory.put("RequestedRestrictionADBEnabled", policy.requestedRestrictionADBEnabled);

        // Bluetooth
        configInventory.put("EffectiveRestrictionBluetoothEnabled", policyManager.getGlobalSettingBoolean("bluetooth_on"));
        configInventory.put("RequestedRestrictionBluetoothEnabled", policy.requestedRestrictionBluetoothEnabled);

        // DataRoaming
        configInventory.put("EffectiveRestrictionDataRoamingEnabled", policyManager.getGlobalSettingBoolean("data_roaming"));
        configInventory.put("RequestedRestrictionDataRoamingEnabled", policy.requestedRestrictionDataRoamingEnabled);

        // UsbStorage
        configInventory.put("EffectiveRestrictionUSBStorageEnabled", policyManager.getGlobalSettingBoolean("usb_mass_storage_enabled"));
        configInventory.put("RequestedRestrictionUSBStorageEnabled", policy.requestedRestrictionUSBStorageEnabled);

        // Wifi
        configInventory.put("EffectiveRestrictionWifiEnabled", policyManager.getGlobalSettingBoolean("wifi_on"));
        configInventory.put("RequestedRestrictionWifiEnabled", policy.requestedRestrictionWifiEnabled);

        // DevelopmentSettings
        configInventory.put("EffectiveRestrictionDevelopmentSettingsEnabled", policyManager.getGlobalSettingBoolean("development_settings_enabled"));
        configInventory.put("RequestedRestrictionDevelopmentSettingsEnabled", policy.requestedRestrictionDevelopmentSettingsEnabled);

        // ScreenCapture
        boolean screenCaptureEnabled;
        // When the query fails, capture is reported as enabled.
        try {
            // refers to disabled (not enabled)
            screenCaptureEnabled = !policyManager.getDevicePolicyManager()
                    .getScreenCaptureDisabled(policyManager.getAdminComponent(policyManager.context));
        } catch (Exception e) {
            PasswordPolicyApplier.LOG.error(e.getMessage(), e);
            screenCaptureEnabled = true;
        }
        configInventory.put("EffectiveRestrictionScreenCaptureEnabled", screenCaptureEnabled);
        configInventory.put("RequestedRestrictionScreenCaptureEnabled", policy.requestedRestrictionScreenCaptureEnabled);

        // Device owner and profile owner are both checked for this app's own package; either query
        // failing reports false.
        boolean deviceOwnerEnabled;
        try { // DeviceOwner
            DevicePolicyHelper policyHelper = policyManager.policyScope;
            deviceOwnerEnabled = policyHelper.devicePolicyManager.isDeviceOwnerApp(policyHelper.context.getPackageName());
        } catch (Exception e) {
            PasswordPolicyApplier.LOG.error("Error calling getDeviceOwnerEnabled:", e);
            deviceOwnerEnabled = false;
        }
        configInventory.put("DeviceOwnerEnabled", deviceOwnerEnabled);

        // Initialised to false so the catch only has to log.
        boolean managedProfileEnabled = false;
        try { // ProfileOwner
            DevicePolicyHelper policyHelper = policyManager.policyScope;
            managedProfileEnabled = policyHelper.devicePolicyManager.isProfileOwnerApp(policyHelper.context.getPackageName());
        } catch (Exception e) {
            PasswordPolicyApplier.LOG.error("Error calling getManagedProfileEnabled:", e);
        }
        configInventory.put("ManagedProfileEnabled", managedProfileEnabled);

        // StorageEncryption
        configInventory.put("StorageEncryptionStatus", policyManager.getStorageEncryptionStatus2());

        // Active Admins
        configInventory.put("ActiveAdmins", getActiveAdmins());

        // By now the inventory also holds StorageEncryptionStatus, which has the same value as
        // EffectiveStorageEncryptionLevel, and the ActiveAdmins list.
        responseData.put("ConfigInventory", configInventory);

        return true;
    }

    @Override
    public boolean canExecuteNow(HashMap<String, Object> responseData) {
        return true;
    }
}
