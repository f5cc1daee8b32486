/*
 * Lists where a rule comes from, each constant with a numeric index, and fills a map from that
 * index back to its constant when the enum loads, so map.get(1) gives CUSTOMER.
 */
package com.lanretro.starmobile.xndc.rule;

import java.util.HashMap;

/**
 * Source of a web filter rule.
 */
@SuppressWarnings("unchecked")
public enum XNDCRuleSource {
    PRODUCT(0),
    CUSTOMER(1),
    SHASTA(2);

    public static HashMap map = new HashMap();

    static {
        XNDCRuleSource[] values = values();
        for(XNDCRuleSource source : values) {
            map.put(source.idx, source);
        }
    }

    public int idx;
    private XNDCRuleSource(int value){
        this.idx = value;
    }

    public int getIdx() {
        return idx;
    }
}
