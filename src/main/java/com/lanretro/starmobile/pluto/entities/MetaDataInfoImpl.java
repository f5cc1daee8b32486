/*
 * Property-bag implementation of MetaDataInfo; MetaDataInfoSerializable fills it by numeric keys.
 */
package com.lanretro.starmobile.pluto.entities;

import com.lanretro.starmobile.common.AbstractPropertyBag;
import com.lanretro.starmobile.pluto.MetaDataInfo;

public class MetaDataInfoImpl extends AbstractPropertyBag implements MetaDataInfo {
}
