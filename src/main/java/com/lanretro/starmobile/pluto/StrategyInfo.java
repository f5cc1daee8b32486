package com.lanretro.starmobile.pluto;

import com.lanretro.starmobile.common.PropertyBag;

/**
 * defines the type of strategy for definitions
 */
public interface StrategyInfo extends PropertyBag {

    // full definitions
    int full = 2001;

    // incremental
    int incremental = 2002;

    /**
     * Third strategy value; the three strategy keys run from 2001 to 2003.
     */
    int split = 2003;
}
