/*
 * Wraps a category ID as a CATEGORY rule whose value is the ID's decimal text.
 */
package com.lanretro.starmobile.xndc.rule;

public class XNDCWebFilterCategory extends XNDCRule {
    public int id;

    public XNDCWebFilterCategory(int id) {
        this.id = id;
        setValue(Integer.valueOf(id).toString());
        setSource(XNDCRuleSource.PRODUCT);
        setType(XNDCRuleType.CATEGORY);
    }

    public int getId() {
        return id;
    }

    /**
     * Rewrites the value as well, so setId(11) leaves the value "11".
     */
    public void setId(int id) {
        this.id = id;
        setValue(Integer.valueOf(id).toString());
    }
}
