/*
 * Holds query properties in the shared property bag, adding a cacheable flag that starts true
 * until a caller clears it.
 */
package com.lanretro.starmobile.common.mobconfig;

import com.lanretro.starmobile.common.AbstractPropertyBag;
import com.lanretro.starmobile.common.mobconfig.query.QueryInfo;

public class QueryInfoImpl extends AbstractPropertyBag implements QueryInfo {
    public boolean cacheable = true;

    public boolean isCacheable() {
        return cacheable;
    }

    public void setCacheable(boolean cacheable) {
        this.cacheable = cacheable;
    }
}
