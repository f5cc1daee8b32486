package com.galrovio.galrovio.CDM.Opstate;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import app.opstate.BaseOpstate;

/**
 * Feature in a nested opstate
 */
@Keep
public abstract class OpstateFeature {

    // The feature's UUID
    @Expose
    @SerializedName("uuid")
    public String uuid;

    // The feature's OpState
    @Expose
    @SerializedName("opstate")
    public BaseOpstate opstate;

    // The feature's functional state
    @Expose
    @SerializedName("state")
    public String state;
}
