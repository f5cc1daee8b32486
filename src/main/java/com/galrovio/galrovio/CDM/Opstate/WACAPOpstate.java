/*
 * Tracks the WACAP opstate: a technology state and a status message, both set from a status index
 * reported through XNDCServer and stored as JSON in preferences under lastOpstateWACAP.
 * setWSSStatus maps the index to a status name and to an opstate status, then flags a change and
 * saves only when the policy, message or state changed. The state counts as valid only once a
 * secondary policy exists in the remote config and a status has been set. That secondary policy
 * also supplies the policy ID and version.
 */
package com.galrovio.galrovio.CDM.Opstate;

import androidx.annotation.Keep;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.lanretro.starmobile.xndc.rule.XNDCServer;

import app.opstate.BaseOpstate;
import app.opstate.WacapFeature;
import app.config.RemoteConfig;
import app.detection.SessionStore;

/**
 * WACAP opstate implementation
 */
@Keep
public class WACAPOpstate extends BaseOpstate {

    /**
     * Stays -1 until setWSSStatus runs; isValidOpstate treats -1 as not yet reported.
     */
    @Expose
    @SerializedName("wtr_state")
    public long technologyState = -1;

    /**
     * Name of the XNDCServer status matching the last reported index, or empty when none matched.
     */
    @Expose
    @SerializedName("technology_message")
    public String technologyMessage;

    /**
     * Opstate c'tor
     *
     * @param settings          The application settings
     * @param applicationConfig The application's configuration
     */
    public WACAPOpstate(SessionStore settings, RemoteConfig applicationConfig) {
        super(settings, applicationConfig);

    }

    @Override
    public BaseOpstate getNewOpstate(SessionStore settings, RemoteConfig applicationConfig) {
        return new WACAPOpstate(settings, applicationConfig);
    }

    @Override
    public BaseOpstate getOpstateFromLastState(String lastState) {
        Gson gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();
        BaseOpstate opstate = null;
        try {
            // Parse failures are swallowed and give null.
            opstate = gson.fromJson(lastState, WACAPOpstate.class);
        } catch (Exception ex) {
        }
        return opstate;
    }

    @Override
    public String getLastOpstate() {
        return settings.preferences.getString("lastOpstateWACAP", null);
    }

    @Override
    public OpstateFeature getOpstateFeature() {
        return new WacapFeature(this, null);
    }
    /**
     * The secondary policy check comes first, so without one the state is invalid even after a
     * status was set.
     */
    @Override
    public boolean isValidOpstate() {
        // Invalid as long as no secondary policy is set
        if (applicationConfiguration.getSecondaryPolicy() == null) {
            return false;
        }

        // State is -1 when initialized
        if (technologyState != -1) {
            return true;
        }

        return false;
    }


    /**
     * set the WSS Status in opstate. the function translate the status to the right value
     * @param status    - status reported from sdk
     * @return          - true when there's a change in the opstate
     */
    public boolean setWSSStatus(int status)
    {
        boolean isOpstateChanged = false;
        isOpstateChanged = UpdatePolicy();
        String wss_status = "";
        BaseOpstate.OpstateStatus userEnabled = BaseOpstate.OpstateStatus.enabled;
        // Linear search by index; an unknown index leaves the name empty.
        for (XNDCServer.Status ss : XNDCServer.Status.values()){
            if (ss.index == status)
            {
                wss_status = ss.name;
                break;
            }
        }

        // Failure and denial statuses map to malfunctioning, user and admin disables map to their
        // own statuses, and every other index stays enabled.
        if (status == XNDCServer.Status.FailureModeOpen.index ||
                status == XNDCServer.Status.FailureModeClosed.index ||
                status == XNDCServer.Status.TunnelFailed.index ||
                status == XNDCServer.Status.NoLocalSvc.index ||
                status == XNDCServer.Status.DeniedInvalidConfig.index ||
                status == XNDCServer.Status.DeniedByCTC.index)
            userEnabled = BaseOpstate.OpstateStatus.malfunctioning;
        else if (status == XNDCServer.Status.DisabledByUser.index)
            userEnabled = BaseOpstate.OpstateStatus.disabledByUser;
        else if (status == XNDCServer.Status.DeniedByAdmin.index)
            userEnabled = BaseOpstate.OpstateStatus.disabledByAdmin;

        if (technologyMessage != wss_status){
            technologyMessage = wss_status;
            isOpstateChanged = true;
        }
        // A state change flags a sync independently of the message check.
        if (technologyState != userEnabled.value){
            isOpstateChanged = true;
            technologyState = userEnabled.value;
        }
        // Saved only on a change, so the stored copy stays the last reported state.
        if (isOpstateChanged){
            saveOpstate();
        }
        return isOpstateChanged;
    }

    @Override
    public String getPolicyID()
    {
        // Policy ID and version both come from the secondary policy that isValidOpstate requires.
        return applicationConfiguration.getSecondaryPolicy();
    }

    @Override
    public String getPolicyVersion() {
        return Integer.toString(applicationConfiguration.getSecondaryVersion());
    }

    @Override
    public void saveOpstate() {
        Gson gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();
        String gson1= gson.toJson(this);

        // The key matches getLastOpstate; only @Expose fields are written.
        settings.preferences.edit().putString("lastOpstateWACAP", gson.toJson(this)).apply();
    }

}
