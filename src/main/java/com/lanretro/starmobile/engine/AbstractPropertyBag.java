/*
 * Stores tagged values in a public hash map keyed by integer tag, so get returns null for a tag
 * never set, and set replaces any earlier value stored under the same tag.
 */
package com.lanretro.starmobile.engine;

import com.lanretro.starmobile.common.PropertyBag;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class AbstractPropertyBag implements PropertyBag {
    public Map<Integer, Object> mPropMap = new HashMap<>();

    public Set<Map.Entry<Integer, Object>> entrySet() {
        return this.mPropMap.entrySet();
    }

    public Object get(int tag) {
        return this.mPropMap.get(Integer.valueOf(tag));
    }

    public void set(int tag, Object value) {
        this.mPropMap.put(Integer.valueOf(tag), value);
    }
}
