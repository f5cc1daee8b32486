package com.lanretro.starmobile.engine;

import com.lanretro.starmobile.common.PropertyBag;

/**
 * One performance attribute of a file reputation.
 */
public interface ReputationPerformanceAttribute extends PropertyBag {
}
