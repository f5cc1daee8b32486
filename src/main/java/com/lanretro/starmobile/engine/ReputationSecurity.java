package com.lanretro.starmobile.engine;

import com.lanretro.starmobile.common.PropertyBag;

/**
 * Security part of a file reputation: score, rating and the malware threats found.
 */
public interface ReputationSecurity extends PropertyBag {
}
