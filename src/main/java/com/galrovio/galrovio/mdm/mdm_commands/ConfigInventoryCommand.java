package com.galrovio.galrovio.mdm.mdm_commands;

import android.content.ComponentName;
import android.os.SystemClock;

import lib.support.platform.android.context.AppContext;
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

    public final PasswordPolicyApplier policyManager;

    public ConfigInventoryCommand(MdmCommandHandler mdmClient) {
        super(mdmClient);
        this.policyManager = mdmClient.session;
    }

    /**
     * Lists active device admins as package/class strings. A class name starting with this app's
     * package name is shortened, e.g. com.example.Admin becomes com.example/.Admin when this app
     * is com.example. A failed or null lookup gives an empty list.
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

        HashMap<String, Object> configInventory = new HashMap<String, Object>();

        // The stored policy supplies every Requested value below; each is paired with an Effective
        // value read from the device.
        PolicyState policy = mdmClient.configStore.loadPolicyState();

        // Boot time is wall clock minus time since boot, e.g. 1,000,000 ms now with 250,000 ms
        // elapsed gives 750,000; a wall-clock change shifts it.
        long rebootTime = System.currentTimeMillis() - SystemClock.elapsedRealtime();
        configInventory.put("LastRebootTime", new Date(rebootTime));

        int failedPasswordAttempts;
        try {
            failedPasswordAttempts = policyManager.getDevicePolicyManager().getCurrentFailedPasswordAttempts();
        } catch (Exception e) {
            PasswordPolicyApplier.LOG.error("Error calling getFailedPasswordAttempts:", e);
            // A "No active admin" failure fails the whole command; any other failure reports 0
            // attempts.
            if (e.getMessage() != null && e.getMessage().contains("No active admin")) {
                throw e;
            }
            failedPasswordAttempts = 0;
        }
        configInventory.put("FailedPasswordAttempts", failedPasswordAttempts);

        long passwordExpiration;
        try {
            passwordExpiration = policyManager.getDevicePolicyManager()
                    .getPasswordExpiration(policyManager.getAdminComponent(policyManager.context));
        } catch (Exception e) {
            PasswordPolicyApplier.LOG.error("Error calling getPasswordExpirationTime:", e);
            // On failure the expiration is reported as Date(0), the epoch.
            passwordExpiration = 0L;
        }
        configInventory.put("PasswordExpirationTime", new Date(passwordExpiration));
        configInventory.put("IsAdminActive", policyManager.isAdminActive3());
        configInventory.put("IsPasswordSufficient",policyManager.isActivePasswordSufficient2());

        // PasswordQuality
        configInventory.put("EffectiveMinimumPasswordQuality", policyManager.getQuality());
        configInventory.put("RequestedMinimumPasswordQuality", policy.requestedQuality);

        // MinimumLength
        configInventory.put("EffectiveMinimumPasswordLength", policyManager.getMinimumLength());
        configInventory.put("RequestedMinimumPasswordLength", policy.requestedMinLength);

        // MaximumTimeToLock
        configInventory.put("EffectiveMaximumInactivityTime", policyManager.getMaximumTimeToLock2());
        configInventory.put("RequestedMaximumInactivityTime", policy.requestedInactivityTime);

        // MaximumFailedPasswordsForWipe
        configInventory.put("EffectiveMaximumFailedPasswords", policyManager.getMaximumFailedPasswordsForWipe2());
        configInventory.put("RequestedMaximumFailedPasswords", policy.requestedFailedPasswords);

        // PasswordExpirationTimeout
        configInventory.put("EffectiveMaximumPasswordAge", policyManager.getPasswordExpirationTimeout2());
        configInventory.put("RequestedMaximumPasswordAge", policy.requestedPasswordAge);

        // PasswordHistoryLength
        configInventory.put("EffectivePasswordHistoryLength", policyManager.getHistoryLength());
        configInventory.put("RequestedPasswordHistoryLength", policy.requestedHistoryLength);

        // MinimumLetters
        configInventory.put("EffectiveMinimumPasswordLetters", policyManager.getMinimumLetters());
        configInventory.put("RequestedMinimumPasswordLetters", policy.requestedMinLetters);

        // MinimumNumeric
        configInventory.put("EffectiveMinimumPasswordNumbers", policyManager.getMinimumNumeric());
        configInventory.put("RequestedMinimumPasswordNumbers", policy.requestedMinNumbers);

        // MinimumSymbols
        configInventory.put("EffectiveMinimumPasswordSymbols", policyManager.getMinimumSymbols());
        configInventory.put("RequestedMinimumPasswordSymbols", policy.requestedMinSymbols);

        // MinimumNonLetter
        int minimumNonLetter;
        try {
            minimumNonLetter = policyManager.getDevicePolicyManager()
                    .getPasswordMinimumNonLetter(policyManager.getAdminComponent(policyManager.context));
        } catch (Exception e) {
            PasswordPolicyApplier.LOG.error("Error calling getMinimumPasswordNonLetter:", e);
            // On failure a minimum of 0 non-letters is reported.
            minimumNonLetter = 0;
        }
        configInventory.put("EffectiveMinimumPasswordNonLetter", minimumNonLetter);
        configInventory.put("RequestedMinimumPasswordNonLetter", policy.requestedMinNonLetters);

        // MinimumUpperCase
        configInventory.put("EffectiveMinimumPasswordUpperCase", policyManager.getMinimumUpperCase());
        configInventory.put("RequestedMinimumPasswordUpperCase", policy.requestedMinUpperCase);

        // MinimumLowerCase
        configInventory.put("EffectiveMinimumPasswordLowerCase", policyManager.getMinimumLowerCase());
        configInventory.put("RequestedMinimumPasswordLowerCase", policy.requestedMinLowerCase);

        // CameraDisabled
        configInventory.put("EffectiveDeviceCamerasDisabled", policyManager.getCameraDisabled2());
        configInventory.put("RequestedDeviceCamerasDisabled", policy.requestedCameraDisabled);

        // StorageEncryption
        configInventory.put("EffectiveStorageEncryptionLevel", policyManager.getStorageEncryptionStatus2());
        configInventory.put("RequestedStorageEncryptionLevel", policy.requestedStorageEncryption);

        // ADB
        configInventory.put("EffectiveRestrictionADBEnabled", policyManager.isSettingEnabled("adb_enabled"));
        configInventory.put("RequestedRestrictionADBEnabled", policy.requestedAdbEnabled);

        // Bluetooth
        configInventory.put("EffectiveRestrictionBluetoothEnabled", policyManager.isSettingEnabled("bluetooth_on"));
        configInventory.put("RequestedRestrictionBluetoothEnabled", policy.requestedBluetoothEnabled);

        // DataRoaming
        configInventory.put("EffectiveRestrictionDataRoamingEnabled", policyManager.isSettingEnabled("data_roaming"));
        configInventory.put("RequestedRestrictionDataRoamingEnabled", policy.requestedDataRoamingEnabled);

        // UsbStorage
        configInventory.put("EffectiveRestrictionUSBStorageEnabled", policyManager.isSettingEnabled("usb_mass_storage_enabled"));
        configInventory.put("RequestedRestrictionUSBStorageEnabled", policy.requestedUsbStorageEnabled);

        // Wifi
        configInventory.put("EffectiveRestrictionWifiEnabled", policyManager.isSettingEnabled("wifi_on"));
        configInventory.put("RequestedRestrictionWifiEnabled", policy.requestedWifiEnabled);

        // DevelopmentSettings
        configInventory.put("EffectiveRestrictionDevelopmentSettingsEnabled", policyManager.isSettingEnabled("development_settings_enabled"));
        configInventory.put("RequestedRestrictionDevelopmentSettingsEnabled", policy.requestedDevelopmentSettingsEnabled);

        // ScreenCapture
        boolean screenCaptureEnabled;
        // The device reports disabled, so the value is negated; on failure capture is reported as
        // enabled.
        try {
            // refers to disabled (not enabled)
            screenCaptureEnabled = !policyManager.getDevicePolicyManager()
                    .getScreenCaptureDisabled(policyManager.getAdminComponent(policyManager.context));
        } catch (Exception e) {
            PasswordPolicyApplier.LOG.error(e.getMessage(), e);
            screenCaptureEnabled = true;
        }
        configInventory.put("EffectiveRestrictionScreenCaptureEnabled", screenCaptureEnabled);
        configInventory.put("RequestedRestrictionScreenCaptureEnabled", policy.requestedScreenCaptureEnabled);

        // Device owner and profile owner each report false when the check fails.
        boolean deviceOwnerEnabled;
        try { // DeviceOwner
            DevicePolicyHelper policyHelper = policyManager.policyHelper;
            deviceOwnerEnabled = policyHelper.devicePolicyManager.isDeviceOwnerApp(policyHelper.context.getPackageName());
        } catch (Exception e) {
            PasswordPolicyApplier.LOG.error("Error calling getDeviceOwnerEnabled:", e);
            deviceOwnerEnabled = false;
        }
        configInventory.put("DeviceOwnerEnabled", deviceOwnerEnabled);

        boolean managedProfileEnabled = false;
        try { // ProfileOwner
            DevicePolicyHelper policyHelper = policyManager.policyHelper;
            managedProfileEnabled = policyHelper.devicePolicyManager.isProfileOwnerApp(policyHelper.context.getPackageName());
        } catch (Exception e) {
            PasswordPolicyApplier.LOG.error("Error calling getManagedProfileEnabled:", e);
        }
        configInventory.put("ManagedProfileEnabled", managedProfileEnabled);

        // StorageEncryption
        configInventory.put("StorageEncryptionStatus", policyManager.getStorageEncryptionStatus2());

        // Active Admins
        configInventory.put("ActiveAdmins", getActiveAdmins());

        responseData.put("ConfigInventory", configInventory);

        return true;
    }

    @Override
    public boolean canExecuteNow(HashMap<String, Object> responseData) {
        return true;
    }
}
