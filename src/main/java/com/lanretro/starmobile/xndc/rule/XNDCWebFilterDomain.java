/*
 * Wraps a domain as a DOMAIN rule; the domain is stored only as the rule's value.
 */
package com.lanretro.starmobile.xndc.rule;

public class XNDCWebFilterDomain extends XNDCRule {
    public XNDCWebFilterDomain(String domain) {
        setValue(domain);
        setType(XNDCRuleType.DOMAIN);
        setSource(XNDCRuleSource.PRODUCT);
    }

    public String getDomain() {
        return getValue();
    }
}
