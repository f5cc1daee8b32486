package com.lanretro.starmobile.engine;

import com.lanretro.starmobile.common.PropertyBag;

/**
 * One greyware finding of a file with its behaviors.
 */
public interface ReputationGreyware extends PropertyBag {
}
