/*
 * Property-bag QueryInfo that adds a cacheable flag, which stays true unless setCacheable(false)
 * is called.
 */
package com.lanretro.starmobile.pluto.entities;

import com.lanretro.starmobile.common.AbstractPropertyBag;
import com.lanretro.starmobile.pluto.QueryInfo;

public class QueryInfoImpl extends AbstractPropertyBag implements QueryInfo {

    public boolean cacheable = true;

    public boolean isCacheable() {
        return cacheable;
    }

    public void setCacheable(boolean cacheable) {
        this.cacheable = cacheable;
    }
}
