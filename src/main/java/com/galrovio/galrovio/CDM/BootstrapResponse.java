/*
 * Gson-mapped holder for a bootstrap reply: each public field takes the JSON key named in its
 * annotation, so a key missing from the reply leaves that field null. Every value, versions and
 * revisions included, is kept as a string.
 */
package com.galrovio.galrovio.CDM;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public class BootstrapResponse {
    @SerializedName("min_supported_version")
    public String mimimumSupportedVersion;
    @SerializedName("max_supported_version")
    public String maximumSupportedVersion;
    @SerializedName("root_url")
    public String rootURL;
    @SerializedName("spoc_url")
    public String spocURL;
    @SerializedName("min_supported_revision")
    public String minimumSupportedRevision;
    @SerializedName("max_supported_revision")
    public String maximumSupportedRevision;
}
