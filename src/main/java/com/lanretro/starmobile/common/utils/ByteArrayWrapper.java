/*
 * Wraps a byte array so that equality and hashing follow its contents, not its identity. This
 * makes it usable as a HashMap or HashSet key.
 */
package com.lanretro.starmobile.common.utils;

import java.util.Arrays;

public class ByteArrayWrapper {

    /**
     * The array is stored by reference and the field is public. Changing its contents after
     * insertion into a hash collection changes hashCode.
     */
    public byte[] bytes;

    public ByteArrayWrapper(byte[] bytes) {
        this.bytes = bytes;
    }

    public byte[] getBytes() {
        return bytes;
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(bytes);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }

        if (o == null) {
            return false;
        }

        // An exact class match is required, so a subclass instance never equals a
        // ByteArrayWrapper.
        if (ByteArrayWrapper.class != o.getClass()) {
            return false;
        }

        ByteArrayWrapper other = (ByteArrayWrapper) o;

        // Arrays.equals treats two null arrays as equal, which matches Arrays.hashCode giving 0
        // for null.
        if (!Arrays.equals(bytes, other.bytes)) {
            return false;
        }

        return true;
    }
}
