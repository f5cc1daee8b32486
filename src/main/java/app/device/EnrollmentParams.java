/*
 * Gson-mapped enrollment settings whose snake_case and ProductId keys are bound through
 * SerializedName, with a toString that renders the object back to JSON.
 */
package app.device;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

public class EnrollmentParams{

    @SerializedName("user_email")
    public String userEmail;

    @SerializedName("org_token")
    public String orgToken;

    @SerializedName("user_token")
    public String userToken;

    @SerializedName("product_context")
    public String productContext;

    @SerializedName("require_prelogin_phone_permissions")
    public boolean requirePreloginPhonePermissions;

    @SerializedName("ses_enrollment_token")
    public String sesEnrollmentToken;

    @SerializedName("environment")
    public String environment;

    @SerializedName("udid")
    public String udid;

    @SerializedName("ProductId")
    public String productId;

    /**
     * Serializes with a default Gson, so the output uses the SerializedName keys, and fields that
     * are null are left out, e.g. {"require_prelogin_phone_permissions":false} when nothing else
     * is set.
     */
    @Override
    public String toString() {
        Gson gson = new Gson();
        return gson.toJson(this);
    }
}
