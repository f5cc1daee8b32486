/*
 * Stores a port rule as "host:port" with product source; getPort returns the text after the last
 * colon, so "::1:8080" gives "8080".
 */
package com.lanretro.starmobile.xndc.rule;

public class XNDCWebFilterPort extends XNDCRule {
    public XNDCWebFilterPort(String port, String host) {
        setValue(host + ":" + port);
        setType(XNDCRuleType.PORT);
        setSource(XNDCRuleSource.PRODUCT);
    }
    public String getPort() {
        String value = getValue();
        return value == null ? null : value.substring(value.lastIndexOf(':') + 1);
    }
}
