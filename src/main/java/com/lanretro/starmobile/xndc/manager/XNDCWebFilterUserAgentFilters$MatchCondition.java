package com.lanretro.starmobile.xndc.manager;

/*
 * Condition for matching a user agent filter.
 * 
 * FULL_STRING: Exactly match
 * REGEX: Regular expression
 */
public enum XNDCWebFilterUserAgentFilters$MatchCondition {
	/**
	 * Declaration order fixes the ordinals FULL_STRING=0 and REGEX=1.
	 */
	FULL_STRING, REGEX
}
