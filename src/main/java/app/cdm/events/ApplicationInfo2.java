/*
 * Gson binds the JSON keys name, version and uid to these matching public string fields.
 */
package app.cdm.events;

import com.google.gson.annotations.SerializedName;

public class ApplicationInfo2 {
    @SerializedName("name")
    public String name;
    @SerializedName("version")
    public String version;
    @SerializedName("uid")
    public String uid;
}
