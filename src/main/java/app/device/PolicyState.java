/*
 * Holds, per device setting, the value that was requested and the value found before the change,
 * along with the Wi-Fi networks and email accounts that were created. Gson maps each field to the
 * JSON key in its SerializedName. PasswordPolicyApplier.restorePolicies reads the original fields,
 * the network ids and the Exchange account addresses to undo the changes.
 */
package app.device;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;

public class PolicyState {
    /**
     * Gson uses this no-arg constructor when one exists, so the field initializers below still
     * apply for keys that are missing from the JSON.
     */
    public PolicyState() {

    }

    /**
     * Requested fields default to 0, 0L or false, while original fields stay null until a value is
     * captured; restorePolicies treats that null as "nothing to restore".
     */
    @SerializedName("requestedMinimumPasswordQuality")
    public Integer requestedMinimumPasswordQuality = 0;
    @SerializedName("originalMinimumPasswordQuality")
    public Integer originalMinimumPasswordQuality;
    @SerializedName("requestedMinimumPasswordLength")
    public Integer requestedMinimumPasswordLength = 0;
    @SerializedName("originalMinimumPasswordLength")
    public Integer originalMinimumPasswordLength;
    @SerializedName("requestedMaximumInactivityTime")
    public Long requestedMaximumInactivityTime = 0L;
    @SerializedName("originalMaximumInactivityTime")
    public Long originalMaximumInactivityTime;
    @SerializedName("requestedMaximumFailedPasswords")
    public Integer requestedMaximumFailedPasswords = 0;
    @SerializedName("originalMaximumFailedPasswords")
    public Integer originalMaximumFailedPasswords;
    @SerializedName("requestedMaximumPasswordAge")
    public Long requestedMaximumPasswordAge = 0L;
    @SerializedName("originalMaximumPasswordAge")
    public Long originalMaximumPasswordAge;
    @SerializedName("requestedPasswordHistoryLength")
    public Integer requestedPasswordHistoryLength = 0;
    @SerializedName("originalPasswordHistoryLength")
    public Integer originalPasswordHistoryLength;
    /**
     * The requested value is an Integer level but the original is a Boolean, because
     * restorePolicies hands it straight to setStorageEncryption2(boolean).
     */
    @SerializedName("requestedStorageEncryptionLevel")
    public Integer requestedStorageEncryptionLevel = 0;
    @SerializedName("originalStorageEncryptionLevel")
    public Boolean originalStorageEncryptionLevel;
    @SerializedName("requestedMinimumPasswordLetters")
    public Integer requestedMinimumPasswordLetters = 0;
    @SerializedName("originalMinimumPasswordLetters")
    public Integer originalMinimumPasswordLetters;
    @SerializedName("requestedMinimumPasswordNumbers")
    public Integer requestedMinimumPasswordNumbers = 0;
    @SerializedName("originalMinimumPasswordNumbers")
    public Integer originalMinimumPasswordNumbers;
    @SerializedName("requestedMinimumPasswordSymbols")
    public Integer requestedMinimumPasswordSymbols = 0;
    @SerializedName("originalMinimumPasswordSymbols")
    public Integer originalMinimumPasswordSymbols;
    /**
     * The JSON key here is singular "NonLetter" while the original key below is plural
     * "NonLetters"; keys must match exactly or Gson leaves the field at its default.
     */
    @SerializedName("requestedMinimumPasswordNonLetter")
    public Integer requestedMinimumPasswordNonLetter = 0;
    @SerializedName("originalMinimumPasswordNonLetters")
    public Integer originalMinimumPasswordNonLetters;
    @SerializedName("requestedMinimumPasswordUpperCase")
    public Integer requestedMinimumPasswordUpperCase = 0;
    @SerializedName("originalMinimumPasswordUpperCase")
    public Integer originalMinimumPasswordUpperCase;
    @SerializedName("requestedMinimumPasswordLowerCase")
    public Integer requestedMinimumPasswordLowerCase = 0;
    @SerializedName("originalMinimumPasswordLowerCase")
    public Integer originalMinimumPasswordLowerCase;
    /**
     * As with encryption, the requested value is an Integer while the original is a Boolean that
     * restorePolicies passes to setCameraDisabled2.
     */
    @SerializedName("requestedDeviceCamerasDisabled")
    public Integer requestedDeviceCamerasDisabled = 0;
    @SerializedName("originalDeviceCamerasDisabled")
    public Boolean originalDeviceCamerasDisabled;
    @SerializedName("requestedRestrictionADBEnabled")
    public Boolean requestedRestrictionADBEnabled = false;
    @SerializedName("originalRestrictionADBEnabled")
    public Boolean originalRestrictionADBEnabled;
    @SerializedName("requestedRestrictionBluetoothEnabled")
    public Boolean requestedRestrictionBluetoothEnabled = false;
    @SerializedName("originalRestrictionBluetoothEnabled")
    public Boolean originalRestrictionBluetoothEnabled;
    @SerializedName("requestedRestrictionDataRoamingEnabled")
    public Boolean requestedRestrictionDataRoamingEnabled = false;
    @SerializedName("originalRestrictionDataRoamingEnabled")
    public Boolean originalRestrictionDataRoamingEnabled;
    @SerializedName("requestedRestrictionUSBStorageEnabled")
    public Boolean requestedRestrictionUSBStorageEnabled = false;
    @SerializedName("originalRestrictionUSBStorageEnabled")
    public Boolean originalRestrictionUSBStorageEnabled;
    @SerializedName("requestedRestrictionWifiEnabled")
    public Boolean requestedRestrictionWifiEnabled = false;
    @SerializedName("originalRestrictionWifiEnabled")
    public Boolean originalRestrictionWifiEnabled;
    @SerializedName("requestedRestrictionDevelopmentSettingsEnabled")
    public Boolean requestedRestrictionDevelopmentSettingsEnabled = false;
    @SerializedName("originalRestrictionDevelopmentSettingsEnabled")
    public Boolean originalRestrictionDevelopmentSettingsEnabled;
    @SerializedName("requestedRestrictionScreenCaptureEnabled")
    public Boolean requestedRestrictionScreenCaptureEnabled = false;
    @SerializedName("originalRestrictionScreenCaptureEnabled")
    public Boolean originalRestrictionScreenCaptureEnabled;
    /**
     * The values are Wi-Fi network ids that restorePolicies removes through
     * WifiManager.removeNetwork; the keys are never read there.
     */
    @SerializedName("addedWifiNetworks")
    public HashMap<String, Integer> addedWifiNetworks = null;
    /**
     * The outer key names the account type, and restorePolicies only reads "Exchange". The values
     * of the inner map are the email addresses handed to removeAccount.
     */
    @SerializedName("createdEmailAccounts")
    public HashMap<String, HashMap<String, String>> createdEmailAccounts = null;
}
