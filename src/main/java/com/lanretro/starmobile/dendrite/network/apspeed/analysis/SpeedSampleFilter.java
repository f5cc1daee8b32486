package com.lanretro.starmobile.dendrite.network.apspeed.analysis;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;

/**
 * Helpers for the speed test samples: outlier trimming, sums, payloads and unit conversion.
 */
public final class SpeedSampleFilter {

    private static final String PAYLOAD_CHARS = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
    private static final SecureRandom RANDOM = new SecureRandom();

    private SpeedSampleFilter() {
    }

    /**
     * Keeps the part of a sorted list between two percentiles. The percentiles may be given as
     * fractions (0.1) or as percents (10). At least one element is kept from a non-empty list.
     */
    public static <T> List<T> trimOutliers(List<T> sorted, double lowerPercentile, double upperPercentile) {
        int size = sorted.size();
        if (size == 0) {
            return new ArrayList<>();
        }
        double lower = lowerPercentile > 1.0D ? lowerPercentile / 100.0D : lowerPercentile;
        double upper = upperPercentile > 1.0D ? upperPercentile / 100.0D : upperPercentile;
        int from = (int) Math.floor(size * Math.max(0.0D, lower));
        int to = (int) Math.ceil(size * Math.min(1.0D, upper));
        if (from >= size) {
            from = size - 1;
        }
        if (to <= from) {
            to = from + 1;
        }
        return new ArrayList<>(sorted.subList(from, to));
    }

    public static long sum(List<Long> values) {
        long total = 0L;
        for (Long value : values) {
            total += value;
        }
        return total;
    }

    /**
     * @return a random alphanumeric string of the given length, used as upload payload
     */
    public static String buildPayload(long size) {
        if (size > Integer.MAX_VALUE - 8) {
            throw new IllegalArgumentException("Payload too large: " + size);
        }
        StringBuilder sb = new StringBuilder((int) Math.max(0, size));
        for (int i = 0; i < size; i++) {
            sb.append(PAYLOAD_CHARS.charAt(RANDOM.nextInt(PAYLOAD_CHARS.length())));
        }
        return sb.toString();
    }

    /**
     * Converts a byte rate in bytes per second into kilobits per second (the speed test
     * telemetry stores whole numbers).
     */
    public static int convertSpeed(long bytesPerSecond) {
        return (int) (bytesPerSecond * 8L / 1024L);
    }
}
