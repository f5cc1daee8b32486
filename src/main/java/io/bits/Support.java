package io.bits;

import java.util.Collections;
import java.util.EnumSet;
import java.util.Set;

/**
 * Shared helpers of the MP4 sample table checks: result status, an out-parameter holder and
 * big-endian unsigned readers.
 */
public final class Support {

    /**
     * Result of a parse step. The ERROR_CVE_* values name the integer overflow that a malformed
     * box would trigger in a vulnerable media parser.
     */
    public enum Status {
        OK,
        ERROR_IO,
        ERROR_MALFORMED,
        ERROR_OUT_OF_RANGE,
        ERROR_EXCEPTION,
        ERROR_CVE_2015_1538_1,
        ERROR_CVE_2015_1538_2,
        ERROR_CVE_2015_1538_3,
        ERROR_CVE_2015_1538_4
    }

    /** Statuses that count as a successful check. */
    public static final Set<Status> SUCCESS_STATUSES = Collections.unmodifiableSet(EnumSet.of(Status.OK));

    /**
     * Holder for a value returned through a parameter.
     */
    public static class Ref<T> {
        public T value;

        public Ref() {
        }

        public Ref(T value) {
            this.value = value;
        }
    }

    private Support() {
    }

    /**
     * Internal consistency check.
     *
     * @throws IllegalStateException if the condition does not hold
     */
    public static void check(boolean condition) {
        if (!condition) {
            throw new IllegalStateException("Check failed");
        }
    }

    /** Reads a big-endian unsigned 16-bit value. */
    public static int readUint16(byte[] data, int offset) {
        return ((data[offset] & 0xff) << 8) | (data[offset + 1] & 0xff);
    }

    /** Reads a big-endian unsigned 32-bit value. */
    public static long readUint32(byte[] data, int offset) {
        return ((long) (data[offset] & 0xff) << 24) | ((data[offset + 1] & 0xff) << 16)
                | ((data[offset + 2] & 0xff) << 8) | (data[offset + 3] & 0xff);
    }

    public static int toUint16(int value) {
        return value & 0xffff;
    }

    public static long toUint32(long value) {
        return value & 0xffffffffL;
    }
}
