/*
 * Rule for a numeric signature id, mirrored into the rule value as decimal text; setId keeps the
 * field and the value in step.
 */
package com.lanretro.starmobile.xndc.rule;

public class XNDCWebFilterSignature extends XNDCRule {
    public int id;
    public XNDCWebFilterSignature(int id) {
        super();
        this.id = id;
        setValue(Integer.valueOf(id).toString());
        setType(5);
    }
    public int getId() {
        return id;
    }
    public void setId(int id) {
        this.id = id;
        setValue(Integer.valueOf(id).toString());
    }
}
