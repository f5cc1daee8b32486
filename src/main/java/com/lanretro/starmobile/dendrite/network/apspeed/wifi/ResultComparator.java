package com.lanretro.starmobile.dendrite.network.apspeed.wifi;

import com.lanretro.starmobile.dendrite.network.apspeed.SpeedTestResult;

import java.util.Comparator;

/**
 * Orders speed test samples by the numeric value stored under one tag (ascending); samples
 * without the value sort first.
 */
public class ResultComparator implements Comparator<SpeedTestResult> {
    public final int key;

    public ResultComparator(int key) {
        this.key = key;
    }

    @Override
    public int compare(SpeedTestResult left, SpeedTestResult right) {
        Object l = left.get(key);
        Object r = right.get(key);
        if (l == null || r == null) {
            return l == null ? (r == null ? 0 : -1) : 1;
        }
        return Double.compare(((Number) l).doubleValue(), ((Number) r).doubleValue());
    }
}
