package com.lanretro.starmobile.engine;

import com.lanretro.starmobile.common.PropertyBag;

/**
 * Reputation of a file as returned by a classifier: security, greyware and performance parts stored by integer tag.
 */
public interface FileReputation extends PropertyBag {
}
