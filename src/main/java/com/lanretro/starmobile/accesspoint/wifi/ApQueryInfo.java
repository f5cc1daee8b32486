/*
 * Property bag for one access point's query input, serving as both AccessPointInfo and IQueryInfo.
 */
package com.lanretro.starmobile.accesspoint.wifi;

import com.lanretro.starmobile.accesspoint.AccessPointInfo;
import com.lanretro.starmobile.common.shasta.IQueryInfo;
import com.lanretro.starmobile.common.AbstractPropertyBag;

public class ApQueryInfo extends AbstractPropertyBag implements AccessPointInfo, IQueryInfo { }
