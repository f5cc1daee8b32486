/*
 * Holds four scope names, each a key of XNDCRuleType's name map, so each resolves to a rule type
 * code.
 */
package com.lanretro.starmobile.xndc.rule;

public class XNDCWebFilterOverrideScope {
    public final static String WILDCARD_DOMAIN = "WILDCARD_DOMAIN";
    public final static String FQDN = "FQDN";
    public final static String DIRECTORY = "DIRECTORY";
    public final static String FILE = "FILE";
}
