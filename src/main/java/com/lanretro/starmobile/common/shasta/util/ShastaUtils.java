package com.lanretro.starmobile.common.shasta.util;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShastaUtils {
    /**
     * A utility method to turn a java list to the map
     *
     * @param list List which need be converted to a map.
     * @param <T>  The type of list content.
     * @return The converted Map
     */
    public static <T> Map<Integer, T> indexListObject(List<T> list) {
        // Keys are list positions 0 to size-1. Duplicate or null elements each keep their own
        // index.
        Map<Integer, T> result = new HashMap<Integer, T>(list.size());
        for (int i = 0; i < list.size(); i++) {
            T value = list.get(i);
            result.put(i, value);
        }
        return result;
    }

    /**
     * Fills the given array in place. Any key outside the array's length throws
     * ArrayIndexOutOfBoundsException, and slots with no key keep their earlier contents.
     */
    public static <T> T[] listMapObject(Map<Integer, T> map, T[] type) {
        for (Map.Entry<Integer, T> entry : map.entrySet()) {
            type[entry.getKey()] = entry.getValue();
        }
        return type;
    }
}
