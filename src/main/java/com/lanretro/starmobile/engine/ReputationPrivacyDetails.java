package com.lanretro.starmobile.engine;

import com.lanretro.starmobile.common.PropertyBag;

/**
 * Privacy details of a greyware behavior (leak type and leaked object).
 */
public interface ReputationPrivacyDetails extends PropertyBag {
}
