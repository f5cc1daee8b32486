/*
 * Defines the numeric rule actions and two lookup maps that translate between display names and
 * codes in both directions; the static block fills both maps once, when the class is loaded.
 */
package com.lanretro.starmobile.xndc.rule;

import java.util.HashMap;

/*
 * Action will be performed if the rule is matched.
 * 
 * ALLOW: Allow access
 * BLOCK: Block access
 * WARNING: Allow access with warning message
 * 
 */
public class XNDCRuleAction {
	public static final int ALLOW = 0;
	public static final int BLOCK = 1;
	public static final int WARNING = 2;
	/**
	 * No constant uses 3, so ActionIntToStrMap.get(3) returns null like any other unmapped code.
	 */
	public static final int BYPASS_SDNS = 4;
	public static final int FORWARD_WSS = 5;
	public static final int BYPASS_WSS = 6;
	public static final int BYPASS_PROXY = 7;
	public static final int BLOCK_SRP = 8;
    /**
     * Keys are display names with spaces, not the constant names. get("BYPASS HTTP PROXY") gives
     * 7, while get("BYPASS_PROXY") or a lowercase name gives null, and unboxing that null into an
     * int throws NullPointerException.
     */
    public static final HashMap<String, Integer> ActionStrToIntMap = new HashMap<String, Integer>();
    public static final HashMap<Integer, String> ActionIntToStrMap = new HashMap<Integer, String>();

    static {
    	ActionStrToIntMap.put("ALLOW", ALLOW);
    	ActionStrToIntMap.put("BLOCK", BLOCK);
    	ActionStrToIntMap.put("WARNING", WARNING);
    	ActionStrToIntMap.put("BYPASS SDNS", BYPASS_SDNS);
    	ActionStrToIntMap.put("FORWARD WSS", FORWARD_WSS);
    	ActionStrToIntMap.put("BYPASS WSS", BYPASS_WSS);
    	ActionStrToIntMap.put("BYPASS HTTP PROXY", BYPASS_PROXY);
    	ActionStrToIntMap.put("BLOCK SRP", BLOCK_SRP);
    	
    	// Reverse of the map above: each of the eight codes maps back to the name it was
    	// registered under, for example 5 to "FORWARD WSS".
    	ActionIntToStrMap.put(ALLOW, "ALLOW");
    	ActionIntToStrMap.put(BLOCK, "BLOCK");
    	ActionIntToStrMap.put(WARNING, "WARNING");
    	ActionIntToStrMap.put(BYPASS_SDNS, "BYPASS SDNS");
    	ActionIntToStrMap.put(FORWARD_WSS, "FORWARD WSS");
    	ActionIntToStrMap.put(BYPASS_WSS, "BYPASS WSS");
    	ActionIntToStrMap.put(BYPASS_PROXY, "BYPASS HTTP PROXY");
    	ActionIntToStrMap.put(BLOCK_SRP, "BLOCK SRP");
    }

}
