package com.lanretro.starmobile.engine;

import com.lanretro.starmobile.common.PropertyBag;

/**
 * One behavior of a greyware finding: name, severity, confidence and privacy details.
 */
public interface ReputationGreywareBehavior extends PropertyBag {
}
