package com.lanretro.starmobile.accesspoint;

import com.lanretro.starmobile.common.PropertyBag;

/**
 * One threat found on an enterprise access point, stored by integer tag.
 */
public interface EnterpriseAPThreatInfo extends PropertyBag {
}
