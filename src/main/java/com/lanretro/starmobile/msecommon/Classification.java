/*
 * Holds a classification's name, version, ID, status, enriched flag and a string-keyed attribute
 * map, and exposes them through the IClassification getters. status starts at 2 and enriched at
 * false until their setters change them. set adds or replaces an attribute, but a null value
 * removes the key instead.
 */
package com.lanretro.starmobile.msecommon;

import com.lanretro.starmobile.stapler.IClassification;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * Classification with a name, version, ID, status and attribute map.
 */
public class Classification implements IClassification {
	public static final String CLASS_TAG = "class";
	public static final String CONFIDENCE_TAG = "confidence";
	public static final String POSITIVE_CLASS= "positive";
	public static final String NEGATIVE_CLASS = "negative";
	public static final String NEUTRAL_CLASS = "neutral";
	public static final String HIGH_CONFIDENCE = "high";
	public static final String MEDIUM_CONFIDENCE = "medium";
	public static final String LOW_CONFIDENCE = "low";
	public String name;
	public int version;
	public long id;
	public int status = 2;
	public Map<String, Object> attributes;
	public boolean enriched = false;
	
	/**
	 * Constructor
	 * @param name name of the classification
	 * @param version version of the classification
	 * @param id ID of the classification
	 */
	public Classification(String name, int version, long id) {
		this.name = name;
		this.version = version;
		this.id = id;
		// Each instance gets its own empty map, so attributes are never shared between
		// classifications.
		this.attributes = new HashMap<String, Object>();
	}

	@Override
	public boolean enriched() {
		return enriched;
	}

	@Override
	public Object get(String key) {
		return attributes.get(key);
	}

	@Override
	public Set<String> get() {
		// HashMap's keySet is a live view, so removing a key through it also removes that
		// attribute.
		return attributes.keySet();
	}

	@Override
	public long getID() {
		return id;
	}

	@Override
	public String name() {
		return name;
	}

	public void set(String key, Object value) {
		// set("class", null) deletes the entry, after which get("class") returns null just as it
		// would for an absent key.
		if (value==null) attributes.remove(key);
		else attributes.put(key, value);
	}

	public void setEnriched(boolean enriched) {
		this.enriched = enriched;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	@Override
	public int status() {
		return status;
	}

	@Override
	public int version() {
		return version;
	}
}
