package com.lanretro.starmobile.common;

import java.util.Map;
import java.util.Set;

/**
 * A bag of values keyed by integer tag. The info, request and response types of the engine
 * modules are property bags; AbstractPropertyBag is the map-backed implementation.
 */
public interface PropertyBag {

    /**
     * Stores a value under a tag, replacing any earlier value.
     */
    void set(int key, Object value);

    /**
     * Returns the value stored under a tag, or null if the tag is unset.
     */
    Object get(int key);

    /**
     * Returns the stored tag/value pairs.
     */
    Set<Map.Entry<Integer, Object>> entrySet();
}
