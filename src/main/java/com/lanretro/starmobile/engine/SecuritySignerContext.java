package com.lanretro.starmobile.engine;

import com.lanretro.starmobile.common.PropertyBag;

/**
 * Signer context of a file's security reputation (prevalence of the signer).
 */
public interface SecuritySignerContext extends PropertyBag {
}
