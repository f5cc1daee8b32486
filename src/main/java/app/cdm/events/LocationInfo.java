/*
 * Stores a geographic point both as a two-element latitude/longitude array and as a "lat,long"
 * string built from it, plus an optional region.
 */
package app.cdm.events;

import com.google.gson.annotations.SerializedName;

public class LocationInfo {
    @SerializedName("region")
    public String Region;

    @SerializedName("coordinates")
    public double[] Coordinates; // lat, long

    @SerializedName("location")
    public String Location; // "lat,long" string

    public LocationInfo(double latitude, double longitude) {
        Coordinates = new double[]{latitude, longitude};
        if (Coordinates != null && Coordinates.length == 2) {
            // %f prints six decimals, so (51.5, -0.1) becomes "51.500000,-0.100000".
            Location = String.format("%f,%f", Coordinates[0], Coordinates[1]);
        } else {
            Location = null;
        }
    }
}
