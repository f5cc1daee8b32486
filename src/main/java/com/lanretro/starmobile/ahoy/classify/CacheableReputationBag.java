/*
 * Property bag for a reputation result with cache keys; counter is one static shared by all
 * instances.
 */
package com.lanretro.starmobile.ahoy.classify;

import com.lanretro.starmobile.ahoy.CallReputationCacheable;
import com.lanretro.starmobile.common.AbstractPropertyBag;

public class CacheableReputationBag extends AbstractPropertyBag implements CallReputationCacheable {
    public static int counter;
}
