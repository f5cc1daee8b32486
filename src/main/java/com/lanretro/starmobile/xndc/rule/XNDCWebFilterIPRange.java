/*
 * Builds an IPRANGE rule from a start and end address, stored as "start,end" in both ipRange and
 * the rule value.
 */
package com.lanretro.starmobile.xndc.rule;

import com.lanretro.starmobile.xndc.utils.CommonUtils;

public class XNDCWebFilterIPRange extends XNDCRule {
    public String ipRange;

    public XNDCWebFilterIPRange(String start, String end) {
        int startVer = CommonUtils.getIPVersion(start);
        int endVer = CommonUtils.getIPVersion(end);

        // A pair is rejected when either version is 0 or the versions differ, so an IPv4 start
        // with an IPv6 end throws.
        if (startVer == 0 || endVer == 0 || startVer != endVer) {
            throw new IllegalArgumentException("Invalid IP Range");
        }

        this.ipRange = start + "," + end;
        setValue(this.ipRange);
        setSource(XNDCRuleSource.PRODUCT);
        setType(XNDCRuleType.IPRANGE);
    }

    public String getIPRange() {
        return this.ipRange;
    }
}
