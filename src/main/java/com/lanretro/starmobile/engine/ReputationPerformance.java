package com.lanretro.starmobile.engine;

import com.lanretro.starmobile.common.PropertyBag;

/**
 * Performance part of a file reputation.
 */
public interface ReputationPerformance extends PropertyBag {
}
