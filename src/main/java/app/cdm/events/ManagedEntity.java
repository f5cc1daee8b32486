/*
 * Gson-mapped name, type and version of a managed entity; the events here set only name and type.
 */
package app.cdm.events;

import com.google.gson.annotations.SerializedName;

public class ManagedEntity {
    public ManagedEntity() {
    }

    @SerializedName("name")
    public String name;

    @SerializedName("type")
    public String type;

    @SerializedName("version")
    public String version;
}
