/*
 * Carries a connection's source IP and MAC, destination IP and numeric direction, each under a
 * snake_case JSON key.
 */
package app.cdm.events;

import com.google.gson.annotations.SerializedName;

public class ConnectionInfo {
    @SerializedName("src_ip")
    public String srcIp;

    @SerializedName("src_mac")
    public String macAddress;

    @SerializedName("dst_ip")
    public String destinationIp;

    @SerializedName("direction_id")
    public int directionId;
}
