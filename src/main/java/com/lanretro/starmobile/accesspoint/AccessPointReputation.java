package com.lanretro.starmobile.accesspoint;

import com.lanretro.starmobile.common.PropertyBag;

/**
 * Reputation of an access point returned by the reputation service, stored by integer tag.
 */
public interface AccessPointReputation extends PropertyBag {
}
