/*
 * Wraps a resource string as a rule whose type comes from looking up the scope name in
 * XNDCRuleType, ignoring case.
 */
package com.lanretro.starmobile.xndc.rule;

public class XNDCWebFilterOverride extends XNDCRule {
    public String scope;

    public XNDCWebFilterOverride(String resource, String scope) {
        setValue(resource);
        this.scope = scope;
        setSource(XNDCRuleSource.PRODUCT);
        // For example, a scope of "fqdn" gives type 1, and "FILE" gives 3.
        setType(XNDCRuleType.getConfigTypeInteger(scope));
    }

    public String getResource() {
        return getValue();
    }

    public String getScope() {
        return this.scope;
    }

    public void setResource(String resource) {
        setValue(resource);
    }
}
