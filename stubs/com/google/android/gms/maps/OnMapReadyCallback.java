// Stand-in for the Google Maps SDK (play-services-maps is not served by the package registry).
package com.google.android.gms.maps;

public interface OnMapReadyCallback {
    void onMapReady(GoogleMap googleMap);
}
