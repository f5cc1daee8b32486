/*
 * Gson-mapped pair of JSON fields: an activation flag and a returning package name.
 */
package app.device;

import com.google.gson.annotations.SerializedName;

public class IntuneActivationInfo {

    @SerializedName("intune_activation")
    public Boolean intuneActivation;

    @SerializedName("intune_returning_package")
    public String intuneReturningPackage;
}
