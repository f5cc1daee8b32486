/*
 * Describes one file for JSON: its folder, path, name, SHA-2 hash, reputation score and
 * prevalence, vendor and product names, and a numeric type. Reputation and prevalence are written
 * under "rep_score" and "rep_prevalence".
 */
package app.cdm.events;

import com.google.gson.annotations.SerializedName;

public class FileDetails {

    @SerializedName("folder")
    public String folder;

    @SerializedName("path")
    public String path;

    @SerializedName("sha2")
    public String sha2;

    @SerializedName("name")
    public String name;

    @SerializedName("rep_score")
    public int reputation;

    @SerializedName("rep_prevalence")
    public int prevalence;

    @SerializedName("company_name")
    public String companyName;

    @SerializedName("product_name")
    public String productName;

    @SerializedName("type_id")
    public int typeId;
}
