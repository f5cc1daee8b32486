package com.galrovio.galrovio.CDM.Opstate;

import androidx.annotation.Keep;

import com.google.gson.Gson;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import app.opstate.AgentInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Client opstate with product UUID
 */
@Keep
public class OpstateFeatureList {

    @Expose
    @SerializedName("client")
    public AgentInfo client;

    @Expose
    @SerializedName("productUuid")
    public String productUuid;

    @Expose
    @SerializedName("features")
    public List<OpstateFeature> features = new ArrayList<>();

    /**
     * Create a String representation of this opstate features list
     * in bulk feature opstates format
     *
     * @param assetId The asset ID of this opstate
     *
     * @return JSON array representing this opstates' feature list
     */
    public String serializeOpstateToBulkFormat(String assetId) {

        // Plain Gson ignores @Expose, so every non-static, non-transient field is written here,
        // unlike the opstates' own saves.
        Gson gson = new Gson();
        try {
            // The result is a single-element array of the form [{"assetID": ...,
            // "assetOpstateDTO": {...}}].
            JSONObject json = new JSONObject(gson.toJson(this));
            JSONObject jsonAsset = new JSONObject();
            // A null assetId removes the key, so the object then carries only assetOpstateDTO.
            jsonAsset.put("assetID",assetId);
            jsonAsset.put("assetOpstateDTO", json);

            JSONArray jsonArray = new JSONArray();
            jsonArray.put(jsonAsset);
            return jsonArray.toString();

        }catch (JSONException ex){
            // On a JSON failure the result is an empty string, never null.
            return "";
        }
    }
}
