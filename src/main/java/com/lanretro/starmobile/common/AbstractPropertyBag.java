/*
 * A PropertyBag kept in a public HashMap keyed by int: set replaces any earlier value for the key,
 * and entrySet returns the map's live entry view.
 */
package com.lanretro.starmobile.common;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class AbstractPropertyBag implements PropertyBag {

    public Map<Integer, Object> properties = new HashMap<>();

    @Override
    public void set(int key, Object value) {
        properties.put(key, value);
    }

    @Override
    public Object get(int key) {
        // Gives null both for a key never set and for a key set to null.
        return properties.get(key);
    }

    @Override
    public Set<Map.Entry<Integer, Object>> entrySet() {
        return properties.entrySet();
    }
}
