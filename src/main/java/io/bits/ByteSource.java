package io.bits;

/**
 * Random-access source of the bytes of a media file.
 */
public interface ByteSource {

    /**
     * Reads up to size bytes at the given offset into data.
     *
     * @return the number of bytes read, 0 at the end of the source, or a negative value on error
     */
    long readAt(long offset, byte[] data, int size);
}
