package com.lanretro.starmobile.accesspoint;

import com.lanretro.starmobile.common.PropertyBag;

/**
 * One threat found on an access point, stored by integer tag.
 */
public interface AccessPointThreatInfo extends PropertyBag {
}
