/*
 * Property bag type for enterprise access point threat info, with no members of its own.
 */
package com.lanretro.starmobile.accesspoint.wifi;

import com.lanretro.starmobile.accesspoint.EnterpriseAPThreatInfo;
import com.lanretro.starmobile.common.AbstractPropertyBag;

public class EnterpriseThreatInfoBag extends AbstractPropertyBag implements EnterpriseAPThreatInfo {
}
