/*
 * Names a compliance rule for JSON. The constructor presets type_id to 6, and Gson keeps that
 * value when the key is absent.
 */
package app.cdm.events;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ComplianceRule {
    @SerializedName("name")
    @Expose
    public String name;

    @SerializedName("type_id")
    @Expose
    public int typeId;

    public ComplianceRule() {
        typeId = 6;
    }
}
