/*
 * Describes a Wi-Fi network for JSON: SSID, BSSID, MAC, IPv4, gateway IP and MAC, a public flag
 * kept as text, a reputation code and a network type. Both codes default to Unknown.
 */
package app.cdm.events;

import com.google.gson.annotations.SerializedName;
import com.galrovio.galrovio.CDM.CDMEvents.BaseEpmpEvent;

public class WifiNetworkInfo {

    @SerializedName("type_id")
    public int typeId;

    @SerializedName("ssid")
    public String ssid;

    @SerializedName("bssid")
    public String bssid;

    @SerializedName("mac")
    public String mac;

    @SerializedName("ipv4")
    public String ipv4;

    @SerializedName("gateway_ip")
    public String gatewayIp;

    @SerializedName("gateway_mac")
    public String gatewayMac;

    @SerializedName("is_public")
    public String isPublic;

    @SerializedName("rep_score_id")
    public int reputationScoreId;

    /**
     * Gson calls this no-argument constructor when deserializing, so absent "rep_score_id" or
     * "type_id" keys keep the Unknown codes rather than 0.
     */
    public WifiNetworkInfo() {
        reputationScoreId = BaseEpmpEvent.ReputationLevel.Unknown.value;
        typeId = BaseEpmpEvent.NetworkType.Unknown.value;
    }
}
