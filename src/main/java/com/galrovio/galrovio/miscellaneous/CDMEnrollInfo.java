/*
 * Carries a device's enrollment details as a Gson-mapped object, with each annotated field written
 * under the JSON key named in its annotation. setAssetIds spreads one management id and vendor
 * over several fields in a single call.
 */
package com.galrovio.galrovio.miscellaneous;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;
import com.galrovio.galrovio.CDM.CDMNetAdapter;

import java.util.List;

@Keep
public class CDMEnrollInfo {
    @SerializedName("hardware_id")
    public String hardware_id;
    @SerializedName("computer_name")
    public String computer_name;
    @SerializedName("machine_id")
    public String machine_id;
    @SerializedName("os_name")
    public String os_name;
    @SerializedName("source_id")
    public String source_id;
    @SerializedName("source_name")
    public String source_name;
    @SerializedName("agent_version")
    public String agent_version;
    @SerializedName("os_type")
    public String os_type;
    @SerializedName("os_version")
    public String os_version;
    @SerializedName("pin")
    public String pin;
    @SerializedName("email")
    public String email;
    @SerializedName("product_uuid")
    public String product_uuid;
    /**
     * With no annotation, Gson's default naming uses the field name itself as the key;
     * connect_token works the same way.
     */
    public List<CDMNetAdapter> adapters;
    @SerializedName("asset_identifiers")
    public AssetIdentifiers assetIds;
    public String connect_token;
    @SerializedName("dedicated")
    public String[] dedicated;
    @SerializedName("mdm_id")
    public String mdm_id;
    @SerializedName("mdm_vendor")
    public String mdm_vendor;

    /**
     * Builds a new assetIds object on every call, so an azureAdDeviceId set earlier is cleared
     * unless this vendor matches again; vendor must be non-null because compareToIgnoreCase is
     * called on it.
     */
    public void setAssetIds(String id, String vendor) {
        assetIds = new AssetIdentifiers();
        assetIds.mdmId = id;
        assetIds.mdmProvider = vendor;
        mdm_id = id;
        mdm_vendor = vendor;
        source_id = id;
        if (vendor.compareToIgnoreCase("Intune") == 0) {
            assetIds.azureAdDeviceId = id;
        }
    }

    public class AssetIdentifiers {
        @SerializedName("azure_ad_device_id")
        public String azureAdDeviceId;
        @SerializedName("mdm_id")
        public String mdmId;
        @SerializedName("mdm_provider")
        public String mdmProvider;
    }
}
