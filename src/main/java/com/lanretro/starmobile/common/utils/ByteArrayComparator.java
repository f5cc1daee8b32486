package com.lanretro.starmobile.common.utils;

import java.util.Comparator;

/**
 * Orders byte arrays lexicographically by unsigned byte value; a proper prefix sorts first.
 */
public class ByteArrayComparator implements Comparator<byte[]> {
    @Override
    public int compare(byte[] left, byte[] right) {
        int length = Math.min(left.length, right.length);
        for (int i = 0; i < length; i++) {
            int diff = (left[i] & 0xff) - (right[i] & 0xff);
            if (diff != 0) {
                return diff;
            }
        }
        return left.length - right.length;
    }
}
