package com.lanretro.starmobile.engine;

import com.lanretro.starmobile.common.PropertyBag;

/**
 * App context of a file's security reputation (prevalence of the app).
 */
public interface SecurityAppContext extends PropertyBag {
}
