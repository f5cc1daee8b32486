/*
 * Property-bag implementation of DefDataInfo with no members of its own.
 */
package com.lanretro.starmobile.pluto.entities;

import com.lanretro.starmobile.common.AbstractPropertyBag;
import com.lanretro.starmobile.pluto.DefDataInfo;

public class DefDataInfoImpl extends AbstractPropertyBag implements DefDataInfo {
}
