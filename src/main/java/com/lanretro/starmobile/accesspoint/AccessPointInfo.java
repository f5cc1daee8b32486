package com.lanretro.starmobile.accesspoint;

import com.lanretro.starmobile.common.PropertyBag;

/**
 * Query information about one access point (SSID, BSSID, security, location, ...) sent for a reputation lookup, stored by integer tag.
 */
public interface AccessPointInfo extends PropertyBag {
}
