package com.galrovio.galrovio.CDM.Opstate;

import androidx.annotation.Keep;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.galrovio.galrovio.CDM.CDMEvents.BaseEpmpEvent;

import app.opstate.AppliedPolicy;
import app.opstate.BaseOpstate;
import app.opstate.NetworkIntegrityFeature;
import app.config.RemoteConfig;
import app.detection.SessionStore;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@Keep
public class NetworkIntegrityOpstate extends BaseOpstate {

    public static final Logger logger = LoggerFactory.getLogger(NetworkIntegrityOpstate.class);

    @Expose
    @SerializedName("basic_state")
    public long basicState = OpstateStatus.enabled.value;

    @Expose
    @SerializedName("remediation_state")
    public long remediationState = RemediationState.None.value;

    @Expose
    @SerializedName("network_state")
    public long networkState = NetworkState.Clean.value;

    /**
     * An enum representing the remediation state of the network integrity technology.
     */
    public enum RemediationState {
        /**
         * The numeric value, not the constant's position, is what gets stored in remediationState
         * and compared on each update.
         */
        None (0),
        Vpn (1),
        Srp (2);
        public int value;
        RemediationState(int value) {
            this.value = value;
        }
    };

    /**
     * ActiveDetectionsAndSuspicious is the two single flags combined: 1 | 2 = 3.
     */
    public enum NetworkState {
        Clean (0),
        ActiveDetections(1),
        Suspicious (2),
        ActiveDetectionsAndSuspicious(3);
        public int value;
        NetworkState(int value) {
            this.value = value;
        }
    };

    /**
     * Opstate c'tor
     *
     * @param settings          The application settings
     * @param applicationConfig The application's configuration
     */
    public NetworkIntegrityOpstate(SessionStore settings, RemoteConfig applicationConfig) {
        super(settings, applicationConfig);
    }

    @Override
    public BaseOpstate getNewOpstate(SessionStore settings, RemoteConfig applicationConfig) {
        return new NetworkIntegrityOpstate(settings, applicationConfig);
    }

    @Override
    public BaseOpstate getOpstateFromLastState(String lastState) {
        // This must use the same @Expose-only configuration as saveOpstate, or fields written
        // there would not map back.
        Gson gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();
        BaseOpstate opstate = null;
        // Malformed saved JSON is swallowed and yields null, so callers must handle a null
        // opstate.
        try {
            opstate = gson.fromJson(lastState, NetworkIntegrityOpstate.class);
        } catch (Exception ex) {
        }
        return opstate;
    }

    @Override
    public String getLastOpstate() {
        // The key must match the one written in saveOpstate. Null means nothing has been saved
        // yet.
        return settings.preferences.getString("lastOpstateNI", null);
    }

    @Override
    public OpstateFeature getOpstateFeature() {
        return new NetworkIntegrityFeature(this, null);
    }

    @Override
    public boolean isValidOpstate() {
        // The opstate is valid only once a policy has been applied and it carries a nonzero
        // effective date.
        AppliedPolicy appliedPol = appliedPolicy;
        if (appliedPol != null) {
            if (appliedPol.effectiveDate != 0) {
                return true;
            }
        }

        return false;
    }

    /**
     * Get the appropriate remediation state de-pending on the provided remediation state
     * @param status The current remediation status
     *
     * @return The appropriate remediation state
     */
    private RemediationState GetRemediationState(BaseEpmpEvent.RemediationType status) {
        // status must not be null, because the switch calls ordinal() on it. Any ordinal other
        // than 1 or 2 maps to None.
        RemediationState result = RemediationState.None;
        // The remediation type is mapped by its position in its enum
        switch (status.ordinal())
        {
            case 1:
                result = RemediationState.Vpn;
                break;
            case 2:
                result = RemediationState.Srp;
                break;
            case 0:
            default:
                result = RemediationState.None;
        }
        return result;
    }

    /**
     * Get the appropriate Network state de-pending on the provided detections state
     *
     * @param isDetectionsActive    Is there an active detections right now
     * @param isSuspicious          Is there any suspicious network events right now
     * @return The appropriate Network state
     */
    private NetworkState getNetworkState(boolean isDetectionsActive, boolean isSuspicious) {
        NetworkState result = NetworkState.Clean;
        // The combined case is tested first. Otherwise either single flag would claim it.
        if (isDetectionsActive && isSuspicious) {
            result = NetworkState.ActiveDetectionsAndSuspicious;
        } else if (isDetectionsActive) {
            result = NetworkState.ActiveDetections;
        } else if (isSuspicious) {
            result = NetworkState.Suspicious;
        } else {
            result = NetworkState.Clean;
        }
        return result;
    }

    /**
     * Create opstate according to detection and remediation state
     *
     * @param remediationType          The current remediation state
     * @param isDetectionsActive       Is there an active detections right now
     * @param isSuspicious             Is there any suspicious network events right now
     *
     *
     * @return True if there's a change to the reported opstate (need to re-send to server)
     */
    public boolean setNetworkIntegrityOpstate(BaseEpmpEvent.RemediationType remediationType, boolean isDetectionsActive, boolean isSuspicious)
    {
        // If the user isn't logged in - ignore
        if (settings.hasCustomerId() == false) {
            // With no customer ID, nothing is updated or saved and no change is reported.
            return false;
        }

        logger.debug("Settings NI opstate {},{},{}",remediationType,isDetectionsActive,isSuspicious);
        boolean isOpstateChanged = false;
        // The policy update seeds the flag. The steps below only ever set it to true, never back
        // to false.
        isOpstateChanged = this.UpdatePolicy();

        if (basicState != OpstateStatus.enabled.value)
        {
            basicState = OpstateStatus.enabled.value;
            isOpstateChanged = true;
        }

        // The comparison ignores case, so a stored "entitled" is kept as is and does not count as
        // a change. Null or any other value is overwritten.
        if (licensingState == null || licensingState.compareToIgnoreCase("ENTITLED") != 0)
        {
            licensingState = "ENTITLED";
            isOpstateChanged = true;
        }

        RemediationState newRemediationState = GetRemediationState(remediationType);
        // Enum int values are compared against the long fields, so the values must stay within int
        // range.
        if (newRemediationState.value != remediationState) {
            remediationState = newRemediationState.value;
            isOpstateChanged = true;
        }


        NetworkState newNetworkState = getNetworkState(isDetectionsActive, isSuspicious);
        if (newNetworkState.value != networkState) {
            networkState = newNetworkState.value;
            isOpstateChanged = true;
        }
        // Unlike the other opstates, this one saves on every call, even when nothing changed.
        saveOpstate();

        return isOpstateChanged;
    }

    @Override
    public String getPolicyID()
    {
        return applicationConfiguration.getNetworkIntegrityPolicy();
    }

    @Override
    public String getPolicyVersion() {
        return Integer.toString(applicationConfiguration.getNetworkIntegrityVersion());
    }

    @Override
    public void saveOpstate() {
        Gson gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();
        String gson1= gson.toJson(this);

        // apply() writes the preferences asynchronously.
        settings.preferences.edit().putString("lastOpstateNI", gson.toJson(this)).apply();
    }

}
