/*
 * Property bag type for access point threat info, adding no members of its own.
 */
package com.lanretro.starmobile.accesspoint.wifi;

import com.lanretro.starmobile.accesspoint.AccessPointThreatInfo;
import com.lanretro.starmobile.common.AbstractPropertyBag;

public class AccessPointThreatInfoBag extends AbstractPropertyBag implements AccessPointThreatInfo {
}
