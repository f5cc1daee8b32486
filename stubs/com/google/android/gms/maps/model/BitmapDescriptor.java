// Stand-in for the Google Maps SDK (play-services-maps is not served by the package registry).
// Names the image a marker is drawn with.
package com.google.android.gms.maps.model;

public final class BitmapDescriptor {
    public final int resourceId;

    BitmapDescriptor(int resourceId) {
        this.resourceId = resourceId;
    }
}
