/*
 * Holds one app name, mapped to the JSON key "app_name".
 */
package app.cdm.events;

import com.google.gson.annotations.SerializedName;

public class AppInfo {
    @SerializedName("app_name")
    public String app_name;
}
