package com.lanretro.starmobile.accesspoint.marker;

/**
 * Marker interface.
 */
public interface AccessPointMarker {

}
