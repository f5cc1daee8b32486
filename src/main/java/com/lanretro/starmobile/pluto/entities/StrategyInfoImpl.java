/*
 * Property-bag implementation of StrategyInfo with no members of its own.
 */
package com.lanretro.starmobile.pluto.entities;

import com.lanretro.starmobile.common.AbstractPropertyBag;
import com.lanretro.starmobile.pluto.StrategyInfo;

public class StrategyInfoImpl extends AbstractPropertyBag implements StrategyInfo{
}
