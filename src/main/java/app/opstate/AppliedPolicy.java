package app.opstate;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The policy an opstate was built under and since when (effectiveDate, epoch millis; 0 = never).
 */
@Keep
public class AppliedPolicy {

    @Expose
    @SerializedName("policy_id")
    public String policyId;

    @Expose
    @SerializedName("policy_version")
    public String policyVersion;

    @Expose
    @SerializedName("effective_date")
    public long effectiveDate;
}
