/*
 * Holds one command result as three immutable Gson-mapped fields, so the JSON keys CommandUUID,
 * Status and Data map onto them.
 */
package app.device;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;

public class CommandResponse {

    @SerializedName("CommandUUID")
    public final String commandUuid;
    @SerializedName("Status")
    public final String status;
    @SerializedName("Data")
    public final HashMap<String, Object> data;

    public CommandResponse(String commandUuid, String status, HashMap<String, Object> data) {
        this.commandUuid = commandUuid;
        this.status = status;
        this.data = data;
    }
}
